/*
 * Fills the holiday package detail screen from a PackageData object and wires its taps to dialogs
 * and other activities. The constructor binds every view once. initialize then renders each
 * section from activity.packageData in turn: header image and title, inclusion icons, travel and
 * black-out dates, price, hotel stay summary, itinerary strip, hotel options, inclusion and term
 * links, and hotel cards. Picking another hotel option re-renders most of those sections with that
 * option's data, while the options list itself stays as first built. The builders that run again
 * either clear their row containers before adding or hide them when there is nothing to show, so
 * repeated renders replace content rather than stack it.
 */
package app.holiday.activity.holidaypackageDatials;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.PreferenceKey;
import app.holiday.activity.holidaysendenquery.HolidaySendEnqueryActivity;
import app.holiday.holidaypackagedetail.response.BlackOutDate;
import app.holiday.holidaypackagedetail.response.HolidayTripAdvisorData;
import app.holiday.holidaypackagedetail.response.Itinerary;
import app.holiday.holidaypackagedetail.response.ItineraryDesc;
import app.holiday.holidaypackagedetail.response.PackageData;
import app.holiday.holidaypackagedetail.response.SamePackage;
import app.holiday.holidaypackagedetail.response.SurchargeDate;
import app.hotel.activity.hoteldetail.PhotoViewActivity;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.IconTextView;

import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.List;

/**
 * Holds view references bound once from the activity, plus the listeners that act on them. Its
 * only data of its own is galleryPackageData; package data otherwise comes in as arguments or from
 * the activity's fields.
 */
public class HolidayPackageDetailHandler {

    /**
     * Owning screen, used for view lookup, strings, inflation, preferences and starting other
     * activities; its packageData and holidayCity fields are read directly.
     */
    HolidayPackageDetailActivity activity;

    ImageView ivHolidayDetailImage;

    TextView packageName;

    TextView packageDay;

    LinearLayout packageInclusion;

    TextView tvPackageInclusion;

    LinearLayout firstInclusion;

    LinearLayout secondInclusion;

    LinearLayout thirdInclusion;

    LinearLayout fourthInclusion;

    LinearLayout llTravelPeriod;

    LinearLayout llBlackOutDate;

    LinearLayout llSurchargeDate;

    TextView firstInclusionIcon;

    TextView firstInclusionText;

    TextView secondInclusionIcon;

    TextView secondInclusionText;

    TextView thirdInclusionIcon;

    TextView thirdInclusionText;

    TextView fourthInclusionIcon;

    TextView fourthInclusionText;

    Button bContactUsHoliday;

    TextView tvPrice;

    TextView tvPerPerson;

    TextView tvTravelPeriod;

    TextView tvHolidayHotel;

    TextView tvHolidayBreakfast;

    LinearLayout llHolidayHotel;

    LinearLayout llPackageItnerary;

    TextView tvPackageItnerary;

    LinearLayout llHorizontalView;

    TextView tvSurchargeDate;

    TextView tvBlackOutDate;

    /**
     * Holds one inflated row per hotel option; setAllRadioButtonChecked scans these rows for their
     * radio buttons.
     */
    LinearLayout llHotelOptions;

    LinearLayout llHolidayHotelMainLayout;

    /**
     * Receives up to two rows: the inclusions/exclusions row and the terms/cancellation row.
     */
    LinearLayout llExtraInclusion;

    LinearLayout llHotelDetails;

    LinearLayout llMainHotelDetails;

    /** Package whose images the main image currently shows. */
    private PackageData galleryPackageData;

    /**
     * Must be created after the activity has set its content view, since bindViews looks every
     * view up by id and findViewById returns null before that.
     */
    public HolidayPackageDetailHandler(HolidayPackageDetailActivity activity){
        this.activity = activity;
        bindViews();
    }

