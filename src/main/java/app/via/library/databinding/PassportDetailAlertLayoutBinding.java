/*
 * Holds references to the views of the passport-details alert layout. Its static factories either
 * inflate R.layout.passport_detail_alert_layout or bind an existing view of it. Each factory
 * without a component argument looks up DataBindingUtil's default component and forwards to the
 * deprecated overload that takes one, which calls ViewDataBinding.inflateInternal or bind. The
 * protected constructor is the only place the seven final view fields are assigned, so a subclass
 * must supply all of them when it is constructed.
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
import app.zenvivel.views.ViaLinearLayout;

public abstract class PassportDetailAlertLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ViaLinearLayout llLeaveBlankLine;

  @NonNull
  public final ViaLinearLayout llLeaveBlankTraingle;

  @NonNull
  public final LinearLayout llPassportDetailsHeader;

  @NonNull
  public final ViaLinearLayout llPassportLeaveBlank;

  @NonNull
  public final IconTextView tvArrow;

  @NonNull
  public final ViaLinearLayout txtPassportHead;

  @NonNull
  public final View viewPassportDetail;

  /**
   * In the concrete subclass, llPassportDetailsHeader receives the layout root while the other
   * arguments are its children. viewPassportDetail is typed only as View.
   */
  protected PassportDetailAlertLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViaLinearLayout llLeaveBlankLine, ViaLinearLayout llLeaveBlankTraingle,
      LinearLayout llPassportDetailsHeader, ViaLinearLayout llPassportLeaveBlank,
      IconTextView tvArrow, ViaLinearLayout txtPassportHead, View viewPassportDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLeaveBlankLine = llLeaveBlankLine;
    this.llLeaveBlankTraingle = llLeaveBlankTraingle;
    this.llPassportDetailsHeader = llPassportDetailsHeader;
    this.llPassportLeaveBlank = llPassportLeaveBlank;
    this.tvArrow = tvArrow;
    this.txtPassportHead = txtPassportHead;
    this.viewPassportDetail = viewPassportDetail;
  }

  @NonNull
  public static PassportDetailAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot go to the inflater unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassportDetailAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PassportDetailAlertLayoutBinding>inflateInternal(inflater, R.layout.passport_detail_alert_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PassportDetailAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassportDetailAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, leaving the caller to place the returned root.
    return ViewDataBinding.<PassportDetailAlertLayoutBinding>inflateInternal(inflater, R.layout.passport_detail_alert_layout, null, false, component);
  }

  public static PassportDetailAlertLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassportDetailAlertLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must come from this same layout.
    return (PassportDetailAlertLayoutBinding)bind(component, view, R.layout.passport_detail_alert_layout);
  }
}
