package app.retrofit;

/**
 * Retrofit client of the agent registration API as the KYC form names it: the same client as
 * RetrofitAPIClient (the UAE form's), requests going to HttpLinks.SERVER_IP.
 */
public class RetrofitUpiClient {

    private RetrofitUpiClient() {
    }

    public static RetrofitAPIClient getInstance() {
        return RetrofitAPIClient.getInstance();
    }
}
