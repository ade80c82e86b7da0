/*
 * Runs the payment-method screen shared by flight, bus, hotel, holiday, top-up, bill-payment and
 * money-transfer bookings. onCreate reads the booking amounts and a serialized payment
 * configuration from the launching intent, decides which payment titles to show, and attaches a
 * product-specific handler to the pay button. Tapping a title goes through takeAction, which hides
 * the other titles, puts an IPaymentHandler into mPaymentHandler and opens the matching detail
 * layout; onBackPressed and resetAllPaymentOptions undo that selection. Coupons, points, fees and
 * extras all change shared amount fields, and updateAmounts must run after any such change because
 * it recomputes remainingAmount and every price line from them. Public methods such as
 * updateDiscountedPrice, updatePaymentMethods and setPaymentFee take voucher, configuration and
 * fee results, and a finished booking ends either in the web payment screen or directly in the
 * product's status screen.
 */
package app.zenvivel.activity.paymentoption;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.b2b.ControlPanelRequest;
import app.billpayment.BillPaymentAppRequest;
import app.billpayment.BillPaymentAppResponse;
import app.bus.activity.busfinalbooking.BusFinalBookingActivity;
import app.bus.activity.confirmbooking.BusSeatBlockingHandler;
import app.bus.searchbox.SaveBusFragment;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackBillPayment;
import app.common.eventtracker.TrackBookingPaymentOption;
import app.common.eventtracker.TrackPayOffline;
import app.common.eventtracker.TrackPaymentMedium;
import app.common.payment.BookingPaymentResponse;
import app.common.payment.CommonVoucherResponseObject;
import app.common.payment.request.PaymentNetworkRequestObject;
import app.common.response.GKeyValueDatabase;
import app.countrywise.CountryWiseFeatureHandler;
import app.holiday.activity.holidayfinalbooking.HolidayFinalBookingActivity;
import app.holiday.holidayfmn.request.HolidayBookingRequestObject;
import app.holiday.holidaypassengerdetails.response.HolidayRoomBookingDetailResponse;
import app.hotel.activity.hotelfinalbooking.HotelFinalBookingActivity;
import app.renvirix.TopUpRequestObject;
import app.user.additional.UserInformation;
import app.util.CommonUtil;
import app.util.Constants;
import app.util.DateUtil;
import app.util.EnumFactory;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.via.library.databinding.PaymentOptionsBinding;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;
import app.zenvivel.activity.finalbooking.FinalBookingStatusActivity;
import app.zenvivel.activity.finalpayment.WebViewPaymentActivity;
import app.zenvivel.activity.moneytransfer.MoneyTransferFinalStatusActivity;
import app.zenvivel.activity.paymentoption.VoucherHandlers.BusVoucherHandler;
import app.zenvivel.activity.paymentoption.VoucherHandlers.FlightVoucherHandler;
import app.zenvivel.activity.paymentoption.VoucherHandlers.HotelVoucherHandler;
import app.zenvivel.activity.paymentoption.VoucherHandlers.PaymentMethodHandler;
import app.zenvivel.activity.paymentoption.hotel.HotelRepriceBeforePaymentHandler;
import app.zenvivel.activity.topup.TopUpFinalStatusActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.MoneyTransfer.MoneyTransferPaymentHandler;
import app.zenvivel.categories.billpayment.PrepaidRechargePaymentHandler;
import app.zenvivel.login.saveuserinfo.SaveUserInfoCleverTapHandler;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.ReviewItineraryUtil;
import app.zenvivel.util.SavePassengerDetail;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.helpshift.support.Support;
import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.common.Voucher;
import com.pelvevan.uapi.common.book.AbstractBookingRequest;
import com.pelvevan.uapi.flight.book.BookingResponse;
import com.pelvevan.uapi.payment.CardType;
import com.pelvevan.uapi.payment.Medium;
import com.pelvevan.uapi.payment.PaymentConfigurationResponse;
import com.pelvevan.uapi.payment.PaymentMediumType;
import com.pelvevan.uapi.payment.PaymentRequest;
import com.pelvevan.uapi.payment.SubMedium;
import com.pelvevan.uapi.payment.configurations.CardDetail;
import com.pelvevan.uapi.v2.bus.book.BusBlockingRequest;
import com.pelvevan.uapi.v3.hotels.book.HotelBookingRequest;
import com.pelvevan.uapi.v3.hotels.content.HotelContentResponse;
import com.pelvevan.uapi.v3.hotels.reprice.HotelRepriceResponse;
import com.pelvevan.uapi.v3.hotels.search.request.HotelSearchRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * One activity serves every product flow; the productFlow field, parsed from the intent, selects
 * the branch taken in nearly every switch below, and most public members are read or written by
 * the payment, voucher and request handler classes that receive this activity.
 */
public class BookingPaymentOptionActivity extends ViaBaseDefaultActivity
{
    public static enum DISCOUNT_TYPE
    {
        VOUCHER, POINTS;

        private DISCOUNT_TYPE()
        {
        }
    }


    /**
     * Kept as a field so the no-argument applyAppVia can dismiss the dialog that the two-argument
     * applyAppVia created.
     */
    private AlertDialog appViaAlertDialog;
    public PaymentOptionsBinding binding;
    public double availableViaPoints;
    /**
     * Comes from the intent; when true in the hotel flow, only the wallet layout is shown and the
     * pay button reads as a hotel block instead of a payment.
     */
    public boolean blockHotelWithoutPayment;
    public BusBlockingRequest busBlockingRequest;
    BusPaymentOptionHandler busPaymentOptionHandler;
    BusSeatBlockingHandler busSeatBlockingHandler;
    public List<String> cardCouponList;
    private AlertDialog.Builder dialogBuilder;
    public String discount;
    public String emailId;
    public HolidayBookingRequestObject holidayBookingRequestObject;
    public HotelContentResponse hcr;
    public HolidayRoomBookingDetailResponse hrbdr;
    public HotelSearchRequest hsro;
    public HotelBookingRequest hotelBookingRequest;
    public String hotelBookingType;
    public HotelRepriceResponse hrr;
    public boolean isBusBlockingRequired;
    public double insuranceAmount;
    public boolean isInsurance;
    public String mobileNumber;
    public List<String> netBankCouponList;
    public double selectedSSRPrice;
    /**
     * Base amount string from the intent. Discounts never change it; remainingAmount is always
     * rebuilt from it, so it is the fallback whenever a coupon or points are removed.
     */
    public String totalAmount;
    public String userName;
    /**
     * Decides which value getVoucher sends: the coupon code for VOUCHER, the integer points for
     * POINTS.
     */
    public EnumFactory.DISCOUNT_TYPE discountType;
    public String bookingRequestId;
    public String busReviewKey;
    public double addedMarkUpAmount;
    public double markUpAmount;
    /**
     * Amount the user chose to pay from deposit; it is subtracted inside extraAmount, so a larger
     * deposit lowers remainingAmount.
     */
    public double partialDepositAmount;
    /**
     * Holds either a coupon code or, after points are applied, the point count written as text
     * such as "250.0"; null means nothing is applied.
     */
    public String appliedCouponCode;
    protected int appliedViaPoints;
    protected boolean isInternational;
    protected CardDetail cardDetail;
    public boolean isCouponApplied;
    private TopUpRequestObject topUpRquestObject;
    private BillPaymentAppResponse billPaymentAppResponse;
    private EnumFactory.PRODUCT_FLOW productFlow;
    /**
     * False only when the credit card detail layout was already open at the last
     * hideAllLayoutsExcept call; every other call sets it true.
     */
    private boolean creditToggle;
    /**
     * True once a single payment title is singled out by hideAllPaymentOptionsExcept;
     * onBackPressed uses it to return to the option list instead of leaving the screen.
     */
    public boolean isPaymentModeSelected;
    private UserInformation ui;
    /**
     * Read from the intent key "isblockable"; checkSeatIsBlockable refuses pay-through-agent when
     * it is false.
     */
    private boolean isBlockable;
    public boolean isFlightBlockPressed;
    private boolean ssrSelected;
    private String onwordTime;
    private String returnTime;
    private double holidayServiceTaxes;
    public String busBlockingSeatId;
    /**
     * The handler of the currently chosen payment medium; null while no medium is open, and
     * executePayment, isBookingWithOutWebView and executeCompletePaymentHandler read their payment
     * request from it.
     */
    public IPaymentHandler mPaymentHandler;
    public PaymentMethodHandler paymentMethodHandler;
    /**
     * The click handler behind the pay button, chosen per product in checkSavings or the itinerary
     * setters; getIfmnHandler exposes it.
     */
    private IFMNHandler ifmnHandler;
    public PaymentConfigurationResponse paymentConfigurationResponse;
    private WalletHandler walletHandler;
    public SavedCardRequestHandler saveCardRequestHandler;
    /**
     * Fee as a string; onCreate loads it from preferences with "0" as default and setPaymentFee
     * replaces it, after which updateAmounts adds it to the payable total.
     */
    protected String paymentFee;
    /**
     * The payable amount shown and sent to the gateway, kept as the text of a double such as
     * "770.0"; updateAmounts overwrites it on every call.
     */
    public String remainingAmount;
    private double serviceCharge;
    /**
     * Sum of insurance, selected extras, holiday taxes, added markup and service charge, minus
     * partial deposit; it is passed to the web payment and review screens.
     */
    private double extraAmount;
    public boolean isPostPaymentFlow;
    public ProductType productType;
    private String coupons;
    /**
     * Medium codes from the latest configuration response, filled by updatePaymentMethods and
     * cleared before each refill.
     */
    ArrayList<String> mediumCodeList;
    public List<SubMedium> bankList;
    /**
     * After the sort in updatePaymentMethods or updateBankListOption this refers to the same list
     * object as bankList, so clearing either empties both.
     */
    public List<SubMedium> newBankList;
    private List<Medium> mediumListData;
    RadioGroup.OnCheckedChangeListener discountLayout;
    View.OnClickListener openLayout;
    View.OnClickListener partialDepositOnClick;
    /**
     * The sub-medium picked by the user; runValidator reads its type to decide whether a deposit
     * validation must run before payment.
     */
    public SubMedium paymentSubMedium;
    View.OnClickListener openPayThroughAgent;
    DialogInterface.OnClickListener whyOnClickListner;

