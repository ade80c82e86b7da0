/*
 * Ties one FareRuleComponent and an optional free-text rules string to the segments it covers,
 * which are listed both as integer keys and as string ids.
 */
package com.pelvevan.uapi.flight.search;

import java.util.ArrayList;
import java.util.List;

public class FareRule {
    private ArrayList<Integer> segmentKeys;
    private FareRuleComponent fareRule;
    /**
     * Explicitly null, so getRules returns null until a string is set.
     */
    private String rules = null;
    private ArrayList<String> segmentId;

    /**
     * Both segment lists are made on first add, so before any add or constructor value their
     * getters return null, unlike the fee-range getters in Cancellation and DateChange.
     */
    public void addSegmentKeys(Integer segmentKey) {
        if (segmentKeys == null) {
            segmentKeys = new ArrayList<Integer>();
        }
        segmentKeys.add(segmentKey);
    }

    public void addSegmentId(String segmentId) {
        if (this.segmentId == null) {
            this.segmentId = new ArrayList<String>();
        }
        this.segmentId.add(segmentId);
    }

    /**
     * Declared as List but returns the same ArrayList the class holds, so edits through it change
     * this rule.
     */
    public List<Integer> getSegmentKeys() {
        return segmentKeys;
    }

    public void setSegmentKeys(ArrayList<Integer> segmentKeys) {
        this.segmentKeys = segmentKeys;
    }

    public FareRuleComponent getFareRule() {
        return fareRule;
    }

    public void setFareRule(FareRuleComponent fareRule) {
        this.fareRule = fareRule;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public ArrayList<String> getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(ArrayList<String> segmentId) {
        this.segmentId = segmentId;
    }

    /**
     * @param segmentKeys
     * @param fareRule
     */
    public FareRule(ArrayList<Integer> segmentKeys, FareRuleComponent fareRule, String rules, ArrayList<String> segmentId) {
        super();
        this.segmentKeys = segmentKeys;
        this.fareRule = fareRule;
        this.rules = rules;
        this.segmentId = segmentId;
    }

    public FareRule() {
        super();
    }
}
