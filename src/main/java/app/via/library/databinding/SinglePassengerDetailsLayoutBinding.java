/*
 * Exposes the single_passenger_details_layout views as final fields: four ViaEditText fields, two
 * spinners, five containers and the bindings of two included layouts. The subclass constructor
 * fills them once after mapping the layout. Static inflate and bind methods create or attach a
 * binding, using DataBindingUtil's default component when none is passed.
 */
package app.via.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.via.library.R;
import app.zenvivel.views.ViaEditText;
import app.zenvivel.views.ViaLinearLayout;

/**
 * Holds the views of the single_passenger_details_layout layout: name row, date of birth, the
 * passport block with its alert header, and the frequent flyer block.
 */
public abstract class SinglePassengerDetailsLayoutBinding extends ViewDataBinding {
  /**
   * Callers read and write these four text fields directly; the concrete binding writes no text
   * into them.
   */
  @NonNull
  public final ViaEditText etDOB;

  @NonNull
  public final ViaEditText etPassport;

  @NonNull
  public final ViaEditText etPassportDate;

  @NonNull
  public final ViaEditText etPassportIssueDate;

  /**
   * A nested binding, not a view. The included layout's views are reached through that binding's
   * own fields.
   */
  @NonNull
  public final FrequentFlyerNumberAlertLayoutBinding frequentFlyerNumberAlertLayout;

  @NonNull
  public final ViaLinearLayout llFrequentFlyerContent;

  @NonNull
  public final ViaLinearLayout llPassportDetailsContent;

  /**
   * Also a nested binding; the concrete subclass forwards invalidation, lifecycle and execution to
   * it.
   */
  @NonNull
  public final PassportDetailAlertLayoutBinding passportDetailAlertLayout;

  @NonNull
  public final ViaLinearLayout passportLayout;

  @NonNull
  public final LinearLayout paxnamelayout;

  /**
   * Holds the root view of this layout, which is slot 0 in the concrete binding. It is a different
   * view from the passportLayout container.
   */
  @NonNull
  public final LinearLayout singlePassengerDetailsLayout;

  @NonNull
  public final Spinner spinnerNationality;

  @NonNull
  public final Spinner titleFilter;

  /**
   * Parameters follow field-name order, not the layout's slot order, so the subclass must cast
   * each slot into the matching argument position.
   */
  protected SinglePassengerDetailsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViaEditText etDOB, ViaEditText etPassport, ViaEditText etPassportDate,
      ViaEditText etPassportIssueDate,
      FrequentFlyerNumberAlertLayoutBinding frequentFlyerNumberAlertLayout,
      ViaLinearLayout llFrequentFlyerContent, ViaLinearLayout llPassportDetailsContent,
      PassportDetailAlertLayoutBinding passportDetailAlertLayout, ViaLinearLayout passportLayout,
      LinearLayout paxnamelayout, LinearLayout singlePassengerDetailsLayout,
      Spinner spinnerNationality, Spinner titleFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDOB = etDOB;
    this.etPassport = etPassport;
    this.etPassportDate = etPassportDate;
    this.etPassportIssueDate = etPassportIssueDate;
    this.frequentFlyerNumberAlertLayout = frequentFlyerNumberAlertLayout;
    this.llFrequentFlyerContent = llFrequentFlyerContent;
    this.llPassportDetailsContent = llPassportDetailsContent;
    this.passportDetailAlertLayout = passportDetailAlertLayout;
    this.passportLayout = passportLayout;
    this.paxnamelayout = paxnamelayout;
    this.singlePassengerDetailsLayout = singlePassengerDetailsLayout;
    this.spinnerNationality = spinnerNationality;
    this.titleFilter = titleFilter;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds getRoot()
   * itself.
   */
  @NonNull
  public static SinglePassengerDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SinglePassengerDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SinglePassengerDetailsLayoutBinding>inflateInternal(inflater, R.layout.single_passenger_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SinglePassengerDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SinglePassengerDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root is not attached anywhere.
    return ViewDataBinding.<SinglePassengerDetailsLayoutBinding>inflateInternal(inflater, R.layout.single_passenger_details_layout, null, false, component);
  }

  public static SinglePassengerDetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated single_passenger_details_layout; the result is cast to
   * this type.
   */
  @Deprecated
  public static SinglePassengerDetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SinglePassengerDetailsLayoutBinding)bind(component, view, R.layout.single_passenger_details_layout);
  }
}
