/*
 * Sends fire-and-forget requests for one HttpLinks.LINK from any Context, with no activity,
 * progress dialog or listener. The constructor stores the context, the link and the caller's
 * params map. execute merges common parameters into that map, builds a GET with a query string or
 * a form POST to link.getLink(), and enqueues it on the application's shared OkHttpClient.
 * executeDirectly instead blocks and returns a response body as text.
 */
package app.zenvivel;

import android.content.Context;

import app.common.HttpLinks;
import app.common.NetworkCommonParameter;
import app.common.PreferenceKey;
import app.util.EnumFactory;
import app.util.Util;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.headers.MobileAppIdentifiers;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ViaOkHttpClientContext {
    private Context context;
    private HttpLinks.LINK link;
    /**
     * The caller's map, stored as given and written to by addCommonParams. It must be non-null,
     * since nothing here replaces a null map.
     */
    private Map<String, Object> params;

    public ViaOkHttpClientContext(Context context, HttpLinks.LINK link, Map<String, Object> params) {
        this.context = context;
        this.link = link;
        this.params = params;
    }

    /**
     * Blocking GET of an absolute URL with this class's headers. Any exception yields an empty
     * string, and the calling thread waits for the response.
     */
    public String executeDirectly(String url) {
        Request.Builder builder = new Request.Builder().headers(getHeaders());
        builder.url(url);

        try {
            Response response = getOkHttpClientFromApplication().newCall(builder.build()).execute();
            return response.body().string();
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Returns without sending when link.startTask() refuses. addCommonParams runs before geturl or
     * getPostBody so that the common values are included. Unlike ViaOkHttpClient.execute, there is
     * no country check, host selection, URL suffix or debug-email toast.
     */
    public void execute() {
        if (!link.startTask()) {
            return;
        }

        Request.Builder builder = new Request.Builder().headers(getHeaders());

        addCommonParams();

        if (Util.isDebugable()) {
            UIUtilities.showToast(context, link.getLink());
        }

        if (link.requestMethod == EnumFactory.RequestMethod.GET) {
            builder.url(geturl());
        } else if (link.requestMethod == EnumFactory.RequestMethod.POST) {
            builder.url(link.getLink()).post(getPostBody());
        }

        // Failures are dropped, and responses are closed without reading their bodies.
        getOkHttpClientFromApplication().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();

            }
        });
    }

    /**
     * Appends each params entry to link.getLink(), with values URL-encoded as UTF-8 and nulls sent
     * as empty. An exception returns what was built so far.
     */
    public String geturl() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            stringBuilder.append(link.getLink());
            if (params != null && !params.isEmpty()) {
                stringBuilder.append("?");
                for (String key : params.keySet()) {
                    stringBuilder.append("&")
                            .append(key)
                            .append("=").append(URLEncoder.encode(params.get(key) != null ? params.get(key).toString() : "", "UTF-8"));
                }
            }

        } catch (Exception e) {

        }

        return stringBuilder.toString();
    }

    /**
     * Form body of params, with null values as empty strings; returns null only if building
     * throws, and that exception is discarded.
     */
    public RequestBody getPostBody() {
        FormBody requestBody = null;
        try {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (params != null && !params.isEmpty()) {
                Set<String> keySet = params.keySet();
                for (String key : keySet) {
                    formBuilder.add(key, params.get(key) != null ? params.get(key).toString() : "");
                }
            }
            requestBody = formBuilder.build();

        } catch (Exception e) {

        }

        return requestBody;
    }

    /**
     * Adds NetworkCommonParameter values for keys the caller has not set. The user token is the
     * USER_ID long as text, "-1" if unset, or the VIA_USER_ID string for FARE_ALERT.
     */
    public void addCommonParams() {
        String userToken = "";
        if (link != HttpLinks.LINK.FARE_ALERT) {
            userToken += PreferenceManagerHelper.getLong(context, PreferenceKey.USER_ID, -1L);
        } else {
            userToken = PreferenceManagerHelper.getString(context, PreferenceKey.VIA_USER_ID, "");
        }
        NetworkCommonParameter networkCommonParameter = new NetworkCommonParameter(userToken,
                UIUtilities.getDeviceId(context),
                UIUtilities.getLoginEmail(context),
                context.getPackageName(),
                Util.isDebugable(), "Android",
                UIUtilities.getVersionCode(context),
                PreferenceManagerHelper.getString(context, PreferenceKey.VIA_USER_ID, ""),
                UIUtilities.getAppType(context),
                CountryWiseFeatureController.getAccessToken(context));
        Map<String, String> commonParamMap = networkCommonParameter.getCommonParamMap();
        Set<String> streamCommonParams = commonParamMap.keySet();
        for (String streamParam : streamCommonParams) {
            if (!params.containsKey(streamParam)) {
                params.put(streamParam, commonParamMap.get(streamParam));
            }
        }
    }

    public OkHttpClient getOkHttpClientFromApplication() {
        return ((B2CIndiaApp)context.getApplicationContext()).getOkHttpClient();
    }


    /**
     * Sends device_id and device-id together on every call, and adds no user auth token header.
     */
    private Headers getHeaders(){
        Headers.Builder headerBuilder = new Headers.Builder();
        MobileAppIdentifiers mobileAppIdentifiers = new MobileAppIdentifiers(UIUtilities.getDeviceId(context),"Android", UIUtilities.getVersionCode(context));
        headerBuilder.add("device_id", UIUtilities.getDeviceId(context));
        headerBuilder.add("device-id", UIUtilities.getDeviceId(context));
        headerBuilder.add("country-name", CountryWiseFeatureController.getCountryName(context));
        headerBuilder.add("is_mobile_application", "true");
        headerBuilder.add("x-forwarded-proto", "https");
        headerBuilder.add("Via-Access-Token", CountryWiseFeatureController.getAccessToken(context));
        headerBuilder.add("Mobile-App-Identifiers", Util.getJSON(mobileAppIdentifiers));
        return headerBuilder.build();
    }
}
