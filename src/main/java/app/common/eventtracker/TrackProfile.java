package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

import com.pelvevan.uapi.profile.AccountResponse;

/**
 * The profile of a user who has just logged in. It starts empty; the login code fills it with
 * trackB2BProfile (partner and corporate apps) or trackB2CProfile before sending it.
 */
public class TrackProfile extends BaseTrackEvent {

    public TrackProfile() {
        super(EVENT_PRIMARY_TRACKER.PROFILE);
    }

    /**
     * Adds the account's email, name, user code and deposit balance. An account without user
     * details has no user code, and its balance reads "0.0".
     */
    public void trackB2BProfile(AccountResponse accountResponse, String deviceId) {
        put(EVENT_SECONDARY_TRACKER.EMAIL, accountResponse.getProfile().getEmailId());
        put(EVENT_SECONDARY_TRACKER.NAME, accountResponse.getProfile().getName());
        if (accountResponse.getProfile().getUserDetails() != null) {
            put(EVENT_SECONDARY_TRACKER.USER_CODE, accountResponse.getProfile().getUserDetails().getUserCode());
        }
        put(EVENT_SECONDARY_TRACKER.DEPOSIT_BALANCE, accountResponse.getDepositBalance());
        put(EVENT_SECONDARY_TRACKER.DEVICE_ID, deviceId);
    }

    public void trackB2CProfile(String deviceId) {
        put(EVENT_SECONDARY_TRACKER.DEVICE_ID, deviceId);
    }
}
