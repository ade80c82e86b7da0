/*
 * Shows CategoryItem tiles in a RecyclerView and routes taps on them through the owning
 * CategoryActivity. Each bind sets the icon view, the new badge and the label from the item. It
 * also installs a click handler that either shows a coming-soon dialog or sets the activity's
 * currentDrawerAction and then calls takeDrawerAction. The list is read by position on every bind
 * and for the count.
 */
package app.materialdesign;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.HttpLinks;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.IconTextView;
import app.zenvivel.views.IconTextViewBBPS;

import java.util.List;

public class CategoryProductsAdapter extends RecyclerView.Adapter<CategoryProductsAdapter.FavHotelViewHolder> {
  private List<CategoryItem> productItemList;
  private CategoryActivity activity;

  public CategoryProductsAdapter(CategoryActivity context, List<CategoryItem> hotelList) {
    this.productItemList = hotelList;
    this.activity = context;
  }

  @Override
  public FavHotelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_product_list_item, parent, false);
    return new FavHotelViewHolder(row);
  }

  @Override
  public void onBindViewHolder(FavHotelViewHolder holder, int position) {
    final CategoryItem product = productItemList.get(position);

    // The badge appears only outside the India app flow and only for items marked isNew. The else
    // branch resets it, so a recycled row never keeps an earlier item's badge.
    if ((!CountryWiseFeatureController.isIndiaAppFlow(this.activity)) && product.isNew)
      holder.newProductIcon.setVisibility(View.VISIBLE);
    else
      holder.newProductIcon.setVisibility(View.GONE);

      // Items named CABS in any letter case use the IconTextViewBBPS view. Both branches set the
      // visibility of both views, so exactly one icon shows per row. itemName must not be null
      // here.
      if (product.itemName.equalsIgnoreCase("CABS")) {
          holder.tvProductIcon.setVisibility(View.GONE);
          holder.productIconCabs.setVisibility(View.VISIBLE);
          holder.productIconCabs.setIconText(product.itemIcon);
      }
      else {
          holder.tvProductIcon.setVisibility(View.VISIBLE);
          holder.productIconCabs.setVisibility(View.GONE);
          holder.tvProductIcon.setIconText(product.itemIcon);
      }
    // Whatever capitalizeEveryWord returns, toUpperCase makes the label all capitals.
    holder.tvProductName.setText(StringUtil.capitalizeEveryWord(product.itemName, "_").toUpperCase());
    holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (activity == null)
              activity = new CategoryActivity();
            // The application context must be a B2CIndiaApp, because its countryBit is read
            // through a cast. The item's featureEnable is tested against that bit, and a disabled
            // feature gets a coming-soon dialog pointing at SERVER_IP plus webUrlSuffix.
            if (!CountryWiseFeatureController.isFeatureEnabled(product.featureEnable, ((B2CIndiaApp) activity.getApplicationContext()).countryBit))
              UIUtilities.comingSoonDialog(activity, UIUtilities.getMobileWebsiteURL(activity, HttpLinks.SERVER_IP + product.webUrlSuffix));
            else {
              // The item id is parsed into a DRAWER_ACTON value, with null passed as the fallback.
              // The field is set before takeDrawerAction, so the call acts on this tile.
              activity.currentDrawerAction = EnumFactory.getEnumParse(product.itemId, NavDrawerItem.DRAWER_ACTON.class, null);
              activity.takeDrawerAction();
            }
          }
        });
  }

  @Override
  public int getItemCount() {
    return productItemList.size();
  }


  public class FavHotelViewHolder extends RecyclerView.ViewHolder {

    private IconTextView tvProductIcon;
    private TextView tvProductName;
    private ImageView newProductIcon;
    private IconTextViewBBPS productIconCabs;

    public FavHotelViewHolder(View view) {
      super(view);
      tvProductIcon = (IconTextView) view.findViewById(R.id.productIcon);
      tvProductName = (TextView) view.findViewById(R.id.productName);
      newProductIcon = (ImageView) view.findViewById(R.id.newProductIcon);
      productIconCabs = (IconTextViewBBPS) view.findViewById(R.id.productIconCabs);
    }
  }


}
