package com.pelvevan.uapi.common;

public enum CustomErrorCode {

    LOGIN_UNSUCCESSFUL(1001, "Login Unsuccessful"),
    ACCOUNT_LOCKED(1002, "Account is locked"),
    EMAIL_MOBILE_ALREADY_REGISTERED(1003, "Given email/ mobile is already registered"),
    USER_DEACTIVATED(1004, "User is not active"),
    USER_INVALID(1005, "User does not exist"),
    /**
     * Unlike the other 10xx codes, this one uses the value 401, so code ranges alone don't
     * identify a constant.
     */
    UNAUTHORIZED_ACCESS(401, "Unauthorized Access"),
    VOUCHER_INVALID(1006, "Invalid or expired Voucher."),

    // order errors
    UNAUTHORIZED_ORDER_RETRIEVAL(1007, "Order not linked with user"),

    // Error Status Code used when Http Request is not supported
    HTTP_NOT_SUPPORTED(1008, "Http request is not supported"),

    // Error status Code when Order is not Found
    INVALID_ORDER(1009, "Order not found"),

    INVALID_INSURANCE(1010, "Insurance not valid."),

    // Error status code when a key has expired
    KEY_EXPIRED(1011, "Key has expired");


    private int errorCode;

    private String message;

    CustomErrorCode(int code, String message) {
        setErrorCode(code);
        setMessage(message);
    }

    /**
     * Leaves the message null, so getMessage returns null for any constant built this way.
     */
    CustomErrorCode(int code) {
        setErrorCode(code);
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Setters are private, so each constant's code and message are fixed after construction.
     */
    private void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    private void setMessage(String message) {
        this.message = message;
    }

}
