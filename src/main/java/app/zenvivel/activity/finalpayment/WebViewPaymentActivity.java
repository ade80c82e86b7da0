/*
 * Loads the payment gateway in a WebView and watches it for the return to the app. The gateway
 * address is the payment link or, failing that, the "action1" attribute. The other attributes are
 * posted as a form when there are any; otherwise the page is simply loaded. The WebViewClient
 * checks the start of every page: a page on the app's server marks the end of payment and opens
 * the product flow's status screen, once. When the payment details or the address are missing, a
 * snackbar reports failure and nothing loads. Back asks for confirmation before closing.
 */
package app.zenvivel.activity.finalpayment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.common.HttpLinks;
import app.common.payment.BookingPaymentResponse;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;
import app.zenvivel.activity.finalbooking.FinalBookingStatusActivity;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.util.UIUtilities;

import java.util.Map;

/**
 * Payment gateway page. The "paymentLink" extra holds the gateway address under "action1" and
 * any form fields the gateway expects, which are posted to it. When the gateway sends the user
 * back to the app's own server, the payment is over and the product's booking status screen
 * opens for the booking in "bookingRequestId".
 */
public class WebViewPaymentActivity extends ViaBaseDefaultActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private String bookingRequestId;
    /**
     * Decides which status screen opens when payment ends.
     */
    private EnumFactory.PRODUCT_FLOW productFlow;
    /**
     * Guards openBookingStatus, since several pages on the server, such as redirects, can each
     * fire onPageStarted.
     */
    private boolean isStatusOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_web_view);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.payment);
        webView = (WebView) findViewById(R.id.wvPayment);
        progressBar = (ProgressBar) findViewById(R.id.pbWebView);
        // Runs after the views are found, because it configures and loads webView.
        initializeDataFromIntent();
    }

    @Override
    public void initializeDataFromIntent() {
        bookingRequestId = getIntent().getStringExtra("bookingRequestId");
        productFlow = EnumFactory.getEnumParse(getIntent().getStringExtra("product_flow"), EnumFactory.PRODUCT_FLOW.class,
                EnumFactory.PRODUCT_FLOW.AIRORDER);
        // A null result stops the flow with a failure message.
        BookingPaymentResponse paymentResponse = Util.parseGson(BookingPaymentResponse.class, getIntent().getStringExtra("paymentLink"));
        if (paymentResponse == null) {
            UIUtilities.showSnackBar(this, getString(R.string.payment_failed));
            return;
        }
        // The payment link wins; "action1" is used only when the link is empty.
        String url = paymentResponse.getPaymentLink();
        if (StringUtil.isNullOrEmpty(url) && paymentResponse.getAttributesMap() != null) {
            url = paymentResponse.getAttributesMap().get("action1");
        }
        if (StringUtil.isNullOrEmpty(url)) {
            UIUtilities.showSnackBar(this, getString(R.string.payment_failed));
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The client is set before loading, so the very first page start is already watched.
        webView.setWebViewClient(paymentClient);
        String postData = getPostData(paymentResponse.getAttributesMap());
        // No form fields means a plain load; otherwise the fields go as a POST body to the same
        // address.
        if (postData.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.postUrl(url, postData.getBytes());
        }
    }

    /**
     * Every map entry except the gateway address, form-encoded ("a=1&b=2").
     */
    private String getPostData(Map<String, String> map) {
        // Entries come in the map's own iteration order, and entries with null values are dropped.
        StringBuilder sb = new StringBuilder();
        if (map == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // For {action1: address, a: "1 2", b: null} the result is "a=1%202", since Uri.encode
            // turns a space into %20.
            if ("action1".equals(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
        return sb.toString();
    }

    private final WebViewClient paymentClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            // A prefix match: any address that starts with the server address ends the payment.
            if (url != null && url.startsWith(HttpLinks.SERVER_IP)) {
                openBookingStatus();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The bar is hidden again whenever a page finishes loading.
            progressBar.setVisibility(View.GONE);
        }
    };

    /**
     * Opens the product's status screen once and closes the gateway page.
     */
    private void openBookingStatus() {
        // Only the first match opens a screen; later page starts on the server do nothing.
        if (isStatusOpened) {
            return;
        }
        isStatusOpened = true;
        // flows without a status screen of their own (international flights) use the flight's
        Class<? extends Activity> statusScreen = BookingPaymentOptionActivity.getFinalBookingStatusScreen(productFlow);
        // A flow with no screen of its own falls back to FinalBookingStatusActivity.
        Intent intent = new Intent(this, statusScreen == null ? FinalBookingStatusActivity.class : statusScreen);
        intent.putExtra("bookingRequestId", bookingRequestId);
        startActivity(intent);
        // The gateway page is closed so that back from the status screen does not return to it.
        finish();
    }

    /**
     * Leaving the gateway asks first, since the payment may be under way.
     */
    @Override
    public void onBackPressed() {
        // Only the yes button closes the page; the no button has no listener, so the dialog just
        // closes and the payment page stays.
        UIUtilities.showConfirmationAlert(this, getString(R.string.cancel_payment), getString(R.string.cancel_payment_message),
                getString(R.string.yes_message), getString(R.string.no_message), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, null, true);
    }
}
