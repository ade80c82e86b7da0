/*
 * Gives typed access to four views of the netbanking_option layout: a payment message, the bank
 * selection row, an icon and the bank label. It also offers inflate and bind overloads, and each
 * one ends in the library with R.layout.netbanking_option. The overloads without a component pass
 * DataBindingUtil's default component to their deprecated partners. The protected constructor
 * receives the four views in a fixed order and stores them in final fields, so the view references
 * are fixed for the life of the binding.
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
import app.zenvivel.views.IconTextView;
import app.zenvivel.views.ViaLinearLayout;
import app.zenvivel.views.ViaTextViewRegular;

/**
 * Holds the views of the netbanking_option layout (also used for the ITZ option): the message and
 * the bank picker row.
 */
public abstract class NetbankingOptionBinding extends ViewDataBinding {
  /**
   * A regular text view that shows the payment message of this option.
   */
  @NonNull
  public final ViaTextViewRegular commonPaymentMessage;

  /**
   * The row around the bank picker; it is a ViaLinearLayout, so it can take a click listener as a
   * whole.
   */
  @NonNull
  public final ViaLinearLayout llSelectBank;

  /**
   * Icon view inside the bank row, kept under its name as it stands.
   */
  @NonNull
  public final IconTextView tvAmenetiesFilterIcon;

  /**
   * Text view that holds the bank selection label inside the row.
   */
  @NonNull
  public final ViaTextViewRegular tvSelectBank;

  /**
   * Arguments follow the field order: message, row, icon, label; a subclass that swaps two views
   * of the same type would not be caught at compile time.
   */
  protected NetbankingOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViaTextViewRegular commonPaymentMessage, ViaLinearLayout llSelectBank,
      IconTextView tvAmenetiesFilterIcon, ViaTextViewRegular tvSelectBank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonPaymentMessage = commonPaymentMessage;
    this.llSelectBank = llSelectBank;
    this.tvAmenetiesFilterIcon = tvAmenetiesFilterIcon;
    this.tvSelectBank = tvSelectBank;
  }

  @NonNull
  public static NetbankingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with false, root only gives the layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetbankingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Performs the inflation for the overload above, which passes the default component.
    return ViewDataBinding.<NetbankingOptionBinding>inflateInternal(inflater, R.layout.netbanking_option, root, attachToRoot, component);
  }

  @NonNull
  public static NetbankingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetbankingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and has no parent layout params.
    return ViewDataBinding.<NetbankingOptionBinding>inflateInternal(inflater, R.layout.netbanking_option, null, false, component);
  }

  public static NetbankingOptionBinding bind(@NonNull View view) {
    // Uses the default component to bind a view that was already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NetbankingOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when the view was inflated from netbanking_option.
    return (NetbankingOptionBinding)bind(component, view, R.layout.netbanking_option);
  }
}
