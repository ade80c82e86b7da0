/*
 * Request body filled only through its four setters; nothing here reads the values back, and any
 * field a caller never sets stays null when the object is sent.
 */
package com.pelvevan.uapi.login;

import com.pelvevan.uapi.base.BaseRequest;

/**
 * Sets a new password once the OTP sent to emailOrMobile is confirmed.
 */
public class OTPVerificationRequest extends BaseRequest {

    private String emailOrMobile;
    private String otp;
    private String password;
    private String role;

    public void setEmailOrMobile(String emailOrMobile) {
        this.emailOrMobile = emailOrMobile;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
