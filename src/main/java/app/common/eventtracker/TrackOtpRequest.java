package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * A step of an OTP request for an email or mobile number: the request, or the OTP received and how
 * long it took.
 */
public class TrackOtpRequest extends BaseTrackEvent {

    public TrackOtpRequest(String emailOrMobile, String otpStatus) {
        super(EVENT_PRIMARY_TRACKER.OTP_REQUEST);
        put(EVENT_SECONDARY_TRACKER.EMAIL_OR_MOBILE, emailOrMobile);
        put(EVENT_SECONDARY_TRACKER.OTP_STATUS, otpStatus);
    }
}
