/*
 * Turns a DynamicForm into Android views and gathers what the user entered into formData for the
 * host to send. A host builds the handler from an activity, a push-pull screen with its form, or
 * the orders fragment. It then calls setFormHeader with the container, and the rows from
 * getViewFromFormField are found there again by tag. setFormHeader must run before
 * createSubmitData: without a container, createSubmitData returns false with an empty formData.
 * setLocation can run before or after the header is set, because mapShown and headerViewCount let
 * either call place the location view below the header. The contact picker and the location
 * permission come back to the host under the two request codes.
 */
package app.dynamicform;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.provider.ContactsContract;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.util.EnumFactory;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.DynamicPermissionsHandler;
import app.zenvivel.activity.GoogleApi.MyLocationHandler;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.orderdetail.OrderDetailsActivity;
import app.zenvivel.categories.controlpanel.ControlPanelPushPullActivity;
import app.zenvivel.categories.orders.OrdersFragment;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.ViaLinearLayout;

import com.pelvevan.uapi.order.OrderDetail;
import com.pelvevan.uapi.util.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Builds the views of a server-described form (DynamicForm) and reads them back.
 * <p>
 * Each field becomes a vertical LinearLayout row tagged with its DynamicFormField: child 0 is the
 * title (titleBox "text"), child 1 the input. Text-like inputs are an EditText tagged with the
 * field id inside a TextInputLayout (number inputs: inside a ViaLinearLayout, with a contact
 * picker when valueBox "contact" is true). Spinners and radio groups list valueBox "list" (items
 * {name, value}); an expandable row is tagged with the sub-form (onExpandForm) it opens.
 * createSubmitData collects the values into formData, keyed by field id.
 */
public class DynamicFormHandler {

    /**
     * Names that valueBox "inputType" may give; getType parses it with TEXT as the default.
     */
    public enum DynamicFieldType {
        TEXT, EMAIL, PASSWORD, NUMBER, NUMBER_STRING, DATE, LABEL,
        SPINNER, SPINNER2, RADIO, RADIO2, CHECKBOX, BOOLEAN, EXPANDABLE
    }

    /**
     * The contact picker is started with this code, so the picked number comes back to the
     * activity under it and reaches the field through setSelectedContact.
     */
    public static final int CONTACT_PICK_REQUEST_CODE = 691;
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 511;
    /**
     * Day, month, year, each zero-padded. For example day 5 and zero-based month 2 give "05-03-"
     * followed by the four-digit year.
     */
    private static final String DATE_FORMAT = "%02d-%02d-%04d";

    /**
     * Read by getSubmitButton and createSubmitData; while it is null the button is hidden and
     * createSubmitData returns false.
     */
    public DynamicForm form;
    /**
     * Replaced with a new map on each createSubmitData call, so it only holds the values of the
     * latest read.
     */
    public HashMap<String, Object> formData = new HashMap<>();
    /**
     * One per handler; the getParent checks keep it from being added to the container twice.
     */
    public FormMapLayout formMapLayout;

    private BaseDefaultActivity activity;
    /**
     * Set only by the orders-fragment constructor; the submit click opens an order only when it is
     * set.
     */
    private OrdersFragment ordersFragment;
    private LinearLayout formLayout;
    /**
     * Number of views on top of the container before the fields: header texts plus the location
     * view. It is the index where setLocation inserts the location view.
     */
    private int headerViewCount;
    /**
     * The number field whose contact button was tapped last; a later tap on another field's button
     * takes its place.
     */
    private EditText contactEditText;
    /**
     * Set by setLocation, so that a setFormHeader call made afterwards still adds the location
     * view.
     */
    private boolean mapShown;
    /**
     * Makes the permission request happen at most once per handler.
     */
    private boolean locationPermissionAsked;
    /**
     * Last known position; while it is null, "latitude" and "longitude" are left out of formData.
     */
    private Location location;

    public DynamicFormHandler(BaseDefaultActivity activity) {
        this.activity = activity;
        this.formMapLayout = new FormMapLayout(activity);
    }

    public DynamicFormHandler(ControlPanelPushPullActivity activity, DynamicForm form) {
        this(activity);
        this.form = form;
    }

