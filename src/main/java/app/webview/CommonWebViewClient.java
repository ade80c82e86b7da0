package app.webview;

import android.webkit.WebView;

import app.util.StringUtil;
import app.zenvivel.util.ViaWebViewClient;

/**
 * Client of one web view tab: web pages load in the tab, other links go to their apps, and the
 * tab takes the title of the page it shows.
 */
public class CommonWebViewClient extends ViaWebViewClient {

    private final CommonWebViewFragment fragment;

    public CommonWebViewClient(CommonWebViewFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = view.getTitle();
        fragment.setTitle(StringUtil.isNullOrEmpty(title) ? url : title);
    }
}
