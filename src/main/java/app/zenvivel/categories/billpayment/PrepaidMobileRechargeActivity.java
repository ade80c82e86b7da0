/*
 * Lets the user enter a prepaid mobile number, state (circle), operator, optional recharge type
 * and amount, then builds a TopUpRequestObject. That request goes either to a validation handler
 * or straight to the payment-options flow. onCreate binds the views and starts background tasks
 * whose callbacks, onSearchOpratorTaskCompleted and onGetStateListCompleted, store the operator
 * and state lists that the picker dialogs read. If a list is still empty when its field is tapped,
 * the tap starts that task again instead of opening a dialog. Typing a 10-character number starts
 * an operator and circle lookup, and onGetOperatorAndCircleCompleted replaces both selections when
 * it is called with a result. Validated fields are stored under RECHARGE_USER_OBJECT and restored
 * on the next launch, and each recharge sent to payment joins a shared history list that is
 * redrawn as tappable rows.
 */
package app.zenvivel.categories.billpayment;

import app.zenvivel.activity.paymentoption.PaymentConfigurationHandler;
import com.pelvevan.uapi.common.ProductType;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.billpayment.BillPaymentHistoryObject;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.renvirix.RechargeUserObject;
import app.renvirix.TopUpOperatorResponseObject;
import app.renvirix.TopUpRequestObject;
import app.renvirix.TopUpStatesResponseObject;
import app.renvirix.TopupMobileOperatorCircleRequestObject;
import app.renvirix.TopupMobileOperatorCircleResponseObject;
import app.user.additional.UserInformation;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.SearchOperatorResultTask;
import app.zenvivel.SearchStateResultTask;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.categories.renvirix.TopUpOperatorAdapter;
import app.zenvivel.categories.renvirix.TopUpStateAdapter;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.IconTextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrepaidMobileRechargeActivity extends BaseDefaultActivity implements SearchOperatorResultTask.GetOperatorList,
		SearchStateResultTask.GetStateList {

	/**
	 * etState and etOperator open picker dialogs on click and show only the chosen item's name.
	 * The object that is actually sent is held in selectedState or selectedOperator.
	 */
	public EditText etState, etOperator, etAmount;
	private EditText etMobileNumber;
	private TextView tvPlans;
	/**
	 * Set by the operator dialog, by the restored state or by the number lookup. checkDetails
	 * requires it to be non-null, and proceedForPrepaidRecharge and
	 * openBookingPaymentOptionActivity read it without a null check, so they depend on
	 * checkDetails having passed.
	 */
	private TopUpOperatorResponseObject selectedOperator;
	private TopUpStatesResponseObject selectedState;
	/**
	 * Null or empty until the search task callbacks store a result. The click listeners test for
	 * emptiness to choose between showing the dialog and fetching again.
	 */
	List<TopUpStatesResponseObject> statesResponseObjectList;
	List<TopUpOperatorResponseObject> operatorResponseObjectList;
	private IconTextView pickFromContacts;
	private EditText etRechargeType;
	private Button btRecharge;
	public LinearLayout offerll;
	public LinearLayout offerLayout;
	public ViewPager pager;
	public TabLayout tabLayout;
	public OffersAdapter offersAdapter;
	private View rechargeType;
	/**
	 * True when the selected operator's code is in the OPERATORS_CONDITIONAL list, or when a
	 * stored recharge type was restored; checkDetails then requires a recharge type. It is always
	 * changed together with the visibility of rechargeType, which proceedForPrepaidRecharge checks
	 * instead.
	 */
	private boolean isRechargeType = false;
	public LinearLayout rechargeLayout,llMobileHistory;
	private LinearLayout llRecentRecharge;
	/**
	 * If the states are already loaded, the dialog opens at once. Otherwise this tap only starts
	 * the fetch, and because onGetStateListCompleted just stores the list, the user has to tap
	 * again to see the dialog.
	 */
	View.OnClickListener openStateDialog = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UIUtilities.hideKeyboard(PrepaidMobileRechargeActivity.this, etState);
			if (!ListUtil.isEmpty(statesResponseObjectList)) {
				getStatesList();
			} else {
				new SearchStateResultTask(PrepaidMobileRechargeActivity.this).execute();
			}
		}
	};
	/**
	 * Same rule as the state picker: with no operator list loaded, the tap only refetches and no
	 * dialog appears.
	 */
	View.OnClickListener openOperatorDialog = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UIUtilities.hideKeyboard(PrepaidMobileRechargeActivity.this,etOperator);
			if (!ListUtil.isEmpty(operatorResponseObjectList)) {
				getOperators();
			} else {
				new SearchOperatorResultTask(PrepaidMobileRechargeActivity.this).execute();
			}
		}
	};
	View.OnClickListener browseOffers = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			checkDetailsForBrowser();
		}
	};

	/**
	 * Request code 691 must match the check in onActivityResult. The type set on the intent limits
	 * the picker to phone entries, whose rows carry the NUMBER column read there.
	 */
	View.OnClickListener openContactBook = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_PICK, android.provider.ContactsContract.Contacts.CONTENT_URI);
			intent.setType(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
			startActivityForResult(intent, 691);
		}
	};

	View.OnClickListener billPaymentRequest = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the BillPaymentHistoryObject attached to each row by
			// initializePrepaidMobileHistory.
			BillPaymentHistoryObject billPayHisObj=(BillPaymentHistoryObject)v.getTag();
			billPaymentRequestFromHistory(billPayHisObj);
		}
	};
	View.OnClickListener proceedForRecharge = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (checkDetails()) {
				proceedForPrepaidRecharge();
			}
		}
	};


	View.OnClickListener openRechargeTypeDialog = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UIUtilities.hideKeyboard(PrepaidMobileRechargeActivity.this,etRechargeType);
			getRechargeTypeList();
		}
	};


	/**
	 * Listens to etMobileNumber. setText calls from setOldStateOfInputField and from the contact
	 * picker also reach it, so a restored or picked 10-character number starts a lookup too.
	 */
	private TextWatcher mobileNumberWatcher=new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

			// Each edit that leaves exactly 10 characters starts a new lookup. For example,
			// deleting and retyping the last digit of a full number sends a second request.
			if(!StringUtil.isNullOrEmpty(charSequence.toString()) && charSequence.length() == 10){
				TopupMobileOperatorCircleRequestObject requestObject=new TopupMobileOperatorCircleRequestObject();
				requestObject.setMobileNumber(charSequence.toString());
				new TopupMobileOperatorCircleFetchHandler(PrepaidMobileRechargeActivity.this,requestObject).execute();
			}
		}

		@Override
		public void afterTextChanged(Editable editable) {

		}
	};


	private void executeBrowseOffer(RechargeUserObject requestObject) {

		new PrepaidOfferBrowseHandler(PrepaidMobileRechargeActivity.this, requestObject).execute();
	}


	/**
	 * Checks the fields in screen order and stops at the first failure with a snackbar, so each
	 * tap reports only one problem. On success it stores the collected RechargeUserObject for
	 * setOldStateOfInputField to restore. proceedForPrepaidRecharge builds its own request from
	 * the views and fields, not from this object.
	 */
	private boolean checkDetails() {

		RechargeUserObject requestObject = new RechargeUserObject();

		String mobileNumber = etMobileNumber.getText().toString();

		// The length is counted in characters, so any 10 characters pass this test.
		if (StringUtil.isNullOrEmpty(mobileNumber) || mobileNumber.length() != 10) {
			UIUtilities.showSnackBar(PrepaidMobileRechargeActivity.this, R.string.enter_valid_mobile);
			return false;


		}
		requestObject.setMobileNumber(mobileNumber);


		// Both a shown name and a selected object are required; the same pair is checked for the
		// operator below.
		if (StringUtil.isNullOrEmpty(etState.getText().toString()) || selectedState == null) {

			UIUtilities.showSnackBar(PrepaidMobileRechargeActivity.this, getString(R.string.choose_state));
			return false;
		}
		requestObject.setSelectedState(selectedState);

		if (StringUtil.isNullOrEmpty(etOperator.getText().toString()) || selectedOperator == null) {
			UIUtilities.showSnackBar(PrepaidMobileRechargeActivity.this, getString(R.string.choose_operator));
			return false;
		}

		requestObject.setSelectedOperator(selectedOperator);

		String rechargeTypeText = etRechargeType.getText().toString();

		// A recharge type is required and stored only when isRechargeType is set. Otherwise any
		// text left in the field is ignored.
		if (isRechargeType && StringUtil.isNullOrEmpty(etRechargeType.getText().toString())) {
			UIUtilities.showSnackBar(PrepaidMobileRechargeActivity.this, getString(R.string.choose_recharge_type));
			return false;
		}

		if (isRechargeType && !StringUtil.isNullOrEmpty(etRechargeType.getText().toString())) {
			requestObject.setRechargeType(rechargeTypeText);
		}


		// The amount is checked only for emptiness here; a value that is not an integer is handled
		// later in proceedForPrepaidRecharge.
		if (StringUtil.isNullOrEmpty(etAmount.getText().toString())) {

			UIUtilities.showSnackBar(PrepaidMobileRechargeActivity.this, getString(R.string.choose_recharge_amount));

			return false;
		}
		requestObject.setRechargeFlow("Top Up");
		PreferenceManagerHelper.putObject(PrepaidMobileRechargeActivity.this, PreferenceKey.RECHARGE_USER_OBJECT, requestObject);
		return true;
	}




	/**
	 * Needs only the state and operator, not the number or amount. It starts the offer lookup and
	 * then overwrites the stored RECHARGE_USER_OBJECT with an object that has no mobile number or
	 * recharge type. A later restore therefore brings back only the state and operator, unless
	 * checkDetails runs again first.
	 */
	private boolean checkDetailsForBrowser() {

		RechargeUserObject requestObject = new RechargeUserObject();


		if (StringUtil.isNullOrEmpty(etState.getText().toString()) || selectedState == null) {

			UIUtilities.showSnackBar(PrepaidMobileRechargeActivity.this, getString(R.string.choose_state));
			return false;
		}
		requestObject.setSelectedState(selectedState);

		if (StringUtil.isNullOrEmpty(etOperator.getText().toString()) || selectedOperator == null) {
			UIUtilities.showSnackBar(PrepaidMobileRechargeActivity.this, getString(R.string.choose_operator));
			return false;
		}

		requestObject.setSelectedOperator(selectedOperator);
		executeBrowseOffer(requestObject);
		PreferenceManagerHelper.putObject(PrepaidMobileRechargeActivity.this, PreferenceKey.RECHARGE_USER_OBJECT, requestObject);
		return true;
	}


	/**
	 * Both list fetches start here so the pickers usually have data before the first tap.
	 * initializePrepaidMobileHistory runs here and again in onResume, so the history is drawn
	 * twice on a first launch.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prepaid_mobile_recharge);
		UIUtilities.setToolBar(this);
		UIUtilities.setActionBarTitle(this, R.string.prepaid_mobile_recharge);
		UIUtilities.hideKeyboard(this);
		bindViews();
		new SearchOperatorResultTask(this).execute();
		new SearchStateResultTask(this).execute();
		// the recharge's payment page takes the top-up payment options kept by this request
		new PaymentConfigurationHandler(this, ProductType.TOPUP).execute(null);
		initializePrepaidMobileHistory();
	}


	/**
	 * Redraws the history whenever the screen comes back, which picks up an entry that
	 * openBookingPaymentOptionActivity saved before the payment screen opened.
	 */
	@Override
	protected void onResume() {
		initializePrepaidMobileHistory();
		super.onResume();
	}

	/**
	 * Listeners are attached before setOldStateOfInputField runs, so restoring a number through
	 * setText already goes through mobileNumberWatcher.
	 */
	private void bindViews() {

		etState = (EditText) findViewById(R.id.etState);
		etOperator = (EditText) findViewById(R.id.etOperator);
		tvPlans = (TextView) findViewById(R.id.tvPlans);
		etAmount = (EditText) findViewById(R.id.etAmount);
		etMobileNumber = (EditText) findViewById(R.id.etRechargeMobile);
		pickFromContacts = (IconTextView) findViewById(R.id.pickFromContacts);
		etRechargeType = (EditText) findViewById(R.id.etRechargeType);
		rechargeType = findViewById(R.id.rechargeType);
		rechargeLayout = (LinearLayout) findViewById(R.id.rechargeLayout);
		pager = (ViewPager) findViewById(R.id.pager);
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		offerLayout = (LinearLayout) findViewById(R.id.offerLayout);
		llMobileHistory = (LinearLayout) findViewById(R.id.llMobileHistory);
		llRecentRecharge = (LinearLayout) findViewById(R.id.llRecentRecharge);
		btRecharge = (Button) findViewById(R.id.btRecharge);


		// true is passed as the fallback, so the plans link is hidden only when the stored flag
		// reads as false.
		String prepaidEnableKey = KeyValueDatabase.getValueFor(PrepaidMobileRechargeActivity.this, GKeyValueDatabase.KEY.IS_PREPAID_PLAN_ENABLE);
		boolean prepaidPlanEnableValue = StringUtil.parseBoolean(prepaidEnableKey, true);
		if (!prepaidPlanEnableValue) {
			tvPlans.setVisibility(View.GONE);
		}


		etRechargeType.setOnClickListener(openRechargeTypeDialog);
		btRecharge.setOnClickListener(proceedForRecharge);
		tvPlans.setOnClickListener(browseOffers);
		etState.setOnClickListener(openStateDialog);
		etOperator.setOnClickListener(openOperatorDialog);
		pickFromContacts.setOnClickListener(openContactBook);
		etMobileNumber.addTextChangedListener(mobileNumberWatcher);

		setOldStateOfInputField();
	}



	/**
	 * Fills llMobileHistory from the shared stored list, and shows or hides the history sections
	 * depending on whether that list is empty.
	 */
	private void initializePrepaidMobileHistory(){

		// Bill payments and top-ups share this stored list. Rows are built in stored order,
		// skipping entries that are not top-ups.
		List<BillPaymentHistoryObject> tempList= (List<BillPaymentHistoryObject>) PreferenceManagerHelper.
				getObjetList(PrepaidMobileRechargeActivity.this,"billpaymentandtopuphistory",BillPaymentHistoryObject.class);
		if(!ListUtil.isEmpty(tempList)){
			llMobileHistory.setVisibility(View.VISIBLE);
			llRecentRecharge.setVisibility(View.VISIBLE);
			// Clearing first keeps repeated calls from onCreate and onResume from stacking
			// duplicate rows.
			llMobileHistory.removeAllViews();
			int count=0;
			for (BillPaymentHistoryObject billpaymentObj:tempList) {

				// Skips entries that are not top-ups
				if(billpaymentObj.getTopUpRequestObject()==null)
					continue;
				View prepaidmobilehistorylayout= ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.prepaid_mobile_history,null);

				TextView tvPrepaidMobile=(TextView)prepaidmobilehistorylayout.findViewById(R.id.tvPrepaidMobile);
				tvPrepaidMobile.setText(billpaymentObj.getTopUpRequestObject().getMobileNumber());
				TextView tvPrepaidOperator=(TextView)prepaidmobilehistorylayout.findViewById(R.id.tvPrepaidOperator);
				tvPrepaidOperator.setText(billpaymentObj.getPrepaidOperator());
				TextView tvPrepaidMount=(TextView)prepaidmobilehistorylayout.findViewById(R.id.tvPrepaidMount);
				// The integer amount is turned into a string and formatted with the app's
				// countryBit.
				tvPrepaidMount.setText(Util.formatPriceInDecimal(billpaymentObj.getTopUpRequestObject().getAmountToRecharge()+"",((B2CIndiaApp)getApplicationContext()).countryBit));

				// The click handler reads this tag back to resend the stored request.
				prepaidmobilehistorylayout.setTag(billpaymentObj);
				prepaidmobilehistorylayout.setOnClickListener(billPaymentRequest);
				llMobileHistory.addView(prepaidmobilehistorylayout);
				// Only top-up rows are counted, so at most 10 rows are drawn, however many bill
				// payments are skipped on the way.
				count++;
				if(count>=10)
					break;

			}
		}else {
			llMobileHistory.setVisibility(View.GONE);
			llRecentRecharge.setVisibility(View.GONE);
		}
	}



	/**
	 * Reuses the stored TopUpRequestObject as it is, skipping the form, validation and history
	 * update. It goes through the handler's no-argument openBookingPaymentOptionActivity.
	 */
	private void billPaymentRequestFromHistory(BillPaymentHistoryObject billpayhisObj){
		if(billpayhisObj.getTopUpRequestObject()!=null){
			new PrepaidRechargePaymentHandler(PrepaidMobileRechargeActivity.this,billpayhisObj.getTopUpRequestObject()).openBookingPaymentOptionActivity();
		}
	}

	/**
	 * Does nothing in the B2B app. Each part is restored only when present, and the operator and
	 * state each need a non-empty code. A stored recharge type shows the type field and sets
	 * isRechargeType without checking the operator against OPERATORS_CONDITIONAL.
	 */
	public void setOldStateOfInputField() {

		RechargeUserObject oldObject = PreferenceManagerHelper.getObject(this, PreferenceKey.RECHARGE_USER_OBJECT, RechargeUserObject.class);
		if (!UIUtilities.isB2BApp(getApplicationContext())) {
			if (oldObject != null) {
				if (!StringUtil.isNullOrEmpty(oldObject.getMobileNumber())) {
					etMobileNumber.setText(oldObject.getMobileNumber());
				}
				if (oldObject.getSelectedOperator() != null && !StringUtil.isNullOrEmpty(oldObject.getSelectedOperator().getOperatorCode())) {
					etOperator.setText(oldObject.getSelectedOperator().getOperatorName());
					selectedOperator = oldObject.getSelectedOperator();
				}
				if (oldObject.getSelectedState() != null && !StringUtil.isNullOrEmpty(oldObject.getSelectedState().getStateCode())) {
					etState.setText(oldObject.getSelectedState().getStateName());
					selectedState = oldObject.getSelectedState();
				}

				if (!StringUtil.isNullOrEmpty(oldObject.getRechargeType())) {
					etRechargeType.setText(oldObject.getRechargeType());
					rechargeType.setVisibility(View.VISIBLE);
					isRechargeType = true;
				}
			}
		}
	}


	@Override
	public void onSearchOpratorTaskCompleted(List<TopUpOperatorResponseObject> operatorResponseObj) {

		// Only stores the list; it doesn't open the operator dialog.
		operatorResponseObjectList = operatorResponseObj;
	}

	@Override
	public void onGetStateListCompleted(List<TopUpStatesResponseObject> stateList) {

		// Only stores the list; it doesn't open the state dialog.
		statesResponseObjectList = stateList;
	}

	private void getStatesList() {

		final TopUpStateAdapter adapter = new TopUpStateAdapter(this, R.layout.top_up_operator_item, statesResponseObjectList);
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setCustomTitle(UIUtilities.setCustomDialogTitle(this,
				getString(R.string.select_state)));
		builder.setCancelable(true);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The picked item becomes selectedState and its name fills etState. Closing the
				// dialog keeps the earlier choice.
				selectedState = adapter.getItem(which);
				etState.setText(selectedState.getStateName());
			}
		});

		builder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		UIUtilities.showDialogWithGreenDivider(this, builder);
	}


	private void getOperators() {

		final TopUpOperatorAdapter adapter = new TopUpOperatorAdapter(this, R.layout.top_up_operator_item, operatorResponseObjectList);
		AlertDialog.Builder alerBuilder = new AlertDialog.Builder(this).setCustomTitle(UIUtilities.setCustomDialogTitle(this,
				getString(R.string.select_operator)));
		alerBuilder.setCancelable(true);
		alerBuilder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				selectedOperator = adapter.getItem(which);
				// The flag is reset before the check, so switching from a conditional operator to
				// another one hides the type field. Text left in etRechargeType stays, but
				// checkDetails and proceedForPrepaidRecharge ignore it while the field is hidden.
				rechargeType.setVisibility(View.GONE);
				isRechargeType = false;
				String operatorCode = selectedOperator.getOperatorCode();

				if (getConditionalOperatos().contains(operatorCode)) {
					rechargeType.setVisibility(View.VISIBLE);
					isRechargeType = true;
				}

				etOperator.setText(selectedOperator.getOperatorName());
			}
		});

		alerBuilder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		UIUtilities.showDialogWithGreenDivider(this, alerBuilder);
	}

	/**
	 * Called only after checkDetails succeeds, which is why selectedOperator and selectedState are
	 * read without null checks.
	 */
	private void proceedForPrepaidRecharge() {
		final TopUpRequestObject requestObject = new TopUpRequestObject();
		try {
			// An amount that Integer.parseInt rejects, such as 99.5 or anything above 2147483647,
			// goes to onBackPressed instead. That closes the screen unless the offers panel is
			// open.
			requestObject.setAmountToRecharge(Integer.parseInt(etAmount.getText().toString().trim()));
		} catch (Exception e) {
			onBackPressed();
			return;
		}
		requestObject.setMobileNumber(etMobileNumber.getText().toString());
		requestObject.setCouponId(0);
		requestObject.setMobileOperator(selectedOperator.getOperatorCode());
		requestObject.setOperatorCircle(selectedState.getStateCode());
		requestObject.setMobileOperatorName(selectedOperator.getOperatorName());
		// The email starts from the stored USER_EMAIL_ID and the phone from the entered number. A
		// non-null UserInformation always replaces the email, but replaces the phone only when its
		// mobile number is non-empty.
		requestObject.setContactEmail(PreferenceManagerHelper.getString(PrepaidMobileRechargeActivity.this, PreferenceKey.USER_EMAIL_ID, ""));
		requestObject.setContactPhone(etMobileNumber.getText().toString());
		UserInformation userInfo = UIUtilities.getUserInformationByLoginStatus(PrepaidMobileRechargeActivity.this);

		if (userInfo != null) {
			requestObject.setContactEmail(userInfo.getEmailId());
			if (!StringUtil.isNullOrEmpty(userInfo.getMobile_number())) {
				requestObject.setContactPhone(userInfo.getMobile_number());
			}
		}

		// Visibility decides whether a recharge type is sent; it is set together with
		// isRechargeType, so the two agree.
		requestObject.setRechargeType(rechargeType.getVisibility() == View.VISIBLE ? etRechargeType.getText().toString() : null);

		// Validation runs unless the TOP_UP_VALIDATION flag reads as false. When validation is
		// off, payment opens directly with a null reference id.
		boolean rechargeValidationStatus=UIUtilities.parseBoolean(
				KeyValueDatabase.getValueFor(PrepaidMobileRechargeActivity.this, GKeyValueDatabase.KEY.TOP_UP_VALIDATION),true);

		if(rechargeValidationStatus){
			new PrepaidRechargeValidateHandler(PrepaidMobileRechargeActivity.this,requestObject).executeDoValidate();

		}else{
			openBookingPaymentOptionActivity(requestObject, null);
		}



	}


	/**
	 * referenceId: the reference the server keeps the validated recharge under, or null.
	 */
	public void openBookingPaymentOptionActivity(TopUpRequestObject requestObject, String referenceId){
		// The entry is saved to the shared history, with 10 passed to putObjetToSet, before
		// payment opens. It is therefore listed whatever happens on the payment screen. It reads
		// selectedOperator, so an operator must still be selected when this runs.
		PreferenceManagerHelper.putObjetToSet(this,
				"billpaymentandtopuphistory",new BillPaymentHistoryObject(getString(R.string.prepaid_mobile),
						null,
						selectedOperator.getOperatorName(),
						requestObject),10);
		new PrepaidRechargePaymentHandler(PrepaidMobileRechargeActivity.this,requestObject).openBookingPaymentOptionActivity(referenceId);

	}


	private List<String> getConditionalOperatos() {

		// Read from KeyValueDatabase on every call, and a code counts as conditional only when it
		// equals one of the entries exactly.
		String[] conditionalOperators = KeyValueDatabase.getValues(this, GKeyValueDatabase.KEY.OPERATORS_CONDITIONAL);
		return new ArrayList<String>(Arrays.asList(conditionalOperators));
	}

	private List<String> getRechargeType() {

		// These are the options for the recharge type dialog, in stored order.
		String[] conditionalOperators = KeyValueDatabase.getValues(this, GKeyValueDatabase.KEY.RECHARGE_TYPE);

		return new ArrayList<String>(Arrays.asList(conditionalOperators));
	}


	private void getRechargeTypeList() {

		final ArrayAdapter<String> rechargeTypeAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item);
		rechargeTypeAdapter.addAll(getRechargeType());

		AlertDialog.Builder builder = new AlertDialog.Builder(this).setCustomTitle(UIUtilities.setCustomDialogTitle(this,
				getString(R.string.recharge_type)));
		builder.setCancelable(true);
		builder.setAdapter(rechargeTypeAdapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String rechargeTypeString = rechargeTypeAdapter.getItem(which);
				// Only the text is set; isRechargeType follows the operator choice, not this
				// dialog.
				etRechargeType.setText(rechargeTypeString);

			}
		});

		builder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		UIUtilities.showDialogWithGreenDivider(this, builder);
	}
	@Override
	public void onBackPressed() {

		// While the offers panel is showing, back closes it, restores the title and shows the form
		// again instead of leaving the screen.
		if (offerLayout.getVisibility()==View.VISIBLE){
			offerLayout.setVisibility(View.GONE);
			UIUtilities.setActionBarTitle(PrepaidMobileRechargeActivity.this, R.string.prepaid_mobile_recharge);
			rechargeLayout.setVisibility(View.VISIBLE);
		}else{
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 691) {
			if (resultCode == RESULT_OK) {

				Cursor cursor = null;
				try {
					Uri uri = data.getData();
					String number;
					cursor = getContentResolver().query(uri, null, null, null, null);
					cursor.moveToFirst();
					// HAS_PHONE_NUMBER is read as text, so it is compared with the string "1".
					if (cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equalsIgnoreCase("1")) {
						int numberColumnIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
						number = cursor.getString(numberColumnIndex);
						// Strip formatting characters and keep only the last 10 digits
						number = number.replaceAll("[-+*()#,\\s]", "");
						// Example: +91 12345-67890 strips to 911234567890 (12 digits), and the
						// last 10 kept are 1234567890. A shorter number still fills the field
						// after the snackbar.
						if (number.length() > 10) {
							number = number.substring(number.length() - 10);
						}
						else if (number.length() < 10)
							UIUtilities.showSnackBar(PrepaidMobileRechargeActivity.this, getResources().getString(R.string.less_than_10_char));
						etMobileNumber.setText(number);
					} else {
						UIUtilities.showSnackBar(this, getResources().getString(R.string.no_number));
					}
				} catch (Exception e) {
					UIUtilities.showSnackBar(this, getResources().getString(R.string.contact_read));
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}

		}

	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	public void onGetOperatorAndCircleCompleted(TopupMobileOperatorCircleResponseObject operatorCircleResponseObject) {

		// Replaces both selections with new objects built from the lookup result, so any state or
		// operator picked earlier is overwritten. The conditional-operator check below repeats the
		// one in the operator dialog.
		selectedOperator=new TopUpOperatorResponseObject();
		selectedOperator.setOperatorName(operatorCircleResponseObject.getOperatorName());
		selectedOperator.setOperatorCode(operatorCircleResponseObject.getOperatorId());
		selectedOperator.setApiProviderId(operatorCircleResponseObject.getApiProviderId());

		selectedState=new TopUpStatesResponseObject();
		selectedState.setStateName(operatorCircleResponseObject.getCircleName());
		selectedState.setStateCode(operatorCircleResponseObject.getCircleId());
		rechargeType.setVisibility(View.GONE);
		isRechargeType = false;
		String operatorCode = selectedOperator.getOperatorCode();

		if (getConditionalOperatos().contains(operatorCode)) {
			rechargeType.setVisibility(View.VISIBLE);
			isRechargeType = true;
		}
		setOperatorAndCircle();

	}


	/**
	 * Only updates the two labels, so callers must set selectedState and selectedOperator first.
	 */
	private void setOperatorAndCircle(){

		etState.setText(selectedState.getStateName());
		etOperator.setText(selectedOperator.getOperatorName());
	}

}
