/*
 * WebView client for the package detail screen that ties page loading to the activity's progress
 * dialog. Navigation and page start show the dialog, but only when showTransparentDialog is true;
 * page finish and SSL errors hide it. A load error hides the dialog and shows an alert whose OK
 * button closes the activity, with a server-error message when the network manager reports a
 * working connection and a no-internet message otherwise. Each override does its own work first
 * and then delegates to ViaWebViewClient.
 */
package app.holiday.activity.holidaypackageDatials;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import app.via.library.R;
import app.zenvivel.util.CloseActivityOnClickListner;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.util.ViaWebViewClient;

public class HolidaysPackageDetailWebViewClient extends ViaWebViewClient {
    private HolidaysPackageDetailActivity activity;
    private boolean showTransparentDialog;

    public HolidaysPackageDetailWebViewClient(HolidaysPackageDetailActivity activity, boolean showTransparentDialog) {
        super(activity);
        this.activity = activity;
        this.showTransparentDialog = showTransparentDialog;
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The dialog is shown on every navigation request, before the base class decides how to
        // handle the URL.
        startProgressDialog();
        return super.shouldOverrideUrlLoading(webView, url);
    }

    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        startProgressDialog();
        super.onPageStarted(webView, url, bitmap);
    }

    public void onPageFinished(WebView webView, String url) {
        // Hiding is unconditional, so it also runs when the flag kept the dialog from being shown.
        this.activity.stopProgressDialog();
        super.onPageFinished(webView, url);
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        this.activity.stopProgressDialog();
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.activity.stopProgressDialog();
        // A working connection means the failure is blamed on the server; otherwise the
        // no-internet message is shown.
        if (this.activity.mNetworkManager.isInternetWorking()) {
            UIUtilities.showConfirmationAlert(this.activity, R.string.error, R.string.server_error_message, R.string.dialog_button_Ok, new CloseActivityOnClickListner(this.activity));
        } else {
            UIUtilities.showConfirmationAlert(this.activity, R.string.error, R.string.internet_not_working, R.string.dialog_button_Ok, new CloseActivityOnClickListner(this.activity));
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    public void startProgressDialog() {
        // With the flag false, the dialog is never shown by this client.
        if (!this.showTransparentDialog) {
            return;
        }
        this.activity.startProgressDialog(true);
    }
}
