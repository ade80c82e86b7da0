/*
 * Builds a server-defined form screen and decides how to fill it. The form, title, prefill pairs,
 * hidden-field ids and extra form data come from the intent, and a submit handler is chosen before
 * anything is shown. Next the form is either loaded from Firebase by id, or fetched through a pull
 * request. A non-pull API URL is opened in a web view, and a form with no URL is rendered
 * directly. Rendering drops hidden fields, adds one view per field, prefills rows from name/value
 * pairs and wires expandable rows to open nested copies of this activity. Results from a sub-form
 * (2017) and a contact picker (691) are written back into the current form.
 */
package app.zenvivel.categories.controlpanel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import app.common.HttpLinks;
import app.dynamicform.DynamicForm;
import app.dynamicform.DynamicFormField;
import app.dynamicform.DynamicFormHandler;
import app.user.additional.UserInformation;
import app.util.EnumFactory;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.DynamicPermissionsHandler;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.billpayment.dth.DthRechargeHandler;
import app.zenvivel.login.GenerateOTPForResetPinHandler;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.ViaLinearLayout;
import app.webview.CommonWebViewActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvevan.uapi.login.LoginRequest;
import com.pelvevan.uapi.util.Pair;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControlPanelPushPullActivity extends BaseDefaultActivity {

    /**
     * Replaced in getDataFromIntent by the "form" extra, so it can be null when only a form id was
     * passed.
     */
    public DynamicForm form = new DynamicForm();
    /**
     * Name/value pairs matched to field ids by fillForm; forwarded to sub-forms as JSON and
     * appended to request params in loadFromFireBase.
     */
    public List<Pair> extraInfo;
    /**
     * Ids of fields that updateUI removes before rendering; forwarded unchanged to every sub-form
     * opened from an expandable row.
     */
    public List<String> hiddenFields;
    public LinearLayout mLinearLayout;
    /**
     * Parsed from an API URL string; stays null when the string names no HttpLinks.LINK constant.
     */
    public HttpLinks.LINK requestLink;
    /**
     * Chosen in setHandler before any rendering; runs the submit request when the form does not
     * return its data as a result.
     */
    public AbstractBaseHandler abstractBaseHandler;
    public DynamicFormHandler dynamicFormHandler;
    public String formId;
    public String formTitle;
    /**
     * Kept so anonymous click listeners can reach this activity.
     */
    private ControlPanelPushPullActivity activity;
    /**
     * The "form_id" extra; it picks the Firebase path, the DTH handler and whether the map client
     * starts in onStart.
     */
    private String whichForm;
    private GoogleApiClient mGoogleApiClient;
    public GoogleMapHandler mapHandler;
    private String[] permissions = null;
    /**
     * Parsed from the "form_data" JSON and passed to the pull request when the form has no request
     * params of its own.
     */
    private Map<String, Object> formDataMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_control_panel_category);
        UIUtilities.setToolBar(this);
        // Must run first: setHandler, the title choice and every branch below read the fields it
        // fills.
        getDataFromIntent();
        setHandler(whichForm);
        // An explicit title from the intent wins over the form's own title.
        if (formTitle != null) {
            UIUtilities.setActionBarTitle(this, formTitle);
        } else if (form != null) {
            UIUtilities.setActionBarTitle(this, form.getFormTitle());
        }
        mLinearLayout = (LinearLayout) findViewById(R.id.search_order_form);
        // Built even when form is null, because loadFromFireBase needs it to show progress and
        // render what Firebase returns.
        dynamicFormHandler = new DynamicFormHandler(this, form);
        DynamicPermissionsHandler permissionsHandler = new DynamicPermissionsHandler(this);
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        permissionsHandler.displayMultiplePermissionsDialog(permissions);
        // A form id takes priority over a carried form; the carried form is still used by
        // loadFromFireBase to gather request params.
        if (!StringUtil.isNullOrEmpty(whichForm)) {
            loadFromFireBase(whichForm, formTitle);
        } else
            //getting url with some parameters to initiate some on request actions
            if (!StringUtil.isNullOrEmpty(form.getApiUrl())) {
                // An unknown URL string parses to null, which fails the pull check and falls
                // through to the web view branch.
                requestLink = EnumFactory.getEnumParse(form.getApiUrl(), HttpLinks.LINK.class, null);
                formId = form.getFormId();
                if (requestLink == HttpLinks.LINK.CONTROL_PANEL_PULL_REQUEST) {
                    if (!form.isDetailedDataRequired()) {
                        // Without request params the pull uses the form id plus the intent's form
                        // data and prefill pairs; with params the form itself is sent.
                        if (ListUtil.isEmpty(form.getRequestParams()))
                            new ControlPanelPullHandler(this, dynamicFormHandler, mLinearLayout).
                                    executePullRequest(formId, formDataMap, extraInfo, form.isDetailedDataRequired());
                        else {
                            new ControlPanelPullHandler(this, dynamicFormHandler, mLinearLayout).
                                    executePullRequest(form);
                        }
                    } else {
                        //if detailed form data is required from firebase for this form
                        loadFromFireBase(form.getFormId(), formTitle);
                    }
                } else {
                    // Any other API URL opens as a mobile-site page. The activity finishes itself
                    // so Back does not return to an empty form.
                    Intent intent = new Intent(activity, CommonWebViewActivity.class);
                    intent.putExtra("web_url", UIUtilities.getMobileWebsiteURL(activity, form.getApiUrl()));
                    intent.putExtra("show_toolbar", true);
                    intent.putExtra("title", form.getFormTitle());
                    finish();
                    activity.startActivity(intent);
                }
            } else {
                // Listeners are attached after rendering because they are set on the child views
                // that updateUI creates.
                updateUI(form);
                addListnersToExpandables();
            }
    }

    /**
     * Scans only the direct children of the form layout and treats rows tagged with a DynamicForm
     * as expandable. A sub-form titled "resetPin" (any case) sends an OTP to the logged-in user's
     * email. Any other sub-form opens a new instance of this activity, carrying its own title plus
     * this screen's prefill pairs and hidden ids as JSON, which getDataFromIntent reads back.
     */
    public void addListnersToExpandables() {
        int count = mLinearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mLinearLayout.getChildAt(i);
            if (view.getTag() instanceof DynamicForm) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        DynamicForm subForm = (DynamicForm) view.getTag();
                        if (subForm.getFormTitle().equalsIgnoreCase("resetPin")) {
                            String email = setUserInfo(activity);
                            // An empty string means no user information was found, so it takes the
                            // same error path as an invalid address.
                            if (StringUtil.isNullOrEmpty(email) || !Util.isEmailValid(email)) {
                                UIUtilities.showSnackBar(activity, activity.getString(R.string.enter_valid_email_login_error));
                            } else {
                                sendOTP(email);
                            }
                        } else {
                            Intent intent = new Intent(activity, ControlPanelPushPullActivity.class);
                            intent.putExtra("form", subForm);
                            intent.putExtra("form_title", subForm.getFormTitle());
                            intent.putExtra("extra_info", Util.getJSON(activity.extraInfo));
                            intent.putExtra("hidden_fields", Util.getJSON(activity.hiddenFields));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    }
                });
            }
        }
    }


    /**
     * Checks the email again because it is private and could be called with any string. A valid
     * address is sent in a login request with role "0" to start OTP generation for a PIN reset.
     */
    private void sendOTP(String email) {
        if (StringUtil.isNullOrEmpty(email) || !Util.isEmailValid(email)) {
            UIUtilities.showSnackBar(ControlPanelPushPullActivity.this, getString(R.string.enter_valid_email_login_error));
        } else {

            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setEmailOrMobile(email);
            loginRequest.setRole("0");
            GenerateOTPForResetPinHandler generateOTPForResetPinHandler = new GenerateOTPForResetPinHandler(activity, loginRequest, false);
            generateOTPForResetPinHandler.executeGenerateOtpRequest();
        }
    }

    /**
     * Returns the email of the user found for the current login status, or "" when there is none.
     */
    private String setUserInfo(ControlPanelPushPullActivity activity) {
        UserInformation userInfo = UIUtilities.getUserInformationByLoginStatus(activity);
        if (userInfo != null) {
            return userInfo.getEmailId();
        }
        return "";
    }


    /**
     * Every extra may be absent. Gson returns null for null JSON, so formDataMap, extraInfo and
     * hiddenFields can be null, and consumers guard with ListUtil.isEmpty.
     */
    private void getDataFromIntent() {
        whichForm = getIntent().getStringExtra("form_id");
        form = (DynamicForm) getIntent().getSerializableExtra("form");
        formTitle = getIntent().getStringExtra("form_title");
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();

        // Parsed as a string-to-string map even though the field is typed with Object values.
        formDataMap = gson.fromJson(getIntent().getStringExtra("form_data"), type);
        Type listType = new TypeToken<ArrayList<Pair>>() {
        }.getType();
        Type listTypeString = new TypeToken<ArrayList<String>>() {
        }.getType();

        extraInfo = gson.fromJson(getIntent().getStringExtra("extra_info"), listType);
        hiddenFields = gson.fromJson(getIntent().getStringExtra("hidden_fields"), listTypeString);

    }

    /**
     * Edits the given form in place. Each hidden id removes only the first field with that id, so
     * hidden [a,b] over fields [a,c,b] leaves [c]. A null form leaves the screen untouched.
     */
    public void updateUI(DynamicForm dynamicForm) {
        //need to remove all the fields unwanted in case of hiding field
        if (dynamicForm == null) {
            return;
        }
        if (!ListUtil.isEmpty(hiddenFields)) {
            for (String fieldId : hiddenFields) {
                for (int i = 0; i < dynamicForm.getFields().size(); i++) {
                    DynamicFormField formField = dynamicForm.getFields().get(i);
                    if (formField.getId() != null && formField.getId().equals(fieldId)) {
                        dynamicForm.getFields().remove(i);
                        break;
                    }
                }
            }
        }

        // Clears earlier views so a second render does not stack duplicate rows.
        mLinearLayout.removeAllViews();
        UIUtilities.setActionBarTitle(this, dynamicForm.getFormTitle());
        dynamicFormHandler.setFormHeader(mLinearLayout, dynamicForm.getHeader());
        boolean hasExpandable = false;
        if (!ListUtil.isEmpty(dynamicForm.getFields())) {
            for (DynamicFormField dynamicFormField : dynamicForm.getFields()) {
                // Unknown input types count as TEXT. A single EXPANDABLE field is enough to skip
                // the padding added at the end.
                if (EnumFactory.getEnumParse(dynamicFormField.getInputType(), DynamicFormHandler.DynamicFieldType.class, DynamicFormHandler.DynamicFieldType.TEXT) == DynamicFormHandler.DynamicFieldType.EXPANDABLE) {
                    hasExpandable = true;
                }
                View view = dynamicFormHandler.getViewFromFormField(dynamicFormField);
                mLinearLayout.addView(view);
            }
            // Runs after all rows exist, because fillForm walks the layout's children to find
            // them.
            fillForm(mLinearLayout, extraInfo);
        }
        Button submitButton = dynamicFormHandler.getSubmitButton(mLinearLayout);
        // Without an on-submit form the button is still shown but has no listener.
        if (dynamicForm.getOnSubmitForm() != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continues only when createSubmitData returns false.
                    if (!dynamicFormHandler.createSubmitData()) {
                        if (dynamicForm.getOnSubmitForm().isSetResult()) {
                            Intent intent = new Intent();
                            intent.putExtra("form_request_info", dynamicFormHandler.formData);
                            // Hands the collected form data back to the caller, whose
                            // onActivityResult prefills its own form for request code 2017.
                            setResult(2017, intent);
                            finish();
                        } else {
                            // requestLink is updated before executeTask so the handler sees the
                            // on-submit URL as the current link.
                            requestLink = EnumFactory.getEnumParse(dynamicForm.getOnSubmitForm().getApiUrl(), HttpLinks.LINK.class, null);
                            abstractBaseHandler.executeTask(dynamicFormHandler.formData, dynamicForm);

                        }
                    }
                }
            });
        }
        mLinearLayout.addView(submitButton);
        if (!hasExpandable) {
            // Padding is 25 px on each side and applies only to forms without expandable rows.
            mLinearLayout.setPadding(25, 25, 25, 25);
        }
    }


    /**
     * Fills the activity's own layout; used when a sub-form returns its data.
     */
    public void fillForm(List<Pair> extraInfo) {
        fillForm(mLinearLayout, extraInfo);
    }


    /**
     * Does nothing when there are no pairs. Each row is a LinearLayout tagged with its
     * DynamicFormField, with the input view at child index 1; rows tagged with a sub-form are
     * skipped. The value comes from the first pair whose name equals the field id.
     */
    public void fillForm(LinearLayout mLinearLayout, List<Pair> extraInfo) {
        if(!ListUtil.isEmpty(extraInfo))
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            if (mLinearLayout.getChildAt(i) instanceof LinearLayout) {
                LinearLayout subLinearLayout = (LinearLayout) mLinearLayout.getChildAt(i);
                View view = subLinearLayout.getChildAt(1);
                if (subLinearLayout.getTag() instanceof DynamicForm) {
                    continue;
                }
                DynamicFormField dynamicFormField = (DynamicFormField) subLinearLayout.getTag();
                DynamicFormHandler.DynamicFieldType dynamicFieldType = EnumFactory.getEnumParse(dynamicFormField.getInputType(), DynamicFormHandler.DynamicFieldType.class, DynamicFormHandler.DynamicFieldType.TEXT);
                Object fieldValue = findKey(extraInfo, dynamicFormField.getId());
                switch (dynamicFieldType) {
                    case SPINNER2:
                    case SPINNER:
                        // Only a Double value is matched against the spinner's list. Positions
                        // start at 1, so a match on the second list item (index 1) calls
                        // setSelection(2).
                        if (fieldValue != null && fieldValue instanceof Double) {
                            Spinner spinnerView = (Spinner) view;
                            ArrayList<Object> pairs = (ArrayList<Object>) dynamicFormField.getValueBox().get("list");
                            if (!ListUtil.isEmpty(pairs)) {
                                int selected = 1;
                                for (Object object : pairs) {
                                    // Each list item is round-tripped through JSON into a Pair
                                    // before its value is compared.
                                    Pair pair = (Pair) Util.parseGson(Pair.class, Util.getJSON(object));
                                    if (pair.getValue().equals(fieldValue)) {
                                        spinnerView.setSelection(selected);
                                        break;
                                    }
                                    selected++;
                                }
                            }
                        }
                        break;
                    case CHECKBOX:
                        // A value becomes the checkbox text; a checkbox row with no value is
                        // hidden entirely.
                        if (fieldValue != null) {
                            CheckBox checkBox = (CheckBox) view;
                            checkBox.setText(fieldValue.toString());
                        } else {
                            subLinearLayout.setVisibility(View.GONE);
                        }
                        break;
                    case BOOLEAN:
                        if (fieldValue != null) {
                            CheckBox checkBox = (CheckBox) view;
                            // The value is cast to Boolean, so any other type throws
                            // ClassCastException.
                            checkBox.setChecked((Boolean) fieldValue);
                        }
                        break;
                    case RADIO2:
                    case RADIO:
                        RadioGroup radioGroup = (RadioGroup) view;
                        List<Object> objects = new ArrayList<>();
                        // A list value replaces the radio options: its items become Pairs, are
                        // stored back into the field's "list" entry and are shown by name with a
                        // 30 px right margin. An empty list leaves the existing options.
                        if (fieldValue instanceof List) {
                            if (!ListUtil.isEmpty((List<?>) fieldValue)) {
                                List<?> list = (List<?>) findKey(extraInfo, dynamicFormField.getId());
                                for (Object object : list) {
                                    Pair pair = (Pair) Util.parseGson(Pair.class, Util.getJSON((object)));
                                    objects.add(pair);
                                }
                            }
                            if (!ListUtil.isEmpty(objects)) {
                                dynamicFormField.getValueBox().put("list", objects);
                                radioGroup.removeAllViews();
                                for (Object object : objects) {
                                    RadioButton radioButton = new RadioButton(activity);
                                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(0, 0, 30, 0);
                                    radioButton.setLayoutParams(params);
                                    Pair pair = (Pair) object;
                                    radioButton.setText(pair.getName());
                                    radioGroup.addView(radioButton);
                                }
                            }
                        } else {
                            // A non-list value must be a String or this cast throws. The button
                            // whose text matches it, ignoring case, is checked.
                            String value = (String) fieldValue;
                            if (value != null) {
                                for (int childId = 0; childId < radioGroup.getChildCount(); childId++) {
                                    if (radioGroup.getChildAt(childId) instanceof RadioButton) {
                                        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(childId);
                                        String radioText = radioButton.getText().toString();
                                        if (radioText.equalsIgnoreCase(value)) {
                                            radioGroup.check(radioButton.getId());
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case NUMBER_STRING:
                    case NUMBER:
                        if (fieldValue != null) {
                            // Number rows wrap their input in a ViaLinearLayout; when its first
                            // child is a TextInputLayout, the inner EditText receives the value.
                            ViaLinearLayout viaLinearLayout = (ViaLinearLayout) view;
                            View linearLayoutChildView = viaLinearLayout.getChildAt(0);
                            EditText editTextView;
                            if (linearLayoutChildView instanceof TextInputLayout) {
                                editTextView = (EditText) ((TextInputLayout) linearLayoutChildView).getEditText();
                                editTextView.setText(String.valueOf(fieldValue));
                            } else if (view instanceof TextView) {
                                TextView textView = (TextView) view;
                                textView.setText(String.valueOf(fieldValue));
                            }
                        }
                        break;
                    case EMAIL:
                    case TEXT:
                        if (fieldValue != null) {
                            if (view instanceof TextInputLayout) {
                                TextInputLayout inputLayoutView = (TextInputLayout) view;
                                EditText editTextView = (EditText) inputLayoutView.getEditText();
                                editTextView.setText(String.valueOf(fieldValue));
                            } else if (view instanceof TextView) {
                                TextView textView = (TextView) view;
                                textView.setText(String.valueOf(fieldValue));
                            }
                        }
                        break;
                    case LABEL:
                        if (fieldValue != null) {
                            if (view instanceof TextView) {
                                TextView textView = (TextView) view;
                                textView.setText(String.valueOf(fieldValue));
                            }
                        } else {
                            //hide the label if neither a value nor a title is available
                            if (StringUtil.isNullOrEmpty(getFieldValueFromMap(dynamicFormField.getTitleBox())) && fieldValue == null) {
                                subLinearLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns the string of the first value the map iterates over. HashMap order is unspecified,
     * so with several entries the pick is arbitrary. A null or empty map, or a null value, gives
     * "".
     */
    private String getFieldValueFromMap(HashMap<String, Object> map) {
        if (map != null && map.size() > 0) {
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) map.entrySet().iterator().next();
            if (entry != null && entry.getValue() != null)
                return entry.getValue().toString();
        }
        return "";
    }

    /**
     * Returns the value of the first pair whose name equals the id, or null when none matches or
     * the list is empty. Elements are re-parsed through JSON, so raw Gson maps also work.
     */
    public Object findKey(List<Pair> extraInfo, String id) {
        if (!ListUtil.isEmpty(extraInfo)) {
            for (Object object : extraInfo) {
                Pair pair = (Pair) Util.parseGson(Pair.class, Util.getJSON((object)));
                if (pair.getName().equals(id)) {
                    return pair.getValue();
                }
            }
        }
        return null;
    }


    /**
     * Attaches a one-time listener to the Firebase child named by formId and shows progress first.
     * Without a form the listener gets the prefill pairs. With a form, the pairs are appended to
     * its request params, so each call appends them again.
     */
    public void loadFromFireBase(String formId, String formTitle) {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child(formId);
        dynamicFormHandler.showProgressDialog("Loading Form...");
        if (form == null) {
            databaseReference.addListenerForSingleValueEvent(new ControlPanelValueEventListener(this, formTitle, dynamicFormHandler, mLinearLayout, extraInfo));
        } else {
            if (form.getRequestParams() == null) {
                form.setRequestParams(new ArrayList<Pair>());
            }
            if(!ListUtil.isEmpty(extraInfo)) {
                form.getRequestParams().addAll(extraInfo);
            }
            databaseReference.addListenerForSingleValueEvent(new ControlPanelValueEventListener(this, formTitle, dynamicFormHandler, mLinearLayout, form.getRequestParams()));

        }
        // Keeps this Firebase path synced locally so later reads can be served from the cache.
        databaseReference.keepSynced(true);
    }


    //Nav Drawer
    public NavDrawerItem.DRAWER_ACTON getDisplayNavDrawer() {
        return NavDrawerItem.DRAWER_ACTON.CONTROL_PANEL;
    }

    /**
     * Defaults to the generic form handler; only the "DTH_OPERATOR_LIST" form id switches to the
     * DTH recharge handler.
     */
    private void setHandler(String whichForm) {
        abstractBaseHandler = new FormActionHandler(ControlPanelPushPullActivity.this);
        if (!StringUtil.isNullOrEmpty(whichForm)) {
            if (whichForm.equals("DTH_OPERATOR_LIST")) {
                abstractBaseHandler = new DthRechargeHandler(this);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The map handler and its Google API client exist only for the "GET_AGENT_DATA" form; they
        // connect on every start.
        if (whichForm != null && whichForm.equals("GET_AGENT_DATA")) {
            mapHandler = new GoogleMapHandler(this);
            mGoogleApiClient = mapHandler.getGoogleApiClient();
            mGoogleApiClient.connect();
        }

    }

    @Override
    public void onStop() {
        // The client is null for every other form, hence the check before disconnecting.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Converts the sub-form's returned map into pairs and prefills the current form with them.
        if (requestCode == 2017 && data != null) {
            Map<String, Object> map = (Map<String, Object>) data.getSerializableExtra("form_request_info");
            List<Pair> pairsExtractedFromMap = createPairsFromMap(map);
            fillForm(pairsExtractedFromMap);
        } else if (requestCode == 691 && resultCode == RESULT_OK) {
            Cursor cursor = null;
            try {
                Uri contactUri = data.getData();
                cursor = getContentResolver().query(contactUri, null, null, null, null);
                cursor.moveToFirst();
                int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
                String hasNumber = cursor.getString(column);
                if (hasNumber.equalsIgnoreCase("1")) {
                    column = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String phoneNumber = cursor.getString(column);
                    // Strips separators and keeps the last 10 digits, so "+91 98765-43210" becomes
                    // "919876543210" and then "9876543210". A shorter number triggers a warning
                    // but is still passed to the form.
                    phoneNumber = phoneNumber.replaceAll("[-+*()#,\\s]", "");
                    if (phoneNumber.length() > 10) {
                        phoneNumber = phoneNumber.substring(phoneNumber.length() - 10);
                    } else if (phoneNumber.length() < 10) {
                        UIUtilities.showSnackBar(ControlPanelPushPullActivity.this, getResources().getString(R.string.less_than_10_char));
                    }
                    dynamicFormHandler.setSelectedContact(phoneNumber);
                } else {
                    UIUtilities.showSnackBar(ControlPanelPushPullActivity.this, getResources().getString(R.string.no_number));
                }
            } catch (Exception e) {
                UIUtilities.showSnackBar(ControlPanelPushPullActivity.this, getResources().getString(R.string.contact_read));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
    }

    /**
     * Makes one Pair per map entry, in the map's iteration order; a null map gives an empty list.
     */
    public static List<Pair> createPairsFromMap(Map<String, Object> map) {
        List<Pair> list = new ArrayList<>();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                list.add(new Pair(entry.getKey(), entry.getValue()));
            }
        }
        return list;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Location is set whether or not permission is granted; on grant the form's map layer
            // also shows the user's position first.
            case 511: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UIUtilities.showToast(ControlPanelPushPullActivity.this, getString(R.string.location_permission_granted), false);
                    dynamicFormHandler.formMapLayout.setMyLocationEnabled(true);
                    dynamicFormHandler.setLocation();

                } else {
                    dynamicFormHandler.setLocation();
                }
                return;
            }
        }
    }
}
