/*
 * Hosts the bill payment screen. onCreate sets the layout, toolbar and title, then initialize
 * creates the fragment handler, starts a top-up payment configuration request and finds the
 * drawer. Back presses and the history menu item are routed between the handler's sub-category
 * view, the right-side drawer and the default behaviour. onResume, onBackPressed and
 * onOptionsItemSelected use the handler and drawer fields without null checks, so they rely on
 * initialize having run in onCreate.
 */
package app.zenvivel.categories;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.paymentoption.PaymentConfigurationHandler;
import app.zenvivel.categories.billpayment.BillPaymentFragmentHandler;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;

/**
 * This activity provides the base layout to show the bill payment screen
 * 
 * @see {@link BaseDefaultActivity}
 * @see BillPaymentFragmentHandler
 * 
 */

public class BillPaymentActivity extends BaseDefaultActivity {

	private View mView;
	public BillPaymentFragmentHandler billPaymentFragmentHandler = null;
	public DrawerLayout mDrawerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_bill_payment_fragment);
		UIUtilities.setToolBar(BillPaymentActivity.this);
		UIUtilities.setActionBarTitle(BillPaymentActivity.this,
				R.string.bill_payments);
		initialize();
	}

	public void initialize() {
		billPaymentFragmentHandler = new BillPaymentFragmentHandler(this);
		billPaymentFragmentHandler.initialize();
		// the payment page of a bill takes the top-up payment options kept by this request
		new PaymentConfigurationHandler(this, ProductType.TOPUP).execute(null);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	}

	@Override
	public void onBackPressed() {
		// Back is handled in priority order: first the handler leaves the visible sub-category
		// view, then an open right drawer is closed, and only otherwise does the activity finish
		// via super.
		if (billPaymentFragmentHandler.bpSubCategory.getVisibility() == View.VISIBLE) {
			billPaymentFragmentHandler.backPressed();
		} else if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			mDrawerLayout.closeDrawers();
		} else
			super.onBackPressed();
	}

	@Override
	protected void onResume() {
		// Refreshes the handler's drawer history on every resume, including the first one right
		// after onCreate.
		billPaymentFragmentHandler.initializeDrawerHistory();
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		((MenuItem) menu.findItem(R.id.history)).setVisible(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.history) {
			// The history item toggles the right drawer; the event is still passed to super
			// afterwards.
			if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
				mDrawerLayout.closeDrawers();
			else {
				// Any open drawer is closed before the right one is opened.
				mDrawerLayout.closeDrawers();
				mDrawerLayout.openDrawer(Gravity.RIGHT);
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

	}
}
