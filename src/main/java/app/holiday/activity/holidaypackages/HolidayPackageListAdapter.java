/*
 * Binds each PackageData to a recycled row of the holiday search result list and opens a price
 * breakdown dialog when a price view is tapped. getView inflates the row layout only when no view
 * is being recycled, caches its child views in a ViewHolder stored in the view's tag, then fills
 * image, name, nights and days, prices and feature icons on every call. The three price views
 * carry the item's PriceDetails in their tags, and one shared click listener reads that tag back
 * to build the dialog. Prices are always formatted with the activity's currency object and the
 * stored country code preference, defaulting to 0.
 */
package app.holiday.activity.holidaypackages;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.PreferenceKey;
import app.holiday.holidaypackagedetail.response.PackageData;
import app.holiday.holidaypackagedetail.response.PriceDetails;
import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import java.security.SecureRandom;
import java.util.List;

public class HolidayPackageListAdapter extends ArrayAdapter<PackageData> {
  /**
   * Hosting activity, used for strings, the currency object, preferences and as the dialog
   * context.
   */
  private BaseDefaultActivity activity;

  /**
   * Drawn once per adapter in the range 0 to 9 and added to the row position to pick an image. A
   * row therefore keeps the same image across rebinds, while a new adapter may start on a
   * different image.
   */
  private int ranNumber = new SecureRandom().nextInt(10);

  public HolidayPackageListAdapter(BaseDefaultActivity activity, int resource, List<PackageData> objects) {
    super(activity, resource, objects);
    this.activity=activity;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PackageData item = getItem(position);
    ViewHolder viewHolder;
    // A null convertView means nothing can be recycled, so the row is inflated and its ViewHolder
    // is attached as the tag; a recycled view reuses the holder found there.
    if (convertView == null) {
      LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = mInflater.inflate(R.layout.holiday_search_result_item, null);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    // The size check avoids a modulo by zero. Example: ranNumber 3, position 4 and 5 images gives
    // (3 + 4) % 5 = 2, so the third image is loaded, with hotelnoimage as the placeholder.
    if (item.getImages().size() > 0)
      UIUtilities.setImageUsingGlide(item.getImages().get((ranNumber + position) % item.getImages().size()), viewHolder.packageImage, R.drawable.hotelnoimage);

    viewHolder.nightsAndDays.setText(
            activity.getString(R.string.total_nights_and_days,
                    // days are shown as one more than the number of nights
                    item.getTotalPackageNights(), item.getTotalPackageNights() + 1));
    viewHolder.packageName.setText(item.getPackageName());

    // The HTML u tag underlines the label so it reads as a tappable link.
    viewHolder.tvPackageMorePrice.setText(Html.fromHtml("<u>"+activity.getString(R.string.holiday_price_details)+"</u>"));
    // Each of the three price views carries the same PriceDetails as its tag.
    // morePriceClickListener casts that tag back, so a tag must be set before the view can be
    // tapped.
    viewHolder.tvPackageMorePrice.setTag(item.getPriceDetails());
    viewHolder.tvPackageMorePrice.setOnClickListener(morePriceClickListener);
    viewHolder.maxPrice.setTag(item.getPriceDetails());
    viewHolder.maxPrice.setOnClickListener(morePriceClickListener);
    viewHolder.discountedPrice.setTag(item.getPriceDetails());
    viewHolder.discountedPrice.setOnClickListener(morePriceClickListener);


    // With a positive discount, the twin sharing price is shown struck through beside the
    // discounted price. The strike-through is ORed into the existing paint flags, so other flags
    // are kept.
    if (item.getPriceDetails().getDiscount() > 0) {
      viewHolder.maxPrice.setVisibility(View.VISIBLE);
      viewHolder.maxPrice.setPaintFlags(viewHolder.maxPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      viewHolder.maxPrice.setText(Util.formatPrice(item.getPriceDetails().getTwinSharingPrice() + "", activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
    } else {
      // Hidden explicitly because a recycled row may still show the struck-through price from an
      // earlier discounted item.
      viewHolder.maxPrice.setVisibility(View.GONE);
    }

    viewHolder.discountedPrice.setText(Util.formatPrice(item.getPriceDetails().getDiscountedTwinSharingPrice() + "", activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
    // Each icon is set in both branches, so a recycled row never keeps an icon from the package it
    // showed before.
    if(item.getHasFlights()){
      viewHolder.icFlight.setVisibility(View.VISIBLE);
    }else{
        viewHolder.icFlight.setVisibility(View.GONE);
    }

    if(item.getHasSightSeeing()){
        viewHolder.icSiteSeeing.setVisibility(View.VISIBLE);
    }else{
        viewHolder.icSiteSeeing.setVisibility(View.GONE);
    }

    if(item.getHasTransfers()){
        viewHolder.icTransfer.setVisibility(View.VISIBLE);
    }else{
        viewHolder.icTransfer.setVisibility(View.GONE);
    }

    // The hotel icon is shown only when the itinerary list is non-empty.
    if(!ListUtil.isEmpty(item.getItinerary())){
        viewHolder.icHotel.setVisibility(View.VISIBLE);
     }else{
        viewHolder.icHotel.setVisibility(View.GONE);
     }

    // Uses the same itinerary test as the hotel icon, so the two icons always appear or hide
    // together.
    if(!ListUtil.isEmpty(item.getItinerary())){
      viewHolder.icRestaurant.setVisibility(View.VISIBLE);
    }else{
      viewHolder.icRestaurant.setVisibility(View.GONE);
    }

    return convertView;
  }

  /**
   * Shared by all rows; it relies on getView having stored a PriceDetails in the tapped view's
   * tag.
   */
  View.OnClickListener morePriceClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      showPriceDetialDialog((PriceDetails) view.getTag());
    }
  };

  /**
   * Builds one TextView for each fare type and passes a three-space string as the first format
   * argument before the formatted price. Only fares above zero are added to a vertical layout,
   * which is then shown in a cancellable dialog.
   */
  public void showPriceDetialDialog(PriceDetails priceDetails) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    TextView tvTwinSharing=new TextView(activity);
    tvTwinSharing.setText(activity.getString(R.string.per_person_twin_sharing, "   ",
            Util.formatPrice(priceDetails.getDiscountedTwinSharingPrice()+"", activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0))));

    TextView tvPPQuadSharing=new TextView(activity);
    tvPPQuadSharing.setText(activity.getString(R.string.per_person_price_for_four,"   ",
            Util.formatPrice(priceDetails.getQuadSharingPrice()+"", activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0))));

    TextView tvPPHexSharing=new TextView(activity);
    tvPPHexSharing.setText(activity.getString(R.string.per_person_price_for_six,"   ",
            Util.formatPrice(priceDetails.getHexSharingPrice()+"", activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0))));

    TextView tvSingleAdult=new TextView(activity);
    tvSingleAdult.setText(activity.getString(R.string.single_adult_price,"   ",
            Util.formatPrice(priceDetails.getSingleAdultPrice()+"", activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0))));