    /**
     * The location view is built with the fragment's current activity.
     */
    public DynamicFormHandler(OrdersFragment ordersFragment) {
        this((BaseDefaultActivity) ordersFragment.getActivity());
        this.ordersFragment = ordersFragment;
    }

    public void showProgressDialog(String message) {
        activity.setProgressDialogMsg(message);
        activity.startProgressDialog(true);
    }

    public void hideProgressDialog() {
        activity.stopProgressDialog();
    }

    /**
     * A null valueBox, or one without "inputType", passes null to the parser, so the field becomes
     * TEXT.
     */
    private static DynamicFieldType getType(DynamicFormField field) {
        String inputType = field.getValueBox() == null || field.getValueBox().get("inputType") == null
                ? null : field.getInputType();
        return EnumFactory.getEnumParse(inputType, DynamicFieldType.class, DynamicFieldType.TEXT);
    }

    /**
     * Any non-null entry is turned into text with toString; for example a Boolean true gives
     * "true". Missing entries give "".
     */
    private static String getText(HashMap<String, Object> box, String key) {
        if (box == null || box.get(key) == null) {
            return "";
        }
        return box.get(key).toString();
    }

    /**
     * Pairs of a field's valueBox "list"; items are read through JSON, so maps read from the
     * database and Pair objects both work.
     */
    private static List<Pair> getListItems(DynamicFormField field) {
        // Spinners rely on the order of this list: the item at index i is shown at position i + 1.
        List<Pair> pairs = new ArrayList<>();
        Object list = field.getValueBox() == null ? null : field.getValueBox().get("list");
        // A "list" entry that is missing or is not a List gives no items; items that do not parse
        // are skipped.
        if (list instanceof List) {
            for (Object item : (List<?>) list) {
                Pair pair = Util.parseGson(Pair.class, Util.getJSON(item));
                if (pair != null) {
                    pairs.add(pair);
                }
            }
        }
        return pairs;
    }

    /**
     * Title and sub-title of the form on top of layout; remembers layout as the form's container.
     */
    public void setFormHeader(LinearLayout layout, DynamicFormHeader header) {
        // Resets the count, so the header and location views are counted again for this container.
        formLayout = layout;
        headerViewCount = 0;
        if (header != null) {
            if (!StringUtil.isNullOrEmpty(header.getTitle())) {
                TextView title = new TextView(activity);
                title.setText(header.getTitle());
                title.setTextSize(18);
                title.setPadding(0, 10, 0, 10);
                DynamicAttributes.setTextViewAttributes(activity, title, header.getTitleBox());
                layout.addView(title);
                headerViewCount++;
            }
            if (!StringUtil.isNullOrEmpty(header.getSubTitle())) {
                TextView subTitle = new TextView(activity);
                subTitle.setText(header.getSubTitle());
                subTitle.setTextSize(14);
                subTitle.setPadding(0, 0, 0, 10);
                DynamicAttributes.setTextViewAttributes(activity, subTitle, header.getSubTitleBox());
                layout.addView(subTitle);
                headerViewCount++;
            }
        }
        // Adds the location view only when setLocation ran before and the view is not yet in a
        // container.
        if (mapShown && formMapLayout.getParent() == null) {
            layout.addView(formMapLayout);
            headerViewCount++;
        }
    }

