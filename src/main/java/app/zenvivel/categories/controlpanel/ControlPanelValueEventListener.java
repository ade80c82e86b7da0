/*
 * Handles a database read of a control panel form: it draws the form, fills it with the pairs it
 * was given, and wires the expandable sections. When the form's apiUrl parses as
 * CONTROL_PANEL_PULL_REQUEST, it then starts a ControlPanelPullHandler with the same pairs. The
 * reply to that pull either fills the drawn form again or replaces it. The progress dialog is
 * hidden on every outcome, including cancellation.
 */
package app.zenvivel.categories.controlpanel;

import android.widget.LinearLayout;

import app.common.HttpLinks;
import app.dynamicform.DynamicForm;
import app.dynamicform.DynamicFormHandler;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.util.UIUtilities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.pelvevan.uapi.util.Pair;

import java.util.List;

/**
 * Receives a control panel form read from the database and draws it, filled with the given
 * pairs. A form whose apiUrl is CONTROL_PANEL_PULL_REQUEST then pulls its data from the server
 * with those pairs.
 */
public class ControlPanelValueEventListener implements ValueEventListener {

    /**
     * The screen the form is drawn into; it also keeps the current form.
     */
    private ControlPanelPushPullActivity activity;
    /**
     * The fallback title, used when the stored form has none.
     */
    private String formTitle;
    private DynamicFormHandler dynamicFormHandler;
    private LinearLayout linearLayout;
    /**
     * Pairs used both to fill the form and as the extra data of the pull request.
     */
    private List<Pair> extraInfo;

    /**
     * The listener holds everything needed to draw and fill the form once the read returns.
     */
    public ControlPanelValueEventListener(ControlPanelPushPullActivity activity, String formTitle, DynamicFormHandler dynamicFormHandler,
                                          LinearLayout linearLayout, List<Pair> extraInfo) {
        this.activity = activity;
        this.formTitle = formTitle;
        this.dynamicFormHandler = dynamicFormHandler;
        this.linearLayout = linearLayout;
        this.extraInfo = extraInfo;
    }

    /**
     * Runs when the database read returns a value.
     */
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The dialog is hidden first, so it also closes when the screen is finishing or the form
        // is missing.
        dynamicFormHandler.hideProgressDialog();
        // A screen that is closing gets nothing drawn into it.
        if (activity.isFinishing()) {
            return;
        }
        // A missing node or a form without fields is shown as not available.
        DynamicForm form = dataSnapshot.getValue(DynamicForm.class);
        if (form == null || form.getFields() == null) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.form_not_available));
            return;
        }
        // An empty stored title takes the one this listener was given.
        if (StringUtil.isNullOrEmpty(form.getFormTitle())) {
            form.setFormTitle(formTitle);
        }
        // The screen and the form handler must share the same form so that a later submit reads
        // the form that is drawn.
        activity.form = form;
        dynamicFormHandler.form = form;
        activity.updateUI(form);
        // Filling must come after updateUI, which builds the fields the pairs are written into.
        activity.fillForm(linearLayout, extraInfo);
        // The listeners are added last, once the fields exist.
        activity.addListnersToExpandables();
        // An apiUrl that is not a LINK name parses to the null default, so no pull is made.
        if (EnumFactory.getEnumParse(form.getApiUrl(), HttpLinks.LINK.class, null) == HttpLinks.LINK.CONTROL_PANEL_PULL_REQUEST) {
            // The pull uses the same extraInfo and no form data.
            new ControlPanelPullHandler(activity, dynamicFormHandler, linearLayout)
                    .executePullRequest(form.getFormId(), null, extraInfo, form.isDetailedDataRequired());
        }
    }

    /**
     * Runs when the database read is cancelled or denied.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A failed read is reported the same way as a missing form.
        dynamicFormHandler.hideProgressDialog();
        UIUtilities.showSnackBar(activity, activity.getString(R.string.form_not_available));
    }
}
