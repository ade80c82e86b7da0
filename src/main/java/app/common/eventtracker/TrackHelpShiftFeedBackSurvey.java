package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * The rating and feedback given in the support chat's satisfaction survey.
 */
public class TrackHelpShiftFeedBackSurvey extends BaseTrackEvent {

    public TrackHelpShiftFeedBackSurvey(String rating, String feedback) {
        super(EVENT_PRIMARY_TRACKER.HELPSHIFT_FEEDBACK_SURVEY);
        put(EVENT_SECONDARY_TRACKER.RATING, rating);
        put(EVENT_SECONDARY_TRACKER.FEEDBACK, feedback);
    }
}
