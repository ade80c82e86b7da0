/*
 * Holds one queued tracking request for TrackingEventHandler. The event field selects how its
 * run() uses it. The five-argument constructor fills the activity, tracker and one of the two
 * maps; the two-argument one carries only a plain log message.
 */
package app.zenvivel.tracker;

import app.util.TrackingKeys;
import app.zenvivel.activity.base.BaseDefaultActivity;

import java.util.Map;

public class TrackingEventData {

    public TrackingKeys.EVENT_PRIMARY_TRACKER primary_tracker;

    public Map<TrackingKeys.EVENT_SECONDARY_TRACKER, Object> eventMap;

    public Map<Object, Object> eventMapObject;

    public BaseDefaultActivity activity;
    /**
     * 0 means eventMap is used, 1 means eventMapObject is used, and 2 means message is sent to the
     * log only.
     */
    public int event;
    public String message;

    public TrackingEventData(BaseDefaultActivity activity, TrackingKeys.EVENT_PRIMARY_TRACKER primary_tracker, Map<Object, Object> eventMapObject, Map<TrackingKeys.EVENT_SECONDARY_TRACKER, Object> eventMap, int event) {
        this.activity = activity;
        this.primary_tracker = primary_tracker;
        this.eventMapObject = eventMapObject;
        this.eventMap = eventMap;
        this.event = event;
    }

    public TrackingEventData(String message, int event) {
        this.message = message;
        this.event = event;
    }
}
