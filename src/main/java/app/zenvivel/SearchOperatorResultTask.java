/*
 * Background task that fetches the list of top-up operators from HttpLinks, parses the JSON reply
 * into TopUpOperatorResponseObject items with Gson, and hands the list back on the main thread.
 * The host activity must implement GetOperatorList, because the constructor casts it and
 * onPostExecute calls it. Fetching and parsing run in doInBackground, and any exception there
 * becomes a null result.
 */
package app.zenvivel;

import android.os.AsyncTask;

import app.common.HttpLinks;
import app.renvirix.TopUpOperatorResponseObject;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SearchOperatorResultTask extends AsyncTask<String, Object, List<TopUpOperatorResponseObject>> {

    BaseDefaultActivity activity;
    GetOperatorList callback;


    public SearchOperatorResultTask(BaseDefaultActivity activity) {

        this.activity = activity;
        // Throws ClassCastException when the activity does not implement GetOperatorList.
        this.callback = (GetOperatorList) activity;

    }

    @Override
    protected List<TopUpOperatorResponseObject> doInBackground(String... params) {

        // Stays null if the request or parse throws, which onPostExecute treats as a failure.
        List<TopUpOperatorResponseObject> operatorList = null;

        try {
            operatorList = getOperatorList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return operatorList;
    }

    @Override
    protected void onPostExecute(List<TopUpOperatorResponseObject> list) {
        super.onPostExecute(list);
        // A null result, from an exception or an empty response, is told to the person; the
        // picker asks again on its next tap.
        if (list != null)
            callback.onSearchOpratorTaskCompleted(list);
        else
            UIUtilities.showSnackBar(activity, R.string.try_again);
    }


    private List<TopUpOperatorResponseObject> getOperatorList() {

        if (!Connectivity.isConnected(activity)) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.no_internet));
        }
        String operatorUrl = HttpLinks.getTopUpOperatorApiUrl();
        String stringResponse = getResponseString(operatorUrl);
        return getOperatorResponseObjectList(stringResponse);


    }

    private List<TopUpOperatorResponseObject> getOperatorResponseObjectList(String stringResponse) {

        Type collectionType = new TypeToken<List<TopUpOperatorResponseObject>>() {
        }.getType();
        // A null or empty response string yields null here rather than an empty list.
        return new Gson().fromJson(stringResponse, collectionType);


    }

    private String getResponseString(String operatorUrls) {

        // A new client is made for each request, and the call returns the body as a string on the
        // background thread.
        ViaOkHttpClient<com.pelvevan.uapi.base.BaseResponse> client = new ViaOkHttpClient<>(activity);

        return client.executeDirectly(operatorUrls);
    }


    /**
     * Implemented by the host activity, and called only with a non-null list.
     */
    public interface GetOperatorList {

        void onSearchOpratorTaskCompleted(List<TopUpOperatorResponseObject> operatorList);
    }


}
