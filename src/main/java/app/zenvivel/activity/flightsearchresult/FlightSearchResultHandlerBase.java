/*
 * Builds and drives the flight search results screen: sorting the onward and return lists,
 * grouping journeys into filter tags, and showing or hiding the price and booking views.
 * setTagMaps builds per-leg maps of journeys keyed by airline, fare type and departure-time band,
 * plus combined count maps. setFlightTagLayout turns one of those maps into clickable chips, and a
 * chip click refills the adapters through showTagOrders. The sorter buttons store their direction
 * in a SortCriteria tag, and the last comparator chosen per leg is kept so it can be re-applied
 * after each refill. Subclasses supply the adapters and the priced itineraries per journey type.
 */
package app.zenvivel.activity.flightsearchresult;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.common.PreferenceKey;
import app.flight.sorter.ItineraryDurationSorter;
import app.flight.sorter.ItineraryPriceSorter;
import app.flight.sorter.ItineraryTimeSorter;
import app.util.EnumFactory.JOURNEY_TYPE;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.util.Log;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.views.ViaLinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvevan.uapi.flight.common.FlightData;
import com.pelvevan.uapi.flight.common.MessageType;
import com.pelvevan.uapi.flight.search.FlightSearchResponse;
import com.pelvevan.uapi.flight.search.SearchResultJourneyDetail;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Base handler that keeps the sort, filter and tag state for one results screen. It reads the
 * search response and trip flags from the activity it was built with.
 */
public abstract class FlightSearchResultHandlerBase implements IFlightSearchResultHandler {
    protected FlightSearchResultActivity activity;
    protected FlightSearchResultHandler mHandler;
    private boolean isAdPromo = false;

    /**
     * Stop count from the previous alreadyFiltered call; -1 until the first call records a value.
     */
    private int stops = -1;
    /**
     * Last comparator picked for the onward list, or null until one is picked; showTagOrders
     * re-applies it after refilling the adapter.
     */
    private Comparator onwordComparator;
    private Comparator returnComparator;


    /**
     * Id of the sorter used last; starts as onward price sorting, so a first click on that button
     * keeps its stored direction as it is.
     */
    private int lastSort = R.id.rbOnwardPriceSorting;

    public FlightSearchResultHandlerBase(FlightSearchResultActivity activity, FlightSearchResultHandler handler) {
        this.activity = activity;
        mHandler = handler;
    }


    /**
     * Returns true when the requested stop count equals the previous one, then stores the new one.
     * Example: calls with 1 and then 1 return false, then true.
     */
    @Override
    public boolean alreadyFiltered(int stops) {
        boolean isFilter = this.stops == stops;
        this.stops = stops;
        return isFilter;
    }

