package app.ApiResponse;

/**
 * Reply to sending or verifying the registration OTP of an email address. success is text
 * ("true"/"false"), compared by the callers.
 */
public class EmailRegisterResponse {

    private String success;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "ClassPojo [success = " + success + "]";
    }
}
