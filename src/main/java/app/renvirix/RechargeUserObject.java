/*
 * Recharge details for one user, built from a TopUpRequestObject plus the chosen operator and
 * state objects. Setting an operator or state also copies its current name into a plain string
 * field. The name getters read the live object first and fall back to that string. getRechargeFlow
 * supplies a fixed label when no flow was given.
 */
package app.renvirix;

import app.common.request.ApiBaseRequestObject;
import app.util.StringUtil;

public class RechargeUserObject extends ApiBaseRequestObject {

    /**
     * These start as "" so the name getters return an empty string, not null, before any operator
     * or state is set.
     */
    private String selectedOperatorName = "";
    private String selectedStateName = "";
    private String email;
    private String name;
    private String mobileNumber;
    private String rechargeType;
    private String rechargeFlow;
    private TopUpOperatorResponseObject selectedOperator;
    private TopUpStatesResponseObject selectedState;


    public RechargeUserObject() {}

    /**
     * Copies only the mobile number and contact email from the request; name and rechargeType stay
     * null. Operator and state must be non-null, because their setters dereference them.
     */
    public RechargeUserObject(TopUpRequestObject topUpRequestObject,
            TopUpOperatorResponseObject operator, TopUpStatesResponseObject state, String flow) {
        super();
        setMobileNumber(topUpRequestObject.getMobileNumber());
        setEmail(topUpRequestObject.getContactEmail());
        setSelectedOperator(operator);
        setSelectedState(state);
        setRechargeFlow(flow);
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public TopUpOperatorResponseObject getSelectedOperator() {
        return selectedOperator;
    }

    public void setSelectedOperator(TopUpOperatorResponseObject selectedOperator) {
        this.selectedOperator = selectedOperator;
        // Copies the name at this moment; a null operator throws NullPointerException here.
        this.selectedOperatorName = selectedOperator.getOperatorName();
    }

    public TopUpStatesResponseObject getSelectedState() {
        return selectedState;
    }

    public void setSelectedState(TopUpStatesResponseObject selectedState) {
        this.selectedState = selectedState;
        // Same rule as setSelectedOperator: a null state throws NullPointerException.
        this.selectedStateName = selectedState.getStateName();
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRechargeFlow(String rechargeFlow) {
        this.rechargeFlow = rechargeFlow;

    }

    /**
     * The live operator's name wins when it is non-empty. For example, an operator named "A"
     * returns "A" even after setSelectedOperatorName("B"). If that operator's name is empty or the
     * operator is null, "B" is returned.
     */
    public String getSelectedOperatorName() {
        if (null != selectedOperator && !StringUtil.isNullOrEmpty(selectedOperator
                .getOperatorName())) {
            return selectedOperator.getOperatorName();
        } else {
            return this.selectedOperatorName;
        }

    }


    /**
     * The value set here only shows when selectedOperator is null or has an empty name.
     */
    public void setSelectedOperatorName(String selectedOperatorName) {

        this.selectedOperatorName = selectedOperatorName;
    }

    public String getSelectedStateName() {
        // Same precedence as getSelectedOperatorName: a non-empty name on the state object beats
        // the stored string.
        if (null != selectedState && !StringUtil.isNullOrEmpty(selectedState.getStateName())) {
            return selectedState.getStateName();
        } else {
            return this.selectedStateName;
        }

    }


    public void setSelectedStateName(String selectedStateName) {

        this.selectedStateName = selectedStateName;
    }

    public String getRechargeFlow() {
        // A null or empty flow reads as "Top Up", so callers never get null from this getter.
        if (StringUtil.isNullOrEmpty(rechargeFlow)) {
            return "Top Up";
        } else {
            return rechargeFlow;
        }
    }

}
