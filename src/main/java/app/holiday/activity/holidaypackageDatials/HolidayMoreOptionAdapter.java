/*
 * Builds the rows of the package's hotel options list. Each row is inflated once and then reused.
 * On every call, getView fills the hotel names, cities and discounted twin-sharing price of the
 * item at that position.
 */
package app.holiday.activity.holidaypackageDatials;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.common.PreferenceKey;
import app.holiday.holidaypackagedetail.response.PackageData;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.util.PreferenceManagerHelper;

import java.util.List;

/**
 * The hotel options of a package (the package itself, then its same packages): each row shows the
 * hotels of that option, its cities and its price per person on twin sharing.
 */
public class HolidayMoreOptionAdapter extends ArrayAdapter<PackageData> {

    private final int resource;
    private final HolidaysPackageDetailActivity activity;

    public HolidayMoreOptionAdapter(int resource, List<PackageData> objects, HolidaysPackageDetailActivity activity) {
        super(activity, resource, objects);
        this.resource = resource;
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has its layout, so only new rows are inflated. They are not
        // attached to the parent, because the ListView adds them itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(resource, parent, false);
        }
        PackageData item = getItem(position);
        TextView tvHotelNames = (TextView) convertView.findViewById(R.id.tvHotelName);
        TextView tvCities = (TextView) convertView.findViewById(R.id.tvCityName);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
        tvHotelNames.setText(item.getHotelNames());
        tvCities.setText(item.getCities());
        // The price is set on both branches. Otherwise a reused row would keep the previous item's
        // price when this item has no price details.
        if (item.getPriceDetails() != null) {
            // The price is made into text by adding "" before formatting it with the currency and
            // country code bit.
            tvPrice.setText(Util.formatPrice(item.getPriceDetails().getDiscountedTwinSharingPrice() + "",
                    activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
        } else {
            tvPrice.setText("");
        }
        return convertView;
    }
}
