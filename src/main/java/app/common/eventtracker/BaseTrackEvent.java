package app.common.eventtracker;

import app.util.TrackingKeys;

/**
 * Base of the Track... events: fixes the primary tracker and fills the attribute map through put.
 */
public abstract class BaseTrackEvent extends EventTrackingManager {

    protected BaseTrackEvent(TrackingKeys.EVENT_PRIMARY_TRACKER event_primary_tracker) {
        super();
        this.event_primary_tracker = event_primary_tracker;
    }

    /**
     * A null value is left out. TrackingEventHandler calls toString on every value for the
     * breadcrumb and the Firebase bundle, so one null entry would drop those sinks for the event.
     */
    protected void put(TrackingKeys.EVENT_SECONDARY_TRACKER key, Object value) {
        if (value != null) {
            eventMap.put(key, value);
        }
    }
}
