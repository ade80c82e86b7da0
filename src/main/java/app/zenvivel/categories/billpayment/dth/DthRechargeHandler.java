/*
 * Builds a DTH recharge request from dynamic form data and launches the payment option screen with
 * it. setObjectValue stores the selected operator, and it must run before executeTask, which reads
 * that operator without a null check. executeTask turns the form values into strings and stops
 * with an alert if there is no DTH payment configuration. Otherwise it maps the data onto a
 * TopUpRequestObject through a JSON round trip, adds the operator and contact details, and passes
 * everything to BookingPaymentOptionActivity as intent extras.
 */
package app.zenvivel.categories.billpayment.dth;

import android.content.Intent;

import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.dynamicform.DynamicForm;
import app.renvirix.TopUpOperatorResponseObject;
import app.renvirix.TopUpRequestObject;
import app.user.additional.UserInformation;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.categories.controlpanel.AbstractBaseHandler;
import app.zenvivel.categories.controlpanel.ControlPanelPushPullActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import java.util.HashMap;
import java.util.Map;

public class DthRechargeHandler extends AbstractBaseHandler
{
    private TopUpOperatorResponseObject operatorResponse;

    public DthRechargeHandler(ControlPanelPushPullActivity activity)
    {
        super(activity);
    }

    @Override
    public void executeTask(HashMap<String, Object> data, DynamicForm dynamicForm)
    {
        // Each non-null value is replaced by its string form in place. Putting to a key that
        // already exists does not change the map's structure, so the loop can keep iterating, and
        // null values stay null.
        for (Map.Entry<String, Object> entry : data.entrySet()) 
        {
            if (entry.getValue() != null) 
            {
                data.put(entry.getKey(), entry.getValue().toString());
            }
        }
        
        // Without a DTH payment configuration the method returns before any preference is written
        // or any screen is opened.
        if (KeyValueDatabase.getPaymentConfigurationResponse(activity, GKeyValueDatabase.KEY.PAYMENT_DTH_ATTR) == null)
        {
            UIUtilities.showConfirmationAlert(activity, R.string.alert, R.string.something_went_wrong_try_again, R.string.dialog_button_Ok, null);
            return;
        }

        // The stored payment fee is reset to "0" before the payment screen reads it.
        PreferenceManagerHelper.putString(activity, PreferenceKey.PAYMENT_FEE, "0");
        Intent intent = new Intent(activity, BookingPaymentOptionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("product_flow", EnumFactory.PRODUCT_FLOW.TOPUP_FLOW.toString());
        intent.putExtra("paymentFlow", Util.getJSON(KeyValueDatabase.getPaymentConfigurationResponse(activity, GKeyValueDatabase.KEY.PAYMENT_DTH_ATTR)));
        
        // Gson fills fields by matching names, so only form keys that match TopUpRequestObject
        // fields are carried over.
        TopUpRequestObject requestObject = Util.parseGson(TopUpRequestObject.class, Util.getJSON(data));

        // The request object is tagged "DTH_FLOW", while the intent's product_flow extra stays the
        // generic top-up flow.
        requestObject.setProduct_flow("DTH_FLOW");
        requestObject.setMobileOperator(operatorResponse.getOperatorCode());
        requestObject.setMobileOperatorName(operatorResponse.getOperatorName());
        
        UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(activity);

        // With no user information, the contact email and phone keep whatever values were parsed
        // from the form data.
        if(userInformation != null)
        {
            requestObject.setContactEmail(userInformation.getEmailId());
            // A user with no mobile number gets a fixed placeholder phone number instead.
            if (!StringUtil.isNullOrEmpty(userInformation.getMobile_number())){
                requestObject.setContactPhone(userInformation.getMobile_number());
            }
            else
            {
                requestObject.setContactPhone("9123456789");
            }
        }

        intent.putExtra("top_up_object", Util.getJSON(requestObject));
        
        intent.putExtra("email_id", "");
        intent.putExtra("mobile_number", "");
        // String concatenation turns a missing amountToCharge key into the text "null".
        intent.putExtra("amountToCharge", "" + data.get("amountToCharge"));
        intent.putExtra("remainingTimerValue", (long) 1000);

        intent.putExtra("IS_INTERNATIONAL", false);
        intent.putExtra("IS_INSURANCE", false);
        intent.putExtra("INSURANCE_AMOUNT", "");

        activity.startActivity(intent);
    }

    @Override
    public void setObjectValue(Object object)
    {
        // Any object is converted to the operator type through a JSON round trip, and each call
        // replaces the operator stored before.
        operatorResponse = Util.parseGson(TopUpOperatorResponseObject.class, Util.getJSON(object));
    }
}
