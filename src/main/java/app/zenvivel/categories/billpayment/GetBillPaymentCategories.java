/*
 * Fetches the bill-payment category list and caches the reply's JSON in the key-value database
 * under BILL_PAYMENT_CATEGORIES. execute() sends the request, and the parsed reply arrives in
 * onEndParsingResponse. A null reply or an empty biller list writes nothing.
 */
package app.zenvivel.categories.billpayment;

import app.billpayment.BillPaymentBillerDetailsObject;
import app.common.HttpLinks;
import app.common.response.GKeyValueDatabase;
import app.db.KeyValueDatabaseDB;
import app.util.ListUtil;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;

public class GetBillPaymentCategories implements ResponseParserListener<BillPaymentBillerDetailsObject> {

	private BaseDefaultActivity mActivity;

	public GetBillPaymentCategories(BaseDefaultActivity activity) {
		this.mActivity = activity;
	}

	public void execute(){
		// The category list takes no request parameters, so a null map is sent.
		ViaOkHttpClient<BillPaymentBillerDetailsObject> http = new ViaOkHttpClient<>(mActivity, HttpLinks.LINK.BILL_PAYMENT_CATEGORIES_LIST, null, this,"","","");
		http.execute();
	}
	@Override
	public void onEndParsingResponse(BillPaymentBillerDetailsObject responseObject) {
		if(responseObject != null && !ListUtil.isEmpty(responseObject.getBillerDetailsList())){
			// The raw JSON from the reply is stored rather than the parsed object, keyed by the
			// enum constant's name.
			GKeyValueDatabase gkVPC = new GKeyValueDatabase(GKeyValueDatabase.KEY.BILL_PAYMENT_CATEGORIES.name(), responseObject.getJSON());
			KeyValueDatabaseDB.add(mActivity, gkVPC, null);
		}
	}
}
