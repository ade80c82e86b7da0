/*
 * Records a chosen special service type as a code paired with an SSRTypeV2, on top of
 * AbstractSSRTypeData; with no SerializedName, Gson uses the names code and ssrType.
 */
package com.pelvevan.uapi.flight.ssr.v2;

import java.io.Serializable;

public class SelectedSSRTypeData extends AbstractSSRTypeData implements Serializable{

    String code;
    SSRTypeV2 ssrType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public SSRTypeV2 getSsrType() {
        return ssrType;
    }

    public void setSsrType(SSRTypeV2 ssrType) {
        this.ssrType = ssrType;
    }
}
