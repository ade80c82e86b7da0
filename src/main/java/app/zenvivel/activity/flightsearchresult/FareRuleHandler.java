/*
 * Gets the fare rules for a journey type. When the caller is a BookingConfirmationActivity and a
 * copy is already cached in KeyValueDatabase under that journey type, the cached copy is used; in
 * every other case the rules are fetched over HTTP. Each response is saved under "RETURN" or
 * "ONWARD" and passed to the confirmation screen when that screen is the caller.
 */
package app.zenvivel.activity.flightsearchresult;

import app.common.HttpLinks;
import app.common.response.GKeyValueDatabase;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.bookingConfirmation.BookingConfirmationActivity;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.pelvevan.uapi.flight.search.FareRules;

public class FareRuleHandler implements ResponseParserListener<FareRules> {

    private BaseDefaultActivity activity;
    private boolean hideProgressBar;
    /**
     * Set when the request is sent, then read in onEndParsingResponse to choose the cache key and
     * the return flag.
     */
    private String jType;

    public FareRuleHandler(BaseDefaultActivity activity) {
        this.hideProgressBar = true;
        this.activity = activity;
    }

    /**
     * isShow is passed as the flag to ViaOkHttpClient.execute.
     */
    public FareRuleHandler(BaseDefaultActivity activity, boolean isShow) {
        this.activity = activity;
        this.hideProgressBar = isShow;
    }

    public void execute(String sessionKey, String journeyType) {
        FareRules fareRules = getFlightRule(journeyType);
        // Only the confirmation screen uses the cache; any other activity always triggers a
        // network request.
        if (activity != null && activity instanceof BookingConfirmationActivity && fareRules != null) {
            ((BookingConfirmationActivity) activity)
                    .setFlightRule(fareRules,
                            "RETURN".equalsIgnoreCase(journeyType));
        } else {
            activity.setProgressDialogMsgId(R.string.processing);
            ViaOkHttpClient<FareRules> volley = new ViaOkHttpClient<>(activity,
                    HttpLinks.LINK.FARE_RULE, null, this, "", "",
                    UIUtilities.getEncodedString(sessionKey) + "/" + journeyType);
            volley.execute(hideProgressBar);
            this.jType = journeyType;
        }
    }


    @Override
    public void onEndParsingResponse(FareRules response) {
        // Any journey type other than "RETURN" (case-insensitive) is saved under "ONWARD".
        boolean isReturnFare = "RETURN".equalsIgnoreCase(jType);
        if (isReturnFare) {
            KeyValueDatabase.saveValueFor(activity, "RETURN", new Gson().toJson(response));
        } else {
            KeyValueDatabase.saveValueFor(activity, "ONWARD", new Gson().toJson(response));
        }
        if (activity != null && activity instanceof BookingConfirmationActivity) {

            ((BookingConfirmationActivity) activity).setFlightRule(response, isReturnFare);
        }
    }

    /**
     * Returns null when no entry is stored for jType or when parsing throws, since the exception
     * is discarded; a null result makes execute fall back to the network.
     */
    public FareRules getFlightRule(String jType) {
        FareRules responseBean = null;
        GKeyValueDatabase keyValueDatabase = KeyValueDatabase
                .getKVB(activity, jType);
        if (keyValueDatabase != null) {
            try {
                responseBean = Util.parseGson(FareRules.class,
                        keyValueDatabase.getValue());
            } catch (Exception ex) {
            }
        }
        return responseBean;
    }
}
