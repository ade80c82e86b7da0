/*
 * Builds a bill-payment entry form from field definitions the server sends for one biller, then
 * checks what the user typed and starts a booking. The constructor finds the views and wires the
 * pay button. initialization() requests the field list for the activity's biller, and the parsed
 * reply comes back through onEndParsingResponse. That method shows optional help and inflates one
 * row per field. On submit, each row is found again by its position id, and minimum lengths are
 * checked. The values are then collected into a request that is booked and saved to history.
 * inputDetailsList and verticalLayout are shared between form building and submit, and their
 * positions must stay aligned.
 */
package app.zenvivel.categories.billpayment;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.billpayment.BillPaymentAppRequest;
import app.billpayment.BillPaymentBillerInputDetails;
import app.billpayment.BillPaymentBillerInputDetailsObject;
import app.billpayment.BillPaymentHistoryObject;
import app.billpayment.BillPaymentInputNetworkRequestObject;
import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.user.additional.UserInformation;
import app.util.EnumFactory;
import app.util.ListUtil;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class BillPaymentInputDetailHandler implements ResponseParserListener<BillPaymentBillerInputDetailsObject>{

	public BillPaymentInputDetailActivity mActivity;
	private LinearLayout verticalLayout;
	/**
	 * Stays null until a reply with a non-empty field list arrives, which the submit listener
	 * checks for; entry i describes the EditText whose id is i.
	 */
	public ArrayList<BillPaymentBillerInputDetails> inputDetailsList;
	private TextView helpText;
	private ImageView helpImage;
	private Button bPaySecurely;

	public BillPaymentInputDetailHandler(BillPaymentInputDetailActivity activity) {
		this.mActivity = activity;
		bindViews();
	}

	/**
	 * The pay button works as soon as the handler exists, so a tap before the fields load reaches
	 * the empty-list alert rather than a missing view.
	 */
	public void bindViews(){
		helpText = (TextView) mActivity.findViewById(R.id.helpText);
		helpImage = (ImageView) mActivity.findViewById(R.id.helpImage);
		verticalLayout = (LinearLayout) mActivity.findViewById(R.id.ll_dynamic);
		bPaySecurely = (Button) mActivity.findViewById(R.id.billPaySecurely);
		bPaySecurely.setOnClickListener(continueOnclickListner);
	}

	public void initialization(){
		// The request carries only the id of the biller already selected on the activity, so
		// billPaymentBillerDetails must be set before this runs.
		BillPaymentInputNetworkRequestObject billPaymentInputNetworkRequestObject = new BillPaymentInputNetworkRequestObject(mActivity.billPaymentBillerDetails.getBillerId());
		// Passing this handler as the listener routes the parsed reply to onEndParsingResponse.
		ViaOkHttpClient<BillPaymentBillerInputDetailsObject> http = new ViaOkHttpClient<>(mActivity, HttpLinks.LINK.BILLER_INPUT_DETAILS, billPaymentInputNetworkRequestObject.getRequestMap(), this,"","","");
		http.execute();
	}

	@Override
	public void onEndParsingResponse(BillPaymentBillerInputDetailsObject result) {
		// A null reply or an empty field list is treated as the service being down; that alert's
		// button runs backClickListner and leaves the screen.
		if(result != null && !ListUtil.isEmpty(result.getInputDetailsList())){
			// Help text and image are made visible only when the server supplies them.
			if(!StringUtil.isNullOrEmpty(result.getHelpText())){
				helpText.setVisibility(View.VISIBLE);
				helpText.setText(result.getHelpText());
			}
			if(!StringUtil.isNullOrEmpty(result.getHelpImageUrl())){
				helpImage.setVisibility(View.VISIBLE);
				UIUtilities.setImageUsingGlide(result.getHelpImageUrl(), helpImage);
			}

			// Stored before building the form because both createInputForm and the submit listener
			// read it.
			this.inputDetailsList = result.getInputDetailsList();
			createInputForm();
		}else{
			UIUtilities.showConfirmationAlert(mActivity, R.string.bill_payment, R.string.vas_down, R.string.dialog_button_Ok, backClickListner);
		}
	}

	private void createInputForm(){
		// Rows are appended in list order, so row i on screen always matches definition i.
		for(int i=0; i < inputDetailsList.size(); i++) { 

			LayoutInflater inflater = (LayoutInflater) (mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			View view = inflater.inflate(R.layout.bill_payment_input, null);
			TextView alertImage = (TextView) view.findViewById(R.id.alert);

			// The info icon is hidden only when there are neither remarks nor a demo image; it is
			// still tagged with its definition for alertOnClickListner.
			if(StringUtil.isNullOrEmpty(inputDetailsList.get(i).getRemarks()) && StringUtil.isNullOrEmpty(inputDetailsList.get(i).getImageUrlForDemo())){
				alertImage.setVisibility(View.GONE);
			}
			alertImage.setOnClickListener(alertOnClickListner);
			alertImage.setTag(inputDetailsList.get(i));

			TextInputLayout edtTxtInputLayout = (TextInputLayout) view.findViewById(R.id.text_input_layout);
			edtTxtInputLayout.setHint(inputDetailsList.get(i).getDisplayName());

			// The row index doubles as the view id so the field can be found again on submit
			EditText textView = (EditText) view.findViewById(R.id.input);; 
			textView.setId(i);

			// When the activity carries an earlier request, fields are prefilled from its
			// parameter map by paramName.
			if(mActivity.billPaymentAppRequest != null){
				setHistoryValue(inputDetailsList.get(i).getParamName(), textView); 
			}
			
			// A max length of zero or less means no cap; setFilters replaces any filters the
			// layout had rather than adding to them.
			if(inputDetailsList.get(i).getMaxLength() > 0){
				int maxLength = inputDetailsList.get(i).getMaxLength();
				InputFilter[] fArray = new InputFilter[1];
				fArray[0] = new InputFilter.LengthFilter(maxLength);
				textView.setFilters(fArray);
			}
			
			// Numeric fields get a number keyboard; other fields keep the layout's own input type.
			if(inputDetailsList.get(i).isNumeric()){
				textView.setInputType(InputType.TYPE_CLASS_NUMBER);
			}

			verticalLayout.addView(view);

		} 
	}

	View.OnClickListener continueOnclickListner = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			HashMap<String, String> map = new HashMap<>();

			PreferenceManagerHelper.putInt(mActivity, PreferenceKey.SELECTED_BP_AMOUNT, -1);         //Resetting Selected Amount In Shared Preference

			if(ListUtil.isEmpty(inputDetailsList)){
				UIUtilities.showConfirmationAlert(mActivity, R.string.alert, R.string.something_went_wrong_try_again, R.string.dialog_button_Ok, null);
			}else{
				// The first field under its minimum length aborts the whole submit, so no booking
				// or history entry is made.
				for (int i = 0; i < inputDetailsList.size(); i++) {

					// Check For length
					EditText inputText = (EditText) verticalLayout.findViewById(i);
					// The trimmed length is compared, so padding spaces don't count. For example,
					// with a minimum of 10, "  12345  " trims to 5 characters and shows the alert
					// quoting 10.
					if(inputText.getText().toString().trim().length() < inputDetailsList.get(i).getMinLength()){
						UIUtilities.showConfirmationAlert(mActivity, 
								inputDetailsList.get(i).getDisplayName() + " " +mActivity.getString(R.string.length_issue), inputDetailsList.get(i).getDisplayName()
								+ " " + mActivity.getString(R.string.length_should_be_more) +" " 
								+inputDetailsList.get(i).getMinLength() +" " + mActivity.getString(R.string.characters)
								, mActivity.getString(R.string.dialog_button_Ok), null);
						return;
					}

					// Keys are trimmed param names, so two definitions with the same name leave
					// only the later value in the map.
					map.put(inputDetailsList.get(i).getParamName().trim(), ((EditText)verticalLayout.findViewById(i)).getText().toString().trim());
					try{
						// The billAmount name is matched case-insensitively. A value such as
						// "12.50" makes parseInt throw, which is caught here, so the stored amount
						// stays at the -1 set above.
						if (inputDetailsList.get(i).getParamName().trim().equalsIgnoreCase("billAmount")) {
							
							//Storing Selected Amount In Shared Preference
							PreferenceManagerHelper.putInt(mActivity, PreferenceKey.SELECTED_BP_AMOUNT, Integer.parseInt(((EditText)verticalLayout.findViewById(i)).getText().toString().trim()));
						}
					}catch (Exception e) {}
				}

				BillPaymentAppRequest req = new BillPaymentAppRequest();
				req.setParamMap(map);
				req.setBillerId(mActivity.billPaymentBillerDetails.getBillerId());
				req.setPaymentFlow(EnumFactory.PRODUCT_FLOW.TOPUP_FLOW.getFlow());

				UserInformation information = UIUtilities.getUserInformationByLoginStatus(mActivity);
				// Contact email and phone are filled only when user information is found for the
				// current login state.
				if(information != null){
					req.setContactEmail(information.getEmailId());
					req.setContactPhone(information.getMobile_number());
				}
				BillPaymentBookingHandler bookingHandler = new BillPaymentBookingHandler(mActivity, req);	

				bookingHandler.executeBookingRequest();                                                                                            //Booking Request

				// The field definitions are attached after the booking starts, so the history
				// entry holds both the values and the form they came from.
				req.setInputDetailsList(inputDetailsList);
				BillPaymentHistoryObject history = new BillPaymentHistoryObject(mActivity.billPaymentBillerDetails.getBillerName(), req, null);
				PreferenceManagerHelper.putObjetToSet(mActivity, "billpaymentandtopuphistory", history , 10);            //History 

			}

		}
	};

	/**
	 * Leaves the field as inflated when the saved map is null or lacks the key.
	 */
	private void setHistoryValue(String key, TextView view){
		if(mActivity.billPaymentAppRequest.getParamMap() != null 
				&& mActivity.billPaymentAppRequest.getParamMap().containsKey(key)){
			view.setText(mActivity.billPaymentAppRequest.getParamMap().get(key));
		}
	}

	DialogInterface.OnClickListener backClickListner = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {		
			mActivity.onBackPressed();		
		}

	};

	View.OnClickListener alertOnClickListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The tag is the definition set on this icon in createInputForm.
			BillPaymentBillerInputDetails detail = (BillPaymentBillerInputDetails) v.getTag();
			BillPaymentDialogGreen.showDialog(mActivity, detail);
		}
	};

	private InputFilter filter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			for (int i = start; i < end; ++i) {
				if (!Pattern
						.compile(
								"[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*")
								.matcher(String.valueOf(source.charAt(i)))
								.matches()) {
					return "";
				}
			}
			return null;
		}
	};
}
