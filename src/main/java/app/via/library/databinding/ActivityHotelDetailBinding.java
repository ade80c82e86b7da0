/*
 * Declares typed view references for the activity_hotel_detail layout and the static ways to
 * obtain them. inflate creates the layout and its binding in one step, while bind attaches a
 * binding to a view that is already inflated. Both go through ViewDataBinding with
 * R.layout.activity_hotel_detail, and ActivityHotelDetailBindingImpl fills the final fields
 * through the protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones let the caller supply a
 * component.
 */
package app.via.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.via.library.R;
import app.zenvivel.views.IconTextView;
import app.zenvivel.views.ViaCTAButton;
import app.zenvivel.views.ViaImageView;
import app.zenvivel.views.ViaLinearLayout;
import app.zenvivel.views.ViaTextViewRegular;
import app.zenvivel.views.progressbar.ViaDotsProgressBar;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds the views of the activity_hotel_detail layout: the collapsing header with the hotel image,
 * the favourite icon, the booking button and the progress row.
 */
public abstract class ActivityHotelDetailBinding extends ViewDataBinding {
  @NonNull
  public final ViaCTAButton bBookHotel;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ViaImageView ivHotelMainImage;

  @NonNull
  public final IconTextView ivSelect;

  @NonNull
  public final ViaLinearLayout llHotelProgress;

  @NonNull
  public final LinearLayout llLastBookedDate;

  @NonNull
  public final ViaDotsProgressBar progress;

  @NonNull
  public final ViaTextViewRegular tvCurrentViews;

  /**
   * Takes the views in alphabetical order of field name, not in layout order. The subclass passes
   * each cast view in this same position, so adding a view means adding a parameter here and a
   * matching argument there.
   */
  protected ActivityHotelDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViaCTAButton bBookHotel, CollapsingToolbarLayout collapsingToolbar,
      ViaImageView ivHotelMainImage, IconTextView ivSelect, ViaLinearLayout llHotelProgress,
      LinearLayout llLastBookedDate, ViaDotsProgressBar progress,
      ViaTextViewRegular tvCurrentViews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bBookHotel = bBookHotel;
    this.collapsingToolbar = collapsingToolbar;
    this.ivHotelMainImage = ivHotelMainImage;
    this.ivSelect = ivSelect;
    this.llHotelProgress = llHotelProgress;
    this.llLastBookedDate = llLastBookedDate;
    this.progress = progress;
    this.tvCurrentViews = tvCurrentViews;
  }

  @NonNull
  public static ActivityHotelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHotelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHotelDetailBinding>inflateInternal(inflater, R.layout.activity_hotel_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHotelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no container layout params until it is added to
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHotelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHotelDetailBinding>inflateInternal(inflater, R.layout.activity_hotel_detail, null, false, component);
  }

  public static ActivityHotelDetailBinding bind(@NonNull View view) {
    // The lookup is keyed to R.layout.activity_hotel_detail, so the view is expected to be the
    // root of that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHotelDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHotelDetailBinding)bind(component, view, R.layout.activity_hotel_detail);
  }
}
