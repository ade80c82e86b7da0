/*
 * Drives the web-based package detail screen for a HolidaysPackageDetailActivity. It binds the
 * views, shows a main image and a strip of thumbnails, loads the activity's URL into the WebView,
 * and wires the more-options and continue buttons. selectedPackageData starts as the package
 * passed in and is replaced when the user picks an alternative in the options dialog, which also
 * reloads the WebView for that package. Booking, enquiry and room-detail actions read the current
 * selection, while the images and the options list always come from activity.packageData.
 */
package app.holiday.activity.holidaypackageDatials;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.HttpLinks;
import app.common.eventtracker.TrackHolidaySourceType;
import app.common.response.GKeyValueDatabase;
import app.holiday.ContactUsItem;
import app.holiday.activity.holidaypassengerdetails.HolidayContactUsAdapter;
import app.holiday.activity.holidaypassengerdetails.HolidayRoomDetailActivity;
import app.holiday.activity.holidaysendenquery.HolidaySendEnqueryActivity;
import app.holiday.holidaypackagedetail.response.PackageData;
import app.holiday.holidaypackagedetail.response.SamePackage;
import app.hotel.activity.hoteldetail.PhotoViewActivity;
import app.util.Constants;
import app.util.ListUtil;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.pelvevan.uapi.v3.hotels.search.response.ExtraImage;

import java.util.ArrayList;
import java.util.List;

public class HolidaysPackageDetailHandler {
    private HolidaysPackageDetailActivity activity;
    public WebView webView;
    HorizontalScrollView hsHolidaysImages;
    ImageView holidaysMainImage;
    LinearLayout holidaysImages;
    TextView tvChatIcon;
    TextView tvHolidayMoreOption;
    /**
     * Current selection; booking and enquiry intents take their id, name and price from here.
     */
    private PackageData selectedPackageData;
    View vShare;

    public HolidaysPackageDetailHandler(HolidaysPackageDetailActivity activity, PackageData selectedPackageData) {
        this.activity = activity;
        // Views must be bound before initializeUIElement, which uses every view field.
        bindViews();
        this.selectedPackageData = selectedPackageData;
        initializeUIElement();
    }

    private void bindViews() {
        webView = (WebView) activity.findViewById(R.id.wvHolidaysDetail);
        hsHolidaysImages = (HorizontalScrollView) activity.findViewById(R.id.hsHolidaysImages);
        holidaysMainImage = (ImageView) activity.findViewById(R.id.ivHolidaysMainImage);
        holidaysImages = (LinearLayout) activity.findViewById(R.id.llHolidaysImages);
        tvChatIcon = (TextView) activity.findViewById(R.id.tvChatIcon);
        tvHolidayMoreOption = (TextView) activity.findViewById(R.id.tvHolidayMoreOption);
        vShare = activity.findViewById(R.id.vShare);
    }

