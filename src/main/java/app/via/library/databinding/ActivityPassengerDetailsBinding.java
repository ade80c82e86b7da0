/*
 * Exposes the submit button and the included single passenger form of the passenger details
 * screen, and offers the static ways to get a binding: inflating the layout or wrapping a view
 * that was already inflated. Each inflate overload ends in the library's inflateInternal with
 * R.layout.activity_passenger_details, and each bind overload ends in the library's bind with that
 * same id. The overloads without a component argument pass DataBindingUtil's default component. A
 * concrete subclass supplies the references through the protected constructor, so the final fields
 * are set once per binding.
 */
package app.via.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.via.library.R;
import app.zenvivel.views.ViaCTAButton;

/**
 * Holds the views of the activity_passenger_details layout: the included single passenger form
 * and the button that submits it.
 */
public abstract class ActivityPassengerDetailsBinding extends ViewDataBinding {
  /**
   * Filled in by the concrete binding from mapping slot 3, where the view was found by its id.
   */
  @NonNull
  public final ViaCTAButton bPassengerDetailsFilled;

  /**
   * A binding object rather than a view, so the form's widgets are reached through this child
   * binding.
   */
  @NonNull
  public final SinglePassengerDetailsLayoutBinding singlePassengerDetailsLayout;

  /**
   * The local field count is the number of observable slots the base class reserves; the concrete
   * binding passes 1, for the included form.
   */
  protected ActivityPassengerDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViaCTAButton bPassengerDetailsFilled,
      SinglePassengerDetailsLayoutBinding singlePassengerDetailsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bPassengerDetailsFilled = bPassengerDetailsFilled;
    this.singlePassengerDetailsLayout = singlePassengerDetailsLayout;
  }

  /**
   * With attachToRoot true, the new layout is added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static ActivityPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation for the three-argument overload, which calls it with the default
   * component.
   */
  @NonNull
  @Deprecated
  public static ActivityPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPassengerDetailsBinding>inflateInternal(inflater, R.layout.activity_passenger_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root view has no parent and no
   * parent layout params.
   */
  @NonNull
  @Deprecated
  public static ActivityPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPassengerDetailsBinding>inflateInternal(inflater, R.layout.activity_passenger_details, null, false, component);
  }

  /**
   * The view should come from activity_passenger_details, because the result is cast to this type.
   */
  public static ActivityPassengerDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPassengerDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPassengerDetailsBinding)bind(component, view, R.layout.activity_passenger_details);
  }
}
