/*
 * Declares typed references to the views of the activity_login layout and the static factories
 * that produce them. inflate builds the layout and its binding together, while bind wraps a view
 * that is already inflated. Both route through ViewDataBinding with R.layout.activity_login, and
 * ActivityLoginBindingImpl supplies the views through the protected constructor. Overloads without
 * a component use DataBindingUtil.getDefaultComponent(), and the deprecated ones accept an
 * explicit component. The screen combines the Facebook and Google sign-in buttons, a mobile number
 * and OTP block, and an email field with password or login-OTP inputs.
 */
package app.via.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.via.library.R;
import app.zenvivel.views.ViaCTAButton;
import app.zenvivel.views.ViaEditText;
import app.zenvivel.views.ViaLinearLayout;
import app.zenvivel.views.ViaTextViewRegular;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of the activity_login layout: the social sign-in buttons, the invitee code and
 * OTP block, and the email/password sign-in form. Every field is set once in the constructor.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ViaTextViewRegular advTv;

  @NonNull
  public final ViaCTAButton btGenerateOtp;

  @NonNull
  public final ViaCTAButton btSignIn;

  /**
   * The Facebook SDK login button, a library widget rather than one of the app's Via view classes.
   */
  @NonNull
  public final LoginButton btnFacebook;

  /**
   * The Google Play services sign-in button. It is separate from btSignIn and btnViaLogin, which
   * are both ViaCTAButton views.
   */
  @NonNull
  public final SignInButton btnSignIn;

  @NonNull
  public final ViaCTAButton btnViaLogin;

  @NonNull
  public final CheckBox cbLoginOTP;

  /**
   * etEmail is bound from R.id.etEmail, but etPassword and etLoginOTP come from the ids
   * et_password and et_LoginOTP. A layout search by field name alone will not find those two.
   */
  @NonNull
  public final ViaEditText etEmail;

  @NonNull
  public final ViaEditText etLoginOTP;

  @NonNull
  public final ViaEditText etOTP;

  @NonNull
  public final ViaEditText etPassword;

  @NonNull
  public final ViaEditText etmobile;

  @NonNull
  public final ViaEditText inviteeCode;

  @NonNull
  public final ViaLinearLayout llInviteeCode;

  @NonNull
  public final ViaLinearLayout llOTP;

  @NonNull
  public final ViaLinearLayout llOpenViaRegister;

  @NonNull
  public final ViaLinearLayout llViaSigin;

  @NonNull
  public final ViaLinearLayout loginLayout;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View loginSeperater;

  @NonNull
  public final ProgressBar otpProgress;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilLoginOTP;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final ViaTextViewRegular tvForgotPassword;

  @NonNull
  public final ViaTextViewRegular tvHideViaLogin;

  @NonNull
  public final ViaTextViewRegular tvSignUp;

  /**
   * Views arrive in alphabetical order of field name. Upper-case letters sort first, so etmobile
   * comes after etPassword, and btnFacebook comes after btSignIn. ActivityLoginBindingImpl passes
   * its casts in exactly this order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViaTextViewRegular advTv, ViaCTAButton btGenerateOtp, ViaCTAButton btSignIn,
      LoginButton btnFacebook, SignInButton btnSignIn, ViaCTAButton btnViaLogin,
      CheckBox cbLoginOTP, ViaEditText etEmail, ViaEditText etLoginOTP, ViaEditText etOTP,
      ViaEditText etPassword, ViaEditText etmobile, ViaEditText inviteeCode,
      ViaLinearLayout llInviteeCode, ViaLinearLayout llOTP, ViaLinearLayout llOpenViaRegister,
      ViaLinearLayout llViaSigin, ViaLinearLayout loginLayout, View loginSeperater,
      ProgressBar otpProgress, TextInputLayout tilEmail, TextInputLayout tilLoginOTP,
      TextInputLayout tilPassword, ViaTextViewRegular tvForgotPassword,
      ViaTextViewRegular tvHideViaLogin, ViaTextViewRegular tvSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advTv = advTv;
    this.btGenerateOtp = btGenerateOtp;
    this.btSignIn = btSignIn;
    this.btnFacebook = btnFacebook;
    this.btnSignIn = btnSignIn;
    this.btnViaLogin = btnViaLogin;
    this.cbLoginOTP = cbLoginOTP;
    this.etEmail = etEmail;
    this.etLoginOTP = etLoginOTP;
    this.etOTP = etOTP;
    this.etPassword = etPassword;
    this.etmobile = etmobile;
    this.inviteeCode = inviteeCode;
    this.llInviteeCode = llInviteeCode;
    this.llOTP = llOTP;
    this.llOpenViaRegister = llOpenViaRegister;
    this.llViaSigin = llViaSigin;
    this.loginLayout = loginLayout;
    this.loginSeperater = loginSeperater;
    this.otpProgress = otpProgress;
    this.tilEmail = tilEmail;
    this.tilLoginOTP = tilLoginOTP;
    this.tilPassword = tilPassword;
    this.tvForgotPassword = tvForgotPassword;
    this.tvHideViaLogin = tvHideViaLogin;
    this.tvSignUp = tvSignUp;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only provides
    // layout params.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root has no layout params until a caller attaches it to a
    // container.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed to R.layout.activity_login, so the view is expected to be the root of
    // that layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
