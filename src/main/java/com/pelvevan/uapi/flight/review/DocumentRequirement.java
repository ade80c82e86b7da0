package com.pelvevan.uapi.flight.review;

import java.util.List;

/**
 * A document the booking needs, e.g. a senior citizen proof, with the kinds of document accepted
 * for it.
 */
public class DocumentRequirement {

    /**
     * Names of the accepted documents, in the order the server gives; null when absent.
     */
    private List<String> supportedDocuments;

    public List<String> getSupportedDocuments() {
        return supportedDocuments;
    }
}
