/*
 * Drives the bill payment category screen. Two list views share one place: the categories and the
 * subcategories of the biller list. The screen also has a history list and a footer button for
 * reporting a missing category. The constructor binds the views and sets up the footer. initialize
 * then takes the biller list from the KeyValueDatabase cache, or fetches it and receives it in
 * onEndParsingResponse. Either path stores the list in responseItem and fills the category list
 * and the history drawer. Tapping a category swaps in its subcategories, and backPressed swaps
 * them back. Subcategory and history taps read responseItem, so they rely on a list having been
 * loaded.
 */
package app.zenvivel.categories.billpayment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.billpayment.BillPaymentBillerDetails;
import app.billpayment.BillPaymentBillerDetailsObject;
import app.billpayment.BillPaymentHistoryObject;
import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackBillPaymentCategoryNotFound;
import app.common.response.GKeyValueDatabase;
import app.util.ListUtil;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.paymentoption.PaymentConfigurationHandler;
import app.zenvivel.categories.controlpanel.ControlPanelPushPullActivity;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;

import java.util.ArrayList;
import java.util.List;

public class BillPaymentFragmentHandler implements ResponseParserListener<BillPaymentBillerDetailsObject> {
    private BillPaymentCategoryAdapter categoryAdapter;
    private BillPaymentSubCategoryAdapter subCategoryAdapter;
    private BaseDefaultActivity activity;
    /**
     * Holds the last loaded biller list, from the cache or the server. A failed server reply sets
     * it to null.
     */
    public BillPaymentBillerDetailsObject responseItem;
    public Button btCanNotFind;
    public ListView bpCategory;
    public ListView bpSubCategory;
    private ListView lvBillPaymentHistory;
    private LinearLayout llNoHistory;
    private String planNotFoundMessage;

    public BillPaymentFragmentHandler(BaseDefaultActivity activity) {
        this.activity = activity;
        bindviews();
    }

    private void bindviews() {
        this.bpCategory = (ListView) this.activity.findViewById(R.id.lvBPCategory);
        this.bpSubCategory = (ListView) this.activity.findViewById(R.id.lvBPSubCategory);
        this.btCanNotFind = (Button) this.activity.findViewById(R.id.btCannotFound);
        this.lvBillPaymentHistory = (ListView) this.activity.findViewById(R.id.lvBill_payment_history);
        this.llNoHistory = (LinearLayout) this.activity.findViewById(R.id.llNoHistory);
        // This default message is not shown at first, because addFooter sets a different text on
        // the button. It is applied only by backPressed.
        this.planNotFoundMessage = this.activity.getString(R.string.category_not_listed_here);
        addFooter();
    }

    public void initialize() {

        BillPaymentBillerDetailsObject billerDetailsObject = KeyValueDatabase.getObject(BillPaymentBillerDetailsObject.class, this.activity, GKeyValueDatabase.KEY.BILL_PAYMENT_CATEGORIES);
        // A cached object with an empty biller list is treated like no cache. In that case the
        // list is requested from the server with no request map.
        if ((billerDetailsObject == null) || (ListUtil.isEmpty(billerDetailsObject.getBillerDetailsList()))) {
            ViaOkHttpClient<BillPaymentBillerDetailsObject> client = new ViaOkHttpClient<>(this.activity, HttpLinks.LINK.BILL_PAYMENT_CATEGORIES_LIST, null, this, "", "", "");
            client.execute();
        } else {
            this.responseItem = billerDetailsObject;
            expandCategories(billerDetailsObject.getBillerDetailsList());
        }
    }

    public void onEndParsingResponse(BillPaymentBillerDetailsObject response) {
        // responseItem is assigned before the check, so a null or empty reply clears any earlier
        // list. The alert's OK button then leaves the screen through onBackPressed.
        this.responseItem = response;
        if ((response == null) || (ListUtil.isEmpty(response.getBillerDetailsList()))) {
            UIUtilities.showConfirmationAlert(this.activity, R.string.bill_payment, R.string.vas_down, R.string.dialog_button_Ok, this.backClickListner);
            return;
        }
        expandCategories(response.getBillerDetailsList());
    }

