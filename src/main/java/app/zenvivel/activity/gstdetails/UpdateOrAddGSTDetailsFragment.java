/*
 * Form for entering a GST registration, with text fields for number, name, email, mobile, address,
 * pincode and city, and a state picked from a dialog list. A click on the update/add button checks
 * the fields in a fixed order and stops at the first failure with an error on that field. If every
 * check passes, it builds a UserGstDetail, hands it to the hosting GSTDetailsActivity through
 * setGstDetails, and removes itself. closeFragment also restores the activity's gst_details panel,
 * which the activity hid when it added this fragment. Each watched field gets a watcher that
 * clears its error as soon as its text changes.
 */
package app.zenvivel.activity.gstdetails;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.ResponseParserListener;

import com.pelvevan.uapi.common.gst.UserGstDetail;
import com.pelvevan.uapi.v3.hotels.autofill.response.DisplayTypeResponse;
import com.pelvevan.uapi.v3.hotels.autofill.response.HotelRegionAutoFillResponse;

import java.util.ArrayList;

/**
 * Must be hosted by GSTDetailsActivity, because the add handler casts getActivity() to that class.
 */
public class UpdateOrAddGSTDetailsFragment extends Fragment
        implements ResponseParserListener<HotelRegionAutoFillResponse> {

    private TextView              tvGstNo,tvName,tvEmail,tvMobileNo,tvAddress,tvState,tvPinCode;
    private EditText              tvCity;
    private View                  fragmentView;
    private Button                stateButton;
    private Button                updateOrAddButton;
    private ListView              listView;
    private ArrayAdapter<String>  adapter;
    private EditText              searchBox;
    private DisplayTypeResponse   selectedCity = null;
    private AlertDialog           alertDialog ;
    private UserGstDetail         userGstDetail;

    @Override  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                        Bundle savedInstanceState) {

        // Inflated with no parent, so no container layout params are applied to the root view.
        fragmentView =  inflater.inflate(R.layout.add_update_gst_details, null);

        // Arguments are optional; without them userGstDetail stays null.
        if(getArguments() != null){
            userGstDetail = Util.parseGson(UserGstDetail.class,
                    getArguments().getString("usergstdetails"));
        }

        bindViews();

        // The listeners use the views bound just above, so this order is required.
        setListeners();

        return fragmentView;

    }

    @Override  public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setListeners(){
        updateOrAddButton.setOnClickListener(updateOrAddOnClickListener);

        stateButton.setOnClickListener(cityOnClickListener);

        tvGstNo.addTextChangedListener(new MyTextWatcher(tvGstNo));

        tvName.addTextChangedListener(new MyTextWatcher(tvName));

        tvEmail.addTextChangedListener(new MyTextWatcher(tvEmail));

        tvMobileNo.addTextChangedListener(new MyTextWatcher(tvMobileNo));

        tvAddress.addTextChangedListener(new MyTextWatcher(tvAddress));

        tvPinCode.addTextChangedListener(new MyTextWatcher(tvPinCode));
    }

    private void bindViews() {
        tvGstNo = ((TextView)fragmentView.findViewById(R.id.tvGstNo));

        tvName = ((TextView)fragmentView.findViewById(R.id.tvName));

        tvEmail = ((TextView)fragmentView.findViewById(R.id.tvEmail));

        tvMobileNo = ((TextView)fragmentView.findViewById(R.id.tvMobileNo));

        tvCity = ((EditText)fragmentView.findViewById(R.id.tvCity));

        tvState = ((TextView)fragmentView.findViewById(R.id.tvState));

        tvPinCode = ((TextView)fragmentView.findViewById(R.id.tvPinCode));

        tvAddress = ((TextView)fragmentView.findViewById(R.id.tvAddress));

        updateOrAddButton = (Button)fragmentView.findViewById(R.id.btUpdateOrAdd);

        stateButton = (Button)fragmentView.findViewById(R.id.stateButton);
    }

    /**
     * State names shown in the picker dialog, in this order. A chosen string is copied verbatim
     * into tvState and from there into the saved detail.
     */
    String[] state = {
            "AndamanandNicobar",
            "AndhraPradesh",
            "ArunachalPradesh",
            "Assam",
            "Bihar",
            "Chandigarh",
            "Chhattisgarh",
            "DadraandNagarHaveli",
            "DamanandDiu",
            "Delhi",
            "Goa",
            "Gujarat",
            "Haryana",
            "HimachalPradesh",
            "JammuandKashmir",
            "Jharkhand",
            "Karnataka",
            "Kerala",
            "Ladakh",
            "Lakshadweep",
            "MadhyaPradesh",
            "Maharashtra",
            "Manipur",
            "Meghalaya",
            "Mizoram",
            "Nagaland",
            "Orissa",
            "Puducherry",
            "Punjab",
            "Rajasthan",
            "Sikkim",
            "TamilNadu",
            "Telangana",
            "Tripura",
            "UttarPradesh",
            "Uttarakhand",
            "WestBengal"
    };

    /**
     * setListeners attaches this to stateButton; it opens the state picker dialog.
     */
    View.OnClickListener cityOnClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            showSpinnerDialog();
        }
    };

    View.OnClickListener updateOrAddOnClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {

            // Checks run top to bottom and return at the first failure, so each click shows at
            // most one error. Email and mobile are checked first for emptiness and then for
            // format.
            if(!Util.isGSTNumberValid(tvGstNo.getText().toString())){
                setError(tvGstNo,
                        getActivity().getString(R.string.enter_valid_gst_no));
                return;
            }

            if(StringUtil.isNullOrEmpty(tvName.getText().toString())){
                setError(tvName,
                        getActivity().getString(R.string.enter_name_error));
                return;
            }

            if(StringUtil.isNullOrEmpty(tvEmail.getText().toString())){
                setError(tvEmail,
                        getActivity().getString(R.string.enter_email_error));
                return;
            }

            if(!Util.isEmailValid(tvEmail.getText().toString())){
                setError(tvEmail,
                        getActivity().getString(R.string.enter_valid_email));
                return;
            }

            if(StringUtil.isNullOrEmpty(tvMobileNo.getText().toString())){
                setError(tvMobileNo,
                        getActivity().getString(R.string.enter_mobile_number_error));
                return;
            }

            if(!Util.isMobileNumberValid(tvMobileNo.getText().toString())){
                setError(tvMobileNo,
                        getActivity().getString(R.string.enter_valid_mobile_no));
                return;
            }

            if(StringUtil.isNullOrEmpty(tvState.getText().toString())){
                setError(tvState,
                        getActivity().getString(R.string.enter_state_error));
                return;
            }

            if(StringUtil.isNullOrEmpty(tvCity.getText().toString())){
                setError(tvCity,
                        getActivity().getString(R.string.enter_city_error));
                return;
            }

            if(StringUtil.isNullOrEmpty(tvAddress.getText().toString())){
                setError(tvAddress,
                        getActivity().getString(R.string.enter_address_error));
                return;
            }

            if(StringUtil.isNullOrEmpty(tvPinCode.getText().toString())){
                setError(tvPinCode,
                        getActivity().getString(R.string.enter_pincode_error));
                return;
            }

            // Values are passed in the order number, email, mobile, name, address, pincode, then
            // 0L. State and city are not constructor arguments and are set just after.
            UserGstDetail  userGstDetail = new UserGstDetail(tvGstNo.getText().toString(),
                    tvEmail.getText().toString(),
                    tvMobileNo.getText().toString(),
                    tvName.getText().toString(),
                    tvAddress.getText().toString(),
                    tvPinCode.getText().toString(),0L);

            userGstDetail.setState(tvState.getText().toString());

            userGstDetail.setCityName(tvCity.getText().toString());

            ((GSTDetailsActivity)getActivity()).setGstDetails(userGstDetail);

            // Runs after the activity has stored the entry, so the panel it makes visible already
            // shows the new detail.
            closeFragment();
        }
    };

    /**
     * Builds a new dialog and a new adapter filled from state on every call. The dialog is not
     * cancelable, so it closes only through the close button or a pick.
     */
    public void showSpinnerDialog() {
        final Activity                 activity      = getActivity();
        AlertDialog.Builder            builder       = new AlertDialog.Builder(activity);
        LayoutInflater                 inflater      = activity.getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.searchable_spinner_dialog, null);

        Button closeButton = (Button) dialogView.findViewById(R.id.close);

        listView  = (ListView) dialogView.findViewById(R.id.list);

        searchBox = (EditText) dialogView.findViewById(R.id.searchBox);

        adapter = new ArrayAdapter<>(activity, R.layout.list_item, new ArrayList<String>());

        listView.setAdapter(adapter);

        builder.setView(dialogView);

        alertDialog = builder.create();

        alertDialog.setCancelable(false);

        adapter.addAll(state);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the label from the tapped row's text1 view rather than from the adapter,
                // then copies it into tvState.
                TextView tv = (view.findViewById(R.id.text1));
                tvState.setText(tv.getText().toString());
                alertDialog.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Empties the dialog's list when a parse finishes. adapter is assigned only in
     * showSpinnerDialog, so this depends on that dialog having been built.
     */
    @Override public void onEndParsingResponse(HotelRegionAutoFillResponse object) {
        adapter.clear();
    }

    /**
     * Puts the message on the field and moves focus there, so the user lands on the first failing
     * input.
     */
    private void setError(TextView tv, String message){
        tv.setError(message);

        tv.requestFocus();
    }


    /**
     * Its only effect is to clear the watched field's error on any edit, so a message set by
     * setError disappears once the user types.
     */
    private class MyTextWatcher implements TextWatcher {
        TextView textView ;

        public MyTextWatcher(TextView textView) {
            this.textView = textView;
        }

        @Override public void afterTextChanged(Editable s) {

        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            textView.setError(null);
        }
    }

    /**
     * Called by the add handler and by the activity's back handling. Making gst_details visible
     * again is what tells onBackPressed that no form is open. The removal itself is committed
     * afterwards in a separate transaction.
     */
    public void closeFragment(){
        FragmentManager fm = getActivity().getSupportFragmentManager();

        getActivity().findViewById(R.id.gst_details).setVisibility(View.VISIBLE);

        FragmentTransaction ft = fm.beginTransaction();

        ft.remove(this);

        ft.commit();
    }
}
