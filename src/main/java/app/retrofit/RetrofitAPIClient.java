package app.retrofit;

import android.os.Handler;
import android.os.Looper;

import app.common.HttpLinks;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the agent registration API (UAE and KYC forms). Requests go to
 * HttpLinks.SERVER_IP; a new client is built when that address has changed since the last one.
 */
public class RetrofitAPIClient {

    private static RetrofitAPIClient instance;

    private final String baseUrl;
    private final Api myApi;

    private RetrofitAPIClient(String baseUrl) {
        this.baseUrl = baseUrl;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // answers come on the main thread, where the screens show them (as Retrofit does on a device)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
        myApi = retrofit.create(Api.class);
    }

    public static synchronized RetrofitAPIClient getInstance() {
        String baseUrl = HttpLinks.SERVER_IP + "/";
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RetrofitAPIClient(baseUrl);
        }
        return instance;
    }

    public Api getMyApi() {
        return myApi;
    }
}