    android.content.DialogInterface.OnClickListener backClickListner = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            BillPaymentFragmentHandler.this.activity.onBackPressed();
        }
    };

    private void expandCategories(ArrayList<BillPaymentBillerDetails> billerDetailsList) {
        // The category names are derived from the biller list by getBillPaymentBillerCategoryList,
        // and a new adapter is built on every call.
        this.categoryAdapter = new BillPaymentCategoryAdapter(this.activity, R.layout.bill_payment_cell, BillPaymentBillerDetailsObject.getBillPaymentBillerCategoryList(billerDetailsList));
        this.bpCategory.setAdapter(this.categoryAdapter);
        this.bpCategory.setOnItemClickListener(this.categorySelectClickListener);
        // The history drawer is filled only once categories are shown, so if the biller list fails
        // to load, the history views stay as the layout defines them.
        initializeDrawerHistory();
    }

    private void setSubCategoryListView(String categoryName) {
        UIUtilities.setActionBarTitle(this.activity, categoryName);
        // The subcategory entries are the billers in responseItem that match the tapped category
        // name.
        this.subCategoryAdapter = new BillPaymentSubCategoryAdapter(this.activity, R.layout.bill_payment_cell, BillPaymentBillerDetailsObject.getBillPaymentSubBillerDetailsList(this.responseItem.getBillerDetailsList(), categoryName));
        this.bpSubCategory.setAdapter(this.subCategoryAdapter);
        this.bpSubCategory.setOnItemClickListener(this.subCategorySelectClickListener);
    }

    AdapterView.OnItemClickListener categorySelectClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String categoryName = (String) parent.getItemAtPosition(position);
            // The prepaid mobile category is matched case-insensitively against the localized
            // string. It opens the recharge screen instead of a subcategory list, and the category
            // list stays visible.
            if (categoryName.equalsIgnoreCase(BillPaymentFragmentHandler.this.activity.getString(R.string.prepaid_mobile))) {
                startPrepaidMobileRechargeActivity(BillPaymentFragmentHandler.this.activity);
                return;
            }
            BillPaymentFragmentHandler.this.bpCategory.setVisibility(View.GONE);
            BillPaymentFragmentHandler.this.bpSubCategory.setVisibility(View.VISIBLE);
            BillPaymentFragmentHandler.this.setSubCategoryListView(categoryName);
            // Once a category is chosen, the footer button names it, and backPressed restores the
            // generic text.
            BillPaymentFragmentHandler.this.planNotFoundMessage = BillPaymentFragmentHandler.this.activity.getString(R.string.cant_find_bill_of_my_choice, categoryName);
            BillPaymentFragmentHandler.this.btCanNotFind.setText(BillPaymentFragmentHandler.this.planNotFoundMessage);
        }
    };

    AdapterView.OnItemClickListener subCategorySelectClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BillPaymentBillerDetails billerDetails = (BillPaymentBillerDetails) parent.getItemAtPosition(position);
            // Passing null as the saved request means the input screen starts without a prefilled
            // request.
            BillPaymentFragmentHandler.this.startActivity(billerDetails.getJSON(), null);
        }
    };

    private void startActivity(String billerDetailsJson, String appRequestJson) {
        Intent intent = new Intent(this.activity, BillPaymentInputDetailActivity.class);
        intent.putExtra("bp_detail_object", billerDetailsJson);
        intent.putExtra("bp_app_detail_object", appRequestJson);
        this.activity.startActivity(intent);
    }

    /**
     * Reverses a category tap by restoring the title, the footer text and the visibility of the
     * two lists. The caller decides when a back press should land here.
     */
    public void backPressed() {
        UIUtilities.setActionBarTitle(this.activity, R.string.bill_payment);
        this.planNotFoundMessage = this.activity.getString(R.string.category_not_listed_here);
        this.btCanNotFind.setText(this.planNotFoundMessage);
        this.bpSubCategory.setVisibility(View.GONE);
        this.bpCategory.setVisibility(View.VISIBLE);
    }


    private void addFooter() {
        // The first footer text fills the format argument with an empty string.
        this.btCanNotFind.setText(this.activity.getString(R.string.cant_find_bill_payment, ""));
        this.btCanNotFind.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BillPaymentFragmentHandler.this.activity);
                final EditText etOperatorName = new EditText(BillPaymentFragmentHandler.this.activity);
                builder.setTitle(BillPaymentFragmentHandler.this.activity.getString(R.string.we_are_trying_hard));
                builder.setMessage(BillPaymentFragmentHandler.this.activity.getString(R.string.please_let_us_know));
                builder.setView(etOperatorName);
                // The padding values are in pixels, not density-independent units.
                etOperatorName.setPadding(50, 70, 50, 15);
                builder.setPositiveButton(BillPaymentFragmentHandler.this.activity.getString(R.string.submit), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String operatorName = etOperatorName.getText().toString();
                        // The device ID is null if none was stored, and it is tracked as it is.
                        String deviceId = PreferenceManagerHelper.getString(BillPaymentFragmentHandler.this.activity, PreferenceKey.DEVICE_ID, null);
                        TrackBillPaymentCategoryNotFound event = new TrackBillPaymentCategoryNotFound(operatorName, deviceId);
                        TrackingEventHandler.trackEvent(BillPaymentFragmentHandler.this.activity, event.getEvent_primary_tracker(), event.getEventMap());
                        // After a submission, the button stays hidden while these views live.
                        // Cancel only closes the dialog.
                        BillPaymentFragmentHandler.this.btCanNotFind.setVisibility(View.GONE);
                        UIUtilities.showSnackBar(BillPaymentFragmentHandler.this.activity, R.string.request_taken);
                    }
                });
                builder.setNegativeButton(BillPaymentFragmentHandler.this.activity.getString(R.string.dialog_button_Cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        });
    }

    public void initializeDrawerHistory() {
        // The history list is read from preferences and holds both bill payment and top-up
        // entries; each entry carries one of the two request types.
        List<BillPaymentHistoryObject> history = PreferenceManagerHelper.getObjetList(this.activity, "billpaymentandtopuphistory", BillPaymentHistoryObject.class);
        // With no history, only the list is hidden and llNoHistory keeps its layout visibility.
        // With history, the placeholder is hidden instead.
        if (ListUtil.isEmpty(history)) {
            this.lvBillPaymentHistory.setVisibility(View.GONE);
            return;
        }
        this.llNoHistory.setVisibility(View.GONE);
        BillPaymentHistoryAdapter historyAdapter = new BillPaymentHistoryAdapter(this.activity, R.layout.bill_payment_drawer_layout, history);
        this.lvBillPaymentHistory.setAdapter(historyAdapter);
        this.lvBillPaymentHistory.setOnItemClickListener(this.billPaymentRequest);
    }

    private void billPaymentRequestFromHistory(BillPaymentHistoryObject historyObject) {
        // The checks run in a fixed order: the bill payment request first, then the top-up
        // request, and otherwise a snackbar asks for a new booking. The biller is looked up in the
        // current responseItem by the saved biller ID, and the saved request's JSON is passed
        // along with it.
        if (historyObject.getBillPaymentAppRequest() != null) {
            String billerDetailsJson = BillPaymentBillerDetailsObject.getBillPaymentSubBillerDetailsObject(this.responseItem.getBillerDetailsList(), historyObject.getBillPaymentAppRequest().getBillerId()).getJSON();
            startActivity(billerDetailsJson, historyObject.getBillPaymentAppRequest().getJSON());
        } else if (historyObject.getTopUpRequestObject() != null) {
            // Top-up entries skip the input screen and go straight to the payment options through
            // PrepaidRechargePaymentHandler.
            PrepaidRechargePaymentHandler rechargeHandler = new PrepaidRechargePaymentHandler(this.activity, historyObject.getTopUpRequestObject());
            rechargeHandler.openBookingPaymentOptionActivity();
        } else {
            UIUtilities.showSnackBar(this.activity, R.string.please_try_new_booking);
        }
    }

    AdapterView.OnItemClickListener billPaymentRequest = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BillPaymentHistoryObject historyObject = (BillPaymentHistoryObject) parent.getItemAtPosition(position);
            BillPaymentFragmentHandler.this.billPaymentRequestFromHistory(historyObject);
        }
    };

    /**
     * This method is static so that it can run without a handler instance, as the prepaid category
     * tap does.
     */
    public static void startPrepaidMobileRechargeActivity(BaseDefaultActivity activity) {
        Intent intent = new Intent(activity, PrepaidMobileRechargeActivity.class);
        activity.startActivity(intent);
    }

    public static void startDthRechargeActivity(BaseDefaultActivity activity) {
        // the recharge's payment page takes the DTH payment options kept by this request
        new PaymentConfigurationHandler(activity, ProductType.DTH).execute(null);
        // The DTH operator list is shown by the generic control panel form screen, which is chosen
        // by form_id and titled by form_title.
        Intent intent = new Intent(activity, ControlPanelPushPullActivity.class);
        intent.putExtra("form_id", "DTH_OPERATOR_LIST");
        intent.putExtra("form_title", "DTH");
        activity.startActivity(intent);
    }
}
