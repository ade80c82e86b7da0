/*
 * Success codes, each with a number and a message. The setters are private, so both values are
 * fixed once a constant is built.
 */
package com.pelvevan.uapi.common;

public enum CustomSuccessCode {

    LOGIN_SUCCESSFUL(2001, "Login Successful"),
    VOUCHER_VALID(2002, "Voucher is Validated.");

    private int errorCode;

    private String message;

    CustomSuccessCode(int code, String message) {
        setErrorCode(code);
        setMessage(message);
    }

    CustomSuccessCode(int code) {
        setErrorCode(code);
    }

    /**
     * Returns the constant's number, for example 2002 for VOUCHER_VALID.
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Private and called only from the constructors, so no caller can change a constant's number
     * after the enum is loaded.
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
