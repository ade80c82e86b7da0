/*
 * Part of the travel API stand-in (see TravelApiServer): the user service. Accounts (people with
 * referral points, agents with a deposit balance) from users.json and those who register, sign-in
 * by password or OTP and the sessions it gives, the account and profile, OTPs (the one issued is
 * the one accepted), saved travellers and the device check that asks a flagged device for an OTP
 * (error 1030). Everything lives in DataSet: users, sessions, otps, flaggedDevices.
 */
package travelapi;

import app.common.HttpLinks;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class UserApi {

    /** The key and IV the app's LoginHandler.encrypt uses for the India sign-in (version v2). */
    private static final byte[] LOGIN_KEY = Arrays.copyOf("ENCRYPTION_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8), 16);
    private static final byte[] LOGIN_IV = "!SBM4XTY#FED5SGW".getBytes(StandardCharsets.UTF_8);

    private final TravelApiServer api;
    private final Random random = new Random();

    UserApi(TravelApiServer api) {
        this.api = api;
    }

    void register() {
        for (JsonElement user : api.data.file("users").getAsJsonArray()) {
            DataSet.User account = new Gson().fromJson(user, DataSet.User.class);
            api.data.users.put(account.id, account);
        }
        api.serve(HttpLinks.LINK.SIGN_IN, this::signIn);
        api.serve(HttpLinks.LINK.ACCOUNT_DETAILS, this::account);
        api.serve(HttpLinks.LINK.SAVE_USER_INFO, request -> ok());
        api.serve(HttpLinks.LINK.REFER_RANK, this::referRank);
        api.serve(HttpLinks.LINK.REMAINING_REFERRALS_FOR_RECHARGE, request -> String.valueOf(freeReferrals(api.data.signedIn(request))));
        api.serve(HttpLinks.LINK.GET_PASSENGER, this::travellers);
    }

    /** Password or OTP sign-in; a new session's token is the answer's data (X). */
    private Object signIn(TravelApiServer.Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        if (api.data.flaggedDevices.contains(request.header("device-id"))) {
            return error(1030, "Please verify this device with the OTP sent to you");
        }
        boolean encrypted = "v2".equals(text(body, "version"));
        String loginId = encrypted ? decrypt(text(body, "loginId")) : text(body, "loginId");
        DataSet.User user = api.data.user(loginId.isEmpty() ? text(body, "emailOrMobile") : loginId);
        String otp = text(body, "otp");
        boolean passed;
        if (user == null || !"VIA".equals(text(body, "loginType"))) {
            passed = false;
        } else if (!otp.isEmpty()) {
            passed = otp.equals(api.data.otps.remove("LOGIN:" + user.id));
        } else {
            passed = user.password.equals(encrypted ? decrypt(text(body, "password")) : text(body, "password"));
        }
        if (!passed) {
            return failed("The login details are not right");
        }
        String token = UUID.randomUUID().toString();
        api.data.sessions.put(token, user.id);
        Map<String, Object> answer = ok();
        answer.put("X", token);
        answer.put("via_user_id", user.id);
        return answer;
    }

    /** The signed-in user's profile, points and (agents) deposit, cash limit and codes. */
    private Object account(TravelApiServer.Request request) {
        DataSet.User user = api.data.signedIn(request);
        if (user == null) {
            return error(401, "Your session has ended, please sign in again");
        }
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("userId", user.id);
        details.put("name", user.name);
        details.put("pointsAvailable", user.points);
        if ("B2B".equals(user.role)) {
            details.put("depositBalance", user.depositBalance);
            details.put("cashLimit", user.cashLimit);
            details.put("otherDetails", List.of(pair("USER_CODE", user.id), pair("EMAIL", user.email)));
        }
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("name", user.name);
        profile.put("emailId", user.email);
        profile.put("contactNumber", user.mobile);
        profile.put("referralCode", user.referralCode);
        profile.put("userDetails", details);
        Map<String, Object> answer = ok();
        answer.put("profile", profile);
        return answer;
    }

    /** The user's place among referrers by referrals made, and how many they made. */
    private Object referRank(TravelApiServer.Request request) {
        DataSet.User user = api.data.user(request.param("emailId"));
        Map<String, Object> answer = ok();
        if (user != null) {
            int made = referrals(user).size();
            int rank = 1;
            for (DataSet.User other : api.data.users.values()) {
                if (referrals(other).size() > made) {
                    rank++;
                }
            }
            answer.put("referRank", rank);
            answer.put("numberOfInstalls", made);
        }
        return answer;
    }

    /** The saved travellers of the user the request names (data: email_id). */
    private Object travellers(TravelApiServer.Request request) {
        JsonObject data = JsonParser.parseString(request.param("data")).getAsJsonObject();
        DataSet.User user = api.data.user(text(data, "email_id"));
        Map<String, Object> answer = ok();
        answer.put("user_data", user == null || user.travellers == null ? "{\"passengerDetails\":[]}" : user.travellers);
        return answer;
    }

    /** The users who registered with this user's referral code. */
    List<DataSet.User> referrals(DataSet.User user) {
        List<DataSet.User> made = new ArrayList<>();
        for (DataSet.User other : api.data.users.values()) {
            if (user.referralCode != null && user.referralCode.equals(other.referredBy)) {
                made.add(other);
            }
        }
        return made;
    }

    /** Referrals not yet spent on a free recharge (0 when nobody is signed in). */
    private int freeReferrals(DataSet.User user) {
        return user == null ? 0 : Math.max(0, referrals(user).size() - user.referralsUsed);
    }

    private static String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(LOGIN_KEY, "AES"), new IvParameterSpec(LOGIN_IV));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, Object> pair(String key, String value) {
        Map<String, Object> pair = new LinkedHashMap<>();
        pair.put("key", key);
        pair.put("value", value);
        return pair;
    }

    /** {"U":true}: the BaseResponse success flag. */
    static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("U", true);
        return answer;
    }

    /** {"U":false,"V":message}: refused, with no error detail (the app shows its own message). */
    static Map<String, Object> failed(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("U", false);
        answer.put("V", message);
        return answer;
    }

    /** {"U":false,"W":{"errorCode":code,"detail":detail}}: an error the app shows or acts on. */
    static Map<String, Object> error(int code, String detail) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("errorCode", code);
        error.put("detail", detail);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("U", false);
        answer.put("W", error);
        return answer;
    }

    /** A new six-digit OTP for purpose:who, kept until it is used. */
    String issueOtp(String purposeAndWho) {
        String otp = String.valueOf(100000 + random.nextInt(900000));
        api.data.otps.put(purposeAndWho, otp);
        return otp;
    }
}
