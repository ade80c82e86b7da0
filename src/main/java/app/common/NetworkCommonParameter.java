package app.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters every request carries (added to the query or form by the HTTP clients unless the
 * caller already set the same key): who is calling (user token, via user id, login email), from
 * which device and app (device id, package, debug flag, platform, version code, app type) and the
 * access token.
 */
public class NetworkCommonParameter {

	private String userToken;
	private String deviceId;
	private String loginEmail;
	private String packageName;
	private boolean debug;
	private String platform;
	private int versionCode;
	private String viaUserId;
	private String appType;
	private String accessToken;

	public NetworkCommonParameter(String userToken, String deviceId, String loginEmail, String packageName,
								  boolean debug, String platform, int versionCode, String viaUserId,
								  String appType, String accessToken) {
		this.userToken = userToken;
		this.deviceId = deviceId;
		this.loginEmail = loginEmail;
		this.packageName = packageName;
		this.debug = debug;
		this.platform = platform;
		this.versionCode = versionCode;
		this.viaUserId = viaUserId;
		this.appType = appType;
		this.accessToken = accessToken;
	}

	/**
	 * The parameters by name, in a fixed order. A null value stays null; the clients send it as an
	 * empty value.
	 */
	public Map<String, String> getCommonParamMap() {
		Map<String, String> map = new LinkedHashMap<>();
		map.put("user_token", userToken);
		map.put("device_id", deviceId);
		map.put("login_email", loginEmail);
		map.put("package_name", packageName);
		map.put("is_debug", String.valueOf(debug));
		map.put("platform", platform);
		map.put("version_code", String.valueOf(versionCode));
		map.put("via_user_id", viaUserId);
		map.put("app_type", appType);
		map.put("access_token", accessToken);
		return map;
	}
}
