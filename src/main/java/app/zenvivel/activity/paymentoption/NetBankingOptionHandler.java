/*
 * Manages the net banking option. The user picks a bank from a dialog, the choice is remembered, a
 * selection is enforced before payment, and a payment request is sent whose parsed response opens
 * a web view. The current bank lives in netBankingSumSubMedium. It is set by the restored choice,
 * by a dialog pick or by reloadPaymentInformation, and it is read by checkPaymentDetail,
 * executeRequest, getPaymentRequest and savePaymentInformation. Two stores are used: the key-value
 * database holds the last dialog pick and is restored at construction, while preferences hold the
 * JSON copy written by savePaymentInformation and read back by reloadPaymentInformation.
 */
package app.zenvivel.activity.paymentoption;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.payment.BookingPaymentResponse;
import app.common.payment.request.NetBankingPaymentNetworkRequestObject;
import app.common.response.GKeyValueDatabase;
import app.util.CommonUtil;
import app.util.Util;
import app.via.library.R;
import app.via.library.databinding.NetbankingOptionBinding;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.EnhancedEcommerce;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.pelvevan.uapi.payment.PaymentRequest;
import com.pelvevan.uapi.payment.SubMedium;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NetBankingOptionHandler implements ResponseParserListener<BookingPaymentResponse>, IPaymentHandler {

    private BookingPaymentOptionActivity activity;
    private NetbankingOptionBinding binding;
    private SubMedium netBankingSumSubMedium;
    private List<String> popularBank;
    private PaymentListAdapter bankDialogAdapter;
    private List<SubMedium> bankList = new ArrayList<>();
    /**
     * Set when a stored bank was restored. showInitialUI uses it to skip opening the bank dialog.
     */
    private boolean isOldBankFound = false;

    View.OnClickListener pay = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            activity.resetAllPaymentOptions();
        }
    };

    View.OnClickListener displayBankList = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showBankListDialog();
        }
    };

    public NetBankingOptionHandler(BookingPaymentOptionActivity activity) {
        this.activity = activity;
        binding = activity.binding.layoutNetBankingOption;
        initializeUIElement();


        popularBank = Arrays.asList(KeyValueDatabase.getValues(activity, GKeyValueDatabase.KEY.POPULAR_BANK));
        if (popularBank == null)
            popularBank = new ArrayList<>();
        addBankList();
        setOldNetBankingStatus();


    }

    private void setOldNetBankingStatus() {
        // Restores the bank picked in an earlier dialog session, so the label and the activity's
        // payment subtype are ready without user input.
        SubMedium subMedium = KeyValueDatabase.getObject(SubMedium.class, activity, GKeyValueDatabase.KEY.NET_BANKING_PAYMENT_SUB_MEDIUM);
        if (subMedium != null) {
            netBankingSumSubMedium = subMedium;
            binding.tvSelectBank.setText(subMedium.getCode());
            activity.setPaymentSubType(subMedium, subMedium.getType());
            isOldBankFound = true;
        }
    }


    private void initializeUIElement() {
        binding.tvSelectBank.setOnClickListener(displayBankList);
        binding.llSelectBank.setOnClickListener(displayBankList);
    }

    private void executeRequest() {

        // Requires a selected bank; checkPaymentDetail guards this. Remaining amount and discount
        // default to 0 when unparseable.
        EnhancedEcommerce.trackTransaction(activity, CommonUtil.parseDouble(activity.remainingAmount, 0), CommonUtil.parseDouble(activity.discount, 0), activity.appliedCouponCode, netBankingSumSubMedium.getType(), netBankingSumSubMedium.getCode());

        // The progress message shows the booking request id, so the user can note it during the
        // payment redirect.
        activity.setProgressDialogMsg(activity.getResources().getString(R.string.note_down_reference_number) + " (" + activity.bookingRequestId + ")");
        HttpRequestTask con = new HttpRequestTask<>(HttpLinks.LINK.PAYMENT, activity, this, "");
        con.setNameValuePairListFromNetworkRequestObject(new NetBankingPaymentNetworkRequestObject(netBankingSumSubMedium.getType(), netBankingSumSubMedium.getId(), "NetBanking", netBankingSumSubMedium.getCode(), activity.addCommonParametersToHttpRequestTask()));
        con.startMyTask();
    }


    @Override
    public void onEndParsingResponse(BookingPaymentResponse paymentResponse) {
        // The response is not inspected here. It is passed straight to the web view payment
        // screen.
        activity.startWebViewPaymentActivity(paymentResponse);
    }

    protected void showBankListDialog() {


        AlertDialog.Builder popBuilder = new AlertDialog.Builder(activity);
        // A new adapter is built on the current bankList each time the dialog opens.
        bankDialogAdapter = new PaymentListAdapter(activity, R.layout.payment_list, bankList);
        popBuilder.setCustomTitle(UIUtilities.setCustomDialogTitle(activity, activity.getString(R.string.select_bank)));
        popBuilder.setAdapter(bankDialogAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                // A pick updates four places: the activity's subtype, the label, the field read at
                // payment time, and the key-value store that setOldNetBankingStatus restores from.
                SubMedium medium = bankDialogAdapter.getItem(position);
                activity.setPaymentSubType(medium, medium.getType());
                binding.tvSelectBank.setText(medium.getCode());
                netBankingSumSubMedium = medium;
                KeyValueDatabase.saveObject(activity, GKeyValueDatabase.KEY.NET_BANKING_PAYMENT_SUB_MEDIUM, medium);
            }
        });
        UIUtilities.showDialogWithGreenDivider(activity, popBuilder);
        popBuilder.setCancelable(true);

    }


    public void addBankList() {

        bankList.add(new SubMedium(".................", -1, false, ""));
        // After this assignment, bankList refers to the activity's newBankList, which is what the
        // dialog adapter shows.
        bankList = activity.newBankList;
    }


    @Override
    public void executePayment() {
        executeRequest();
    }


    /**
     * Saves the selected bank to preferences.
     */
    @Override
    public void savePaymentInformation() {
        if (netBankingSumSubMedium == null)
            return;
        // Stored as JSON under NET_BANKING_MEDIUM, the same key reloadPaymentInformation parses.
        PreferenceManagerHelper.putString(activity, PreferenceKey.NET_BANKING_MEDIUM, Util.getJSON(netBankingSumSubMedium));
    }

    @Override
    public PaymentRequest getPaymentRequest() {

        PaymentRequest paymentRequest = new PaymentRequest();
        // The subtype is the bank id as a string. The amount is the remaining amount, or 0 when
        // unparseable. The reference is the stored itinerary key. The activity then adds its
        // medium-specific fields.
        paymentRequest.setPaymentSubType(netBankingSumSubMedium.getId() + "");
        paymentRequest.setPaymentMode(netBankingSumSubMedium.getType());
        paymentRequest.setAmountToCharge(CommonUtil.parseDouble(activity.remainingAmount, 0));
        paymentRequest.setReferenceId(PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, ""));
        activity.mediumWisePaymentRequest(paymentRequest, null);
        return paymentRequest;
    }

    @Override
    public void reloadPaymentInformation() {
        Gson gson = new Gson();
        // Gson returns null for the empty default, so when nothing was saved the method returns
        // and the label is left unchanged.
        netBankingSumSubMedium = gson.fromJson(PreferenceManagerHelper.getString(activity, PreferenceKey.NET_BANKING_MEDIUM, ""), SubMedium.class);

        if (netBankingSumSubMedium == null)
            return;
        binding.tvSelectBank.setText(netBankingSumSubMedium.getCode());

    }

    @Override
    public boolean checkPaymentDetail() {
        // An id of -1 counts as no selection, the same as having no bank at all.
        if (netBankingSumSubMedium == null || netBankingSumSubMedium.getId() == -1) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.select_bank));
            return false;
        }
        return true;
    }

    @Override
    public void showInitialUI() {
        // When there is no remembered bank, the user is prompted to choose one immediately.
        if (!isOldBankFound) {
            showBankListDialog();
        }
    }


}
