/*
 * Gives typed access to the views of the credit_card_option layout, one public final reference for
 * each exposed view: a save-card checkbox, text inputs, saved-card text, icons and row containers.
 * Instances come only from the static inflate and bind factories, which pass the layout resource
 * and a binding component to ViewDataBinding. The resulting concrete binding passes the located
 * views into the protected constructor, and the fields are read-only from then on.
 */
package app.via.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.via.library.R;
import app.zenvivel.views.IconTextView;
import app.zenvivel.views.ViaEditText;
import app.zenvivel.views.ViaLinearLayout;
import app.zenvivel.views.ViaTextViewRegular;

public abstract class CreditCardOptionBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSaveCard;

  @NonNull
  public final ViaEditText etCDCardCVV;

  @NonNull
  public final ViaEditText etCDCardCardNo;

  @NonNull
  public final ViaEditText etCDCardNameOfCardHoler;

  @NonNull
  public final ViaEditText etSavedCardCVV;

  /**
   * Unlike the other fields whose names start with et, this one is a text view type, not an edit
   * field, so it offers no input handling of its own.
   */
  @NonNull
  public final ViaTextViewRegular etSavedCardMasked;

  @NonNull
  public final IconTextView icCardLogo;

  @NonNull
  public final ViaLinearLayout llCVV;

  @NonNull
  public final ViaLinearLayout llCardLayout;

  @NonNull
  public final ViaLinearLayout llCardNumber;

  @NonNull
  public final ViaLinearLayout llChooseSavedCard;

  @NonNull
  public final ViaLinearLayout llNameOnCard;

  @NonNull
  public final IconTextView tvAmenetiesFilterIcon;

  @NonNull
  public final ViaEditText tvCDCardExpiryMonth;

  @NonNull
  public final ViaEditText tvCDCardExpiryYear;

  @NonNull
  public final ViaTextViewRegular tvSavedCard;

  /**
   * Parameters follow the field declaration order and are stored unchanged after the base
   * constructor receives the component, the root and the count of observable slots.
   */
  protected CreditCardOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSaveCard, ViaEditText etCDCardCVV, ViaEditText etCDCardCardNo,
      ViaEditText etCDCardNameOfCardHoler, ViaEditText etSavedCardCVV,
      ViaTextViewRegular etSavedCardMasked, IconTextView icCardLogo, ViaLinearLayout llCVV,
      ViaLinearLayout llCardLayout, ViaLinearLayout llCardNumber, ViaLinearLayout llChooseSavedCard,
      ViaLinearLayout llNameOnCard, IconTextView tvAmenetiesFilterIcon,
      ViaEditText tvCDCardExpiryMonth, ViaEditText tvCDCardExpiryYear,
      ViaTextViewRegular tvSavedCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSaveCard = cbSaveCard;
    this.etCDCardCVV = etCDCardCVV;
    this.etCDCardCardNo = etCDCardCardNo;
    this.etCDCardNameOfCardHoler = etCDCardNameOfCardHoler;
    this.etSavedCardCVV = etSavedCardCVV;
    this.etSavedCardMasked = etSavedCardMasked;
    this.icCardLogo = icCardLogo;
    this.llCVV = llCVV;
    this.llCardLayout = llCardLayout;
    this.llCardNumber = llCardNumber;
    this.llChooseSavedCard = llChooseSavedCard;
    this.llNameOnCard = llNameOnCard;
    this.tvAmenetiesFilterIcon = tvAmenetiesFilterIcon;
    this.tvCDCardExpiryMonth = tvCDCardExpiryMonth;
    this.tvCDCardExpiryYear = tvCDCardExpiryYear;
    this.tvSavedCard = tvSavedCard;
  }

  /**
   * Inflates credit_card_option with the default component. attachToRoot decides whether root
   * becomes the parent of the new tree or only supplies its layout params.
   */
  @NonNull
  public static CreditCardOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreditCardOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id passed here fixes which tree is built; the other inflate overloads
    // all reach this call or the one below.
    return ViewDataBinding.<CreditCardOptionBinding>inflateInternal(inflater, R.layout.credit_card_option, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no parent layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static CreditCardOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreditCardOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreditCardOptionBinding>inflateInternal(inflater, R.layout.credit_card_option, null, false, component);
  }

  /**
   * Wraps an existing credit_card_option tree instead of inflating a new one, using the default
   * component.
   */
  public static CreditCardOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreditCardOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from credit_card_option; a view from another layout
    // would not produce this type.
    return (CreditCardOptionBinding)bind(component, view, R.layout.credit_card_option);
  }
}
