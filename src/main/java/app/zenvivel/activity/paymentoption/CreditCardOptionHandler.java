/*
 * Drives the credit and debit card form of the booking payment screen: it wires the card number,
 * expiry and saved-card controls, checks what the user typed, and turns it into either a
 * PaymentRequest or an HTTP payment call whose parsed response opens the web payment page. The
 * form runs in one of two modes picked by isSavedCreditCard: a new card read field by field into
 * ccInfo, or a saved card held in expressCheckoutCardDetail where only the CVV is typed. For a new
 * card, ccInfo gets the number, name and CVV only when the validators behind checkPaymentDetail
 * copy them in, so that check has to run before executePayment or getPaymentRequest. A failed
 * check stores the field at fault in etError and shows a snackbar.
 */
package app.zenvivel.activity.paymentoption;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.payment.BookingPaymentResponse;
import app.common.payment.PaymentDetailsInformation;
import app.common.payment.request.CardOptionPaymentNetworkRequestObject;
import app.common.response.GKeyValueDatabase;
import app.util.CommonUtil;
import app.util.StringUtil;
import app.via.library.R;
import app.via.library.databinding.CreditCardOptionBinding;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.login.LoginActivity;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.EnhancedEcommerce;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.pelvevan.uapi.payment.CardType;
import com.pelvevan.uapi.payment.ExpressCheckoutCardDetail;
import com.pelvevan.uapi.payment.PaymentConfigurationResponse;
import com.pelvevan.uapi.payment.PaymentRequest;
import com.pelvevan.uapi.payment.SubMedium;
import com.pelvevan.uapi.payment.configurations.CardDetail;

import java.util.Calendar;
import java.util.Objects;

/**
 * Serves as both the parser callback for the payment HTTP task and the card handler that the
 * activity calls for validation, saving and request building.
 */
public class CreditCardOptionHandler implements ResponseParserListener<BookingPaymentResponse>,IPaymentHandler {

    private BookingPaymentOptionActivity activity;
    private PaymentDetailsInformation.CreditCardInformation ccInfo;
    private CreditCardOptionBinding binding;
    public String cardNumber;

    /**
     * Field that failed the most recent validation. okClickListener moves focus back to it. The
     * expiry check sets it to null because no single text field holds the error.
     */
    private EditText etError = null;

    /**
     * The binding comes from the activity's layout, so the activity must have inflated it before
     * this constructor runs.
     */
    public CreditCardOptionHandler(BookingPaymentOptionActivity activity) {
        this.activity = activity;
        binding = activity.binding.layoutCreditCartOption;

        initializeUIElements();
        ccInfo = new PaymentDetailsInformation.CreditCardInformation();
        // Registers this handler with the activity's saved-card request handler so that handler
        // can refer back to the card form.
        activity.saveCardRequestHandler.iPaymentHandler = this;
    }

