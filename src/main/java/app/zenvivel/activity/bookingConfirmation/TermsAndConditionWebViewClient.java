/*
 * A web view client for the terms page that hides the pbWebView progress bar, looked up in the
 * view given to the constructor. The bar is hidden when loading finishes, fails or hits an SSL
 * error, and each handler then defers to ViaWebViewClient.
 */
package app.zenvivel.activity.bookingConfirmation;

import android.app.Activity;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.via.library.R;
import app.zenvivel.util.ViaWebViewClient;

public class TermsAndConditionWebViewClient extends ViaWebViewClient {
	private ProgressBar pb;
	public TermsAndConditionWebViewClient(Activity activity, View v) {
		super(activity);
		pb = (ProgressBar)v.findViewById(R.id.pbWebView);
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		pb.setVisibility(View.GONE);
		super.onPageFinished(view, url);
		// After every finished page, runs a script that hides the first element with class
		// bottomNavLinks.
		view.loadUrl("javascript:var x=(document.getElementsByClassName('bottomNavLinks')[0].style.display='none');");
	}
	@Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		pb.setVisibility(View.GONE);
    	super.onReceivedError(view, errorCode, description, failingUrl);
    }
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		pb.setVisibility(View.GONE);
		super.onReceivedSslError(view, handler, error);
	}
}
