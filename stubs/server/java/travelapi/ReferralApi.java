/*
 * Part of the travel API stand-in (see TravelApiServer): refer and earn. The friends a user referred
 * (users who registered or claimed with the user's referral code, see UserApi) and which of them were
 * spent on free recharges; and a stand-in for the outside URL shortener that the app asks for a short
 * referral link (URLShort): it keeps each long link in DataSet.shortLinks under a code and answers the
 * short link /s?c=<code> with the long one.
 */
package travelapi;

import app.common.HttpLinks;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ReferralApi {

    /** The path URLShort posts to (the shortener service's own path). */
    static final String SHORTENER = "/urlshortener/v1/url";

    private final TravelApiServer api;
    private final UserApi users;

    ReferralApi(TravelApiServer api) {
        this.api = api;
        this.users = new UserApi(api);
    }

    void register() {
        api.serve(SHORTENER, this::shorten);
        api.serve("/s", request -> {
            String longUrl = api.data.shortLinks.get(request.param("c"));
            if (longUrl == null) {
                throw new TravelApiServer.ApiError(404, "no such short link");
            }
            return longUrl;
        });
        api.serve(HttpLinks.LINK.REFERRAL_ENTRIES_FOR_RECHARGE, this::referredFriends);
    }

    /** {"longUrl":...} -> {"id": short link, "longUrl":...}; the same long link keeps its code. */
    private Object shorten(TravelApiServer.Request request) {
        String longUrl = JsonParser.parseString(request.body).getAsJsonObject().get("longUrl").getAsString();
        String code = null;
        synchronized (api.data.shortLinks) {
            for (Map.Entry<String, String> link : api.data.shortLinks.entrySet()) {
                if (link.getValue().equals(longUrl)) {
                    code = link.getKey();
                }
            }
            if (code == null) {
                code = Integer.toString(1000 + api.data.shortLinks.size(), 36);
                api.data.shortLinks.put(code, longUrl);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("kind", "urlshortener#url");
        answer.put("id", api.address() + "/s?c=" + code);
        answer.put("longUrl", longUrl);
        return answer;
    }

    /** The signed-in user's referred friends (ReferralDetails), the first ones marked as spent on recharges. */
    private Object referredFriends(TravelApiServer.Request request) {
        DataSet.User user = api.data.signedIn(request);
        List<Map<String, Object>> friends = new ArrayList<>();
        if (user == null) {
            return friends;
        }
        for (DataSet.User friend : users.referrals(user)) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("referredEmail", friend.email);
            entry.put("isUsedForRecharge", friends.size() < user.referralsUsed);
            entry.put("points", (int) UserApi.REFERRER_POINTS);
            friends.add(entry);
        }
        return friends;
    }
}
