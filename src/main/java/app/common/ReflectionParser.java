/*
 * Builds response objects that extend BaseResponse from a raw response string, choosing the
 * parsing route from the request type. JSON input is deserialized with plain Gson, or with
 * Util.parseGson when a link flagged isNewApi or the isNewBase flag asks for it. MAP input is read
 * as a flat string-to-string JSON object and attached with setMap, while STRING and XML input is
 * stored unparsed with setResponseString. Every path returns null instead of throwing when parsing
 * or instantiation fails.
 */
package app.common;

import app.common.payment.BookingPaymentResponse;
import app.util.CommonUtil;
import app.util.EnumFactory;
import app.util.Util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvevan.uapi.base.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class ReflectionParser<T extends BaseResponse> {
    public T getResponseObject(Class<T> resultObject, String json) {
        // Passing a null link always selects the plain Gson branch of getResponseObjectJson.
        return getResponseObjectJson(null, resultObject, json);
    }

    public T getResponseObject(EnumFactory.REQUEST_TYPE requestType, Class<T> resultObject, String json) {
        // A requestType that matches no case returns null; a null requestType throws
        // NullPointerException from the switch itself.
        switch (requestType) {
            case JSON:
                return getResponseObjectJson(null, resultObject, json);
            case MAP:
                return getResponseMap(resultObject, json);
            case STRING:
            case XML:
                return getResponseString(resultObject, json);
        }
        return null;
    }

    /**
     * Generic method to return the response object; the link tells
     * whether the response uses the new base or the old base.
     */
    public T getResponseObject(HttpLinks.LINK link, EnumFactory.REQUEST_TYPE requestType, Class<T> resultObject, String json) {
        // Same dispatch as the two-argument overload, except that the link reaches the JSON branch
        // only, so MAP, STRING and XML ignore it.
        switch (requestType) {
            case JSON:
                return getResponseObjectJson(link, resultObject, json);
            case MAP:
                return getResponseMap(resultObject, json);
            case STRING:
            case XML:
                return getResponseString(resultObject, json);
        }
        return null;
    }

    private T getResponseString(Class<T> resultObject, String json) {
        try {
            // Requires an accessible no-argument constructor on resultObject; otherwise the
            // exception is swallowed and null is returned.
            T baseResponse = resultObject.newInstance();
            baseResponse.setResponseString(json);
            return baseResponse;
        } catch (Exception e) {

        }
        return null;
    }

    public T getResponseObjectJson(HttpLinks.LINK link, Class<T> resultObject, String json) {
        try {
            // A null link, or one with isNewApi false, falls back to plain Gson.
            if (link != null && link.isNewApi) {
                return Util.parseGson(resultObject, json);
            } else {
                return new Gson().fromJson(json, resultObject);
            }
        } catch (Exception e) {
            CommonUtil.logExceptionInGA(e);
        }
        return null;
    }

    /**
     * Parses the json with Util.parseGson for new base responses,
     * otherwise with plain Gson.
     */
    public T getResponseObjectJson(boolean isNewBase, Class<T> resultObject, String json) {
        try {
            if (!isNewBase) {
                return new Gson().fromJson(json, resultObject);
            } else {
                return Util.parseGson(resultObject, json);
            }
        } catch (Exception e) {
            CommonUtil.logExceptionInGA(e);
        }
        return null;
    }

    public T getResponseMap(Class<T> resultObject, String json) {
        try {
            // Values must be JSON primitives; a nested object or array makes Gson throw and the
            // method returns null. For {"status":"ok"} the map holds status -> ok.
            Map<String, String> parsedMap = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
            HashMap<String, String> responseMap = new HashMap<>();
            // An empty or "null" input makes Gson return a null map, so entrySet throws here and
            // the catch yields null.
            for (Map.Entry<String, String> entry : parsedMap.entrySet()) {
                responseMap.put(entry.getKey(), entry.getValue());
            }
            T baseResponse = resultObject.newInstance();
            baseResponse.setMap(responseMap);
            return baseResponse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public BookingPaymentResponse getResponseBookingPaymentMap(Class<BookingPaymentResponse> resultObject, String json) {
        try {
            // Same flat-map parsing as getResponseMap, fixed to BookingPaymentResponse rather than
            // the class parameter T.
            Map<String, String> parsedMap = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
            HashMap<String, String> responseMap = new HashMap<>();
            for (Map.Entry<String, String> entry : parsedMap.entrySet()) {
                responseMap.put(entry.getKey(), entry.getValue());
            }
            BookingPaymentResponse baseResponse = resultObject.newInstance();
            baseResponse.setMap(responseMap);
            return baseResponse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
