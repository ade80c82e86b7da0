/*
 * Each executeCardRequest call makes one account request, and onEndParsingResponse routes the
 * answer by two flags. isBalanceRequest is fixed when the handler is built; isSilent is stored by
 * each call. A balance handler writes the balances into the payment page and leaves cardList
 * untouched. A card handler stores the cards, then either tells the page to show its saved-card
 * widget or opens the picker, which reaches the card form only through iPaymentHandler.
 */
package app.zenvivel.activity.paymentoption;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.common.HttpLinks;
import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.via.library.databinding.SavedCardDetailItemBinding;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.payment.ExpressCheckoutCardDetail;
import com.pelvevan.uapi.profile.AccountResponse;

import java.util.List;

/**
 * The signed-in user's saved cards, read from the account (ACCOUNT_DETAILS).
 * executeCardRequest(true) only keeps them (cardList) for the payment page; executeCardRequest(false)
 * lists them in a dialog, and on the payment page a picked card fills the card form
 * (iPaymentHandler, the card option). Built as a balance request, the same account answer only
 * refreshes the deposit and distributor credit balances shown on the payment page.
 */
public class SavedCardRequestHandler implements ResponseParserListener<AccountResponse> {

    private final BaseDefaultActivity activity;
    private final boolean isBalanceRequest;
    /**
     * Read when the answer arrives, so it reflects the most recent call.
     */
    private boolean isSilent;
    /**
     * Null until a card answer arrives, and may hold no cards when the account has none saved.
     */
    public List<ExpressCheckoutCardDetail> cardList;
    /**
     * Set from outside. Only a CreditCardOptionHandler receives the picked card; with any other
     * handler, or null, a tap does nothing.
     */
    public IPaymentHandler iPaymentHandler;

    public SavedCardRequestHandler(BaseDefaultActivity activity) {
        this(activity, false);
    }

    public SavedCardRequestHandler(BaseDefaultActivity activity, boolean isBalanceRequest) {
        this.activity = activity;
        this.isBalanceRequest = isBalanceRequest;
    }

    /**
     * Nothing is asked for a user who is not signed in.
     */
    public void executeCardRequest(boolean isSilent) {
        if (UIUtilities.getUserInformationByLoginStatus(activity) == null) {
            return;
        }
        this.isSilent = isSilent;
        // Balance and silent requests pass true, the same flag the page's background reads use;
        // only a user-started card request passes false.
        new ViaOkHttpClient<AccountResponse>(activity, HttpLinks.LINK.ACCOUNT_DETAILS, null, this, "", "", "")
                .execute(isSilent || isBalanceRequest);
    }

    @Override
    public void onEndParsingResponse(AccountResponse response) {
        if (response == null) {
            // Failures stay quiet for silent and balance requests; only the user-started picker
            // reports them.
            if (!isSilent && !isBalanceRequest) {
                UIUtilities.showErrorWithOkButton(activity, R.string.something_went_wrong_try_again);
            }
            return;
        }
        if (isBalanceRequest) {
            showBalances(response);
            return;
        }
        cardList = response.getExpressCheckoutCardDetails();
        if (isSilent) {
            // The silent path hands off to the page even when the list is empty, leaving the page
            // to decide what to show.
            if (activity instanceof BookingPaymentOptionActivity) {
                ((BookingPaymentOptionActivity) activity).showSavedCardWidget();
            }
            return;
        }
        if (ListUtil.isEmpty(cardList)) {
            UIUtilities.showErrorWithOkButton(activity, R.string.no_saved_cards);
            return;
        }
        showSavedCardDialog();
    }

    private void showBalances(AccountResponse response) {
        if (!(activity instanceof BookingPaymentOptionActivity) || response.getProfile() == null) {
            return;
        }
        BookingPaymentOptionActivity paymentActivity = (BookingPaymentOptionActivity) activity;
        // The country bit is read from the application object here, not from the preferences as
        // other handlers do.
        int countryBit = ((B2CIndiaApp) activity.getApplicationContext()).countryBit;
        // Each balance is formatted in the account currency and wrapped as " (amount)", to follow
        // the option's label.
        paymentActivity.setDepositBalance(" (" + Util.formatPrice(response.getDepositBalance(), activity.getCurrencyObject(), countryBit) + ")");
        paymentActivity.setDistributedCreditBalance(" (" + Util.formatPrice(response.getDistributorCredit(), activity.getCurrencyObject(), countryBit) + ")");
    }

    private void showSavedCardDialog() {
        final ArrayAdapter<ExpressCheckoutCardDetail> adapter = new ArrayAdapter<ExpressCheckoutCardDetail>(activity, R.layout.saved_card_detail_item, cardList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SavedCardDetailItemBinding itemBinding = SavedCardDetailItemBinding.inflate(LayoutInflater.from(activity), parent, false);
                ExpressCheckoutCardDetail card = getItem(position);
                itemBinding.tvSavedCardMasked.setText(card.getNumber());
                itemBinding.icSavedCardIcon.setIconText(UIUtilities.getCardImageFromCardtype(activity, card.getCardType()));
                // The delete icon is hidden because this list is only used to pick a card.
                itemBinding.ivDeleteSavedCarDetail.setVisibility(View.GONE);
                return itemBinding.getRoot();
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(UIUtilities.setCustomDialogTitle(activity, activity.getString(R.string.saved_cards)));
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                // A tap hands the card at that position to the card option, which fills its form.
                if (iPaymentHandler instanceof CreditCardOptionHandler) {
                    ((CreditCardOptionHandler) iPaymentHandler).setSavedCardDetail(adapter.getItem(position));
                }
            }
        });
        builder.setCancelable(true);
        UIUtilities.showDialogWithGreenDivider(activity, builder);
    }
}