    public void initializeUIElements() {
        binding.tvCDCardExpiryYear.setOnClickListener(openExpiryYearDialog);
        binding.tvCDCardExpiryMonth.setOnClickListener(openExpiryMonthDialog);
        binding.etCDCardCardNo.addTextChangedListener(new DetectCardType(binding.etCDCardCardNo, binding.icCardLogo,binding.etCDCardCVV, activity));
        // Caps the card number field at the maximum length from the key-value store, or 19 when no
        // value can be parsed.
        binding.etCDCardCardNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getCardNoMaxLengthFromGtm(19))});
        // Both saved-card controls are shown only when all three checks pass: a logged-in user,
        // saved cards enabled, and the saved-card feature on for the stored country code.
        if(UIUtilities.getUserInformationByLoginStatus(activity)!=null && KeyValueDatabase.isSaveCardEnable(activity) && CountryWiseFeatureController.isFeatureEnabled(activity.getResources().getInteger(R.integer.saved_cards), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0))){
            binding.llChooseSavedCard.setVisibility(View.VISIBLE);
            binding.cbSaveCard.setVisibility(View.VISIBLE);
        }
        // if user is not logged in and has applied the welcome coupon, hide save card detail field
        if(UIUtilities.getUserInformationByLoginStatus(activity)== null && activity.isCouponApplied && "WELCOME".equals(activity.appliedCouponCode)){
            binding.llChooseSavedCard.setVisibility(View.GONE);
            binding.cbSaveCard.setVisibility(View.GONE);
        }

        binding.llChooseSavedCard.setVisibility(View.GONE);
        binding.cbSaveCard.setVisibility(View.GONE);

        binding.llChooseSavedCard.setOnClickListener(pickSavedCard);
        binding.llCardLayout.setVisibility(View.VISIBLE);
        // Runs last so the fields are enabled and, when the saved-card preference asks for it,
        // cleared.
        setUIElementEmpty();
    }

    /**
     * Fills the form from a saved card and locks every field except CVV, so the user only enters
     * the CVV before paying.
     */
    public void setSavedCardDetail(ExpressCheckoutCardDetail expressCheckoutCardDetail) {
        binding.llCardLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        binding.llCardLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.card_drawable_dark));

        this.expressCheckoutCardDetail = expressCheckoutCardDetail;
        // Switches checkPaymentDetail, executeRequest and getPaymentRequest onto their saved-card
        // branches.
        setIsSavedCreditCard(true);
        binding.cbSaveCard.setVisibility(View.GONE);
        activity.visiblePaySecurlyButton();
        binding.etCDCardNameOfCardHoler.setEnabled(false);
        binding.etCDCardCardNo.setEnabled(false);
        binding.tvCDCardExpiryYear.setEnabled(false);
        binding.tvCDCardExpiryMonth.setEnabled(false);
        this.binding.etCDCardCardNo.setText(expressCheckoutCardDetail.getNumber().toString());
        binding.icCardLogo.setIconText(UIUtilities.getCardImageFromCardtype(this.activity, expressCheckoutCardDetail.getCardType()));
        // Pads a one-digit month with a leading zero, so "3" is shown as "03".
        String month=(this.expressCheckoutCardDetail.getMonth().length()==1)?"0":"";
        this.binding.tvCDCardExpiryMonth.setText(month+this.expressCheckoutCardDetail.getMonth());
        this.binding.tvCDCardExpiryYear.setText(this.expressCheckoutCardDetail.getYear());
        this.binding.etCDCardNameOfCardHoler.setText(this.expressCheckoutCardDetail.getHolderName());
        this.binding.etCDCardCVV.setText("");
        binding.etCDCardCVV.setFocusable(true);
        binding.etCDCardCVV.requestFocus();

        PaymentConfigurationResponse paymentConfigurationResponse = activity.paymentConfigurationResponse;
        // Sets the activity's payment sub type and medium code from the payment configuration for
        // this card's type. A configuration with no entry for that type would make getCode fail
        // here.
        activity.setPaymentSubType(
                paymentConfigurationResponse.getPaymentSubTypeId(expressCheckoutCardDetail.getCardType()),
                paymentConfigurationResponse.getMediumTypeByCardType(expressCheckoutCardDetail.getCardType()).getCode());
        // Marks the form as holding saved-card data so the next setUIElementEmpty clears it.
        PreferenceManagerHelper.putBoolean(activity, PreferenceKey.SAVED_CARD_DETAIL, true);
    }

    public void setIsSavedCreditCard(boolean isSavedCreditCard) {
        this.isSavedCreditCard = isSavedCreditCard;
    }

    /**
     * Builds the request key for the saved card's CVV by appending the card key to "CC_cvv". For
     * example, key "K1" gives "CC_cvvK1".
     */
    public String getSaveCardInfoDynamicKey() {
        return "CC_cvv" + expressCheckoutCardDetail.getKey();
    }

    private void executeRequest() {
        String cardMediumType = "";
        try {
            // Shows the booking request id in the progress message while the payment call runs.
            activity.setProgressDialogMsg(activity.getResources().getString(R.string.note_down_reference_number) + " (" + activity.bookingRequestId + ")");
            HttpRequestTask task = new HttpRequestTask<>(HttpLinks.LINK.PAYMENT, activity, this, "");

            // Sends the transaction to analytics before the request is built. The saved branch
            // sends the saved card's medium type name and the new-card branch sends the sub medium
            // code. Both parse amount and discount with a fallback of 0.
            if (isSavedCreditCard) {
                PreferenceManagerHelper.getString(activity, PreferenceKey.VIA_USER_ID, "");
                expressCheckoutCardDetail.getNumber();
                Objects.toString(expressCheckoutCardDetail.getMediumSubType());
                cardMediumType = expressCheckoutCardDetail.getMediumType().name();
                EnhancedEcommerce.trackTransaction(activity,
                        CommonUtil.parseDouble(activity.remainingAmount, 0),
                        CommonUtil.parseDouble(activity.discount, 0), activity.appliedCouponCode,
                        "Saved Credit/Debit_Card", cardMediumType);
            } else {
                // Reads and checks the card number field again, which also sets the activity's
                // payment sub type as a side effect.
                SubMedium medium = getCardNumber();
                EnhancedEcommerce.trackTransaction(activity,
                        CommonUtil.parseDouble(activity.remainingAmount, 0),
                        CommonUtil.parseDouble(activity.discount, 0), activity.appliedCouponCode,
                        "Credit Card/Debit Card", medium.getCode());
            }

            if (isSavedCreditCard) {
                // A saved card is sent as its sub type, medium type, card key, the dynamic CVV key
                // and the typed CVV. No number or expiry is included.
                task.setNameValuePairListFromNetworkRequestObject(new CardOptionPaymentNetworkRequestObject
                        ("CC", expressCheckoutCardDetail.getMediumSubType().toString(), cardMediumType,
                                expressCheckoutCardDetail.getKey(), getSaveCardInfoDynamicKey(),
                                binding.etCDCardCVV.getText().toString(), activity.addCommonParametersToHttpRequestTask()));
            } else {
                // Uses the card number, expiry, name and CVV that the validators stored in ccInfo,
                // not the live field text.
                SubMedium cardType = activity.getCardType(ccInfo.getCardNumber());
                task.setNameValuePairListFromNetworkRequestObject(
                        new CardOptionPaymentNetworkRequestObject("CC",
                                cardType.getId(),
                                cardType.getType(),
                                ccInfo.getCardNumber().substring(0, 4),
                                ccInfo.getCardNumber(),
                                ccInfo.getCardExpiryMonth(),
                                ccInfo.getCardExpiryYear(),
                                ccInfo.getCardHolderName(),
                                ccInfo.getCvvNumber(),
                                ccInfo.isSaveccInfoCheck(),
                                ccInfo.getCardType(),
                                activity.addCommonParametersToHttpRequestTask()));
            }
            // The request is started only after the whole parameter list is built. An exception
            // anywhere above skips it without a message.
            task.startMyTask();
        } catch (Exception e) {

        }
    }

    /**
     * Hands the parsed payment response to the activity, which opens the web payment page.
     */
    @Override
    public void onEndParsingResponse(BookingPaymentResponse response) {
        activity.startWebViewPaymentActivity(response);
    }

    /**
     * Stores the picked year in both the label and ccInfo, so the expiry check can use it without
     * parsing the text again.
     */
    public void setCDExpiryYear(int value) {
        binding.tvCDCardExpiryYear.setText("" + value);
        ccInfo.setCardExpiryYear(value);
    }

    /**
     * The label shows the month name while ccInfo keeps the numeric month used by checkExpiryDate.
     */
    public void setCDExpiryMonth(int value, String monthName) {
        binding.tvCDCardExpiryMonth.setText(monthName);
        ccInfo.setCardExpiryMonth(value);
    }

    View.OnClickListener pay = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            activity.resetAllPaymentOptions();
        }
    };

    /**
     * Asks for the year and, if no month has been picked yet, the month as well, so one tap can
     * fill both.
     */
    View.OnClickListener openExpiryYearDialog = new View.OnClickListener() {
        public void onClick(View view) {
            UIUtilities.hideKeyboard(activity, binding.etCDCardCardNo);
            ExpireDate payment = new ExpireDate(activity, CreditCardOptionHandler.this);
            payment.getExpiryYear();
            if (StringUtil.isNullOrEmpty(binding.tvCDCardExpiryMonth.getText().toString()))
                payment.getExpiryMonth();
        }
    };

    /**
     * Asks for the year first when none has been picked yet, then the month.
     */
    View.OnClickListener openExpiryMonthDialog = new View.OnClickListener() {
        public void onClick(View view) {
            UIUtilities.hideKeyboard(activity, binding.etCDCardCardNo);
            ExpireDate payment = new ExpireDate(activity, CreditCardOptionHandler.this);
            if (StringUtil.isNullOrEmpty(binding.tvCDCardExpiryYear.getText().toString()))
                payment.getExpiryYear();
            payment.getExpiryMonth();
        }
    };

    /**
     * Validates that the saved card CVV has at least the minimum length.
     */

    private boolean getSavedCardCVV() {
        // In saved-card mode only the CVV is checked, against the configured minimum length. For
        // example, with a minimum of 3, "12" fails and "123" passes.
        String cardCVV = binding.etCDCardCVV.getText().toString();

        if (StringUtil.isNullOrEmpty(cardCVV) || !(cardCVV.length() >= getCvvMinLengthFromGtm(3))) {
            etError = binding.etCDCardCVV;
            UIUtilities.showSnackBar(activity,R.string.valid_cvv);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sets the save-card flag in ccInfo only if the checkbox exists, is checked and visible, and
     * the saved-card feature is on for the stored country. Otherwise the flag is cleared, so a
     * hidden but checked box saves nothing.
     */
    private void getCbSaveCard() {

        if (binding.cbSaveCard != null && binding.cbSaveCard.isChecked() && binding.cbSaveCard.getVisibility() == View.VISIBLE && CountryWiseFeatureController.isFeatureEnabled(activity.getResources().getInteger(R.integer.saved_cards), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0))) {
            ccInfo.setSaveccInfoCheck(true);
        } else {
            ccInfo.setSaveccInfoCheck(false);
        }
    }

    /**
     * Returns null on failure so checkCardDetail can stop early. On success it returns the
     * configured sub medium for the detected card type and sets it on the activity.
     */
    private SubMedium getCardNumber() {
        cardNumber = binding.etCDCardCardNo.getText().toString();
        ccInfo.setCardNumber(cardNumber);

        // Rejects an empty number, one shorter than ten characters, or one that fails the
        // activity's Luhn check.
        if (StringUtil.isNullOrEmpty(ccInfo.getCardNumber()) || !(ccInfo.getCardNumber().length() >= 10) || !activity.checkByLuhn(ccInfo.getCardNumber())) {
            etError = binding.etCDCardCardNo;
            UIUtilities.showSnackBar(activity,R.string.valid_card);
            return null;
        } else {
            CardType cardType = activity.getCardTypeByCardNumber(ccInfo.getCardNumber());
            SubMedium paymentSubTypeId = this.activity.paymentConfigurationResponse.getPaymentSubTypeId(cardType);
            this.activity.setPaymentSubType(paymentSubTypeId, paymentSubTypeId.getType());
            return paymentSubTypeId;
        }
    }

    /**
     * Maestro cards skip the CVV check and return true without copying the field into ccInfo.
     */
    private boolean getCvvNumber() {
        CardType cardType = activity.getCardTypeByCardNumber(ccInfo.getCardNumber());
        if (cardType == CardType.MAESTRO) {
            return true;
        }

        ccInfo.setCvvNumber(binding.etCDCardCVV.getText().toString());

        if (StringUtil.isNullOrEmpty(ccInfo.getCvvNumber()) || !(ccInfo.getCvvNumber().length() >= getCvvMinLengthFromGtm(3))) {
            etError = binding.etCDCardCVV;
            UIUtilities.showSnackBar(activity,R.string.valid_cvv);
            return false;
        } else {
            return true;
        }
    }

    /***
     * Cvv length can be configured from the backend.
     * Returns the min cvv length stored in preferences, or 3.
     ***/

    private int getCvvMinLengthFromGtm(int defaultValueOfCvvMinLength) {
        // Reads the minimum CVV length from the CARDCVVCOUNT preference and falls back to 3 when
        // the stored text is empty or not a number.
        return StringUtil.parseInt(PreferenceManagerHelper.getString(activity, PreferenceKey.CARDCVVCOUNT, ""), 3);
    }


    private int getCvvMaxLengthFromGtm(int defaultValueOfCvvMaxLength) {
        // Each of these helpers parses a value from the key-value store and returns the caller's
        // default when parsing fails.
        return StringUtil.parseInt(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.MAX_CVV), defaultValueOfCvvMaxLength);
    }

    private int getCardNoMinLengthFromGtm(int defaultValueOfCardNoMinLength) {
        return StringUtil.parseInt(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.MIN_CARD_NO), defaultValueOfCardNoMinLength);
    }


    private int getCardNoMaxLengthFromGtm(int defaultValueOfCardNoMaxLength) {
        return StringUtil.parseInt(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.MAX_CARD_NO), defaultValueOfCardNoMaxLength);
    }

    private boolean getCardHolderName() {
        ccInfo.setCardHolderName(binding.etCDCardNameOfCardHoler.getText().toString());
        if (StringUtil.isNullOrEmpty(ccInfo.getCardHolderName())) {
            etError = binding.etCDCardNameOfCardHoler;
            UIUtilities.showSnackBar(activity,R.string.enter_name);
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order: number, name, CVV, RuPay block, then expiry. The &&
     * short-circuits at the first failure, so only one snackbar shows and etError names the first
     * bad field.
     */
    private boolean checkCardDetail() {
        if (getCardNumber() != null && getCardHolderName() && getCvvNumber()) {
            // When the RuPay flag in the key-value store is on, a RuPay card is refused with an
            // alert instead of a snackbar.
            if (isRupayCard()) {
                UIUtilities.showConfirmationAlert(activity, R.string.error, R.string.rupay_error, R.string.dialog_button_Ok, null);
                return false;
            } else {
                // Syncs the expiry from the labels into ccInfo before checking it.
                setExpiryDate();
                if (checkExpiryDate()) {
                    // The save-card flag is recorded only once every check has passed.
                    getCbSaveCard();
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Maestro cards skip the expiry check.
     */
    private boolean checkExpiryDate() {
        if (activity.getCardTypeByCardNumber(ccInfo.getCardNumber()) == CardType.MAESTRO) {
            return true;
        }

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH starts at zero, so 1 is added. If the current month is 5 in year Y, an
        // expiry of 4/Y fails and 5/Y passes. A month of 0 means none was picked.
        if (ccInfo.getCardExpiryMonth() == 0 || ccInfo.getCardExpiryYear() < currentYear || (ccInfo.getCardExpiryYear() == currentYear && ccInfo.getCardExpiryMonth() < Calendar.getInstance().get(Calendar.MONTH) + 1)) {
            etError = null;
            UIUtilities.showSnackBar(activity,R.string.enter_expiry);
            return false;
        }
        return true;
    }

    private boolean isRupayCard() {
        return Boolean.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.RUPAY_ERROR_STATUS)) && activity.getCardTypeByCardNumber(ccInfo.getCardNumber()) == CardType.RUPAY;
    }

    private void setExpiryDate() {
        String month = binding.tvCDCardExpiryMonth.getText().toString();
        // Only text of three or more characters is parsed, using its first two characters as the
        // month. Shorter text, such as "07", keeps the value already stored by setCDExpiryMonth.
        if (!StringUtil.isNullOrEmpty(month) && month.length() > 2) {
            ccInfo.setCardExpiryMonth(CommonUtil.parseInt(month.substring(0, 2)));
        }
        String year = binding.tvCDCardExpiryYear.getText().toString();
        if (!StringUtil.isNullOrEmpty(year))
            ccInfo.setCardExpiryYear(CommonUtil.parseInt(year));
    }

    DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (etError != null)
                etError.requestFocus();
        }
    };

    public boolean isSavedCreditCard = false;

    View.OnClickListener pickSavedCard = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // saved cards can be opened only by a logged in user
            if(UIUtilities.getUserInformationByLoginStatus(activity) != null && KeyValueDatabase.isSaveCardEnable(activity)){
                // A logged-in user with saved cards enabled gets the saved-card list request.
                // Anyone else gets a sign-in prompt.
                activity.saveCardRequestHandler.executeCardRequest(false);
            }else {
                UIUtilities.showConfirmationAlert(activity, "", activity.getString(R.string.sing_in_to_use_saved_card),
                        activity.getString(R.string.login_button), savedCardSignInOnClickListener,true);
            }
        }
    };

    DialogInterface.OnClickListener savedCardSignInOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent openLoginOptionPage = new Intent(activity, LoginActivity.class);
            // Opens login in sign-in-only mode and waits for a result, so the payment activity can
            // react when the user comes back.
            openLoginOptionPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openLoginOptionPage.putExtra("only_sign_in", true);
            activity.startActivityForResult(openLoginOptionPage, 671);
        }
    };

    @Override
    public void executePayment() {
        executeRequest();
    }

    @Override
    public void savePaymentInformation() {
        // Stores ccInfo as JSON under CREDIT_CARD so reloadPaymentInformation can restore the form
        // later.
        if (ccInfo == null)
            return;
        PreferenceManagerHelper.putString(activity, PreferenceKey.CREDIT_CARD, ccInfo.getJSON());
    }

    public ExpressCheckoutCardDetail expressCheckoutCardDetail;

    @Override
    public PaymentRequest getPaymentRequest() {
        PaymentRequest paymentRequest = new PaymentRequest();
        CardDetail paymentDetail = null;

        if (isSavedCreditCard) {
            paymentRequest.setPaymentSubType(expressCheckoutCardDetail.getMediumSubType().toString());
            paymentRequest.setPaymentMode(expressCheckoutCardDetail.getMediumType().name());

            paymentDetail = new CardDetail();
            paymentDetail.cvv = binding.etCDCardCVV.getText().toString();
            paymentDetail.savedCardKey = expressCheckoutCardDetail.getKey();
        } else {
            SubMedium cardType = activity.getCardType(ccInfo.getCardNumber());
            paymentRequest.setPaymentSubType("" + cardType.getId());
            paymentRequest.setPaymentMode(cardType.getType());
            paymentDetail = new CardDetail(ccInfo.getCardNumber(), ccInfo.getCardHolderName(), ccInfo.getCardExpiryMonth(), ccInfo.getCardExpiryYear(), ccInfo.getCvvNumber(), ccInfo.isSaveccInfoCheck(), null);
        }

        // The charge amount is the activity's remaining amount, parsed with a fallback of 0.
        paymentRequest.setAmountToCharge(CommonUtil.parseDouble(activity.remainingAmount, 0));
        paymentRequest.setReferenceId(PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, ""));
        paymentRequest.setPaymentDetail(paymentDetail);
        // Lets the activity add medium-specific data to the request before it is returned.
        activity.mediumWisePaymentRequest(paymentRequest,paymentDetail);
        return paymentRequest;
    }

    @Override
    public void reloadPaymentInformation() {
        try {
            Gson gson = new Gson();
            // Gson returns null for an empty string, so with nothing stored the method returns
            // without touching the form.
            ccInfo = gson.fromJson(PreferenceManagerHelper.getString(activity, PreferenceKey.CREDIT_CARD, ""), PaymentDetailsInformation.CreditCardInformation.class);
            if (ccInfo == null)
                return;

            // Clears the stored card right after reading it, so the same data restores only once.
            PreferenceManagerHelper.putString(activity, PreferenceKey.CREDIT_CARD, "");
            binding.etCDCardCVV.setText(ccInfo.getCvvNumber());
            binding.etCDCardCardNo.setText(ccInfo.getCardNumber());
            binding.etCDCardNameOfCardHoler.setText(ccInfo.getCardHolderName());
            binding.tvCDCardExpiryYear.setText("" + ccInfo.getCardExpiryYear());
            // The month is restored as its number, not the month name the picker shows.
            binding.tvCDCardExpiryMonth.setText("" + ccInfo.getCardExpiryMonth());

        } catch (Exception e) {

        }
    }

    @Override
    public void showInitialUI() {

    }

    @Override
    public boolean checkPaymentDetail() {
        // A saved card needs only a valid CVV. A new card goes through the full checkCardDetail
        // chain.
        if (isSavedCreditCard)
            return getSavedCardCVV();
        else
            return checkCardDetail();
    }

    private void setUIElementEmpty() {
        binding.etCDCardNameOfCardHoler.setEnabled(true);
        binding.etCDCardCardNo.setEnabled(true);
        binding.tvCDCardExpiryYear.setEnabled(true);
        binding.tvCDCardExpiryMonth.setEnabled(true);
        // The flag defaults to true, so the first call with nothing stored also clears the form.
        // Storing false afterwards keeps later calls from clearing fields the user has typed.
        boolean savedCardSelected = PreferenceManagerHelper.getBoolean(activity, PreferenceKey.SAVED_CARD_DETAIL, true);
        if (savedCardSelected) {
            binding.llCardLayout.setBackgroundColor(activity.getResources().getColor(R.color.new_card_background));
            binding.llCardLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.card_drawable));
            binding.etCDCardNameOfCardHoler.setText("");
            binding.etCDCardCardNo.setText("");
            binding.tvCDCardExpiryYear.setText("");
            binding.tvCDCardExpiryMonth.setText("");
            binding.etCDCardCVV.setText("");
            PreferenceManagerHelper.putBoolean(activity, PreferenceKey.SAVED_CARD_DETAIL, false);
        }
    }
}
