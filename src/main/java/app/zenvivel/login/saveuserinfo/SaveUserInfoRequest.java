/*
 * Holds the values that the save-user-info request serializes; the four-argument constructor
 * leaves name, mobile and gender null.
 */
package app.zenvivel.login.saveuserinfo;

public class SaveUserInfoRequest {

    private String deviceId;
    private String name;
    private String mobile;
    private String gender;
    private String emailId;
    private String passCode;
    private String accountId;

    public SaveUserInfoRequest(String deviceId, String name, String mobile, String gender, String emailId, String passCode, String accountId) {
        super();
        this.deviceId = deviceId;
        this.name = name;
        this.mobile = mobile;
        this.gender = gender;
        this.emailId = emailId;
        this.passCode = passCode;
        this.accountId = accountId;
    }

    public SaveUserInfoRequest(String deviceId, String emailId, String passCode, String accountId) {
        super();
        this.deviceId = deviceId;
        this.emailId = emailId;
        this.passCode = passCode;
        this.accountId = accountId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getEmailId() {
        return emailId;
    }

    /**
     * getAccessToken returns the passCode field; no getter named for passCode exists.
     */
    public String getAccessToken() {
        return passCode;
    }

    public String getAccountId() {
        return accountId;
    }
}
