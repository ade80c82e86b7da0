/*
 * Exposes the other_wallet_option layout's logo, picker row and label views as final fields.
 * Static factories either inflate the layout or bind a view already inflated from it. The subclass
 * constructor fills the fields once. Every overload that takes no component uses DataBindingUtil's
 * default component before delegating.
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
import app.zenvivel.views.ViaImageView;
import app.zenvivel.views.ViaLinearLayout;
import app.zenvivel.views.ViaTextViewRegular;

/**
 * Holds the views of the other_wallet_option layout: the picker row with the chosen wallet logo
 * and name.
 */
public abstract class OtherWalletOptionBinding extends ViewDataBinding {
  @NonNull
  public final ViaImageView imLogo;

  @NonNull
  public final ViaLinearLayout llSelectOtherWallet;

  @NonNull
  public final ViaTextViewRegular tvSelectOtherWallet;

  /**
   * Called by the concrete binding after its views are mapped; _localFieldCount is the number of
   * observed fields that binding tracks.
   */
  protected OtherWalletOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViaImageView imLogo, ViaLinearLayout llSelectOtherWallet,
      ViaTextViewRegular tvSelectOtherWallet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imLogo = imLogo;
    this.llSelectOtherWallet = llSelectOtherWallet;
    this.tvSelectOtherWallet = tvSelectOtherWallet;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static OtherWalletOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherWalletOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OtherWalletOptionBinding>inflateInternal(inflater, R.layout.other_wallet_option, root, attachToRoot, component);
  }

  @NonNull
  public static OtherWalletOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherWalletOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container.
    return ViewDataBinding.<OtherWalletOptionBinding>inflateInternal(inflater, R.layout.other_wallet_option, null, false, component);
  }

  public static OtherWalletOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated other_wallet_option layout; the result is cast to this
   * type.
   */
  @Deprecated
  public static OtherWalletOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (OtherWalletOptionBinding)bind(component, view, R.layout.other_wallet_option);
  }
}
