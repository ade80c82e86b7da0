package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;

import java.util.HashMap;

/**
 * A tap on sign-up in the partner registration form. The form's own field names and values make up
 * the event, so they go into the string-keyed map that trackEventMapObjectWithLimit reads.
 */
public class TrackB2BSignUpClick extends BaseTrackEvent {

    public TrackB2BSignUpClick(HashMap<String, String> formData) {
        super(EVENT_PRIMARY_TRACKER.B2B_SIGN_UP_CLICK);
        eventMapString.putAll(formData);
    }
}
