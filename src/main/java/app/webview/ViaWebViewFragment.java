/*
 * Shows a URL in a WebView with pull-to-refresh, configured through arguments set by getInstance.
 * onCreateView inflates the layout, applies the settings and a chrome client, and starts loading.
 * Progress drives the bar and ends the refresh spinner at 100. onStart and onStop add and remove a
 * scroll listener that allows refresh only at the top of the page. mIsWebViewAvailable tracks
 * whether a view exists: getWebView returns null after onDestroyView, while the WebView itself is
 * destroyed in onDestroy or on the next onCreateView.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.via.library.R;
import app.zenvivel.util.ViaWebViewClient;

public class ViaWebViewFragment extends Fragment {

    private WebView mWebView;
    private ProgressBar progressBar;
    /**
     * true from onCreateView until onDestroyView.
     */
    private boolean mIsWebViewAvailable;
    private SwipeRefreshLayout reloadPage;
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;

    private static final String JS_ALLOWED = "js_allowed";
    private static final String URL = "url";

    /**
     * Values go into the arguments Bundle so they are still present if the fragment is recreated.
     */
    public static ViaWebViewFragment getInstance(boolean allowJS, String url) {
        Bundle args = new Bundle();
        args.putBoolean(JS_ALLOWED, allowJS);
        args.putString(URL, url);

        ViaWebViewFragment frag = new ViaWebViewFragment();
        frag.setArguments(args);

        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        // onDestroyView keeps the old WebView reference, so a re-created view destroys it before
        // binding the new one.
        if (mWebView != null) {
            mWebView.destroy();
        }
        mWebView = view.findViewById(R.id.webview);
        progressBar = view.findViewById(R.id.progress_bar);
        // Set before the two setup calls, since both return early while it is false.
        mIsWebViewAvailable = true;
        reloadPage = view.findViewById(R.id.swipeContainer);
        setWebViewProps();
        setRefreshLayout();
        return view;
    }

    private void setRefreshLayout() {
        if (reloadPage != null && mIsWebViewAvailable) {
            // Refresh reloads the current page; the spinner is cleared in onProgressChanged when
            // progress reaches 100.
            reloadPage.setOnRefreshListener(mWebView::reload);
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewProps() {

        if (!mIsWebViewAvailable) return;

        mWebView.setWebViewClient(new ViaWebViewClient(getContext()));

        WebSettings settings = mWebView.getSettings();
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        if (getArguments() != null) {
            // With arguments present, JavaScript defaults to off unless js_allowed is true;
            // without arguments the WebView's own default stays.
            settings.setJavaScriptEnabled(getArguments().getBoolean(JS_ALLOWED, false));
        }

        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView mWebView = view;
                // Requests the href of the focused node, then defers to super, whose default
                // result is false, so no new window is created.
                mWebView.requestFocusNodeHref(mWebView.getHandler().obtainMessage());

                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // Nothing here makes the bar visible again, so later loads such as refreshes show
                // only the spinner.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    reloadPage.setRefreshing(false);
                }
            }
        });

        mWebView.setInitialScale(100);

        if (getArguments() != null) {
            // The fallback URL is used when the url argument is missing.
            mWebView.loadUrl(getArguments().getString(URL, "https://www.travel.example"));
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Pull-to-refresh is only allowed while the page is scrolled to the top
        mOnScrollChangedListener = () -> {
            if (mWebView.getScrollY() == 0) {
                reloadPage.setEnabled(true);
            } else {
                reloadPage.setEnabled(false);
            }
        };
        // The lambda is kept in a field so onStop removes the same listener instance that was
        // added here.
        reloadPage.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
    }

    @Override
    public void onStop() {
        reloadPage.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the lifecycle so the WebView pauses its processing while the fragment is not
        // resumed.
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Only the flag is cleared; the WebView object survives until onDestroy or the next
        // onCreateView.
        mIsWebViewAvailable = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    public WebView getWebView() {
        // Returns null between onDestroyView and the next onCreateView, even though the field may
        // still hold a WebView.
        return mIsWebViewAvailable ? mWebView : null;
    }
}