    /**
     * Looks up each view once so later renders reuse the same references; an id absent from the
     * inflated layout leaves its field null.
     */
    private void bindViews(){
        ivHolidayDetailImage = (ImageView)activity.findViewById(R.id.ivHolidayDetailImage);
        packageName = (TextView)activity.findViewById(R.id.packageName);
        packageDay = (TextView)activity.findViewById(R.id.packageDay);
        packageInclusion = (LinearLayout)activity.findViewById(R.id.packageInclusion);
        tvPackageInclusion = (TextView)activity.findViewById(R.id.tvPackageInclusion);
        firstInclusion = (LinearLayout)activity.findViewById(R.id.firstInclusion);
        secondInclusion = (LinearLayout)activity.findViewById(R.id.secondInclusion);
        thirdInclusion = (LinearLayout)activity.findViewById(R.id.thirdInclusion);
        fourthInclusion = (LinearLayout)activity.findViewById(R.id.fourthInclusion);
        llTravelPeriod = (LinearLayout)activity.findViewById(R.id.llTravelPeriod);
        llBlackOutDate = (LinearLayout)activity.findViewById(R.id.llBlackOutDate);
        llSurchargeDate = (LinearLayout)activity.findViewById(R.id.llSurchargeDate);

        firstInclusionIcon = (TextView)activity.findViewById(R.id.firstInclusionIcon);
        firstInclusionText = (TextView)activity.findViewById(R.id.firstInclusionText);

        secondInclusionIcon = (TextView)activity.findViewById(R.id.secondInclusionIcon);
        secondInclusionText = (TextView)activity.findViewById(R.id.secondInclusionText);

        thirdInclusionIcon = (TextView)activity.findViewById(R.id.thirdInclusionIcon);
        thirdInclusionText = (TextView)activity.findViewById(R.id.thirdInclusionText);

        fourthInclusionIcon = (TextView)activity.findViewById(R.id.fourthInclusionIcon);
        fourthInclusionText = (TextView)activity.findViewById(R.id.fourthInclusionText);

        bContactUsHoliday = (Button)activity.findViewById(R.id.bContactUsHoliday);

        tvPrice = (TextView)activity.findViewById(R.id.tvPrice);
        tvPerPerson = (TextView)activity.findViewById(R.id.tvPerPerson);
        tvTravelPeriod = (TextView)activity.findViewById(R.id.tvTravelPeriod);

        tvHolidayHotel = (TextView)activity.findViewById(R.id.tvHolidayHotel);
        tvHolidayBreakfast = (TextView)activity.findViewById(R.id.tvHolidayBreakfast);
        llHolidayHotel = (LinearLayout)activity.findViewById(R.id.llHolidayHotel);
        llPackageItnerary = (LinearLayout)activity.findViewById(R.id.llPackageItnerary);
        tvPackageItnerary = (TextView)activity.findViewById(R.id.tvPackageItnerary);
        llHorizontalView = (LinearLayout)activity.findViewById(R.id.llHorizontalView);

        tvSurchargeDate = (TextView)activity.findViewById(R.id.tvSurchargeDate);
        tvBlackOutDate = (TextView)activity.findViewById(R.id.tvBlackOutDate);

        llHotelOptions = (LinearLayout)activity.findViewById(R.id.llHotelOptions);
        llHolidayHotelMainLayout = (LinearLayout) activity.findViewById(R.id.llHolidayHotelMainLayout);

        llExtraInclusion = (LinearLayout)activity.findViewById(R.id.llExtraInclusion);
        llHotelDetails = (LinearLayout)activity.findViewById(R.id.llHotelDetails);
        llMainHotelDetails = (LinearLayout)activity.findViewById(R.id.llMainHotelDetails);
    }

    /**
     * Renders the package the activity holds, so activity.packageData must be set before this
     * call. Only this path builds the hotel options list; switching options later goes through
     * samePackageUiRender instead.
     */
    public void initialize(){
        setMainImage(activity.packageData);
        initPackageInclusions(activity.packageData);
        setTravelDates(activity.packageData);
        setContactUsLayout(activity.packageData);
        setHolidayHotel(activity.packageData);
        setHolidayItineraryData(activity.packageData);
        setSamePackageDateOption(activity.packageData);
        // Besides inclusions and exclusions, this call also appends the terms and cancellation
        // row.
        setInclusionExclusion(activity.packageData);
        setHotelDetails(activity.packageData);

        // The enquiry button listener is attached once here, not on every render.
        bContactUsHoliday.setOnClickListener(sendHolidayEnquiry);
    }

