/*
 * Fetches co-traveller name suggestions for a NameEditTextAutoComplete as the user types and loads
 * them into that field's adapter. onTextChanged starts a new SearchResultTask for each change once
 * the text has at least three characters. The task runs autocomplete in the background. Back on
 * the main thread, it replaces the adapter's contents with the result.
 */
package app.zenvivel.common.edittext.autocompletename;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;

import app.common.HttpLinks;
import app.common.passenger.CoTravellers;
import app.common.passenger.request.NameAutoCompleteList;
import app.util.CommonUtil;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.zenvivel.ViaOkHttpClient;

import java.util.ArrayList;
import java.util.List;

public class NameAutoCompleteTextWatcher implements TextWatcher {

    private Context context;
    private NameEditTextAutoComplete nameEditTextAutoComplete;
    private int nameType;

    public NameAutoCompleteTextWatcher(NameEditTextAutoComplete nameEditTextAutoComplete, int nameType) {
        this.nameEditTextAutoComplete = nameEditTextAutoComplete;
        this.context = this.nameEditTextAutoComplete.getContext();
        this.nameType = nameType;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The length check uses the untrimmed text but the trimmed text is searched. For example,
        // "ab " passes with length 3 and sends "ab".
        if (!StringUtil.isNullOrEmpty(charSequence.toString()) && charSequence.length() >= 3) {
            new SearchResultTask().execute(charSequence.toString().trim());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    class SearchResultTask extends AsyncTask<String, Object, List<CoTravellers>> {

        @Override
        protected List<CoTravellers> doInBackground(String... params) {
            // Stays null if autocomplete throws, which onPostExecute handles the same way as an
            // empty list.
            List<CoTravellers> coTravellerses = null;
            try {

                coTravellerses = autocomplete(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return coTravellerses;
        }


        @Override
        protected void onPostExecute(List<CoTravellers> coTravellerses) {
            super.onPostExecute(coTravellerses);

            // A null or empty result leaves the current suggestions in place rather than clearing
            // them.
            if (ListUtil.isEmpty(coTravellerses)) {
                return;
            }
            // Clearing first means the adapter holds only the names from the latest non-empty
            // search.
            nameEditTextAutoComplete.adapter.clear();
            nameEditTextAutoComplete.adapter.addAll(coTravellerses);

        }

    }

    /**
     * Same fetch and parse as in the adapter: any failure is logged and leaves the empty list as
     * the result.
     */
    private List<CoTravellers> autocomplete(String text) {
        List<CoTravellers> counterPojoList = new ArrayList<CoTravellers>();
        try {
            ViaOkHttpClient client = new ViaOkHttpClient();
            String url = HttpLinks.getNameAutoCompleteApiUrl(text, nameType);
            String result;
            result = client.executeDirectly(nameEditTextAutoComplete.getContext(), url);
            NameAutoCompleteList nameAutoCompleteList = Util.parseGson(NameAutoCompleteList.class, result);
            counterPojoList = nameAutoCompleteList.getCoTravellerses();
        } catch (Exception e) {
            CommonUtil.logExceptionInGA(e);
        }
        return counterPojoList;
    }
}
