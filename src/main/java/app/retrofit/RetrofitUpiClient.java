package app.retrofit;

import app.common.HttpLinks;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the agent registration API (KYC form). Requests go to
 * HttpLinks.SERVER_IP; a new client is built when that address has changed since the last one.
 */
public class RetrofitUpiClient {

    private static RetrofitUpiClient instance;

    private final String baseUrl;
    private final Api myApi;

    private RetrofitUpiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        myApi = retrofit.create(Api.class);
    }

    public static synchronized RetrofitUpiClient getInstance() {
        String baseUrl = HttpLinks.SERVER_IP + "/";
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RetrofitUpiClient(baseUrl);
        }
        return instance;
    }

    public Api getMyApi() {
        return myApi;
    }
}
