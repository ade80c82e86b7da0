/*
 * Loads a form definition once from the Firebase Realtime Database, builds its views through a
 * DynamicFormHandler and pushes the filled values as a control-panel request. onCreateView must
 * run first so that mView exists. onActivityCreated then creates the handler, shows a progress
 * dialog and registers formListener, whose onDataChange hides the dialog and calls showForm. The
 * handler is state shared by these steps: showForm stores the form in it, and the submit click
 * reads its formData after calling createSubmitData.
 */
package app.dynamicform;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.b2b.ControlPanelRequest;
import app.via.library.R;
import app.zenvivel.categories.DefaultFragment;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.controlpanel.ControlPanelPushHandler;
import app.zenvivel.categories.controlpanel.ControlPanelPushPullActivity;
import app.zenvivel.util.UIUtilities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * "Update deposit" (B2B): the agent reports a deposit made to the account on the form read from
 * the database node "formUpdateDeposit"; the filled form is sent to the server.
 */
public class UpdateDepositFragment extends DefaultFragment {

    private static final String FORM_ID = "formUpdateDeposit";

    private View mView;
    private DynamicFormHandler dynamicFormHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_update_deposit, container, false);
        UIUtilities.setActionBarTitle(getBaseDefaultActivity(), R.string.update_deposit);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dynamicFormHandler = new DynamicFormHandler(getBaseDefaultActivity());
        dynamicFormHandler.showProgressDialog(getString(R.string.loading_form));
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child(FORM_ID);
        reference.addListenerForSingleValueEvent(formListener);
        // keepSynced keeps this node mirrored in the local cache, so later reads of it can be
        // served locally.
        reference.keepSynced(true);
    }

    private ValueEventListener formListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            dynamicFormHandler.hideProgressDialog();
            DynamicForm form = dataSnapshot.getValue(DynamicForm.class);
            // The dialog is hidden on every outcome. A snapshot that maps to no form, a form
            // without fields, or a fragment no longer attached leaves the layout untouched.
            if (form == null || form.getFields() == null || !isAdded()) {
                return;
            }
            showForm(form);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            dynamicFormHandler.hideProgressDialog();
        }
    };

    private void showForm(final DynamicForm form) {
        LinearLayout formLayout = (LinearLayout) mView.findViewById(R.id.search_order_form);
        // Clearing first means a repeated delivery rebuilds the form instead of appending a second
        // set of fields.
        formLayout.removeAllViews();
        dynamicFormHandler.form = form;
        dynamicFormHandler.setFormHeader(formLayout, form.getHeader());
        for (DynamicFormField field : form.getFields()) {
            formLayout.addView(dynamicFormHandler.getViewFromFormField(field));
        }
        Button submitButton = dynamicFormHandler.getSubmitButton(formLayout);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When createSubmitData returns true, the click ends here and no request is sent.
                if (dynamicFormHandler.createSubmitData()) {
                    return;
                }
                ControlPanelRequest request = new ControlPanelRequest();
                // A form whose formId is null is pushed under FORM_ID, so the server still
                // receives "formUpdateDeposit".
                request.setFormId(form.getFormId() != null ? form.getFormId() : FORM_ID);
                request.setValuePairList(ControlPanelPushPullActivity.createPairsFromMap(dynamicFormHandler.formData));
                new ControlPanelPushHandler(getBaseDefaultActivity()).executePush(request);
            }
        });
        // The button is added after the header and every field view, so it always sits last in the
        // layout.
        formLayout.addView(submitButton);
    }

    @Override
    public NavDrawerItem.DRAWER_ACTON getDisplayNavDrawer() {
        return NavDrawerItem.DRAWER_ACTON.DEPOSITS;
    }
}
