package com.pelvevan.uapi.payment;

/**
 * One option inside a payment medium, e.g. a bank or a card brand. type is the code of the medium
 * it belongs to; PaymentConfigurationResponse stamps it when it hands sub-mediums out.
 */
public class SubMedium {
    String code;
    int id;
    boolean allowBooking;
    String status;
    String type;

    public SubMedium(String code, int id, boolean allowBooking, String status) {
        this.code = code;
        this.id = id;
        this.allowBooking = allowBooking;
        this.status = status;
    }

    public SubMedium(String code, int id, boolean allowBooking, String status, String type) {
        this(code, id, allowBooking, status);
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public boolean isAllowBooking() {
        return allowBooking;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
