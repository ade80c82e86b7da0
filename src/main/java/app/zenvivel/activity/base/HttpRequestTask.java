package app.zenvivel.activity.base;

import app.common.HttpLinks;
import app.zenvivel.ViaOkHttpClient;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvevan.uapi.base.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The older request API: the parameters come from a ...NetworkRequestObject, and the request is
 * sent through ViaOkHttpClient (the app's OkHttp client, its headers, common parameters and host
 * rules) to the link's host. The parsed answer goes to the listener; when the listener is also a
 * ResponseFailedListener it is told of failures too.
 */
public class HttpRequestTask<T extends BaseResponse> {

    private final HttpLinks.LINK link;
    private final BaseDefaultActivity activity;
    private final ResponseParserListener<T> listener;
    private final boolean hideProgress;
    private final String trackData;
    private final Map<String, Object> nameValuePairs = new HashMap<>();
    private String rawJson = "{}";

    /**
     * The progress dialog is shown or not as the link says.
     */
    public HttpRequestTask(HttpLinks.LINK link, BaseDefaultActivity activity, ResponseParserListener<T> listener, String trackData) {
        this(link, activity, listener, link.hideProgress.value, trackData);
    }

    public HttpRequestTask(HttpLinks.LINK link, BaseDefaultActivity activity, ResponseParserListener<T> listener,
                           boolean hideProgress, String trackData) {
        this.link = link;
        this.activity = activity;
        this.listener = listener;
        this.hideProgress = hideProgress;
        this.trackData = trackData;
    }

    /**
     * Each field of the request object (by its JSON name) becomes one parameter: text, numbers
     * and booleans as their text, objects and lists as their JSON. Fields that are null are left
     * out. The whole object's JSON is also kept as the body of links that send a JSON body.
     */
    public void setNameValuePairListFromNetworkRequestObject(Object networkRequestObject) {
        Gson gson = new Gson();
        JsonElement tree = gson.toJsonTree(networkRequestObject);
        rawJson = tree.toString();
        if (!tree.isJsonObject()) {
            return;
        }
        JsonObject object = tree.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            nameValuePairs.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }

    /**
     * Sends the request; common parameters the caller did not set are added.
     */
    public void startMyTask() {
        ResponseFailedListener failedListener = listener instanceof ResponseFailedListener
                ? (ResponseFailedListener) listener : null;
        new ViaOkHttpClient<T>(activity, link, nameValuePairs, listener, trackData, rawJson, "", failedListener)
                .execute(hideProgress);
    }
}
