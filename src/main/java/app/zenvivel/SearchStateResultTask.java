/*
 * Background task that downloads the list of top-up states from HttpLinks and turns the JSON reply
 * into TopUpStatesResponseObject items with Gson. The list is passed on the main thread to the
 * host activity, which must implement GetStateList. Any exception during download or parse leaves
 * the result null, and onPostExecute then shows a retry message instead of calling back.
 */
package app.zenvivel;

import android.os.AsyncTask;

import app.common.HttpLinks;
import app.renvirix.TopUpStatesResponseObject;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SearchStateResultTask extends AsyncTask<String, Object, List<TopUpStatesResponseObject>> {

    BaseDefaultActivity activity;
    GetStateList callback;


    public SearchStateResultTask(BaseDefaultActivity activity) {

        this.activity = activity;
        // The cast fails with ClassCastException unless the activity implements GetStateList.
        this.callback = (GetStateList) activity;

    }

    @Override
    protected List<TopUpStatesResponseObject> doInBackground(String... params) {

        // Left null if anything in the download or parse throws.
        List<TopUpStatesResponseObject> stateList = null;

        try {
            stateList = getStateList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stateList;
    }


    private List<TopUpStatesResponseObject> getStateList() {

        if (!Connectivity.isConnected(activity)) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.no_internet));
        }
        String operatorUrl = HttpLinks.getTopUpStateApiUrl();
        String stringResponse = getResponseString(operatorUrl);
        return getStatesResponseObjectList(stringResponse);


    }

    private String getResponseString(String stateUrls) {

        ViaOkHttpClient<com.pelvevan.uapi.base.BaseResponse> client = new ViaOkHttpClient<>(activity);

        // Returns the reply body as a string, and the call runs off the main thread inside
        // doInBackground.
        return client.executeDirectly(stateUrls);
    }


    private List<TopUpStatesResponseObject> getStatesResponseObjectList(String response) {


        Type collectionType = new TypeToken<List<TopUpStatesResponseObject>>() {
        }.getType();
        // Gson returns null for a null or empty reply, which leads to the retry message in
        // onPostExecute.
        return new Gson().fromJson(response, collectionType);

    }


    @Override
    protected void onPostExecute(List<TopUpStatesResponseObject> list) {
        super.onPostExecute(list);
        // When parsing fails or the response is empty, the person is told; the picker asks again
        // on its next tap.
        if (list != null)
            callback.onGetStateListCompleted(list);
        else
            UIUtilities.showSnackBar(activity, R.string.try_again);
    }


    /**
     * Implemented by the host activity, and only ever called with a non-null list.
     */
    public interface GetStateList {

        void onGetStateListCompleted(List<TopUpStatesResponseObject> operatorList);
    }


}
