/*
 * Logs the user out by blanking the stored user id and auth token, removing the saved user
 * information object, and then calling PreferenceManagerHelper.logout. The id and token are
 * overwritten with empty strings, not removed.
 */
package app.zenvivel.categories;

import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.user.additional.UserInformation;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.PreferenceManagerHelper;

public class UserInformationHandler {

    private BaseDefaultActivity activity;

    public UserInformationHandler(BaseDefaultActivity base) {
        activity = base;
    }

    public void logoutUser() {
        PreferenceManagerHelper.putString(activity, PreferenceKey.VIA_USER_ID, "");
        PreferenceManagerHelper.removeValue(activity, PreferenceKey.USER_INFO_OBJECT, UserInformation.class);
        KeyValueDatabase.saveValueFor(activity, GKeyValueDatabase.KEY.USER_AUTH_TOKEN.name(), "");
        PreferenceManagerHelper.logout();
    }
}
