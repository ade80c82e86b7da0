/*
 * Holds typed references to the views of the payment_options layout, so screen code reaches each
 * view through a field instead of looking it up by id. The static inflate overloads build a new
 * view tree from R.layout.payment_options, and the bind overloads wrap a view tree that already
 * exists. Each overload without a component argument passes DataBindingUtil.getDefaultComponent()
 * to its deprecated counterpart, and only the counterpart calls into ViewDataBinding. The
 * constructor stores every reference once into final fields, which callers then read directly.
 * Fields typed as other binding classes expose whole sub-layouts, and their views are reached
 * through those objects.
 */
package app.via.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.via.library.R;
import app.zenvivel.views.ViaCTAButton;
import app.zenvivel.views.ViaEditText;
import app.zenvivel.views.ViaImageView;
import app.zenvivel.views.ViaLinearLayout;
import app.zenvivel.views.ViaRelativeLayout;
import app.zenvivel.views.ViaScrollView;
import app.zenvivel.views.ViaTextViewRegular;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract, so code never creates it with new; callers obtain an instance from the inflate and
 * bind factories below, which ask the data binding library for the binding tied to
 * R.layout.payment_options and cast or type the result to this class.
 */
public abstract class PaymentOptionsBinding extends ViewDataBinding {

    @NonNull
    public final ViaCTAButton bPaySecurely;

    @NonNull
    public final Button btCheckCouponcode;

    @NonNull
    public final Button btCheckViaPoints;

    @NonNull
    public final CheckBox cbPartialDepositPayment;

    @NonNull
    public final Spinner couponCodeSpinner;

    @NonNull
    public final ViaLinearLayout couponOrPoints;

    @NonNull
    public final ViaEditText etCouponCode;

    @NonNull
    public final ViaEditText etViaPoints;

    /**
     * Typed as a plain View rather than a binding or a specific widget, so only View methods such
     * as setVisibility work on it directly; anything more specific needs a cast that matches the
     * layout.
     */
    @NonNull
    public final View iToolBar;

    @NonNull
    public final ViaImageView imPaymentMode;

    /**
     * Fields typed as another binding class stand for a sub-layout; its inner views are read
     * through that binding's own fields, for example layoutAgentOption's fields, and not through
     * fields of this class.
     */
    @NonNull
    public final AgentOptionBinding layoutAgentOption;

    @NonNull
    public final BanktransferOptionBinding layoutBankTransferOption;

    @NonNull
    public final CreditCardOptionBinding layoutCreditCartOption;

    @NonNull
    public final EmiOptionBinding layoutEmiOption;

    /**
     * Both this field and layoutNetBankingOption are typed NetbankingOptionBinding, so the two
     * sections expose the same set of inner fields; code written against one can be reused for the
     * other by passing the other field.
     */
    @NonNull
    public final NetbankingOptionBinding layoutItzOption;

    @NonNull
    public final NetbankingOptionBinding layoutNetBankingOption;

    @NonNull
    public final OtherWalletOptionBinding layoutOtherWalletOption;

    @NonNull
    public final WalletOptionBinding layoutWalletOption;

    @NonNull
    public final ViaLinearLayout llATM;

    @NonNull
    public final ViaLinearLayout llATMImages;

    @NonNull
    public final ViaLinearLayout llAgentOption;

    @NonNull
    public final ViaLinearLayout llBankTansferOptionTitle;

    @NonNull
    public final ViaLinearLayout llBankTransferImages;

    @NonNull
    public final ViaLinearLayout llBankTransferOption;

    /**
     * Despite the ll prefix this is a ViaRelativeLayout, not a ViaLinearLayout; llVoucherLayout
     * has the same mismatch, so code must go by the declared type when casting or reading layout
     * params.
     */
    @NonNull
    public final ViaRelativeLayout llCoupon;

    @NonNull
    public final ViaLinearLayout llCreditCardOption;

