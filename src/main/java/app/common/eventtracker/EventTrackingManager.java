/*
 * Holds analytics event data: a primary tracker key, which this class never assigns and so stays
 * null unless something writes the protected field, plus two hash maps that the constructor
 * creates empty and the getters return as live references.
 */
package app.common.eventtracker;

import app.util.TrackingKeys;

import java.util.HashMap;
import java.util.Map;

public class EventTrackingManager {

    protected TrackingKeys.EVENT_PRIMARY_TRACKER event_primary_tracker;
    protected Map<TrackingKeys.EVENT_SECONDARY_TRACKER, Object> eventMap;
    protected Map<Object, Object> eventMapString;


    public TrackingKeys.EVENT_PRIMARY_TRACKER getEvent_primary_tracker() {
        return event_primary_tracker;
    }

    public EventTrackingManager() {
        eventMap = new HashMap<>();
        this.eventMapString = new HashMap<>();

    }

    public Map<TrackingKeys.EVENT_SECONDARY_TRACKER, Object> getEventMap() {
        // This runs on every call, so the returned map always has VIEW_TYPE set to "Android",
        // replacing any value stored there before.
        this.eventMap.put(TrackingKeys.EVENT_SECONDARY_TRACKER.VIEW_TYPE,"Android");
        return eventMap;
    }

    public Map<Object, Object> getEventMapString() {
        return eventMapString;
    }
}
