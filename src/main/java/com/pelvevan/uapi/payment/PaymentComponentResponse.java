/*
 * Gson-filled response that maps component type names to lists of payment components, with getters
 * that pick one list by a PaymentComponentType constant's name.
 */
package com.pelvevan.uapi.payment;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.base.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class PaymentComponentResponse extends BaseResponse {
    /**
     * Keys are enum constant names such as "PAYMENT_FEE"; a getter returns null for an absent key
     * and throws if the map itself was never filled.
     */
    @SerializedName("A")
    HashMap<String, ArrayList<PaymentComponent>> componentMap;

    public HashMap<String, ArrayList<PaymentComponent>> getComponentMap() {
        return componentMap;
    }

    public ArrayList<PaymentComponent> getPaymentFeeComponent() {
        return componentMap.get(PaymentComponentType.PAYMENT_FEE.name());
    }

    public ArrayList<PaymentComponent> getDepositComponent() {
        return componentMap.get(PaymentComponentType.VALIDATE_DATA.name());
    }

    public ArrayList<PaymentComponent> getValidateDataComponent() {
        return componentMap.get(PaymentComponentType.VALIDATE_DATA.name());
    }
}
