/*
 * Runs EMI through the payment-handler steps. showInitialUI fills the bank spinner from the
 * configuration's EMI list and clears the card fields. Choosing a bank makes it the page's payment
 * sub type. checkPaymentDetail must pass before executePayment, because that step takes the first
 * six digits of the card and the selected bank's id and type. Both methods read the form fresh on
 * each call. Nothing is saved or restored between visits.
 */
package app.zenvivel.activity.paymentoption;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.payment.BookingPaymentResponse;
import app.common.payment.request.CardOptionPaymentNetworkRequestObject;
import app.util.CommonUtil;
import app.util.StringUtil;
import app.via.library.R;
import app.via.library.databinding.EmiOptionBinding;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.payment.PaymentRequest;
import com.pelvevan.uapi.payment.SubMedium;
import com.pelvevan.uapi.payment.configurations.CardDetail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * EMI: the user picks one of the configuration's EMI banks and enters the card of that bank
 * (number, name, expiry month and year, CVV); the picked bank is the page's payment option. The payment is sent as a card payment (PAYMENT) and
 * leads to the bank's page.
 */
public class EMIPaymentOptionHandler implements ResponseParserListener<BookingPaymentResponse>, IPaymentHandler {

    private final BookingPaymentOptionActivity activity;
    private final EmiOptionBinding binding;
    /**
     * Spinner positions index into this list, because the spinner's names are built from it in the
     * same order.
     */
    private final List<SubMedium> emiBanks;

    public EMIPaymentOptionHandler(BookingPaymentOptionActivity activity) {
        this.activity = activity;
        this.binding = activity.binding.layoutEmiOption;
        this.emiBanks = activity.paymentConfigurationResponse.getEmi();
    }