    TextView tvExtraAdult=new TextView(activity);
    tvExtraAdult.setText(activity.getString(R.string.extra_adult_price,"   ",
            Util.formatPrice(priceDetails.getExtraAdultPrice()+"", activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0))));

    TextView tvExtraChild=new TextView(activity);
    tvExtraChild.setText(activity.getString(R.string.extra_child_price,"   ",
            Util.formatPrice(priceDetails.getExtraChildPrice()+"", activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0))));

    TextView tvChildWB=new TextView(activity);
    tvChildWB.setText(activity.getString(R.string.child_without_bed_price,"   ",
            Util.formatPrice(priceDetails.getChildWithOutBedPrice()+"", activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0))));

    TextView tvSmallChildWB=new TextView(activity);
    tvSmallChildWB.setText(activity.getString(R.string.small_child_price,"   ",
            Util.formatPrice(priceDetails.getSmallchildPrice()+"", activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0))));

    TextView tvInfantWB=new TextView(activity);
    tvInfantWB.setText(activity.getString(R.string.infant_price,"   ",
            Util.formatPrice(priceDetails.getInfantPrice()+"", activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0))));



    LinearLayout layout = new LinearLayout(activity);
    layout.setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // setMargins takes pixels, so this spacing is not scaled for screen density.
    params.setMargins(20, 10, 20, 10);

    // A price of zero or less leaves its line out. If every price is zero, the dialog shows only
    // the title and the button.
    if (priceDetails.getDiscountedTwinSharingPrice() > 0)
      layout.addView(tvTwinSharing, params);
    if (priceDetails.getQuadSharingPrice() > 0)
      layout.addView(tvPPQuadSharing, params);
    if (priceDetails.getHexSharingPrice() > 0)
      layout.addView(tvPPHexSharing, params);
    if (priceDetails.getSingleAdultPrice() > 0)
      layout.addView(tvSingleAdult, params);
    if (priceDetails.getExtraAdultPrice() > 0)
      layout.addView(tvExtraAdult, params);
    if (priceDetails.getExtraChildPrice() > 0)
      layout.addView(tvExtraChild, params);
    if (priceDetails.getChildWithOutBedPrice() > 0)
      layout.addView(tvChildWB, params);
    if (priceDetails.getSmallchildPrice() > 0)
      layout.addView(tvSmallChildWB, params);
    if (priceDetails.getInfantPrice() > 0)
      layout.addView(tvInfantWB, params);

    builder.setView(layout);

    builder.setCancelable(true);
    builder.setCustomTitle(UIUtilities.setCustomDialogTitle(activity, activity.getString(R.string.holiday_price_details)));
    // Using a null listener means the button just dismisses the dialog.
    builder.setPositiveButton(activity.getString(R.string.dialog_button_Cancel), null);
    UIUtilities.showDialogWithGreenDivider(activity, builder);
  }

  /**
   * Holds the row's child views, so findViewById runs once per inflated row instead of on every
   * bind.
   */
  public static class ViewHolder {
    ImageView packageImage;
    TextView nightsAndDays;
    TextView packageName;
    TextView maxPrice;
    TextView discountedPrice;
    TextView icFlight;
    TextView icHotel;
    TextView icTransfer;
    TextView icRestaurant;
    TextView icSiteSeeing;
    TextView tvPackageMorePrice;

    public ViewHolder(View convertView) {
      bindViews(convertView);
    }

    private void bindViews(View convertView) {
      packageImage = (ImageView) convertView.findViewById(R.id.packageImage);
      nightsAndDays = (TextView) convertView.findViewById(R.id.tvNightAndDays);
      packageName = (TextView) convertView.findViewById(R.id.tvPackageName);
      maxPrice = (TextView) convertView.findViewById(R.id.tvPackageMaxPrice);
      discountedPrice = (TextView) convertView.findViewById(R.id.tvPackagePrice);
      tvPackageMorePrice = (TextView) convertView.findViewById(R.id.tvPackageMorePrice);
      icFlight = (TextView) convertView.findViewById(R.id.icFlight);
      icHotel = (TextView) convertView.findViewById(R.id.icHotel);
      icTransfer = (TextView) convertView.findViewById(R.id.icTransfer);
      icRestaurant = (TextView) convertView.findViewById(R.id.icRestaurant);
      icSiteSeeing = (TextView) convertView.findViewById(R.id.icSiteSeeing);
    }
  }
}
