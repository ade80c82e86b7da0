/*
 * Exposes the wallet_option layout's single message view as a final field. Static factories
 * inflate the layout or bind an already inflated root view, using DataBindingUtil's default
 * component when none is passed.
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
import app.zenvivel.views.ViaTextViewRegular;

/**
 * Holds the views of the wallet_option layout: the message shown for the wallet/deposit option.
 */
public abstract class WalletOptionBinding extends ViewDataBinding {
  @NonNull
  public final ViaTextViewRegular walletMessage;

  /**
   * The concrete subclass passes the message view it mapped from the layout; _localFieldCount is
   * its number of observed fields.
   */
  protected WalletOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViaTextViewRegular walletMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walletMessage = walletMessage;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds getRoot()
   * to a container.
   */
  @NonNull
  public static WalletOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WalletOptionBinding>inflateInternal(inflater, R.layout.wallet_option, root, attachToRoot, component);
  }

  @NonNull
  public static WalletOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the returned root stands alone until the caller adds it to a
    // container.
    return ViewDataBinding.<WalletOptionBinding>inflateInternal(inflater, R.layout.wallet_option, null, false, component);
  }

  public static WalletOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated wallet_option layout; the result is cast to this type.
   */
  @Deprecated
  public static WalletOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (WalletOptionBinding)bind(component, view, R.layout.wallet_option);
  }
}