    @Override
    public void showInitialUI() {
        List<String> bankNames = new ArrayList<>();
        for (SubMedium bank : emiBanks) {
            // Each bank is listed by its code; the index stays aligned with emiBanks.
            bankNames.add(bank.getCode());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, bankNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.emiBankSpinner.setAdapter(adapter);
        binding.emiBankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SubMedium bank = emiBanks.get(position);
                // Choosing a bank updates the page's payment sub type at once.
                activity.setPaymentSubType(bank, bank.getType());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The sub-option spinner stays hidden for this option.
        binding.emiSubOptionsSpinner.setVisibility(View.GONE);
        // Each call to showInitialUI clears any card data left from before.
        binding.etEMICardNo.setText("");
        binding.etEMINameOfCardHoler.setText("");
        binding.etEMIExpiryMonth.setText("");
        binding.etEMIExpiryYear.setText("");
        binding.etEMICVV.setText("");
    }

    /**
     * The bank of the spinner, or null when there is none.
     */
    private SubMedium getSelectedBank() {
        int position = binding.emiBankSpinner.getSelectedItemPosition();
        // Covers an empty spinner, where the selected position is negative, and any position past
        // the list.
        if (position < 0 || position >= emiBanks.size()) {
            return null;
        }
        return emiBanks.get(position);
    }

    private String getCardNumber() {
        // Spaces are removed, so "4111 1111 1111 1111" becomes 16 digits.
        return binding.etEMICardNo.getText().toString().replace(" ", "");
    }

    /**
     * The year may be entered as two digits ("27" is 2027).
     */
    private int getExpiryYear() {
        int year = CommonUtil.parseInt(binding.etEMIExpiryYear.getText().toString().trim());
        // A year below 100 is read as 2000 plus the value: "27" gives 2027 and "2027" stays as it
        // is.
        return year < 100 ? 2000 + year : year;
    }

    private int getExpiryMonth() {
        return CommonUtil.parseInt(binding.etEMIExpiryMonth.getText().toString().trim());
    }

    @Override
    public boolean checkPaymentDetail() {
        SubMedium bank = getSelectedBank();
        if (bank == null) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.select_bank));
            return false;
        }
        String cardNumber = getCardNumber();
        // The card needs at least 12 digits and must pass the activity's Luhn check.
        if (cardNumber.length() < 12 || !activity.checkByLuhn(cardNumber)) {
            UIUtilities.showSnackBar(activity, R.string.valid_card);
            return false;
        }
        if (StringUtil.isNullOrEmpty(binding.etEMINameOfCardHoler.getText().toString().trim())) {
            UIUtilities.showSnackBar(activity, R.string.enter_name);
            return false;
        }
        Calendar now = Calendar.getInstance();
        int month = getExpiryMonth();
        int year = getExpiryYear();
        // Calendar.MONTH counts from 0, hence the + 1. In May it returns 4, so for the current
        // year month 4 is rejected and month 5 passes. Months outside 1 to 12 and any earlier year
        // are rejected.
        if (month < 1 || month > 12 || year < now.get(Calendar.YEAR)
                || (year == now.get(Calendar.YEAR) && month < now.get(Calendar.MONTH) + 1)) {
            UIUtilities.showSnackBar(activity, R.string.enter_expiry);
            return false;
        }
        // Only the length is checked, and it must be at least three characters.
        if (binding.etEMICVV.getText().toString().trim().length() < 3) {
            UIUtilities.showSnackBar(activity, R.string.valid_cvv);
            return false;
        }
        return true;
    }

    @Override
    public PaymentRequest getPaymentRequest() {
        SubMedium bank = getSelectedBank();
        PaymentRequest paymentRequest = new PaymentRequest();
        // When no bank is selected, the sub type and mode are left unset.
        if (bank != null) {
            paymentRequest.setPaymentSubType(bank.getId() + "");
            paymentRequest.setPaymentMode(bank.getType());
        }
        paymentRequest.setAmountToCharge(CommonUtil.parseDouble(activity.remainingAmount, 0));
        paymentRequest.setReferenceId(PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, ""));
        // The card fields are trimmed exactly as in checkPaymentDetail, so the request holds the
        // values that were validated.
        CardDetail cardDetail = new CardDetail(getCardNumber(), binding.etEMINameOfCardHoler.getText().toString().trim(),
                getExpiryMonth(), getExpiryYear(), binding.etEMICVV.getText().toString().trim(), false, null);
        paymentRequest.setPaymentDetail(cardDetail);
        // The card detail is also passed to the activity; bank transfer passes null here instead.
        activity.mediumWisePaymentRequest(paymentRequest, cardDetail);
        return paymentRequest;
    }

    @Override
    public void executePayment() {
        // bank is used without a null check, and the card number must have at least 6 characters,
        // so this depends on checkPaymentDetail having passed.
        SubMedium bank = getSelectedBank();
        String cardNumber = getCardNumber();
        activity.setProgressDialogMsg(activity.getString(R.string.note_down_reference_number) + " (" + activity.bookingRequestId + ")");
        HttpRequestTask<BookingPaymentResponse> task = new HttpRequestTask<>(HttpLinks.LINK.PAYMENT, activity, this, "");
        // The request is labelled "EMI". Its card-type name comes from the activity's reading of
        // the card number, and its first six digits are sent separately.
        task.setNameValuePairListFromNetworkRequestObject(new CardOptionPaymentNetworkRequestObject("EMI", bank.getId(), bank.getType(),
                cardNumber.substring(0, 6), cardNumber, getExpiryMonth(), getExpiryYear(),
                binding.etEMINameOfCardHoler.getText().toString().trim(), binding.etEMICVV.getText().toString().trim(), false,
                activity.getCardTypeByCardNumber(cardNumber).name(), activity.addCommonParametersToHttpRequestTask()));
        task.startMyTask();
    }

    @Override
    public void onEndParsingResponse(BookingPaymentResponse response) {
        // The response goes unchecked to the activity's web-view payment step.
        activity.startWebViewPaymentActivity(response);
    }

    /**
     * Empty for EMI, so no card data is stored and showInitialUI always starts with a blank form.
     */
    @Override
    public void savePaymentInformation() {
    }

    @Override
    public void reloadPaymentInformation() {
    }
}
