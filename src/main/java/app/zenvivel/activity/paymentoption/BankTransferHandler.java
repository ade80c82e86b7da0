/*
 * Implements the payment-handler steps for bank transfer. showInitialUI first tries to restore the
 * bank stored under BANK_TRANSFER_PAYMENT_SUB_MEDIUM and opens the bank dialog only when none is
 * restored. Choosing a bank sets subMedium, the page's payment sub type and the title, and saves
 * the choice. checkPaymentDetail has to pass before executePayment, because the request reads
 * subMedium's type and id. The PAYMENT response is passed directly to the activity's web-view
 * payment step.
 */
package app.zenvivel.activity.paymentoption;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.payment.BookingPaymentResponse;
import app.common.payment.request.PaytmPaymentNetworkRequestObject;
import app.common.response.GKeyValueDatabase;
import app.util.CommonUtil;
import app.via.library.R;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.payment.PaymentRequest;
import com.pelvevan.uapi.payment.SubMedium;

import java.util.List;

/**
 * Bank transfer / bank counter (BA): the user picks one of the configuration's banks and pays
 * there offline; the payment is sent (PAYMENT) and, needing no gateway page, leads straight to
 * the status screen with the transfer instructions. The bank picked last is offered again.
 */
public class BankTransferHandler implements ResponseParserListener<BookingPaymentResponse>, IPaymentHandler {

    private final BookingPaymentOptionActivity activity;
    private final List<SubMedium> bankList;
    /**
     * Null until a bank is restored or chosen; the payment methods read it.
     */
    private SubMedium subMedium;

    public BankTransferHandler(BookingPaymentOptionActivity activity) {
        this.activity = activity;
        // The bank list is taken once at construction and used for both the dialog and the restore
        // lookup.
        this.bankList = activity.paymentConfigurationResponse.getBAList();
    }

    /**
     * Takes back the bank picked last when the configuration still offers it; otherwise opens
     * the bank list.
     */
    @Override
    public void showInitialUI() {
        reloadPaymentInformation();
        // The dialog opens only when no stored bank matched the current list.
        if (subMedium == null) {
            showBankListDialog();
        }
    }

    private void showBankListDialog() {
        final PaymentListAdapter adapter = new PaymentListAdapter(activity, R.layout.payment_list, bankList);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(UIUtilities.setCustomDialogTitle(activity, activity.getString(R.string.select_bank)));
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                // Saving right after selecting lets the next showInitialUI restore this bank.
                selectBank(adapter.getItem(position));
                savePaymentInformation();
            }
        });
        // Cancelling leaves subMedium as it was, so checkPaymentDetail asks again.
        builder.setCancelable(true);
        UIUtilities.showDialogWithGreenDivider(activity, builder);
    }

    private void selectBank(SubMedium bank) {
        subMedium = bank;
        activity.setPaymentSubType(bank, bank.getType());
        // The action bar shows the chosen bank's code.
        UIUtilities.setActionBarTitle(activity, bank.getCode());
    }

    @Override
    public PaymentRequest getPaymentRequest() {
        PaymentRequest paymentRequest = new PaymentRequest();
        // The id becomes a string through concatenation.
        paymentRequest.setPaymentSubType(subMedium.getId() + "");
        paymentRequest.setPaymentMode(subMedium.getType());
        // A remainingAmount that cannot be parsed is charged as 0.
        paymentRequest.setAmountToCharge(CommonUtil.parseDouble(activity.remainingAmount, 0));
        // The reference is the itinerary key stored in preferences, or "" when none is stored.
        paymentRequest.setReferenceId(PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, ""));
        // Null because bank transfer carries no card detail.
        activity.mediumWisePaymentRequest(paymentRequest, null);
        return paymentRequest;
    }

    @Override
    public boolean checkPaymentDetail() {
        if (subMedium == null) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.select_bank));
            // Along with the message, the bank list is reopened so the user can pick right away.
            showBankListDialog();
            return false;
        }
        return true;
    }

    @Override
    public void executePayment() {
        // The progress message includes the booking request id so the user can note it down while
        // the request runs.
        activity.setProgressDialogMsg(activity.getString(R.string.note_down_reference_number) + " (" + activity.bookingRequestId + ")");
        HttpRequestTask<BookingPaymentResponse> task = new HttpRequestTask<>(HttpLinks.LINK.PAYMENT, activity, this, "");
        // Only bank type and id identify the bank here; the other parameters are the activity's
        // common ones.
        task.setNameValuePairListFromNetworkRequestObject(new PaytmPaymentNetworkRequestObject(subMedium.getType(), subMedium.getId(),
                activity.addCommonParametersToHttpRequestTask()));
        task.startMyTask();
    }

    @Override
    public void onEndParsingResponse(BookingPaymentResponse response) {
        // The response is passed on unchecked, including when it is null.
        activity.startWebViewPaymentActivity(response);
    }

    @Override
    public void savePaymentInformation() {
        // Nothing is written until a bank has been chosen, so an earlier saved bank stays.
        if (subMedium != null) {
            KeyValueDatabase.saveObject(activity, GKeyValueDatabase.KEY.BANK_TRANSFER_PAYMENT_SUB_MEDIUM, subMedium);
        }
    }

    @Override
    public void reloadPaymentInformation() {
        SubMedium saved = KeyValueDatabase.getObject(SubMedium.class, activity, GKeyValueDatabase.KEY.BANK_TRANSFER_PAYMENT_SUB_MEDIUM);
        if (saved == null) {
            return;
        }
        for (SubMedium bank : bankList) {
            // A stored bank is matched to the current list by id, so the configuration's own entry
            // is used. If the stored bank is no longer offered, subMedium stays as it was.
            if (bank.getId() == saved.getId()) {
                selectBank(bank);
                return;
            }
        }
    }
}
