package app.retrofit;

import app.ApiResponse.AgentRegistrationResponse;
import app.ApiResponse.CountryListResponse;
import app.ApiResponse.EmailRegisterResponse;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The agent registration API, at the app's server (paths relative to SERVER_IP). Every call
 * carries the caller's headers (the access token).
 */
public interface Api {

    /**
     * The provinces (states) with their cities, and whether email registration needs an OTP.
     */
    @GET("api/v1/agents/countries")
    Call<CountryListResponse> countrylist(@HeaderMap Map<String, String> headers);

    /**
     * Registers the agent described by the body (account, contact, address and KYC fields).
     */
    @POST("api/v1/agents/register")
    Call<AgentRegistrationResponse> agentRegistration(@Body JsonObject body, @HeaderMap Map<String, String> headers);

    /**
     * Sends a registration OTP to the body's "email".
     */
    @POST("api/v1/agents/email-otp")
    Call<EmailRegisterResponse> sendRegistrartionOtp(@Body JsonObject body, @HeaderMap Map<String, String> headers);

    /**
     * Checks the body's "otp" against the one sent to its "email".
     */
    @POST("api/v1/agents/email-otp/verify")
    Call<EmailRegisterResponse> verifyRegistrartionOtp(@Body JsonObject body, @HeaderMap Map<String, String> headers);
}