    /**
     * Shows the total price and booking bar only on domestic return trips, and only while the
     * price is hidden. The actual-price text is not shown here.
     */
    protected void showSelectedFlightsPrice() {
        TextView tvItinerayTotalPrice = (TextView) activity.findViewById(R.id.tvItinerayTotalPrice);
        if (tvItinerayTotalPrice.getVisibility() == View.GONE && isReturn() && !isInternational()) {
            LinearLayout llPriceBooking = (LinearLayout) activity.findViewById(R.id.priceBookingLayout);
            llPriceBooking.setVisibility(View.VISIBLE);
            tvItinerayTotalPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses showSelectedFlightsPrice for domestic return trips, and also hides the actual-price
     * text.
     */
    protected void hideSelectedFlightsPrice() {
        TextView tvItinerayTotalPrice = (TextView) activity.findViewById(R.id.tvItinerayTotalPrice);
        if (tvItinerayTotalPrice.getVisibility() == View.VISIBLE && isReturn() && !isInternational()) {
            LinearLayout llPriceBooking = (LinearLayout) activity.findViewById(R.id.priceBookingLayout);
            llPriceBooking.setVisibility(View.GONE);


            tvItinerayTotalPrice.setVisibility(View.GONE);
            TextView tvItinerayTotalPriceActual = (TextView) activity.findViewById(R.id.tvItinerayTotalPriceActual);
            tvItinerayTotalPriceActual.setVisibility(View.GONE);
        }
    }

    /**
     * Makes both the book button and its container visible; it never hides them.
     */
    public void toggleButtonVisibility() {
        Button btnBook = (Button) activity.findViewById(R.id.bFlightBookingFSR);
        btnBook.setVisibility(View.VISIBLE);

        LinearLayout llBook = (LinearLayout) activity.findViewById(R.id.llbFlightBookingFSR);
        llBook.setVisibility(View.VISIBLE);
    }

    public FlightSearchResponse getAFSRO() {
        return activity.fsrResponse;
    }

    /**
     * On an international return trip the onward list is the combined journeys, since both legs
     * come priced together; otherwise it is the plain onward journeys.
     */
    public ArrayList<SearchResultJourneyDetail> getOnwardPI() {
        return isInternational() && isReturn() ? getAFSRO().getCombinedJourneys() : getAFSRO().getOnwardJourneys();
    }

    public ArrayList<SearchResultJourneyDetail> getReturnPI() {
        return getAFSRO().getReturnJourneys();
    }

    public boolean isInternational() {
        return activity.isInternational;
    }

    public boolean isReturn() {
        return activity.isReturn;
    }

    /**
     * True only for the onward itinerary tab on an international search.
     */
    @Override
    public boolean toggleFlightsTab(int id) {
        return id == R.id.rbOnwardItineray && isInternational();
    }

    @Override
    public void notifySortDataChange(JOURNEY_TYPE journeytype) {
        // A one-way search has no return list to refresh, so return requests are dropped.
        if (journeytype == JOURNEY_TYPE.RETURN_FLIGHT && !isReturn()) return;

        notifySortDataChange(getAdapter(journeytype), getPricedItinerary(journeytype), journeytype);
    }

    /**
     * Sorts the list that belongs to the clicked sorter button, using the direction stored in its
     * SortCriteria tag.
     */
    @Override
    public void sortFlights(View view) {
        int currentSort = view.getId();

        SortCriteria sortCriteria = (SortCriteria) view.getTag();
        // When the user switches sorters the stored direction is flipped here, and getComparator
        // flips it again and uses the value from before that second flip. Example: the tag holds
        // true and a different sorter was last; it becomes false, the sort runs descending, and
        // the tag ends at true. A repeat click on the same sorter skips this flip, so each click
        // alternates the direction.
        if (currentSort != lastSort) {
            sortCriteria.isIncreasing = !sortCriteria.isIncreasing;
        }
        Log.i("SC Criteria ", sortCriteria.joruneyType + ", " + sortCriteria.isIncreasing);

        // Also toggles the tag again and redraws the arrows.
        Comparator<SearchResultJourneyDetail> comparator = getComparator(view);

        // Remembers the comparator for its leg so filtering can restore this order later.
        if (currentSort == R.id.rbOnwardTimeSorting || currentSort == R.id.rbOnwardPriceSorting || currentSort == R.id.rbOnwardDurationSorting) {
            onwordComparator = comparator;
        } else if (currentSort == R.id.rbReturnTimeSorting || currentSort == R.id.rbReturnDurationSorting || currentSort == R.id.rbReturnPriceSorting) {
            returnComparator = comparator;
        }
        getAdapter(sortCriteria.joruneyType).sort(comparator);

        // Recorded before notifying, so the next click can tell whether the sorter changed.
        lastSort = currentSort;

        getAdapter(sortCriteria.joruneyType).notifyDataSetChanged();
        smoothScrollToPosition(sortCriteria.joruneyType);
    }

    /**
     * Re-applies the remembered comparator for the leg. Nothing happens when the adapter or type
     * is null, or when no sorter has been picked for that leg yet.
     */
    public void sortFlights(ArrayAdapter<SearchResultJourneyDetail> adapter, JOURNEY_TYPE journeyType) {
        if (adapter == null || journeyType == null) return;
        if (journeyType == JOURNEY_TYPE.ONWARD_FLIGHT && onwordComparator != null) {
            adapter.sort(onwordComparator);
            return;
        }
        if (journeyType == JOURNEY_TYPE.RETURN_FLIGHT && returnComparator != null) {
            adapter.sort(returnComparator);
        }
    }

    /**
     * Reset arrow of all other sorters and set current sorter arrow
     *
     * @param isIncreasing boolean arrow direction
     * @param view         current view
     */
    private void setArrow(boolean isIncreasing, RadioButton view) {
        RadioButton stop = (RadioButton) activity.findViewById(R.id.rbOnwardTimeSorting);
        RadioButton rbOnwardTimeSorting = (RadioButton) activity.findViewById(R.id.rbReturnTimeSorting);
        RadioButton rbOnwardDurationSorting = (RadioButton) activity.findViewById(R.id.rbOnwardDurationSorting);
        RadioButton rbReturnDurationSorting = (RadioButton) activity.findViewById(R.id.rbReturnDurationSorting);
        RadioButton rbOnwardPriceSorting = (RadioButton) activity.findViewById(R.id.rbOnwardPriceSorting);
        RadioButton rbReturnPriceSorting = (RadioButton) activity.findViewById(R.id.rbReturnPriceSorting);

        // Clears the icon on every sorter button that is not checked, so only the current one
        // shows an arrow.
        if (!stop.isChecked()) stop.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (!rbOnwardTimeSorting.isChecked())
            rbOnwardTimeSorting.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (!rbOnwardDurationSorting.isChecked())
            rbOnwardDurationSorting.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (!rbReturnDurationSorting.isChecked())
            rbReturnDurationSorting.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (!rbOnwardPriceSorting.isChecked())
            rbOnwardPriceSorting.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (!rbReturnPriceSorting.isChecked())
            rbReturnPriceSorting.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        // The up icon marks increasing order and the down icon decreasing, drawn on the right of
        // the button.
        if (isIncreasing)
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.up), null);
        else
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.down), null);
    }

    /**
     * For sorters that are not radio buttons, the arrow goes on the left and the spinner
     * background stays on the right.
     */
    private void setArrow(boolean isIncreasing, View view) {
        TextView tv = (TextView) view;
        Drawable spinnerBackground = activity.getResources().getDrawable(R.drawable.apptheme_spinner_background_holo_light);
        if (isIncreasing)
            tv.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.up), null, spinnerBackground, null);
        else
            tv.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.down), null, spinnerBackground, null);
    }

    /**
     * Returns the stored direction, then flips it in the tag so the next call gives the opposite.
     */
    public boolean getOrder(View view) {
        SortCriteria sc = (SortCriteria) view.getTag();
        boolean old = sc.isIncreasing;
        sc.isIncreasing = !sc.isIncreasing;
        view.setTag(sc);
        return old;
    }

    @Override
    public Comparator<SearchResultJourneyDetail> getComparator(View view) {
        int type = view.getId();
        // This call flips the tag, so getComparator must be called only once per click.
        boolean isIncreasing = getOrder(view);

        if (view instanceof RadioButton) setArrow(isIncreasing, (RadioButton) view);
        else setArrow(isIncreasing, view);


        // Onward and return buttons of one kind share a sorter class; the duration sorter also
        // gets whether the journeys are combined international return itineraries.
        if (type == R.id.rbOnwardTimeSorting || type == R.id.rbReturnTimeSorting)
            return new ItineraryTimeSorter(isIncreasing);
        else if (type == R.id.rbOnwardDurationSorting || type == R.id.rbReturnDurationSorting)
            return new ItineraryDurationSorter(isIncreasing, isInternational() && isReturn());
        else if (type == R.id.rbOnwardPriceSorting || type == R.id.rbReturnPriceSorting)
            return new ItineraryPriceSorter(isIncreasing);

        // Reached for any view id that is not one of the six sorter buttons.
        return null;
    }

    /**
     * Per-tag journey counts for the chips, rebuilt on each setTagMaps call from the per-leg maps
     * below.
     */
    private TreeMap<String, Integer> airlineTypeTagMap = new TreeMap<String, Integer>();
    private TreeMap<String, Integer> fareTypeTagMap = new TreeMap<String, Integer>();

    /**
     * Per-leg journey lists keyed by tag; TreeMap keeps the keys in sorted order for the chips.
     */
    private TreeMap<String, List<SearchResultJourneyDetail>> onwardAirlineTypeTagMap = new TreeMap<String, List<SearchResultJourneyDetail>>();
    private TreeMap<String, List<SearchResultJourneyDetail>> onwardFareTypeTagMap = new TreeMap<String, List<SearchResultJourneyDetail>>();

    private TreeMap<String, List<SearchResultJourneyDetail>> returnAirlineTypeTagMap = new TreeMap<String, List<SearchResultJourneyDetail>>();
    private TreeMap<String, List<SearchResultJourneyDetail>> returnFareTypeTagMap = new TreeMap<String, List<SearchResultJourneyDetail>>();


    private TreeMap<String, List<SearchResultJourneyDetail>> onwardDepartureTimeTagMap = new TreeMap<String, List<SearchResultJourneyDetail>>();
    private TreeMap<String, List<SearchResultJourneyDetail>> returnDepartureTimeTagMap = new TreeMap<String, List<SearchResultJourneyDetail>>();

    /**
     * Every journey of a leg as last loaded; this is what the All tag shows, and onward promos are
     * inserted here.
     */
    private List<SearchResultJourneyDetail> onwardLocalFlightsList = new ArrayList<SearchResultJourneyDetail>();
    private List<SearchResultJourneyDetail> returnLocalFlightsList = new ArrayList<SearchResultJourneyDetail>();


    @Override
    public void showAllResultIfNoDirectFlight() {
    }


    /**
     * Rebuilds the tag data for one leg only; the other leg's maps are kept from its last call.
     * The count maps are always rebuilt, and return counts are added only on a return call, so
     * call it for the onward leg before the return leg to get counts for both legs.
     */
    public void setTagMaps(List<SearchResultJourneyDetail> flights, JOURNEY_TYPE journeyType) {
        if (journeyType == JOURNEY_TYPE.ONWARD_FLIGHT) {
            onwardAirlineTypeTagMap = new TreeMap<String, List<SearchResultJourneyDetail>>();
            onwardFareTypeTagMap = new TreeMap<String, List<SearchResultJourneyDetail>>();
            onwardDepartureTimeTagMap = new TreeMap<String, List<SearchResultJourneyDetail>>();
            onwardLocalFlightsList = new ArrayList<SearchResultJourneyDetail>();
        } else {
            returnAirlineTypeTagMap = new TreeMap<String, List<SearchResultJourneyDetail>>();
            returnFareTypeTagMap = new TreeMap<String, List<SearchResultJourneyDetail>>();
            returnDepartureTimeTagMap = new TreeMap<String, List<SearchResultJourneyDetail>>();
            returnLocalFlightsList = new ArrayList<SearchResultJourneyDetail>();
        }
        // Count maps are started fresh each time so counts from an earlier call are not added
        // twice.
        airlineTypeTagMap = new TreeMap<String, Integer>();
        fareTypeTagMap = new TreeMap<String, Integer>();

        if (journeyType == JOURNEY_TYPE.ONWARD_FLIGHT)
            setMap(flights, onwardLocalFlightsList, onwardAirlineTypeTagMap, onwardFareTypeTagMap, onwardDepartureTimeTagMap);
        else
            setMap(flights, returnLocalFlightsList, returnAirlineTypeTagMap, returnFareTypeTagMap, returnDepartureTimeTagMap);

        // Counts are merged after setMap has filled the current leg's maps.
        setCombinedTagMap(airlineTypeTagMap, onwardAirlineTypeTagMap, returnAirlineTypeTagMap, journeyType);
        setCombinedTagMap(fareTypeTagMap, onwardFareTypeTagMap, returnFareTypeTagMap, journeyType);

        // Promos are inserted only into the onward list and only after a search-finished flag is
        // saved as "true", in any letter case. They go in after the counts are built, so they
        // appear under All but in no tag.
        String adSearchFinished = PreferenceManagerHelper.getString(activity, PreferenceKey.IS_SEARCH_FINISH, "false");
        if (journeyType == JOURNEY_TYPE.ONWARD_FLIGHT)
            if (adSearchFinished.equalsIgnoreCase("true")) {
                addPromo(journeyType);
            }

    }

    /**
     * Reads the stored promo list as JSON and inserts each promo into the onward list at the
     * position given by its image-space value.
     */
    private void addPromo(JOURNEY_TYPE journeyType) {
        String jsonAdPromo = PreferenceManagerHelper.getString(activity, PreferenceKey.AD_PROMO, "");

        Type listType = new TypeToken<List<SearchResultJourneyDetail>>() {
        }.getType();

        // A null or empty parse result leaves the list unchanged.
        List<SearchResultJourneyDetail> adPromoList = new Gson().fromJson(jsonAdPromo, listType);
        if (adPromoList == null || adPromoList.isEmpty())
            return;

        for (int i = 0; i < adPromoList.size(); i++) {
            SearchResultJourneyDetail promo = adPromoList.get(i);
            if (journeyType == JOURNEY_TYPE.ONWARD_FLIGHT) {
                // Each promo is checked against the list size as it grows. A non-numeric position
                // throws NumberFormatException, and a position past the list's size throws
                // IndexOutOfBoundsException.
                if (onwardLocalFlightsList.size() > 7)
                    onwardLocalFlightsList.add(Integer.parseInt(promo.getImgSpace()), promo);
            }
        }
    }

    /**
     * Fills one leg's list and its three tag maps from the given journeys; the parameters named
     * onward are also used for the return leg.
     */
    private void setMap(List<SearchResultJourneyDetail> flights,
                        List<SearchResultJourneyDetail> localFlightsList,
                        TreeMap<String, List<SearchResultJourneyDetail>> onwardAirlineTypeTagMap,
                        TreeMap<String, List<SearchResultJourneyDetail>> onwardFareTypeTagMap,
                        TreeMap<String,List<SearchResultJourneyDetail>> onwardDepartureTimeTagMap){
        localFlightsList.addAll(flights);

        for (SearchResultJourneyDetail searchResultJourneyDetail : flights) {
            List<FlightData> list_FlightData = searchResultJourneyDetail.getFlightDataList();

            // A journey is listed under each carrier of its segments, but only once per carrier.
            // Example: two segments on the same airline add it once to that airline's list.
            for (FlightData fd : list_FlightData) {
                if (onwardAirlineTypeTagMap.containsKey(fd.getCarrier().getName())) {
                    if (!onwardAirlineTypeTagMap.get(fd.getCarrier().getName()).contains(searchResultJourneyDetail)) {
                        onwardAirlineTypeTagMap.get(fd.getCarrier().getName()).add(searchResultJourneyDetail);
                    }
                } else {
                    List<SearchResultJourneyDetail> litems = new ArrayList<SearchResultJourneyDetail>();
                    litems.add(searchResultJourneyDetail);
                    onwardAirlineTypeTagMap.put(fd.getCarrier().getName(), litems);
                }
            }

            // Journeys with no mobile-app message are grouped as Normal Fare; others are keyed by
            // the trimmed message text.
            if (StringUtil.isNullOrEmpty(searchResultJourneyDetail.getMessageOfType(MessageType.MOBILE_APP))) {
                if (onwardFareTypeTagMap.containsKey("Normal Fare")) {
                    onwardFareTypeTagMap.get("Normal Fare").add(searchResultJourneyDetail);
                } else {
                    List<SearchResultJourneyDetail> litems = new ArrayList<SearchResultJourneyDetail>();
                    litems.add(searchResultJourneyDetail);
                    onwardFareTypeTagMap.put("Normal Fare", litems);
                }
            } else {

                String tag = StringUtil.trim(searchResultJourneyDetail.getMessageOfType(MessageType.MOBILE_APP));
                if (onwardFareTypeTagMap.containsKey(tag)) {
                    onwardFareTypeTagMap.get(tag).add(searchResultJourneyDetail);
                } else {
                    List<SearchResultJourneyDetail> litems = new ArrayList<SearchResultJourneyDetail>();
                    litems.add(searchResultJourneyDetail);
                    onwardFareTypeTagMap.put(tag, litems);
                }
            }

            // The handler maps each journey to a band from 0 to 3; any other value leaves the
            // journey out of every departure-time tag.
            int range = mHandler.getDepartureTimeRange(searchResultJourneyDetail);


            switch (range) {
                case 0:
                    if (onwardDepartureTimeTagMap.containsKey("Before 10am")) {
                        onwardDepartureTimeTagMap.get("Before 10am").add(searchResultJourneyDetail);
                    } else {
                        List<SearchResultJourneyDetail> litems = new ArrayList<SearchResultJourneyDetail>();
                        litems.add(searchResultJourneyDetail);
                        onwardDepartureTimeTagMap.put("Before 10am", litems);
                    }
                    break;
                case 1:
                    if (onwardDepartureTimeTagMap.containsKey("10am-3pm")) {
                        onwardDepartureTimeTagMap.get("10am-3pm").add(searchResultJourneyDetail);
                    } else {
                        List<SearchResultJourneyDetail> litems = new ArrayList<SearchResultJourneyDetail>();
                        litems.add(searchResultJourneyDetail);
                        onwardDepartureTimeTagMap.put("10am-3pm", litems);
                    }
                    break;
                case 2:
                    if (onwardDepartureTimeTagMap.containsKey("3pm-8pm")) {
                        onwardDepartureTimeTagMap.get("3pm-8pm").add(searchResultJourneyDetail);
                    } else {
                        List<SearchResultJourneyDetail> litems = new ArrayList<SearchResultJourneyDetail>();
                        litems.add(searchResultJourneyDetail);
                        onwardDepartureTimeTagMap.put("3pm-8pm", litems);
                    }
                    break;
                case 3:
                    if (onwardDepartureTimeTagMap.containsKey("After 8pm")) {
                        onwardDepartureTimeTagMap.get("After 8pm").add(searchResultJourneyDetail);
                    } else {
                        List<SearchResultJourneyDetail> litems = new ArrayList<SearchResultJourneyDetail>();
                        litems.add(searchResultJourneyDetail);
                        onwardDepartureTimeTagMap.put("After 8pm", litems);
                    }
                    break;
            }
        }
    }

    /**
     * Adds the size of each onward tag list into tagMap, and on a return call also each return tag
     * list. Example: onward {A: 3} and return {A: 2, B: 1} give {A: 5, B: 1}.
     */
    private void setCombinedTagMap(TreeMap<String, Integer> tagMap,
                                   TreeMap<String, List<SearchResultJourneyDetail>> onwardTagMap,
                                   TreeMap<String, List<SearchResultJourneyDetail>> returnTagMap,
                                   JOURNEY_TYPE journeyType) {
        for (Map.Entry<String, List<SearchResultJourneyDetail>> entry : onwardTagMap.entrySet()) {
            if (tagMap.containsKey(entry.getKey())) {
                int value = tagMap.get(entry.getKey()) + entry.getValue().size();
                tagMap.put(entry.getKey(), value);
            } else {
                List<SearchResultJourneyDetail> litems = new ArrayList<SearchResultJourneyDetail>();
                litems.addAll(entry.getValue());
                tagMap.put(entry.getKey(), litems.size());
            }
        }
        if (journeyType == JOURNEY_TYPE.RETURN_FLIGHT) {
            for (Map.Entry<String, List<SearchResultJourneyDetail>> entry : returnTagMap.entrySet()) {
                if (tagMap.containsKey(entry.getKey())) {
                    int value = tagMap.get(entry.getKey()) + entry.getValue().size();
                    tagMap.put(entry.getKey(), value);
                } else {
                    List<SearchResultJourneyDetail> litems = new ArrayList<SearchResultJourneyDetail>();
                    litems.addAll(entry.getValue());
                    tagMap.put(entry.getKey(), litems.size());
                }
            }
        }
    }


    /**
     * Rebuilds the filter chip row for the current filterBy choice.
     */
    @Override
    public void setFlightTagLayout() {
        ViaLinearLayout llFlightTags = (ViaLinearLayout) activity.findViewById(R.id.llFlightTags);

        HorizontalScrollView scrollView = (HorizontalScrollView) activity.findViewById(R.id.flightTag);
        // The row scrolls back to the start and is emptied, so chips from the previous filter do
        // not stay.
        scrollView.smoothScrollTo(0, 0);
        llFlightTags.removeAllViews();

        // The All chip counts every journey of both legs, onward promos included, is drawn as
        // selected, and is added only when that count is above zero.
        View viewAll = addView("All", (onwardLocalFlightsList.size() + returnLocalFlightsList.size()),
                "ALL");
        viewAll.setBackgroundResource(R.drawable.sorter_select_checked_bottom);
        if ((onwardLocalFlightsList.size() + returnLocalFlightsList.size()) > 0)
            llFlightTags.addView(viewAll);

        // Any filterBy value other than these four adds only the All chip.
        switch (activity.filterBy) {
            case "Airlines":
                for (Map.Entry<String, Integer> entry : airlineTypeTagMap.entrySet()) {
                    llFlightTags.addView(addView(entry.getKey(), entry.getValue(), entry.getKey()));
                }
                break;
            case "Fare Type":
                for (Map.Entry<String, Integer> entry : fareTypeTagMap.entrySet()) {
                    llFlightTags.addView(addView(entry.getKey(), entry.getValue(), entry.getKey()));
                }
                break;
            case "Onward Departure Time":
                // Departure-time chips are ordered by DepartureTimeSorter instead of the
                // alphabetical TreeMap order, and their counts are the list sizes of that one leg.
                Map<String, List<SearchResultJourneyDetail>> onwardTimeMap = DepartureTimeSorter.sortByTime(onwardDepartureTimeTagMap);
                for (Map.Entry<String, List<SearchResultJourneyDetail>> entry : onwardTimeMap.entrySet()) {
                    llFlightTags.addView(addView(entry.getKey(), entry.getValue().size(), entry.getKey()));
                }
                break;
            case "Return Departure Time":
                Map<String, List<SearchResultJourneyDetail>> returnTimeMap = DepartureTimeSorter.sortByTime(returnDepartureTimeTagMap);
                for (Map.Entry<String, List<SearchResultJourneyDetail>> entry : returnTimeMap.entrySet()) {
                    llFlightTags.addView(addView(entry.getKey(), entry.getValue().size(), entry.getKey()));
                }
                break;

        }
    }

    /**
     * Inflates one chip showing the tag name and count, with the tag key stored on the view for
     * the click handler.
     */
    private View addView(String tagName, int airlineCount, Object tagType) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed, so the layout is inflated without parent layout params.
        View view = inflater.inflate(R.layout.order_tag, null);
        TextView textView = (TextView) view.findViewById(R.id.tvOrderTag);
        textView.setText(tagName);
        TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
        tvCount.setText(" ( " + airlineCount + " ) ");
        view.setTag(tagType);
        view.setOnClickListener(setTagFlight);
        view.setBackgroundResource(R.color.pattens_blue);
        return view;
    }

    /**
     * Click on a chip: every chip is drawn as unselected, then the clicked one is drawn as
     * selected, then its journeys are shown.
     */
    View.OnClickListener setTagFlight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetTag();
            Object tag = v.getTag();
            v.setBackgroundResource(R.drawable.sorter_select_checked_bottom);
            showTagOrders(tag);
        }
    };

    /**
     * Refills the adapters with the journeys under the chip's key, then re-sorts them with the
     * remembered comparators. The key "ALL" refills from the full lists.
     */
    @Override
    public void showTagOrders(Object tag) {
        // With a return departure-time filter the onward list is left as it is, since those chips
        // only narrow the return leg.
        if (!activity.filterBy.equals("Return Departure Time"))
            getAdapter(JOURNEY_TYPE.ONWARD_FLIGHT).clear();

        // The return list is cleared only on domestic round trips, and not under the onward
        // departure-time filter.
        if (activity.isDomesticRoundTrip && !activity.filterBy.equals("Onward Departure Time"))
            getAdapter(JOURNEY_TYPE.RETURN_FLIGHT).clear();

        // For All under a departure-time filter only that filter's leg is refilled, matching the
        // adapter cleared above.
        if (tag.equals("ALL")) {
            if (activity.filterBy.equals("Onward Departure Time") && onwardLocalFlightsList != null)
                getAdapter(JOURNEY_TYPE.ONWARD_FLIGHT).addAll(onwardLocalFlightsList);
            else if (activity.filterBy.equals("Return Departure Time") && returnLocalFlightsList != null)
                getAdapter(JOURNEY_TYPE.RETURN_FLIGHT).addAll(returnLocalFlightsList);
            else {
                if (onwardLocalFlightsList != null)
                    getAdapter(JOURNEY_TYPE.ONWARD_FLIGHT).addAll(onwardLocalFlightsList);
                if (activity.isDomesticRoundTrip && returnLocalFlightsList != null)
                    getAdapter(JOURNEY_TYPE.RETURN_FLIGHT).addAll(returnLocalFlightsList);
            }
        } else {
            // The key is looked up in the leg maps; a missing key adds nothing, so that list stays
            // empty.
            switch (activity.filterBy) {
                case "Airlines":
                    if (onwardAirlineTypeTagMap.get(tag) != null)
                        getAdapter(JOURNEY_TYPE.ONWARD_FLIGHT).addAll(onwardAirlineTypeTagMap.get(tag));
                    if (activity.isDomesticRoundTrip && returnAirlineTypeTagMap.get(tag) != null)
                        getAdapter(JOURNEY_TYPE.RETURN_FLIGHT).addAll(returnAirlineTypeTagMap.get(tag));
                    break;
                case "Fare Type":
                    if (onwardFareTypeTagMap.get(tag) != null)
                        getAdapter(JOURNEY_TYPE.ONWARD_FLIGHT).addAll(onwardFareTypeTagMap.get(tag));
                    if (activity.isDomesticRoundTrip && returnFareTypeTagMap.get(tag) != null)
                        getAdapter(JOURNEY_TYPE.RETURN_FLIGHT).addAll(returnFareTypeTagMap.get(tag));
                    break;
                case "Onward Departure Time":
                    if (onwardDepartureTimeTagMap.get(tag) != null)
                        getAdapter(JOURNEY_TYPE.ONWARD_FLIGHT).addAll(onwardDepartureTimeTagMap.get(tag));
                    break;
                case "Return Departure Time":
                    if (activity.isDomesticRoundTrip && returnDepartureTimeTagMap.get(tag) != null)
                        getAdapter(JOURNEY_TYPE.RETURN_FLIGHT).addAll(returnDepartureTimeTagMap.get(tag));
                    break;
            }
        }

        // Re-sorting after the refill keeps the order the user last picked for each leg.
        sortFlights(getAdapter(JOURNEY_TYPE.ONWARD_FLIGHT), JOURNEY_TYPE.ONWARD_FLIGHT);
        getAdapter(JOURNEY_TYPE.ONWARD_FLIGHT).notifyDataSetChanged();
        if (activity.isDomesticRoundTrip) {
            sortFlights(getAdapter(JOURNEY_TYPE.RETURN_FLIGHT), JOURNEY_TYPE.RETURN_FLIGHT);
            getAdapter(JOURNEY_TYPE.RETURN_FLIGHT).notifyDataSetChanged();
        }
    }

    /**
     * Gives every chip in the row the unselected background.
     */
    private void resetTag() {
        for (int i = 0; i < ((ViaLinearLayout) activity.findViewById(R.id.llFlightTags)).getChildCount(); i++) {
            ((ViaLinearLayout) activity.findViewById(R.id.llFlightTags)).getChildAt(i).setBackgroundResource(R.color.pattens_blue);
        }
    }
}
