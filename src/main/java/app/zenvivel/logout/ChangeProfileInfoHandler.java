package app.zenvivel.logout;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.common.HttpLinks;
import app.user.additional.UserInformation;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.profile.Profile;

/**
 * Saves the name edited on the profile page. Once the server has taken it, the stored user and
 * the name shown on the page (view is the page) are updated and the edit dialog closes; a refused
 * name shows the server's error and keeps the dialog open.
 */
public class ChangeProfileInfoHandler implements ResponseParserListener<BaseResponse> {

    private BaseDefaultActivity activity;
    private View view;
    private Profile profile;
    private AlertDialog dialog;

    public ChangeProfileInfoHandler(BaseDefaultActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void executeEditNameRequest(BaseDefaultActivity activity, Profile profile, AlertDialog dialog) {
        this.activity = activity;
        this.profile = profile;
        this.dialog = dialog;
        ViaOkHttpClient<BaseResponse> okHttpClient = new ViaOkHttpClient<>(activity, HttpLinks.LINK.EDIT_PROFILE, null,
                this, "", Util.getJSON(profile), "");
        okHttpClient.execute();
    }

    @Override
    public void onEndParsingResponse(BaseResponse response) {
        if (!response.getSuccessNewApi()) {
            UIUtilities.showSnackBar(activity, response.getErrorDetail());
            return;
        }
        UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(activity);
        if (userInformation != null) {
            // The whole name is kept as the first name, as at login.
            userInformation.setFirstName(profile.getName());
            UIUtilities.setUserInfoObject(activity, userInformation);
        }
        if (view != null) {
            ((TextView) view.findViewById(R.id.tvUserName)).setText(profile.getName());
        }
        dialog.dismiss();
        UIUtilities.showSnackBar(activity, response.getMessageNewApi());
    }
}
