/*
 * Loads one money-transfer order from the server by its booking reference and writes it into the
 * final status screen. fetchOrderDetails sends the request, and onEndParsingResponse gets the
 * parsed OrderDetail back. It either shows an error dialog, or fills every field and then reveals
 * the share and rate options. setText hides each label whose text ends up empty, so missing values
 * leave no blank rows.
 */
package app.zenvivel.activity.moneytransfer;

import android.view.View;
import android.widget.TextView;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.order.MoneyTransferTransactionDetail;
import com.pelvevan.uapi.order.OrderDetail;

/**
 * Fetches the order of a money transfer (FLIGHT_ORDER_DETAIL, "/" + reference) and fills the
 * money transfer part of the order screen: status, reference, and per transfer the amount, the
 * service charge, the receipt id and the bank's reference (RRN).
 */
public class MoneyTransferFinalStatusHandler implements ResponseParserListener<OrderDetail> {

    private final MoneyTransferFinalStatusActivity activity;
    /**
     * The transfer's reference; also shown in place of the order's reference id when the order
     * carries none.
     */
    private final String bookingRequestId;

    public MoneyTransferFinalStatusHandler(MoneyTransferFinalStatusActivity activity, String bookingRequestId) {
        this.activity = activity;
        this.bookingRequestId = bookingRequestId;
    }

    public void fetchOrderDetails() {
        // Without a reference there is nothing to ask for, so the error shows and no request is
        // sent.
        if (StringUtil.isNullOrEmpty(bookingRequestId)) {
            UIUtilities.showErrorWithOkButton(activity, R.string.something_went_wrong_try_again);
            return;
        }
        // No body is sent; the reference is appended to the link as a path segment.
        new ViaOkHttpClient<OrderDetail>(activity, HttpLinks.LINK.FLIGHT_ORDER_DETAIL, null, this, "", "", "/" + bookingRequestId).execute();
    }

    @Override
    public void onEndParsingResponse(OrderDetail orderDetail) {
        if (orderDetail == null) {
            UIUtilities.showErrorWithOkButton(activity, R.string.something_went_wrong_try_again);
            return;
        }
        // A server error message is shown as it comes, and nothing on the screen is filled.
        if (!StringUtil.isNullOrEmpty(orderDetail.getErrorDetail())) {
            UIUtilities.showErrorWithOkButton(activity, orderDetail.getErrorDetail());
            return;
        }
        // Read once for all prices below; 0 when nothing is stored.
        int countryBit = PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0);
        // The status is shown by its enum constant name; a null status becomes an empty string and
        // hides the label.
        setText(R.id.tvStatus, orderDetail.getStatus() == null ? "" : orderDetail.getStatus().name());
        setText(R.id.tvStatusInfo, orderDetail.getStatusMessage());
        setText(R.id.tvMoneyTransferReference, activity.getString(R.string.money_transfer_reference,
                StringUtil.isNullOrEmpty(orderDetail.getReferenceId()) ? bookingRequestId : orderDetail.getReferenceId()));
        // The total is written only when both the fare and its amount exist; otherwise the label
        // keeps what the layout gave it.
        if (orderDetail.getTotalFare() != null && orderDetail.getTotalFare().getAmount() != null) {
            setText(R.id.tvMoneyTransferAmount, activity.getString(R.string.money_transfer_total,
                    Util.formatPrice(orderDetail.getTotalFare().getAmount(), activity.getCurrencyObject(), countryBit)));
        }
        StringBuilder details = new StringBuilder();
        if (orderDetail.getItemsData() != null && !ListUtil.isEmpty(orderDetail.getItemsData().getDetails())) {
            for (MoneyTransferTransactionDetail detail : orderDetail.getItemsData().getDetails()) {
                // A blank line separates transfers: two transfers give the first detail, a blank
                // line, then the second, with no trailing separator.
                if (details.length() > 0) {
                    details.append("\n\n");
                }
                details.append(activity.getString(R.string.money_transfer_detail,
                        Util.formatPrice(detail.getTransferAmount(), activity.getCurrencyObject(), countryBit),
                        Util.formatPrice(detail.getServiceCharge(), activity.getCurrencyObject(), countryBit),
                        detail.getRecieptId() == null ? "" : detail.getRecieptId(),
                        detail.getBankRRN() == null ? "" : detail.getBankRRN()));
            }
        }
        // An order without transfer details leaves an empty string here, which hides the label.
        setText(R.id.tvMoneyTransferDetails, details.toString());
        activity.visibleShareAndRateUsOption();
    }

    private void setText(int id, String text) {
        TextView textView = (TextView) activity.findViewById(id);
        // Null and empty text both hide the view. The text is still cleared, so an earlier value
        // cannot stay behind.
        textView.setText(text == null ? "" : text);
        textView.setVisibility(StringUtil.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
