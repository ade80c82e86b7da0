/*
 * Fragment holding one WebView for a tab. onCreateView inflates it, applies the shared settings
 * with a CommonWebViewClient, sends new-window requests to the host's loadTab, and loads the URL
 * passed at construction. The tab supplies the title view and the position. webViewDestroy stops
 * loading and destroys the view 5 seconds later.
 */
package app.webview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.Util;
import app.via.library.R;
import app.zenvivel.util.UIUtilities;

import com.google.android.material.tabs.TabLayout;

public class CommonWebViewFragment extends Fragment {

    private String url;
    private WebView webView;
    /**
     * Fixed at construction; null with the no-argument constructor, so setTitle and getPosition
     * then need a tab that is not null.
     */
    private final TabLayout.Tab tab;

    private CommonWebViewActivity getWebViewActivity() {
        // The host must be a CommonWebViewActivity; the cast returns null while detached.
        return (CommonWebViewActivity) getActivity();
    }


    // The framework makes a restored fragment through this; CommonWebViewActivity then opens its
    // tab anew in its place.
    public CommonWebViewFragment() {
        this(null, null);
    }

    public CommonWebViewFragment(String url, TabLayout.Tab tab) {
        this.url = url;
        this.tab = tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_common_webview, container, false);
        webView = (WebView) v.findViewById(R.id.webView);
        setWebViewSettings();
        return v;
    }

    private void setWebViewSettings() {
        UIUtilities.setCommonWebViewSettings(webView, new CommonWebViewClient(this));

        // Without multiple-window support onCreateWindow is not called for links that open a new
        // window.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                // Read the link target and open it through the activity instead of a new window
                Message message = view.getHandler().obtainMessage();
                // The href of the focused node arrives in the message data under "url"; it can be
                // null when no link is focused.
                view.requestFocusNodeHref(message);
                String url = message.getData().getString("url");
                // The toast appears only when Util.isDebugable() returns true.
                if (Util.isDebugable())
                    UIUtilities.showToast(getWebViewActivity(), getWebViewActivity().getString(R.string.open_new_tab));
                getWebViewActivity().loadTab(url);
                // The default returns false, so no new window is created and resultMsg is not
                // sent.
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }
        });
        webView.getSettings().setUseWideViewPort(true);
        webView.setInitialScale(100);
        // Runs on every view creation, so a recreated view reloads the URL.
        webView.loadUrl(url);
    }

    public void setTitle(String title) {
        ((TextView) tab.getCustomView().findViewById(R.id.tabTitle)).setText(title);
    }

    public void webViewDestroy() {
        webView.stopLoading();
        // The Handler binds to the calling thread's Looper, so this must run on such a thread;
        // errors thrown by destroy are ignored.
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

    public WebView getWebView() {
        return webView;
    }

    public int getPosition() {
        return tab.getPosition();
    }
}