    public View getViewFromFormField(final DynamicFormField field) {
        DynamicFieldType type = getType(field);
        HashMap<String, Object> valueBox = field.getValueBox() == null ? new HashMap<String, Object>() : field.getValueBox();
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(0, 8, 0, 8);
        // createSubmitData finds the row again with findViewWithTag(field), so the host must keep
        // the same field objects.
        row.setTag(field);
        // Rows hidden this way are not read by createSubmitData, and their fields are never
        // required.
        if ("gone".equalsIgnoreCase(field.getVisibility()) || "hidden".equalsIgnoreCase(field.getVisibility())) {
            row.setVisibility(View.GONE);
        }

        // The title is always child 0, even when titleBox has no "text" and it stays empty.
        TextView title = new TextView(activity);
        title.setText(getText(field.getTitleBox(), "text"));
        title.setTextSize(14);
        DynamicAttributes.setTextViewAttributes(activity, title, field.getTitleBox());
        row.addView(title);

        // The value prefills inputs, preselects a radio button by name, or sets the checkbox state
        // and label.
        String value = getText(valueBox, "value");
        switch (type) {
            case EXPANDABLE: {
                // The title takes all space left over by the arrow, through its weight of 1.
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(10, 25, 10, 25);
                title.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                title.setTextSize(16);
                TextView arrow = new TextView(activity);
                arrow.setText(">");
                arrow.setTextSize(16);
                row.addView(arrow);
                DynamicForm subForm = field.getOnExpandForm();
                if (subForm == null) {
                    // When no sub-form is given, an empty one titled with the row's text is opened
                    // instead.
                    subForm = new DynamicForm();
                    subForm.setFormTitle(title.getText().toString());
                }
                // The row is now tagged with the sub-form instead of the field, so
                // createSubmitData does not find this row and skips it.
                row.setTag(subForm);
                break;
            }
            case LABEL: {
                TextView label = new TextView(activity);
                label.setText(value);
                label.setTextSize(16);
                DynamicAttributes.setTextViewAttributes(activity, label, valueBox);
                row.addView(label);
                break;
            }
            case SPINNER:
            case SPINNER2: {
                // SPINNER opens its items in a dialog, SPINNER2 as a dropdown.
                final Spinner spinner = new Spinner(activity, type == DynamicFieldType.SPINNER2 ? Spinner.MODE_DROPDOWN : Spinner.MODE_DIALOG);
                final List<Pair> items = getListItems(field);
                List<String> names = new ArrayList<>();
                // Position 0 is the hint, which counts as no choice. With items [A, B], position 2
                // means B.
                names.add(StringUtil.isNullOrEmpty(getText(valueBox, "hint")) ? activity.getString(R.string.select) : getText(valueBox, "hint"));
                for (Pair pair : items) {
                    names.add(pair.getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                // The field id is the tag that createSubmitData uses to find the spinner inside
                // the row.
                spinner.setTag(field.getId());
                // Position 0, the hint, is also the initial selection, so it is ignored and
                // nothing reaches the handler until the user picks a real item.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen item goes to the screen's action handler (e.g. the DTH
                        // operator a recharge is made with).
                        if (position > 0 && activity instanceof ControlPanelPushPullActivity
                                && ((ControlPanelPushPullActivity) activity).abstractBaseHandler != null) {
                            ((ControlPanelPushPullActivity) activity).abstractBaseHandler.setObjectValue(items.get(position - 1).getValue());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                DynamicAttributes.setSpinnerAttributes(activity, spinner, valueBox);
                row.addView(spinner);
                break;
            }
            case RADIO:
            case RADIO2: {
                RadioGroup radioGroup = new RadioGroup(activity);
                // RADIO lays its buttons out in a row, RADIO2 in a column.
                radioGroup.setOrientation(type == DynamicFieldType.RADIO ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                radioGroup.setTag(field.getId());
                for (Pair pair : getListItems(field)) {
                    RadioButton radioButton = new RadioButton(activity);
                    // Each button needs its own id for check() here and for
                    // getCheckedRadioButtonId when the form is read.
                    radioButton.setId(View.generateViewId());
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 30, 0);
                    radioButton.setLayoutParams(params);
                    radioButton.setText(pair.getName());
                    radioGroup.addView(radioButton);
                    // Names are matched ignoring case; if several match, the last one checked
                    // stays selected.
                    if (pair.getName().equalsIgnoreCase(value)) {
                        radioGroup.check(radioButton.getId());
                    }
                }
                row.addView(radioGroup);
                break;
            }
            case CHECKBOX:
            case BOOLEAN: {
                CheckBox checkBox = new CheckBox(activity);
                checkBox.setTag(field.getId());
                // BOOLEAN takes its state from the value (parseBoolean: only "true", in any case)
                // and its label from "text". CHECKBOX uses the value as its label, and that label
                // is what gets submitted.
                if (type == DynamicFieldType.BOOLEAN) {
                    checkBox.setChecked(Boolean.parseBoolean(value));
                    checkBox.setText(getText(valueBox, "text"));
                } else {
                    checkBox.setText(value);
                }
                row.addView(checkBox);
                break;
            }
            case NUMBER:
            case NUMBER_STRING: {
                ViaLinearLayout numberLayout = new ViaLinearLayout(activity);
                numberLayout.setOrientation(LinearLayout.HORIZONTAL);
                numberLayout.setGravity(Gravity.CENTER_VERTICAL);
                TextInputLayout inputLayout = createInputLayout(field, type, value, valueBox);
                // The input fills the width left beside the optional contact button.
                numberLayout.addView(inputLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                // Only a Boolean true enables the contact picker; the string "true" does not.
                if (Boolean.TRUE.equals(valueBox.get("contact"))) {
                    final EditText editText = inputLayout.getEditText();
                    TextView contactButton = new TextView(activity);
                    contactButton.setText(R.string.select_number);
                    contactButton.setPadding(20, 10, 20, 10);
                    contactButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Remembers which field asked, so the number picked later goes into
                            // that field.
                            contactEditText = editText;
                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                            activity.startActivityForResult(intent, CONTACT_PICK_REQUEST_CODE);
                        }
                    });
                    numberLayout.addView(contactButton);
                }
                row.addView(numberLayout);
                break;
            }
            default:
                row.addView(createInputLayout(field, type, value, valueBox));
                break;
        }
        return row;
    }

    private TextInputLayout createInputLayout(DynamicFormField field, DynamicFieldType type, String value,
                                              HashMap<String, Object> valueBox) {
        TextInputLayout inputLayout = new TextInputLayout(activity);
        // Autocomplete fields get their suggestion settings from the same valueBox.
        final EditText editText = field.isAutoComplete()
                ? new DynamicAutoCompleteEditText(activity, new AutoCompleteDetails(valueBox))
                : new TextInputEditText(activity);
        // createSubmitData finds the input by this id tag inside its row.
        editText.setTag(field.getId());
        editText.setText(value);
        switch (type) {
            case EMAIL:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case PASSWORD:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case NUMBER:
                // NUMBER accepts a decimal point; NUMBER_STRING accepts digits only.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case NUMBER_STRING:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case DATE:
                // Not focusable, so the keyboard does not open; a tap opens the date picker
                // instead.
                editText.setFocusable(false);
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(editText);
                    }
                });
                break;
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
        DynamicAttributes.setEditTextAttributes(activity, editText, valueBox);
        inputLayout.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return inputLayout;
    }

    private void showDatePicker(final EditText editText) {
        // The picker always starts at today's date, whatever text the field already has.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, hence month + 1.
                editText.setText(String.format(Locale.ENGLISH, DATE_FORMAT, dayOfMonth, month + 1, year));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The form's submit button, labelled with submitText; hidden when the form has none. The host
     * sets what it does; in the order search it opens the order whose reference number was typed
     * (field "referenceNo"), with its product when My Trips lists it.
     */
    public Button getSubmitButton(LinearLayout layout) {
        Button button = new Button(activity);
        String submitText = form == null ? null : form.getSubmitText();
        // A label is set even when the button will be hidden.
        button.setText(StringUtil.isNullOrEmpty(submitText) ? activity.getString(R.string.submit) : submitText);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 20, 0, 0);
        button.setLayoutParams(params);
        if (StringUtil.isNullOrEmpty(submitText)) {
            button.setVisibility(View.GONE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createSubmitData runs first on every screen, so errors are marked even where the
                // click does nothing more. A true result means a field is in error, and the click
                // stops there.
                if (createSubmitData() || ordersFragment == null) {
                    return;
                }
                Object referenceNo = formData.get("referenceNo");
                // Blank fields are left out of formData, so an empty reference number does
                // nothing.
                if (referenceNo != null) {
                    Intent intent = new Intent(activity, OrderDetailsActivity.class);
                    intent.putExtra(OrderDetailsActivity.EXTRA_BOOKING_ID, referenceNo.toString());
                    ArrayAdapter<OrderDetail> orders = ordersFragment.getOrderHandler().getOrdersAdapter();
                    // Scans the orders already loaded; with several matches the last one's product
                    // type is used, and with none the order opens without a product type.
                    for (int i = 0; i < orders.getCount(); i++) {
                        if (referenceNo.toString().equalsIgnoreCase(orders.getItem(i).getReferenceId())) {
                            intent.putExtra(OrderDetailsActivity.EXTRA_PRODUCT_TYPE, orders.getItem(i).getProductType().name());
                        }
                    }
                    activity.startActivity(intent);
                }
            }
        });
        return button;
    }

    /**
     * Reads every field of the form into formData (numbers as Double, yes/no as Boolean, the rest
     * as String; blank fields are left out) and marks the fields in error. Returns true when a
     * field is in error (a required field left blank, an invalid email, a failed dependency), in
     * which case nothing should be submitted.
     */
    public boolean createSubmitData() {
        formData = new HashMap<>();
        // Returns "no error" with an empty map when there is no form, no container or no fields.
        if (form == null || formLayout == null || ListUtil.isEmpty(form.getFields())) {
            return false;
        }
        boolean hasError = false;
        for (DynamicFormField field : form.getFields()) {
            View row = formLayout.findViewWithTag(field);
            // Hidden rows, rows not in the container, expandable rows (tagged with their sub-form)
            // and fields without an id are skipped.
            if (row == null || row.getVisibility() != View.VISIBLE || field.getId() == null) {
                continue;
            }
            DynamicFieldType type = getType(field);
            // The field's own "errorMessage" if it has one, otherwise the generic required-field
            // text; used for every error except an invalid email.
            String errorMessage = field.getValueBox() != null && field.getValueBox().get("errorMessage") != null
                    ? field.getValueBox().get("errorMessage").toString() : activity.getString(R.string.field_required);
            switch (type) {
                case LABEL:
                case EXPANDABLE:
                    break;
                case SPINNER:
                case SPINNER2: {
                    Spinner spinner = row.findViewWithTag(field.getId());
                    int position = spinner.getSelectedItemPosition();
                    List<Pair> items = getListItems(field);
                    // Positions outside 1..items.size(), including the hint at 0, count as no
                    // choice.
                    if (position > 0 && position <= items.size()) {
                        formData.put(field.getId(), items.get(position - 1).getValue());
                    } else if (field.isRequired()) {
                        // A spinner cannot show a field error, so a snack bar is used; with
                        // several failing spinners, each shows its own.
                        UIUtilities.showSnackBar(activity, errorMessage);
                        hasError = true;
                    }
                    break;
                }
                case RADIO:
                case RADIO2: {
                    RadioGroup radioGroup = row.findViewWithTag(field.getId());
                    // With nothing checked, the id is View.NO_ID and findViewById returns null.
                    RadioButton checked = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    if (checked != null) {
                        String name = checked.getText().toString();
                        Object selected = name;
                        // Submits the pair's value for the checked name; if no pair has that name,
                        // the name itself is sent. With duplicate names, the first pair wins.
                        for (Pair pair : getListItems(field)) {
                            if (pair.getName().equals(name)) {
                                selected = pair.getValue();
                                break;
                            }
                        }
                        formData.put(field.getId(), selected);
                    } else if (field.isRequired()) {
                        UIUtilities.showSnackBar(activity, errorMessage);
                        hasError = true;
                    }
                    break;
                }
                case BOOLEAN: {
                    CheckBox checkBox = row.findViewWithTag(field.getId());
                    // Always submitted as true or false, and never in error.
                    formData.put(field.getId(), checkBox.isChecked());
                    break;
                }
                case CHECKBOX: {
                    CheckBox checkBox = row.findViewWithTag(field.getId());
                    // A checked box sends its label; an unchecked one is left out, and is an error
                    // only if required.
                    if (checkBox.isChecked()) {
                        formData.put(field.getId(), checkBox.getText().toString());
                    } else if (field.isRequired()) {
                        checkBox.setError(errorMessage);
                        hasError = true;
                    }
                    break;
                }
                default: {
                    EditText editText = row.findViewWithTag(field.getId());
                    String text = editText.getText().toString().trim();
                    // Clears the error from an earlier attempt before checking again.
                    editText.setError(null);
                    if (text.isEmpty()) {
                        if (field.isRequired()) {
                            editText.setError(errorMessage);
                            hasError = true;
                        }
                        break;
                    }
                    if (type == DynamicFieldType.EMAIL && !Util.isEmailValid(text)) {
                        editText.setError(activity.getString(R.string.enter_valid_email_login_error));
                        hasError = true;
                        break;
                    }
                    // NUMBER text becomes a Double, so "0123" is sent as 123.0; NUMBER_STRING
                    // keeps "0123" as it is.
                    if (type == DynamicFieldType.NUMBER) {
                        try {
                            formData.put(field.getId(), Double.valueOf(text));
                        } catch (NumberFormatException e) {
                            editText.setError(errorMessage);
                            hasError = true;
                        }
                        break;
                    }
                    formData.put(field.getId(), text);
                    break;
                }
            }
            // Runs even when the field's own check failed. Both dependency and dependentOn must be
            // set; an unknown dependency name becomes NONE.
            if (!StringUtil.isNullOrEmpty(field.getDependency()) && !StringUtil.isNullOrEmpty(field.getDependentOn())) {
                DEPENDENCY_TYPE dependencyType = EnumFactory.getEnumParse(field.getDependency(), DEPENDENCY_TYPE.class, DEPENDENCY_TYPE.NONE);
                if (!new BaseFieldDependency().execute(activity, formLayout, form, dependencyType, field.getDependentOn(), field, field.getId())) {
                    hasError = true;
                }
            }
        }
        // Added whenever a position is known, even when the result reports errors.
        if (location != null) {
            formData.put("latitude", location.getLatitude());
            formData.put("longitude", location.getLongitude());
        }
        return hasError;
    }

    /**
     * The number picked from the contacts goes into the number field that asked for it.
     */
    public void setSelectedContact(String phoneNumber) {
        // Does nothing if no contact button was tapped; the number is set exactly as given.
        if (contactEditText != null) {
            contactEditText.setText(phoneNumber);
        }
    }

    /**
     * On a screen with a map client (the agent profile), shows the device's position below the
     * form header; it asks once for the location permission (request 511) when it is missing.
     * The position is sent with the form as "latitude"/"longitude".
     */
    public void setLocation() {
        // Works only on a push-pull screen that has a map handler; on any other screen nothing is
        // shown.
        if (!(activity instanceof ControlPanelPushPullActivity)
                || ((ControlPanelPushPullActivity) activity).mapHandler == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            formMapLayout.setMyLocationEnabled(true);
        } else if (!locationPermissionAsked) {
            locationPermissionAsked = true;
            new DynamicPermissionsHandler(activity).isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION,
                    LOCATION_PERMISSION_REQUEST_CODE, activity.getString(R.string.location_permission_rationale));
        }
        // Without the permission, the position is null and the view says the location is not
        // available.
        location = formMapLayout.isMyLocationEnabled() ? new MyLocationHandler(activity).getLastKnownLocation() : null;
        formMapLayout.showLocation(location == null ? activity.getString(R.string.location_not_available)
                : activity.getString(R.string.location_lat_lng, location.getLatitude(), location.getLongitude()));
        mapShown = true;
        if (formLayout != null && formMapLayout.getParent() == null) {
            // Placed right after the header views; the index is limited to the child count so the
            // insert cannot go past the end.
            formLayout.addView(formMapLayout, Math.min(headerViewCount, formLayout.getChildCount()));
            headerViewCount++;
        }
    }

    /**
     * Where a map would be: the position the form is sent with, as text. A FrameLayout, so the
     * form readers, which take each LinearLayout child of the form for a field row, pass it by.
     */
    public static class FormMapLayout extends FrameLayout {

        private final TextView locationText;
        /**
         * Only a flag here: setLocation sets it and reads it back to decide whether to ask for the
         * last known position.
         */
        private boolean myLocationEnabled;

        public FormMapLayout(Context context) {
            super(context);
            setPadding(0, 10, 0, 10);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setText(R.string.your_location);
            content.addView(title);
            locationText = new TextView(context);
            locationText.setTextSize(16);
            content.addView(locationText);
            addView(content);
        }

        public void setMyLocationEnabled(boolean myLocationEnabled) {
            this.myLocationEnabled = myLocationEnabled;
        }

        public boolean isMyLocationEnabled() {
            return myLocationEnabled;
        }

        void showLocation(String text) {
            locationText.setText(text);
        }
    }
}
