/*
 * Gives typed access to the frequent flyer header and offers the inflate and bind overloads for
 * frequent_flyer_number_alert_layout. Each overload without a component passes DataBindingUtil's
 * default component to its deprecated partner, which calls the library with the layout id. The
 * protected constructor receives the header view from the concrete binding and keeps it in a final
 * field.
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

/**
 * Holds the frequent flyer header of the passenger form; the root view is the header itself.
 */
public abstract class FrequentFlyerNumberAlertLayoutBinding extends ViewDataBinding {
  /**
   * The concrete binding fills this from slot 0, so it is the same object as the root view.
   */
  @NonNull
  public final LinearLayout llFrequentFlyerHeader;

  /**
   * The local field count is passed as 0 by the concrete binding, since nothing is observed.
   */
  protected FrequentFlyerNumberAlertLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llFrequentFlyerHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFrequentFlyerHeader = llFrequentFlyerHeader;
  }

  @NonNull
  public static FrequentFlyerNumberAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root only gives layout params unless attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrequentFlyerNumberAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Holds the real inflation for the overload above and for callers that pass their own
    // component.
    return ViewDataBinding.<FrequentFlyerNumberAlertLayoutBinding>inflateInternal(inflater, R.layout.frequent_flyer_number_alert_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FrequentFlyerNumberAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument variant, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrequentFlyerNumberAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the header is returned detached and without parent layout
    // params.
    return ViewDataBinding.<FrequentFlyerNumberAlertLayoutBinding>inflateInternal(inflater, R.layout.frequent_flyer_number_alert_layout, null, false, component);
  }

  public static FrequentFlyerNumberAlertLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrequentFlyerNumberAlertLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from frequent_flyer_number_alert_layout.
    return (FrequentFlyerNumberAlertLayoutBinding)bind(component, view, R.layout.frequent_flyer_number_alert_layout);
  }
}
