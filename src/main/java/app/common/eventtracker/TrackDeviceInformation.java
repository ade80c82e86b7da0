/*
 * Records the device and its network, language and Android version through put, so any value that
 * is null is left out of the event.
 */
package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * The device, its network, its language and its Android version.
 */
public class TrackDeviceInformation extends BaseTrackEvent {

    public TrackDeviceInformation(String deviceId, String connectionType, String networkOperator, String language, String androidVersion) {
        super(EVENT_PRIMARY_TRACKER.DEVICE_INFORMATION);
        // These are all Strings and none is checked before put, so an event with every value null
        // still goes out, with no attributes.
        put(EVENT_SECONDARY_TRACKER.DEVICE_ID, deviceId);
        put(EVENT_SECONDARY_TRACKER.CONNECTION_TYPE, connectionType);
        put(EVENT_SECONDARY_TRACKER.NETWORK_OPERATOR, networkOperator);
        put(EVENT_SECONDARY_TRACKER.LANGUAGE, language);
        put(EVENT_SECONDARY_TRACKER.ANDROID_VERSION, androidVersion);
    }
}
