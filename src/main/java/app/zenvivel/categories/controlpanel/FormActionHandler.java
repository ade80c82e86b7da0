package app.zenvivel.categories.controlpanel;

import android.content.Intent;

import app.b2b.ControlPanelRequest;
import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.dynamicform.DynamicForm;
import app.util.EnumFactory;
import app.util.ListUtil;
import app.util.Util;
import app.webview.CommonWebViewActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The usual submit of a control panel form, chosen by the link its onSubmitForm names
 * (activity.requestLink): CONTROL_PANEL_PULL_REQUEST opens the onSubmitForm on a new screen,
 * pulled with the submitted data (a search and its results); any other link sends the data to
 * the server (ControlPanelPushHandler), or to the payment page when the onSubmitForm is
 * PAYMENT_PAGE; a web address opens in the web view.
 */
public class FormActionHandler extends AbstractBaseHandler {

    public FormActionHandler(ControlPanelPushPullActivity activity) {
        super(activity);
    }

    @Override
    public void executeTask(HashMap<String, Object> data, DynamicForm dynamicForm) {
        DynamicForm submitForm = dynamicForm.getOnSubmitForm();
        if (activity.requestLink == HttpLinks.LINK.CONTROL_PANEL_PULL_REQUEST) {
            Intent intent = new Intent(activity, ControlPanelPushPullActivity.class);
            intent.putExtra("form", submitForm);
            intent.putExtra("form_title", submitForm.getFormTitle());
            intent.putExtra("form_data", Util.getJSON(toStrings(data)));
            intent.putExtra("extra_info", Util.getJSON(activity.extraInfo));
            intent.putExtra("hidden_fields", Util.getJSON(activity.hiddenFields));
            activity.startActivity(intent);
        } else if (activity.requestLink != null) {
            List<Pair> pairs = new ArrayList<>();
            if (!ListUtil.isEmpty(activity.extraInfo)) {
                pairs.addAll(activity.extraInfo);
            }
            pairs.addAll(ControlPanelPushPullActivity.createPairsFromMap(data));
            ControlPanelRequest request = new ControlPanelRequest();
            request.setFormId(submitForm.getFormId() != null ? submitForm.getFormId() : dynamicForm.getFormId());
            request.setDetailedDataRequired(submitForm.isDetailedDataRequired());
            request.setValuePairList(pairs);
            if ("PAYMENT_PAGE".equals(submitForm.getFormId())) {
                // a form to pay for (a money transfer) is sent from the payment page, as
                // UIUtilities.showDialogFireBaseForm sends one
                PreferenceManagerHelper.putString(activity, PreferenceKey.PAYMENT_FEE, "0");
                Intent intent = new Intent(activity, BookingPaymentOptionActivity.class);
                intent.putExtra("product_flow", EnumFactory.PRODUCT_FLOW.MONEYTRANSFERORDER.toString());
                intent.putExtra("paymentFlow", Util.getJSON(KeyValueDatabase.getMoneyTransferPaymentConfigurationResponse(activity)));
                intent.putExtra("amountToCharge", toStrings(data).get("amount"));
                intent.putExtra("ACCOUNT_NUMBER", toStrings(data).get("accountNumber"));
                intent.putExtra("MONEY_TRANSFER_PAYMENT", Util.getJSON(request));
                activity.startActivity(intent);
                return;
            }
            new ControlPanelPushHandler(activity).executePush(request);
        } else {
            Intent intent = new Intent(activity, CommonWebViewActivity.class);
            intent.putExtra("web_url", UIUtilities.getMobileWebsiteURL(activity, submitForm.getApiUrl()));
            intent.putExtra("show_toolbar", true);
            intent.putExtra("title", submitForm.getFormTitle());
            activity.startActivity(intent);
        }
    }

    /**
     * The screen reads "form_data" as text values; whole numbers lose their ".0".
     */
    private static Map<String, String> toStrings(HashMap<String, Object> data) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
                values.put(entry.getKey(), String.valueOf(((Double) value).longValue()));
            } else if (value != null) {
                values.put(entry.getKey(), value.toString());
            }
        }
        return values;
    }

    /**
     * This submit needs no chosen item.
     */
    @Override
    public void setObjectValue(Object object) {
    }
}
