/*
 * Voucher validation result, with action id constants for hotel and for flight or bus requests.
 * Gson fills message, offerAmount, offerType, status and miles from JSON. setResponseString
 * instead reads an XML body and copies the text of the first VoucherAmount, VoucherMessage, Error
 * and miles elements into the matching fields. Each tag is optional, and a missing tag leaves its
 * field unchanged, so both ways of filling can add to the same object.
 */
package app.common.payment;

import app.common.response.ApiBaseResponseObject;
import app.util.CommonUtil;
import app.util.StringUtil;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CommonVoucherResponseObject extends ApiBaseResponseObject {

    @SerializedName("message")
    private String voucherMessage;

    @SerializedName("offerAmount")
    private String voucherAmount;

    @SerializedName("offerType")
    private String offerType;

    @SerializedName("status")
    private String status;

    /**
     * Public, and also written by setResponseString. It stays 0.0 when neither JSON nor XML
     * supplies it.
     */
    @SerializedName("miles")
    public double miles;

    /**
     * Has no serialized-name annotation. It is read through getVoucherError and filled from the
     * XML Error element or by setError.
     */
    public String error;

    public static final String HOTEL_ACTION_ID = "VALIDATE_HOTEL_PROMO_VOUCHER";

    /**
     * Holds the same string as BusVoucherResponseObject.ACTION_ID.
     */
    public static final String FLIGHT_BUS_ACTION_ID = "VOUCHER_VALIDATE";

    public String getVoucherMessage() {
        // Null and empty both come back as "", and getVoucherAmount follows the same rule.
        return StringUtil.isNullOrEmpty(voucherMessage) ? "" : voucherMessage;
    }

    public void setVoucherMessage(String voucherMessage) {
        this.voucherMessage = voucherMessage;
    }


    public String getVoucherAmount() {
        return StringUtil.isNullOrEmpty(voucherAmount) ? "" : voucherAmount;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public String getOfferType() {
        // This getter and getStatus may return null, unlike the message and amount getters.
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getMiles() {
        return miles;
    }

    public void setMiles(double miles) {
        this.miles = miles;
    }

    public String getVoucherError(){return error;}

    public void setError(String error) {
        this.error = error;
    }
    @Override
    public void setResponseString(String responseString) {
        DocumentBuilderFactory documentBuilderFactory = null;
        DocumentBuilder documentBuilder = null;
        Document XmlDocument = null;
        try {
            documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // The settings must be applied before the builder is created, since the builder takes
            // the factory's settings at that point.
            disableExternalEntities(documentBuilderFactory);
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
            InputSource inputSource = new InputSource();
            inputSource.setCharacterStream(new StringReader(responseString));
            XmlDocument = documentBuilder.parse(inputSource);

            // Each lookup takes only the first matching element, so a body with two VoucherAmount
            // tags keeps the first one.
            Element elementVoucherAmount = (Element) XmlDocument.getElementsByTagName("VoucherAmount").item(0);
            if (elementVoucherAmount != null) {
               this.voucherAmount = getCharacterDataFromElement(elementVoucherAmount);
            }
            Element elementvoucherMessage = (Element) XmlDocument.getElementsByTagName("VoucherMessage").item(0);
            if (elementvoucherMessage != null) {
                this.voucherMessage = getCharacterDataFromElement(elementvoucherMessage);
            }

            // Tag names are case-sensitive, so an element named error or ERROR is not read here.
            Element elementvoucherError= (Element) XmlDocument.getElementsByTagName("Error").item(0);
            if (elementvoucherError != null) {
                this.error = getCharacterDataFromElement(elementvoucherError);
            }

            Element elementRemainingMiles = (Element) XmlDocument.getElementsByTagName("miles").item(0);
            if (elementRemainingMiles != null) {
                // The element text, or "" for an empty element, is passed to parseDouble with 0.0
                // as the fallback. The result replaces miles whenever the tag exists.
                this.miles = CommonUtil.parseDouble(getCharacterDataFromElement(elementRemainingMiles), 0.0);
            }

        } catch (ParserConfigurationException e) {
            // All three exceptions arise in building or parsing, before any field is assigned. On
            // failure every field keeps its earlier value, the trace is printed, and nothing is
            // rethrown.
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Keeps the parser from loading DTDs and external entities where it supports these features
    private static void disableExternalEntities(DocumentBuilderFactory factory) {
        try {
            // The first choice is to forbid DOCTYPE altogether. A parser lacking this feature
            // throws ParserConfigurationException, which leads to the narrower settings below.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            try {
                // Turns off only external general and parameter entities. If these are also
                // unsupported, the error is ignored and parsing goes ahead with the defaults.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
            }
        }
        // Set on every path, so entity references stay unexpanded in the DOM.
        factory.setExpandEntityReferences(false);
    }

    public static String getCharacterDataFromElement(Element e) {
        // Only the first child node is examined. "<miles>12.5</miles>" yields "12.5", and
        // "<miles/>" yields "".
        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "";
    }
}
