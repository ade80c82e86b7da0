/*
 * Shows the terms or policy page for a booking flow when the user lifts a finger on a TextView
 * that uses this object as its movement method. showTCAlert gets the address from getTncUrl, which
 * picks it from the flow. An address containing ".pdf" is handed to another app through an
 * ACTION_VIEW intent. Any other address is shown in a dialog: getWebView inflates a layout, stores
 * its WebView in the webView field and has setWebViewSettings configure it, and only then is the
 * URL loaded. The other movement callbacks either do nothing or return false.
 */
package app.zenvivel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.response.GKeyValueDatabase;
import app.util.Constants;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.bookingConfirmation.TermsAndConditionWebViewClient;
import app.zenvivel.util.UIUtilities;

public class TermsCondition implements MovementMethod {

	/**
	 * Kept between taps so that a tap while the dialog is still open can be detected and ignored.
	 */
	private AlertDialog tncDialog;
	/**
	 * Built on the first non-PDF tap and reused for every dialog made afterwards by this instance.
	 */
	private AlertDialog.Builder tncDialogBuilder;
	/**
	 * Replaced on each getWebView call, so it always refers to the web view of the dialog built
	 * most recently.
	 */
	private WebView webView;
	private Activity activity;
	private Constants.FLOW flow;

	
	public TermsCondition(Activity activity, Constants.FLOW flow) {
		this.activity = activity;
		this.flow = flow;
	}
	@Override
	
	public boolean onTouchEvent(TextView widget, Spannable text,
			MotionEvent event) {
		// Only the finger-lift action opens the page, so the down and move events of a single tap
		// don't open it more than once.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			showTCAlert();
		}
		// True is returned for every touch action, which consumes them all, so touches never
		// scroll or select the text.
		return true;
	}

	@Override
	public boolean canSelectArbitrarily() {
		return false;
	}

	@Override
	public void initialize(TextView widget, Spannable text) {
	}


	@Override
	public boolean onGenericMotionEvent(TextView widget, Spannable text,
			MotionEvent event) {
		return false;
	}

	@Override
	public boolean onKeyDown(TextView widget, Spannable text, int keyCode,
			KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyOther(TextView widget, Spannable text, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(TextView widget, Spannable text, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onTakeFocus(TextView widget, Spannable text, int direction) {
	}

	@Override
	public boolean onTrackballEvent(TextView widget, Spannable text,
			MotionEvent event) {
		return false;
	}

	private void showTCAlert() {
		String url = getTncUrl();
		
		// The check looks for the substring anywhere in the address, so "…/terms.pdf?v=1" also
		// goes to the external viewer instead of the dialog.
		if(url.contains(".pdf")){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(browserIntent);
		}else{
			if (tncDialogBuilder == null) {
				tncDialogBuilder = new AlertDialog.Builder(activity);
			}

			// Returns early while an earlier dialog is still showing, so repeated taps don't stack
			// dialogs.
			if (tncDialogBuilder != null
					&& (tncDialog != null && tncDialog.isShowing())) {
				return;
			}
			// Has to run before loadUrl below, because it is the step that assigns the webView
			// field.
			View view = getWebView();
			tncDialogBuilder.setCancelable(true);
			// With a null listener, the close button only dismisses the dialog.
			tncDialogBuilder.setPositiveButton(activity.getResources().getString(R.string.close), null);
			tncDialogBuilder.setCustomTitle(UIUtilities.setCustomDialogTitle(activity , activity.getResources().getString(R.string.terms_and_conditions)));
			tncDialogBuilder.setView(view);
			tncDialog = tncDialogBuilder.create();
			UIUtilities.showDialogWithGreenDivider(activity, tncDialog);
			// The URL is loaded after the dialog is shown, into the view created for this dialog.
			webView.loadUrl(url);
		}
	}
	


	/**
	 * FLIGHT, BUS, HOTEL and HOLIDAY read their addresses from the key-value store. INDONESIA,
	 * APPB2C and APPINB2B return fixed addresses. Any other flow falls back to the FLIGHT key.
	 */
	public String getTncUrl() {

		switch (flow) {
		case FLIGHT:
			return KeyValueDatabase.getValueFor(activity,
					GKeyValueDatabase.KEY.TERMS_CONDITIONS_URL);
		case BUS:
			return KeyValueDatabase.getValueFor(activity,
					GKeyValueDatabase.KEY.BUS_TERMS_CONDITIONS_URL);
		case HOTEL:
			return KeyValueDatabase.getValueFor(activity,
					GKeyValueDatabase.KEY.HOTEL_TERMS_CONDITIONS_URL);
		case HOLIDAY:
			return KeyValueDatabase.getValueFor(activity,
					GKeyValueDatabase.KEY.HOLIDAY_TERM_CONDITION_URL);
			
			
		case INDONESIA:
			return "https://cdn.tripsite.example/static/img/v1/newui/id/banners/Privacy-and-policy.html";
		case APPB2C:
			return "https://in.tripsite.example/static/privacypolicy.html";
			
		case APPINB2B:
			return "https://www.tripagent.example/static/privacy_policy.html";
		default:
			return KeyValueDatabase.getValueFor(activity,
					GKeyValueDatabase.KEY.TERMS_CONDITIONS_URL);
		}
		
	}

	private View getWebView() {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Passing a throwaway LinearLayout as parent with attach set to false lets the layout's
		// root parameters resolve without attaching the view anywhere.
		View tncview = inflater.inflate(R.layout.terms_webview,
				new LinearLayout(activity), false);
		
		webView = (WebView) tncview.findViewById(R.id.wbTerms);
		setWebViewSettings(tncview);
		return tncview;
	}

	private void setWebViewSettings(View view) {
		// The client is given the whole inflated view, not only the WebView.
		webView.setWebViewClient(new TermsAndConditionWebViewClient(activity, view));
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true); // activate also multitouch
													// zooming
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadWithOverviewMode(true);

		webView.setWebChromeClient(new WebChromeClient());

		webSettings.setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setAllowFileAccess(true);
	}
}
