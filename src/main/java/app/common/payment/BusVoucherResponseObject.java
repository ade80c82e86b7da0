/*
 * Voucher validation response with action id VOUCHER_VALIDATE, filled in one of two ways. Gson can
 * map the keys A, B and C to the amount, a raw nested string and a string map. Otherwise
 * setResponseString parses an XML body and copies the text of the first Success element into the
 * amount. getResponseObject parses the B string into a new instance of this same class.
 */
package app.common.payment;

import app.common.response.ApiBaseResponseObject;
import app.util.Util;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class BusVoucherResponseObject extends ApiBaseResponseObject {

    public final static String ACTION_ID = "VOUCHER_VALIDATE";

    @SerializedName("A")
    private String voucherAmount;

    @SerializedName("C")
    private Map<String, String> voucherMap = new HashMap<>();

    @SerializedName("B")
    private String responseObject;

    public String getVoucherAmount() {
        // Null becomes "", so callers can read the amount before any source has set it.
        return voucherAmount == null ? "" : voucherAmount;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    @Override
    public HashMap<String, String> getMap() {
        // A map that is not a HashMap, such as one a JSON library placed in the field, is copied
        // once into a HashMap and kept. Later calls return that same copy, and the cast cannot
        // fail. A null map passes through as null.
        if (voucherMap != null && !(voucherMap instanceof HashMap)) {
            voucherMap = new HashMap<>(voucherMap);
        }
        return (HashMap) voucherMap;
    }

    @Override
    public <T, V> void setMap(HashMap<T, V> map) {
        // Stores the caller's map object itself, with no type check on its keys or values.
        this.voucherMap = (Map<String, String>) map;
    }

    public BusVoucherResponseObject getResponseObject(){
        // Each call parses the B string afresh, with this class as the target type.
        return Util.parseGson(BusVoucherResponseObject.class, responseObject);
    }

    @Override
    public void setResponseString(String responseString) {
        DocumentBuilderFactory documentBuilderFactory = null;
        DocumentBuilder documentBuilder = null;
        Document XmlDocument = null;
        try {
            documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // This must run before newDocumentBuilder, because the builder takes the factory's
            // settings at creation.
            disableExternalEntities(documentBuilderFactory);
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
            InputSource inputSource = new InputSource();
            inputSource.setCharacterStream(new StringReader(responseString));
            XmlDocument = documentBuilder.parse(inputSource);

            // Only the first Success element counts. If there is none, the amount keeps its
            // earlier value.
            Element elementVoucherAmount = (Element) XmlDocument.getElementsByTagName("Success").item(0);
            if (elementVoucherAmount != null) {
               this.voucherAmount = getCharacterDataFromElement(elementVoucherAmount);
            }

        } catch (ParserConfigurationException e) {
            // These exceptions can only come from building or parsing, before any field is
            // written. So on failure the object keeps its earlier state, the trace is printed, and
            // the caller gets no signal.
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
            // Rejecting any DOCTYPE also rules out entity declarations. A parser that does not
            // know this feature throws, and control moves to the catch.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            try {
                // Fallback: turn off external general and parameter entities. If these features
                // are unknown as well, the factory is left as it is.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
            }
        }
        // Runs on both paths, so entity references are never expanded into the tree.
        factory.setExpandEntityReferences(false);
    }

    public static String getCharacterDataFromElement(Element e) {
        // Reads only the first child, which may be a text, CDATA or comment node.
        // "<Success>150</Success>" gives "150", while an empty element, or one whose first child
        // is an element, gives "".
        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "";
    }



}
