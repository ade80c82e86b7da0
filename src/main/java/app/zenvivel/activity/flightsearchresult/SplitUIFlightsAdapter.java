/*
 * Binds flight search results to list rows, choosing one of three row layouts by app type and the
 * app's countryBit. getView inflates or recycles a row and keeps a ViewHolder in the row's tag. It
 * then decides whether an ad ribbon from promos stored as JSON in preferences appears, and hands
 * the journey to ViewHolder.setField. setField fills carrier code or connection cities, stops,
 * warnings, logo, times, duration, price, an optional NTA or struck-out fare and voucher text,
 * using the journey's legs, its fare maps and flags read off FlightSearchResultActivity. The promo
 * list is parsed once in the constructor and shared by all rows.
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

public class SplitUIFlightsAdapter extends ArrayAdapter<SearchResultJourneyDetail> {
    public LayoutInflater mInflater;
    public FlightSearchResultActivity activity;
    /**
     * Parsed once in the constructor. It is null when nothing is stored, and getView rewrites its
     * entries' img values in place.
     */
    private List<SearchResultJourneyDetail> adPromoList;

    /**
     * getView picks its own layouts, so the layoutResourceId handed to super is not the one
     * inflated for rows.
     */
    public SplitUIFlightsAdapter(FlightSearchResultActivity context, int layoutResourceId) {
        super(context, layoutResourceId);
        this.mInflater = LayoutInflater.from(context);
        this.activity = context;
        addPromo();
    }

    /**
     * Reads the AD_PROMO preference as a JSON array of SearchResultJourneyDetail. An empty stored
     * string yields no list, so adPromoList stays null and getView shows no ribbon.
     */
    private void addPromo() {
        String listString = PreferenceManagerHelper.getString(activity, PreferenceKey.AD_PROMO, "");
        Type type = new TypeToken<List<SearchResultJourneyDetail>>() {
        }.getType();
        adPromoList = new Gson().fromJson(listString, type);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when nothing is recycled. The new holder tags itself on the view,
        // so the else branch can rely on getTag returning a ViewHolder.
        if (convertView == null) {
            if (UIUtilities.isB2CApp(activity)) {
                convertView = mInflater.inflate(R.layout.flight_search_result_split_ui, null);
            } else {
                // Outside the B2C app, a countryBit of 4 on the application object picks the
                // indonesia B2B layout; any other value picks the plain B2B layout.
                if (((B2CIndiaApp) activity.getApplicationContext()).countryBit != 4) {
                    convertView = mInflater.inflate(R.layout.flight_search_result_split_ui_b2b, null);
                } else {
                    convertView = mInflater.inflate(R.layout.flight_search_result_indonesia_split_ui_b2b, null);
                }
            }
            holder = new ViewHolder(convertView, activity);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The ribbon is shown only in the B2C India flow: row 0 uses promo entry 0 and row 2 uses
        // promo entry 1. Every other row hides it.
        // Nothing may have stored promos: rows 0 and 2 then show none, as the other rows.
        boolean hasPromos = adPromoList != null && adPromoList.size() > 1;
        // Rows 0 and 2 need at least two stored promos because row 2 reads entry 1. With exactly
        // one stored entry, neither row gets a ribbon.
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
            holder.ivRibbon.setVisibility(View.GONE);
        }
        // getItem returns the adapter's own object, so setFilter(true) changes that item itself
        // each time its row is bound.
        SearchResultJourneyDetail searchResultJourneyDetail = getItem(position);
        searchResultJourneyDetail.setFilter(true);
        holder.setField(searchResultJourneyDetail, activity, position);
        return convertView;
    }

    /**
     * Looks up a row's views once per inflated row. The two string fields carry connection cities
     * and airline names from isMultipleCarrier to setField for the journey being bound.
     */
    static class ViewHolder {
        ImageView ivFlightLogo, ivRibbon;
        TextView tvflightCode, tvonwardTime, tvreturnTime, tvprice, tvDuration, tvStops, tvWarning,
                tvNtaFare, tvVoucher;
        LinearLayout parentLayout, llRow, llNtaFare;
        private String multipleCitiesString = "";
        private String multipleAirLinesName = "";

        public ViewHolder(View view, FlightSearchResultActivity activity) {
            bindViews(view);
            view.setTag(this);
        }

        /**
         * An id missing from the inflated layout leaves its field null; setField checks tvVoucher
         * for that.
         */
        private void bindViews(View v) {
            ivFlightLogo = (ImageView) v.findViewById(R.id.ivFlightLogo);
            tvflightCode = (TextView) v.findViewById(R.id.tvCarrierCode);
            tvonwardTime = (TextView) v.findViewById(R.id.tvOnwardTime);
            tvreturnTime = (TextView) v.findViewById(R.id.tvArrivalTime);
            tvprice = (TextView) v.findViewById(R.id.tvPrice);
            tvDuration = (TextView) v.findViewById(R.id.tvDuration);
            tvStops = (TextView) v.findViewById(R.id.tvHopsCities);
            parentLayout = (LinearLayout) v.findViewById(R.id.llParentLayout);
            tvWarning = (TextView) v.findViewById(R.id.tvWarning);
            llNtaFare = (LinearLayout) v.findViewById(R.id.llNtaFare);
            tvNtaFare = (TextView) v.findViewById(R.id.tvNTAFare);
            llRow = (LinearLayout) v.findViewById(R.id.llRow);
            ivRibbon = v.findViewById(R.id.ivFlightRibbon);
            tvVoucher = v.findViewById(R.id.tvFlightVoucherDetail);
        }

        public void setField(SearchResultJourneyDetail detail, FlightSearchResultActivity activity, int position) {
            // The leg list must hold at least one leg, since the first and last legs are read
            // without a check. A list of one leg counts as a flight without connections.
            int flightDataListsize = detail.getFlightDataList().size();
            boolean isNostopFlight = false;
            if (flightDataListsize == 1) {
                isNostopFlight = true;
            }
            tvWarning.setVisibility(View.GONE);
            FlightData flightDataForCarrier = detail.getFlightDataList().get(0);
            // For a single leg this is the same object as flightDataForCarrier, so departure and
            // arrival come from that one leg.
            FlightData tempFlightData = detail.getFlightDataList().get(flightDataListsize - 1);
            StringBuilder warnings = new StringBuilder();
            String operatedBy = detail.getMessageOfType(MessageType.OPERATED_BY);
            String mobileOnlyFare = detail.getMessageOfType(MessageType.MOBILE_APP);
            // The operated-by and mobile-app messages are joined with no separator and shown
            // together when the result is non-empty.
            warnings.append(operatedBy);
            warnings.append(mobileOnlyFare);
            if (!StringUtil.isNullOrEmpty(warnings.toString())) {
                tvWarning.setVisibility(View.VISIBLE);
                tvWarning.setText(warnings.toString());
            }
            // The colour is reset to gray on every bind because the red marker set below may
            // remain on a recycled row.
            tvflightCode.setTextColor(ContextCompat.getColor(activity, R.color.new_duration_gray));
            boolean isMultipleCarrier = false;
            String noOfStop = "Non-Stop";
            if (isNostopFlight) {
                tvflightCode.setText(flightDataForCarrier.getCarrier().getCode()
                        + "-" + flightDataForCarrier.getFlightNumber());
                // A one-leg flight can still report stops of its own. A non-zero count such as 1
                // shows "1 Stops", while null or 0 shows Non-Stop.
                tvStops.setText(flightDataForCarrier.getNoOfStops() != null &&
                        flightDataForCarrier.getNoOfStops() != 0 ? flightDataForCarrier.getNoOfStops()
                        + " Stops" : noOfStop);
                String onWardSource = activity.onwardSectorInfo.getSource().getCode();
                String onWardDest = activity.onwardSectorInfo.getDestination().getCode();
                String flightSource = flightDataForCarrier.getDepartureDetail().getCode();
                String flightDest = tempFlightData.getArrivalDetail().getCode();
                // Each end of the leg is checked against both searched codes, so a leg in either
                // direction passes. For a search AAA to BBB, a leg from CCC to BBB shows *CCC in
                // red. The departure is checked first, so at most one odd code is shown.
                if ((!flightSource.equals(onWardSource) &&
                        !flightSource.equals(onWardDest))) {
                    tvflightCode.setText("*" + flightSource);
                    tvflightCode.setTextColor(ContextCompat.getColor(activity, R.color.new_via_red));
                } else if (!flightDest.equals(onWardSource) &&
                        !flightDest.equals(onWardDest)) {
                    tvflightCode.setText("*" + flightDest);
                    tvflightCode.setTextColor(ContextCompat.getColor(activity, R.color.new_via_red));
                }
            } else {
                // This call must come before the next lines read multipleCitiesString, which it
                // rebuilds for this journey. Otherwise the text left by the previous journey bound
                // to this holder would appear.
                isMultipleCarrier = isMultipleCarrier(detail);
                tempFlightData = detail.getFlightDataList().get(flightDataListsize - 1);
                tvflightCode.setText(multipleCitiesString);
                // A zero count keeps Non-Stop; any other count, for example 2, shows "2 Stops".
                int stops = FlightSearchResultUtil.getStopsInInt(detail.getFlightDataList(), flightDataListsize);
                if (stops != 0) {
                    noOfStop = stops + " Stops";
                }
                tvStops.setText(noOfStop);
            }

            // Single-leg rows always take this branch, since isMultipleCarrier stays false for
            // them. The icon URL is built from the carrier code and the stored COUNTRY_CODE_BIT,
            // which is 0 when unset.
            if (!isMultipleCarrier) {
                UIUtilities.setImageUsingGlide(HttpLinks.getFlightIconUrl(flightDataForCarrier.getCarrier().getCode(),
                        PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)), ivFlightLogo);
                ivFlightLogo.setContentDescription(flightDataForCarrier.getCarrier().getName());
            } else {
                ivFlightLogo.setImageResource(R.drawable.multiflight);
                ivFlightLogo.setContentDescription(multipleAirLinesName);
            }
            // This check runs after the message warnings, so an itinerary that is hand baggage
            // only replaces their text with the hand baggage notice.
            if (isHandBaggageItinerary(detail.getFlightDataList())) {
                tvWarning.setVisibility(View.VISIBLE);
                tvWarning.setText(activity.getString(R.string.only_hand_baggage));
            }
            // The last leg is passed as the return flight, so the arrival time shown is the final
            // leg's arrival.
            populateFlight(activity, detail, flightDataForCarrier, tempFlightData);

            UIUtilities.setColor(parentLayout, position, detail.isSelected());
            // The row index as text, for example "3", becomes the row's content description.
            parentLayout.setContentDescription(position + "");

            // Only layouts containing tvFlightVoucherDetail show voucher text; the others skip
            // this block.
            if (tvVoucher != null) {
                if (detail.getVoucherDetail() != null) {
                    String gradientText = setVoucherDetail(detail);
                    tvVoucher.setText(Html.fromHtml(gradientText));
                    tvVoucher.setVisibility(View.VISIBLE);
                } else {
                    tvVoucher.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Builds HTML that Html.fromHtml renders: the voucher identifier in bold, then the points
         * value in bold after a rupee sign as the flat amount off.
         */
        private String setVoucherDetail(SearchResultJourneyDetail detail) {
            return "<font size='3' color='#000000'><b>Use promo code: </b>" +
                    "<b>" + detail.getVoucherDetail().getIdentifier() + "</b></font>" +
                    "<font size='3' color='#000000'> to get flat " +
                    "<b>\u20b9" + detail.getVoucherDetail().getPoints() + "</b>" +
                    "* /- off</font>";
        }

        /**
         * Returns true only when every leg is flagged hand baggage only; the loop stops at the
         * first leg that is not. An empty list returns true.
         */
        private boolean isHandBaggageItinerary(ArrayList<FlightData> allFlightData) {
            boolean itinerary = true;
            for (int i = 0; i < allFlightData.size(); i++) {
                itinerary = allFlightData.get(i).getIsOnlyHandbaggage();
                if (!itinerary)
                    break;
            }
            return itinerary;
        }

        private void populateFlight(FlightSearchResultActivity activity, SearchResultJourneyDetail searchResultJourneyDetail, FlightData onwardFlightData, FlightData returnFlightData) {
            tvonwardTime.setText(DateUtil.formattedTimeString(onwardFlightData. getDepartureDetail().getTime()));
            tvreturnTime.setText(DateUtil.formattedTimeString(returnFlightData.getArrivalDetail().getTime()));
            // Duration comes from the first JourneyInfo entry only, cast to int before formatting.
            tvDuration.setText(DateUtil.getDurationString((int) searchResultJourneyDetail.getJourneyInfoList().get(0).getJourneyTime()));

            // Fare maps are keyed by FareType names, and the per-passenger map by PaxType. This
            // discount is the journey total and drives the corporate struck-out fare below.
            FareValue fareValue = searchResultJourneyDetail.getFares().getTotalFareDetail().get(FareType.DISCOUNT.name());
            // showAdultFare switches the price, NTA and incentive values from journey totals to
            // the adult entry of the per-passenger map.
            if (activity.showAdultFare) {
                if (UIUtilities.isCorpApp(activity)) {
                    // The corporate per-adult price is net of the adult discount, e.g. adult total
                    // 5000 minus adult discount 200 shows 4800.
                    FareValue adultDiscountValue = searchResultJourneyDetail.getFares().getPaxWiseFareDetail().get(PaxType.ADULT).get(FareType.DISCOUNT.name());
                    setTotalPrice(((searchResultJourneyDetail.getFares().getPaxWiseFareDetail().get(PaxType.ADULT)).get(FareType.TOTAL.name()).getAmount() - (adultDiscountValue != null ? adultDiscountValue.getAmount() : 0d)) + "", activity);
                } else {
                    setTotalPrice("" + (searchResultJourneyDetail.getFares().getPaxWiseFareDetail().get(PaxType.ADULT)).get(FareType.TOTAL.name()).getAmount(),activity);
                }
            } else {
                // Without showAdultFare, the journey TOTAL is shown unchanged, with no discount
                // subtracted, whatever the app type.
                setTotalPrice("" +searchResultJourneyDetail.getFares().getTotalFareDetail().get(FareType.TOTAL.name()).getAmount(),activity);
            }


            if (UIUtilities.isCorpApp(activity)) {
                // The struck-out fare appears only for a positive journey discount. In adult mode
                // it shows the adult TOTAL before the adult discount was taken off the price
                // above. Otherwise it adds the discount back: TOTAL 9800 and DISCOUNT 200 strike
                // out 10000 beside a price of 9800.
                if (fareValue != null && fareValue.getAmount() > 0) {
                    tvNtaFare.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    if (activity.showAdultFare) {
                        tvNtaFare.setText((searchResultJourneyDetail.getFares().getPaxWiseFareDetail().get(PaxType.ADULT)).get(FareType.TOTAL.name()).getAmount() + "");
                        llNtaFare.setVisibility(View.VISIBLE);
                    } else {
                        tvNtaFare.setText((searchResultJourneyDetail.getFares().getTotalFareDetail().get(FareType.TOTAL.name()).getAmount() + (fareValue != null ? fareValue.getAmount() : 0d)) + "");
                        llNtaFare.setVisibility(View.VISIBLE);
                    }

                } else {
                    llNtaFare.setVisibility(View.GONE);
                }
            }
            if (UIUtilities.isB2BApp(activity)) {
                // The NTA row is shown whenever isNtaFareVisible is set, even when neither amount
                // below is positive and the text stays empty.
                if (activity.isNtaFareVisible) {
                    StringBuilder ntaFare = new StringBuilder("");
                    FareValue fareNtaFareValue = searchResultJourneyDetail.getFares().getTotalFareDetail().get(FareType.NTA.name());
                    if (activity.showAdultFare) {
                        fareNtaFareValue = searchResultJourneyDetail.getFares().getPaxWiseFareDetail().get(PaxType.ADULT).get(FareType.NTA.name());
                    }
                    // The unbraced if covers the whole if-else, so nothing is appended unless the
                    // NTA amount is positive. Only the Indonesia flow adds the NTA: label and
                    // formats the amount with countryBit.
                    if (fareNtaFareValue != null && fareNtaFareValue.getAmount() > 0)
                        if (CountryWiseFeatureController.isIndonesiaAppFlow(activity)) {
                            ntaFare.append("NTA:" + Util.formatPriceDecimal(fareNtaFareValue.getAmount() + "", ((B2CIndiaApp) activity.getApplicationContext()).countryBit));
                        } else {
                            ntaFare.append(fareNtaFareValue.getAmount() + "");
                        }
                    if (activity.isShowIncentiveEnabled) {
                        FareValue fareIncentiveValue = searchResultJourneyDetail.getFares().getTotalFareDetail().get(FareType.INCENTIVE.name());
                        if (activity.showAdultFare) {
                            fareIncentiveValue = searchResultJourneyDetail.getFares().getPaxWiseFareDetail().get(PaxType.ADULT).get(FareType.INCENTIVE.name());
                        }
                        // The incentive follows the same positive-amount rule. Outside the
                        // Indonesia flow it goes on a new line after INC:, giving the NTA amount,
                        // a line break, then INC: and the incentive amount.
                        if (fareIncentiveValue != null && fareIncentiveValue.getAmount() > 0)
                            if (CountryWiseFeatureController.isIndonesiaAppFlow(activity)) {
                                ntaFare.append(activity.getResources().getString(R.string.comm_indo));
                                ntaFare.append(Util.formatPriceDecimal(fareIncentiveValue.getAmount() + "", ((B2CIndiaApp) activity.getApplicationContext()).countryBit));
                            } else {
                                ntaFare.append("\nINC:");
                                ntaFare.append(fareIncentiveValue.getAmount() + "");
                            }
                    }

                    tvNtaFare.setText(ntaFare);
                    llNtaFare.setVisibility(View.VISIBLE);
                } else {
                    llNtaFare.setVisibility(View.GONE);
                }
            }

        }

        /**
         * Formats the price string with the stored COUNTRY_CODE_BIT, which is 0 when unset.
         * Callers build that string by concatenating a fare amount.
         */
        private void setTotalPrice(String price, Activity activity) {
            tvprice.setText(Util.formatPriceDecimal(price, PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
        }

        /**
         * Reports whether any leg's carrier code differs, ignoring case, from the first leg's, and
         * rebuilds the holder's city and airline strings along the way. A single-leg journey
         * returns false early and leaves both strings as they were.
         */
        private boolean isMultipleCarrier(SearchResultJourneyDetail searchResultJourneyDetail) {
            if (searchResultJourneyDetail.getFlightDataList().size() == 1) {
                return false;
            }
            multipleCitiesString = "";
            multipleAirLinesName = "";
            String onwardAirlineCode = searchResultJourneyDetail.getFlightDataList().get(0).getCarrier().getCode();
            int size = 0;
            boolean isMultipleCarier = false;
            // Connection cities are the departure codes of every leg after the first. For legs A
            // to B, B to C and C to D, the first pass adds nothing, the second adds B, and the
            // third adds a comma and then C, giving "B, C".
            for (FlightData flightData : searchResultJourneyDetail.getFlightDataList()) {
                if (!StringUtil.isNullOrEmpty(multipleCitiesString)) {
                    multipleCitiesString += ", ";
                }
                if (size != 0) {
                    multipleCitiesString += flightData.getDepartureDetail().getCode();
                }
                size++;
                if (!isMultipleCarier && !flightData.getCarrier().getCode().equalsIgnoreCase(onwardAirlineCode)) {
                    isMultipleCarier = true;
                }
                // Every name gets a trailing comma, so two carriers give "X, Y, ". This string
                // becomes the multi-airline logo's content description.
                multipleAirLinesName += flightData.getCarrier().getName() + ", ";
            }
            return isMultipleCarier;
        }
    }
}
