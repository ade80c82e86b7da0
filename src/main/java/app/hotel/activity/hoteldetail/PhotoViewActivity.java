/*
 * Shows a list of picture addresses as swipeable full-screen pages with an "n of total" label.
 * initializeDataFromIntent fills the photos list from the intent extras, and it must run before
 * the pager gets its adapter, because the adapter's page count and every page's image are read
 * from that list. Each page is a fresh ImageView whose image is loaded by UIUtilities. The
 * page-change listener and the start-up code both call showCount, which rewrites the label from
 * the zero-based page index.
 */
package app.hotel.activity.hoteldetail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen photo viewer. Extras: "photo_array", a JSON array of picture addresses or of
 * objects with a "url"; "position", the picture shown first; "imageBaseURL", an optional prefix
 * of every address.
 */
public class PhotoViewActivity extends BaseDefaultActivity {

    /**
     * Filled once from the intent and never changed afterwards. The adapter reads it directly, so
     * changing it after setAdapter would also need notifyDataSetChanged.
     */
    private final List<String> photos = new ArrayList<String>();
    private TextView tvPhotoCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.hotel_photos);
        // Must come before setAdapter and before the position clamp below, because both read
        // photos.
        initializeDataFromIntent();
        // Found before showCount is first called at the end of onCreate, since showCount writes to
        // it.
        tvPhotoCount = (TextView) findViewById(R.id.tvPhotoCount);
        ViewPager vpPhotos = (ViewPager) findViewById(R.id.vpPhotos);
        vpPhotos.setAdapter(new PhotoPagerAdapter());
        vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount(position);
            }
        });
        // Clamps the requested page into range. With 5 photos, a position of 7 becomes min(7, 4) =
        // 4, and -2 becomes 0. With no photos, min(p, -1) = -1 is lifted to 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), photos.size() - 1));
        vpPhotos.setCurrentItem(position);
        // The listener is not told about a starting page that is already current (page 0), so the
        // label is set here directly.
        showCount(position);
    }

    @Override
    public void initializeDataFromIntent() {
        String baseUrl = getIntent().getStringExtra("imageBaseURL");
        String json = getIntent().getStringExtra("photo_array");
        // With no extra, photos stays empty: the pager has no pages and the label is blank.
        if (StringUtil.isNullOrEmpty(json)) {
            return;
        }
        // The extra must hold a JSON array. Any other JSON makes getAsJsonArray throw, and nothing
        // here catches it.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            String url = null;
            // Accepts both "a.jpg" and {"url":"a.jpg"}. Nested arrays, JSON null and objects
            // without "url" leave url null and are skipped.
            if (element.isJsonPrimitive()) {
                url = element.getAsString();
            } else if (element.isJsonObject() && element.getAsJsonObject().has("url")) {
                url = element.getAsJsonObject().get("url").getAsString();
            }
            if (!StringUtil.isNullOrEmpty(url)) {
                // Plain concatenation with no separator added: base "/img/" with "a.jpg" gives
                // "/img/a.jpg", but base "/img" would give "/imga.jpg".
                photos.add(StringUtil.isNullOrEmpty(baseUrl) ? url : baseUrl + url);
            }
        }
    }

    private void showCount(int position) {
        // position is zero-based, so the first of 5 pages passes 1 and 5 to the format string.
        tvPhotoCount.setText(photos.isEmpty() ? "" : getString(R.string.hotel_photo_count, position + 1, photos.size()));
    }

    /**
     * Each page object is the ImageView itself, which is why isViewFromObject compares by identity
     * and destroyItem removes that same view.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoViewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A new ImageView is created for every page the pager builds; nothing is recycled
            // between pages.
            UIUtilities.setImageURLWithProtocol(photos.get(position), imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
