/*
 * Builds and sends HTTP calls for one endpoint described by an HttpLinks.LINK, using the shared
 * OkHttpClient held by the B2CIndiaApp application object. A full constructor stores the link,
 * parameter map, raw JSON, URL suffix and listeners. execute then picks a host, merges common
 * device and user parameters into the map, and builds a GET, form POST, JSON POST/PUT or multipart
 * request from link.requestMethod. It hands the call to ViaOkHttpCallback on OkHttp's background
 * threads. executeFileDownload follows a similar path for GET downloads with
 * ViaOkHttpFileCallBack, executeDirectly blocks and returns a body as a string, and the static
 * setOkHttpClient builds the client that the application stores.
 */
package app.zenvivel;

import android.content.Context;

import app.common.HttpLinks;
import app.common.NetworkCommonParameter;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackOkHttpClientException;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.util.Util;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.FileResponseParserListener;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseFailedListener;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.headers.MobileAppIdentifiers;

import java.io.File;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import util.ReleaseUtils;

/**
 * T is the response type handed to the ResponseParserListener. execute writes into params and
 * alternativeHost, so a reused instance carries the merged parameters and the chosen host into its
 * next call.
 */
public class ViaOkHttpClient<T extends BaseResponse> {

    /**
     * Host handed to link.getLink when URLs are built. commonConstructor clears it, and execute
     * replaces it from the product lists, the key-value store or a server IP.
     */
    private String alternativeHost = "";
    private BaseDefaultActivity activity;

    private HttpLinks.LINK link;
    private String suffix;
    /**
     * The caller's map itself is stored, not a copy made here, and addCommonParams adds entries to
     * it, so the caller sees those additions.
     */
    private Map<String, Object> params;
    private ResponseParserListener<T> listner;
    private String trackData;
    private ResponseFailedListener responseFailedListener;
    /**
     * JSON text sent as the body for POSTBODY and PUT requests; it is public, so callers may set
     * it after construction.
     */
    public String rawJson;

