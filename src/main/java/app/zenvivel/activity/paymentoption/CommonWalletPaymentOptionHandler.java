/*
 * Acts as the payment handler for wallet-style sub-mediums and parses the payment response. It
 * works in two modes: given a sub-medium it shows that wallet's message from the cached wallet
 * JSON; given null it binds the other-wallet layout and lets the user pick from a list in a
 * dialog, checking the coupon against each pick. The binding and label exist only in the null
 * mode, which showInitialUI and the chooser rely on. executePayment tracks the transaction, shows
 * the booking reference and posts the PAYMENT request, and the parsed response is passed to the
 * activity's web-view payment flow. checkPaymentDetail guards the paths that read subMedium, which
 * stay unusable until a choice is made.
 */
package app.zenvivel.activity.paymentoption;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.payment.BookingPaymentResponse;
import app.common.payment.request.PaytmPaymentNetworkRequestObject;
import app.common.response.GKeyValueDatabase;
import app.common.response.WalletObject;
import app.util.CommonUtil;
import app.util.ListUtil;
import app.via.library.R;
import app.via.library.databinding.OtherWalletOptionBinding;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.EnhancedEcommerce;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvevan.uapi.payment.PaymentRequest;
import com.pelvevan.uapi.payment.SubMedium;

import java.lang.reflect.Type;
import java.util.List;

public class CommonWalletPaymentOptionHandler implements IPaymentHandler, ResponseParserListener<BookingPaymentResponse> {

    protected TextView subMediumText ;
    protected BookingPaymentOptionActivity activity;
    protected SubMedium subMedium;
    private OtherWalletOptionBinding binding;
    protected List<SubMedium> otherSubmedium;
    /**
     * One listener serves both the label and its container, so tapping either opens the chooser.
     */
    protected View.OnClickListener otherSubMediumList = new View.OnClickListener() {
        public void onClick(View v) {
            showOtherWalletList();
        }
    };

    private AlertDialog.Builder dialogBuilder;

    /**
     * Leaves every field unset; a subclass must initialise activity, subMedium and the views
     * itself.
     */
    protected CommonWalletPaymentOptionHandler() {}

    public CommonWalletPaymentOptionHandler(BookingPaymentOptionActivity activity, SubMedium subMedium, List<SubMedium> otherSubmedium) {

        this.activity = activity;
        this.subMedium = subMedium;
        // Null means "choose later": the selection is made through showOtherWalletList.
        if(null == subMedium){

            // An empty passed list falls back to the activity's own other wallets.
            if(ListUtil.isEmpty(otherSubmedium)){
                this.otherSubmedium = activity.getOtherWallets();
            } else {
                this.otherSubmedium = otherSubmedium;
            }

            binding = activity.binding.layoutOtherWalletOption;
            subMediumText = binding.tvSelectOtherWallet;

            initializeOtherUIElement();

        } else {
            initializeUIElement();
        }
    }

    private void initializeOtherUIElement(){
        subMediumText.setOnClickListener(otherSubMediumList);
        binding.llSelectOtherWallet.setOnClickListener(otherSubMediumList);
    }