    private void initializeUIElement() {
        // The more-options button and the share view are shown only when the package has
        // alternatives.
        if (ListUtil.isEmpty(activity.packageData.getSamePackages())) {
            tvHolidayMoreOption.setVisibility(View.GONE);
            vShare.setVisibility(View.GONE);
        }
        else {
            tvHolidayMoreOption.setVisibility(View.VISIBLE);
            vShare.setVisibility(View.VISIBLE);
            tvHolidayMoreOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHolidayOptionDialog();
                }
            });
        }
        tvChatIcon.setText(activity.getString(R.string.continue_text));
        tvChatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookHoliday();
            }
        });
        if (!ListUtil.isEmpty(activity.packageData.getImages()))
            UIUtilities.setImageUsingGlide(activity.packageData.getImages().get(0), holidaysMainImage);
        initializeHolidaysImages();
        setWebViewSettings();
    }

    private void bookHoliday() {
        // Bookable packages get the two-choice contact dialog; the others go straight to the
        // enquiry screen.
        if (selectedPackageData.getIsBookable()) {
            contactUsDetail();
        }
        else    sendHolidayEnquiry();
    }

    private void sendHolidayEnquiry() {
        Intent intent = new Intent(activity, HolidaySendEnqueryActivity.class);
        // The city is forwarded as the unparsed JSON string taken from the intent.
        intent.putExtra("CITY_RESULT", activity.cityJson);
        // Price, name and id come from the current selection.
        if (selectedPackageData != null && selectedPackageData.getPriceDetails() != null)
            intent.putExtra("package_price", selectedPackageData.getPriceDetails().getTotalPackagePrice());
        // The price extra is skipped when price details are missing, while name and id are always
        // put.
        intent.putExtra(Constants.PACKAGE_NAME, selectedPackageData.getPackageName());
        intent.putExtra(Constants.PACKAGE_ID, selectedPackageData.getPackageId());
        activity.startActivity(intent);
    }

    private void openHolidayOptionDialog() {
        if (ListUtil.isEmpty(activity.packageData.getSamePackages())) {
            return;
        }
        // The original package goes first, so dialog index 0 is the original and index k is
        // samePackages[k - 1].
        List<PackageData> packageStrings = new ArrayList<>();
        packageStrings.add(activity.packageData);
        for (SamePackage samePackage: activity.packageData.getSamePackages()){
            packageStrings.add(new PackageData(samePackage));
        }
        final HolidayMoreOptionAdapter adapter = new HolidayMoreOptionAdapter(R.layout.holiday_more_package_option_item, packageStrings, activity);
        AlertDialog.Builder moreOptionAlert = new AlertDialog.Builder(activity).setCustomTitle(UIUtilities.setCustomDialogTitle(activity, activity.getString(R.string.hotel_options)));
        moreOptionAlert.setCancelable(true);
        moreOptionAlert.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Only the selection and the web page change; the header image and thumbnails
                // still show the original package.
                selectedPackageData = adapter.getItem(which);
                loadWebView(selectedPackageData);
            }
        });
        moreOptionAlert.setNegativeButton(activity.getString(R.string.dialog_button_Cancel), null);
        UIUtilities.showDialogWithGreenDivider(activity, moreOptionAlert);
    }

    private void loadWebView( PackageData packageData) {
        // The page URL is built from a stored prefix and the package id. B2B builds also add the
        // login email and version code, while other builds append Constants.APP_VERSION and the
        // version code.
        String packageUrl = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.HOLIDAY_DETAIL_PAGE_URL_PREFIX);
        if(UIUtilities.isB2BApp(activity.getApplicationContext())){
            webView.loadUrl(HttpLinks.getHolidayWebUrlForB2B(packageUrl, packageData.getPackageId(), UIUtilities.getLoginEmail(activity.getApplicationContext()), UIUtilities.getVersionCode(activity)));
        }else {
            webView.loadUrl(HttpLinks.getHolidayWebUrl(packageUrl, packageData.getPackageId())+ Constants.APP_VERSION + UIUtilities.getVersionCode(activity));
        }
    }

    private void setWebViewSettings() {
        HolidaysPackageDetailWebViewClient webViewClient = new HolidaysPackageDetailWebViewClient(activity, true);
        UIUtilities.setCommonWebViewSettings(webView, webViewClient);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        // The first page load uses the URL from the intent; later loads are built by loadWebView.
        webView.loadUrl(activity.url);
    }

    private void initializeHolidaysImages() {
        // Any exception while building the strip is caught and ignored, so the strip can end up
        // partly filled.
        try {
            if (!ListUtil.isEmpty(activity.packageData.getImages())) {
                hsHolidaysImages.setVisibility(View.VISIBLE);
                holidaysImages.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (int i = 0; i < activity.packageData.getImages().size(); i++) {
                    View itemview = inflater.inflate(R.layout.hotel_more_images, null);
                    ImageView imageView = (ImageView) itemview.findViewById(R.id.ivHotelMoreImage);
                    UIUtilities.setImageUsingGlide(activity.packageData.getImages().get(i), imageView);
                    // The index is stored as a tag so the click handler can open the gallery at
                    // the tapped image; a missing tag falls back to 0.
                    itemview.setTag(i);
                    itemview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Integer position = (Integer) v.getTag();
                            if (position == null) {
                                position = 0;
                            }
                            openGaleryActivity(position);
                        }
                    });
                    holidaysImages.addView(itemview);
                    // The break comes after the add, so at most 11 thumbnails (i = 0..10) are
                    // shown even when there are more images.
                    if (i > 9) {
                        break;
                    }
                }
            }
            else    hsHolidaysImages.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    public void contactUsDetail()
    {
        // The list order sets the dialog positions: 0 is the enquiry and 1 is Book Now, matching
        // the branch in sendHolidayEnquiry(item, position).
        ArrayList<ContactUsItem> list=new ArrayList<ContactUsItem>();
        list.add(new ContactUsItem(activity.getString(R.string.send_enquiry),activity.getString(R.string.we_will_get_back_soon),activity.getString(R.string.icon_mail)));
        list.add(new ContactUsItem(activity.getString(R.string.book_now),activity.getString(R.string.amazing_discount_available),activity.getString(R.string.icon_holidays)));
        final HolidayContactUsAdapter adapter=new HolidayContactUsAdapter(activity,R.layout.holiday_contact_detail_item,list);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setCustomTitle(UIUtilities.setCustomDialogTitle(activity, activity.getString(R.string.interested_package)));
        dialog.setCancelable(true);
        dialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                sendHolidayEnquiry(adapter.getItem(which),which);
            }
        });
        UIUtilities.showDialogWithGreenDivider(activity, dialog);
    }

    private void openGaleryActivity(int position) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        List<ExtraImage> extraImages = new ArrayList<ExtraImage>();
        // The gallery gets every image, including those not in the strip; the position matches
        // because both follow getImages() order.
        for (String image : (activity.packageData.getImages())) {
            extraImages.add(new ExtraImage("", image));
        }
        intent.putExtra("photo_array", new Gson().toJson(extraImages));
        intent.putExtra("position", position);
        intent.putExtra("imageBaseURL", "");
        activity.startActivity(intent);
    }
    private void sendHolidayEnquiry(ContactUsItem item, int position) {
        TrackHolidaySourceType holidaySourceType;
        // Any position other than 0 is treated as Book Now. The tracking event fires after the
        // next screen is started.
        if (position==0){
            holidaySourceType=new TrackHolidaySourceType("Enquiry");
            sendHolidayEnquiry();
        }
        else {
            holidaySourceType = new TrackHolidaySourceType("Book Now");
            startHolidayRoomDetailActivity();
        }
        TrackingEventHandler.trackEvent(activity,holidaySourceType.getEvent_primary_tracker(),holidaySourceType.getEventMap());
    }

    private void startHolidayRoomDetailActivity() {
        Intent intent = new Intent(activity, HolidayRoomDetailActivity.class);
        // The room detail screen receives only the current selection's id and name.
        intent.putExtra(Constants.PACKAGE_ID, selectedPackageData.getPackageId());
        intent.putExtra(Constants.PACKAGE_NAME, selectedPackageData.getPackageName());
        activity.startActivity(intent);
    }
}
