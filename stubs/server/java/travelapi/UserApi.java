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

    /** Points a claimed referral earns the friend who referred and the new user. */
    static final double REFERRER_POINTS = 100;
    static final double INVITEE_POINTS = 50;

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
        api.serve(HttpLinks.LINK.SAVE_PASSENGER, this::saveTravellers);
        api.serve(HttpLinks.LINK.USER_EARNING_DETAILS, this::earnings);
        api.serve(HttpLinks.LINK.GENERATE_LOGIN_OTP, request -> sendOtp("LOGIN", request));
        api.serve(HttpLinks.LINK.FORGOT_PASSWORD, request -> sendOtp("PASSWORD", request));
        api.serve(HttpLinks.LINK.RESET_PASSWORD, this::resetPassword);
        api.serve(HttpLinks.LINK.USER_REGISTER, this::register);
        api.serve(HttpLinks.LINK.SEND_OTP, request -> {
            issueOtp("DEVICE:" + request.header("device-id"));
            return message("An OTP is sent to your registered mobile number");
        });
        api.serve(HttpLinks.LINK.VERIFY_OTP, this::verifyDevice);
        api.serve(HttpLinks.LINK.GENERATE_OTP_GSON, request -> {
            String mobile = text(JsonParser.parseString(request.param("data")).getAsJsonObject(), "mobile");
            issueOtp("REFER:" + mobile);
            return message("An OTP is sent to " + mobile);
        });
        api.serve(HttpLinks.LINK.REFER_AND_EARN_CLAIM, this::claimReferral);
        api.serve(HttpLinks.LINK.EDIT_PROFILE, this::editName);
        api.serve(HttpLinks.LINK.USER_LOGOUT, request -> {
            api.data.sessions.remove(request.header("Via-User-Token"));
            return ok();
        });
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
            passed = otp.equals(api.data.otps.get("LOGIN:" + user.id)) && api.data.otps.remove("LOGIN:" + user.id) != null;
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

    /** The signed-in user's profile, points and codes, and (agents) deposit, cash limit and distributor credit. */
    private Object account(TravelApiServer.Request request) {
        DataSet.User user = api.data.signedIn(request);
        if (user == null) {
            return error(401, "Your session has ended, please sign in again");
        }
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("userId", user.id);
        details.put("name", user.name);
        details.put("pointsAvailable", user.points);
        List<Map<String, Object>> otherDetails = new ArrayList<>(List.of(pair("USER_CODE", user.id), pair("EMAIL", user.email)));
        details.put("otherDetails", otherDetails);
        if ("B2B".equals(user.role)) {
            details.put("depositBalance", user.depositBalance);
            details.put("cashLimit", user.cashLimit);
            otherDetails.add(pair("DISTRIBUTOR_CREDIT", String.valueOf(user.distributorCredit)));
        }
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("name", user.name);
        profile.put("emailId", user.email);
        profile.put("contactNumber", user.mobile);
        profile.put("referralCode", user.referralCode);
        profile.put("userDetails", details);
        Map<String, Object> answer = ok();
        answer.put("profile", profile);
        // the user's saved cards (saved_cards.json, see PaymentApi)
        answer.put("expressCheckoutCardDetails", api.data.file("saved_cards").getAsJsonObject().get(user.id));
        return answer;
    }

    /** An OTP for purpose to the account a LoginRequest names (its email or mobile). */
    private Object sendOtp(String purpose, TravelApiServer.Request request) {
        DataSet.User user = api.data.user(text(JsonParser.parseString(request.body).getAsJsonObject(), "emailOrMobile"));
        if (user == null) {
            return error(404, "No account has this email or mobile number");
        }
        issueOtp(purpose + ":" + user.id);
        return message("An OTP is sent to " + user.mobile);
    }

    /** A new password (of 8 characters or more) with the OTP of the forgot-password flow. */
    private Object resetPassword(TravelApiServer.Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        DataSet.User user = api.data.user(text(body, "emailOrMobile"));
        if (user == null || !text(body, "otp").equals(api.data.otps.get("PASSWORD:" + user.id))) {
            return error(400, "The OTP is not right");
        }
        if (text(body, "password").length() < 8) {
            return error(400, "A password has 8 characters or more");
        }
        api.data.otps.remove("PASSWORD:" + user.id);
        user.password = text(body, "password");
        return message("Your password is changed, please sign in");
    }

    /**
     * A new person's account (SignUpRequest). An Indian mobile number (ISD 91) is checked first: the
     * first request sends it an OTP, the account is made when the request brings that OTP back.
     */
    private Object register(TravelApiServer.Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        String email = text(body, "email").trim().toLowerCase(java.util.Locale.ROOT);
        String mobile = text(body, "mobile").trim();
        if (api.data.user(email) != null || api.data.user(mobile) != null) {
            return error(409, "An account with this email or mobile number exists, please sign in");
        }
        if ("91".equals(text(body, "isdCode"))) {
            String otp = text(body, "oneTimePassword");
            if (otp.isEmpty()) {
                issueOtp("REGISTER:" + mobile);
                return message("An OTP is sent to " + mobile);
            }
            if (!otp.equals(api.data.otps.get("REGISTER:" + mobile))) {
                return failed("The OTP is not right");
            }
            api.data.otps.remove("REGISTER:" + mobile);
        }
        DataSet.User user = new DataSet.User();
        user.id = "U" + (3001 + api.data.users.size());
        user.role = "B2C";
        user.title = text(body, "title");
        user.name = text(body, "name").trim();
        user.email = email;
        user.mobile = mobile;
        user.password = text(body, "password");
        user.referralCode = (user.name.replaceAll("[^A-Za-z]", "") + "XXXX").substring(0, 4).toUpperCase(java.util.Locale.ROOT)
                + user.id.substring(1);
        api.data.users.put(user.id, user);
        return message("Welcome " + user.name + ", your account is made");
    }

    /** The OTP sent to a device the fraud check holds back (StringRequest requestData); once right, the device is let through. */
    private Object verifyDevice(TravelApiServer.Request request) {
        String device = request.header("device-id");
        String otp = text(JsonParser.parseString(request.body).getAsJsonObject(), "requestData").trim();
        if (!otp.equals(api.data.otps.get("DEVICE:" + device))) {
            return error(400, "The OTP is not right");
        }
        api.data.otps.remove("DEVICE:" + device);
        api.data.flaggedDevices.remove(device);
        return message("Thank you, this device is verified: please try again");
    }

    /**
     * The signed-in user claims the invite code of the friend who referred them, with the OTP sent
     * to their mobile: the friend earns REFERRER_POINTS, the user INVITEE_POINTS; a user claims once.
     */
    private Object claimReferral(TravelApiServer.Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        DataSet.User user = api.data.signedIn(request);
        if (user == null) {
            return error(401, "Please sign in to claim your invite code");
        }
        String mobile = text(body, "mobile");
        if (!text(body, "otp").equals(api.data.otps.get("REFER:" + mobile))) {
            return error(400, "The OTP is not right");
        }
        DataSet.User referrer = null;
        for (DataSet.User other : api.data.users.values()) {
            if (other.referralCode != null && other.referralCode.equalsIgnoreCase(text(body, "referrerCode").trim())) {
                referrer = other;
            }
        }
        if (referrer == null || referrer == user) {
            return error(404, "This invite code is not known");
        }
        if (user.referredBy != null) {
            return error(409, "You have already claimed an invite code");
        }
        api.data.otps.remove("REFER:" + mobile);
        user.referredBy = referrer.referralCode;
        user.points += INVITEE_POINTS;
        referrer.points += REFERRER_POINTS;
        referrer.referralEarnings += REFERRER_POINTS;
        return message("You have earned " + (int) INVITEE_POINTS + " points, and " + referrer.name + " " + (int) REFERRER_POINTS);
    }

    /** What the signed-in user's referrals have earned (totalAmount). */
    private Object earnings(TravelApiServer.Request request) {
        DataSet.User user = api.data.signedIn(request);
        Map<String, Object> answer = ok();
        answer.put("totalAmount", user == null ? 0.0 : user.referralEarnings);
        return answer;
    }

    /** A new name (a Profile with its name) for the signed-in user. */
    private Object editName(TravelApiServer.Request request) {
        DataSet.User user = api.data.signedIn(request);
        if (user == null) {
            return error(401, "Your session has ended, please sign in again");
        }
        String name = text(JsonParser.parseString(request.body).getAsJsonObject(), "name").trim().replaceAll("\\s+", " ");
        if (!name.matches("[\\p{L} .']{2,60}")) {
            return error(400, "A name holds letters and spaces only");
        }
        user.name = name;
        Map<String, Object> answer = ok();
        answer.put("V", "Your name is saved");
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
        answer.put("user_data", user == null || user.travellers == null ? "{\"passengerDetails\":[]}" : user.travellers.toString());
        return answer;
    }

    /** Keeps the travellers the app saved for the user the request names (data: email_id, user_data). */
    private Object saveTravellers(TravelApiServer.Request request) {
        JsonObject data = JsonParser.parseString(request.param("data")).getAsJsonObject();
        DataSet.User user = api.data.user(text(data, "email_id"));
        if (user == null) {
            return error(404, "No account has this email");
        }
        user.travellers = JsonParser.parseString(text(data, "user_data"));
        return ok();
    }

    /** The users who registered with this user's referral code. */
    List<DataSet.User> referrals(DataSet.User user) {
        List<DataSet.User> made = new ArrayList<>();
        for (DataSet.User other : api.data.users.values()) {
            if (user.referralCode != null && user.referralCode.equals(other.referredBy)) {
                made.add(other);
            }
        }
        made.sort((one, two) -> one.id.compareTo(two.id));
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

    /** {"U":true,"V":message}: done, with the message the app shows. */
    static Map<String, Object> message(String message) {
        Map<String, Object> answer = ok();
        answer.put("V", message);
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
