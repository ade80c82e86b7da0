package com.pelvevan.uapi.order;

import com.pelvevan.uapi.base.BaseRequest;

/**
 * Looks up one order by its reference number; emailOrMobile identifies who asks for it.
 */
public class RetrieveOrderDetailsRequest extends BaseRequest {

    private String referenceNo;
    private String emailOrMobile;

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setEmailOrMobile(String emailOrMobile) {
        this.emailOrMobile = emailOrMobile;
    }
}
