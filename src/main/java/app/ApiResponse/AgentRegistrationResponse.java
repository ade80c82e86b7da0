/*
 * Plain data holder for a registration reply: an Err plus success and OTP-requirement values, each
 * with a getter and setter.
 */
package app.ApiResponse;

public class AgentRegistrationResponse {
    private Err err;

    private String success;

    /**
     * Held as a String rather than a boolean, so callers decide by comparing its text.
     */
    private String isOtpVerificationRequired;

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getIsOtpVerificationRequired() {
        return isOtpVerificationRequired;
    }

    public void setIsOtpVerificationRequired(String isOtpVerificationRequired) {
        this.isOtpVerificationRequired = isOtpVerificationRequired;
    }

    /**
     * Concatenates all three fields; a null field prints as null, and err prints through its own
     * toString.
     */
    @Override
    public String toString() {
        return "ClassPojo [err = " + err + ", success = " + success + ", isOtpVerificationRequired = " + isOtpVerificationRequired + "]";
    }
}
