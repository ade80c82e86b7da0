/*
 * Shows a web page inside the app, loading the URL from the "web_url" extra in one of two modes
 * picked by the "product_flow" extra. onCreate binds the views, then reads the extras into fields,
 * then builds the UI; the UI step branches on productFlow, so it must run after the data step. In
 * the holidays flow the bottom button becomes a continue action. It opens a contact dialog for
 * bookable packages and goes straight to the enquiry screen otherwise. Other flows hide the action
 * bar, show a linear progress bar and turn the button into chat. Back press stops loading and can
 * schedule the WebView's destruction.
 */
package app.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.common.response.GKeyValueDatabase;
import app.holiday.ContactUsItem;
import app.holiday.HolidayCity;
import app.holiday.activity.holidaypassengerdetails.HolidayContactUsAdapter;
import app.holiday.activity.holidaypassengerdetails.HolidayRoomDetailActivity;
import app.holiday.activity.holidaysendenquery.HolidaySendEnqueryActivity;
import app.holiday.holidaypackagedetail.response.PackageData;
import app.util.Constants;
import app.util.EnumFactory;
import app.util.FPair;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;

import java.util.ArrayList;

public class DesktopWebViewActivity extends BaseDefaultActivity {
    /**
     * Public because DesktopWebViewClient reads it directly to hide the page on failure.
     */
    public WebView webView;
    ProgressBar linearProgressBar;
    TextView tvShareIcon, tvChatIcon, tvHolidayMoreOption;
    View vShare;
    /**
     * Stays null when the intent has no extras, so both flow checks fail and the non-holiday
     * branch runs.
     */
    private EnumFactory.PRODUCT_FLOW productFlow;
    private String packageName;
    private String packageId;
    private PackageData packageData;
    /**
     * Starts as the same object as packageData; the booking methods read only this field.
     */
    private PackageData selectedPackageData;
    private String cityJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        bindViews();
        // Views must be bound first because both later steps touch them, and data must be loaded
        // before the UI step reads productFlow.
        initializeData();
        initializeUIElement();
    }

    private void bindViews() {
        webView = findViewById(R.id.webView);
        linearProgressBar = findViewById(R.id.pbLinearProgressBar);
        tvShareIcon = findViewById(R.id.tvShareIcon);
        tvChatIcon = findViewById(R.id.tvChatIcon);
        vShare = findViewById(R.id.vShare);
        tvHolidayMoreOption = findViewById(R.id.tvHolidayMoreOption);
    }

    private void initializeUIElement() {
        if (productFlow == EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW) {
            UIUtilities.setToolBar(this);
            UIUtilities.setActionBarTitle(this, packageName);
            // Hiding the linear bar here also decides the client's mode: setWebViewSettings passes
            // true for showTransparentDialog when this bar is GONE.
            linearProgressBar.setVisibility(View.GONE);
            tvChatIcon.setText(getString(R.string.continue_text));
            tvShareIcon.setVisibility(View.GONE);
            tvChatIcon.setBackgroundColor(getResources().getColor(R.color.new_via_red));
            tvChatIcon.setTextColor(getResources().getColor(R.color.white));
            tvChatIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bookHoliday();
                }
            });
        } else {
            vShare.setVisibility(View.VISIBLE);
            UIUtilities.hideActionBar(this);
            linearProgressBar.setVisibility(View.VISIBLE);
            tvChatIcon.setText(getString(R.string.chat));
            tvChatIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtilities.chatWithUs(DesktopWebViewActivity.this, getResources().getString(R.string.send_enquiry), "",
                            new FPair<>(EnumFactory.HELPSHIFT_KEYS.PRODUCT, EnumFactory.PRODUCT_FLOW.OTHER.name()));
                }
            });
        }

        // Must come after the visibility calls above, since it reads the progress bar's
        // visibility.
        setWebViewSettings();
        tvShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares whatever URL the WebView holds at click time, which may differ from the
                // launch URL after navigation.
                UIUtilities.shareUS(DesktopWebViewActivity.this, getResources().getString(R.string.shared_link), webView.getUrl());
            }
        });


    }

    private void initializeData() {
        Bundle mExtras = getIntent().getExtras();
        if (mExtras == null) return;
        productFlow = EnumFactory.getEnumParse(getIntent().getExtras().getString("product_flow"), EnumFactory.PRODUCT_FLOW.class, EnumFactory.PRODUCT_FLOW.AIRORDER);
        // The flag arrives as a string; parseBoolean is true only for "true" in any case, so a
        // missing or other value falls back to the CITY_RESULT JSON.
        if (Boolean.parseBoolean(mExtras.getString("deeplink"))) {
            // For deep links the city is built from the source-name parameter alone and serialised
            // to the same JSON form that CITY_RESULT carries.
            cityJson = new HolidayCity(mExtras.getString(EnumFactory.DEEPLINK_PARAMS.SOURCE_NAME.value), "", "", true).getJSON();
        } else {
            cityJson = mExtras.getString("CITY_RESULT");
        }
        packageName = mExtras.getString(Constants.PACKAGE_NAME);
        packageId = mExtras.getString(Constants.PACKAGE_ID);
        String pkgDataStr = mExtras.getString("holiday_package_object");
        packageData = new Gson().fromJson(pkgDataStr, PackageData.class);
        selectedPackageData = packageData;

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The share item is made visible only in the holidays flow; other flows keep whatever
        // visibility the menu built by super gives it.
        if (productFlow == EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW) {
            menu.findItem(R.id.action_share).setVisible(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        if (item.getItemId() == R.id.action_share) {
            // Shares the current page URL, with packageName passed as the title text.
            String url = webView.getUrl();
            UIUtilities.showShareDialog(this, url, packageName, packageName, "");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setWebViewSettings() {

        // true when the linear bar is GONE (holidays flow): the client then opens the activity's
        // progress dialog on each load, while otherwise only the linear bar signals progress.
        DesktopWebViewClient webViewClient = new DesktopWebViewClient(this, linearProgressBar.getVisibility() == View.GONE);

        UIUtilities.setCommonWebViewSettings(webView, webViewClient);

        webView.getSettings().setUseWideViewPort(true);
        webView.setInitialScale(100);

        if (productFlow == EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW) {
            webView.getSettings().setDisplayZoomControls(false);
        }
        // getUrl may call finish(), but that only schedules the close, so loadUrl still runs with
        // the returned value.
        webView.loadUrl(getUrl());

    }

    private String getUrl() {
        String url = (String) getIntent().getExtras().get("web_url");
        if (StringUtil.isNullOrEmpty(url)) finish();
        return url;
    }

    private void bookHoliday() {
        // Bookable packages get the two-option contact dialog, and non-bookable ones go straight
        // to the enquiry screen.
        if (selectedPackageData.getIsBookable())
            contactUsDetail();
        else
            sendHolidayEnquiry();

    }

    private void sendHolidayEnquiry() {
        Intent intent = new Intent(this, HolidaySendEnqueryActivity.class);
        // Forwards the city JSON under the same key it was read from, so the enquiry screen gets
        // either the passed-in value or the one built from a deep link.
        intent.putExtra("CITY_RESULT", cityJson);
        intent.putExtra(Constants.PACKAGE_NAME, selectedPackageData.getPackageName());
        intent.putExtra(Constants.PACKAGE_ID, selectedPackageData.getPackageId());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Stops loading, optionally schedules destruction, sets RESULT_OK, then finishes.
        super.onBackPressed();
        webView.stopLoading();
        webViewDestory();
        setResult(RESULT_OK);
        finish();
    }

    private void webViewDestory() {
        // Destruction happens only when this stored key is enabled. It runs 5000 ms later on the
        // main thread, and any exception from destroy() is swallowed.
        if (KeyValueDatabase.isEnabled(this, GKeyValueDatabase.KEY.WEBVIEW_DESTROY)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        webView.destroy();
                    } catch (Exception e) {
                    }
                }
            }, 5000);
        }
    }

    /**
     * The list order is relied on: index 0 is Send enquiry and index 1 is Book, matching the
     * switch in sendHolidayEnquiry(item, which).
     */
    public void contactUsDetail() {
        ArrayList<ContactUsItem> contactUsItems = new ArrayList<>();
        contactUsItems.add(new ContactUsItem(getString(R.string.send_enquiry), getString(R.string.we_will_get_back_soon), getString(R.string.icon_mail)));
        contactUsItems.add(new ContactUsItem(getString(R.string.book), getString(R.string.amazing_discount_available), getString(R.string.icon_holidays)));
        HolidayContactUsAdapter adapter = new HolidayContactUsAdapter(this, R.layout.holiday_contact_detail_item, contactUsItems);


        final AlertDialog.Builder builder = new AlertDialog.Builder(this).
                setCustomTitle(UIUtilities.setCustomDialogTitle(this, getString(R.string.contact_us)));
        builder.setCancelable(true);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendHolidayEnquiry((ContactUsItem) adapter.getItem(which), which);
            }

        });

        UIUtilities.showDialogWithGreenDivider(DesktopWebViewActivity.this, builder);


    }

    private void sendHolidayEnquiry(ContactUsItem item, int whichAction) {
        // Chooses by position only: 0 opens the enquiry screen, and any other index (here 1, Book)
        // opens room details.
        switch (whichAction) {
            case 0: {
                sendHolidayEnquiry();
                break;
            }
            default: {
                startHolidayRoomDetailActivity();
            }
        }
    }

    private void startHolidayRoomDetailActivity() {
        Intent intent = new Intent(this, HolidayRoomDetailActivity.class);
        // Only the package id is passed on, without the city JSON that the enquiry path sends.
        intent.putExtra(Constants.PACKAGE_ID, selectedPackageData.getPackageId());
        startActivity(intent);

    }


}