    @NonNull
    public final ViaLinearLayout llCreditOptionTitle;

    @NonNull
    public final ViaLinearLayout llDicountInner;

    @NonNull
    public final ViaLinearLayout llDiscount;

    @NonNull
    public final ViaLinearLayout llEMIOption;

    @NonNull
    public final ViaLinearLayout llEMIOptionsTitle;

    @NonNull
    public final ViaLinearLayout llExistingCreditCards;

    @NonNull
    public final ViaLinearLayout llItzOption;

    @NonNull
    public final ViaLinearLayout llItzOptionTitle;

    @NonNull
    public final ViaLinearLayout llNetBankingOption;

    @NonNull
    public final ViaLinearLayout llNetBankingOptionTitle;

    @NonNull
    public final ViaLinearLayout llOtherWalletOption;

    @NonNull
    public final ViaLinearLayout llOtherWalletOptionTitle;

    @NonNull
    public final ViaLinearLayout llParentTripReference;

    @NonNull
    public final ViaLinearLayout llPartialDeposit;

    @NonNull
    public final ViaLinearLayout llPayByAgentTitle;

    @NonNull
    public final ViaLinearLayout llPayThroughDeposit;

    @NonNull
    public final ViaLinearLayout llPayThroughDepositAndDistriButor;

    @NonNull
    public final ViaLinearLayout llPayThroughDistributor;

    @NonNull
    public final ViaLinearLayout llTripReference;

    @NonNull
    public final ViaRelativeLayout llVoucherLayout;

    @NonNull
    public final ViaLinearLayout llVoucherOrPoint;

    @NonNull
    public final ViaLinearLayout llWallet;

    @NonNull
    public final ViaLinearLayout llWalletImages;

    @NonNull
    public final ViaLinearLayout llWalletOption;

    @NonNull
    public final ViaLinearLayout lliBanking;

    @NonNull
    public final ViaLinearLayout lliBankingImages;

    /**
     * These two radio buttons and rgDiscount are separate references, so changing a check state
     * through a button or through the group both work on the same view objects the layout created.
     */
    @NonNull
    public final RadioButton rbUseCoupon;

    @NonNull
    public final RadioButton rbUseViaPoints;

    @NonNull
    public final RadioGroup rgDiscount;

    @NonNull
    public final ViaRelativeLayout rlViaPointParentLayout;

    @NonNull
    public final ViaRelativeLayout rlViaPointsLayout;

    @NonNull
    public final ViaRelativeLayout rlVoucherParentLayout;

    /**
     * Unlike most containers here this is a platform LinearLayout, not a ViaLinearLayout, so only
     * LinearLayout methods are available without a cast.
     */
    @NonNull
    public final LinearLayout savedCardList;

    @NonNull
    public final ViaScrollView svPaymentScrollView;

    /**
     * Material TextInputLayout reference; its error and hint methods come from the Material
     * components library rather than from the Via view classes.
     */
    @NonNull
    public final TextInputLayout til;

    @NonNull
    public final ViaTextViewRegular tvATMOption;

    @NonNull
    public final ViaTextViewRegular tvAgent;

    @NonNull
    public final ViaTextViewRegular tvAgentHint;

    @NonNull
    public final ViaTextViewRegular tvBankTansferHint;

    @NonNull
    public final ViaTextViewRegular tvBankTansferOption;

    @NonNull
    public final ViaTextViewRegular tvCashback;

    @NonNull
    public final ViaTextViewRegular tvCreditOption;

    @NonNull
    public final ViaTextViewRegular tvCreditOptionHint;

    @NonNull
    public final ViaTextViewRegular tvDiscount;

    @NonNull
    public final ViaTextViewRegular tvEMIOption;

    @NonNull
    public final ViaTextViewRegular tvEMIOptionHint;

    @NonNull
    public final ViaTextViewRegular tvFinalAmount;

    @NonNull
    public final ViaTextViewRegular tvItzHint;