    /**
     * Fills the title, the nights/days line and the header image for the given package.
     */
    private void setMainImage(PackageData packageData) {
        // Days are always nights plus one; a package of 4 nights, for example, shows 4 nights and
        // 5 days.
        packageDay.setText(activity.getString(R.string.total_nights_and_days, packageData.getTotalPackageNights(), (packageData.getTotalPackageNights() + 1)));
        packageName.setText(packageData.getPackageName());

        // The placeholder is set first so that a package with no images shows it instead of an
        // image from an earlier render.
        ivHolidayDetailImage.setImageResource(R.drawable.hotelnoimage);

        if(!ListUtil.isEmpty(packageData.getImages())) {
            // show a random package image
            String imageUrl = packageData.getImages().get(new SecureRandom().nextInt(packageData.getImages().size()));
            // nextInt(size) yields an index from 0 to size-1, for example 0 to 3 for four images,
            // so the header may differ each time it is rendered.
            UIUtilities.setImageUsingGlide(imageUrl, ivHolidayDetailImage);
            // Remembers which package the header came from so the gallery opens that package's
            // full image list; the tap listener is attached only when images exist.
            galleryPackageData = packageData;
            ivHolidayDetailImage.setOnClickListener(openGalery);
        }
    }

    /**
     * Shows the current option's discounted twin-sharing price in the bottom bar.
     */
    private void setContactUsLayout(PackageData packageData) {
        // The numeric price becomes a string by concatenation with "" and is formatted with the
        // activity's currency object and the stored country code flag, which falls back to 0 when
        // the preference is unset.
        String finalPrice = Util.formatPrice(packageData.getPriceDetails().getDiscountedTwinSharingPrice()+"", activity.getCurrencyObject(),
                PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0));
        tvPrice.setText(finalPrice);
    }

    /**
     * Each of the four fixed slots is shown or hidden on its own, so a package with no flights,
     * itinerary, transfers or sightseeing hides all four.
     */
    private void initPackageInclusions(PackageData packageData) {

        if(packageData.getHasFlights()){
            firstInclusion.setVisibility(View.VISIBLE);
            firstInclusionIcon.setText(activity.getString(R.string.icon_flight_up));
            firstInclusionText.setText(activity.getString(R.string.flight));
        }else{
            firstInclusion.setVisibility(View.GONE);
        }

        // The hotel slot depends on the itinerary list being non-empty rather than on a flag.
        if(!ListUtil.isEmpty(packageData.getItinerary())){
            secondInclusion.setVisibility(View.VISIBLE);
            secondInclusionIcon.setText(activity.getString(R.string.icon_hotel));
            secondInclusionText.setText(activity.getString(R.string.hotel));
        }else {
            secondInclusion.setVisibility(View.GONE);
        }

        if(packageData.getHasTransfers()){
            thirdInclusion.setVisibility(View.VISIBLE);
            thirdInclusionIcon.setText(activity.getString(R.string.icon_bus));
            thirdInclusionText.setText(activity.getString(R.string.transfer));
        }else{
            thirdInclusion.setVisibility(View.GONE);
        }

        if(packageData.getHasSightSeeing()){
            fourthInclusion.setVisibility(View.VISIBLE);
            fourthInclusionIcon.setText(activity.getString(R.string.icon_holidays));
            fourthInclusionText.setText(activity.getString(R.string.site_seeing));
        }else{
            fourthInclusion.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the valid travel window and builds one from/to row per black-out and surcharge range,
     * hiding each heading and list when its ranges are empty.
     */
    private void setTravelDates(PackageData packageData) {

        // The format string receives three arguments: start date, a two-space spacer, and end
        // date.
        tvTravelPeriod.setText(activity.getString(R.string.for_travel_between, packageData.getValidStartDate(), "  ", packageData.getValidEndDate()));

        if(!ListUtil.isEmpty(packageData.getBlackOutDates())) {
            // Cleared first because this method runs again when another hotel option is picked;
            // without it, rows from the previous option would remain.
            llBlackOutDate.removeAllViews();
            tvBlackOutDate.setVisibility(View.VISIBLE);
            llBlackOutDate.setVisibility(View.VISIBLE);
            for(BlackOutDate blackOutDate : packageData.getBlackOutDates()) {
                // Rows are inflated without a parent, so the row root's own layout attributes are
                // dropped and the container supplies default layout parameters when the row is
                // added.
                View view = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.holiday_date_layout, null);
                TextView tvDateFrom = ((TextView)view.findViewById(R.id.tvDateFrom));
                tvDateFrom.setText(activity.getString(R.string.holiday_from, blackOutDate.getFromDate()));
                TextView tvDateTo = ((TextView)view.findViewById(R.id.tvDateTo));
                tvDateTo.setText(activity.getString(R.string.holiday_to, blackOutDate.getToDate()));
                llBlackOutDate.addView(view);
            }

        }else{
            tvBlackOutDate.setVisibility(View.GONE);
            llBlackOutDate.setVisibility(View.GONE);
        }

        if(!ListUtil.isEmpty(packageData.getSurchargeDates())) {
            // Cleared first for the same reason as the black-out list.
            llSurchargeDate.removeAllViews();
            llSurchargeDate.setVisibility(View.VISIBLE);
            tvSurchargeDate.setVisibility(View.VISIBLE);
            for(SurchargeDate surchargeDate : packageData.getSurchargeDates()) {
                View view = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.holiday_date_layout, null);
                TextView tvDateFrom = ((TextView)view.findViewById(R.id.tvDateFrom));
                tvDateFrom.setText(activity.getString(R.string.holiday_from, surchargeDate.getFromDate()));
                TextView tvDateTo = ((TextView)view.findViewById(R.id.tvDateTo));
                tvDateTo.setText(activity.getString(R.string.holiday_to, surchargeDate.getToDate()));
                llSurchargeDate.addView(view);
            }

        }else{
            tvSurchargeDate.setVisibility(View.GONE);
            llSurchargeDate.setVisibility(View.GONE);
        }
    }

    /**
     * Summarises where the guest stays and which meal plan applies, one entry per itinerary leg;
     * with no legs the section is hidden and nothing is built.
     */
    private void setHolidayHotel(PackageData packageData) {
        if(ListUtil.isEmpty(packageData.getItinerary())){
            llHolidayHotel.setVisibility(View.GONE);
            return;
        }else {
            llHolidayHotel.setVisibility(View.VISIBLE);
        }

        StringBuilder hotelStayData = new StringBuilder();
        StringBuilder mealPlanData = new StringBuilder();
        // The separator is empty for the first leg and ", " afterwards, so no leading comma
        // appears. Legs Goa for 3 nights and Delhi for 2 give "Stay in Goa for  3 Nights, Stay in
        // Delhi for  2 Nights", and the meal text becomes "Goa: <plan>, Delhi: <plan>".
        String prefix = "";
        for(Itinerary itinerary : packageData.getItinerary()){
            hotelStayData.append(prefix);
            hotelStayData.append("Stay in ");
            hotelStayData.append(itinerary.getCity());
            hotelStayData.append(" for  ");
            hotelStayData.append(itinerary.getNights());
            hotelStayData.append(" Nights");

            mealPlanData.append(prefix);
            mealPlanData.append(itinerary.getCity());
            mealPlanData.append(": ");
            // Each leg is expected to carry hotel details, since the meal plan is read from them
            // without a null check.
            mealPlanData.append(itinerary.getHotelDetails().getMealPlanName());

            prefix = ", ";
        }
        tvHolidayHotel.setText(activity.getString(R.string.holiday_hotel, hotelStayData.toString()));
        tvHolidayBreakfast.setText(activity.getString(R.string.hotel_food, mealPlanData.toString()));
    }

    /**
     * Builds a horizontal strip with one card per described itinerary day; tapping a card opens
     * the full itinerary at that day.
     */
    private void setHolidayItineraryData(final PackageData packageData) {
        if(!ListUtil.isEmpty(packageData.getItineraryDesc())){
            llHorizontalView.removeAllViews();
            llPackageItnerary.setVisibility(View.VISIBLE);
            // The heading receives the number of described days.
            tvPackageItnerary.setText(activity.getString(R.string.holiday_itinerary, packageData.getItineraryDesc().size()));

            for(int i=0; i< packageData.getItineraryDesc().size(); i++) {
                ItineraryDesc itineraryDesc = packageData.getItineraryDesc().get(i);
                View view = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.holiday_itinerary_item, null);
                TextView tvItineraryDay = (TextView)view.findViewById(R.id.tvItineraryDay);
                TextView tvItineraryTitle = (TextView)view.findViewById(R.id.tvItineraryTitle);
                RelativeLayout rlItineraryLayout = (RelativeLayout)view.findViewById(R.id.rlItineraryLayout);

                // Day labels are one-based, so the card at index 0 reads day 1.
                tvItineraryDay.setText(tvItineraryDay.getContext().getString(R.string.holiday_day, (i+1)));
                tvItineraryTitle.setText(itineraryDesc.getTitle());

                // The loop index changes on every pass and cannot be captured by the anonymous
                // listener, so it travels as the view's tag and is read back on click.
                rlItineraryLayout.setTag(i);
                rlItineraryLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        Intent intent = new Intent(activity, HolidayItineraryActivity.class);
                        // The whole package is passed as JSON together with the tapped index, so
                        // the itinerary screen can rebuild it and start at that day.
                        intent.putExtra("holiday_package_object", packageData.getJSON());
                        intent.putExtra("position", position);
                        activity.startActivity(intent);
                    }
                });
                llHorizontalView.addView(view);
            }
        }else{
            llPackageItnerary.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the hotel option list. The current package comes first and is pre-selected, followed
     * by one row per alternative from getSamePackages; each row shows its star category and price.
     */
    private void setSamePackageDateOption(PackageData packageData) {

        // With no alternatives the whole options section is hidden, so the current package gets no
        // option row of its own.
        if(!ListUtil.isEmpty(packageData.getSamePackages())) {
            llHolidayHotelMainLayout.setVisibility(View.VISIBLE);
            View view = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.holiday_same_package_layout, null);
            TextView tvUptoStar = (TextView)view.findViewById(R.id.tvUptoStar);
            tvUptoStar.setText(activity.getString(R.string.up_to, packageData.getStarCategoryName()));
            TextView tvPrice = (TextView)view.findViewById(R.id.tvPrice);
            String finalPrice = Util.formatPrice(packageData.getPriceDetails().getDiscountedTwinSharingPrice()+"", activity.getCurrencyObject(),
                    PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0));
            tvPrice.setText(finalPrice);
            RadioButton selectHotel = (RadioButton)view.findViewById(R.id.rbChangeHotel);
            // The tag is the package this row stands for; selectHotelOnClickListener reads it back
            // to re-render.
            selectHotel.setTag(packageData);
            // Only the first row starts checked; afterwards, setAllRadioButtonChecked in the click
            // listener keeps a single row selected across rows.
            selectHotel.setChecked(true);
            selectHotel.setOnClickListener(selectHotelOnClickListener);

            llHotelOptions.addView(view);

            for(SamePackage samePackage : packageData.getSamePackages()) {
                view = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.holiday_same_package_layout, null);
                tvUptoStar = (TextView)view.findViewById(R.id.tvUptoStar);
                tvUptoStar.setText(activity.getString(R.string.up_to, samePackage.getStarCategoryName()));
                tvPrice = (TextView)view.findViewById(R.id.tvPrice);
                finalPrice = Util.formatPrice(samePackage.getPriceDetails().getDiscountedTwinSharingPrice()+"", activity.getCurrencyObject(),
                        PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0));
                tvPrice.setText(finalPrice);
                selectHotel = (RadioButton)view.findViewById(R.id.rbChangeHotel);
                // Each alternative is wrapped in a new PackageData so the same render methods can
                // display it.
                PackageData data = new PackageData(samePackage);
                selectHotel.setTag(data);
                selectHotel.setOnClickListener(selectHotelOnClickListener);

                llHotelOptions.addView(view);
            }
        }else{
            llHolidayHotelMainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Changes only buttons that are currently checked, so calling it with false unchecks the
     * selected row and leaves the others as they are; rows without the radio button id are
     * skipped.
     */
    private void setAllRadioButtonChecked(boolean check){
        if(llHotelOptions == null)
            return;

        for(int i=0; i< llHotelOptions.getChildCount(); i++){
            View child = llHotelOptions.getChildAt(i);
            RadioButton rb = (RadioButton)child.findViewById(R.id.rbChangeHotel);
            if(rb!=null && rb.isChecked())
                rb.setChecked(check);
        }
    }

    /**
     * Adds the inclusions/exclusions link row, then the terms/cancellation row through
     * setTermAndCancellationPolicy.
     */
    private void setInclusionExclusion(final PackageData packageData){
        View view = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.holiday_more_inclusion, null);
        // Clearing here also removes the previous render's terms row, because
        // setTermAndCancellationPolicy appends to the same container without clearing; that call
        // must therefore stay after this line.
        llExtraInclusion.removeAllViews();
        boolean show = false;
        if(!ListUtil.isEmpty(packageData.getInclusions())){
            TextView tvInclusions = (TextView)view.findViewById(R.id.tvExtraInclusion);
            tvInclusions.setText(R.string.inclusions);
            tvInclusions.setVisibility(View.VISIBLE);
            // The list rides on the view as its tag, so one listener can open a dialog for
            // whichever list was attached.
            tvInclusions.setTag(packageData.getInclusions());
            tvInclusions.setOnClickListener(inclusionClickListener);
            show = true;

        }

        if(!ListUtil.isEmpty(packageData.getExclusions())){
            TextView tvExclusions = (TextView)view.findViewById(R.id.tvExclusion);
            tvExclusions.setText(R.string.exclusions);
            tvExclusions.setTag(packageData.getExclusions());
            tvExclusions.setOnClickListener(exclusionClickListener);
            show = true;
        }
        // The row is added only when at least one of the two lists has entries.
        if(show) {
            llExtraInclusion.addView(view);
        }

        setTermAndCancellationPolicy(packageData);
    }

    /**
     * Reuses the inclusion row layout: its first text slot becomes the terms link and its second
     * the cancellation policy link, each tagged with its list.
     */
    private void setTermAndCancellationPolicy(final PackageData packageData){
        View view = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.holiday_more_inclusion, null);
        boolean show = false;
        if(!ListUtil.isEmpty(packageData.getTerms())){
            TextView tvTerms = (TextView)view.findViewById(R.id.tvExtraInclusion);
            tvTerms.setText(R.string.holiday_terms);
            tvTerms.setVisibility(View.VISIBLE);
            tvTerms.setTag(packageData.getTerms());
            tvTerms.setOnClickListener(termClickListener);
            show = true;

        }

        if(!ListUtil.isEmpty(packageData.getCancellationPolicy())){
            TextView tvCancellationPolicy = (TextView)view.findViewById(R.id.tvExclusion);
            tvCancellationPolicy.setText(R.string.cancellation_policy);
            tvCancellationPolicy.setTag(packageData.getCancellationPolicy());
            tvCancellationPolicy.setOnClickListener(cancellationClickListener);
            show = true;
        }
        if(show) {
            llExtraInclusion.addView(view);
        }
    }

    /**
     * Builds one card per itinerary leg with hotel name, star row, optional description, review
     * summary and up to three photos.
     */
    private void setHotelDetails(PackageData packageData){

        if(!ListUtil.isEmpty(packageData.getItinerary())){
            llMainHotelDetails.setVisibility(View.VISIBLE);
            llHotelDetails.removeAllViews();
            for(Itinerary itinerary : packageData.getItinerary()) {

                View view = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.holiday_hotel_detail_layout, null);
                TextView tvHotelName = (TextView)view.findViewById(R.id.tvHotelName);
                tvHotelName.setText(itinerary.getHotelDetails().getName());
                // Passes the hotel's integer rating; setStarRating fills that many of the five
                // stars.
                setStarRating(itinerary.getHotelDetails().getStarRating(), view);

                if(!StringUtil.isNullOrEmpty(itinerary.getHotelDetails().getDescription())) {
                    view.findViewById(R.id.llOverview).setVisibility(View.VISIBLE);
                    TextView aboutHotelTextView = (TextView) view.findViewById(R.id.tvOverViewDesc);
                    TextView tvSeeMoreOverview = (TextView) view.findViewById(R.id.tvSeeMoreOverview);
                    aboutHotelTextView.setText(itinerary.getHotelDetails().getDescription());
                    // The see-more label carries the description view as its tag so
                    // toggleAboutHotelText knows which text to resize.
                    tvSeeMoreOverview.setTag(aboutHotelTextView);

                    // Descriptions longer than 600 characters start clipped to 8 lines with the
                    // toggle shown; shorter ones show in full with no toggle. A 601-character text
                    // is clipped; a 600-character one is not.
                    if(itinerary.getHotelDetails().getDescription().length() > 600) {
                        aboutHotelTextView.setMaxLines(8);
                        tvSeeMoreOverview.setVisibility(View.VISIBLE);
                    }else{
                        tvSeeMoreOverview.setVisibility(View.GONE);
                    }

                    tvSeeMoreOverview.setOnClickListener(toggleAboutHotelText);

                }

                HolidayTripAdvisorData tripAdvisorData = itinerary.getHotelDetails().getTripAdvisorData();
                if(tripAdvisorData != null) {

                    // The review count is set only together with a rating image; trip data without
                    // an image leaves both views as the layout defines them.
                    if(tripAdvisorData.getImage() != null) {
                        ImageView ivTripRating = (ImageView) view.findViewById(R.id.ivTripRating);
                        UIUtilities.setImageUsingGlide(tripAdvisorData.getImage(), ivTripRating);
                        TextView tvNoOfTripReviews = (TextView) view.findViewById(R.id.tvNoOfTripReviews);
                        tvNoOfTripReviews.setText(activity.getString(R.string.based_on_reviews, tripAdvisorData.getNumReviews()));
                    }
                }

                // At most the first three URLs are shown, and each one is loaded with "https:"
                // prepended to the stored value.
                List<String> imageUrl = itinerary.getHotelDetails().getImages();

                if(!ListUtil.isEmpty(imageUrl)) {
                    view.findViewById(R.id.llGallery).setVisibility(View.VISIBLE);
                    if (imageUrl.size() > 0) {
                        ImageView ivFirstImage = (ImageView) view.findViewById(R.id.firstImage);
                        ivFirstImage.setVisibility(View.VISIBLE);
                        UIUtilities.setImageUsingGlide("https:" + imageUrl.get(0), ivFirstImage);
                    }
                    if (imageUrl.size() > 1) {
                        ImageView secondImage = (ImageView) view.findViewById(R.id.secondImage);
                        secondImage.setVisibility(View.VISIBLE);
                        UIUtilities.setImageUsingGlide("https:" + imageUrl.get(1), secondImage);
                    }
                    if (imageUrl.size() > 2) {
                        ImageView thirdImage = (ImageView) view.findViewById(R.id.thirdImage);
                        thirdImage.setVisibility(View.VISIBLE);
                        UIUtilities.setImageUsingGlide("https:" + imageUrl.get(2), thirdImage);
                    }
                }
                llHotelDetails.addView(view);
            }

        }else{
            llMainHotelDetails.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the photo viewer on galleryPackageData's image list, serialized to JSON with Gson,
     * starting at the first photo rather than the one shown in the header.
     */
    View.OnClickListener openGalery = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, PhotoViewActivity.class);
            intent.putExtra("photo_array", new Gson().toJson(galleryPackageData.getImages()));
            intent.putExtra("position", 0);
            activity.startActivity(intent);
        }
    };

    /**
     * Starts the enquiry screen with the city as JSON and the package name, both read from the
     * activity's fields. The handler never reassigns activity.packageData, so choosing another
     * hotel option leaves this name unchanged.
     */
    View.OnClickListener sendHolidayEnquiry = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, HolidaySendEnqueryActivity.class);
            intent.putExtra("CITY_RESULT", activity.holidayCity.getJSON());
            intent.putExtra("package_name", activity.packageData.getPackageName());
            activity.startActivity(intent);
        }
    };

    /**
     * A click on a RadioButton has already checked it, so the sweep unchecks it too; checking it
     * again afterwards leaves exactly the tapped row selected before the screen is redrawn for the
     * package tagged on that button.
     */
    View.OnClickListener selectHotelOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setAllRadioButtonChecked(false);
            RadioButton rb = (RadioButton)v;
            rb.setChecked(true);
            PackageData data = (PackageData)v.getTag();
            samePackageUiRender(data);
        }
    };

    /**
     * Shows the tagged inclusion list in a cancelable dialog with one adapter row per entry; the
     * button closes it with no further action.
     */
    View.OnClickListener inclusionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List data = (List)v.getTag();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setCustomTitle(UIUtilities.setCustomDialogTitle(activity.getApplicationContext(), activity.getString(R.string.inclusions)));
            builder.setCancelable(true);
            PackageInclusionAdapter adapter = new PackageInclusionAdapter(activity.getApplicationContext(),
                    R.layout.package_inclusion_item, data);
            builder.setAdapter(adapter, null);
            builder.setPositiveButton(R.string.dialog_button_Cancel, null);
            UIUtilities.showDialogWithGreenDivider(activity, builder);
        }
    };

    /**
     * Same dialog as for inclusions, filled with the exclusion list tagged on the tapped view.
     */
    View.OnClickListener exclusionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List data = (List)v.getTag();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setCustomTitle(UIUtilities.setCustomDialogTitle(activity.getApplicationContext(), activity.getString(R.string.exclusions)));
            builder.setCancelable(true);
            PackageInclusionAdapter adapter = new PackageInclusionAdapter(activity.getApplicationContext(),
                    R.layout.package_inclusion_item, data);
            builder.setAdapter(adapter, null);
            builder.setPositiveButton(R.string.dialog_button_Cancel, null);
            UIUtilities.showDialogWithGreenDivider(activity, builder);
        }
    };

    /**
     * Same dialog, filled with the terms list tagged in setTermAndCancellationPolicy.
     */
    View.OnClickListener termClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List data = (List)v.getTag();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setCustomTitle(UIUtilities.setCustomDialogTitle(activity.getApplicationContext(), activity.getString(R.string.holiday_terms)));
            builder.setCancelable(true);
            PackageInclusionAdapter adapter = new PackageInclusionAdapter(activity.getApplicationContext(),
                    R.layout.package_inclusion_item, data);
            builder.setAdapter(adapter, null);
            builder.setPositiveButton(R.string.dialog_button_Cancel, null);
            UIUtilities.showDialogWithGreenDivider(activity, builder);
        }
    };

    /**
     * Same dialog, filled with the cancellation policy list tagged in
     * setTermAndCancellationPolicy.
     */
    View.OnClickListener cancellationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List data = (List)v.getTag();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setCustomTitle(UIUtilities.setCustomDialogTitle(activity.getApplicationContext(), activity.getString(R.string.cancellation_policy)));
            builder.setCancelable(true);
            PackageInclusionAdapter adapter = new PackageInclusionAdapter(activity.getApplicationContext(),
                    R.layout.package_inclusion_item, data);
            builder.setAdapter(adapter, null);
            builder.setPositiveButton(R.string.dialog_button_Cancel, null);
            UIUtilities.showDialogWithGreenDivider(activity, builder);
        }
    };

    /**
     * Decides the direction by comparing the label with the see-less string, so any other label,
     * including the layout's initial one, expands on tap. Expanding allows up to 500 lines;
     * collapsing sets 10 lines.
     */
    View.OnClickListener toggleAboutHotelText = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TextView aboutHotelTextView = (TextView) view.getTag();
            final TextView tvseeMore = (TextView) view;

            if (activity.getResources().getString(R.string.see_less).contentEquals(tvseeMore.getText())) {
                tvseeMore.setText(activity.getResources().getString(R.string.see_more));
                aboutHotelTextView.setMaxLines(10);
            } else {
                tvseeMore.setText(activity.getResources().getString(R.string.see_less));
                aboutHotelTextView.setMaxLines(500);
            }
        }
    };

    /**
     * Redraws, for the chosen option, every section that initialize renders except the hotel
     * option list, in the same order, so the radio selection just made stays on screen.
     */
    private void samePackageUiRender(PackageData packageData){
        setMainImage(packageData);
        initPackageInclusions(packageData);
        setTravelDates(packageData);
        setContactUsLayout(packageData);
        setHolidayHotel(packageData);
        setHolidayItineraryData(packageData);
        setInclusionExclusion(packageData);
        setHotelDetails(packageData);
    }

    /**
     * Walks star positions 1 to 5, filling a position when the rating reaches it and showing it
     * empty otherwise. A rating of 3 fills positions 1 to 3 and leaves 4 and 5 empty; 0 or below
     * leaves all five empty, and 5 or more fills all five.
     */
    private void setStarRating(int hotelRating, View view) {

        for (int ratingCount = 1; ratingCount <= 5; ratingCount++) {

            // A non-negative variance means this position lies within the rating.
            int variance = hotelRating - ratingCount;

            if (variance >= 0) {
                switch (ratingCount) {
                    case 1:
                        ((IconTextView) view.findViewById(R.id.itvStar1)).setIconText(R.string.icon_rate);
                        break;
                    case 2:
                        ((IconTextView) view.findViewById(R.id.itvStar2)).setIconText(R.string.icon_rate);
                        break;
                    case 3:
                        ((IconTextView) view.findViewById(R.id.itvStar3)).setIconText(R.string.icon_rate);
                        break;
                    case 4:
                        ((IconTextView) view.findViewById(R.id.itvStar4)).setIconText(R.string.icon_rate);
                        break;
                    case 5:
                        ((IconTextView) view.findViewById(R.id.itvStar5)).setIconText(R.string.icon_rate);
                        break;
                }
            } else {

                switch (ratingCount) {
                    case 1:
                        ((IconTextView) view.findViewById(R.id.itvStar1)).setIconText(R.string.icon_empty_star);
                        break;
                    case 2:
                        ((IconTextView) view.findViewById(R.id.itvStar2)).setIconText(R.string.icon_empty_star);;
                        break;
                    case 3:
                        ((IconTextView) view.findViewById(R.id.itvStar3)).setIconText(R.string.icon_empty_star);;
                        break;
                    case 4:
                        ((IconTextView) view.findViewById(R.id.itvStar4)).setIconText(R.string.icon_empty_star);;
                        break;
                    case 5:
                        ((IconTextView) view.findViewById(R.id.itvStar5)).setIconText(R.string.icon_empty_star);;
                        break;
                }
            }

        }
    }
}
