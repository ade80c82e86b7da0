package com.pelvevan.uapi.login;

import com.pelvevan.uapi.base.BaseRequest;

/**
 * Identifies a user by email or mobile number, with the user's role, for OTP and password
 * requests.
 */
public class LoginRequest extends BaseRequest {

    private String emailOrMobile;
    private String role;

    public String getEmailOrMobile() {
        return emailOrMobile;
    }

    public void setEmailOrMobile(String emailOrMobile) {
        this.emailOrMobile = emailOrMobile;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
