package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * A referred user's sign-up claim: the referrer code entered, the device, the login type and the
 * OTP it was confirmed with.
 */
public class TrackReferAndEarnSignUp extends BaseTrackEvent {

    public TrackReferAndEarnSignUp(String referrerCode, String deviceId, String loginType, String otp) {
        super(EVENT_PRIMARY_TRACKER.REFER_AND_EARN_SIGN_UP);
        put(EVENT_SECONDARY_TRACKER.REFERRER_CODE, referrerCode);
        put(EVENT_SECONDARY_TRACKER.DEVICE_ID, deviceId);
        put(EVENT_SECONDARY_TRACKER.LOGIN_TYPE, loginType);
        put(EVENT_SECONDARY_TRACKER.OTP, otp);
    }
}
