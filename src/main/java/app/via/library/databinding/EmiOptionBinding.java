/*
 * Exposes the views of the EMI payment layout as public final fields and offers static ways to get
 * an instance. A caller can either inflate R.layout.emi_option or bind a view that already holds
 * it. The overloads without a component fetch DataBindingUtil's default component and delegate to
 * the deprecated overloads, which pass it on to ViewDataBinding's inflateInternal or bind. A
 * concrete subclass supplies the actual view references through the protected constructor.
 */
package app.via.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.via.library.R;
import app.zenvivel.views.AlphabetOnlyEditText;
import app.zenvivel.views.IconTextView;
import app.zenvivel.views.ViaEditText;
import app.zenvivel.views.ViaLinearLayout;

public abstract class EmiOptionBinding extends ViewDataBinding {
  @NonNull
  public final Spinner emiBankSpinner;

  @NonNull
  public final IconTextView emiIcCardLogo;

  @NonNull
  public final Spinner emiSubOptionsSpinner;

  @NonNull
  public final ViaEditText etEMICVV;

  @NonNull
  public final ViaEditText etEMICardNo;

  @NonNull
  public final ViaEditText etEMIExpiryMonth;

  @NonNull
  public final ViaEditText etEMIExpiryYear;

  @NonNull
  public final AlphabetOnlyEditText etEMINameOfCardHoler;

  @NonNull
  public final ViaLinearLayout llEMISelectBank;

  /**
   * Subclasses pass in the views already found in the inflated layout; each is stored once and
   * never replaced.
   */
  protected EmiOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner emiBankSpinner, IconTextView emiIcCardLogo, Spinner emiSubOptionsSpinner,
      ViaEditText etEMICVV, ViaEditText etEMICardNo, ViaEditText etEMIExpiryMonth,
      ViaEditText etEMIExpiryYear, AlphabetOnlyEditText etEMINameOfCardHoler,
      ViaLinearLayout llEMISelectBank) {
    // The superclass receives the component, the root and the local field count before the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.emiBankSpinner = emiBankSpinner;
    this.emiIcCardLogo = emiIcCardLogo;
    this.emiSubOptionsSpinner = emiSubOptionsSpinner;
    this.etEMICVV = etEMICVV;
    this.etEMICardNo = etEMICardNo;
    this.etEMIExpiryMonth = etEMIExpiryMonth;
    this.etEMIExpiryYear = etEMIExpiryYear;
    this.etEMINameOfCardHoler = etEMINameOfCardHoler;
    this.llEMISelectBank = llEMISelectBank;
  }

  @NonNull
  public static EmiOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default component; root and attachToRoot go to
    // the inflater unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmiOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmiOptionBinding>inflateInternal(inflater, R.layout.emi_option, root, attachToRoot, component);
  }

  @NonNull
  public static EmiOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmiOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<EmiOptionBinding>inflateInternal(inflater, R.layout.emi_option, null, false, component);
  }

  public static EmiOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmiOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from R.layout.emi_option; the cast relies on
    // the view coming from that layout.
    return (EmiOptionBinding)bind(component, view, R.layout.emi_option);
  }
}
