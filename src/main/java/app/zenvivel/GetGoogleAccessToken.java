package app.zenvivel;

/**
 * Google sign-in token hand-over.
 */
public class GetGoogleAccessToken {

    /**
     * Implemented by the screen that receives the signed-in account's id token and email.
     */
    public interface AccessTokenFetched {
        void setToken(String idToken, String email);
    }
}
