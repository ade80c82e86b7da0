/*
 * onCreate binds three views and sends a single ledger request; the reply comes back through
 * onEndParsingResponse, which shows an alert, shows a snackbar, or fills the total and the list.
 * Amounts in the activity and in the inner adapter are formatted with the application's
 * countryBit, and the home arrow closes the screen.
 */
package app.zenvivel.login.transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.common.HttpLinks;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.payment.PaymentInfo;
import com.pelvevan.uapi.payment.TransactionRetrieveRequest;
import com.pelvevan.uapi.payment.TransactionRetrieveResponse;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * The signed-in agent's account transactions (ledger) of the last days: the total, then each
 * payment record with its time, description, reference, amount and the balance after it.
 */
public class TransactionRetrieveActivity extends BaseDefaultActivity implements ResponseParserListener<TransactionRetrieveResponse> {

    /**
     * How far back the list goes, and how many records it asks for at most.
     */
    private static final int DAYS = 30;
    private static final int COUNT = 50;

    private TextView tvTotalAmount;
    private TextView tvNoTransactions;
    private ListView lvTransactions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_retrieve);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.transaction);
        tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
        tvNoTransactions = (TextView) findViewById(R.id.tvNoTransactions);
        lvTransactions = (ListView) findViewById(R.id.lvTransactions);
        // Nothing is restored from savedInstanceState, so each new instance of the activity, such
        // as one recreated after rotation, sends the request again.
        executeTransactionRequest();
    }

    private void executeTransactionRequest() {
        Calendar endTime = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        // Calendar.add moves across month ends, so the window runs from DAYS calendar days before
        // now up to the moment endTime was taken.
        startTime.add(Calendar.DAY_OF_MONTH, -DAYS);
        // The request asks for at most COUNT records in the window from startTime to endTime.
        TransactionRetrieveRequest request = new TransactionRetrieveRequest(COUNT, 0, startTime, endTime, null);
        ViaOkHttpClient<TransactionRetrieveResponse> okHttpClient = new ViaOkHttpClient<>(this, HttpLinks.LINK.TRANSACTION_RETRIEVE,
                null, this, "", Util.getJSON(request), "");
        okHttpClient.execute();
    }

    @Override
    public void onEndParsingResponse(TransactionRetrieveResponse response) {
        if (response == null) {
            // A missing reply goes to the base activity's alert for this link, and the views stay
            // as the layout inflated them.
            showAlert(HttpLinks.LINK.TRANSACTION_RETRIEVE);
            return;
        }
        if (!StringUtil.isNullOrEmpty(response.getErrorDetail())) {
            UIUtilities.showSnackBar(this, response.getErrorDetail());
            return;
        }
        // This cast requires the application class to be B2CIndiaApp; any other application class
        // throws a ClassCastException here.
        int countryBit = ((B2CIndiaApp) getApplicationContext()).countryBit;
        // The total is set before the list check, so it also shows when there are no records.
        tvTotalAmount.setText(Util.formatPrice(response.getAmount(), countryBit));
        if (ListUtil.isEmpty(response.getPaymentRecords())) {
            tvNoTransactions.setVisibility(View.VISIBLE);
            lvTransactions.setVisibility(View.GONE);
            return;
        }
        tvNoTransactions.setVisibility(View.GONE);
        lvTransactions.setVisibility(View.VISIBLE);
        // Each reply builds a fresh adapter holding that reply's records, which replaces any
        // adapter set before.
        TransactionAdapter adapter = new TransactionAdapter(countryBit);
        adapter.addAll(response.getPaymentRecords());
        lvTransactions.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * getView is overridden, so the base ArrayAdapter's default text binding is not used, and rows
     * come from the same layout passed to super.
     */
    private class TransactionAdapter extends ArrayAdapter<PaymentInfo> {

        private int countryBit;

        TransactionAdapter(int countryBit) {
            super(TransactionRetrieveActivity.this, R.layout.transaction_list_view_item);
            this.countryBit = countryBit;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; every field below is set again, so no value from
            // an earlier record is left in it.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.transaction_list_view_item, parent, false);
            }
            // A record without a time shows an empty time. Otherwise the time is formatted in the
            // device's default locale with a medium date and a short time, and the balance is
            // placed into the balance_after_transaction string.
            PaymentInfo info = getItem(position);
            ((TextView) convertView.findViewById(R.id.tvTransactionTime)).setText(info.getTransactionTime() == null ? ""
                    : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(info.getTransactionTime().getTime()));
            ((TextView) convertView.findViewById(R.id.tvTransactionDesc)).setText(info.getDesc());
            ((TextView) convertView.findViewById(R.id.tvReferenceId)).setText(info.getReferenceId());
            ((TextView) convertView.findViewById(R.id.tvTransactionAmount)).setText(Util.formatPrice(info.getAmount(), countryBit));
            ((TextView) convertView.findViewById(R.id.tvBalance)).setText(
                    getString(R.string.balance_after_transaction, Util.formatPrice(info.getBalance(), countryBit)));
            return convertView;
        }
    }
}
