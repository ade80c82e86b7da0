/*
 * Lets the user pick one of their saved GST registrations, shows its fields, and returns the
 * chosen one to the caller as JSON. onCreate binds views and listeners, then calls
 * getDataFromIntent. That method parses the two JSON extras and fills the spinner's list. When
 * both extras parse, it also shows the preselected entry through populate. The add button hides
 * the gst_details panel and places UpdateOrAddGSTDetailsFragment in frame_layout. The fragment
 * returns a new entry through setGstDetails, which merges it into userGstDataResponse and
 * refreshes the spinner and the fields. The panel's visibility also marks whether the form is
 * open, and onBackPressed depends on that.
 */
package app.zenvivel.activity.gstdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvevan.uapi.common.gst.UserGstDataResponse;
import com.pelvevan.uapi.common.gst.UserGstDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GSTDetailsActivity extends BaseDefaultActivity {

    private TextView              tvGstNo,tvName,tvEmail,tvMobileNo,tvAddress,tvState,tvCity,tvPin;
    private ViaSpinner            gstNoSpinner;
    private GstNoSpinnerAdapter   gstNoSpinnerAdapter;
    private Button                proceedButton;
    private UserGstDataResponse   userGstDataResponse;
    private UserGstDetail         selectedUserGstDetail ;
    /**
     * Kept so onBackPressed can reach the open form and call its closeFragment.
     */
    private Fragment              fragment;
    private FloatingActionButton  fabAddGstDetails ;
    /**
     * The list is owned by gstNoSpinnerAdapter. setGstDetails clears and refills it in place
     * rather than replacing it, so the adapter keeps showing the same list object.
     */
    private List<String>          gstNos;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gst_details);

        UIUtilities.setToolBar(this);

        UIUtilities.setActionBarTitle(this, getString(R.string.enter_gst_details));

        // Must run before the listeners are attached and before getDataFromIntent, since both read
        // the bound view fields.
        bindViews();

        setOnClickListeners();

        getDataFromIntent();
    }

    private View.OnClickListener addOnClickListener = new View.OnClickListener(){

        @Override public void onClick(View v) {

            FragmentManager fm = getSupportFragmentManager();

            FragmentTransaction ft = fm.beginTransaction();

            // Hiding gst_details is how onBackPressed knows the form is showing; the fragment's
            // closeFragment makes it visible again.
            findViewById(R.id.gst_details).setVisibility(View.GONE);

            fragment = new UpdateOrAddGSTDetailsFragment();

            ft.replace(R.id.frame_layout, fragment, "GST Details");

            ft.commit();
        }
    };

    @Override public void onBackPressed() {
        // While the form is open, back closes the form instead of finishing the activity.
        if(findViewById(R.id.gst_details).getVisibility() == View.GONE){
            ((UpdateOrAddGSTDetailsFragment)fragment).closeFragment();
        }else {
            super.onBackPressed();
        }
    }

    private void getDataFromIntent(){
        // getExtras() is dereferenced directly, so the extras bundle must be present. The full
        // list arrives under "usergstdetails" and the preselected entry under "usergstdetail".
        userGstDataResponse = Util.parseGson(UserGstDataResponse.class,
                getIntent().getExtras().getString("usergstdetails"));

        selectedUserGstDetail = Util.parseGson(UserGstDetail.class,
                getIntent().getExtras().getString("usergstdetail"));

        // Without a list the spinner still gets an empty, mutable list, so setGstDetails can add
        // to it later.
        if(userGstDataResponse == null){
            UIUtilities.showSnackBar(this,getString(R.string.no_gst_details_available));
            gstNos  = new ArrayList<>();
        }else {
            gstNos = new ArrayList<>(userGstDataResponse.getGstNosListForDisplay());
        }

        gstNoSpinnerAdapter = new GstNoSpinnerAdapter(this, R.layout.payment_spinner_item, gstNos);

        gstNoSpinner.setAdapter(gstNoSpinnerAdapter);

        // populate reads userGstDataResponse, so both values must be non-null before it is called.
        if(userGstDataResponse != null && selectedUserGstDetail != null){
            populate(selectedUserGstDetail.getGstNumber());
        }
    }

    public void setGstDetails(UserGstDetail userGstDetail){
        if(userGstDetail != null){
            // Covers an activity started with no list: the first added entry creates the response
            // object that populate and getItemPosition read.
            if(userGstDataResponse == null)
                userGstDataResponse = new UserGstDataResponse();
            userGstDataResponse.putGstnumberToDetail(userGstDetail.getGstNumber(),
                    userGstDetail);
            this.selectedUserGstDetail = userGstDetail;
            gstNos.clear();
            gstNos.addAll(userGstDataResponse.getGstNosListForDisplay());
            gstNoSpinnerAdapter.notifyDataSetChanged();
            populate(selectedUserGstDetail.getGstNumber());
        }
    }

    private void setOnClickListeners(){
        fabAddGstDetails.setOnClickListener(addOnClickListener);
        proceedButton.setOnClickListener(proceedOnClickListener);
    }

    private void bindViews(){
        tvGstNo = ((TextView)findViewById(R.id.tvGstNo));

        tvName = ((TextView)findViewById(R.id.tvName));

        tvEmail = ((TextView)findViewById(R.id.tvEmail));

        tvMobileNo = ((TextView)findViewById(R.id.tvMobileNo));

        tvAddress = ((TextView)findViewById(R.id.tvAddress));

        tvState = ((TextView)findViewById(R.id.tvState));

        tvCity = ((TextView)findViewById(R.id.tvCity));

        tvPin = ((TextView)findViewById(R.id.tvPin));

        gstNoSpinner =  ((ViaSpinner)findViewById(R.id.gstNoSpinner));

        proceedButton = (Button)findViewById(R.id.btProceed);

        fabAddGstDetails = (FloatingActionButton)findViewById(R.id.fabAddGstDetails);
    }

    /**
     * Requires userGstDataResponse to be non-null. selectedUserGstDetail is overwritten even when
     * gstNo is not in the map, which leaves it null and the fields unchanged.
     */
    public void populate(String gstNo){

        selectedUserGstDetail= userGstDataResponse.getGstNoToState().get(gstNo);

        if(selectedUserGstDetail != null){
            // The spinner index comes from getItemPosition, which is the position of gstNo in the
            // map's key iteration order.
            gstNoSpinner.setSelection(getItemPosition(gstNo));

            gstNoSpinner.onDetachedFromWindow();

            tvGstNo.setText(selectedUserGstDetail.getGstNumber());

            tvName.setText(selectedUserGstDetail.getName());

            tvMobileNo.setText(selectedUserGstDetail.getMobile());

            tvEmail.setText(selectedUserGstDetail.getEmail());

            tvAddress.setText(selectedUserGstDetail.getAddress());

            tvState.setText(selectedUserGstDetail.getState());

            tvCity.setText(selectedUserGstDetail.getCityName());

            tvPin.setText(selectedUserGstDetail.getPincode());
        }
    }

    private View.OnClickListener proceedOnClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            Intent intent = new Intent();

            // Sends the current selection back as JSON under the same "usergstdetail" key that
            // getDataFromIntent reads, with result code 200.
            intent.putExtra("usergstdetail", Util.getJSON(selectedUserGstDetail));

            setResult(200,intent);

            finish();
        }
    };

    /**
     * Walks the key set and counts until name matches. For example, keys A, B, C and name B give
     * 1. If no key matches, the loop ends with count equal to the map size, so -1 is returned.
     */
    public int getItemPosition(String name){
        int count = 0;

        Set<String> doneSet = userGstDataResponse.getGstNoToState().keySet();

        for (String gstNo : doneSet) {
            if(gstNo.equals(name)){
                return count;
            }
            count++;
        }

        return (count >= userGstDataResponse.getGstNoToState().size()) ? -1 : count ;
    }
}