    /**
     * Sets the defaults that hold until getDataFromIntent runs: flight as the product, voucher as
     * the discount type, no coupon, zero amounts, and empty bank and medium lists. It also builds
     * the listeners that initializeUIElements later attaches to views.
     */
    public BookingPaymentOptionActivity()
    {
    
        discountType = EnumFactory.DISCOUNT_TYPE.VOUCHER;
        bookingRequestId = null;
        busReviewKey = null;
        addedMarkUpAmount = 0.0D;
        markUpAmount = 0.0D;
        partialDepositAmount = 0.0D;
        appliedCouponCode = null;
        appliedViaPoints = 0;
        isInternational = false;
        cardDetail = null;
        isCouponApplied = false;
        topUpRquestObject = null;
        billPaymentAppResponse = null;
        productFlow = EnumFactory.PRODUCT_FLOW.AIRORDER;
        creditToggle = true;
        isPaymentModeSelected = false;
        ui = null;
        isBlockable = false;
        isFlightBlockPressed = false;
        holidayServiceTaxes = 0.0D;
        busBlockingSeatId = null;
        mPaymentHandler = null;
        paymentMethodHandler = null;
        serviceCharge = 0.0D;
        extraAmount = 0.0D;
        isPostPaymentFlow = false;
        productType = ProductType.FLIGHT;
        coupons = "";
        mediumCodeList = new ArrayList<>();
        bankList = new ArrayList<>();
        newBankList = new ArrayList<>();
        mediumListData = new ArrayList<>();
        discountLayout = new RadioGroup.OnCheckedChangeListener() {
    
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Any switch between coupon and points first drops the current discount and
                // restores remainingAmount to totalAmount, so the two discounts never stack.
                resetDiscountLayout();
                if(checkedId == binding.rbUseViaPoints.getId())
                {
                    discountType = EnumFactory.DISCOUNT_TYPE.POINTS;
                    binding.rlViaPointParentLayout.setVisibility(View.VISIBLE);
                    binding.rlVoucherParentLayout.setVisibility(View.GONE);
                    // Re-renders the option list without rebuilding the coupon and points section,
                    // since passing false keeps the radio group the user just changed.
                    showPaymentOption();
                    initPaymentOptionsAccordingToProduct(false);
                } else
                if(checkedId == binding.rbUseCoupon.getId())
                {
                    discountType = EnumFactory.DISCOUNT_TYPE.VOUCHER;
                    binding.rlViaPointParentLayout.setVisibility(View.GONE);
                    binding.rlVoucherParentLayout.setVisibility(View.VISIBLE);
                    return;
                }
            }
        };
        openLayout = new View.OnClickListener() {
    
            public void onClick(View view)
            {
                // For a non-INR currency the international card message is shown first and the
                // option opens only when the user presses OK; for INR it opens at once.
                if(!"INR".equalsIgnoreCase(getCurrencyObject().getCurrency()))
                {
                    UIUtilities.showAlert(view.getContext(), view.getContext().getResources().getString(R.string.intl_card_msg_title), KeyValueDatabase.getValueFor(view.getContext(), GKeyValueDatabase.KEY.INTL_CARD_PAYMENT_MESSAGE), view.getContext().getString(R.string.dialog_button_Ok), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which)
                        {
                            takeAction(view.getId());
                        }

                    });
                    return;
                } else
                {
                    takeAction(view.getId());

                    return;
                }
            }

        };
        partialDepositOnClick = new View.OnClickListener() {
    
            public void onClick(View view)
            {
                // Checking the box asks for an amount through the dialog; unchecking it clears the
                // deposit, shows the deposit and distributor titles again and recalculates the
                // total.
                if(binding.cbPartialDepositPayment.isChecked())
                {
                    partialDepositPaymentAmountDialog();
                    return;
                } else
                {
                    partialDepositAmount = 0.0D;
                    makeVisibleOfDepDisCredit(true);
                    updateAmounts();
                    return;
                }
            }

        };
        openPayThroughAgent = new View.OnClickListener() {
    
            public void onClick(View view)
            {
                // Records the offline-payment event with the current payable amount before the
                // blockability checks, so the event is logged even when a check refuses the
                // option.
                TrackPayOffline event = new TrackPayOffline(remainingAmount);
                TrackingEventHandler.trackEvent(BookingPaymentOptionActivity.this, event.getEvent_primary_tracker(), event.getEventMap());
                checkSeatIsBlockable(view.getId());
                return;
            }

        };
        whyOnClickListner = new DialogInterface.OnClickListener() {
    
            public void onClick(DialogInterface dialog, int which)
            {
                // The FAQ is shown with contact-us turned off; the entry id is a fixed string.
                HashMap<String, Object> config = new HashMap<>();
                config.put("enableContactUs", Support.EnableContactUs.NEVER);
                Support.showSingleFAQ(BookingPaymentOptionActivity.this, "1205", config);
            }

        };
    }

    /**
     * Fills the hint lines under the payment titles from the key-value store; the deposit and bank
     * transfer hints are only set when their title is visible at the time of the call.
     */
    private void setPaymentOptionHintText()
    {

    	if(binding.llPayThroughDeposit.getVisibility() == View.VISIBLE){
    	binding.tvPayThroughDepositHint.setText(UIUtilities.fromHtml(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.DEPOSIT_HINT)));
    	}
    	binding.tvCreditOptionHint.setText(UIUtilities.fromHtml(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.CARD_NAMES)));
        binding.tvNetBankingHint.setText(UIUtilities.fromHtml(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.MAJOR_BANKS)));
        binding.tvEMIOptionHint.setText(UIUtilities.fromHtml(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.HDFC_ICICI)));
        if(binding.llBankTansferOptionTitle.getVisibility() == View.VISIBLE){
        	binding.tvBankTansferHint.setText(UIUtilities.fromHtml(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.BANK_TRANSFER)));
        }
    }

    /**
     * The order here matters: the coupon lists and the bus handler must exist before
     * getDataFromIntent, which uses both; the UI is then built from the parsed configuration, the
     * product type is set, the fee is loaded and the amounts are computed before the saved-card
     * and payment-method requests start.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = (PaymentOptionsBinding)DataBindingUtil.setContentView(this, R.layout.payment_options);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.payment_mode);
        // Loads the net-banking and card coupon lists first; onBackPressed and
        // updateDiscountedPrice call contains on them.
        getCouponList();
        // Created before getDataFromIntent because the bus branch there calls its init with the
        // intent bundle.
        busPaymentOptionHandler = new BusPaymentOptionHandler(this);
        try
        {
            getDataFromIntent();
            if(UIUtilities.isB2CApp(this))
                new SaveUserInfoCleverTapHandler(this, emailId, CountryWiseFeatureHandler.getCleverTapPassCode(((B2CIndiaApp)getApplicationContext()).countryBit), CountryWiseFeatureHandler.getCleverTapAccountId(((B2CIndiaApp)getApplicationContext()).countryBit)).execute();
        }
        catch(NullPointerException e)
        {
            // A missing bundle or extra raises the NullPointerException caught here, which opens
            // the category screen; the rest of onCreate still runs afterwards.
            startActivity(new Intent(this, CategoryActivity.class));
        }
        UIUtilities.hideKeyboard(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        binding.bPaySecurely.setVisibility(View.GONE);
        binding.bPaySecurely.setEnabled(true);
        initializeUIElements();
        (new SavePassengerDetail(this)).executeSavePassengerRequest();
        // Passes the parsed flow on before setProductType, which switches on getProductFlow()
        // rather than on the field.
        setProductFlow(productFlow);
        showPaymentOption();
        initPaymentOptionsAccordingToProduct(true);
        setProductType();
        // Loaded after the UI is built; until here paymentFee is null and parses as zero in
        // updateAmounts.
        paymentFee = PreferenceManagerHelper.getString(this, PreferenceKey.PAYMENT_FEE, "0");
        // A fee request runs only when isPaymentFeeRequire finds the stored fee zero for a B2C,
        // non-hotel booking.
        if(isPaymentFeeRequire())
            checkPaymentFee();
        updateAmounts();
        saveCardRequestHandler = new SavedCardRequestHandler(this);
        // The true argument is passed on the first saved-card request; onActivityResult and
        // onResume issue later requests with false.
        saveCardRequestHandler.executeCardRequest(true);
        // Clears any wallet choice left over from a previous visit; setPaymentSubType writes a new
        // one when a medium is picked.
        PreferenceManagerHelper.putString(this, PreferenceKey.PAYMENT_WALLET, null);
        if(productFlow.equals(EnumFactory.PRODUCT_FLOW.BUSORDER))
            busPaymentOptionHandler.executeBusSeatMapBlockingRequest();
        if(UIUtilities.isB2CApp(this))
        	binding.tvOtherCoupon.setVisibility(View.VISIBLE);
        else
        	binding.tvOtherCoupon.setVisibility(View.GONE);
        (new PaymentMethodHandler(this, productType, appliedCouponCode)).execute(new String[] {
            PreferenceManagerHelper.getString(this, PreferenceKey.ITIN_KEY, "Nothing")
        });
    }

    /**
     * True only when all four hold: the flow is not a hotel order, the stored fee parses to zero,
     * the country feature that allows a zero fee is off, and this is the B2C app. Example: fee "0"
     * on a flight B2C booking with the feature off gives true; fee "25" gives false.
     */
    private boolean isPaymentFeeRequire()
    {
        return productFlow != EnumFactory.PRODUCT_FLOW.VIAHOTELORDER && CommonUtil.parseDouble(paymentFee, 0.0D) == 0.0D && !CountryWiseFeatureController.isFeatureEnabled(getResources().getInteger(R.integer.payment_fee_zero_allow), ((B2CIndiaApp)getApplicationContext()).countryBit) && UIUtilities.isB2CApp(this);
    }

    /**
     * Maps the flow to the product type used for payment methods and coupons; both bill payment
     * and top-up map to TOPUP, and unlisted flows such as DTH_FLOW keep the current value, FLIGHT
     * by default.
     */
    private void setProductType()
    {
        switch(getProductFlow())
        {
        default:
            return;

        case INTLAIRORDER:
        case AIRORDER:
            productType = ProductType.FLIGHT;
            return;

        case BUSORDER:
            productType = ProductType.BUS;
            return;

        case VIAHOTELORDER:
            productType = ProductType.HOTEL;
            return;

        case HOLIDAYS_FLOW:
            productType = ProductType.HOLIDAYS;
            return;

        case BILL_PAYMENT_ORDER:
        case TOPUP_FLOW:
            productType = ProductType.TOPUP;
            return;

        case MONEYTRANSFERORDER:
            productType = ProductType.MONEY_TRANSFER;
            return;
        }
    }

    /**
     * When runValidator finds a deposit-style or FINSERV medium, payment goes through a validation
     * request with the amount minus fee; otherwise the chosen handler pays straight away.
     */
    public void executePayment()
    {
        if(runValidator())
        {
            (new PaymentMediumV1ValidateHandler(this, mPaymentHandler, getAmountToChargeWithoutPaymentFee())).executeValidateDepositRequest();
            return;
        } else
        {
            mPaymentHandler.executePayment();
            return;
        }
    }

    /**
     * Payable amount before the fee. Example: remainingAmount "770.0" and paymentFee "20" give
     * 750.0; unparsable values count as zero.
     */
    public double getAmountToChargeWithoutPaymentFee()
    {
        return UIUtilities.parseDouble(remainingAmount, 0.0D) - UIUtilities.parseDouble(paymentFee, 0.0D);
    }

    /**
     * True for a FINSERV sub-medium in any app, or for DEPOSIT, DepositandDistCredit or DistCredit
     * when the app is not B2C or runs the Indonesia flow; a null sub-medium gives false.
     */
    public boolean runValidator()
    {
        SubMedium subMedium = getPaymentSubMedium();
        return subMedium != null && ("FINSERV".equalsIgnoreCase(subMedium.getType()) || (!UIUtilities.isB2CApp(this) || CountryWiseFeatureController.isIndonesiaAppFlow(this)) && (subMedium.getType().equalsIgnoreCase("DEPOSIT") || subMedium.getType().equalsIgnoreCase("DepositandDistCredit") || subMedium.getType().equalsIgnoreCase("DistCredit")));
    }

    /**
     * Hides titles the configuration disables, applies the per-product rules, and finally rebuilds
     * the coupon and points section unless a product case turned rebuildCouponOrPoints off. It
     * reads paymentConfigurationResponse on its first lines, so it needs the parsed configuration.
     */
    private void initPaymentOptionsAccordingToProduct(boolean rebuildCouponOrPoints)
    {
        // Falls back to the flight flow so the switch below never runs on a null flow.
        if(productFlow == null)
            productFlow = EnumFactory.PRODUCT_FLOW.AIRORDER;
        // The EMI title is hidden when the configuration has no EMI medium or that medium has no
        // sub-mediums.
        Medium medium = paymentConfigurationResponse.getPaymentMediumByCode(PaymentMediumType.EMI);
        if(medium == null || ListUtil.isEmpty(medium.getSubMediums()))
            binding.llEMIOptionsTitle.setVisibility(View.GONE);
        if(!paymentConfigurationResponse.isWalletOrVendor())
            binding.llWallet.setVisibility(View.GONE);
        if(!paymentConfigurationResponse.isPaymentMediumEnable(PaymentMediumType.IB.name()))
            binding.lliBanking.setVisibility(View.GONE);
        if(!paymentConfigurationResponse.isPaymentMediumEnable(PaymentMediumType.ATM.name()))
            binding.llATM.setVisibility(View.GONE);
        paymentConfigurationResponse.getPaymentMediumByCode(PaymentMediumType.ATM);
        // Deposit and distributor options apply to non-B2C apps and to country bit 4: while
        // partial deposit is unchecked the full deposit titles show, and once it is checked they
        // hide and only the partial deposit row may show.
        if(!UIUtilities.isB2CApp(getApplicationContext()) || ((B2CIndiaApp)getApplicationContext()).countryBit == 4)
        {
			if (!binding.cbPartialDepositPayment.isChecked()) {
				makeVisibleOfDepDisCredit(true);
	    	} else {
	        	makeVisibleOfDepDisCredit(false);
	            if(CountryWiseFeatureController.isFeatureEnabled(getResources().getInteger(R.integer.partial_payment), ((B2CIndiaApp)getApplicationContext()).countryBit))
	                binding.llPartialDeposit.setVisibility(View.VISIBLE);
	        }

            if(paymentConfigurationResponse.isCreditDebitCardEnabled())
                binding.llCreditOptionTitle.setVisibility(View.VISIBLE);
            else
                binding.llCreditOptionTitle.setVisibility(View.GONE);
        }
        switch(productFlow)
        {
        default:
            break;
            
        case INTLAIRORDER:
        case AIRORDER:
            // A non-B2C flight booking opened with the block button reduces the screen to the
            // wallet layout with the block description, and labels the button as booking or
            // blocking depending on the country flow.
            if(!UIUtilities.isB2CApp(getApplicationContext()) && isFlightBlockPressed)
            {
                closeAllLayoutExceptWallet();
                binding.layoutWalletOption.walletMessage.setVisibility(View.VISIBLE);
                binding.layoutWalletOption.walletMessage.setText(UIUtilities.fromHtml(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.BLOCK_DESC)));
                if(CountryWiseFeatureController.isIndonesiaAppFlow(this))
                    binding.bPaySecurely.setText(getString(R.string.book_ticket));
                else
                    binding.bPaySecurely.setText(getString(R.string.block_ticket));
            } else
            {
                binding.bPaySecurely.setText(getString(R.string.pay_securely));
            }
            break;

        case BUSORDER:
            binding.couponOrPoints.setVisibility(View.VISIBLE);
            PreferenceManagerHelper.putBoolean(this, PreferenceKey.IS_VOUCHER_APPLICABLE, Boolean.valueOf(true));
            // A non-zero bus discount in the key-value store auto-applies the "APPVIA" code with a
            // locally computed discount and hides the coupon and points choice, so the user cannot
            // pick a second discount.
            if(CommonUtil.parseDouble(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.BUS_DISCOUNT), 0.0D) != 0.0D)
            {
                binding.couponOrPoints.setVisibility(View.GONE);
                binding.tvOldAmount.setVisibility(View.VISIBLE);
                binding.tvFinalAmount.setVisibility(View.VISIBLE);
                appliedCouponCode = "APPVIA";
                discount = UIUtilities.getBusDiscountFare(this, totalAmount);
                toggleDiscountedPrice(true);
                updateAmounts();
            }
            if(UIUtilities.isCorpApp(getApplicationContext()))
            {
                binding.couponOrPoints.setVisibility(View.GONE);
                rebuildCouponOrPoints = false;
            }
            break;

        case VIAHOTELORDER:
            PreferenceManagerHelper.putBoolean(this, PreferenceKey.IS_VOUCHER_APPLICABLE, Boolean.valueOf(true));
            // Blocking a hotel without payment shows only the wallet layout; otherwise net banking
            // follows the configuration, and pay-at-hotel bookings lose coupons and the agent
            // option.
            if(blockHotelWithoutPayment)
            {
                closeAllLayoutExceptWallet();
                binding.bPaySecurely.setText(getString(R.string.block_hotel));
            } else
            {
                if(!paymentConfigurationResponse.isNetBankingEnabled())
                    binding.llNetBankingOptionTitle.setVisibility(View.GONE);
                if("Pay@Hotel".equalsIgnoreCase(hotelBookingType))
                {
                    binding.couponOrPoints.setVisibility(View.GONE);
                    rebuildCouponOrPoints = false;
                    binding.llPayByAgentTitle.setVisibility(View.GONE);
                }
                if(isPostPaymentFlow)
                {
                    binding.couponOrPoints.setVisibility(View.GONE);
                    rebuildCouponOrPoints = false;
                }
            }
            // Applied outside the if-else so post-payment bookings lose the coupon section even
            // when the hotel is being blocked.
            if(isPostPaymentFlow)
            {
                binding.couponOrPoints.setVisibility(View.GONE);
                rebuildCouponOrPoints = false;
            }
            break;

        case HOLIDAYS_FLOW:
            PreferenceManagerHelper.putBoolean(this, PreferenceKey.IS_VOUCHER_APPLICABLE, Boolean.valueOf(true));
            break;

        // Top-up, money transfer and DTH never offer agent payment or coupons.
        case TOPUP_FLOW:
        case MONEYTRANSFERORDER:
        case DTH_FLOW:
            binding.llPayByAgentTitle.setVisibility(View.GONE);
            binding.couponOrPoints.setVisibility(View.GONE);
            rebuildCouponOrPoints = false;
            break;
        }

        // When rebuildCouponOrPoints is still true, the coupon and points section is rebuilt.
        // Product cases above set it false to suppress that.
        if(rebuildCouponOrPoints)
        {
            // Starts from everything hidden, then shows the coupon part when vouchers are allowed
            // and the points part when point redemption is allowed and the country feature is on.
            // With both allowed the combined chooser row appears; with only points the points
            // layout appears directly.
            binding.couponOrPoints.setVisibility(View.GONE);
            binding.rlVoucherParentLayout.setVisibility(View.GONE);
            if(PreferenceManagerHelper.getBoolean(this, PreferenceKey.IS_VOUCHER_APPLICABLE, Boolean.valueOf(false)))
            {
                binding.couponOrPoints.setVisibility(View.VISIBLE);
                binding.rlVoucherParentLayout.setVisibility(View.VISIBLE);
                binding.rbUseCoupon.setChecked(true);
            }
            binding.rlViaPointParentLayout.setVisibility(View.GONE);
            binding.llVoucherOrPoint.setVisibility(View.GONE);
            if(PreferenceManagerHelper.getBoolean(this, PreferenceKey.IS_POINT_REDEEM_APPLICABLE, Boolean.valueOf(true)) && CountryWiseFeatureController.isFeatureEnabled(getResources().getInteger(R.integer.coupon_point_layout), ((B2CIndiaApp)getApplicationContext()).countryBit))
            {
                binding.couponOrPoints.setVisibility(View.VISIBLE);
                if(binding.rlVoucherParentLayout.getVisibility() == View.VISIBLE)
                    binding.llVoucherOrPoint.setVisibility(View.VISIBLE);
                else
                    binding.rlViaPointParentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Used when only a wallet-style block action remains: hides every option title and the coupon
     * section, and shows the wallet layout with the pay button.
     */
    private void closeAllLayoutExceptWallet(){

        hideAllPaymentOptions();
        binding.couponOrPoints.setVisibility(View.GONE);
        binding.llWalletOption.setVisibility(View.VISIBLE);
        binding.bPaySecurely.setVisibility(View.VISIBLE);


    }

    /**
     * Splits a comma list into spinner entries; an empty string falls back to the product's
     * default code from resources. Example: "A,B" gives [A, B], "A" gives [A], and ",VIADISC"
     * gives an empty entry followed by VIADISC.
     */
    private void createCouponSpinner(String couponCodes)
    {
        ArrayList<String> codes = new ArrayList<>();
        if(!couponCodes.equals("") && couponCodes.contains(",")){
            codes = new ArrayList<>(Arrays.asList(couponCodes.split(",")));
        }else if(!couponCodes.equals("")){
            codes = new ArrayList<>();
            codes.add(couponCodes);
        }
        else{
            String defaultCode;
            ArrayList<String> defaultCodes;
            if(productFlow == EnumFactory.PRODUCT_FLOW.BUSORDER){
                defaultCode = getString(R.string.appviabus);
            } else{
                defaultCode = getString(R.string.appvia);
            }
            defaultCodes = new ArrayList<>();
            defaultCodes.add(defaultCode);
            codes = defaultCodes;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, codes);
        binding.couponCodeSpinner.setAdapter(adapter);
        // When the stored auto-apply code is among the entries, it is preselected and the check
        // button is marked selected.
        String autoApplyCode = PreferenceManagerHelper.getString(this, PreferenceKey.AUTO_APPLY_VOUCHER_CODE, "");
        if(codes.contains(autoApplyCode)){
        	int index = codes.indexOf(autoApplyCode);
            binding.couponCodeSpinner.setSelection(index);
            binding.btCheckCouponcode.setSelected(true);
            new FlightVoucherHandler(this);
        }
    }


    /**
     * Builds the screen once per onCreate: picks the coupon list for the product, computes the
     * first extraAmount, adds the wallet, internet banking, ATM and bank counter rows from the
     * configuration, attaches the option listeners, and lets checkSavings bind the voucher and pay
     * buttons. It uses fields filled by getDataFromIntent, so it must run after it.
     */
    private void initializeUIElements()
    {
        String couponCodes;
        setPaymentOptionHintText();
        // International flights, domestic flights, hotels and holidays each read their own coupon
        // list key; every other flow starts with no coupons.
        if(isInternational && productFlow == EnumFactory.PRODUCT_FLOW.AIRORDER)
            couponCodes = KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.INTERNATIONAL_COUPON);
        else
        if(productFlow == EnumFactory.PRODUCT_FLOW.AIRORDER)
            couponCodes = KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.DOMESTIC_COUPON);
        else
        if(productFlow == EnumFactory.PRODUCT_FLOW.VIAHOTELORDER)
            couponCodes = KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.HOTEL_COUPON);
        else
        if(productFlow == EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW)
            couponCodes = KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.HOLIDAY_COUPON);
        else
            couponCodes = "";
        String autoApplyCode = PreferenceManagerHelper.getString(this, PreferenceKey.AUTO_APPLY_VOUCHER_CODE, "");
        // The VIADISC auto-apply code is appended even when the list is empty, which
        // createCouponSpinner then splits on the comma.
        if(autoApplyCode.equalsIgnoreCase("VIADISC"))
            couponCodes = couponCodes + ",VIADISC";
        createCouponSpinner(couponCodes);
        // Kept so the no-argument applyAppVia can rebuild the spinner from the same list.
        coupons = couponCodes;
        // Same formula as updateAmounts. Example: insurance 50, extras 0, taxes 0, markup 0,
        // deposit 0 and service charge 30 give 80.
        extraAmount = (insuranceAmount + selectedSSRPrice + holidayServiceTaxes + addedMarkUpAmount) - partialDepositAmount + serviceCharge;
        binding.rgDiscount.setOnCheckedChangeListener(discountLayout);
        // Kept in a field because setWalletsVisible and getOtherWallets read its wallet lists
        // later.
        walletHandler = new WalletHandler(this, paymentConfigurationResponse);
        walletHandler.addWalletPayments();
        (new iBankingHandler(this, paymentConfigurationResponse)).addiBankingPayments();
        (new BankATMHandler(this, paymentConfigurationResponse)).addBankATMPayments();
        (new BankCounterLogohandler(this, paymentConfigurationResponse)).addBankLogo();
        // For country bit 16 the bank transfer row is relabelled as a bank counter with a
        // different hint.
        if(((B2CIndiaApp)getApplicationContext()).countryBit == 16){ 
        	binding.tvBankTansferOption.setText(getResources().getString(R.string.bank_counter));
        	binding.tvBankTansferHint.setText(getResources().getString(R.string.one23_payment));
        }

        binding.llCreditOptionTitle.setOnClickListener(openLayout);
        binding.llNetBankingOptionTitle.setOnClickListener(openLayout);
        binding.llEMIOptionsTitle.setOnClickListener(openLayout);
        binding.llPayByAgentTitle.setOnClickListener(openPayThroughAgent);
        binding.llPayThroughDeposit.setOnClickListener(openLayout);
        binding.llPayThroughDistributor.setOnClickListener(openLayout);
        binding.llPayThroughDepositAndDistriButor.setOnClickListener(openLayout);
        binding.llBankTansferOptionTitle.setOnClickListener(openLayout);
        binding.llItzOptionTitle.setOnClickListener(openLayout);
        binding.cbPartialDepositPayment.setOnClickListener(partialDepositOnClick);
        setTotalAmount(totalAmount);
        // Binds both the voucher check button and the pay button per product, so the pay button
        // has no handler until this runs.
        checkSavings(binding.btCheckCouponcode);
        validatePoints(binding.btCheckViaPoints);
        setVoucherHidden();
        // Returning false lets the touch continue to the text field after focus is enabled.
        binding.etCouponCode.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent event)
            {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                return false;
            }

        });
        String imageUrl = KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.PAYMENT_OPTION_IMAGE);
        if(!StringUtil.isNullOrEmpty(imageUrl))
        {
            binding.imPaymentMode.setVisibility(View.VISIBLE);
            UIUtilities.setImageUsingGlide(imageUrl, binding.imPaymentMode);
        }
        if(isInternational)
        {
        	 UIUtilities.setBackGround(this, binding.llPayByAgentTitle, R.drawable.list_effect);
        }
        // Toggles between the coupon spinner and a free-text field by comparing the label text;
        // the label switches between the other-code string and "Cancel".
        binding.tvOtherCoupon.setOnClickListener(new View.OnClickListener() {

           public void onClick(View v)
           {
        	   if(binding.tvOtherCoupon.getText().toString().equals(getString(R.string.other_coupon_code))){
        		binding.tvOtherCoupon.setText("Cancel");
       			binding.til.setVisibility(View.VISIBLE);
       			binding.llCoupon.setVisibility(View.GONE);
       		 }
        	   else{
        		   binding.tvOtherCoupon.setText(getString(R.string.other_coupon_code));
                   binding.til.setVisibility(View.GONE);
                   binding.llCoupon.setVisibility(View.VISIBLE);
        		}
        	   }

        				});
    	
        
    }

    /**
     * Builds the shared gateway request fields. The amount is the part of remainingAmount before
     * the first dot, so "770.0" becomes "770" and "770.9" also becomes "770". The reference comes
     * from getReferenceId.
     */
    public PaymentNetworkRequestObject addCommonParametersToHttpRequestTask()
    {
        return new PaymentNetworkRequestObject(getReferenceId(), remainingAmount.split("\\.")[0], "gateway_redirect_data_action", getCurrencyObject().getCurrency(), appliedCouponCode, appliedViaPoints, discountType, PreferenceManagerHelper.getString(this, PreferenceKey.O_F, ""), PreferenceManagerHelper.getString(this, PreferenceKey.R_F, ""), PreferenceManagerHelper.getFlightSearchQuery(this), PreferenceManagerHelper.getBusInformation(this), PreferenceManagerHelper.getBusSearchQuery(this), PreferenceManagerHelper.getString(this, PreferenceKey.BUS_SELECTED_SEAT, ""), getproductFlow(), partialDepositAmount);
    }

    private void validatePoints(Button button)
    {
       button.setOnClickListener(new ViaPointsHandler(this, isInternational));
    }

    /**
     * Builds a clickable span whose click would show the voucher layout.
     */
    private void setVoucherHidden()
    {
        String savedCoupon = getString(R.string.have_discount);
        SpannableString ss = new SpannableString(savedCoupon);

        ss.setSpan(new ClickableSpan() {
                public void onClick(View v) {
                        binding.llVoucherLayout.setVisibility(View.VISIBLE);
                }
        }, 0, savedCoupon.length(), 33);
    }

    /**
     * Per product, fills the trip summary header and binds the coupon check button and the pay
     * button. Flights, buses and hotels get a voucher handler and a pay handler here, holidays
     * only a voucher handler here, and the remaining flows get their pay handler from their
     * itinerary setter.
     */
    private void checkSavings(Button button)
    {

        switch (productFlow) {
                case AIRORDER:
                        setItineraryInformation();
                        button.setOnClickListener(new FlightVoucherHandler(this));
                        ifmnHandler = new FlightBookingAndPaymentHandler(this);
                        binding.bPaySecurely.setOnClickListener(ifmnHandler);
                        break;
                case BUSORDER:
                        // Reads the saved bus search from preferences; the arrow is one-way for
                        // single trips and a two-way arrow for round trips.
                        SaveBusFragment busPassenger = PreferenceManagerHelper.getObject(this, PreferenceKey.BUS_FRAGMENT_PAGE, SaveBusFragment.class);
                        Calendar cal = DateUtil.getCalendarFromString(busPassenger.getDateOfdeparture());
                        String supplier = PreferenceManagerHelper.getString(this, PreferenceKey.ONWARD_BUS_SUPPLIER_NAME, "");
                        String title = "\u2192";
                        if (busPassenger.isRoundTrip()) title = "\u21CC";

                        UIUtilities.setText(this, busPassenger.getSource().getCityName() + " " + title + " " + busPassenger.getDestination().getCityName(), R.id.tvSourceDestination);
                        // Calendar.MONTH is zero-based, which the month names array expects.
                        String corpBusDepartureTime = DateUtil.month[cal.get(Calendar.MONTH)] + " " + cal.get(Calendar.DAY_OF_MONTH) + ", " + PreferenceManagerHelper.getString(this, PreferenceKey.ONWARD_BUS_PICKUP_TIME, "");
                        // A round trip appends the return date, pickup time and supplier after a
                        // slash. Example: onward Mar 5 and return Mar 9 become "<Mar> 5, <time> /
                        // <Mar> 9, <time>" with the month names from DateUtil.
                        if (busPassenger.isRoundTrip()) {
                                cal = DateUtil.getCalendarFromString(busPassenger.getDateOfReturn());
                                corpBusDepartureTime = corpBusDepartureTime + " / " + DateUtil.month[cal.get(Calendar.MONTH)] + " " + cal.get(Calendar.DAY_OF_MONTH) + ", " + PreferenceManagerHelper.getString(this, PreferenceKey.RETURN_BUS_PICKUP_TIME, "");
                                supplier = supplier + " / " + PreferenceManagerHelper.getString(this, PreferenceKey.RETURN_BUS_SUPPLIER_NAME, "");
                        } 
                        UIUtilities.setText(this, corpBusDepartureTime, R.id.tvTravelDate);

                        this.binding.tvSuplier.setVisibility(View.VISIBLE);
                        UIUtilities.setText(this, UIUtilities.fromHtml(supplier).toString(), R.id.tvSuplier);

                        button.setOnClickListener(new BusVoucherHandler(this));
                        // The bus seat blocking handler is both the pay button listener and the
                        // target of onBackPressed for bus bookings.
                        this.busSeatBlockingHandler = new BusSeatBlockingHandler(this, this.busBlockingRequest);
                        ifmnHandler = this.busSeatBlockingHandler;
                        binding.bPaySecurely.setOnClickListener(ifmnHandler);
                        // Contact details for buses come from the blocking request and replace the
                        // values read from the intent.
                        this.emailId = this.busBlockingRequest.getEmail();
                        this.mobileNumber = this.busBlockingRequest.getMobile();
                        break;

                case VIAHOTELORDER:
                        // Any failure while reading hotel content, search or delivery data hides
                        // the trip reference block; the reprice handler is still bound to the pay
                        // button afterwards.
                        try {
                                this.binding.tvSuplier.setVisibility(View.VISIBLE);
                                UIUtilities.setText(this, UIUtilities.fromHtml(this.hcr.getContent().get(0).getName()).toString() + " (" + this.hsro.getRooms().size() + getString(R.string.rooms_with_space, new Object[] { "", ", " }) + this.hsro.getNumberOfAdults() + getString(R.string.adults_with_space, new Object[] { "", ", " }) + this.hsro.getNumberOfChildren() + getString(R.string.childs_with_space, new Object[] { "", " )" }), R.id.tvSuplier);

                                Calendar checkInDate = DateUtil.getCalendarFromTimeInMills(this.hsro.getCheckInDate());
                                Calendar checkOutDate = DateUtil.getCalendarFromTimeInMills(this.hsro.getCheckOutDate());
                                UIUtilities.setText(this, PreferenceManagerHelper.getString(this, PreferenceKey.SEARCHED_HOTEL_CITY_NAME, ""), R.id.tvSourceDestination);

                                // Check-in and check-out dates are joined by an arrow without a
                                // year.
                                String tvTravelDateStr = DateUtil.month[checkInDate.get(Calendar.MONTH)] + " " + checkInDate.get(Calendar.DAY_OF_MONTH) + "\u2192" + DateUtil.month[checkOutDate.get(Calendar.MONTH)] + " " + checkOutDate.get(Calendar.DAY_OF_MONTH);
                                UIUtilities.setText(this, tvTravelDateStr, R.id.tvTravelDate);
                                button.setOnClickListener(new HotelVoucherHandler(this));
                                this.emailId = this.hotelBookingRequest.getDeliveryData().getEmail();
                                this.mobileNumber = this.hotelBookingRequest.getDeliveryData().getMobile();
                        } catch (Exception e) {
                                findViewById(R.id.llTripReference).setVisibility(View.GONE);
                        } 
                        this.ifmnHandler = new HotelRepriceBeforePaymentHandler(this, this.hotelBookingRequest);
                        binding.bPaySecurely.setOnClickListener(this.ifmnHandler);
                        break;
                case HOLIDAYS_FLOW:
                        // The holiday pay handler is bound inside setHolidayItineraryInformation,
                        // only when package data exists.
                        setHolidayItineraryInformation();
                        button.setOnClickListener(new HolidayVoucherHandler(this, this.hrbdr));
                        break;

                case TOPUP_FLOW:
                        setTopUpItineraryInformation();
                        break;
                case MONEYTRANSFERORDER:
                        setMoneyTransferItineraryInformation();
                        break;
                case DTH_FLOW:
                        setBillPaymentItineraryInformation();
                        break;
                default:
                        break;
        } 
   }

   /**
    * Without a top-up object the booking is treated as a bill payment; otherwise the recharge is
    * tracked, labelled with the operator name or an empty string, and the prepaid recharge handler
    * is bound to the pay button.
    */
   private void setTopUpItineraryInformation() {
          if(topUpRquestObject == null){ 
               setBillPaymentItineraryInformation();
               return;
          } 

          TrackBillPayment trackBillPayment = new TrackBillPayment(this.topUpRquestObject.getMobileNumber() + " " + this.topUpRquestObject.getMobileOperator() + " " + this.topUpRquestObject.getOperatorCircle() + " " + this.remainingAmount);
          TrackingEventHandler.trackEvent(this, trackBillPayment.getEvent_primary_tracker(), trackBillPayment.getEventMap());

          this.binding.tvSuplier.setVisibility(View.VISIBLE);
          StringBuilder rechargeName = new StringBuilder();
          rechargeName.append("Recharge of ");
          rechargeName.append((this.topUpRquestObject.getMobileOperatorName() == null) ? "" : this.topUpRquestObject.getMobileOperatorName());
          rechargeName.append(" ");

          UIUtilities.setText(this, rechargeName.toString(), R.id.tvSuplier);
          UIUtilities.setText(this, topUpRquestObject.getMobileNumber(), R.id.tvSourceDestination);

          this.ifmnHandler = new PrepaidRechargePaymentHandler(this, topUpRquestObject);
          binding.bPaySecurely.setOnClickListener(ifmnHandler);
   }

   /**
    * The money transfer request arrives as JSON in the intent extra "MONEY_TRANSFER_PAYMENT" and
    * is parsed with Gson before being handed to the pay handler.
    */
   private void setMoneyTransferItineraryInformation() {
          String amountPaid = getIntent().getStringExtra("MONEY_TRANSFER_PAYMENT");
          ControlPanelRequest controlPanelRequest = Util.parseGson(ControlPanelRequest.class, amountPaid);

          this.binding.tvSuplier.setVisibility(View.VISIBLE);
          String rechargeName = "Transfer to " + getIntent().getStringExtra("ACCOUNT_NUMBER");

          UIUtilities.setText(this, rechargeName, R.id.tvSuplier);
          UIUtilities.setText(this, "Money Transfer", R.id.tvSourceDestination);

          this.ifmnHandler = new MoneyTransferPaymentHandler(this, controlPanelRequest);
          binding.bPaySecurely.setOnClickListener(this.ifmnHandler);
   }

   /**
    * Builds two strings from the stored bill payment parameters: every value goes into the
    * tracking text, while the label skips billAmount. Example: {account=12, billAmount=200} gives
    * the tracking text " 12 200" and the label " account-12 ", with order following the map's
    * iteration.
    */
   private void setBillPaymentItineraryInformation() {
          BillPaymentAppRequest billPaymentAppRequest = PreferenceManagerHelper.getObject(this, PreferenceKey.BILL_PAYMENT_OBJECT, BillPaymentAppRequest.class);

          this.binding.tvSuplier.setVisibility(View.VISIBLE);

          StringBuilder rechargeName = new StringBuilder();
          StringBuilder itineraryNumber = new StringBuilder();
          for (String key : billPaymentAppRequest.getParamMap().keySet()) {
                  itineraryNumber.append(" ");
                  itineraryNumber.append(billPaymentAppRequest.getParamMap().get(key));
                  if (key.equalsIgnoreCase("billAmount"))
                        continue; 
                  rechargeName.append(" ");
                  rechargeName.append(key);
                  rechargeName.append("-");
                  rechargeName.append(billPaymentAppRequest.getParamMap().get(key));
                  rechargeName.append(" ");
          } 

          TrackBillPayment trackBillPayment = new TrackBillPayment(itineraryNumber.toString());
          TrackingEventHandler.trackEvent(this, trackBillPayment.getEvent_primary_tracker(), trackBillPayment.getEventMap());

          UIUtilities.setText(this, rechargeName.toString(), R.id.tvSuplier);
          UIUtilities.setText(this, PreferenceManagerHelper.getString(this, PreferenceKey.BILL_PAYMENT_CATEGORY, "Bill Payment"), R.id.tvSourceDestination);

          // The reference id comes from the bill payment response parsed in getDataFromIntent.
          String refId = this.billPaymentAppResponse.getReferenceId();

          this.ifmnHandler = new BillPaymentRequest(this, refId);
          binding.bPaySecurely.setOnClickListener(this.ifmnHandler);
   }

   /**
    * Builds the flight header from stored airport names and dates. The onward and return times are
    * wrapped in parentheses here, so "10:30" becomes "(10:30) " and an empty time stays empty.
    */
   private void setItineraryInformation() {
          String sourceCode = PreferenceManagerHelper.getString(this, PreferenceKey.ONWARD_SOURCE_AIRPORT_NAME, "");
          String destinationCode = PreferenceManagerHelper.getString(this, PreferenceKey.ONWARD_DESTINATION_AIRPORT_NAME, "");
          boolean isRoundTrip = PreferenceManagerHelper.getBoolean(this, PreferenceKey.JOURNEY_TYPE, Boolean.valueOf(false));
          String receivedDepartureDate = PreferenceManagerHelper.getString(this, PreferenceKey.DEPARTURE_DATE_STRING, "");

          this.onwordTime = StringUtil.isNullOrEmpty(this.onwordTime) ? "" : ("(" + this.onwordTime + ") ");
          this.returnTime = StringUtil.isNullOrEmpty(this.returnTime) ? "" : ("(" + this.returnTime + ") ");

          String separator = null;
          String returnSource = null;
          String additionalInfo = "";

          if (isRoundTrip) {
                 returnSource = PreferenceManagerHelper.getString(this, PreferenceKey.RETURN_SOURCE_AIRPORT_NAME, "");
                 String returnDestination = PreferenceManagerHelper.getString(this, PreferenceKey.RETURN_DESTINATION_AIRPORT_NAME, "");
                 String receivedReturnDate = PreferenceManagerHelper.getString(this, PreferenceKey.RETURN_DATE_STRING, "");

                 // A return leg that is not the reverse of the onward leg is shown on its own line
                 if ((!sourceCode.equals(returnDestination)) || (!destinationCode.equals(returnSource))) { additionalInfo = returnSource + " \u2192 " + returnDestination; }

                 separator = (StringUtil.isNullOrEmpty(additionalInfo) ? "\u21CC" : "\u2192");

                 sourceCode = sourceCode + " " + separator + " " + destinationCode;
                 // From here separator holds the date line, both dates parsed as dd/MM/yyyy and
                 // shown without the year.
                 separator = DateUtil.formatDateWithoutYear(DateUtil.getDateFromStringFormat(receivedDepartureDate, "dd/MM/yyyy")) + this.onwordTime + " / " + DateUtil.formatDateWithoutYear(DateUtil.getDateFromStringFormat(receivedReturnDate, "dd/MM/yyyy")) + this.returnTime;

          }
          else {

                 sourceCode = sourceCode + " \u2192 " + destinationCode;
                 separator = DateUtil.formatDateWithoutYear(DateUtil.getDateFromStringFormat(receivedDepartureDate, "dd/MM/yyyy")) + this.onwordTime;
          } 

          UIUtilities.setText(this, sourceCode, R.id.tvSourceDestination);
          this.binding.tvReturnSourceDestination.setVisibility(View.GONE);
          if (!StringUtil.isNullOrEmpty(additionalInfo)) {
                 this.binding.tvReturnSourceDestination.setVisibility(View.VISIBLE);
                 UIUtilities.setText(this, additionalInfo, R.id.tvReturnSourceDestination);
          } 
          UIUtilities.setText(this, separator, R.id.tvTravelDate);
   }

   /**
    * Returns before binding any pay handler when there is no holiday booking detail or package
    * data.
    */
   private void setHolidayItineraryInformation() {
          if (this.hrbdr == null || this.hrbdr.getPackageData() == null) {
                 return;
          }

          this.binding.tvSuplier.setVisibility(View.VISIBLE);
          String supplierInfo = UIUtilities.fromHtml(this.hrbdr.getPackageData().getPackageName()).toString() + " (" + this.hrbdr.getTotalRooms() + getString(R.string.rooms_with_space, new Object[] { "", ", " }) + this.hrbdr.getTotalAdults() + getString(R.string.adults_with_space, new Object[] { "", ", " }) + this.hrbdr.getTotalChild() + getString(R.string.childs_with_space, new Object[] { "", " )" });

          UIUtilities.setText(this, supplierInfo, R.id.tvSuplier);
          UIUtilities.setText(this, this.hrbdr.getPackageData().getSourceCityName(), R.id.tvSourceDestination);

          String departureDate = this.hrbdr.getTravelDate();
          // The travel date is parsed with the pattern "MMM dd, yyyy hh:mm:ss a" and shown as
          // month name and day.
          Calendar cal = DateUtil.extractCalendarFromViaApi(departureDate, "MMM dd, yyyy hh:mm:ss a");
          departureDate = DateUtil.month[cal.get(Calendar.MONTH)] + " " + cal.get(Calendar.DAY_OF_MONTH);

          UIUtilities.setText(this, departureDate, R.id.tvTravelDate);
          // The holiday pay handler gets both the booking request and the room booking detail
          // parsed in getDataFromIntent.
          this.ifmnHandler = new GenerateHolidayFMNNumber(this, this.holidayBookingRequestObject, this.hrbdr);
          binding.bPaySecurely.setOnClickListener(this.ifmnHandler);
   }

   /**
    * Formats the amount with the current currency and the stored country bit, which defaults to 0.
    */
   private void setTotalAmount(String amount) {
          this.binding.tvFinalAmount.setText(Util.formatPrice(amount, getCurrencyObject(), PreferenceManagerHelper.getInt(this, PreferenceKey.COUNTRY_CODE_BIT, Integer.valueOf(0)).intValue()));
   }

   /**
    * Opens the wallet flow for a named product type; an empty or null type is ignored. It hides
    * the coupon section and all other titles, shows the wallet layout, and refreshes the current
    * handler's UI when one exists.
    */
   public void takeAction(String productType)
   {
          if (StringUtil.isNullOrEmpty(productType)) {
                 return;
          }
          this.binding.bPaySecurely.setText(getString(R.string.pay_securely));

          this.binding.couponOrPoints.setVisibility(View.GONE);
          this.binding.rlViaPointParentLayout.setVisibility(View.GONE);
          this.binding.rlVoucherParentLayout.setVisibility(View.GONE);
          updateAmounts();

          // llWallet is singled out only to mark a mode as selected; the next line hides it again,
          // so only the wallet layout stays.
          hideAllPaymentOptionsExcept(R.id.llWallet);
          this.binding.llWallet.setVisibility(View.GONE);

          hideAllLayoutsExcept(R.id.llWalletOption);

          if (mPaymentHandler != null) {
                 mPaymentHandler.showInitialUI();
          }
   }

    /**
     * False only when the applied coupon is VIAMBK and the product type differs from the one
     * wallet named in the check; no coupon or any other coupon gives true.
     */
    public boolean validateCoupan(String productType)
    {
        return appliedCouponCode == null || !appliedCouponCode.equalsIgnoreCase("VIAMBK") || productType.equalsIgnoreCase("Mobikwik") && appliedCouponCode.equalsIgnoreCase("VIAMBK");
    }

    /**
     * Main path for tapping a payment title. A VIAUPI coupon blocks every title with an error
     * dialog, and an id of 0 or less does nothing; otherwise the discount section hides, amounts
     * are recalculated, the tapped title alone stays marked and is then hidden, and the matching
     * handler and detail layout are installed.
     */
    public void takeAction(int id)
    {
    	 if(appliedCouponCode != null && appliedCouponCode.equalsIgnoreCase("VIAUPI"))
         {
         	 dialogBuilder = new AlertDialog.Builder(this);
             dialogBuilder.setMessage(getResources().getString(R.string.coupan_error_message));
             dialogBuilder.setCancelable(false);
             dialogBuilder.setPositiveButton(getString(R.string.dialog_button_Ok), new DialogInterface.OnClickListener() {

                 public void onClick(DialogInterface dialog, int which)
                 {
                     dialog.dismiss();
                 }

             });
             dialogBuilder.show();
             return;  
         } else if (id <= 0) {
     		 return;
     	} 
     	binding.bPaySecurely.setText(getString(R.string.pay_securely));
     	binding.couponOrPoints.setVisibility(View.GONE);
     	binding.rlViaPointParentLayout.setVisibility(View.GONE);
     	binding.rlVoucherParentLayout.setVisibility(View.GONE);
     	
     	updateAmounts();
     	hideAllPaymentOptionsExcept(id);
     	final View view = findViewById(id);
     	view.setVisibility(View.GONE);
     	if(id == R.id.llCreditOptionTitle){
        	 UIUtilities.setActionBarTitle(this, R.string.credit_debit);
  	  		mPaymentHandler = new CreditCardOptionHandler(this);
  	  		hideAllLayoutsExcept(R.id.llCreditCardOption);
  	  		
  	  	}else if(id == R.id.llNetBankingOptionTitle){
  	  		UIUtilities.setActionBarTitle(this, R.string.net_banking);
  	  		// Narrows bankList to net-banking sub-mediums before the net banking handler is
  	  		// created.
  	  		updateBankListOption("NB");
  	  		mPaymentHandler = new NetBankingOptionHandler(this);
  	  		hideAllLayoutsExcept(R.id.llNetBankingOption); 
  	  		
  	  	}else if(id == R.id.llItzOptionTitle){
  	  		UIUtilities.setActionBarTitle(this, R.string.itz_cash);
  	  		mPaymentHandler = new ItzPaymentHandler(this);
  	  		hideAllLayoutsExcept(R.id.llItzOption); 
  	  	}else if(id == R.id.llEMIOptionsTitle){
  	  	    UIUtilities.setActionBarTitle(this, R.string.emi);
  	    	mPaymentHandler = new EMIPaymentOptionHandler(this);
  	    	hideAllLayoutsExcept(R.id.llEMIOption); 
  	    }else if(id == R.id.llWallet){
  	  		hideAllLayoutsExcept(R.id.llWalletOption);
  	  	 }else if(id == R.id.llOtherWalletOptionTitle){
  	  		UIUtilities.setActionBarTitle(this, R.string.other_wallets);
  	  		// For country bit 16 the second title call replaces the other-wallets title just set.
  	  		if(((B2CIndiaApp) getApplicationContext()).countryBit == 16)
  	  		UIUtilities.setActionBarTitle(this, R.string.bank_direct_debit);
  	  		
  	  		hideAllLayoutsExcept(R.id.llOtherWalletOption);
  	  	} else if(id == R.id.llPayByAgentTitle){
  	  		UIUtilities.setActionBarTitle(this, R.string.pay_through_agent);
  	  		// Any existing booking request id is replaced with an empty string before the agent
  	  		// handler is created.
  	  		if(!StringUtil.isNullOrEmpty(bookingRequestId))
  	  		bookingRequestId = "";
  	  		mPaymentHandler = new PayThroughAgentHandler(this);
  	  		// The pay button label is a literal here, not a string resource.
  	  		binding.bPaySecurely.setText("Block seat");
  	  		hideAllLayoutsExcept(R.id.llAgentOption); 
  	  	} else if(id == R.id.llPayThroughDeposit){
  	  		// The three deposit and distributor options share the wallet layout and differ only in
  	  		// handler, title and message.
  	  		UIUtilities.setActionBarTitle(this, R.string.deposit);
  	  		mPaymentHandler = new PayThroughDepositHandler(this);
  	  		hideAllLayoutsExcept(R.id.llWalletOption);
  	  		binding.layoutWalletOption.walletMessage.setVisibility(View.VISIBLE);
  	  		binding.layoutWalletOption.walletMessage.setText(KeyValueDatabase.getValueFor(this,GKeyValueDatabase.KEY.DEPOSIT_DESC));
  	  		binding.bPaySecurely.setVisibility(View.VISIBLE);
  	  	}else if(id == R.id.llPayThroughDistributor){
  	  		UIUtilities.setActionBarTitle(this, R.string.distributor);
  	  		mPaymentHandler = new PayThroughDistributorHandler(this);
  	  		hideAllLayoutsExcept(R.id.llWalletOption);
  	  		binding.layoutWalletOption.walletMessage.setVisibility(View.VISIBLE);
  	  		binding.layoutWalletOption.walletMessage.setText(R.string.pay_distributor);
  	  		binding.bPaySecurely.setVisibility(View.VISIBLE);
  	  	}else if(id == R.id.llPayThroughDepositAndDistriButor){
  	  		UIUtilities.setActionBarTitle(this, R.string.deposit_and_dis);
  	  		mPaymentHandler = new PayThroughDepositAndDistributorHandler(this);
  	  		hideAllLayoutsExcept(R.id.llWalletOption);
  	  		binding.layoutWalletOption.walletMessage.setVisibility(View.VISIBLE);
  	  		binding.layoutWalletOption.walletMessage.setText(R.string.pay_deposit_and_dis);
  	  		binding.bPaySecurely.setVisibility(View.VISIBLE);
  	  	}else if(id == R.id.llBankTansferOptionTitle){
  	  		UIUtilities.setActionBarTitle(this, R.string.bank_transfer_title);
             mPaymentHandler = new BankTransferHandler(this);
             hideAllLayoutsExcept(R.id.llBankTransferOption);
         } else if(id == R.id.lliBanking) {
        	 UIUtilities.setActionBarTitle(this, R.string.iBanking);
        	 hideAllLayoutsExcept(R.id.llOtherWalletOption);
        }else if(id == R.id.llATM) {
       	 UIUtilities.setActionBarTitle(this, R.string.ATM);
       	 hideAllLayoutsExcept(R.id.llOtherWalletOption);
       }
     	if(mPaymentHandler != null)
     		mPaymentHandler.showInitialUI();
     	
    }

    /**
     * Checks run in order, and the first failing one shows its alert: domestic trips are refused,
     * then non-blockable flights, then departures sooner than the day limit; only a blockable
     * international trip far enough ahead gets the confirmation that opens the agent option.
     */
    private void checkSeatIsBlockable(final int viewId)
    {
 
		try {
			Date onwardDate = DateUtil
					.getDateFromStringFormat(
							PreferenceManagerHelper.getString(this,
									PreferenceKey.DEPARTURE_DATE_STRING, ""), "dd/MM/yyyy");

			Calendar cal = Calendar.getInstance();
			// Day limit in milliseconds, defaulting to 10 days when the stored value does not
			// parse. Example: a limit of "3" gives 259,200,000 ms, so departure must be at least
			// three days after now.
			long countTime = 24 * 60 * 60 * 1000L
					* CommonUtil.parseInt(KeyValueDatabase
							.getValueFor(this,
									GKeyValueDatabase.KEY.BLOCKING_DAY_LIMIT),
							10);
			cal.setTimeInMillis(cal.getTimeInMillis() + countTime);

			if (!isInternational)
				UIUtilities.showAlert(
						this,
						getString(R.string.pay_through_agent),
						KeyValueDatabase
								.getValueFor(
										this,
										GKeyValueDatabase.KEY.PAY_THROUGH_ENABLE_ONLY_FOR_INTL),
						getString(R.string.dialog_button_Ok), null);
			else if (!isBlockable)
				UIUtilities
						.showAlert(
								this,
								getString(R.string.pay_through_agent),
								KeyValueDatabase
										.getValueFor(
												this,
												GKeyValueDatabase.KEY.PAY_NOT_ENABLE_FOR_THIS_FLIGHT),
								getString(R.string.dialog_button_Ok), null);
			else if (onwardDate.getTime() < cal.getTimeInMillis())
				UIUtilities
						.showAlert(
								this,
								getString(R.string.alert),
								getString(R.string.pay_through_agent_date_alert,
										new Object[] { DateUtil
												.formatDateWithoutYear(cal) }),
								getString(R.string.dialog_button_Ok), null);
			else if ((isBlockable) && (isInternational))
				UIUtilities
						.showConfirmationAlert(
								this,
								getString(R.string.pay_through_agent),
								KeyValueDatabase
										.getValueFor(
												this,
												GKeyValueDatabase.KEY.MAKE_SURE_PAY_THROUGH_AGENT),
								getString(R.string.dialog_button_Yes),
								getString(R.string.dialog_button_No),
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog, int which) {
				            			takeAction(viewId);

									}

								}, null, true);
		} catch (Exception exception) {
		} 

	}

    /**
     * Closes every detail layout and the deposit and distributor titles; hideAllLayoutsExcept
     * calls this before opening its target.
     */
    private void closeAllLayout()
    {
         binding.llCreditCardOption.setVisibility(View.GONE);
         binding.llNetBankingOption.setVisibility(View.GONE);
         binding.llEMIOption.setVisibility(View.GONE);
         binding.llWalletOption.setVisibility(View.GONE);
         binding.llOtherWalletOption.setVisibility(View.GONE);
         binding.llAgentOption.setVisibility(View.GONE);
         binding.llPartialDeposit.setVisibility(View.GONE);
         binding.llBankTransferOption.setVisibility(View.GONE);
         binding.llItzOption.setVisibility(View.GONE);
         makeVisibleOfDepDisCredit(false);
        
    }

    /**
     * Acts as a toggle: tapping an already open layout hides the pay button and keeps the layout,
     * while a closed layout closes all others, opens itself and shows the currency selector with
     * the pay button. Any exception, such as an id not found in the view, leaves the screen
     * unchanged.
     */
    public void hideAllLayoutsExcept(int id)
    {
        try
        {
            if(findViewById(id).getVisibility() == View.VISIBLE)
            {
                binding.bPaySecurely.setVisibility(View.GONE);
                if(id != R.id.llCreditCardOption)
                    creditToggle = true;
                else
                    creditToggle = false;
            } else
            {
                binding.bPaySecurely.setVisibility(View.VISIBLE);
                creditToggle = true;
                closeAllLayout();
                findViewById(id).setVisibility(View.VISIBLE);

                findViewById(R.id.llSelectCurrency).setVisibility(View.VISIBLE);

            }
            return;
        }
        catch(Exception exception) { }
    }

    /**
     * Copies booking data from the intent extras into fields; a missing bundle throws
     * NullPointerException to onCreate. Product-specific objects are parsed only for their own
     * flow, and the final step records the payment-option event with the flow name and total.
     */
    private void getDataFromIntent()
        throws NullPointerException
    {
        Bundle bundle = getIntent().getExtras();
        bookingRequestId = bundle.getString("bookingId");
        totalAmount = bundle.getString("amountToCharge");
        // Service charge arrives as a string and parses to 0 when missing or invalid.
        serviceCharge = UIUtilities.parseDouble(bundle.getString("service_charge"), 0.0D);
        insuranceAmount = bundle.getDouble("INSURANCE_AMOUNT");
        addedMarkUpAmount = bundle.getDouble("added_markup_amount");
        markUpAmount = bundle.getDouble("bus_markup_amount");
        isInternational = bundle.getBoolean("IS_INTERNATIONAL");
        isInsurance = bundle.getBoolean("IS_INSURANCE");
        blockHotelWithoutPayment = bundle.getBoolean("block_hotel_without_payment");
        selectedSSRPrice = bundle.getDouble("total_price_ssr");
        ssrSelected = bundle.getBoolean("isSSRSelected");

        onwordTime = bundle.getString(Constants.ONWORD_TIME);
        returnTime = bundle.getString(Constants.RETURN_TIME);
        isBlockable = bundle.getBoolean("isblockable");
        isFlightBlockPressed = bundle.getBoolean("isFlightBlockPressed");
        isPostPaymentFlow = bundle.getBoolean("IS_POST_PAYMENT", false);
        // Starts the payable amount at the base total; updateAmounts adds the extras later.
        remainingAmount = totalAmount;
        String productFlowName = bundle.getString("product_flow");
        // An unknown or missing flow name falls back to the flight flow.
        productFlow = EnumFactory.getEnumParse(productFlowName, EnumFactory.PRODUCT_FLOW.class, EnumFactory.PRODUCT_FLOW.AIRORDER);
        try
        {
        	// A parse failure is only printed, leaving the configuration null; later calls that
        	// read it will then fail.
        	paymentConfigurationResponse = Util.parseGson(PaymentConfigurationResponse.class, bundle.getString("paymentFlow"));
            updateAmounts();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        emailId = bundle.getString("email_id");
        mobileNumber = bundle.getString("mobile_number");
        switch(productFlow)
        {
        default:
            break;

        case BUSORDER:
            busReviewKey = bundle.getString("bus_review_key");
            busPaymentOptionHandler.init(bundle);
            break;

        case VIAHOTELORDER:
            hotelBookingRequest = Util.parseGson(HotelBookingRequest.class, bundle.getString("hotel_booking_request"));
            hsro = PreferenceManagerHelper.getObject(this, PreferenceKey.HOTEL_FRAGMENT, HotelSearchRequest.class);
            KeyValueDatabase.saveObject(this, GKeyValueDatabase.KEY.HOTEL_BOOKING_REQUEST_OBJECT, hotelBookingRequest);
            hcr = Util.parseGson(HotelContentResponse.class, bundle.getString("single_hotel_search_response"));
            hrr = Util.parseGson(HotelRepriceResponse.class, bundle.getString("hotel_reprice_response_v3"));
            hotelBookingType = bundle.getString("Hotel_book_option");
            break;

        case HOLIDAYS_FLOW:
            String roomsDetailJson = bundle.getString(Constants.HOLIDAY_ROOMS_DETAIL_RESPONSE);
            // The holiday detail is parsed only when its JSON is present, and its taxes become
            // holidayServiceTaxes; both objects are saved to the key-value store even when null.
            if(!StringUtil.isNullOrEmpty(roomsDetailJson))
            {
                hrbdr = (new Gson()).fromJson(roomsDetailJson, HolidayRoomBookingDetailResponse.class);
                holidayServiceTaxes = hrbdr.getTotalTaxes();
            }
            KeyValueDatabase.saveObject(this, GKeyValueDatabase.KEY.HOLIDAY_ROOM_BOOKING_RESPONSE_OBJECT, hrbdr);
            String bookingRequestJson = bundle.getString(Constants.HOLIDAY_BOOKING_REQUEST);
            if(!StringUtil.isNullOrEmpty(bookingRequestJson))
                holidayBookingRequestObject = (new Gson()).fromJson(bookingRequestJson, HolidayBookingRequestObject.class);
            KeyValueDatabase.saveObject(this, GKeyValueDatabase.KEY.HOLIDAY_BOOKING_REQUESTG, holidayBookingRequestObject);
            break;

        case TOPUP_FLOW:
        case MONEYTRANSFERORDER:
            topUpRquestObject = Util.parseGson(TopUpRequestObject.class, bundle.getString("top_up_object"));
            // Top-up and money transfer share the "top_up_object" extra; when it is absent the
            // bill payment details are parsed instead.
            if(topUpRquestObject == null)
                billPaymentAppResponse = Util.parseGson(BillPaymentAppResponse.class, bundle.getString("bp_detail_object"));
            break;

        case DTH_FLOW:
            billPaymentAppResponse = Util.parseGson(BillPaymentAppResponse.class, bundle.getString("bp_detail_object"));
            break;
        }
        TrackBookingPaymentOption event = new TrackBookingPaymentOption(productFlow.name(), UIUtilities.getDeviceIdForTracking(this), totalAmount);
        TrackingEventHandler.trackEvent(this, event.getEvent_primary_tracker(), event.getEventMap());
    }

    /**
     * Converts a flight booking response into the common gateway map, with each gateway entry as
     * name and data and the payment link under "action1", then starts the web payment. Responses
     * with neither a link nor gateway data show an error instead.
     */
    public void convertToCommonPaymentResponse(BookingResponse bookingResponse)
    {
        BookingPaymentResponse paymentResponse = new BookingPaymentResponse();
        if(!isValidBookingResponse(bookingResponse))
        {
            UIUtilities.showErrorWithOkButton(this, R.string.something_went_wrong_try_again, R.string.dialog_title_alert1);
            return;
        }
        if(bookingResponse.getGatewayDataList() != null)
        {
            for(int i = 0; i < bookingResponse.getGatewayDataList().size(); i++)
                paymentResponse.getMap().put(bookingResponse.getGatewayDataList().get(i).getName(), bookingResponse.getGatewayDataList().get(i).getGatewayData());

        }
        if(!StringUtil.isNullOrEmpty(bookingResponse.getPaymentlink()))
            paymentResponse.getMap().put("action1", bookingResponse.getPaymentlink());
        startWebViewPaymentActivity(paymentResponse);
    }

    /**
     * A null response or map shows a payment failure message. Otherwise isBookingWithOutWebView
     * may open the status screen instead, and only when it does not is the web payment started
     * with request code 1.
     */
    public void startWebViewPaymentActivity(BookingPaymentResponse paymentResponse)
    {
        if(paymentResponse == null || paymentResponse.getMap() == null)
        {
            UIUtilities.showSnackBar(this, getString(R.string.payment_failed));
        } else
        {
            if(isBookingWithOutWebView())
                return;
            Intent intent = new Intent(this, WebViewPaymentActivity.class);
            intent.putExtra("bookingRequestId",bookingRequestId );
            intent.putExtra("final_payable_amount", remainingAmount);
            intent.putExtra("paymentLink", paymentResponse.getJSON());
            intent.putExtra("product_flow", productFlow.toString());
            intent.putExtra("extra_amount", extraAmount);
            intent.putExtra("IS_POST_PAYMENT", isPostPaymentFlow);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Decides whether the booking skips the web payment: offline modes (ATM, BA, DEPOSIT,
     * DistCredit, DepositandDistCredit), a B2B or corporate flight block, and a B2B pay-later
     * hotel with a zero total. Each matching condition opens the status screen and finishes this
     * activity.
     */
    private boolean isBookingWithOutWebView()
    {
        boolean withoutWebView = false;
        if(mPaymentHandler != null)
        {
            PaymentRequest paymentRequest = mPaymentHandler.getPaymentRequest();
            if(paymentRequest != null && paymentRequest.paymentMode != null && (paymentRequest.paymentMode.equalsIgnoreCase("ATM") || paymentRequest.paymentMode.equalsIgnoreCase("BA") || paymentRequest.paymentMode.equalsIgnoreCase("DEPOSIT") || paymentRequest.paymentMode.equalsIgnoreCase("DistCredit") || paymentRequest.paymentMode.equalsIgnoreCase("DepositandDistCredit")))
            {
                openFinalBookingStatusActivity();
                withoutWebView = true;
            }
        }
        if((UIUtilities.isB2BApp(getApplicationContext()) || UIUtilities.isCorpApp(getApplicationContext())) && isFlightBlockPressed)
        {
            openFinalBookingStatusActivity();
            withoutWebView = true;
        }
        if(UIUtilities.isB2BApp(getApplicationContext()) && "Pay Later".equalsIgnoreCase(hotelBookingType) && UIUtilities.parseDouble(totalAmount, 0.0D) == 0.0D)
        {
            openFinalBookingStatusActivity();
            withoutWebView = true;
        }

        return withoutWebView;
    }

    /**
     * Opens the product's status screen with the booking id when one exists, and finishes this
     * activity in every case, so flows without a screen simply close.
     */
    public void openFinalBookingStatusActivity()
    {
        Class<? extends Activity> statusScreen = getFinalBookingStatusScreen(productFlow);
        Intent intent = statusScreen == null ? null : new Intent(this, statusScreen);

        if(intent != null)
        {
            intent.putExtra("bookingRequestId", this.bookingRequestId);
            startActivity(intent);
        }
        finish();
    }

    /**
     * The status screen of a product's booking, or null for flows that have none.
     */
    public static Class<? extends Activity> getFinalBookingStatusScreen(EnumFactory.PRODUCT_FLOW productFlow)
    {
        // Flows not listed, such as INTLAIRORDER and BILL_PAYMENT_ORDER, return null.
        switch(productFlow)
        {
        case AIRORDER:
            return FinalBookingStatusActivity.class;

        case BUSORDER:
            return BusFinalBookingActivity.class;

        case VIAHOTELORDER:
            return HotelFinalBookingActivity.class;

        case HOLIDAYS_FLOW:
            return HolidayFinalBookingActivity.class;

        case TOPUP_FLOW:
        case DTH_FLOW:
            return TopUpFinalStatusActivity.class;

        case MONEYTRANSFERORDER:
            return MoneyTransferFinalStatusActivity.class;

        default:
            return null;
        }
    }

    /**
     * Request code 671 refreshes the saved card list when the user is logged in and card saving is
     * enabled; other request codes are not handled here.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode == 671)
        {
            UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(this);
            if(userInformation != null && KeyValueDatabase.isSaveCardEnable(this))
                saveCardRequestHandler.executeCardRequest(false);
        }
    }

    /**
     * Opens the status screen without finishing this activity; flows outside the five listed
     * cases, including money transfer, open nothing.
     */
    public void redirectToBookingStatusActivity()
    {
        Intent intent = null;
        switch(productFlow)
        {
        case AIRORDER:
            intent = new Intent(this, FinalBookingStatusActivity.class);
            break;
        case BUSORDER:
       	 	intent = new Intent(this, BusFinalBookingActivity.class);
       	 	break;
        	 
        case VIAHOTELORDER:
       	 	intent = new Intent(this, HotelFinalBookingActivity.class);
            break;
       	 
        case HOLIDAYS_FLOW:
       	 	intent = new Intent(this, HolidayFinalBookingActivity.class);
            break;
       	 
        case TOPUP_FLOW:
        case DTH_FLOW:
            intent = new Intent(this, TopUpFinalStatusActivity.class);
            break;

        default:
            break;
        }
        if(intent == null)
        {
            return;
        } else
        {
            intent.putExtra("bookingRequestId", bookingRequestId);
            startActivity(intent);
            return;
        }
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Refreshes points for logged-in B2C and corporate users and the saved cards for B2B and
     * corporate apps, then clears both CVV fields so a returning user must enter the CVV again.
     */
    protected void onResume()
    {
        super.onResume();
        ui = UIUtilities.getUserInformationByLoginStatus(this);
        if(ui != null && (UIUtilities.isB2CApp(getApplicationContext()) || UIUtilities.isCorpApp(getApplicationContext())))
            (new PaymentTotalViaPointHandler(this)).executeGetViaPoints();
        if(UIUtilities.isB2BApp(getApplicationContext()) || UIUtilities.isCorpApp(getApplicationContext()))
            (new SavedCardRequestHandler(this, true)).executeCardRequest(false);
        binding.layoutCreditCartOption.etCDCardCVV.setText("");
        binding.layoutEmiOption.etEMICVV.setText("");
    }

    /**
     * With a mode selected, back returns to the option list; a coupon tied to net banking or cards
     * keeps only that title and asks for payment methods again. Without a mode, bus bookings pass
     * back handling to the seat blocking handler, and other flows reset the stored fee for non-B2C
     * apps and finish with RESULT_OK.
     */
    public void onBackPressed()
    {
        binding.layoutNetBankingOption.tvSelectBank.setText("Select Your Bank");
        if(isPaymentModeSelected)
        {
            resetAllPaymentOptions();
            if(isCouponApplied && netBankCouponList.contains(appliedCouponCode))
            {
                hideAllPaymentOptionsExcept(R.id.llNetBankingOptionTitle);
                isPaymentModeSelected = false;
            }
            if(isCouponApplied && cardCouponList.contains(appliedCouponCode))
            {
                hideAllPaymentOptionsExcept(R.id.llCreditOptionTitle);
                isPaymentModeSelected = false;
            }
            (new PaymentMethodHandler(this, productType, appliedCouponCode)).execute(new String[] {
                PreferenceManagerHelper.getString(this, PreferenceKey.ITIN_KEY, "Nothing")
            });
            return;
        }
        if(productFlow.equals(EnumFactory.PRODUCT_FLOW.BUSORDER))
        {
            busSeatBlockingHandler.onBackPressed();
            return;
        }
        if(!UIUtilities.isB2CApp(getApplicationContext()))
            PreferenceManagerHelper.putString(getApplicationContext(), PreferenceKey.PAYMENT_FEE, "0");
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Applies or clears a validated coupon. A net-banking coupon with a non-INR currency and any
     * message containing "Error" count as not applied. A failure clears the code and shows the
     * error, possibly offering the APPVIA code; a success stores the code, may show cashback and
     * reloads payment methods. The payment titles shown at the end depend on which coupon list
     * holds the code.
     */
    public void updateDiscountedPrice(CommonVoucherResponseObject voucherResponse, String couponCode, boolean isApplied)
    {
        boolean hasCashback;
        isCouponApplied = isApplied;
        UIUtilities.hideKeyboard(this);
        // The discount is taken only when the message has no "Error"; otherwise the previous
        // discount value stays.
        if(!voucherResponse.getVoucherMessage().contains("Error"))
            discount = voucherResponse.getVoucherAmount();
        hasCashback = voucherResponse.getMiles() > 0.0D;
        CommonUtil.parseDouble(discount, 0.0D);
        if(isApplied && netBankCouponList.contains(couponCode) && !getCurrencyObject().getCurrency().equalsIgnoreCase("INR"))
        {
            voucherResponse.setVoucherMessage(getString(R.string.coupon_not_valid_intl_payment));
            discount = "";
            isApplied = false;
        }
        binding.tvCashback.setVisibility(View.GONE);
        if(voucherResponse.getVoucherMessage().contains("Error"))
        {
            voucherResponse.setError(getString(R.string.voucher_failed));
            isApplied = false;
        }
        if(!isApplied) {
            appliedCouponCode = null;
            remainingAmount = totalAmount;
            // For B2C apps with the country feature on, the message on failure varies: India with
            // APPVIA shows a dialog with a why button, non-India hotels a plain dialog, and any
            // other case the offer to apply the APPVIA code.
            if (UIUtilities.isB2CApp(this) && CountryWiseFeatureController.isFeatureEnabled(getResources().getInteger(R.integer.appvia_not_apply), PreferenceManagerHelper.getInt(this, PreferenceKey.COUNTRY_CODE_BIT, 0).intValue())) {
                if (couponCode.equals("APPVIA") && CountryWiseFeatureController.isIndiaAppFlow(this)) {
                    UIUtilities.showConfirmationAlert(this, getString(R.string.voucher_status), voucherResponse.getVoucherError() + "\n" + voucherResponse.getVoucherMessage(), getString(R.string.dialog_button_Ok), getString(R.string.why), null, whyOnClickListner, true);
                } else if (!CountryWiseFeatureController.isIndiaAppFlow(this) && productFlow == EnumFactory.PRODUCT_FLOW.VIAHOTELORDER) {
                    UIUtilities.showConfirmationAlert(this, R.string.voucher_status, voucherResponse.getVoucherError() + "\n" + voucherResponse.getVoucherMessage(), getString(R.string.dialog_button_Ok), null);
                } else applyAppVia(getString(R.string.voucher_code) + " " + couponCode, voucherResponse.getVoucherError() + "\n" + voucherResponse.getVoucherMessage());
            } else {
                UIUtilities.showConfirmationAlert(this, R.string.voucher_status, voucherResponse.getVoucherError() + "\n" + voucherResponse.getVoucherMessage(), getString(R.string.dialog_button_Ok), null);
            }
        } else {
            appliedCouponCode = couponCode;
            remainingAmount = "" + (CommonUtil.parseDouble(totalAmount, 0.0D) - CommonUtil.parseDouble(voucherResponse.getVoucherAmount(), 0.0D) + CommonUtil.parseDouble(paymentFee, 0.0D) + insuranceAmount);
            StringBuilder message = new StringBuilder("");
            // The success text appends an extra message stored under the key flow plus "_" plus
            // code, for example AIRORDER_SAVE10.
            message.append(voucherResponse.getVoucherMessage()).append(KeyValueDatabase.getValueFor(this, productFlow.toString() + "_" + couponCode));
            if(hasCashback)
            {
                binding.tvCashback.setVisibility(View.VISIBLE);
                binding.tvCashback.setText((new StringBuilder()).append(voucherResponse.getMiles()).append(getString(R.string.cashback)).toString());
            }
            UIUtilities.showConfirmationAlert(this, R.string.voucher_successful, message.toString(), getString(R.string.dialog_button_Ok), null);
            (new PaymentMethodHandler(this, productType, appliedCouponCode)).execute(new String[] {
                PreferenceManagerHelper.getString(this, PreferenceKey.ITIN_KEY, "Nothing")
            });
        }
        toggleDiscountedPrice(isCouponApplied);
        updateAmounts();
        // A coupon tied to net banking or cards leaves only that title selectable; any other
        // outcome restores the full option list.
        if(isApplied && netBankCouponList.contains(couponCode))
        {
            hideAllPaymentOptionsExcept(R.id.llNetBankingOptionTitle);
            isPaymentModeSelected = false;
        } else
        if(isApplied && cardCouponList.contains(couponCode))
        {
            hideAllPaymentOptionsExcept(R.id.llCreditOptionTitle);
            isPaymentModeSelected = false;
        } else
        {
            resetAllPaymentOptions();
        }
    }

    /**
     * Rebuilds the medium code list and a flat, code-sorted bank list from the configuration; each
     * sub-medium copy keeps its parent medium code. A null or empty response hides every option.
     */
    public void updatePaymentMethods(PaymentConfigurationResponse configurationResponse)
    {
        if(configurationResponse == null || ListUtil.isEmpty(configurationResponse.getMediumList()))
        {
            makeVisibleOfDepDisCredit(false);
            hideAllPaymentOptions();
        } else
        {
            mediumCodeList.clear();
            bankList.clear();
            mediumListData.clear();
            newBankList.clear();
            List<Medium> mediumList = configurationResponse.getMediumList();
            List<SubMedium> subMediums;
            mediumListData = configurationResponse.getMediumList();
            for(int i = 0; i < mediumList.size(); i++) 
            {
            	mediumCodeList.add(mediumList.get(i).getCode());
            	subMediums = mediumList.get(i).getSubMediums();
            	for(int j = 0; j < subMediums.size(); j++)
            	{
	            	// Copies id, booking flag and status, and swaps in the parent medium code so
	            	// each entry records which medium it came from.
	            	SubMedium bankSubMedium = new SubMedium(subMediums.get(j).getCode(),
	            			Integer.valueOf(subMediums.get(j).getId()), Boolean.valueOf(subMediums.get(j).isAllowBooking()),
	            			subMediums.get(j).getStatus(), mediumList.get(i).getCode());
	            	bankList.add(bankSubMedium);
            	}
            }
            // Sort the bank list by code
            bankList.sort(Comparator.comparing(SubMedium::getCode));
            newBankList = bankList;
            makeVisibleOfDepDisCredit(false);
            setPaymentOption(mediumCodeList);

        }
    }

    /**
     * Narrows bankList to the sub-mediums of one medium code, compared without case, and sorts
     * them by code; null or empty input leaves both lists unchanged.
     */
    private void updateBankListOption(String medium)
    {
        if(mediumListData == null || ListUtil.isEmpty(mediumListData) || medium == null || medium.equalsIgnoreCase(""))
            return;
        List<Medium> mediumList = mediumListData;
        List<SubMedium> subMediums;
        newBankList.clear();
        bankList.clear();
        

        	for(int i = 0; i < mediumList.size(); i++) 
        	{
        		String code = mediumList.get(i).getCode();
                if(code.equalsIgnoreCase(medium))
                {
                	         subMediums = mediumList.get(i).getSubMediums();
            	        	for(int j = 0; j < subMediums.size(); j++)
            	        	{
            		            	SubMedium bankSubMedium = new SubMedium(subMediums.get(j).getCode(),
            		            			Integer.valueOf(subMediums.get(j).getId()), Boolean.valueOf(subMediums.get(j).isAllowBooking()),
            		            			subMediums.get(j).getStatus(), code);
            		            	bankList.add(bankSubMedium);
            	        	}
                }
        	}
            bankList.sort(Comparator.comparing(SubMedium::getCode));
            newBankList = bankList;
    }

    /**
     * Hides all titles, then keeps only the supported codes the server returned and shows titles
     * for them. Example: server codes [CC, NB, PAYLATER] leave [CC, NB], so card and net banking
     * titles may show if the configuration enables them. It ends by reapplying the product rules.
     */
    private void setPaymentOption(ArrayList<String> mediumCodes)
    {
        binding.llExistingCreditCards.setVisibility(View.GONE);
        binding.llCreditOptionTitle.setVisibility(View.GONE);
        binding.llEMIOptionsTitle.setVisibility(View.GONE);
        binding.llNetBankingOptionTitle.setVisibility(View.GONE);
        binding.tvSelectPaymentOption.setVisibility(View.GONE);
        binding.llWallet.setVisibility(View.GONE);
        binding.lliBanking.setVisibility(View.GONE);
        binding.llATM.setVisibility(View.GONE);
        binding.llOtherWalletOptionTitle.setVisibility(View.GONE);
        binding.llPayByAgentTitle.setVisibility(View.GONE);
        binding.llPartialDeposit.setVisibility(View.GONE);
        binding.llBankTansferOptionTitle.setVisibility(View.GONE);
        binding.llItzOptionTitle.setVisibility(View.GONE);
        binding.tvSelectPaymentOption.setVisibility(View.VISIBLE);
        ArrayList<String> supportedCodes = new ArrayList<>();
        supportedCodes.add("CC");
        supportedCodes.add("NB");
        supportedCodes.add("UPI");
        supportedCodes.add("WALLET");
        supportedCodes.add("EMI");
        supportedCodes.add("ITZ");
        supportedCodes.add("DC");
        supportedCodes.add("DEPOSIT");
        supportedCodes.retainAll(mediumCodes);
        if(supportedCodes.contains("DEPOSIT") && paymentConfigurationResponse.isPayThroughDepositEnabled())
            makeVisibleOfDepDisCredit(true);
        if((supportedCodes.contains("CC") || supportedCodes.contains("DC")) && paymentConfigurationResponse.isCreditDebitCardEnabled())
        {
            binding.llCreditOptionTitle.setVisibility(View.VISIBLE);
            isPaymentModeSelected = false;
        }
        if(supportedCodes.contains("NB") && paymentConfigurationResponse.isNetBankingEnabled())
        {
            binding.llNetBankingOptionTitle.setVisibility(View.VISIBLE);
            isPaymentModeSelected = false;
        }
        if(supportedCodes.contains("WALLET"))
        {
           binding.llOtherWalletOptionTitle.setVisibility(View.VISIBLE);
           binding.llWallet.setVisibility(View.VISIBLE);
            isPaymentModeSelected = false;
        }
        if(supportedCodes.contains("EMI"))
        {
        	binding.llEMIOptionsTitle.setVisibility(View.VISIBLE);
            isPaymentModeSelected = false;
        }

        // A UPI code reopens EMI, ITZ, net banking, wallets and cards, subject to their
        // configuration switches.
        if(supportedCodes.contains("UPI"))  {
            binding.llEMIOptionsTitle.setVisibility(View.VISIBLE);
            if(paymentConfigurationResponse.isItzEnabled()){
            	binding.tvItzHint.setText(UIUtilities.fromHtml(KeyValueDatabase.getValueFor(this,GKeyValueDatabase.KEY.ITZ_HINT)));
            	binding.llItzOptionTitle.setVisibility(View.VISIBLE);
            }
            if(paymentConfigurationResponse.isNetBankingEnabled()){
            	binding.llNetBankingOptionTitle.setVisibility(View.VISIBLE);
            }
            binding.llOtherWalletOptionTitle.setVisibility(View.VISIBLE);
            binding.llWallet.setVisibility(View.VISIBLE);
            if(paymentConfigurationResponse.isCreditDebitCardEnabled()){
            	binding.llCreditOptionTitle.setVisibility(View.VISIBLE);
            }
            isPaymentModeSelected = false;
        }

        if(supportedCodes.contains("ITZ") && paymentConfigurationResponse.isItzEnabled())
        {
        	binding.tvItzHint.setText(UIUtilities.fromHtml(KeyValueDatabase.getValueFor(this,GKeyValueDatabase.KEY.ITZ_HINT)));
            binding.llItzOptionTitle.setVisibility(View.VISIBLE);
            isPaymentModeSelected = false;
        }
       
        if(paymentConfigurationResponse.isPaymentMediumEnable(PaymentMediumType.IB.name()))
        {
           binding.lliBanking.setVisibility(View.VISIBLE);
        }
        if(paymentConfigurationResponse.isPaymentMediumEnable(PaymentMediumType.ATM.name()))
        {
        	binding.llATM.setVisibility(View.VISIBLE);
        }
        if(!ListUtil.isEmpty(paymentConfigurationResponse.getBAList()))
        {
            binding.llBankTansferOptionTitle.setVisibility(View.VISIBLE);
        }
        initPaymentOptionsAccordingToProduct(true);
    }

    /**
     * Applies or clears a points discount. The code field gets the point count as text, and the
     * discount comes from the response. Only an applied result stores the integer points; a
     * fractional count such as 250.7 stores 250.
     */
    public void updateDiscountedViaPointsPrice(BaseResponse response, double points, boolean isApplied)
    {
        isCouponApplied = isApplied;
        UIUtilities.hideKeyboard(this);
        appliedCouponCode = (new StringBuilder()).append("").append(points).toString();
        discount = response.getDataNewApi();
        if(isApplied)
        {
            appliedViaPoints = (int)points;
            remainingAmount = (new StringBuilder()).append("").append((CommonUtil.parseDouble(totalAmount, 0.0D) - CommonUtil.parseDouble(response.getDataNewApi(), 0.0D) + CommonUtil.parseDouble(paymentFee, 0.0D)) + insuranceAmount).toString();
        } else
        {
            remainingAmount = totalAmount;
        }
        toggleDiscountedPrice(isCouponApplied);
        updateAmounts();
    }

    /**
     * Drops any coupon or points discount and restores the base total display; called whenever the
     * coupon and points radio changes.
     */
    private void resetDiscountLayout()
    {
        remainingAmount = totalAmount;
        binding.tvOldAmount.setVisibility(View.GONE);
        toggleDiscountedPrice(false);
        binding.tvFinalAmount.setVisibility(View.VISIBLE);
        setTotalAmount(remainingAmount);
        appliedCouponCode = null;
        appliedViaPoints = 0;
        discount = "";
        binding.tvDiscount.setVisibility(View.GONE);
        binding.tvCashback.setVisibility(View.GONE);
        binding.etCouponCode.setText("");
        binding.etCouponCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        updateAmounts();
    }

    private void toggleDiscountedPrice(boolean show)
    {
        binding.tvDiscount.setVisibility(View.GONE);
        if(show)
            binding.tvDiscount.setVisibility(View.VISIBLE);
    }

    /**
     * Compares the code with the applied one without case and only while a coupon is applied.
     */
    public boolean isCouponAlreadyApplied(String code)
    {
        return isCouponApplied && code.equalsIgnoreCase(appliedCouponCode);
    }

    /**
     * Recomputes extraAmount and remainingAmount and every price line. Example: total "1000",
     * discount "100", fee "20", insurance 50 and partial deposit 200 give extraAmount -150 and
     * remainingAmount "770.0".
     */
    public void updateAmounts()
    {
        extraAmount = (insuranceAmount + selectedSSRPrice + holidayServiceTaxes + addedMarkUpAmount) - partialDepositAmount + serviceCharge;
        remainingAmount = "" + (CommonUtil.parseDouble(totalAmount, 0.0D) - CommonUtil.parseDouble(discount, 0.0D) + CommonUtil.parseDouble(paymentFee, 0.0D) + extraAmount);
        setTotalAmount(remainingAmount);
        String insuranceText = "";
        StringBuilder extrasText = new StringBuilder("");
        String addOnsText = "";
        String taxOrFeeText = "";
        String discountText;
        if(isInsurance && insuranceAmount > 0.0D)
            insuranceText = " + " + Util.formatPrice(insuranceAmount, getCurrencyObject(), PreferenceManagerHelper.getInt(this, PreferenceKey.COUNTRY_CODE_BIT, Integer.valueOf(0)).intValue()) + " " + getString(R.string.insurance);
        // A partial deposit also shows its amount in the checkbox label and as a minus entry in
        // the breakdown.
        if(partialDepositAmount > 0.0D)
        {
            binding.cbPartialDepositPayment.setText((new StringBuilder()).append(getResources().getString(R.string.partial_payment_deposit)).append(" (").append(Util.formatPrice(partialDepositAmount, getCurrencyObject(), PreferenceManagerHelper.getInt(this, PreferenceKey.COUNTRY_CODE_BIT, Integer.valueOf(0)).intValue())).append(")").toString());
            extrasText.append(" - ");
            extrasText.append((new StringBuilder()).append(Util.formatPrice(partialDepositAmount, getCurrencyObject(), PreferenceManagerHelper.getInt(this, PreferenceKey.COUNTRY_CODE_BIT, Integer.valueOf(0)).intValue())).append(" ").toString());
            extrasText.append("deposit");
        } else
        {
            binding.cbPartialDepositPayment.setText(R.string.partial_payment_deposit);
        }
        if(serviceCharge > 0.0D)
        {
            extrasText.append(" + ");
            extrasText.append((new StringBuilder()).append(Util.formatPrice(serviceCharge, getCurrencyObject(), PreferenceManagerHelper.getInt(this, PreferenceKey.COUNTRY_CODE_BIT, Integer.valueOf(0)).intValue())).append(" ").toString());
            extrasText.append("Service Charge");
        }
        if(ssrSelected)
            addOnsText = " + " + Util.formatPrice((new StringBuilder()).append("").append(selectedSSRPrice).toString(), PreferenceManagerHelper.getInt(this, PreferenceKey.COUNTRY_CODE_BIT, Integer.valueOf(0)).intValue()) + " " + getString(R.string.add_ons_payment);
        if(holidayServiceTaxes > 0.0D)
        {
            taxOrFeeText = getString(R.string.service_taxes);
            if(CountryWiseFeatureController.isIndiaAppFlow(this))
                taxOrFeeText = getString(R.string.gst);
            taxOrFeeText = " + " + Util.formatPrice((new StringBuilder()).append("").append(holidayServiceTaxes).toString(), PreferenceManagerHelper.getInt(this, PreferenceKey.COUNTRY_CODE_BIT, Integer.valueOf(0)).intValue()) + " " + taxOrFeeText;
        }
        // B2B bus bookings for country bit 1 replace the tax text with the markup shown as a
        // service fee.
        if(productFlow.equals(EnumFactory.PRODUCT_FLOW.BUSORDER) && UIUtilities.isB2BApp(this) && ((B2CIndiaApp)getApplicationContext()).countryBit == 1)
        {
            taxOrFeeText = "  (" + Util.formatPrice((new StringBuilder()).append("").append(markUpAmount).toString(), ((B2CIndiaApp)getApplicationContext()).countryBit) + " " + getString(R.string.service_fee) + ")";
        }
        // The breakdown line hides only when both discount and fee are empty; a zero fee string
        // "0" still shows it.
        if(StringUtil.isNullOrEmpty(discount) && StringUtil.isNullOrEmpty(paymentFee))
        {
            binding.tvOldAmount.setVisibility(View.GONE);
        } else
        {
            binding.tvOldAmount.setVisibility(View.VISIBLE);
            // The old price adds the markup to the total when one exists. Example: total "1000"
            // with markup 50 shows 1050 as the ticket price, followed by the extras, insurance,
            // add-on and tax texts.
            StringBuilder oldAmountText = (new StringBuilder()).append(Util.formatPrice(addedMarkUpAmount == 0.0D ? totalAmount : (new StringBuilder()).append("").append(UIUtilities.parseDouble(totalAmount, 0.0D) + addedMarkUpAmount).toString(), getCurrencyObject(), PreferenceManagerHelper.getInt(this, PreferenceKey.COUNTRY_CODE_BIT, Integer.valueOf(0)).intValue())).append(" ").append(getString(R.string.ticket_price)).append(extrasText.toString()).append(insuranceText).append(addOnsText).append(taxOrFeeText);
            binding.tvOldAmount.setText(oldAmountText.toString());
        }
        if(productFlow.equals(EnumFactory.PRODUCT_FLOW.DTH_FLOW))
            binding.tvOldAmount.setVisibility(View.GONE);
        if(!StringUtil.isNullOrEmpty(discount) && CommonUtil.parseDouble(discount, 0.0D) > 0.0D)
        {
            binding.tvDiscount.setVisibility(View.VISIBLE);
            discountText = (new StringBuilder()).append("- ").append(Util.formatPrice(discount, getCurrencyObject(), PreferenceManagerHelper.getInt(this, PreferenceKey.COUNTRY_CODE_BIT, Integer.valueOf(0)).intValue())).append(" ").append(getString(R.string.discount)).append(" (").append(appliedCouponCode).append(")").toString();
            binding.tvDiscount.setText(discountText);
            
        } else
        {
            binding.tvDiscount.setVisibility(View.GONE);
        }
        // The fee line hides for null, empty, zero and "0.0"; its label depends on whether the
        // country bit is 1.
        if(StringUtil.isNullOrEmptyOrZero(paymentFee) || "0.0".equals(paymentFee))
        {
            binding.tvPaymentFee.setVisibility(View.GONE);
        } else
        {
            binding.tvPaymentFee.setVisibility(View.VISIBLE);
            String paymentFeeText = (new StringBuilder()).append("+ ").append(Util.formatPrice(paymentFee, getCurrencyObject(), PreferenceManagerHelper.getInt(this, PreferenceKey.COUNTRY_CODE_BIT, Integer.valueOf(0)).intValue())).append(" ").append(getString(PreferenceManagerHelper.getInt(this, PreferenceKey.COUNTRY_CODE_BIT, Integer.valueOf(0)).intValue() != 1 ? R.string.service_fee : R.string.convenience_charge_nru)).toString();
            binding.tvPaymentFee.setText(paymentFeeText);
            System.out.println((new StringBuilder()).append("VOUCHER_VALIDATION:").append(Util.formatPrice(paymentFee, getCurrencyObject(), PreferenceManagerHelper.getInt(this, PreferenceKey.COUNTRY_CODE_BIT, Integer.valueOf(0)).intValue())).toString());
        }
        binding.tvFinalAmount.setVisibility(View.VISIBLE);
        binding.tvFinalAmount.setText(Util.formatPrice(remainingAmount, getCurrencyObject(), PreferenceManagerHelper.getInt(this, PreferenceKey.COUNTRY_CODE_BIT, Integer.valueOf(0)).intValue()));
    }

    public boolean isCouponApplied()
    {
        return isCouponApplied;
    }

    public String getVoucherCode()
    {
        return StringUtil.isNullOrEmpty(appliedCouponCode) ? "" : appliedCouponCode;
    }

    public EnumFactory.PRODUCT_FLOW getproductFlow()
    {
        return productFlow;
    }

    /**
     * Returns to the option list: recalculates amounts, shows the discount section matching the
     * radio state, clears the handler and the selection flag, closes every layout, and shows the
     * titles again with the product rules reapplied.
     */
    public void resetAllPaymentOptions()
    {
        updateAmounts();
        binding.bPaySecurely.setEnabled(true);
        binding.couponOrPoints.setVisibility(View.VISIBLE);
        revertRadiobuttoncheck();
        binding.bPaySecurely.setVisibility(View.GONE);
        UIUtilities.setActionBarTitle(this, R.string.payment_mode);
        mPaymentHandler = null;
        isPaymentModeSelected = false;
        closeAllLayout();
        showPaymentOption();
        initPaymentOptionsAccordingToProduct(true);
    }

    /**
     * Shows the titles that follow configuration switches directly, then the wallets; card and EMI
     * titles are not turned on here.
     */
    private void showPaymentOption()
    {
        hideAllPaymentOptions();
        binding.tvSelectPaymentOption.setVisibility(View.VISIBLE);
        showSavedCardWidget();
        if(paymentConfigurationResponse.isNetBankingEnabled())
            binding.llNetBankingOptionTitle.setVisibility(View.VISIBLE);
        if(paymentConfigurationResponse.isPaymentMediumEnable(PaymentMediumType.IB.name()))
            binding.lliBanking.setVisibility(View.VISIBLE);
        if(paymentConfigurationResponse.isPaymentMediumEnable(PaymentMediumType.ATM.name()))
            binding.llATM.setVisibility(View.VISIBLE);
        if(paymentConfigurationResponse.isItzEnabled())
        {
            binding.tvItzHint.setText(UIUtilities.fromHtml(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.ITZ_HINT)));
            binding.llItzOptionTitle.setVisibility(View.VISIBLE);
        }
        if(!ListUtil.isEmpty(paymentConfigurationResponse.getBAList()))
            binding.llBankTansferOptionTitle.setVisibility(View.VISIBLE);
        setWalletsVisible();
    }

    /**
     * Shows whichever discount layout matches the radio button, coupon or points.
     */
    private void revertRadiobuttoncheck()
    {
        if(binding.rbUseCoupon.isChecked())
        {
            binding.rlViaPointParentLayout.setVisibility(View.GONE);
            binding.rlVoucherParentLayout.setVisibility(View.VISIBLE);
            return;
        } else
        {
            binding.rlViaPointParentLayout.setVisibility(View.VISIBLE);
            binding.rlVoucherParentLayout.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Hides every payment title and the deposit and distributor titles without changing any detail
     * layout.
     */
    public void hideAllPaymentOptions()
    {
        binding.llExistingCreditCards.setVisibility(View.GONE);
        binding.llCreditOptionTitle.setVisibility(View.GONE);
        binding.llEMIOptionsTitle.setVisibility(View.GONE);
        binding.llNetBankingOptionTitle.setVisibility(View.GONE);
        binding.tvSelectPaymentOption.setVisibility(View.GONE);
        binding.llWallet.setVisibility(View.GONE);
        binding.lliBanking.setVisibility(View.GONE);
        binding.llATM.setVisibility(View.GONE);
        binding.llOtherWalletOptionTitle.setVisibility(View.GONE);
        binding.llPayByAgentTitle.setVisibility(View.GONE);
        binding.llPartialDeposit.setVisibility(View.GONE);
        binding.llBankTansferOptionTitle.setVisibility(View.GONE);
        binding.llItzOptionTitle.setVisibility(View.GONE);
        makeVisibleOfDepDisCredit(false);
        
    }

    /**
     * Marks a mode as selected before showing the one title; an unknown id leaves all titles
     * hidden.
     */
    public void hideAllPaymentOptionsExcept(int id)
    {
        try
        {
            isPaymentModeSelected = true;
            hideAllPaymentOptions();
            findViewById(id).setVisibility(View.VISIBLE);
            return;
        }
        catch(Exception exception) { }
    }

    /**
     * Wallet titles show only for INR payments while the pay button is hidden, the main wallet
     * title needs wallet sub-mediums and the other-wallet title also needs other wallets.
     */
    private void setWalletsVisible()
    {
        if(!"INR".equalsIgnoreCase(getCurrencyObject().getCurrency()) || binding.bPaySecurely.getVisibility() == View.VISIBLE || ListUtil.isEmpty(walletHandler.paymentSubMediumList))
            return;
        binding.llWallet.setVisibility(View.VISIBLE);
        if(!"INR".equalsIgnoreCase(getCurrencyObject().getCurrency()) || binding.bPaySecurely.getVisibility() == View.VISIBLE || ListUtil.isEmpty(walletHandler.otherWallets))
            return;
        binding.llOtherWalletOptionTitle.setVisibility(View.VISIBLE);

    }

    /**
     * The review item shows for flight, bus, hotel and holiday orders and hides for post-payment
     * bookings.
     */
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        menu.findItem(R.id.action_review_ticket).setVisible(productFlow == EnumFactory.PRODUCT_FLOW.AIRORDER || productFlow == EnumFactory.PRODUCT_FLOW.BUSORDER || productFlow == EnumFactory.PRODUCT_FLOW.VIAHOTELORDER || productFlow == EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW);
        if(isPostPaymentFlow)
            menu.findItem(R.id.action_review_ticket).setVisible(false);
        return true;
    }

    /**
     * The review screen receives the current payable and extra amounts, so it reflects any applied
     * discount.
     */
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == R.id.action_review_ticket)
            ReviewItineraryUtil.init(this, remainingAmount, productFlow, extraAmount);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Luhn check from the rightmost digit: every second digit is doubled and reduced by 9 above 9,
     * and the sum must end in 0. Example: "18" gives 8 + 2 = 10, valid. A non-digit character
     * makes parseInt throw, giving false; an empty string sums to 0 and gives true.
     */
    public boolean checkByLuhn(String cardNumber)
    {
        boolean valid = false;
        try
        {
            char digits[] = cardNumber.toCharArray();
            int length = cardNumber.length();
            int sum = 0;
            for(int l = 0; l < length; l++)
            {
                int digit = Integer.parseInt(String.valueOf(digits[(length - l) - 1]));
                if(l % 2 == 1)
                    digit *= 2;
                if(digit > 9)
                    digit -= 9;
                sum += digit;
            }

            if(sum % 10 == 0)
                valid = true;
            return valid;
        }
        catch(Exception exception) { }
        return valid;
    }

    public void visiblePaySecurlyButton()
    {
        binding.bPaySecurely.setVisibility(View.VISIBLE);
    }

    public boolean ismPaymentHanderNull()
    {
        return mPaymentHandler == null;
    }

    public List<SubMedium> getOtherWallets()
    {
        return walletHandler.otherWallets;
    }

    public SubMedium getCardType(String cardNumber)
    {
        return paymentConfigurationResponse.getPaymentSubTypeId(getCardTypeByCardNumber(cardNumber));
    }

    /**
     * Patterns come from the key-value store and are tried in a fixed order, so the first match
     * wins when patterns overlap; no match gives DEFAULT.
     */
    public CardType getCardTypeByCardNumber(String cardNumber)
    {
        if(cardNumber.matches(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.VISA_CARD_REGEX)))
            return CardType.VISA;
        if(cardNumber.matches(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.AMEX_CARD_REGEX)))
            return CardType.AMEX;
        if(cardNumber.matches(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.MASTER_CARD_REGEX)))
            return CardType.MASTER;
        if(cardNumber.matches(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.JCB_CARD_REGEX)))
            return CardType.JCB;
        if(cardNumber.matches(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.RUPAY_CARD_REGEX)))
            return CardType.RUPAY;
        if(cardNumber.matches(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.MAESTRO_CARD_REGEX)))
            return CardType.MAESTRO;
        if(cardNumber.matches(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.DINER_CARD_REGEX)))
            return CardType.DINERS;
        if(cardNumber.matches(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.DISCOVER_CARD_REGEX)))
            return CardType.DISCOVER;
        else
            return CardType.DEFAULT;
    }

    

    /**
     * The fee is converted with the current currency before it enters the total, and updateAmounts
     * redraws the price lines.
     */
    @Override
    public void setPaymentFee(String fee)
    {
        paymentFee = Util.getAmountInINR(fee, getCurrencyObject());
        updateAmounts();
    }

    /**
     * Flight, hotel and holiday fees use the V2 handler with their product type; every other flow
     * uses the older fee handler with the flow itself.
     */
    private void checkPaymentFee()
    {
        if(productFlow == EnumFactory.PRODUCT_FLOW.AIRORDER || productFlow == EnumFactory.PRODUCT_FLOW.INTLAIRORDER){
        	new PaymentFeeV2Handler(this, CommonUtil.parseDouble(totalAmount, 0.0D), ProductType.FLIGHT).executePaymentFee();
        } else if(productFlow == EnumFactory.PRODUCT_FLOW.VIAHOTELORDER){
        	new PaymentFeeV2Handler(this, CommonUtil.parseDouble(totalAmount, 0.0D), ProductType.HOTEL).executePaymentFee();
        } else if(productFlow == EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW){
        	new PaymentFeeV2Handler(this, CommonUtil.parseDouble(totalAmount, 0.0D), ProductType.HOLIDAYS).executePaymentFee();
        } else {
        	new PaymentFeeHandler(this).fetchPaymentfee(totalAmount, productFlow, false);
        }
    }

    /**
     * For non-INR payments with the card handler open, an Amex card, saved or typed, shows an
     * alert and returns true. INR, other handlers and any exception give false.
     */
    public boolean checkAmexWithNonINRPayment()
    {
        if("INR".equalsIgnoreCase(getCurrencyObject().getCurrency()))
            return false;
        try
        {
            if(mPaymentHandler instanceof CreditCardOptionHandler)
            {
                if(((CreditCardOptionHandler)mPaymentHandler).isSavedCreditCard)
                {
                    if(((CreditCardOptionHandler)mPaymentHandler).expressCheckoutCardDetail.getCardType() == CardType.AMEX)
                    {
                        UIUtilities.showAlert(this, getResources().getString(R.string.amex_card_alert), getString(R.string.not_supporting_amex_card), getString(R.string.dialog_button_Ok), null);
                        return true;
                    }
                } else
                if(((CreditCardOptionHandler)mPaymentHandler).cardNumber.matches(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.AMEX_CARD_REGEX)))
                {
                    UIUtilities.showAlert(this, getString(R.string.amex_card_alert), getString(R.string.not_supporting_amex_card), getString(R.string.dialog_button_Ok), null);
                    return true;
                }
            }
        }
        catch(Exception exception) { }
        return false;
    }

    public boolean isBlocking()
    {
        return isBlockable;
    }

    /**
     * Coupon lists tied to a single medium; onBackPressed and updateDiscountedPrice use them to
     * restrict the available titles.
     */
    private void getCouponList()
    {
        netBankCouponList = KeyValueDatabase.getValuesList(this, GKeyValueDatabase.KEY.NETBANKING_COUPON);
        cardCouponList = KeyValueDatabase.getValuesList(this, GKeyValueDatabase.KEY.CARD_COUPON);
    }

    public SubMedium getPaymentSubMedium()
    {
        return paymentSubMedium;
    }

    /**
     * Stores the choice as type and code joined by a slash, for example "NB/X1", then records the
     * sub-medium and tracks it. A null sub-medium throws inside the try, so nothing is stored.
     */
    public void setPaymentSubType(SubMedium paymentSubType,String paymentType)
    {
        try
        {
        	String paymentWalletCode=paymentType+"/"+paymentSubType.getCode();
            PreferenceManagerHelper.putString(this, PreferenceKey.PAYMENT_WALLET, paymentWalletCode);
            paymentSubMedium = paymentSubType;
            addPaymentMediumTracker(paymentType,paymentSubType.getCode()); 
            
        }
        catch(Exception exception) { }
    }

    public IFMNHandler getIfmnHandler()
    {
        return ifmnHandler;
    }

    /**
     * Flight bookings use the stored itinerary key as reference; every other flow uses the booking
     * request id.
     */
    public String getReferenceId()
    {
        String referenceId = "";
        try
        {
            switch(productFlow)
            {
            case INTLAIRORDER:
            case AIRORDER:
                referenceId = PreferenceManagerHelper.getString(this, PreferenceKey.ITIN_KEY, "");
            	break;
            	
            default:
            	referenceId = bookingRequestId;
            	break;
            }
        }
        catch(Exception exception) { }
        return referenceId;
    }

    /**
     * Builds a dialog offering the APPVIA coupon; both the link text and the apply button run the
     * same apply method.
     */
    private void applyAppVia(String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView messageView = new TextView(this);
        messageView.setText(message);
        messageView.setTextSize(16F);
        TextView applyView = new TextView(this);
        applyView.setTextColor(getResources().getColor(R.color.new_via_red));
        applyView.setTextSize(16F);
        applyView.setPadding(0, 0, 10, 10);
        applyView.setText(R.string.want_to_apply_appvia);
        applyView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view)
            {
                applyAppVia();
            }
            
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(20, 20, 20, 0);
        layout.addView(messageView, layoutParams);
        layoutParams.setMargins(20, 0, 20, 0);
        layout.addView(applyView, layoutParams);
        builder.setView(layout);
        builder.setCancelable(false);
        builder.setCustomTitle(UIUtilities.setCustomDialogTitle(this, title));
        builder.setPositiveButton(getString(R.string.apply), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which)
            {
                applyAppVia();
            }

        });
        builder.setNegativeButton(getString(R.string.dialog_button_Cancel), null);
        appViaAlertDialog = builder.create();
        UIUtilities.showDialogWithGreenDivider(this, appViaAlertDialog);
    }

    /**
     * Puts APPVIA into the code field and the auto-apply preference, rebuilds the spinner so the
     * code is preselected, and validates it with the product's voucher handler. Flows without a
     * case only get the field and spinner updated.
     */
    private void applyAppVia()
    {
        try
        {
            appViaAlertDialog.dismiss();
            binding.etCouponCode.setText(R.string.appvia);

            PreferenceManagerHelper.putString(this, PreferenceKey.AUTO_APPLY_VOUCHER_CODE, getString(R.string.appvia));
            createCouponSpinner(coupons);
            switch(productFlow)
            {
            default:
                break;

            case AIRORDER:
                (new FlightVoucherHandler(this)).executeVoucherValidationRequest();
                break;

            case BUSORDER:
                (new BusVoucherHandler(this)).executeVoucherValidationRequest();
                break;

            case VIAHOTELORDER:
                (new HotelVoucherHandler(this)).executeVoucherValidationRequest();
                break;

            case HOLIDAYS_FLOW:
                (new HolidayVoucherHandler(this, hrbdr)).executeVoucherValidationRequest();
                break;
            }
        }
        catch(Exception exception) { }
    }

    /**
     * Adds a deposit amount only above 1.0, stores the card detail, and tags the request with the
     * product type; flows outside the four listed ones leave the type unset.
     */
    public void mediumWisePaymentRequest(PaymentRequest paymentRequest, CardDetail cardDetail)
    {
        if(partialDepositAmount > 1.0D)
            paymentRequest.setDepositAmount(partialDepositAmount);
        setCardDetail(cardDetail);
        switch(getproductFlow())
        {
        default:
            return;

        case INTLAIRORDER:
        case AIRORDER:
            paymentRequest.setProductType(ProductType.FLIGHT);
            return;

        case BUSORDER:
            paymentRequest.setProductType(ProductType.BUS);
            return;

        case VIAHOTELORDER:
            paymentRequest.setProductType(ProductType.HOTEL);
            return;

        case HOLIDAYS_FLOW:
            paymentRequest.setProductType(ProductType.HOLIDAYS);
            break;
        }
    }

    /**
     * Tracks the chosen medium with the flow name, device id and current payable amount.
     */
    public void addPaymentMediumTracker(String paymentType, String paymentSubType)
    {
        TrackPaymentMedium event = new TrackPaymentMedium(paymentType, paymentSubType, getProductFlow().name(), UIUtilities.getDeviceIdForTracking(this), remainingAmount);
        TrackingEventHandler.trackEvent(this, event.getEvent_primary_tracker(), event.getEventMap());
    }

    public void showSavedCardWidget()
    {
        if(saveCardRequestHandler != null && !ListUtil.isEmpty(saveCardRequestHandler.cardList) && paymentConfigurationResponse.isCreditDebitCardEnabled() && UIUtilities.isB2CApp(this))
        	binding.llExistingCreditCards.setVisibility(View.GONE);
    }

    /**
     * Asks for a whole-number deposit. Amounts below 1, or at least the total, clear the box,
     * reset the deposit and reopen the dialog. Example: with a total of "5000", 5000 is refused
     * and 4999 is accepted. An accepted amount installs the deposit handler and validates the
     * deposit when it has a request.
     */
    public void partialDepositPaymentAmountDialog()
    {
        EditText amountInput = new EditText(this);
        amountInput.setHint("Amount");
        amountInput.setTextColor(getResources().getColor(R.color.black));
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(amountInput);
        UIUtilities.showDialogWithLayoutView(this, "Partial Deposit Amount", layout, "Validate", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which)
            {
                partialDepositAmount = UIUtilities.parseDouble(amountInput.getText().toString(), 0.0D);
                if(partialDepositAmount < 1.0D)
                {
                    UIUtilities.showSnackBar(getBaseContext(), "Please, Enter some deposit amount");
                    binding.cbPartialDepositPayment.setChecked(false);
                    partialDepositAmount = 0.0D;
                    partialDepositPaymentAmountDialog();
                    updateAmounts();
                    return;
                }
                if(partialDepositAmount - UIUtilities.parseDouble(totalAmount, 0.0D) >= 0.0D)
                {
                    UIUtilities.showSnackBar(getBaseContext(), "Partial deposit amount can't be more then total amount!!");
                    binding.cbPartialDepositPayment.setChecked(false);
                    partialDepositAmount = 0.0D;
                    partialDepositPaymentAmountDialog();
                    updateAmounts();
                    return;
                }
                mPaymentHandler = new PayThroughDepositHandler(BookingPaymentOptionActivity.this);
                mPaymentHandler.showInitialUI();
                if(mPaymentHandler.getPaymentRequest() != null)
                    (new FlightPaymentMediumValidateHandler(BookingPaymentOptionActivity.this, mPaymentHandler.getPaymentRequest())).executeValidateDepositRequest();
            }

        }, "Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which)
            {
                binding.cbPartialDepositPayment.setChecked(false);
                partialDepositAmount = 0.0D;
                makeVisibleOfDepDisCredit(true);
                updateAmounts();
            }

        });
    }

    /**
     * Showing respects each configuration switch, and partial deposit also needs the country
     * feature and a non-B2C app; hiding clears all three titles without checks.
     */
    private void makeVisibleOfDepDisCredit(boolean visible)
    {
        if(visible)
        {
            if(paymentConfigurationResponse.isPayThroughDepositEnabled())
            {
               binding.llPayThroughDeposit.setVisibility(View.VISIBLE);
                if(CountryWiseFeatureController.isFeatureEnabled(getResources().getInteger(R.integer.partial_payment), ((B2CIndiaApp)getApplicationContext()).countryBit) && !UIUtilities.isB2CApp(getApplicationContext()))
                  binding.llPartialDeposit.setVisibility(View.VISIBLE);
            }
            if(paymentConfigurationResponse.isPayThroughDistributorEnabled())
                binding.llPayThroughDistributor.setVisibility(View.VISIBLE);
            if(paymentConfigurationResponse.isPayThroughDepositAndDistributorEnabled())
                binding.llPayThroughDepositAndDistriButor.setVisibility(View.VISIBLE);
        } else
        {
            binding.llPayThroughDeposit.setVisibility(View.GONE);
            binding.llPayThroughDistributor.setVisibility(View.GONE);
            binding.llPayThroughDepositAndDistriButor.setVisibility(View.GONE);
        }
    }

    public void successPartialDepositPayment()
    {
        makeVisibleOfDepDisCredit(false);
        updateAmounts();
    }

    public void setDepositBalance(String balance)
    {
        binding.tvPayThroughDeposit.setText((new StringBuilder()).append(getResources().getString(R.string.deposit)).append(balance).toString());
    }

    public void setDistributedCreditBalance(String balance)
    {
        binding.tvPayThroughDistributor.setText((new StringBuilder()).append(getResources().getString(R.string.distributor)).append(balance).toString());
    }

    public void setCardDetail(CardDetail detail)
    {
        cardDetail = detail;
    }

    public CardDetail getCardDetail()
    {
        return cardDetail;
    }

    /**
     * Sends the coupon code or the integer points according to the discount type; any other type
     * gives null.
     */
    public Voucher getVoucher()
    {
        if(discountType == EnumFactory.DISCOUNT_TYPE.VOUCHER)
            return new Voucher(appliedCouponCode);
        if(discountType == EnumFactory.DISCOUNT_TYPE.POINTS)
            return new Voucher(appliedViaPoints);
        else
            return null;
    }

    /**
     * For non-B2C deposit or distributor payments, the first call disables the pay button and
     * returns false, and later calls return true while it stays disabled. Synchronized so two
     * calls cannot both see it enabled.
     */
    public synchronized boolean disablePaySecurelyForDepositOrDistributor()
    {
        if(UIUtilities.isB2CApp(getApplicationContext()) || !(mPaymentHandler instanceof PayThroughDepositHandler) && !(mPaymentHandler instanceof PayThroughDistributorHandler) && !(mPaymentHandler instanceof PayThroughDepositAndDistributorHandler))
            return false;
        if(!binding.bPaySecurely.isEnabled())
            return true;
        binding.bPaySecurely.setEnabled(false);
        return false;
    }

    public void executeCompletePaymentHandler(ProductType productType)
    {
        CompletePaymentHandler completePaymentHandler = new CompletePaymentHandler(this);
        PaymentRequest paymentRequest = mPaymentHandler.getPaymentRequest();
        paymentRequest.setReferenceId(bookingRequestId);
        // Hotel bookings map pay-at-hotel and pay-later types to their own product types on the
        // payment request, while the booking request keeps HOTEL; other hotel types leave the
        // payment's type as it was.
        if(ProductType.HOTEL == productType)
        {
            if("Pay@Hotel".equalsIgnoreCase(hotelBookingType))
                paymentRequest.setProductType(ProductType.PAY_AT_HOTEL);
            else
            if("Pay Later".equalsIgnoreCase(hotelBookingType))
                paymentRequest.setProductType(ProductType.VIA_HOTEL_BLOCKED);
        } else
        {
            paymentRequest.setProductType(productType);
        }
        AbstractBookingRequest bookingRequest = new AbstractBookingRequest();
        bookingRequest.setPayment(paymentRequest);
        bookingRequest.setProductType(productType);
        bookingRequest.setVoucher(getVoucher());
        completePaymentHandler.executePaymentRequest(bookingRequest);
    }

    /**
     * A response counts as valid with either a non-empty payment link or a gateway data list.
     */
    private boolean isValidBookingResponse(BookingResponse bookingResponse)
    {
        return !StringUtil.isNullOrEmpty(bookingResponse.getPaymentlink()) || bookingResponse.getGatewayDataList() != null;
    }

}
