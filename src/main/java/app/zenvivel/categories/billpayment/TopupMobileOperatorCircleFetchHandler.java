package app.zenvivel.categories.billpayment;

import app.common.HttpLinks;
import app.renvirix.TopupMobileOperatorCircleRequestObject;
import app.renvirix.TopupMobileOperatorCircleResponseObject;
import app.util.StringUtil;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up the operator and circle of the typed mobile number, without a progress dialog, and
 * hands a found operator to the recharge screen, which then fills the operator and state.
 */
public class TopupMobileOperatorCircleFetchHandler implements ResponseParserListener<TopupMobileOperatorCircleResponseObject> {

    private final PrepaidMobileRechargeActivity activity;
    private final TopupMobileOperatorCircleRequestObject requestObject;

    public TopupMobileOperatorCircleFetchHandler(PrepaidMobileRechargeActivity activity, TopupMobileOperatorCircleRequestObject requestObject) {
        this.activity = activity;
        this.requestObject = requestObject;
    }

    public void execute() {
        Map<String, Object> params = new HashMap<>();
        params.put("data", requestObject.getJSON());
        new ViaOkHttpClient<TopupMobileOperatorCircleResponseObject>(activity, HttpLinks.LINK.TOP_UP_OPERATOR_CIRCLE,
                params, this, "", "", "").execute(true);
    }

    /**
     * An answer without an operator id leaves the screen as it is.
     */
    @Override
    public void onEndParsingResponse(TopupMobileOperatorCircleResponseObject result) {
        if (result != null && !StringUtil.isNullOrEmpty(result.getOperatorId())) {
            activity.onGetOperatorAndCircleCompleted(result);
        }
    }
}
