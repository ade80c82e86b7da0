/*
 * Builds the rows of a flight search result list. Each row is inflated once, in a layout chosen by
 * app type and country, and its views are cached in a ViewHolder stored as the view's tag, so
 * recycled rows are only rebound. A JSON list of ad promos is read from preferences once, at
 * construction, and used as ribbon images on the first and third rows. setField fills carrier,
 * codes, stops, warnings and voucher text, then calls populateFlight for times, duration and
 * prices. The ViewHolder keeps per-journey strings that isMultipleCarrier rebuilds and setField
 * then reads, so the order of those calls matters.
 */
package app.zenvivel.activity.flightsearchresult;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.flight.util.FlightSearchResultUtil;
import app.util.DateUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.flight.common.FareType;
import com.pelvevan.uapi.flight.common.FareValue;
import com.pelvevan.uapi.flight.common.FlightData;
import com.pelvevan.uapi.flight.common.JourneyInfo;
import com.pelvevan.uapi.flight.common.MessageType;
import com.pelvevan.uapi.flight.search.SearchResultJourneyDetail;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Items come from the ArrayAdapter's own storage; this class only binds them, and reads the
 * sector, fare-mode and NTA flags from the activity at bind time.
 */
public class DomesticFlightsAdapter extends ArrayAdapter<SearchResultJourneyDetail> {

    public LayoutInflater mInflater;
    public FlightSearchResultActivity activity;
    /**
     * Parsed once from preferences and may be null; getView treats a null or short list as having
     * no promos.
     */
    private List<SearchResultJourneyDetail> adPromoList;

    public DomesticFlightsAdapter(FlightSearchResultActivity activity, int textViewResourceId) {
        super(activity, textViewResourceId);
        mInflater = LayoutInflater.from(activity);
        this.activity = activity;
        // Promos are loaded only here, so promos saved to preferences later are not seen by an
        // existing adapter.
        addPromo();
    }

