/*
 * Shows web pages in fragments swapped into one frame container and handles the back key for them.
 * onCreate binds the tab bar, then reads the URL, toolbar flag, title and product flow from the
 * intent extras, then opens the URL in a new ViaWebViewFragment; this order matters because
 * loadTab uses the url that initializeData sets. The fragment currently in the container is kept
 * in presentFragmentNew, or presentFragment for a CommonWebViewFragment. Back-key, back-press and
 * tab-close handling reach the page through these fields.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.util.EnumFactory;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.util.UIUtilities;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class CommonWebViewActivity extends BaseDefaultActivity {

    /**
     * Read from the "web_url" extra; stays null when the intent has no extras, and loadTab then
     * receives null.
     */
    private String url;
    private EnumFactory.PRODUCT_FLOW productType;
    /**
     * Boxed so that a missing "show_toolbar" extra reads as null, which is checked before
     * unboxing.
     */
    private Boolean showToolbar;


    private TabLayout tabLayout;
    /**
     * Indexes are meant to match tab positions, as onTabSelected and closeTabAt index by position.
     */
    private ArrayList<CommonWebViewFragment> webViewFragments;
    private ArrayList<ViaWebViewFragment> webViewFragmentsNew;
    private CommonWebViewFragment presentFragment;
    private ViaWebViewFragment presentFragmentNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        bindViews();
        initializeData();
        loadTab(url);
    }

    private void initializeData() {

        Bundle bundle = getIntent().getExtras();
        // Without extras no field is set and the toolbar view keeps its layout visibility.
        if (bundle == null)
            return;

        url = (String) bundle.get("web_url");
        showToolbar = (Boolean) bundle.get("show_toolbar");
        if (showToolbar != null && showToolbar) {
            UIUtilities.setToolBar(this);
            // When show_toolbar is true a "title" extra must also be present, since toString is
            // called on it directly.
            UIUtilities.setActionBarTitle(this, bundle.get("title").toString());
            findViewById(R.id.inToolbar).setVisibility(View.VISIBLE);
        }

        String productTypeStr = bundle.getString("product_flow");
        // OTHER is passed as the fallback for a missing or unparsable "product_flow" string.
        productType = (EnumFactory.PRODUCT_FLOW) EnumFactory.getEnumParse(productTypeStr, EnumFactory.PRODUCT_FLOW.class, EnumFactory.PRODUCT_FLOW.OTHER);

    }

    private void bindViews() {
        webViewFragments = new ArrayList<>();
        tabLayout = findViewById(R.id.webViewTabLayout);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab's position picks the fragment at the same index in
                // webViewFragmentsNew.
                replaceFragmentnew(webViewFragmentsNew.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Loading in the current page is stopped after the framework back handling, and RESULT_OK
        // is reported to the caller.
        presentFragmentNew.getWebView().stopLoading();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses walk the WebView history first; at the start of history
        // CategoryActivity is started on top of this one. Returning true consumes the key, so the
        // default back handling does not run for it.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (presentFragmentNew.getWebView().canGoBack())
                presentFragmentNew.getWebView().goBack();
            else {
                startActivity(new Intent(this, CategoryActivity.class));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void loadTab(String url) {
        // Each call builds a fresh fragment that replaces the shown one; it is not added to either
        // list.
        ViaWebViewFragment fragment = ViaWebViewFragment.getInstance(true, url);
        replaceFragmentnew(fragment);
    }

    public void replaceFragment(CommonWebViewFragment fragment) {
        // commit is asynchronous and throws if the activity state is already saved;
        // presentFragment is set before the fragment is attached.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.webViewFrameLayout, fragment);
        fragmentTransaction.commit();
        presentFragment = fragment;

    }

    public void replaceFragmentnew(ViaWebViewFragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.webViewFrameLayout, fragment);
        fragmentTransaction.commit();
        presentFragmentNew = fragment;
    }

    /**
     * The shown fragment's WebView is destroyed first, 5 seconds later. With three entries,
     * closing position 2 leaves two and shows index 1 with the tab bar visible. Closing position 0
     * of two shows index 0 and hides the bar.
     */
    public void closeTabAt(int position) {
        presentFragment.webViewDestroy();

        // With one or no entries left, the activity is closed through onBackPressed instead of
        // removing a tab.
        if (webViewFragments.size() <= 1) {
            // Close activity
            onBackPressed();
            return;
        }
        tabLayout.removeTabAt(position);

        webViewFragments.remove(position);

        if (position == 0) {
            replaceFragmentnew(webViewFragmentsNew.get(0));
        } else {
            replaceFragmentnew(webViewFragmentsNew.get(position - 1));
        }

        if (webViewFragments.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

    }
}
