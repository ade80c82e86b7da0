/*
 * Holds the payment mediums offered for a booking and answers questions about them: whether a kind
 * of medium is enabled, which sub-mediums are active, and which medium or sub-medium fits a card
 * type. Lookups walk mediumList, compare medium codes ignoring case, and mostly require a
 * sub-medium whose status is "ACTIVE". Each lookup swallows any exception, so a null mediumList or
 * sub-medium list ends the walk early and the method returns whatever it had built so far, often
 * its default. Many lookups call setType on visited sub-mediums with the parent medium's code.
 */
package com.pelvevan.uapi.payment;

import com.pelvevan.uapi.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class PaymentConfigurationResponse extends BaseResponse {
    /**
     * Status a sub-medium must have, compared ignoring case, to count as enabled or to be listed.
     */
    private static final String ACTIVE = "ACTIVE";

    /**
     * Stays null until addMedium or setMediumList is called; until then every lookup returns its
     * default.
     */
    List<Medium> mediumList;
    List<ExpressCheckoutCardDetail> expressCheckoutCardDetails;

    /**
     * Creates the list on first use, so a response built only through adds never holds a null
     * list; duplicate mediums are kept.
     */
    public void addMedium(Medium medium) {
        if (mediumList == null) {
            mediumList = new ArrayList<Medium>();
        }
        mediumList.add(medium);
    }

    /**
     * Same lazy creation for the express checkout card list, which no lookup in this class reads.
     */
    public void addExpressCheckoutCardDetail(ExpressCheckoutCardDetail detail) {
        if (expressCheckoutCardDetails == null) {
            expressCheckoutCardDetails = new ArrayList<ExpressCheckoutCardDetail>();
        }
        expressCheckoutCardDetails.add(detail);
    }

    public List<Medium> getMediumList() {
        return mediumList;
    }

    public void setMediumList(List<Medium> mediumList) {
        this.mediumList = mediumList;
    }

    public List<ExpressCheckoutCardDetail> getExpressCheckoutCardDetails() {
        return expressCheckoutCardDetails;
    }

    public void setExpressCheckoutCardDetails(List<ExpressCheckoutCardDetail> expressCheckoutCardDetails) {
        this.expressCheckoutCardDetails = expressCheckoutCardDetails;
    }

    /**
     * Returns the first medium whose code equals the type's serialized name ignoring case, for
     * example WALLET matches "wallet", without looking at sub-medium status. Returns null when
     * nothing matches, when mediumList is null, or when mediumType is null and the resulting
     * exception is swallowed.
     */
    public Medium getPaymentMediumByCode(PaymentMediumType mediumType) {
        Medium match = null;
        try {
            for (Medium medium : mediumList) {
                if (mediumType.getSerializedName().equalsIgnoreCase(medium.getCode())) {
                    match = medium;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return match;
    }

    /**
     * True once any WALLET or VENDOR medium has at least one ACTIVE sub-medium. The break leaves
     * only the inner loop, so the remaining mediums are still scanned, but the result cannot
     * change back.
     */
    public boolean isWalletOrVendor() {
        boolean enabled = false;
        try {
            for (Medium medium : mediumList) {
                if (PaymentMediumType.WALLET.getSerializedName().equalsIgnoreCase(medium.getCode()) || PaymentMediumType.VENDOR.getSerializedName().equalsIgnoreCase(medium.getCode())) {
                    for (SubMedium subMedium : medium.getSubMediums()) {
                        if (ACTIVE.equalsIgnoreCase(subMedium.getStatus())) {
                            enabled = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return enabled;

    }

    /**
     * Same test for a medium code the caller passes in, compared ignoring case. A null code throws
     * inside the try and gives false.
     */
    public boolean isPaymentMediumEnable(String wallet) {
        boolean enabled = false;
        try {
            for (Medium medium : mediumList) {
                if (wallet.equalsIgnoreCase(medium.getCode())) {
                    for (SubMedium subMedium : medium.getSubMediums()) {
                        if (ACTIVE.equalsIgnoreCase(subMedium.getStatus())) {
                            enabled = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return enabled;
    }

    /**
     * Unlike the other checks, this returns true as soon as a CC or DC medium exists, whatever the
     * status of its sub-mediums. The enabled variable is never set, so it is returned as false
     * only when no such medium exists.
     */
    public boolean isCreditDebitCardEnabled() {
        boolean enabled = false;
        try {
            for (Medium medium : mediumList) {
                if (PaymentMediumType.CC.getSerializedName().equalsIgnoreCase(medium.getCode()) || PaymentMediumType.DC.getSerializedName().equalsIgnoreCase(medium.getCode())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return enabled;

    }

    /**
     * Accepts either "NB", which is NET_BANKING's serialized name, or "NetBanking" as the code,
     * and needs one ACTIVE sub-medium under it.
     */
    public boolean isNetBankingEnabled() {
        boolean enabled = false;
        try {
            for (Medium medium : mediumList) {
                if ("NB".equalsIgnoreCase(medium.getCode()) || "NetBanking".equalsIgnoreCase(medium.getCode())) {
                    for (SubMedium subMedium : medium.getSubMediums()) {
                        if (ACTIVE.equalsIgnoreCase(subMedium.getStatus())) {
                            enabled = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return enabled;

    }

    /**
     * Same pattern for the ITZ_CASH code "ITZ".
     */
    public boolean isItzEnabled() {
        boolean itzFlag = false;
        try {
            for (Medium medium : mediumList) {
                if (PaymentMediumType.ITZ_CASH.getSerializedName().equalsIgnoreCase(medium.getCode())) {
                    for (SubMedium subMedium : medium.getSubMediums()) {
                        if ("ACTIVE".equalsIgnoreCase(subMedium.getStatus())) {
                            itzFlag = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return itzFlag;

    }

    /**
     * In list order, compares each sub-medium code of every CC or DC medium with the card type's
     * display string, so MASTER_DEBIT matches a code of "master debit". Returns the first match.
     * When nothing matches, or on any exception such as a null sub-medium code, it returns a newly
     * built fallback SubMedium with fixed values.
     */
    public SubMedium getPaymentSubTypeId(CardType cardType) {
        try {
            for (Medium medium : mediumList) {
                if ("CC".equalsIgnoreCase(medium.getCode()) || "DC".equalsIgnoreCase(medium.getCode())) {
                    for (SubMedium subMedium : medium.getSubMediums()) {
                        // setType runs before the comparison, so sub-mediums that do not match are
                        // also given their medium's code.
                        subMedium.setType(medium.getCode());
                        if (subMedium.getCode().equalsIgnoreCase(cardType.name)) {
                            return subMedium;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception, for example from a null sub-medium list, gives the same fallback as
            // finding no match.
            return new SubMedium("Visa", 1, true, ACTIVE);
        }
        return new SubMedium("Visa", 1, true, ACTIVE);
    }

    /**
     * Finds the CC or DC medium that offers the card type, using the same display-string
     * comparison. When nothing matches or an exception is swallowed, it returns a new Medium with
     * null sub-mediums, allowBooking set to true and code "CC".
     */
    public Medium getMediumTypeByCardType(CardType cardType) {
        try {
            for (Medium medium : mediumList) {
                if (medium.getCode() != null) {
                    if ("CC".equalsIgnoreCase(medium.getCode()) || "DC".equalsIgnoreCase(medium.getCode())) {
                        for (SubMedium subMedium : medium.getSubMediums()) {
                            if (subMedium.getCode().equalsIgnoreCase(cardType.name)) {
                                return medium;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return new Medium(null, true, "CC");
    }

    /**
     * If the first DEPOSIT medium has a null sub-medium list, the loop throws and the method gives
     * false.
     */
    public boolean isPayThroughDepositEnabled() {
        boolean depositStatus = false;
        try {
            for (Medium medium : this.mediumList) {
                if ("DEPOSIT".equalsIgnoreCase(medium.getCode())) {
                    for (SubMedium subMedium : medium.getSubMediums()) {
                        if (ACTIVE.equalsIgnoreCase(subMedium.getStatus())) {
                            depositStatus = true;
                            break;
                        }
                    }
                    // only the first matching medium is checked
                    break;
                }
            }
        } catch (Exception e) {

        }
        return depositStatus;
    }

    /**
     * Same rule as the deposit check, applied to the "DistCredit" code.
     */
    public boolean isPayThroughDistributorEnabled() {
        boolean status = false;
        try {
            for (Medium medium : this.mediumList) {
                if ("DistCredit".equalsIgnoreCase(medium.getCode())) {
                    for (SubMedium subMedium : medium.getSubMediums()) {
                        if (ACTIVE.equalsIgnoreCase(subMedium.getStatus())) {
                            status = true;
                            break;
                        }
                    }
                    // only the first matching medium is checked
                    break;
                }
            }
        } catch (Exception e) {

        }
        return status;
    }

    /**
     * Same rule for the "DepositandDistCredit" code, which is separate from the two codes above,
     * so neither of those checks decides this one.
     */
    public boolean isPayThroughDepositAndDistributorEnabled() {
        boolean status = false;
        try {
            for (Medium medium : this.mediumList) {
                if ("DepositandDistCredit".equalsIgnoreCase(medium.getCode())) {
                    for (SubMedium subMedium : medium.getSubMediums()) {
                        if (ACTIVE.equalsIgnoreCase(subMedium.getStatus())) {
                            status = true;
                            break;
                        }
                    }
                    // only the first matching medium is checked
                    break;
                }
            }
        } catch (Exception e) {

        }
        return status;
    }

    /**
     * Collects every ACTIVE sub-medium of every WALLET or VENDOR medium, in list order, each with
     * its parent code set through setType. Returns an empty list, never null, when nothing
     * matches. If a later medium throws, the sub-mediums gathered before it are still returned.
     */
    public List<SubMedium> getWalletList() {
        List<SubMedium> walletList = new ArrayList<>();
        try {
            for (Medium medium : mediumList) {
                if ("WALLET".equalsIgnoreCase(medium.getCode()) || "VENDOR".equalsIgnoreCase(medium.getCode())) {
                    for (SubMedium subMedium : medium.getSubMediums()) {
                        subMedium.setType(medium.getCode());
                        if (ACTIVE.equalsIgnoreCase(subMedium.getStatus())) {
                            walletList.add(subMedium);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return walletList;
    }

    /**
     * Same collection for a medium code the caller passes in, compared ignoring case. A null
     * mediumType throws on the first medium and leaves the list empty.
     */
    public List<SubMedium> getPaymentSubMediumList(String mediumType) {
        List<SubMedium> listSubMedium = new ArrayList<>();
        try {
            for (Medium medium : mediumList) {
                if (mediumType.equalsIgnoreCase(medium.getCode()) || mediumType.equalsIgnoreCase(medium.getCode())) {
                    for (SubMedium subMedium : medium.getSubMediums()) {
                        subMedium.setType(medium.getCode());
                        if (ACTIVE.equalsIgnoreCase(subMedium.getStatus())) {
                            listSubMedium.add(subMedium);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return listSubMedium;

    }

    /**
     * Same collection for the ITZ_CASH code "ITZ".
     */
    public List<SubMedium> getItzList() {
        List<SubMedium> walletList = new ArrayList<>();
        try {
            for (Medium medium : mediumList) {
                if (PaymentMediumType.ITZ_CASH.getSerializedName().equalsIgnoreCase(medium.getCode())) {
                    for (SubMedium subMedium : medium.getSubMediums()) {
                        subMedium.setType(medium.getCode());
                        if (ACTIVE.equalsIgnoreCase(subMedium.getStatus())) {
                            walletList.add(subMedium);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return walletList;
    }

    /**
     * Returns one item, the first ACTIVE sub-medium of a "FINSERV" medium, with its type set;
     * returns null when there is none.
     */
    public SubMedium getBajajFinserv() {
        try {
            for (Medium medium : mediumList) {
                if ("FINSERV".equalsIgnoreCase(medium.getCode())) {
                    for (SubMedium subMedium : medium.getSubMediums()) {
                        subMedium.setType(medium.getCode());
                        if (ACTIVE.equalsIgnoreCase(subMedium.getStatus())) {
                            return subMedium;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Active sub-mediums of "ATM" mediums, each with its type set; the list is empty when there
     * are none.
     */
    public ArrayList<SubMedium> getATMList() {
        ArrayList<SubMedium> bankTransferList = new ArrayList<>();
        try {
            for (Medium medium : mediumList) {
                if ("ATM".equalsIgnoreCase(medium.getCode())) {
                    for (SubMedium subMedium : medium.getSubMediums()) {
                        subMedium.setType(medium.getCode());
                        if (ACTIVE.equalsIgnoreCase(subMedium.getStatus())) {
                            bankTransferList.add(subMedium);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return bankTransferList;
    }

    /**
     * Same collection for the "BA" code, which is BANK_COUNTER's serialized name.
     */
    public ArrayList<SubMedium> getBAList() {
        ArrayList<SubMedium> bankAgentList = new ArrayList<>();
        try {
            for (Medium medium : mediumList) {
                if ("BA".equalsIgnoreCase(medium.getCode())) {
                    for (SubMedium subMedium : medium.getSubMediums()) {
                        subMedium.setType(medium.getCode());
                        if (ACTIVE.equalsIgnoreCase(subMedium.getStatus())) {
                            bankAgentList.add(subMedium);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return bankAgentList;
    }

    /**
     * Accepts the same two net banking codes as isNetBankingEnabled, so this list is non-empty
     * when that check is true.
     */
    public ArrayList<SubMedium> getNetBanking() {
        ArrayList<SubMedium> emiList = new ArrayList<>();
        try {
            for (Medium medium : mediumList) {
                if ("NB".equalsIgnoreCase(medium.getCode()) || "NetBanking".equalsIgnoreCase(medium.getCode())) {
                    for (SubMedium subMedium : medium.getSubMediums()) {
                        subMedium.setType(medium.getCode());
                        if (ACTIVE.equalsIgnoreCase(subMedium.getStatus())) {
                            emiList.add(subMedium);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return emiList;
    }

    /**
     * Takes the first "DistCredit" medium with a non-null sub-medium list; a medium with a null
     * list is skipped rather than ending the search. If any of its sub-mediums is ACTIVE, the
     * entry at index 0 is returned; otherwise the result is null.
     */
    public SubMedium getDistributorPaymentSubByType() {
        SubMedium subMedium = null;
        Medium medium = null;
        try {
            for (Medium m : mediumList) {
                if ("DistCredit".equalsIgnoreCase(m.getCode()) && m.getSubMediums() != null) {
                    medium = m;
                    for (SubMedium sm : medium.getSubMediums()) {
                        if (ACTIVE.equalsIgnoreCase(sm.getStatus())) {
                            subMedium = medium.getSubMediums().get(0);
                            break;
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {

        }finally {
            // Sets the result's type to its medium's code. When nothing was found, subMedium is
            // null, the resulting exception is swallowed, and null is returned.
            try {
                subMedium.setType(medium.getCode());
            }catch (Exception e){
            }
        }
        return subMedium;
    }

    /**
     * Same steps as the distributor lookup, for the first "DEPOSIT" medium with a non-null
     * sub-medium list.
     */
    public SubMedium getDepositPaymentSubByType() {
        SubMedium subMedium = null;
        Medium medium = null;
        try {
            for (Medium m : mediumList) {
                if ("DEPOSIT".equalsIgnoreCase(m.getCode()) && m.getSubMediums() != null) {
                    medium = m;
                    for (SubMedium sm : medium.getSubMediums()) {
                        if (ACTIVE.equalsIgnoreCase(sm.getStatus())) {
                            subMedium = medium.getSubMediums().get(0);
                            break;
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {

        }finally {
            try {
                subMedium.setType(medium.getCode());
            }catch (Exception e){
            }
        }
        return subMedium;
    }

    /**
     * Same steps for the first "DepositandDistCredit" medium with a non-null sub-medium list.
     */
    public SubMedium getDepositAndDistributorPaymentSubByType() {
        SubMedium subMedium = null;
        Medium medium = null;
        try {
            for (Medium m : mediumList) {
                if ("DepositandDistCredit".equalsIgnoreCase(m.getCode()) && m.getSubMediums() != null) {
                    medium = m;
                    for (SubMedium sm : medium.getSubMediums()) {
                        if (ACTIVE.equalsIgnoreCase(sm.getStatus())) {
                            subMedium = medium.getSubMediums().get(0);
                            break;
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {

        }finally {
            try {
                subMedium.setType(medium.getCode());
            }catch (Exception e){
            }
        }
        return subMedium;
    }

    /**
     * Active sub-mediums of "EMI" mediums, each with its type set; the list is empty when there
     * are none.
     */
    public ArrayList<SubMedium> getEmi() {
        ArrayList<SubMedium> emiList = new ArrayList<>();
        try {
            for (Medium medium : mediumList) {
                if ("EMI".equalsIgnoreCase(medium.getCode())) {
                    for (SubMedium subMedium : medium.getSubMediums()) {
                        subMedium.setType(medium.getCode());
                        if (ACTIVE.equalsIgnoreCase(subMedium.getStatus())) {
                            emiList.add(subMedium);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return emiList;
    }
}
