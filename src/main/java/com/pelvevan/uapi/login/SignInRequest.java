package com.pelvevan.uapi.login;

import com.pelvevan.uapi.base.BaseRequest;

/**
 * A sign-in by password, social token or OTP. loginType is the name of the login type, e.g. the
 * social network used. otp, version and type are set afterwards only by the flows that need them.
 */
public class SignInRequest extends BaseRequest {

    private String accessToken;
    private String loginType;
    private String loginId;
    private String password;
    private String role;
    private String countryCode;
    private String emailOrMobile;
    private String otp;
    private String version;
    private String type;

    public SignInRequest(String accessToken, String loginType, String loginId, String password, String role, String countryCode, String emailOrMobile) {
        this.accessToken = accessToken;
        this.loginType = loginType;
        this.loginId = loginId;
        this.password = password;
        this.role = role;
        this.countryCode = countryCode;
        this.emailOrMobile = emailOrMobile;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setType(String type) {
        this.type = type;
    }
}
