/*
 * Holds a field value, a reference id and a fare-change flag. They are set through the constructor
 * or the setters, and the class declares no getters for them.
 */
package com.pelvevan.uapi.authorization;

public class AuthorizationRequest {

    private String field;


    private String referenceId;
    private boolean fareChangeRequest;

    public void setField(String field) {
        this.field = field;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setFareChangeRequest(boolean fareChangeRequest) {
        this.fareChangeRequest = fareChangeRequest;
    }

    /**
     * All three values are stored straight from the arguments without any check, so null strings
     * are kept as given.
     */
    public AuthorizationRequest(String field, String referenceId, boolean fareChangeRequest) {
        this.field = field;
        this.referenceId = referenceId;
        this.fareChangeRequest = fareChangeRequest;
    }
}
