/*
 * Fetches a user's saved passengers from the server and stores them in the local passenger
 * database. executeGetPassengerRequest builds the request and starts an HttpRequestTask with this
 * object as its listener. When that task has parsed the reply, it calls onEndParsingResponse,
 * which decodes the passenger list and hands its entries to PassengerDetailDB.addAll.
 */
package app.zenvivel.util;

import app.common.HttpLinks;
import app.common.PassengerDetail;
import app.common.passenger.GetPassegerDetailResponseObject;
import app.common.passenger.GetSavedPassengerDetailRequest;
import app.common.passenger.PassengerDetailList;
import app.common.passenger.request.GetPassengerNetworkRequestObject;
import app.db.PassengerDetailDB;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;

import com.google.gson.Gson;

public class GetSavedPassengerDetail implements ResponseParserListener<GetPassegerDetailResponseObject> {

    private BaseDefaultActivity activity=null;
    public  GetSavedPassengerDetail(BaseDefaultActivity act)
    {
        activity=act;
    }

    public void executeGetPassengerRequest(String gUserId)
    {
        String gToken="";
        HttpRequestTask task = new HttpRequestTask<>(HttpLinks.LINK.GET_PASSENGER,
                activity, this, gToken);
        // The same user id fills both constructor arguments of the request.
        GetSavedPassengerDetailRequest request = new GetSavedPassengerDetailRequest(gUserId,gUserId);
        String infoType = PassengerDetail.REQUEST_INFO_TYPE.FETCH_INFO.toString();
        // The request is serialized to a JSON string and nested inside an outer object tagged with
        // the fetch-info type.
        GetPassengerNetworkRequestObject getPassengerNetworkRequestObj =
                new GetPassengerNetworkRequestObject(infoType,new Gson().toJson(request));
        task.setNameValuePairListFromNetworkRequestObject(getPassengerNetworkRequestObj);
        task.startMyTask();
    }
    @Override
    public void onEndParsingResponse(GetPassegerDetailResponseObject response) {
        try
        {
            Gson gson=new Gson();
            // The response carries the list as a JSON string, so it needs a second Gson parse.
            PassengerDetailList details=gson.fromJson(response.getPassengerDetailList(),PassengerDetailList.class);
            PassengerDetailDB.addAll(activity,details.getPassengerDetails());
        }
        catch(Exception e)
        {

        }
    }
}
