/*
 * Sends the user's email, pass code and account id, plus a name and mobile number when given, to
 * the save-user-info endpoint. execute sends nothing unless the email is valid and the EMAIL_IN_CT
 * key parses as true; true is passed as the fallback when the key can't be parsed. A non-empty
 * name selects the full request shape. The request runs through HttpRequestTask with this class as
 * the listener, and the response callback does nothing.
 */
package app.zenvivel.login.saveuserinfo;

import app.common.HttpLinks;
import app.common.response.BaseResponseObject;
import app.common.response.GKeyValueDatabase;
import app.user.login.request.OtpGenerateNetworkRequestObject;
import app.util.StringUtil;
import app.util.Util;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

public class SaveUserInfoCleverTapHandler implements ResponseParserListener<BaseResponseObject> {

    private BaseDefaultActivity activity;
    /**
     * Only the six-argument constructor sets name and mobileNumber.
     */
    private String email, passCode, accountId, name, mobileNumber, gender;

    public SaveUserInfoCleverTapHandler(BaseDefaultActivity activity, String email, String passCode, String accountId) {
        super();
        this.activity = activity;
        this.email = email;
        this.passCode = passCode;
        this.accountId = accountId;
    }

    public SaveUserInfoCleverTapHandler(BaseDefaultActivity activity, String name, String email, String mobileNumber, String passCode, String accountId) {
        super();
        this.activity = activity;
        this.email = email;
        this.passCode = passCode;
        this.accountId = accountId;
        this.name = name;
        this.mobileNumber = mobileNumber;
    }

    public void execute() {
        //-- Clever tap save login information
        if (Util.isEmailValid(email) && StringUtil.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.EMAIL_IN_CT), true)) {
            SaveUserInfoRequest saveUserInfoRequest = null;
            // Without a name, the four-argument request is built and leaves name, mobile and
            // gender null.
            if (!StringUtil.isNullOrEmpty(name))
                saveUserInfoRequest = new SaveUserInfoRequest(UIUtilities.getDeviceId(activity), name, mobileNumber, gender, email, passCode, accountId);
            else
                saveUserInfoRequest = new SaveUserInfoRequest(UIUtilities.getDeviceId(activity), email, passCode, accountId);

            // The request object is serialized to JSON, wrapped in a network request object and
            // attached as the task's name-value pairs; startMyTask then sends it.
            HttpRequestTask<BaseResponseObject> requestTask = new HttpRequestTask<>(HttpLinks.LINK.SAVE_USER_INFO, activity, this, "");
            OtpGenerateNetworkRequestObject networkRequestObject = new OtpGenerateNetworkRequestObject(Util.getJSON(saveUserInfoRequest));
            requestTask.setNameValuePairListFromNetworkRequestObject(networkRequestObject);
            requestTask.startMyTask();
        }
    }

    @Override
    public void onEndParsingResponse(BaseResponseObject item) {

    }
}
