/*
 * Gson data holder for a wallet payment's merchant and transaction parameters: merchant and app
 * ids, country code, amount, currency, description, app data, supported pay type, reference and
 * message hash. Every value is kept as a string exactly as received, the amount included, and
 * nothing is checked or derived.
 */
package app.common.payment;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

public class HdfcWalletResponseObject extends ApiBaseResponseObject {

    @SerializedName("merId")
    private String merId;

    /**
     * The JSON key is merAppId with a lower-case d, while the field and its accessors use
     * merAppID. Renaming the field leaves the JSON as it is; editing the annotation changes it.
     */
    @SerializedName("merAppId")
    private String merAppID;

    /**
     * Bound to the JSON key merCountryCode. The doubled Mer appears only in the Java names.
     */
    @SerializedName("merCountryCode")
    private String merMerCountryCode;

    /**
     * Stored as text, so any arithmetic on the amount must parse it first.
     */
    @SerializedName("txnAmount")
    private String txnAmount;

    @SerializedName("currency")
    private String currency;

    @SerializedName("txnDesc")
    private String txnDesc;

    @SerializedName("merAppData")
    private String merAppData;

    @SerializedName("supportedPayType")
    private String supportedPayType;

    @SerializedName("txnRef")
    private String txnRef;

    /**
     * Carried through unchanged; this class neither computes nor checks the hash.
     */
    @SerializedName("msgHash")
    private String msgHash;

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getMerAppID() {
        return merAppID;
    }

    public void setMerAppID(String merAppID) {
        this.merAppID = merAppID;
    }

    public String getMerMerCountryCode() {
        return merMerCountryCode;
    }

    public void setMerMerCountryCode(String merMerCountryCode) {
        this.merMerCountryCode = merMerCountryCode;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTxnDesc() {
        return txnDesc;
    }

    public void setTxnDesc(String txnDesc) {
        this.txnDesc = txnDesc;
    }

    public String getMerAppData() {
        return merAppData;
    }

    public void setMerAppData(String merAppData) {
        this.merAppData = merAppData;
    }

    public String getSupportedPayType() {
        return supportedPayType;
    }

    public void setSupportedPayType(String supportedPayType) {
        this.supportedPayType = supportedPayType;
    }

    public String getTxnRef() {
        return txnRef;
    }

    public void setTxnRef(String txnRef) {
        this.txnRef = txnRef;
    }

    public String getMsgHash() {
        return msgHash;
    }

    public void setMsgHash(String msgHash) {
        this.msgHash = msgHash;
    }
}
