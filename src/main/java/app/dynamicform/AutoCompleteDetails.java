/*
 * Holds the URL pieces and response type name for one autocomplete source, read from a
 * string-keyed map, and builds the request URL from them. Missing keys become empty strings; a
 * null map leaves every field null.
 */
package app.dynamicform;

import app.common.HttpLinks;

import java.util.HashMap;

public class AutoCompleteDetails {
    String urlStart;
    String urlMiddle;
    String urlSecondArg;
    String urlLast;
    String responseClassName;

    public AutoCompleteDetails(HashMap<String, Object> autoCompleteDetails) {
        if(null != autoCompleteDetails) {
            this.urlStart = autoCompleteDetails.get("url_start") != null ? autoCompleteDetails.get("url_start").toString(): "";
            this.urlMiddle = autoCompleteDetails.get("url_middle") != null ? autoCompleteDetails.get("url_middle").toString(): "";
            this.urlSecondArg = autoCompleteDetails.get("url_second_arg") != null ? autoCompleteDetails.get("url_second_arg").toString(): "";
            this.urlLast = autoCompleteDetails.get("url_last") != null ? autoCompleteDetails.get("url_last").toString(): "";
            this.responseClassName = autoCompleteDetails.get("response_class_name") != null ? autoCompleteDetails.get("response_class_name").toString(): "";
        }
    }

    /**
     * Joins SERVER_IP, urlStart, the typed input, then either urlMiddle + urlSecondArg + urlLast
     * or just urlLast. For example, with urlStart "/find?q=", input "par", an empty urlSecondArg
     * and urlLast "&n=5", the path part is "/find?q=par&n=5" and urlMiddle is dropped.
     */
    public String getAutoCompleteUrl(String input) {
        return HttpLinks.SERVER_IP + urlStart + input + (!"".equals(urlSecondArg) ? urlMiddle + urlSecondArg + urlLast
                : urlLast);
    }
    /**
     * Looks the class up by its fully qualified name and throws ClassNotFoundException when the
     * name can't be resolved.
     */
    public Class getResponseClass() throws ClassNotFoundException {
        return Class.forName(responseClassName);
    }
}
