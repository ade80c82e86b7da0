/*
 * Sends a bank URL and an ID to the store-bank-URL endpoint and logs the outcome.
 * executeStoreBankURLRequest builds the request from the constructor's values and registers this
 * object as the task's listener. The server's reply then comes back through onEndParsingResponse.
 */
package app.zenvivel.activity.paymentoption;

import app.common.HttpLinks;
import app.common.payment.request.StoreBankURLNetworkRequestObject;
import app.common.response.GenericResponseObject;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;

import com.google.gson.Gson;

public class StoreBankURLResponseListner implements ResponseParserListener<GenericResponseObject> {

    private BaseDefaultActivity activity;
    private String url, fmnId;

    public StoreBankURLResponseListner(BaseDefaultActivity activity, String url, String fmnId) {
        this.activity = activity;
        this.url = url;
        this.fmnId = fmnId;
    }

    /**
     * Called with the parsed reply; it only prints the reply as JSON to standard output and
     * changes no state.
     */
    @Override
    public void onEndParsingResponse(GenericResponseObject response) {
        System.out.println("STORE RESPONSEEE: " + (new Gson().toJson(response)));
    }

    public void executeStoreBankURLRequest() {
        HttpRequestTask<GenericResponseObject> task = new HttpRequestTask<GenericResponseObject>(HttpLinks.LINK.STORE_BANK_URL,
                activity, this, "");

        // Each request carries the current time in milliseconds next to the stored URL and ID, and
        // is flattened into the task's name-value pairs before the task starts.
        StoreBankURLNetworkRequestObject request = new StoreBankURLNetworkRequestObject(url, fmnId,
                System.currentTimeMillis());
        task.setNameValuePairListFromNetworkRequestObject(request);
        task.startMyTask();
        System.out.println("STORE RESPONSEEE: " + (new Gson().toJson(request)));
    }
}
