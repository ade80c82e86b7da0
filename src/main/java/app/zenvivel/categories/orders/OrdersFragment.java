/*
 * Shows the user's orders and a search form built from a Firebase definition. onCreateView
 * inflates the layout, sets up the action bar and reads the "isauthorize" argument.
 * onActivityCreated then hands that flag and the view to a FetchOrdersHandler, sets the default
 * filter, initializes sorters, pager and order display, and starts the form load. The form node
 * named by whichForm is read once, and its header, fields and submit button are rendered into the
 * search container when it arrives. The filter label is kept here for OrderFilterDialogHandler to
 * read and change.
 */
package app.zenvivel.categories.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.dynamicform.DynamicForm;
import app.dynamicform.DynamicFormField;
import app.dynamicform.DynamicFormHandler;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.orderlist.FetchOrdersHandler;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.DefaultFragment;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.util.UIUtilities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class OrdersFragment extends DefaultFragment {
	
	public enum OrderType {
		BOOKED,
		BLOCKED
	}

	private FetchOrdersHandler orderHandler; 

	private boolean isUnAuthorizeOrder;
	private View mView;
	private String filterBy;

	private DynamicFormHandler dynamicFormHandler;
	/**
	 * Name of the child under the database root that holds the search form definition.
	 */
	private String whichForm = "formOrderSearch";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.activity_orders, container, false);
        UIUtilities.showActionBar(getBaseDefaultActivity());
        UIUtilities.setActionBarTitle(getBaseDefaultActivity(), R.string.mytrips);
        CategoryActivity activity = (CategoryActivity) getActivity();
		UIUtilities.setActionBarMaterial(activity);
        UIUtilities.setBackGround(getActivity(), getActivity().findViewById(R.id.toolbar), R.drawable.action_bar_custom);
        Menu actionMenu = activity.actionMenu;

		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// Without arguments the flag keeps its default of false, and the order handler
			// receives that value later.
			isUnAuthorizeOrder =  bundle.getBoolean("isauthorize", false);
		}
		return mView;
	}

	public void loadFromFireBase() {
		DatabaseReference formCommonRef = FirebaseDatabase.getInstance().getReference().child(whichForm);
		// The form handler is created before the listener is added, since both callbacks use it to
		// hide the progress dialog.
		dynamicFormHandler = new DynamicFormHandler(this);
		dynamicFormHandler.showProgressDialog("Loading Form...");
		formCommonRef.addListenerForSingleValueEvent(fieldsListener);
		// keepSynced asks the Firebase client to keep a local copy of this node synchronized.
		formCommonRef.keepSynced(true);
	}

	ValueEventListener fieldsListener = new ValueEventListener() {

		@Override
		public void onDataChange(DataSnapshot dataSnapshot) {
			// A missing node maps to null, which updateUI ignores; the progress dialog is hidden
			// on success and on cancellation alike.
			DynamicForm form = dataSnapshot.getValue(DynamicForm.class);
			updateUI(form);
			dynamicFormHandler.hideProgressDialog();
		}

		@Override
		public void onCancelled(DatabaseError databaseError) {
			dynamicFormHandler.hideProgressDialog();
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		orderHandler = new FetchOrdersHandler((BaseDefaultActivity)getActivity(), mView, isUnAuthorizeOrder, this);
		// Set before the filter dialog can read it; the dialog maps "Order Status" to item 1.
		filterBy = "Order Status";
		orderHandler.initializeSorters();
		orderHandler.initializePager();
		orderHandler.showOrders();
		loadFromFireBase();
	}

	private void updateUI(DynamicForm form) {
		if (form == null) return;

		LinearLayout searchOrderForm = (LinearLayout)mView.findViewById(R.id.search_order_form);
		searchOrderForm.removeAllViews();
		// The form is assigned to the handler before any header or field view is built from it.
		// The submit button is added after the loop, so it sits below the fields.
		dynamicFormHandler.form = form;
		UIUtilities.setActionBarTitle(getBaseDefaultActivity(),  form.getFormTitle());
		dynamicFormHandler.setFormHeader(searchOrderForm, form.getHeader());

		for (DynamicFormField dynamicFormField : form.getFields()) {
			View fieldView = dynamicFormHandler.getViewFromFormField(dynamicFormField);
			searchOrderForm.addView(fieldView);
		}

		View buttonView = dynamicFormHandler.getSubmitButton(searchOrderForm);
		searchOrderForm.addView(buttonView);

		// Runs only after every field view and the submit button exist.
		dynamicFormHandler.createSubmitData();
	}

	public FetchOrdersHandler getOrderHandler() {
		return orderHandler;
	}

	public String getFilterBy() {
		return filterBy;
	}

	public void setFilterBy(String filterBy) {
		this.filterBy = filterBy;
	}

	@Override
	public NavDrawerItem.DRAWER_ACTON getDisplayNavDrawer() {
		return NavDrawerItem.DRAWER_ACTON.MY_TRIPS;
	}
}