    public ViaOkHttpClient(){

    }
    public ViaOkHttpClient(BaseDefaultActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores params, rawJson and suffix before commonConstructor runs, so its null check sees the
     * caller's map; this variant passes no failure listener.
     */
    public ViaOkHttpClient(BaseDefaultActivity activity, HttpLinks.LINK link, Map<String, Object> params,
                           ResponseParserListener<T> listner, String trackData, String rawJson, String suffix) {
        this.suffix = suffix;
        this.params = params;
        this.rawJson = rawJson;
        commonConstructor(activity, link, listner, trackData, null);
    }

    public ViaOkHttpClient(BaseDefaultActivity activity, HttpLinks.LINK link, Map<String, Object> params,
                           ResponseParserListener<T> listner, String trackData, String rawJson, String suffix, ResponseFailedListener responseFailedListener) {
        this.suffix = suffix;
        this.params = params;
        this.rawJson = rawJson;
        commonConstructor(activity, link, listner, trackData, responseFailedListener);
    }

    /**
     * Shared setup for the full constructors: clears the activity's cancel-request flag, puts an
     * empty HashMap in place of a null params map so addCommonParams can write into it, and resets
     * alternativeHost.
     */
    public void commonConstructor(BaseDefaultActivity activity, HttpLinks.LINK link, ResponseParserListener<T> listner, String trackData, ResponseFailedListener responseFailedListener) {
        this.activity = activity;
        this.activity.setCancelRequestTask(false);
        this.link = link;
        if (params == null) {
            params = new HashMap<>();
        }
        this.listner = listner;
        this.responseFailedListener = responseFailedListener;
        this.trackData = trackData;
        alternativeHost = "";
    }

    /**
     * Blocking GET of an absolute URL with the standard headers. Returns the body text, or an
     * empty string when the call, the body read or anything else throws; it blocks the calling
     * thread until the response arrives.
     */
    public String executeDirectly(String url) {
        Request.Builder builder = new Request.Builder().headers(getHeaders(activity));
        builder.url(url);

        try {
            Response response = getOkHttpClientFromApplication().newCall(builder.build()).execute();
            return response.body().string();
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Same as the single-argument form, but takes the headers and the client from the given
     * context, so no activity is needed.
     */
    public String executeDirectly(Context context, String url) {
        Request.Builder builder = new Request.Builder().headers(getHeaders(context));
        builder.url(url);

        try {
            Response response = ((B2CIndiaApp) context.getApplicationContext()).getOkHttpClient().newCall(builder.build()).execute();
            return response.body().string();
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Uses the link's default progress setting and forces serverIp as the host, which overrides
     * any product or key-value host.
     */
    public void executeWithServerIp(String serverIp) {
        execute(link.hideProgress.value, serverIp);
    }

    public void execute() {
        execute(link.hideProgress.value, "");
    }

    public void execute(boolean hideProgress) {
        execute(hideProgress, "");
    }

    /**
     * Does nothing unless the link's country feature is enabled for the app's countryBit and
     * link.startTask() accepts the start. The order matters: the host must be settled before any
     * URL is built, and addCommonParams must fill params before geturl or getPostBody read them.
     */
    public void execute(boolean hideProgress, String serverIp) {
        if (CountryWiseFeatureController.isFeatureEnabled(link.countryWiseEnable, ((B2CIndiaApp) activity.getApplicationContext()).countryBit)) {
            if (!link.startTask()) {
                return;
            }

            setUpProductWiseHostOfLink();

            // A non-empty serverIp wins over the host chosen just above.
            if(!StringUtil.isNullOrEmpty(serverIp)) {
                alternativeHost = serverIp;
            }

            Request.Builder builder = new Request.Builder().headers(getHeaders(activity));

            if (activity != null) {
                builder.tag(activity.getLocalClassName());
            }
            addCommonParams();
            if (!hideProgress && activity != null) {
                activity.startProgressDialog(link.progressBarCancelable.value);
            }
            // Shows the resolved link as a toast in debug builds, or when the logged-in email
            // matches one fixed account.
            if (Util.isDebugable() || "debug@app.example".equalsIgnoreCase(UIUtilities.getLoginEmail(activity))) {
                UIUtilities.showToast(activity, link.getLink(alternativeHost));
            }
            if (Util.isDebugable()) {
                System.out.println("API URL  :"+geturl());
            }
            // GET puts params in the query string. POST sends them as a form body to the link
            // without the suffix. POSTBODY and PUT send rawJson as JSON while params still go in
            // the query. Multipart sends the RequestBody stored under multipart_data and leaves
            // the other params out of the request.
            if (link.requestMethod == EnumFactory.RequestMethod.GET) {
                builder.url(geturl());
            } else if (link.requestMethod == EnumFactory.RequestMethod.POST) {
                builder.url(link.getLink(alternativeHost)).post(getPostBody());
            } else if (link.requestMethod == EnumFactory.RequestMethod.POSTBODY) {
                builder.url(geturl()).post(getRawBody());
            } else if (link.requestMethod == EnumFactory.RequestMethod.PUT) {
                builder.url(geturl()).put(getRawBody());
            } else if (link.requestMethod == EnumFactory.RequestMethod.POST_WITH_MULTIPART) {
                builder.url(link.getLink(alternativeHost) + suffix).post((RequestBody) params.get("multipart_data"));
            }
            try {

                // Errors thrown while building or enqueuing never reach the listeners; they only
                // produce a TrackOkHttpClientException tracking event.
                getOkHttpClientFromApplication().newCall(builder.build()).enqueue(new ViaOkHttpCallback<>(activity,
                        link,
                        listner,
                        hideProgress,
                        System.currentTimeMillis(),
                        trackData, responseFailedListener));
            } catch (Exception e) {
                TrackOkHttpClientException event = new TrackOkHttpClientException(link.name());
                TrackingEventHandler.trackEvent(activity, event.getEvent_primary_tracker(), event.getEventMap());
            }
        }
    }

    /**
     * Checks the link name against the app's product lists in turn: flight, bus, hotel, holiday,
     * then common. A later match overwrites an earlier one, so a link in both busLinks and
     * commonLinks ends up with commonHost. A non-empty value stored under the link's name by
     * KeyValueDatabase.getValueFormGTM overrides them all. If nothing matches, alternativeHost
     * keeps its current value.
     */
    private void setUpProductWiseHostOfLink() {
        if(((B2CIndiaApp) activity.getApplicationContext()).flightLinks.contains(link.name())){
            alternativeHost = ((B2CIndiaApp) activity.getApplicationContext()).flightHost;
        }

        if(((B2CIndiaApp) activity.getApplicationContext()).busLinks.contains(link.name())){
            alternativeHost = ((B2CIndiaApp) activity.getApplicationContext()).busHost;
        }

        if(((B2CIndiaApp) activity.getApplicationContext()).hotelLinks.contains(link.name())){
            alternativeHost = ((B2CIndiaApp) activity.getApplicationContext()).hotelHost;
        }

        if(((B2CIndiaApp) activity.getApplicationContext()).holidayLinks.contains(link.name())){
            alternativeHost = ((B2CIndiaApp) activity.getApplicationContext()).holidayHost;
        }

        if(((B2CIndiaApp) activity.getApplicationContext()).commonLinks.contains(link.name())){
            alternativeHost = ((B2CIndiaApp) activity.getApplicationContext()).commonHost;
        }

        String linkFromGTM = KeyValueDatabase.getValueFormGTM(activity, link.name());
        if(!StringUtil.isNullOrEmpty(linkFromGTM)){
            alternativeHost = linkFromGTM;
        }

    }

    /**
     * Wraps rawJson as an application/json UTF-8 body, and prints it first in debug builds.
     */
    private RequestBody getRawBody() {
        if (Util.isDebugable()) {
            System.out.println("REQUEST RAW JSON :" + rawJson);
        }
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), rawJson);
    }

    /**
     * Joins the link URL for alternativeHost, the suffix and every params entry. Each value is
     * URL-encoded as UTF-8, and a null value is sent as empty. Entries follow the map's own
     * iteration order. Any exception stops the appending and returns what was built so far.
     */
    public String geturl() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            stringBuilder.append(link.getLink(alternativeHost)).append(suffix);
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
     * Builds a URL-encoded form from params, with null values sent as empty strings; a null or
     * empty map yields an empty form. Returns null only if building throws.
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

            if (Util.isDebugable()) {
                System.out.println("REQUEST FORM BODY :"+new Gson().toJson(requestBody));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestBody;
    }

    /**
     * Fills params with the common device, user and app values from NetworkCommonParameter without
     * overwriting keys the caller already set. The user token is the stored USER_ID long as text,
     * "-1" when absent, except for FARE_ALERT, which uses the stored VIA_USER_ID string. Needs
     * params to be non-null, as commonConstructor ensures.
     */
    public void addCommonParams() {
        String userToken = "";
        if (link != HttpLinks.LINK.FARE_ALERT) {
            userToken += PreferenceManagerHelper.getLong(activity, PreferenceKey.USER_ID, -1L);
        } else {
            userToken = PreferenceManagerHelper.getString(activity, PreferenceKey.VIA_USER_ID, "");
        }
        NetworkCommonParameter networkCommonParameter = new NetworkCommonParameter(userToken,
                UIUtilities.getDeviceId(activity),
                UIUtilities.getLoginEmail(activity),
                activity.getPackageName(),
                Util.isDebugable(), "Android",
                UIUtilities.getVersionCode(activity),
                PreferenceManagerHelper.getString(activity, PreferenceKey.VIA_USER_ID, ""),
                UIUtilities.getAppType(activity),
                CountryWiseFeatureController.getAccessToken(activity));
        Map<String, String> commonParamMap = networkCommonParameter.getCommonParamMap();
        Set<String> streamCommonParams = commonParamMap.keySet();
        for (String streamParam : streamCommonParams) {
            if (!params.containsKey(streamParam)) {
                params.put(streamParam, commonParamMap.get(streamParam));
            }
        }
    }

    public OkHttpClient getOkHttpClientFromApplication() {
        return ((B2CIndiaApp) activity.getApplicationContext()).getOkHttpClient();
    }

    /**
     * Headers sent on every call: device id, country name, mobile flag, forwarded protocol, access
     * token, MobileAppIdentifiers as JSON, and the user auth token passed through
     * StringUtil.checkNullEmpty. The underscore device_id header is added only in the India app
     * flow.
     */
    private Headers getHeaders(Context context){
        Headers.Builder headerBuilder = new Headers.Builder();
        MobileAppIdentifiers mobileAppIdentifiers = new MobileAppIdentifiers(UIUtilities.getDeviceId(context),"Android", UIUtilities.getVersionCode(context));
        headerBuilder.add("device-id", UIUtilities.getDeviceId(context));
        headerBuilder.add("country-name", CountryWiseFeatureController.getCountryName(context));
        headerBuilder.add("is_mobile_application", "true");
        headerBuilder.add("x-forwarded-proto", "https");
        headerBuilder.add("Via-Access-Token", CountryWiseFeatureController.getAccessToken(context));
        headerBuilder.add("Mobile-App-Identifiers", Util.getJSON(mobileAppIdentifiers));
        headerBuilder.add("Via-User-Token", StringUtil.checkNullEmpty(UIUtilities.getUserAuthToken(context)));
        if(CountryWiseFeatureController.isIndiaAppFlow(context)){
            headerBuilder.add("device_id", UIUtilities.getDeviceId(context));
        }
        return headerBuilder.build();
    }

    /**
     * Builds the shared client with at most 15 concurrent requests per host, redirects followed,
     * 50 s connect and write timeouts and a 100 s read timeout. It adds a 2 * 1024 * 1024 =
     * 2,097,152 byte response cache in the via folder under the cache dir. Debug builds also pass
     * the builder to ReleaseUtils.attach.
     */
    public static OkHttpClient setOkHttpClient(Context baseContext) {
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        OkHttpClient client = null;
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequestsPerHost(15);
        clientBuilder.followRedirects(true);
        clientBuilder.connectTimeout(50L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(100L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(50L, TimeUnit.SECONDS);
        clientBuilder.dispatcher(dispatcher);
        if (Util.isDebugable()) {
            ReleaseUtils.attach(clientBuilder);
        }
        clientBuilder.cache(new Cache(new File(baseContext.getCacheDir(), "via"), 2 * 1024 * 1024));

        // TLS uses a TLSv1.2 SSLContext over the platform's default X509 trust manager, with its
        // socket factory wrapped in ViaCustomSocketFactory. If any step throws, including the
        // check for exactly one X509TrustManager, the method returns null instead of a client.
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }

            final X509TrustManager tManager = (X509TrustManager) trustManagers[0];

            final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, new TrustManager[] { tManager }, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            clientBuilder.sslSocketFactory(new ViaCustomSocketFactory(sslSocketFactory), tManager);
            return clientBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return client;
    }

    /**
     * Downloads the link's GET URL and hands the response to ViaOkHttpFileCallBack with the target
     * path, cache type and extension. Unlike execute, the country check reads COUNTRY_CODE_BIT
     * from preferences (0 when unset), and the product host lookup is skipped, so geturl uses
     * whatever alternativeHost already holds.
     */
    public void executeFileDownload(FileResponseParserListener fileResponseParserListener, boolean hideProgressBar, String path, String cacheType, String extension) {
        Request.Builder builder = new Request.Builder().headers(getHeaders(activity));
        try {
            int countryCode = PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0);
            if (!CountryWiseFeatureController.isFeatureEnabled(link.countryWiseEnable, countryCode)) {
                return;
            }

            if (!link.startTask()) {
                return;
            }

            if (activity != null) {
                builder.tag(activity.getLocalClassName());
            }
            addCommonParams();
            if (!hideProgressBar && activity != null) {
                activity.startProgressDialog(link.progressBarCancelable.value);
            }
            if (Util.isDebugable() || "debug@app.example".equalsIgnoreCase(UIUtilities.getLoginEmail(activity))) {
                UIUtilities.showToast(activity, link.getLink());
            }
            builder.url(geturl());
            Request request = builder.build();
            getOkHttpClientFromApplication().newCall(request).enqueue(new ViaOkHttpFileCallBack(activity, link, fileResponseParserListener, false, System.currentTimeMillis(), trackData, responseFailedListener, path, cacheType, extension));
        }catch (Exception e){
            TrackOkHttpClientException event = new TrackOkHttpClientException(link.name());
            TrackingEventHandler.trackEvent(activity, event.getEvent_primary_tracker(), event.getEventMap());
        }
    }
}
