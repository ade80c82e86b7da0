/*
 * Gives typed access to the views of the flight booking confirmation screen layout, so screen code
 * can read and change them without calling findViewById. Each public final field is set once by
 * the constructor, which a concrete subclass calls after it has located every view in the inflated
 * tree. The static inflate overloads create the view tree from
 * R.layout.activity_flight_booking_confirmation and return its binding through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view tree that already exists through
 * ViewDataBinding.bind. Overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent() and then delegate to the deprecated overloads that take
 * one.
 */
package app.via.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.via.library.R;
import app.zenvivel.views.IconTextView;
import app.zenvivel.views.ViaCTAButton;
import app.zenvivel.views.ViaEditText;
import app.zenvivel.views.ViaLinearLayout;
import app.zenvivel.views.ViaRelativeLayout;
import app.zenvivel.views.ViaTextView;
import app.zenvivel.views.ViaTextViewBold;
import app.zenvivel.views.ViaTextViewLight;
import app.zenvivel.views.ViaTextViewRegular;
import app.zenvivel.views.progressbar.ViaDotsProgressBar;

/**
 * Abstract so that a subclass decides how each view is found. Every field below is final, so the
 * view references cannot be swapped once the binding exists.
 */
public abstract class ActivityFlightBookingConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout OnwardRouteDestinationLayout;

  @NonNull
  public final ViaCTAButton bFlightBookingBC;

  @NonNull
  public final CheckBox cbInsurance;

  @NonNull
  public final CheckBox cbTermsCond;

  @NonNull
  public final ViaDotsProgressBar confirmationProgress;

  @NonNull
  public final ViaLinearLayout dealFlag;

  @NonNull
  public final ViaEditText etMarkUpAmount;

  @NonNull
  public final RelativeLayout fareBasisHeaderLinearLayout;

  @NonNull
  public final ViaLinearLayout fareBreakUpLayout;

  @NonNull
  public final LinearLayout fareBreakupLinearLayout;

  /**
   * Declared as a plain View, so callers must cast it before using any behaviour more specific
   * than View.
   */
  @NonNull
  public final View iToolBar;

  @NonNull
  public final RelativeLayout incentiveFareLinearLayout;

  @NonNull
  public final RelativeLayout insuranceAmountLinearLayout;

  @NonNull
  public final LinearLayout llBookButton;

  @NonNull
  public final LinearLayout llButtonLayout;

  @NonNull
  public final ViaLinearLayout llConfirmationProgressBar;

  @NonNull
  public final ViaLinearLayout llTravellerInformation;

  @NonNull
  public final ViaLinearLayout llTravellerInsurance;

  @NonNull
  public final ViaLinearLayout llsendEnquiry;

  @NonNull
  public final LinearLayout markUpLinearLayout;

  @NonNull
  public final RelativeLayout ntaFareLinearLayout;

  @NonNull
  public final LinearLayout onwardFlightInformationLinearLayout;

  @NonNull
  public final ViaRelativeLayout promoLayout;

  @NonNull
  public final LinearLayout returnFlightInformationLayout;

  @NonNull
  public final LinearLayout returnRouteDestinationLayout;

  @NonNull
  public final ViaCTAButton sendEnquiry;

  @NonNull
  public final ScrollView svItinerary;

  @NonNull
  public final ViaTextViewRegular tncText;

  @NonNull
  public final LinearLayout totalFareLinearLayout;

  @NonNull
  public final LinearLayout travellerReviewLayout;

  @NonNull
  public final ViaTextViewBold tvCrossAmount;

  @NonNull
  public final ViaTextViewRegular tvDeal;

  @NonNull
  public final ViaTextViewLight tvFareBreakUpTitleBC;

  @NonNull
  public final ViaTextView tvIncentivePrice;

  @NonNull
  public final ViaTextViewRegular tvInsuranceAmount;

  @NonNull
  public final ViaTextViewLight tvInsuranceTerm;

  @NonNull
  public final ViaTextViewLight tvInsuranceTitle;

  @NonNull
  public final ViaTextViewLight tvInsuranceTitleSmall;

  @NonNull
  public final ViaTextViewLight tvMarkUpTitle;

  @NonNull
  public final IconTextView tvOnwardRouteDestination;

  @NonNull
  public final ViaTextViewRegular tvPassengerCountBC;

  @NonNull
  public final ViaTextView tvPromoApply;

  @NonNull
  public final IconTextView tvReturnRouteDestination;

  @NonNull
  public final ViaTextViewLight tvRturnJournery;

  /**
   * Despite the tv prefix this field is a LinearLayout, not a text view.
   */
  @NonNull
  public final LinearLayout tvRturnJournerytriangle;

  @NonNull
  public final ViaTextViewBold tvTotalAmountBC;

  @NonNull
  public final ViaTextView tvUpdateMarkUp;

  @NonNull
  public final ViaTextView tvntaPrice;

  @NonNull
  public final View viewFlightInformationAndPayment;

  @NonNull
  public final View viewOnwardAndReturnFlightDivider;

  @NonNull
  public final View viewPaymentAndBookingButton;

  /**
   * The parameters after _localFieldCount match the public fields one for one and in the same
   * order. A subclass must pass its views in exactly this sequence, because adjacent parameters of
   * the same type would accept swapped arguments without any error.
   */
  protected ActivityFlightBookingConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout OnwardRouteDestinationLayout,
      ViaCTAButton bFlightBookingBC, CheckBox cbInsurance, CheckBox cbTermsCond,
      ViaDotsProgressBar confirmationProgress, ViaLinearLayout dealFlag,
      ViaEditText etMarkUpAmount, RelativeLayout fareBasisHeaderLinearLayout,
      ViaLinearLayout fareBreakUpLayout, LinearLayout fareBreakupLinearLayout, View iToolBar,
      RelativeLayout incentiveFareLinearLayout, RelativeLayout insuranceAmountLinearLayout,
      LinearLayout llBookButton, LinearLayout llButtonLayout,
      ViaLinearLayout llConfirmationProgressBar, ViaLinearLayout llTravellerInformation,
      ViaLinearLayout llTravellerInsurance, ViaLinearLayout llsendEnquiry,
      LinearLayout markUpLinearLayout, RelativeLayout ntaFareLinearLayout,
      LinearLayout onwardFlightInformationLinearLayout, ViaRelativeLayout promoLayout,
      LinearLayout returnFlightInformationLayout, LinearLayout returnRouteDestinationLayout,
      ViaCTAButton sendEnquiry, ScrollView svItinerary, ViaTextViewRegular tncText,
      LinearLayout totalFareLinearLayout, LinearLayout travellerReviewLayout,
      ViaTextViewBold tvCrossAmount, ViaTextViewRegular tvDeal,
      ViaTextViewLight tvFareBreakUpTitleBC, ViaTextView tvIncentivePrice,
      ViaTextViewRegular tvInsuranceAmount, ViaTextViewLight tvInsuranceTerm,
      ViaTextViewLight tvInsuranceTitle, ViaTextViewLight tvInsuranceTitleSmall,
      ViaTextViewLight tvMarkUpTitle, IconTextView tvOnwardRouteDestination,
      ViaTextViewRegular tvPassengerCountBC, ViaTextView tvPromoApply,
      IconTextView tvReturnRouteDestination, ViaTextViewLight tvRturnJournery,
      LinearLayout tvRturnJournerytriangle, ViaTextViewBold tvTotalAmountBC,
      ViaTextView tvUpdateMarkUp, ViaTextView tvntaPrice, View viewFlightInformationAndPayment,
      View viewOnwardAndReturnFlightDivider, View viewPaymentAndBookingButton) {
    // The base class keeps the binding component and root view, and sizes its tracking of
    // observable fields from _localFieldCount. The fields are assigned only after this call has
    // returned.
    super(_bindingComponent, _root, _localFieldCount);
    this.OnwardRouteDestinationLayout = OnwardRouteDestinationLayout;
    this.bFlightBookingBC = bFlightBookingBC;
    this.cbInsurance = cbInsurance;
    this.cbTermsCond = cbTermsCond;
    this.confirmationProgress = confirmationProgress;
    this.dealFlag = dealFlag;
    this.etMarkUpAmount = etMarkUpAmount;
    this.fareBasisHeaderLinearLayout = fareBasisHeaderLinearLayout;
    this.fareBreakUpLayout = fareBreakUpLayout;
    this.fareBreakupLinearLayout = fareBreakupLinearLayout;
    this.iToolBar = iToolBar;
    this.incentiveFareLinearLayout = incentiveFareLinearLayout;
    this.insuranceAmountLinearLayout = insuranceAmountLinearLayout;
    this.llBookButton = llBookButton;
    this.llButtonLayout = llButtonLayout;
    this.llConfirmationProgressBar = llConfirmationProgressBar;
    this.llTravellerInformation = llTravellerInformation;
    this.llTravellerInsurance = llTravellerInsurance;
    this.llsendEnquiry = llsendEnquiry;
    this.markUpLinearLayout = markUpLinearLayout;
    this.ntaFareLinearLayout = ntaFareLinearLayout;
    this.onwardFlightInformationLinearLayout = onwardFlightInformationLinearLayout;
    this.promoLayout = promoLayout;
    this.returnFlightInformationLayout = returnFlightInformationLayout;
    this.returnRouteDestinationLayout = returnRouteDestinationLayout;
    this.sendEnquiry = sendEnquiry;
    this.svItinerary = svItinerary;
    this.tncText = tncText;
    this.totalFareLinearLayout = totalFareLinearLayout;
    this.travellerReviewLayout = travellerReviewLayout;
    this.tvCrossAmount = tvCrossAmount;
    this.tvDeal = tvDeal;
    this.tvFareBreakUpTitleBC = tvFareBreakUpTitleBC;
    this.tvIncentivePrice = tvIncentivePrice;
    this.tvInsuranceAmount = tvInsuranceAmount;
    this.tvInsuranceTerm = tvInsuranceTerm;
    this.tvInsuranceTitle = tvInsuranceTitle;
    this.tvInsuranceTitleSmall = tvInsuranceTitleSmall;
    this.tvMarkUpTitle = tvMarkUpTitle;
    this.tvOnwardRouteDestination = tvOnwardRouteDestination;
    this.tvPassengerCountBC = tvPassengerCountBC;
    this.tvPromoApply = tvPromoApply;
    this.tvReturnRouteDestination = tvReturnRouteDestination;
    this.tvRturnJournery = tvRturnJournery;
    this.tvRturnJournerytriangle = tvRturnJournerytriangle;
    this.tvTotalAmountBC = tvTotalAmountBC;
    this.tvUpdateMarkUp = tvUpdateMarkUp;
    this.tvntaPrice = tvntaPrice;
    this.viewFlightInformationAndPayment = viewFlightInformationAndPayment;
    this.viewOnwardAndReturnFlightDivider = viewOnwardAndReturnFlightDivider;
    this.viewPaymentAndBookingButton = viewPaymentAndBookingButton;
  }

  /**
   * Uses the default component, which is null unless one was registered with DataBindingUtil. With
   * attachToRoot false, a non-null root only supplies layout parameters to the new view tree and
   * is not its parent.
   */
  @NonNull
  public static ActivityFlightBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlightBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding for it in one step, so the
    // caller gets back a binding whose fields already point at the new views.
    return ViewDataBinding.<ActivityFlightBookingConfirmationBinding>inflateInternal(inflater, R.layout.activity_flight_booking_confirmation, root, attachToRoot, component);
  }

  /**
   * Single-argument form for callers that set the returned root view as content themselves, for
   * example in an activity.
   */
  @NonNull
  public static ActivityFlightBookingConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlightBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is created detached. Any layout_ attributes on
    // the layout's root element are then not resolved against a parent.
    return ViewDataBinding.<ActivityFlightBookingConfirmationBinding>inflateInternal(inflater, R.layout.activity_flight_booking_confirmation, null, false, component);
  }

  /**
   * Use this when the views came from R.layout.activity_flight_booking_confirmation but were
   * inflated some other way, for example by setContentView with the layout id.
   */
  public static ActivityFlightBookingConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFlightBookingConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id. The cast relies on that
    // layout id producing a binding of this type.
    return (ActivityFlightBookingConfirmationBinding)bind(component, view, R.layout.activity_flight_booking_confirmation);
  }
}
