package app.zenvivel;

import android.content.Context;

import app.common.PreferenceKey;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.Tracker;

/**
 * Sends the install tracker: the install's referrer (as ViaCampaignTrackingReceiver stored it,
 * REFERRER_JSON) is tracked as the app install.
 */
public class CampaignTrackingHandler {

    private final Context context;

    public CampaignTrackingHandler(Context context) {
        this.context = context;
    }

    public void execute() {
        String referrer = PreferenceManagerHelper.getString(context, PreferenceKey.REFERRER_JSON, "");
        Tracker.send(context, Tracker.PRIMARY.APP_INSTALL, referrer);
        TrackingEventHandler.trackWithLogEntriesOnly("INSTALL_REFERRER " + referrer);
    }
}