    private void initializeUIElement() {

        // Any failure while reading or matching the wallet JSON is caught, leaving the message
        // view as it was.
        try {

            boolean isFound = false;

            String jsonWalletList = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.WALLET_JSON);
            Type typeWalletList = new TypeToken<List<WalletObject>>() {
            }.getType();
            Gson gson = new Gson();

            List<WalletObject> myList = gson.fromJson(jsonWalletList, typeWalletList);

            for (int i = 0; i < myList.size(); i++) {
                // The first wallet whose id matches the selected sub-medium supplies the message.
                if (myList.get(i).getWalletId() == subMedium.getId()) {
                    activity.binding.layoutWalletOption.walletMessage.setVisibility(View.VISIBLE);
                    activity.binding.layoutWalletOption.walletMessage.setText(myList.get(i).getWalletMessage());
                    isFound = true;
                    break;
                }
            }

            if (!isFound) {
                activity.binding.layoutWalletOption.walletMessage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    public void executeRequest() {
        // Amounts are parsed with 0 as the fallback before being sent to analytics, tagged with
        // the sub-medium code.
        EnhancedEcommerce.trackTransaction(activity, CommonUtil.parseDouble(activity.remainingAmount, 0), CommonUtil.parseDouble(activity.discount, 0), activity.appliedCouponCode, subMedium.getCode(),"");
        activity.setProgressDialogMsg(activity.getResources().getString(R.string.note_down_reference_number) + " (" + activity.bookingRequestId + ")");

        // This handler is the parser listener, so the response returns through
        // onEndParsingResponse.
        HttpRequestTask<BookingPaymentResponse> httpRequestTask = new HttpRequestTask<BookingPaymentResponse>(HttpLinks.LINK.PAYMENT, activity, this, "");
        // The request body carries the sub-medium type and id plus the activity's common booking
        // parameters.
        httpRequestTask.setNameValuePairListFromNetworkRequestObject(new PaytmPaymentNetworkRequestObject(subMedium.getType(), subMedium.getId(),
                activity.addCommonParametersToHttpRequestTask()));
        httpRequestTask.startMyTask();
    }

    @Override
    public void executePayment() {
        executeRequest();
    }

    @Override
    public void savePaymentInformation() {

    }

    @Override
    public void reloadPaymentInformation() {

    }

    @Override
    public PaymentRequest getPaymentRequest() {

        PaymentRequest paymentRequest = new PaymentRequest();
        // The numeric id is sent as a string, e.g. 12 becomes "12".
        paymentRequest.setPaymentSubType(subMedium.getId() + "");
        paymentRequest.setPaymentMode(subMedium.getType());
        paymentRequest.setAmountToCharge(CommonUtil.parseDouble(activity.remainingAmount, 0));
        // Reference id comes from the stored itinerary key, empty if none is saved.
        paymentRequest.setReferenceId(PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, ""));
        // The activity may add medium-specific fields before the request is returned.
        activity.mediumWisePaymentRequest(paymentRequest, null);
        return paymentRequest;
    }

    @Override
    public boolean checkPaymentDetail() {
        // In the null mode this reports an error until the user picks a wallet.
        if (null == subMedium) {
            UIUtilities.showErrorWithOkButton(activity, activity.getString(R.string.choose_medium));
            return false;
        }
        return true;
    }

    @Override
    public void showInitialUI() {

        // Only in the null mode: resets the logo and label to the placeholder and opens the
        // chooser at once.
        if (null == subMedium) {
            binding.imLogo.setImageDrawable(activity.getResources().getDrawable(R.drawable.credit_debit_card_light));
            binding.tvSelectOtherWallet.setText(activity.getResources().getString(R.string.select_one_payment_option));
            showOtherWalletList();
        }
    }

    @Override
    public void onEndParsingResponse(BookingPaymentResponse paymentResponse) {
        activity.startWebViewPaymentActivity(paymentResponse);
    }

    protected void showOtherWalletList() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Lists otherSubmedium, the list fixed in the constructor.
        final PaymentListAdapter adapter = new PaymentListAdapter(activity, R.layout.payment_list, otherSubmedium);

        builder.setCustomTitle(UIUtilities.setCustomDialogTitle(activity, activity.getString(R.string.select_one_payment_option)));

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                final SubMedium subMedium = adapter.getItem(item);
                // The coupon must allow the picked code; otherwise the previous selection stays
                // and an error is shown.
                if(activity.validateCoupan(subMedium.getCode())) {

                    activity.setPaymentSubType(subMedium, subMedium.getType());
                    // Stores the choice on this handler, so checkPaymentDetail passes and
                    // executeRequest uses this sub-medium.
                    CommonWalletPaymentOptionHandler.this.subMedium = subMedium;
                    CommonWalletPaymentOptionHandler.this.subMediumText.setText(subMedium.getCode());
                    UIUtilities.setImageUsingGlide(HttpLinks.getPaymentModeLogo(CommonWalletPaymentOptionHandler.this.subMedium.getId()), binding.imLogo, R.drawable.credit_debit_card_light);

                } else {
                    // A new builder is stored on each rejected pick; the user can close it only
                    // with OK.
                    dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.setMessage(activity.getResources().getString(R.string.coupan_error_message));
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setPositiveButton(activity.getString(R.string.dialog_button_Ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    dialogBuilder.show();
                }
            }
        });

        UIUtilities.showDialogWithGreenDivider(activity, builder);
        builder.setCancelable(true);
    }
}
