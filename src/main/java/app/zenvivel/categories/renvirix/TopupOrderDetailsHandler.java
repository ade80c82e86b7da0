/*
 * Fetches one top-up order by its id and shows its details in a dialog built from the
 * topup_order_details layout. fetchOrderDetails sends the order id together with the user id
 * stored in preferences. The parsed response comes back in onEndParsingResponse, which fills the
 * views and maps the status text to a TICKET_STATUS. setTicketStatus then writes the status line.
 * The tcktStatus and tvStatus fields carry that state from onEndParsingResponse into
 * setTicketStatus, so setTicketStatus depends on both being set there first.
 */
package app.zenvivel.categories.renvirix;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.renvirix.TopupOrderDetailNetworkRequestObject;
import app.renvirix.TopupOrderDetailsRequestObject;
import app.renvirix.TopupOrderDetailsResponseObject;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

public class TopupOrderDetailsHandler implements ResponseParserListener<TopupOrderDetailsResponseObject> {

    private BaseDefaultActivity activity;
    /**
     * Set only when the response has a non-empty status, and read by setTicketStatus.
     */
    private EnumFactory.TICKET_STATUS tcktStatus;
    private TextView tvStatus;

    public TopupOrderDetailsHandler(BaseDefaultActivity activity) {
        this.activity = activity;
    }


    public void fetchOrderDetails(String orderId) {
        HttpLinks.LINK networkRequestTaskId = HttpLinks.LINK.ORDER_DETAIL_TOPUP;
        HttpRequestTask httpRequestTask = new HttpRequestTask(networkRequestTaskId, activity, this, false, "");
        // The request object is serialised to JSON, wrapped, and then set as the task's name-value
        // pairs. An empty user id is sent when none is stored.
        TopupOrderDetailNetworkRequestObject networkRequest = new TopupOrderDetailNetworkRequestObject
                (new TopupOrderDetailsRequestObject(orderId,
                        PreferenceManagerHelper.getString(activity, PreferenceKey.VIA_USER_ID, "")).getJSON());
        httpRequestTask.setNameValuePairListFromNetworkRequestObject(networkRequest);
        httpRequestTask.startMyTask();
    }

    @Override
    public void onEndParsingResponse(TopupOrderDetailsResponseObject responseObject) {
        if (responseObject == null) {
            UIUtilities.showToast(activity, "Order details not available.");
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.topup_order_details, null);
            builder.setView(view);
            TextView tvReferenceId = (TextView) view.findViewById(R.id.tvReferenceId);
            tvReferenceId.setText(responseObject.getReferenceId());
            // Copied to a final local so the click listener can use it. Tapping the reference id
            // copies it to the clipboard and confirms with a snackbar.
            final String refId = responseObject.getReferenceId();
            tvReferenceId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtilities.copyToClipboard(activity, refId);
                    UIUtilities.showSnackBar(activity, refId + " copied");
                }
            });
            ((TextView) view.findViewById(R.id.tvMobileNumber)).setText(responseObject.getMobileNumber());

            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            if (!StringUtil.isNullOrEmpty(responseObject.getStatus())) {
                // Spaces are removed before parsing, so a status such as "To Cancel" becomes
                // "ToCancel", with Undefined given as the fallback. With an empty status,
                // setTicketStatus is skipped and tvStatus keeps whatever text the layout gives it.
                tcktStatus = EnumFactory.getEnumParse(responseObject.getStatus().replace(" ", ""), EnumFactory.TICKET_STATUS.class, EnumFactory.TICKET_STATUS.Undefined);
                setTicketStatus();
            }
            ((TextView) view.findViewById(R.id.tvRechargeAmount)).setText(Util.formatPrice(responseObject.getRechargeAmount() + "", PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
            ((TextView) view.findViewById(R.id.tvOprater)).setText(responseObject.getOperator());
            ((TextView) view.findViewById(R.id.tvPaymentDate)).setText(responseObject.getGenerationDate());
            TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
            // The message and its heading start hidden and are shown together only when the
            // new-API message is non-empty.
            view.findViewById(R.id.tvDetailsHeading).setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);
            if (!StringUtil.isNullOrEmpty(responseObject.getMessageNewApi())) {
                tvMessage.setVisibility(View.VISIBLE);
                view.findViewById(R.id.tvDetailsHeading).setVisibility(View.VISIBLE);
                tvMessage.setText(responseObject.getMessageNewApi());
            }
            UIUtilities.showDialog(builder.create());

        }
    }

    private void setTicketStatus() {
        // Aborted, ToCancel, Cancelled and New all show the not-confirmed text. Success and
        // ToDeliver show the confirmed text in green. Every other value, Undefined included, shows
        // the under-process text after two leading spaces.
        switch (tcktStatus) {

            case Aborted:
                tvStatus.setText(UIUtilities.fromHtml(activity.getResources().getString(R.string.ticket_not_confirmed)));
                break;
            case ToCancel:
            case Cancelled:
            case New:
                tvStatus.setText(UIUtilities.fromHtml(activity.getResources().getString(R.string.ticket_not_confirmed)));
                break;
            case Success:
            case ToDeliver:
                tvStatus.setText(activity.getResources().getString(R.string.ticket_confirmed));
                tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.new_bottle_green));
                break;
            default:
                tvStatus.setText(UIUtilities.fromHtml("  " + activity.getString(R.string.flight_ticket_under_process)));
        }
    }
}
