/*
 * Posts a ControlPanelRequest as a JSON body to CONTROL_PANEL_PUSH_REQUEST and reports the answer
 * once it has been parsed. The raw reply is read as a BaseResponse. Failures appear in a dialog
 * with an OK button, and successes appear in a snackbar.
 */
package app.zenvivel.categories.controlpanel;

import app.b2b.ControlPanelRequest;
import app.common.HttpLinks;
import app.common.response.GenericResponseObject;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.base.BaseResponse;

/**
 * Sends a filled control panel form to the server (CONTROL_PANEL_PUSH_REQUEST, the request as a
 * JSON body) and shows the server's message, or its error.
 */
public class ControlPanelPushHandler implements ResponseParserListener<GenericResponseObject> {

    /**
     * Both the request and its dialogs and snackbars use this activity.
     */
    private BaseDefaultActivity activity;

    /**
     * The handler keeps only the screen it reports to.
     */
    public ControlPanelPushHandler(BaseDefaultActivity activity) {
        this.activity = activity;
    }

    /**
     * The request goes in the body; no form params are sent.
     */
    public void executePush(ControlPanelRequest controlPanelRequest) {
        // The parsed reply comes back to onEndParsingResponse below.
        new ViaOkHttpClient<GenericResponseObject>(activity, HttpLinks.LINK.CONTROL_PANEL_PUSH_REQUEST, null, this, "",
                Util.getJSON(controlPanelRequest), "").execute();
    }

    @Override
    public void onEndParsingResponse(GenericResponseObject response) {
        // A null response and an unparseable body both end up as null here.
        BaseResponse result = response == null ? null : Util.parseGson(BaseResponse.class, response.getResponseString());
        // The checks run in order: unreadable reply, then the server's error detail, then its
        // message, then a default confirmation.
        if (result == null) {
            UIUtilities.showErrorWithOkButton(activity, activity.getString(R.string.something_went_wrong_try_again));
        } else if (!StringUtil.isNullOrEmpty(result.getErrorDetail())) {
            // An error detail wins even when a message is also present.
            UIUtilities.showErrorWithOkButton(activity, result.getErrorDetail());
        } else if (!StringUtil.isNullOrEmpty(result.getMessageNewApi())) {
            // The server's own text replaces the default form_submitted confirmation.
            UIUtilities.showSnackBar(activity, result.getMessageNewApi());
        } else {
            // An empty reply with no error or message still counts as submitted.
            UIUtilities.showSnackBar(activity, activity.getString(R.string.form_submitted));
        }
    }
}
