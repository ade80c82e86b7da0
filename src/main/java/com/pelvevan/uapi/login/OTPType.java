package com.pelvevan.uapi.login;

/**
 * The flow an OTP is requested for.
 */
public enum OTPType {
    LOGIN,
    FORGOT_PASSWORD,
    REFER_AND_EARN,
    FRAUD_PREVENTION
}
