/*
 * Sends every passenger held in the local passenger database to the save-passenger endpoint on
 * behalf of the signed-in user. executeSavePassengerRequest reads the user object from
 * preferences, where it is stored under the key name plus the class name, and builds the request
 * body. It then starts an HttpRequestTask with this object as the response listener, and
 * onEndParsingResponse ignores the parsed result.
 */
package app.zenvivel.util;

import app.common.HttpLinks;
import app.common.PassengerDetail;
import app.common.PreferenceKey;
import app.common.passenger.PassengerDetailList;
import app.common.passenger.SavePassengerDetailRequest;
import app.common.passenger.SavePassengerDetailResponseObject;
import app.common.passenger.request.GetPassengerNetworkRequestObject;
import app.db.PassengerDetailDB;
import app.user.additional.UserInformation;
import app.util.StringUtil;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;

import com.google.gson.Gson;

import java.util.List;

public class SavePassengerDetail implements ResponseParserListener<SavePassengerDetailResponseObject> {
    private BaseDefaultActivity activity;

    public SavePassengerDetail(BaseDefaultActivity base) {
        activity = base;
    }

    public void executeSavePassengerRequest() {
        UserInformation userInformation = PreferenceManagerHelper.getObject(activity,PreferenceKey.USER_INFO_OBJECT, UserInformation.class);
        List<PassengerDetail> dbPersistedPassengerList = PassengerDetailDB.all(activity);
        // The request is sent only when a stored user exists and has a non-empty email; otherwise
        // the method returns without doing anything.
        if (!(userInformation == null) && !StringUtil.isNullOrEmpty(userInformation.getEmailId())) {
            HttpRequestTask task = new HttpRequestTask<>(HttpLinks.LINK.SAVE_PASSENGER, activity, this, "");
            // The passenger list is serialized to JSON first and then embedded as a string field
            // in the outer request JSON, so the payload carries JSON inside JSON.
            task.setNameValuePairListFromNetworkRequestObject(
                    new GetPassengerNetworkRequestObject(PassengerDetail.REQUEST_INFO_TYPE.SAVE_INFO.toString(),
                            new Gson().toJson(
                                    new SavePassengerDetailRequest(
                                            userInformation.getEmailId(),
                                            userInformation.getAccountId(),
                                            new Gson().toJson(new PassengerDetailList(dbPersistedPassengerList))))));
            task.startMyTask();
        }
    }

    @Override
    public void onEndParsingResponse(SavePassengerDetailResponseObject result) {

    }
}
