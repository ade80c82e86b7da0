/*
 * Drives the hosting activity's loading indicators from WebView page events and turns load
 * failures into a closing alert. Navigation overrides and page starts make the linear bar
 * indeterminate and can open the activity's progress dialog. Page finish, SSL errors and load
 * errors return the bar to determinate and stop the dialog. A finished page whose title does not
 * match, or any load error, hides the WebView and shows an alert whose OK closes the activity.
 */
package app.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.via.library.R;
import app.zenvivel.util.CloseActivityOnClickListner;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.util.ViaWebViewClient;

public class DesktopWebViewClient extends ViaWebViewClient {

    /**
     * Set only by the two-argument constructor; every override below reads it.
     */
    private DesktopWebViewActivity activity;
    /**
     * true when the activity's linear bar starts hidden, so progress is shown with the transparent
     * dialog instead.
     */
    private boolean showTransparentDialog = false;

    public DesktopWebViewClient(Context context) {
        super(context);
    }

    public DesktopWebViewClient(DesktopWebViewActivity activity, boolean showTransparentDialog) {
        super(activity);
        this.activity = activity;
        this.showTransparentDialog = showTransparentDialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        ((ProgressBar) activity.findViewById(R.id.pbLinearProgressBar)).setIndeterminate(true);
        startProgressDialog();
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ((ProgressBar) activity.findViewById(R.id.pbLinearProgressBar)).setIndeterminate(true);
        startProgressDialog();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ((ProgressBar) activity.findViewById(R.id.pbLinearProgressBar)).setIndeterminate(false);
        activity.stopProgressDialog();

        // Pages meant for the app carry this title; anything else is treated as a failed load
        if (!"mobileapp".equals(view.getTitle())) {
            // Exact, case-sensitive match; a null title also fails because equals is called on the
            // literal.
            activity.webView.setVisibility(View.GONE);
            UIUtilities.showConfirmationAlert(activity, R.string.error, R.string.internet_not_working, R.string.dialog_button_Ok, new CloseActivityOnClickListner(activity));
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        ((ProgressBar) activity.findViewById(R.id.pbLinearProgressBar)).setIndeterminate(false);
        activity.stopProgressDialog();
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ((ProgressBar) activity.findViewById(R.id.pbLinearProgressBar)).setIndeterminate(false);
        activity.stopProgressDialog();
        activity.webView.setVisibility(View.GONE);

        // Picks the message by connectivity: a working connection means the server failed,
        // otherwise the network is reported as down.
        if (activity.mNetworkManager.isInternetWorking()) {
            UIUtilities.showConfirmationAlert(activity, R.string.error, R.string.server_error_message,
                    R.string.dialog_button_Ok, new CloseActivityOnClickListner(activity));
        } else {
            UIUtilities.showConfirmationAlert(activity, R.string.error, R.string.internet_not_working, R.string.dialog_button_Ok,
                    new CloseActivityOnClickListner(activity));
        }

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * No-op unless showTransparentDialog is set, so flows that show the linear bar never get the
     * dialog.
     */
    public void startProgressDialog() {
        if (!showTransparentDialog)
            return;
        activity.startProgressDialog(true);
    }
}
