/*
 * Shows a single-choice dialog for choosing how the orders list is filtered, and applies the
 * choice to an OrdersFragment. The current filter label preselects its item. Confirming a
 * different item stores the new label on the fragment, clears the orders adapter and rebuilds the
 * tag layout; confirming the same item just closes the dialog.
 */
package app.zenvivel.categories.orders;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.util.UIUtilities;

public class OrderFilterDialogHandler {
	
	private OrdersFragment ordersFragment;
	private CategoryActivity activity;
	/**
	 * Order matters: positions 0, 1 and 2 here are the indexes that getIndexOfItem returns and
	 * that the positive-button switch reads.
	 */
	private String[] items = {"Product Type","Order Status","Booking Month"};

	public OrderFilterDialogHandler(OrdersFragment ordersFragment, CategoryActivity activity) {
		this.ordersFragment = ordersFragment;
		this.activity = activity;
	}
	
	public void showOrderFilterDialog() {
		if (ordersFragment == null) {
			return;
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
		builder.setCustomTitle(UIUtilities.setCustomDialogTitle(ordersFragment.getActivity(), ordersFragment.getActivity().getString(R.string.filter_by)));
        builder.setNegativeButton(activity.getString(R.string.dialog_button_Cancel), null);
        // The fragment's filter label must not be null, since a switch on a null String throws.
        int indexOfSelectedItem = getIndexOfItem(ordersFragment.getFilterBy());
        builder.setSingleChoiceItems(items, indexOfSelectedItem, null)
				.setPositiveButton(R.string.dialog_button_Ok, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				AlertDialog alertDialog = (AlertDialog) dialog;
				// The checked row is read from the list view on confirm, because the item listener
				// is null and a tap only moves the check mark; choosing "Booking Month", for
				// example, gives 2.
				int position = alertDialog.getListView().getCheckedItemPosition();
				switch (position)
				{
				case 0:
					 if(ordersFragment.getFilterBy() == "Product Type"){
						 dialog.dismiss();
						 return;
					 }
					 ordersFragment.setFilterBy("Product Type");         
					 break;
				case 1:
					 if(ordersFragment.getFilterBy() == "Order Status"){
						 dialog.dismiss();
						 return;
					 }
					 ordersFragment.setFilterBy("Order Status");            
				    break;
				case 2:
				     if(ordersFragment.getFilterBy() == "Booking Month"){
				    	 dialog.dismiss();
						 return;
					 }            
				     ordersFragment.setFilterBy("Booking Month");
				    break;
				}
				ordersFragment.getOrderHandler().getOrdersAdapter().clear();
				ordersFragment.getOrderHandler().setOrderTagLayout();                
			}
		});
        AlertDialog dialog = builder.create();
        UIUtilities.showDialogWithGreenDivider(activity.getBaseContext(), dialog);
	}

	/**
	 * Any label other than the two matched, including "Product Type", maps to 0.
	 */
	private int getIndexOfItem(String selected) {
		switch (selected) {

			case "Order Status":
				return 1;

			case "Booking Month":
				return 2;
			default:
				return 0;

		}
	}
	
	
}