    @NonNull
    public final ViaTextViewRegular tvItzOption;

    @NonNull
    public final ViaTextViewRegular tvNetBankingHint;

    @NonNull
    public final ViaTextViewRegular tvNetBankingOption;

    @NonNull
    public final ViaTextViewRegular tvOldAmount;

    @NonNull
    public final ViaTextViewRegular tvOtherCoupon;

    @NonNull
    public final ViaTextViewRegular tvOtherWalletHint;

    @NonNull
    public final ViaTextViewRegular tvOtherWalletOption;

    @NonNull
    public final ViaTextViewRegular tvPayThroughDeposit;

    @NonNull
    public final ViaTextViewRegular tvPayThroughDepositAndDistributor;

    @NonNull
    public final ViaTextViewRegular tvPayThroughDepositAndDistributorHint;

    @NonNull
    public final ViaTextViewRegular tvPayThroughDepositHint;

    @NonNull
    public final ViaTextViewRegular tvPayThroughDistributor;

    @NonNull
    public final ViaTextViewRegular tvPayThroughDistributorHint;

    @NonNull
    public final ViaTextViewRegular tvPaymentFee;

    @NonNull
    public final ViaTextViewRegular tvReturnSourceDestination;

    /**
     * Despite the tv prefix this field is a ViaLinearLayout, not a text view, so text setters are
     * not available on it; treat it as a container.
     */
    @NonNull
    public final ViaLinearLayout tvSelectPaymentOption;

    @NonNull
    public final ViaTextViewRegular tvSourceDestination;

    @NonNull
    public final ViaTextViewRegular tvSuplier;

    @NonNull
    public final ViaTextViewRegular tvTravelDate;

    @NonNull
    public final ViaTextViewRegular tvViaPoints;

    @NonNull
    public final ViaTextViewRegular tviATMHint;

    @NonNull
    public final ViaTextViewRegular tviBankingHint;

    @NonNull
    public final ViaTextViewRegular tviBankingOption;

    /**
     * These v-prefixed fields are plain View references, so callers can only use generic View
     * methods such as setVisibility on them without casting.
     */
    @NonNull
    public final View vAgent;

    @NonNull
    public final View vBankTansfer;

    @NonNull
    public final View vCreditCard;

    @NonNull
    public final View vEmiOption;

    @NonNull
    public final View vExistingCards;

    @NonNull
    public final View vItz;

    @NonNull
    public final View vNetBanking;

