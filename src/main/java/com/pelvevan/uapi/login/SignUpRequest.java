/*
 * Registration body built step by step through setters. Only email and password can be read back;
 * the other fields are write-only here. Any field never set stays null, except isdCode, which
 * stays 0.
 */
package com.pelvevan.uapi.login;

import com.pelvevan.uapi.base.BaseRequest;

/**
 * A new user registration. isOtpFlow is text ("true"/"false") as the screens send it, and
 * oneTimePassword is filled in once the user enters the OTP.
 */
public class SignUpRequest extends BaseRequest {

    private String title;
    private String name;
    private String email;
    private String password;
    private String role;
    private String mobile;
    /**
     * Primitive, so a request whose code was never set carries 0 rather than null.
     */
    private int isdCode;
    private String isOtpFlow;
    private String deviceId;
    private String oneTimePassword;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the text exactly as last set, or null if setPassword was never called.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIsdCode(int isdCode) {
        this.isdCode = isdCode;
    }

    /**
     * Kept as text rather than a boolean, so whatever string a caller passes is stored unchecked.
     */
    public void setIsOtpFlow(String isOtpFlow) {
        this.isOtpFlow = isOtpFlow;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOneTimePassword(String oneTimePassword) {
        this.oneTimePassword = oneTimePassword;
    }
}
