/*
 * Gives typed access to the views of the activity_travelers_information layout: one public final
 * reference per exposed view, plus a nested binding for the included passenger-details layout.
 * Callers get an instance from the static inflate or bind factories. These pass the layout
 * resource and a binding component to the ViewDataBinding machinery, which builds a concrete
 * subclass and hands the located views to the protected constructor. Every reference is set once
 * in that constructor and never reassigned, so the views can be read from any method after
 * creation without null checks.
 */
package app.via.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.via.library.R;
import app.zenvivel.common.edittext.MobileEditText;
import app.zenvivel.views.IconTextView;
import app.zenvivel.views.ViaButton;
import app.zenvivel.views.ViaCTAButton;
import app.zenvivel.views.ViaEditText;
import app.zenvivel.views.ViaLinearLayout;
import app.zenvivel.views.ViaRelativeLayout;
import app.zenvivel.views.ViaTextViewBold;
import app.zenvivel.views.ViaTextViewLight;
import app.zenvivel.views.ViaTextViewRegular;

/**
 * Abstract so that a subclass supplies variable handling and the rebind pass; this class only
 * holds view references and factory methods.
 */
public abstract class ActivityTravelersInformationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout UploadDocLayout;

  @NonNull
  public final LinearLayout adultsLinearLayout;

  @NonNull
  public final ViaCTAButton bBlock;

  @NonNull
  public final ViaCTAButton bBook;

  @NonNull
  public final ViaCTAButton bBookTicket;

  @NonNull
  public final ViaButton btDone;

  @NonNull
  public final LinearLayout childrenLinearLayout;

  @NonNull
  public final ViaTextViewLight documentCount;

  @NonNull
  public final LinearLayout emailIdLinearLayout;

  @NonNull
  public final ViaEditText etBookingReason;

  @NonNull
  public final ViaEditText etCountryCode;

  @NonNull
  public final AutoCompleteTextView etEmailIdPassenger;

  @NonNull
  public final ViaEditText etMissedSaving;

  @NonNull
  public final MobileEditText etMobilePassenger;

  /**
   * Held as a plain View rather than a widget subclass, as are iToolBar and uploadDocumentHeader,
   * so callers that need widget-specific methods must cast it themselves.
   */
  @NonNull
  public final View gstInfoAlertLayout;

  @NonNull
  public final ViaTextViewLight gstOptional;

  @NonNull
  public final View iToolBar;

  @NonNull
  public final LinearLayout infantsLinearLayout;

  @NonNull
  public final ViaLinearLayout llBlockAndBookLayout;

  @NonNull
  public final ViaLinearLayout llBookingReason;

  @NonNull
  public final ViaLinearLayout llButtonLayout;

  @NonNull
  public final ViaLinearLayout llDepId;

  @NonNull
  public final ViaLinearLayout llGst;

  @NonNull
  public final ViaLinearLayout llMissedSaving;

  @NonNull
  public final LinearLayout mobileLinearLayout;

  @NonNull
  public final IconTextView pickFromContacts;

  @NonNull
  public final RadioButton rbContinueWithGST;

  @NonNull
  public final RadioButton rbContinueWithoutGST;

  @NonNull
  public final RadioGroup rgButton;

  @NonNull
  public final ViaLinearLayout rlGstInfo;

  @NonNull
  public final ViaRelativeLayout rlSingleAdult;

  @NonNull
  public final RecyclerView rvCs;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final LinearLayout selectImage;

  /**
   * Unlike the other fields this is a child binding, not a view; it wraps the included
   * passenger-details layout and exposes that layout's own view fields.
   */
  @NonNull
  public final SinglePassengerDetailsLayoutBinding singlePassengerDetailsLayout;

  @NonNull
  public final Spinner spinnerDepartment;

  @NonNull
  public final ViaTextViewRegular ssr;

  @NonNull
  public final ViaTextViewRegular ssrAdditionalText;

  @NonNull
  public final LinearLayout ssrLayout;

  @NonNull
  public final ScrollView svSinglePassengerDetail;

  @NonNull
  public final ViaLinearLayout travelerInformationLinearLayout;

  @NonNull
  public final ViaTextViewBold tvAddGstDetails;

  @NonNull
  public final ViaTextViewRegular tvAdult;

  @NonNull
  public final ViaTextViewRegular tvHideDetail;

  @NonNull
  public final View uploadDocumentHeader;

  /**
   * Parameters arrive in the same order as the fields are declared, and each is stored as is.
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * tracking, and _bindingComponent is passed to it untouched.
   */
  protected ActivityTravelersInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout UploadDocLayout, LinearLayout adultsLinearLayout,
      ViaCTAButton bBlock, ViaCTAButton bBook, ViaCTAButton bBookTicket, ViaButton btDone,
      LinearLayout childrenLinearLayout, ViaTextViewLight documentCount,
      LinearLayout emailIdLinearLayout, ViaEditText etBookingReason, ViaEditText etCountryCode,
      AutoCompleteTextView etEmailIdPassenger, ViaEditText etMissedSaving,
      MobileEditText etMobilePassenger, View gstInfoAlertLayout, ViaTextViewLight gstOptional,
      View iToolBar, LinearLayout infantsLinearLayout, ViaLinearLayout llBlockAndBookLayout,
      ViaLinearLayout llBookingReason, ViaLinearLayout llButtonLayout, ViaLinearLayout llDepId,
      ViaLinearLayout llGst, ViaLinearLayout llMissedSaving, LinearLayout mobileLinearLayout,
      IconTextView pickFromContacts, RadioButton rbContinueWithGST, RadioButton rbContinueWithoutGST,
      RadioGroup rgButton, ViaLinearLayout rlGstInfo, ViaRelativeLayout rlSingleAdult,
      RecyclerView rvCs, RecyclerView rvDocuments, LinearLayout selectImage,
      SinglePassengerDetailsLayoutBinding singlePassengerDetailsLayout, Spinner spinnerDepartment,
      ViaTextViewRegular ssr, ViaTextViewRegular ssrAdditionalText, LinearLayout ssrLayout,
      ScrollView svSinglePassengerDetail, ViaLinearLayout travelerInformationLinearLayout,
      ViaTextViewBold tvAddGstDetails, ViaTextViewRegular tvAdult, ViaTextViewRegular tvHideDetail,
      View uploadDocumentHeader) {
    // The base class keeps the root, component and slot count; the assignments after it are the
    // only writes these final fields ever get.
    super(_bindingComponent, _root, _localFieldCount);
    this.UploadDocLayout = UploadDocLayout;
    this.adultsLinearLayout = adultsLinearLayout;
    this.bBlock = bBlock;
    this.bBook = bBook;
    this.bBookTicket = bBookTicket;
    this.btDone = btDone;
    this.childrenLinearLayout = childrenLinearLayout;
    this.documentCount = documentCount;
    this.emailIdLinearLayout = emailIdLinearLayout;
    this.etBookingReason = etBookingReason;
    this.etCountryCode = etCountryCode;
    this.etEmailIdPassenger = etEmailIdPassenger;
    this.etMissedSaving = etMissedSaving;
    this.etMobilePassenger = etMobilePassenger;
    this.gstInfoAlertLayout = gstInfoAlertLayout;
    this.gstOptional = gstOptional;
    this.iToolBar = iToolBar;
    this.infantsLinearLayout = infantsLinearLayout;
    this.llBlockAndBookLayout = llBlockAndBookLayout;
    this.llBookingReason = llBookingReason;
    this.llButtonLayout = llButtonLayout;
    this.llDepId = llDepId;
    this.llGst = llGst;
    this.llMissedSaving = llMissedSaving;
    this.mobileLinearLayout = mobileLinearLayout;
    this.pickFromContacts = pickFromContacts;
    this.rbContinueWithGST = rbContinueWithGST;
    this.rbContinueWithoutGST = rbContinueWithoutGST;
    this.rgButton = rgButton;
    this.rlGstInfo = rlGstInfo;
    this.rlSingleAdult = rlSingleAdult;
    this.rvCs = rvCs;
    this.rvDocuments = rvDocuments;
    this.selectImage = selectImage;
    this.singlePassengerDetailsLayout = singlePassengerDetailsLayout;
    this.spinnerDepartment = spinnerDepartment;
    this.ssr = ssr;
    this.ssrAdditionalText = ssrAdditionalText;
    this.ssrLayout = ssrLayout;
    this.svSinglePassengerDetail = svSinglePassengerDetail;
    this.travelerInformationLinearLayout = travelerInformationLinearLayout;
    this.tvAddGstDetails = tvAddGstDetails;
    this.tvAdult = tvAdult;
    this.tvHideDetail = tvHideDetail;
    this.uploadDocumentHeader = uploadDocumentHeader;
  }

  /**
   * Uses the default binding component. For example, inflate(inflater, parent, false) builds the
   * tree with parent supplying only layout params and leaves adding the view to the caller.
   */
  @NonNull
  public static ActivityTravelersInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflation with a parent ends here: the layout resource id decides which tree is built, and the
   * returned object is the concrete binding for that tree.
   */
  @NonNull
  @Deprecated
  public static ActivityTravelersInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTravelersInformationBinding>inflateInternal(inflater, R.layout.activity_travelers_information, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root has no parent
   * layout params until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityTravelersInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTravelersInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what makes the one-argument overload return a detached root
    // view.
    return ViewDataBinding.<ActivityTravelersInformationBinding>inflateInternal(inflater, R.layout.activity_travelers_information, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one, using the default
   * component.
   */
  public static ActivityTravelersInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTravelersInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call resolves the layout id and returns a general binding, which is cast to
    // this type. The cast holds only when the view was inflated from this same layout.
    return (ActivityTravelersInformationBinding)bind(component, view, R.layout.activity_travelers_information);
  }
}