    /**
     * Arguments are matched to fields purely by position, and many neighbouring parameters share a
     * type, so swapping two ViaLinearLayout or ViaTextViewRegular arguments still compiles but
     * wires the wrong view to a field; when a view is added, its parameter, field and assignment
     * must be added in matching places.
     */
    protected PaymentOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViaCTAButton bPaySecurely, Button btCheckCouponcode, Button btCheckViaPoints,
            CheckBox cbPartialDepositPayment, Spinner couponCodeSpinner,
            ViaLinearLayout couponOrPoints, ViaEditText etCouponCode, ViaEditText etViaPoints,
            View iToolBar, ViaImageView imPaymentMode, AgentOptionBinding layoutAgentOption,
            BanktransferOptionBinding layoutBankTransferOption,
            CreditCardOptionBinding layoutCreditCartOption, EmiOptionBinding layoutEmiOption,
            NetbankingOptionBinding layoutItzOption,
            NetbankingOptionBinding layoutNetBankingOption,
            OtherWalletOptionBinding layoutOtherWalletOption,
            WalletOptionBinding layoutWalletOption, ViaLinearLayout llATM,
            ViaLinearLayout llATMImages, ViaLinearLayout llAgentOption,
            ViaLinearLayout llBankTansferOptionTitle, ViaLinearLayout llBankTransferImages,
            ViaLinearLayout llBankTransferOption, ViaRelativeLayout llCoupon,
            ViaLinearLayout llCreditCardOption, ViaLinearLayout llCreditOptionTitle,
            ViaLinearLayout llDicountInner, ViaLinearLayout llDiscount, ViaLinearLayout llEMIOption,
            ViaLinearLayout llEMIOptionsTitle, ViaLinearLayout llExistingCreditCards,
            ViaLinearLayout llItzOption, ViaLinearLayout llItzOptionTitle,
            ViaLinearLayout llNetBankingOption, ViaLinearLayout llNetBankingOptionTitle,
            ViaLinearLayout llOtherWalletOption, ViaLinearLayout llOtherWalletOptionTitle,
            ViaLinearLayout llParentTripReference, ViaLinearLayout llPartialDeposit,
            ViaLinearLayout llPayByAgentTitle, ViaLinearLayout llPayThroughDeposit,
            ViaLinearLayout llPayThroughDepositAndDistriButor, ViaLinearLayout llPayThroughDistributor,
            ViaLinearLayout llTripReference, ViaRelativeLayout llVoucherLayout,
            ViaLinearLayout llVoucherOrPoint, ViaLinearLayout llWallet,
            ViaLinearLayout llWalletImages, ViaLinearLayout llWalletOption,
            ViaLinearLayout lliBanking, ViaLinearLayout lliBankingImages, RadioButton rbUseCoupon,
            RadioButton rbUseViaPoints, RadioGroup rgDiscount,
            ViaRelativeLayout rlViaPointParentLayout, ViaRelativeLayout rlViaPointsLayout,
            ViaRelativeLayout rlVoucherParentLayout, LinearLayout savedCardList,
            ViaScrollView svPaymentScrollView, TextInputLayout til, ViaTextViewRegular tvATMOption,
            ViaTextViewRegular tvAgent, ViaTextViewRegular tvAgentHint,
            ViaTextViewRegular tvBankTansferHint, ViaTextViewRegular tvBankTansferOption,
            ViaTextViewRegular tvCashback, ViaTextViewRegular tvCreditOption,
            ViaTextViewRegular tvCreditOptionHint, ViaTextViewRegular tvDiscount,
            ViaTextViewRegular tvEMIOption, ViaTextViewRegular tvEMIOptionHint,
            ViaTextViewRegular tvFinalAmount, ViaTextViewRegular tvItzHint,
            ViaTextViewRegular tvItzOption, ViaTextViewRegular tvNetBankingHint,
            ViaTextViewRegular tvNetBankingOption, ViaTextViewRegular tvOldAmount,
            ViaTextViewRegular tvOtherCoupon, ViaTextViewRegular tvOtherWalletHint,
            ViaTextViewRegular tvOtherWalletOption,
            ViaTextViewRegular tvPayThroughDeposit,
            ViaTextViewRegular tvPayThroughDepositAndDistributor,
            ViaTextViewRegular tvPayThroughDepositAndDistributorHint,
            ViaTextViewRegular tvPayThroughDepositHint,
            ViaTextViewRegular tvPayThroughDistributor,
            ViaTextViewRegular tvPayThroughDistributorHint,
            ViaTextViewRegular tvPaymentFee,
            ViaTextViewRegular tvReturnSourceDestination,
            ViaLinearLayout tvSelectPaymentOption,
            ViaTextViewRegular tvSourceDestination,
            ViaTextViewRegular tvSuplier,
            ViaTextViewRegular tvTravelDate,
            ViaTextViewRegular tvViaPoints,
            ViaTextViewRegular tviATMHint,
            ViaTextViewRegular tviBankingHint,
            ViaTextViewRegular tviBankingOption,
            View vAgent,
            View vBankTansfer,
            View vCreditCard,
            View vEmiOption,
            View vExistingCards,
            View vItz,
            View vNetBanking) {
        // Java requires the super call first; it gives the base class the root view and the local
        // field count, which sizes its table of observed variables, before any field here is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final, so each must be assigned exactly once in this constructor; leaving
        // one out is a compile error, which keeps the field list and the parameter list in step.
        this.bPaySecurely = bPaySecurely;
        this.btCheckCouponcode = btCheckCouponcode;
        this.btCheckViaPoints = btCheckViaPoints;
        this.cbPartialDepositPayment = cbPartialDepositPayment;
        this.couponCodeSpinner = couponCodeSpinner;
        this.couponOrPoints = couponOrPoints;
        this.etCouponCode = etCouponCode;
        this.etViaPoints = etViaPoints;
        this.iToolBar = iToolBar;
        this.imPaymentMode = imPaymentMode;
        // The nested bindings are stored as passed in, so this object and the sub-layout's binding
        // share the same instance and changes made through either are seen by both.
        this.layoutAgentOption = layoutAgentOption;
        this.layoutBankTransferOption = layoutBankTransferOption;
        this.layoutCreditCartOption = layoutCreditCartOption;
        this.layoutEmiOption = layoutEmiOption;
        this.layoutItzOption = layoutItzOption;
        this.layoutNetBankingOption = layoutNetBankingOption;
        this.layoutOtherWalletOption = layoutOtherWalletOption;
        this.layoutWalletOption = layoutWalletOption;
        this.llATM = llATM;
        this.llATMImages = llATMImages;
        this.llAgentOption = llAgentOption;
        this.llBankTansferOptionTitle = llBankTansferOptionTitle;
        this.llBankTransferImages = llBankTransferImages;
        this.llBankTransferOption = llBankTransferOption;
        this.llCoupon = llCoupon;
        this.llCreditCardOption = llCreditCardOption;
        this.llCreditOptionTitle = llCreditOptionTitle;
        this.llDicountInner = llDicountInner;
        this.llDiscount = llDiscount;
        this.llEMIOption = llEMIOption;
        this.llEMIOptionsTitle = llEMIOptionsTitle;
        this.llExistingCreditCards = llExistingCreditCards;
        this.llItzOption = llItzOption;
        this.llItzOptionTitle = llItzOptionTitle;
        this.llNetBankingOption = llNetBankingOption;
        this.llNetBankingOptionTitle = llNetBankingOptionTitle;
        this.llOtherWalletOption = llOtherWalletOption;
        this.llOtherWalletOptionTitle = llOtherWalletOptionTitle;
        this.llParentTripReference = llParentTripReference;
        this.llPartialDeposit = llPartialDeposit;
        this.llPayByAgentTitle = llPayByAgentTitle;
        this.llPayThroughDeposit = llPayThroughDeposit;
        this.llPayThroughDepositAndDistriButor = llPayThroughDepositAndDistriButor;
        this.llPayThroughDistributor = llPayThroughDistributor;
        this.llTripReference = llTripReference;
        this.llVoucherLayout = llVoucherLayout;
        this.llVoucherOrPoint = llVoucherOrPoint;
        this.llWallet = llWallet;
        this.llWalletImages = llWalletImages;
        this.llWalletOption = llWalletOption;
        this.lliBanking = lliBanking;
        this.lliBankingImages = lliBankingImages;
        this.rbUseCoupon = rbUseCoupon;
        this.rbUseViaPoints = rbUseViaPoints;
        this.rgDiscount = rgDiscount;
        this.rlViaPointParentLayout = rlViaPointParentLayout;
        this.rlViaPointsLayout = rlViaPointsLayout;
        this.rlVoucherParentLayout = rlVoucherParentLayout;
        this.savedCardList = savedCardList;
        this.svPaymentScrollView = svPaymentScrollView;
        this.til = til;
        this.tvATMOption = tvATMOption;
        this.tvAgent = tvAgent;
        this.tvAgentHint = tvAgentHint;
        this.tvBankTansferHint = tvBankTansferHint;
        this.tvBankTansferOption = tvBankTansferOption;
        this.tvCashback = tvCashback;
        this.tvCreditOption = tvCreditOption;
        this.tvCreditOptionHint = tvCreditOptionHint;
        this.tvDiscount = tvDiscount;
        this.tvEMIOption = tvEMIOption;
        this.tvEMIOptionHint = tvEMIOptionHint;
        this.tvFinalAmount = tvFinalAmount;
        this.tvItzHint = tvItzHint;
        this.tvItzOption = tvItzOption;
        this.tvNetBankingHint = tvNetBankingHint;
        this.tvNetBankingOption = tvNetBankingOption;
        this.tvOldAmount = tvOldAmount;
        this.tvOtherCoupon = tvOtherCoupon;
        this.tvOtherWalletHint = tvOtherWalletHint;
        this.tvOtherWalletOption = tvOtherWalletOption;
        this.tvPayThroughDeposit = tvPayThroughDeposit;
        this.tvPayThroughDepositAndDistributor = tvPayThroughDepositAndDistributor;
        this.tvPayThroughDepositAndDistributorHint = tvPayThroughDepositAndDistributorHint;
        this.tvPayThroughDepositHint = tvPayThroughDepositHint;
        this.tvPayThroughDistributor = tvPayThroughDistributor;
        this.tvPayThroughDistributorHint = tvPayThroughDistributorHint;
        this.tvPaymentFee = tvPaymentFee;
        this.tvReturnSourceDestination = tvReturnSourceDestination;
        this.tvSelectPaymentOption = tvSelectPaymentOption;
        this.tvSourceDestination = tvSourceDestination;
        this.tvSuplier = tvSuplier;
        this.tvTravelDate = tvTravelDate;
        this.tvViaPoints = tvViaPoints;
        this.tviATMHint = tviATMHint;
        this.tviBankingHint = tviBankingHint;
        this.tviBankingOption = tviBankingOption;
        this.vAgent = vAgent;
        this.vBankTansfer = vBankTansfer;
        this.vCreditCard = vCreditCard;
        this.vEmiOption = vEmiOption;
        this.vExistingCards = vExistingCards;
        this.vItz = vItz;
        this.vNetBanking = vNetBanking;
    }

    /**
     * Inflates a new tree from the payment_options layout. root supplies the layout params for the
     * new root view, and attachToRoot true also adds that view to root as a child; for example
     * inflate(inflater, parent, false) returns a binding whose root has params from parent but is
     * not yet attached.
     */
    @NonNull
    public static PaymentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is the usual path when no custom binding
        // component is configured.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form but with an explicit binding component; marked deprecated,
     * so new callers are expected to use the overload without the component argument.
     */
    @NonNull
    @Deprecated
    public static PaymentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns it typed as this class; the component
        // is handed to the library for use during binding and may be null.
        return ViewDataBinding.<PaymentOptionsBinding>inflateInternal(inflater, R.layout.payment_options, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view's layout_ attributes from XML have no parent to
     * produce params and the caller must set params when adding the root to a container.
     */
    @NonNull
    public static PaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component, which fixes root to
        // null and attachToRoot to false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated variant that takes an explicit component; it behaves like the one-argument form
     * apart from the component it passes on.
     */
    @NonNull
    @Deprecated
    public static PaymentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false here means the returned root is detached and carries no
        // parent-derived layout params, matching the one-argument overload.
        return ViewDataBinding.<PaymentOptionsBinding>inflateInternal(inflater, R.layout.payment_options, null, false, component);
    }

    public static PaymentOptionsBinding bind(@NonNull View view) {
        // Delegates with the default component, the same default the inflate overloads use.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form of bind that takes an explicit component; the component is forwarded
     * unchanged and may be null.
     */
    @Deprecated
    public static PaymentOptionsBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls the static bind inherited from ViewDataBinding with this layout id and casts the
        // result; the cast expects the library to return this class for R.layout.payment_options,
        // so view should be the root of a payment_options tree.
        return (PaymentOptionsBinding)bind(component, view, R.layout.payment_options);
    }
}