    /**
     * The anonymous TypeToken subclass keeps the generic List<SearchResultJourneyDetail> type,
     * which Gson needs to build the right element objects instead of generic maps.
     */
    private void addPromo() {
        String adPromo = PreferenceManagerHelper.getString(activity, PreferenceKey.AD_PROMO, "");
        Type listType = new TypeToken<List<SearchResultJourneyDetail>>() {
        }.getType();
        adPromoList = new Gson().fromJson(adPromo, listType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The two checks pick one of four layouts: B2C or B2B, and countryBit 4 (indonesia_
        // layouts) or any other value.
        int APP_SPECIFIC_LAYOUT;
        ViewHolder holder;
        if (convertView == null) {
            if (UIUtilities.isB2CApp(activity)) {
                // The cast needs the application object to be a B2CIndiaApp; any other application
                // class makes this throw ClassCastException.
                if (((B2CIndiaApp) activity.getApplicationContext()).countryBit != 4) {
                    APP_SPECIFIC_LAYOUT = R.layout.list_view_item_domestic_flights;
                } else {
                    APP_SPECIFIC_LAYOUT = R.layout.list_view_item_indonesia_domestic_flights;
                }
            } else {
                if (((B2CIndiaApp) activity.getApplicationContext()).countryBit != 4) {
                    APP_SPECIFIC_LAYOUT = R.layout.list_view_item_domestic_flights_b2b;
                } else {
                    APP_SPECIFIC_LAYOUT = R.layout.list_view_item_indonesia_domestic_flights_b2b;
                }
            }
            // Inflating with a null parent means the row root's layout_* attributes are not
            // applied from a parent.
            convertView = mInflater.inflate(APP_SPECIFIC_LAYOUT, null);
            // The ViewHolder constructor stores itself as the view's tag, which is what lets the
            // recycled branch below read it back.
            holder = new ViewHolder(convertView, activity);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Ribbons: position 0 uses promo entry 0 and position 2 uses entry 1. All other positions
        // must hide the ribbon explicitly, because a recycled row may still be showing one.
        // Nothing may have stored promos: rows 0 and 2 then show none, as the other rows.
        boolean hasPromos = adPromoList != null && adPromoList.size() > 1;
        if (position == 0 && hasPromos) {
            if (UIUtilities.isB2CApp(activity) && CountryWiseFeatureController.isIndiaAppFlow(activity)) {
                holder.ivRibbon.setVisibility(View.VISIBLE);
                if (!adPromoList.get(0).getImg().startsWith("https:")) {
                    adPromoList.get(0).setImg("https:" + adPromoList.get(0).getImg());
                }
                UIUtilities.setImageUsingGlide(adPromoList.get(0).getImg(), holder.ivRibbon);

            }
        } else if (position == 2 && hasPromos) {
            if (UIUtilities.isB2CApp(activity) && CountryWiseFeatureController.isIndiaAppFlow(activity)) {
                holder.ivRibbon.setVisibility(View.VISIBLE);
                if (!adPromoList.get(1).getImg().startsWith("https:")) {
                    adPromoList.get(1).setImg("https:" + adPromoList.get(1).getImg());
                }
                UIUtilities.setImageUsingGlide(adPromoList.get(1).getImg(), holder.ivRibbon);

            }
        } else {
            if (UIUtilities.isB2CApp(activity) && CountryWiseFeatureController.isIndiaAppFlow(activity)) {
                holder.ivRibbon.setVisibility(View.GONE);
            }
        }

        SearchResultJourneyDetail jDetail = getItem(position);
        jDetail.setFilter(true);
        // Every view is reset on every bind, because convertView may still carry a different
        // journey's values.
        holder.setField(jDetail, activity, position);


        return convertView;
    }

    /**
     * Holds the row's views plus three strings that isMultipleCarrier fills for the multi-segment
     * display.
     */
    static class ViewHolder {
        ImageView ivFlightLogo;
        TextView tvflightCode;
        TextView tvflightName;
        TextView tvonwardTime;
        TextView tvreturnTime;
        TextView tvprice;
        TextView tvDuration;
        TextView tvStops;
        ImageView tvArrow;
        LinearLayout parentLayout;
        TextView tvWarning;
        /**
         * These start empty and are overwritten by isMultipleCarrier for each multi-segment
         * journey; single-segment journeys leave them untouched.
         */
        private String multipleCitiesString = "";
        private String multipleairlines = "";
        private String multipleAirLinesName = "";
        private TextView tvNtaFare;
        private LinearLayout llNtaFare;
        LinearLayout llRow;
        private TextView tvVoucher;
        private ImageView ivRibbon;

        /**
         * bindViews must run before setTag so that a holder read back from the tag always has its
         * views resolved.
         */
        public ViewHolder(View view, FlightSearchResultActivity activity) {

            bindViews(view);
            view.setTag(this);
        }

        private void bindViews(View view) {
            ivFlightLogo = (ImageView) view.findViewById(R.id.ivFlightLogo);
            tvflightName = (TextView) view.findViewById(R.id.tvFlightName);
            tvflightCode = (TextView) view.findViewById(R.id.tvCarrierCode);
            tvonwardTime = (TextView) view.findViewById(R.id.tvOnwardTime);
            tvreturnTime = (TextView) view.findViewById(R.id.tvArrivalTime);
            tvprice = (TextView) view.findViewById(R.id.tvPrice);
            tvDuration = (TextView) view.findViewById(R.id.tvDuration);
            tvStops = (TextView) view.findViewById(R.id.tvHopsCities);
            tvArrow = (ImageView) view.findViewById(R.id.tvArrow);
            parentLayout = (LinearLayout) view.findViewById(R.id.llParentLayout);
            tvWarning = (TextView) view.findViewById(R.id.tvWarning);
            llNtaFare = (LinearLayout) view.findViewById(R.id.llNtaFare);
            tvNtaFare = (TextView) view.findViewById(R.id.tvNTAFare);
            llRow = (LinearLayout) view.findViewById(R.id.llRow);
            ivRibbon = (ImageView) view.findViewById(R.id.ivFlightRibbon);
            tvVoucher = (TextView) view.findViewById(R.id.tvFlightVoucherDetail);
        }

        /**
         * pos is used only for the row background and the parent layout's content description. The
         * flight list must hold at least one segment, because get(0) is called on it.
         */
        public void setField(SearchResultJourneyDetail jDetail, final FlightSearchResultActivity activity, int pos) {

            // One segment means non-stop; the first and last segments below are then the same
            // object.
            boolean nonStop = jDetail.getFlightDataList().size() == 1 ? true : false;

            FlightData onwardFlightData = jDetail.getFlightDataList().get(0);
            FlightData returnFlightData = jDetail.getFlightDataList().get(jDetail.getFlightDataList().size() - 1);

            // The warning is hidden first because a recycled row may still show an earlier
            // journey's warning; it is shown again only when a message or the hand-baggage check
            // applies.
            tvWarning.setVisibility(View.GONE);

            // The logo is fetched from the carrier code only when one carrier flies the whole
            // journey. Note that the isMultipleCarrier call here also rebuilds the holder's
            // strings as a side effect.
            if (!StringUtil.isNullOrEmpty(onwardFlightData.getCarrier().getCode()) && (nonStop || !isMultipleCarrier(jDetail))) {

                int countryCodeBit = PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0);
                String url = HttpLinks.getFlightIconUrl(onwardFlightData.getCarrier().getCode(), countryCodeBit);

                UIUtilities.setImageUsingGlide(url, ivFlightLogo);
                ivFlightLogo.setContentDescription(onwardFlightData.getCarrier().getName());
            }

            StringBuilder sb = new StringBuilder();
            // Both message types are joined into one warning text, which is shown only if the
            // result is non-empty.
            sb.append(jDetail.getMessageOfType(MessageType.OPERATED_BY));
            sb.append(jDetail.getMessageOfType(MessageType.MOBILE_APP));

            if (!StringUtil.isNullOrEmpty(sb.toString())) {
                tvWarning.setVisibility(View.VISIBLE);
                tvWarning.setText(sb.toString());
            }

            // The colour is reset to gray on each bind because the airport-mismatch branch below
            // may have turned a recycled row red.
            tvflightCode.setTextColor(ContextCompat.getColor(activity, R.color.new_duration_gray));

            if (nonStop) {
                tvflightCode.setText(onwardFlightData.getCarrier().getCode() + "-" + onwardFlightData.getFlightNumber());
                tvflightName.setText(onwardFlightData.getCarrier().getName());
                ivFlightLogo.setContentDescription(onwardFlightData.getCarrier().getName());

                String sourceCityCode = activity.onwardSectorInfo.getSource().getCode();
                String destinationCityCode = activity.onwardSectorInfo.getDestination().getCode();
                String departureCityCode = onwardFlightData.getDepartureDetail().getCode();
                String arrivalCityCode = returnFlightData.getArrivalDetail().getCode();

                // When the flight uses a different airport than the one searched, the code shows
                // that airport with a "*" in red. Departure is checked first, so an arrival
                // mismatch is shown only when the departure matches; for example, a search from
                // BOM with departure PNQ shows "*PNQ".
                if (!departureCityCode.equals(sourceCityCode)) {
                    tvflightCode.setText("*" + departureCityCode);
                    tvflightCode.setTextColor(ContextCompat.getColor(activity, R.color.new_via_red));
                } else if (!arrivalCityCode.equals(destinationCityCode)) {
                    tvflightCode.setText("*" + arrivalCityCode);
                    tvflightCode.setTextColor(ContextCompat.getColor(activity, R.color.new_via_red));
                }
            } else {
                // This call must run before multipleCitiesString is read on the next lines, since
                // it is what rebuilds that string for this journey.
                boolean isMultipleCarrier = isMultipleCarrier(jDetail);
                returnFlightData = jDetail.getFlightDataList().get(jDetail.getFlightDataList().size() - 1);

                tvflightCode.setText(multipleCitiesString);
                if (isMultipleCarrier) {
                    tvflightName.setText(multipleairlines);
                    ivFlightLogo.setImageResource(R.drawable.multiflight);
                    ivFlightLogo.setContentDescription(multipleAirLinesName);
                } else if (!isMultipleCarrier) {
                    tvflightName.setText(onwardFlightData.getCarrier().getName());
                    ivFlightLogo.setContentDescription(onwardFlightData.getCarrier().getName());
                }
            }

            // A count of 0 gives "Non-Stop", and 2 gives "2 Stop(s)"; the same count picks the
            // arrow image and is its content description.
            int stops = FlightSearchResultUtil.getStopsInInt(jDetail.getFlightDataList(),
                    jDetail.getFlightDataList().size());
            tvStops.setText(stops == 0 ? "Non-Stop" : stops + " Stop(s)");
            UIUtilities.setArrowImageFlight(stops, tvArrow);
            tvArrow.setContentDescription(stops + "");
            // When all segments are hand-baggage only, this text replaces any operated-by or app
            // message set above.
            if (isHandBaggageItinerary(jDetail.getFlightDataList())) {
                tvWarning.setVisibility(View.VISIBLE);
                tvWarning.setText(activity.getString(R.string.only_hand_baggage));
            }
            populateFlight(activity, jDetail, onwardFlightData, returnFlightData);
            // The background depends on both the position and whether this journey is selected.
            UIUtilities.setColor(parentLayout, pos, jDetail.isSelected());
            parentLayout.setContentDescription(pos + "");

            // Some row layouts have no voucher view, so findViewById returned null and this step
            // is skipped.
            if (tvVoucher != null) {
                if (jDetail.getVoucherDetail() != null) {
                    String voucherDetailString = setVoucherDetail(jDetail);
                    tvVoucher.setText(Html.fromHtml(voucherDetailString));
                    tvVoucher.setVisibility(View.VISIBLE);
                } else {
                    tvVoucher.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Starts from true and updates with each non-null flag, stopping at the first false.
         * Segments whose flag is null keep the running value. For example [null, true] gives true
         * and [true, false, null] gives false. A null or empty list also gives true.
         */
        private boolean isHandBaggageItinerary(ArrayList<FlightData> list) {
            if (null != list && !list.isEmpty()) {
                boolean isHandBaggage = true;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIsOnlyHandbaggage() != null) {
                        isHandBaggage = list.get(i).getIsOnlyHandbaggage();
                    }
                    if (!isHandBaggage) {
                        break;
                    }
                }
                return isHandBaggage;
            }
            return true;
        }

        /**
         * Fills departure and arrival times, the duration and the main price, then the corporate
         * strike-through fare or the B2B NTA and incentive line.
         */
        private void populateFlight(final FlightSearchResultActivity activity, final SearchResultJourneyDetail searchResultJourneyDetail,
                                    final FlightData onward, FlightData lastInBound) {
            tvonwardTime.setText(DateUtil.formattedTimeString(onward.getDepartureDetail().getTime()));
            tvreturnTime.setText(DateUtil.formattedTimeString(lastInBound.getArrivalDetail().getTime()));
            // This is the whole-booking discount; it is used only in the corporate branch further
            // down.
            FareValue adminFare = searchResultJourneyDetail.getFares().getTotalFareDetail().get(FareType.DISCOUNT.name());
            // showAdultFare switches every price in this method from the booking total to the
            // per-adult figure.
            if (activity.showAdultFare) {

                if (UIUtilities.isCorpApp(activity)) {
                    // The corporate adult price is the adult total minus the adult discount; for
                    // example 5000 - 300 gives the string "4700.0", which setTotalPrice then
                    // formats.
                    double totalFare = searchResultJourneyDetail.getFares().getPaxWiseFareDetail().get(PaxType.ADULT).get(FareType.TOTAL.name()).getAmount().doubleValue();
                    FareValue adultDiscount = searchResultJourneyDetail.getFares().getPaxWiseFareDetail().get(PaxType.ADULT).get(FareType.DISCOUNT.name());
                    double adminFareDouble = adultDiscount != null ? adultDiscount.getAmount().doubleValue() : 0;
                    setTotalPrice((totalFare - adminFareDouble) + "", activity);
                } else {
                    setTotalPrice(searchResultJourneyDetail.getFares().getPaxWiseFareDetail().get(PaxType.ADULT).get(FareType.TOTAL.name()).getAmount() +
                            "", activity);
                }

            } else {
                setTotalPrice(
                        searchResultJourneyDetail.getFares().getTotalFareDetail().get(FareType.TOTAL.name()).getAmount() +
                                "", activity);
            }

            // Only the first journey-info entry supplies the duration.
            if (!searchResultJourneyDetail.getJourneyInfoList().isEmpty()) {
                tvDuration.setText(DateUtil.getDurationString((int) searchResultJourneyDetail.getJourneyInfoList().get(0).getJourneyTime()));
            }
            // A positive discount shows the price before discount, struck through, next to the
            // discounted price; otherwise the block is hidden.
            if (UIUtilities.isCorpApp(activity)) {
                if (adminFare != null && adminFare.getAmount() > 0) {
                    tvNtaFare.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    if (activity.showAdultFare) {
                        tvNtaFare.setText(searchResultJourneyDetail.getFares().getPaxWiseFareDetail().get(PaxType.ADULT)
                                .get(FareType.TOTAL.name()).getAmount() + "");
                        llNtaFare.setVisibility(View.VISIBLE);
                    } else {
                        // Java evaluates + from left to right, so the two amounts are added as
                        // numbers before the sum becomes text; for example total 4700 and discount
                        // 300 give "5000.0".
                        tvNtaFare.setText(searchResultJourneyDetail.getFares().getTotalFareDetail().get(FareType.TOTAL.name()).getAmount() + adminFare.getAmount() +
                                "");
                        llNtaFare.setVisibility(View.VISIBLE);
                    }
                } else {
                    llNtaFare.setVisibility(View.GONE);
                }
            }

            // The NTA block is filled only when the activity enables it. It holds the net fare
            // and, if incentives are enabled, the incentive; per-adult values replace the totals
            // when showAdultFare is set.
            if (UIUtilities.isB2BApp(activity)) {
                if (activity.isNtaFareVisible) {
                    StringBuilder ntaSB = new StringBuilder("");
                    FareValue ntaFare = searchResultJourneyDetail.getFares().getTotalFareDetail().get(FareType.NTA.name());

                    if (activity.showAdultFare) {
                        ntaFare = searchResultJourneyDetail.getFares().getPaxWiseFareDetail().get(PaxType.ADULT)
                                .get(FareType.NTA.name());
                    }

                    // For Indonesia the net fare is formatted with an "NTA:" prefix; otherwise the
                    // raw amount is shown. A missing or zero amount adds nothing.
                    if (ntaFare != null && ntaFare.getAmount() > 0) {
                        if (CountryWiseFeatureController.isIndonesiaAppFlow(activity)) {
                            ntaSB.append("NTA:" + Util.formatPriceDecimal(ntaFare.getAmount() + "", ((B2CIndiaApp) activity.getApplicationContext()).countryBit));
                        } else {
                            ntaSB.append(ntaFare.getAmount() + "");
                        }
                    }

                    // If neither amount is positive, the block is still made visible but its text
                    // is empty.
                    if (activity.isShowIncentiveEnabled) {
                        FareValue incentiveFare = searchResultJourneyDetail.getFares().getTotalFareDetail().get(FareType.INCENTIVE.name());
                        if (activity.showAdultFare) {
                            incentiveFare = searchResultJourneyDetail.getFares().getPaxWiseFareDetail().get(PaxType.ADULT)
                                    .get(FareType.INCENTIVE.name());
                        }

                        if (incentiveFare != null && incentiveFare.getAmount() > 0) {
                            if (CountryWiseFeatureController.isIndonesiaAppFlow(activity)) {
                                ntaSB.append(activity.getResources().getString(R.string.comm_indo));
                                ntaSB.append(Util.formatPriceDecimal(incentiveFare.getAmount() + "", ((B2CIndiaApp) activity.getApplicationContext()).countryBit));
                            } else {
                                // Outside Indonesia the incentive goes on its own line after the
                                // net fare, for example "1200.0\nINC:50.0".
                                ntaSB.append("\nINC:");
                                ntaSB.append(incentiveFare.getAmount() + "");
                            }
                        }
                    }

                    tvNtaFare.setText(ntaSB);
                    llNtaFare.setVisibility(View.VISIBLE);
                } else {
                    llNtaFare.setVisibility(View.GONE);
                }

            }

        }

        /**
         * totalPrice is the text of a number, and it is formatted by the app's countryBit.
         */
        private void setTotalPrice(String totalPrice, Activity activity) {
            tvprice.setText(Util.formatPriceDecimal(totalPrice, ((B2CIndiaApp) activity.getApplicationContext()).countryBit));
        }

        /**
         * For a single segment this returns false and leaves the strings alone. Otherwise it
         * rebuilds them: multipleCitiesString holds the departure codes of every segment after the
         * first (the connection airports), and multipleairlines holds the first carrier plus the
         * first different carrier. For segments A-B (X1), B-C (X1), C-D (Y2), this gives "B, C",
         * "X1/Y2", names "N1,N1,N2," and true.
         */
        private boolean isMultipleCarrier(SearchResultJourneyDetail jDetail) {
            if (jDetail.getFlightDataList().size() == 1) {
                return false;
            }
            multipleAirLinesName = "";
            multipleCitiesString = "";
            multipleairlines = "";
            boolean isMultipleCarrier = false;
            String startCarrierCode = jDetail.getFlightDataList().get(0).getCarrier().getCode();
            multipleairlines = jDetail.getFlightDataList().get(0).getCarrier().getCode();
            int i = 0;
            for (FlightData flightData : jDetail.getFlightDataList()) {
                // The comma check runs before the index check, so when index 1 is reached the
                // string is still empty and gets no leading separator.
                if (!StringUtil.isNullOrEmpty(multipleCitiesString)) {
                    multipleCitiesString += ", ";
                }

                if (i != 0) {
                    multipleCitiesString += flightData.getDepartureDetail().getCode();
                }

                // Once a different carrier is found, later carriers are no longer compared, so at
                // most one extra code is added; the comparison ignores case.
                if (!isMultipleCarrier) {
                    if (!flightData.getCarrier().getCode().equalsIgnoreCase(startCarrierCode)) {
                        isMultipleCarrier = true;
                        multipleairlines += "/" + flightData.getCarrier().getCode();
                    }
                }
                multipleAirLinesName = multipleAirLinesName + flightData.getCarrier().getName() + ",";
                i++;
            }
            return isMultipleCarrier;
        }

        /**
         * Builds the HTML that getView passes to Html.fromHtml. For example, identifier SAVE with
         * 200 points reads "Use promo code: SAVE to get flat ₹200* /- off".
         */
        private String setVoucherDetail(SearchResultJourneyDetail jvDetail) {

            String promo = "<b>₹" + jvDetail.getVoucherDetail().getPoints() + "</b>";

            String html = "<font size='3' color='#000000'><b>Use promo code: </b>";
            html += "<b>" + jvDetail.getVoucherDetail().getIdentifier() + "</b></font><font size='3' color='#000000'> to get flat " + promo + "* /- off</font>";
            return html;
        }
    }
}
