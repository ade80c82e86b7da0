/*
 * Builds the signed-in user's profile screen as a fragment inside CategoryActivity, showing name,
 * id, email, mobile and photo, a list of account actions and a balance panel. onCreateView
 * inflates and binds the views, fills the user details and builds the action list from app-type,
 * country-bit and preference checks. onActivityCreated then starts the balance request and creates
 * the ChangeProfileInfoHandler that the edit-name dialog later uses. The result comes back through
 * onEndParsingResponse, which either keeps the new-user panel or hides it and shows the amount.
 * Sign-out goes through LogoutHandler, and logoutAccordingToAppType clears session state and then
 * either opens a partner login screen or reloads the host fragment.
 */
package app.zenvivel.logout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.CurrencyObject;
import app.common.HttpLinks;
import app.common.PassengerDetail;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.db.PassengerDetailDB;
import app.user.additional.UserInformation;
import app.user.points.ReferralSummaryListObject;
import app.util.EnumFactory;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.GoogleLoginHandler;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.passengerdetails.PassengerDetailAdapter;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.DefaultFragment;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.NavDrawerItem.DRAWER_ACTON;
import app.zenvivel.categories.UserInformationHandler;
import app.zenvivel.login.FacebookHandler;
import app.zenvivel.login.UserAccountDetailHandler;
import app.zenvivel.login.saveuserinfo.LogoutHandler;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.helpshift.support.Support;
import com.pelvevan.uapi.profile.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ResponseParserListener handed to HttpRequestTask in executeRequest, so parsed
 * ReferralSummaryListObject results arrive in onEndParsingResponse.
 */
public class LogoutFragment extends DefaultFragment implements ResponseParserListener<ReferralSummaryListObject> {

    private ListView mListView;
    private LinearLayout mSignout;
    private LinearLayout mbackPress;
    private View mView;
    private ChangeProfileInfoHandler mHandler;
    private TextView tvUserName;
    private TextView tvUserId;
    private TextView tvUserEmail;
    private TextView tvMobileNumber;
    private ImageView ivUserProfilePicture;
    private Button bReferAndEarn;
    public ImageView ivOtherDetails;
    private TextView tvViaCash;
    public TextView tvViaDeposit;
    public TextView tvViaCashLimit;
    private RelativeLayout rlNewUser;
    private TextView tvNoPointsWhy;
    private TextView tvEditUserName;
    public TextView tvViaCashLimitText;
    public LinearLayout llViaDepositText;

    /**
     * Characters the first-name InputFilter rejects; the filter tests the inserted text with
     * String.contains against this string.
     */
    String blockCharacterSet = "~#^|$%&*!";
    /**
     * Reloaded from PassengerDetailDB on every showPassengers call; nothing else reads it.
     */
    private List<PassengerDetail> passengerList;

    public LogoutFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts before mHandler exists; this is harmless because mHandler is only
        // used when the user saves a new name in the edit dialog.
        executeRequest();
        // Relies on onCreateView having already run so that mView holds the inflated layout;
        // Android calls onActivityCreated after onCreateView.
        mHandler = new ChangeProfileInfoHandler(getBaseDefaultActivity(), mView);
    }

    private void executeRequest() {
        // B2C builds outside the Indonesia flow fetch earnings through USER_EARNING_DETAILS; every
        // other build asks UserAccountDetailHandler for account details instead, and both are
        // given this fragment.
        if (UIUtilities.isB2CApp(getBaseDefaultActivity()) && !CountryWiseFeatureController.isIndonesiaAppFlow(getBaseDefaultActivity())) {
            new HttpRequestTask<ReferralSummaryListObject>(HttpLinks.LINK.USER_EARNING_DETAILS, getBaseDefaultActivity(), this, "").startMyTask();
        } else {
            new UserAccountDetailHandler(getBaseDefaultActivity(), this).executeLoginRequest();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.activity_logout, container, false);
        bindViews(mView);
        // Assumes the host is a CategoryActivity; any other host throws ClassCastException here.
        final CategoryActivity activity = (CategoryActivity) getBaseDefaultActivity();
        final List<NavDrawerItem> options = new ArrayList<>();
        setUserInfo(activity);
        setViewActions(activity);
        // Starts in the new-user state; onEndParsingResponse hides the panel only when the
        // reported total is above zero.
        toggleView(true);
        // My Trips is always the first entry; the entries after it depend on the checks below.
        options.add(new NavDrawerItem(DRAWER_ACTON.MY_TRIPS.name()));
        // The referral entries need both the refer-and-earn bit for the stored country code and a
        // B2C build; the claim entry is added only while REFER_CLAIMED is still false.
        if (CountryWiseFeatureController.isFeatureEnabled(activity.getResources().getInteger(R.integer.refer_and_earn_widget),
                PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)) && UIUtilities.isB2CApp(activity)) {
            options.add(new NavDrawerItem(DRAWER_ACTON.REFERRALS_AND_EARNINGS.name()));
            boolean referClaimed = PreferenceManagerHelper.getBoolean(activity, PreferenceKey.REFER_CLAIMED, false);
            if (!referClaimed) {
                options.add(new NavDrawerItem(DRAWER_ACTON.CLAIM_REFER.name()));
            }
        }
        if (UIUtilities.isB2CApp(activity)) {
            CountryWiseFeatureController.isFeatureEnabled(activity.getResources().getInteger(R.integer.saved_cards),
                    PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0));
        }
        // Only non-B2C builds in the India flow reach this branch, and desk users (IS_DESK true)
        // get none of its entries.
        if (!UIUtilities.isB2CApp(activity) && CountryWiseFeatureController.isIndiaAppFlow(activity)) {
            if (!PreferenceManagerHelper.getBoolean(activity, PreferenceKey.IS_DESK, false)) {
                CountryWiseFeatureController.isFeatureEnabled(activity.getResources().getInteger(R.integer.saved_cards),
                        PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0));
                options.add(new NavDrawerItem(DRAWER_ACTON.DEPOSITS.name()));
                options.add(new NavDrawerItem(DRAWER_ACTON.ERECHARGE.name()));
                if (UIUtilities.isB2BApp(activity.getApplicationContext())) {
                    options.add(new NavDrawerItem(DRAWER_ACTON.TRANSACTION.name()));
                }
                if (UIUtilities.isCorpApp(activity.getApplicationContext())) {
                    options.add(new NavDrawerItem(DRAWER_ACTON.AUTHORIZE.name()));
                    options.add(new NavDrawerItem(DRAWER_ACTON.POINT_TRANSACTION.name()));
                }
            }
        }
        // The GST entry appears only when the key-value store holds a non-empty GST form id.
        if (!StringUtil.isNullOrEmpty(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.GST_FORM_ID))) {
            options.add(new NavDrawerItem(DRAWER_ACTON.GST_REGISTRATION.name()));
        }

        ProfilePageNavigationAdapter mAdapter = new ProfilePageNavigationAdapter(getBaseDefaultActivity(), options);
        mListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // position indexes options directly, which works because the adapter was built
                // from this same list; both must keep the same order.
                DRAWER_ACTON action = options.get(position).getDrawerAction();
                setListViewAction(action, activity);
            }

        });
        mListView.setAdapter(mAdapter);

        return mView;
    }

    /**
     * When no user information is available the text and image views keep whatever the layout
     * sets.
     */
    private void setUserInfo(CategoryActivity activity) {
        UserInformation info = UIUtilities.getUserInformationByLoginStatus(activity);
        if (info != null) {
            tvUserName.setText(info.getFullName());
            tvUserId.setText(info.getUserCode());
            tvUserEmail.setText(info.getEmailId());
            tvMobileNumber.setText(info.getMobile_number());
            UIUtilities.setImageUsingGlide(info.getPhotoUrl(), ivUserProfilePicture);
        }
    }

    /**
     * Marks the activity's current action as LOGOUT (the value getDisplayNavDrawer reports) before
     * running any chosen action; only a LOGOUT action is followed by reloadFragment(null).
     */
    private void setListViewAction(DRAWER_ACTON action, CategoryActivity activity) {
        activity.currentDrawerAction = DRAWER_ACTON.LOGOUT;
        switch (action) {
            case LOGOUT:
                action.run(activity);
                activity.reloadFragment(null);
                break;
            default:
                action.run(activity);
                break;
        }
    }

    private void setViewActions(final CategoryActivity activity) {
        // Back press and sign-out are wired here; sign-out hands the work to LogoutHandler
        // together with this fragment.
        mbackPress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.reloadFragment(null);
            }
        });
        mSignout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new LogoutHandler(activity, LogoutFragment.this).execute();
            }
        });
    }

    /**
     * B2B and corporate builds leave the activity entirely; other builds run the LOGOUT action and
     * set currentDrawerAction to MAIN before reloading, so the reload shows the main screen
     * instead of this one.
     */
    public void logoutAccordingToAppType(CategoryActivity activity) {
        if (UIUtilities.isB2BApp(activity.getApplicationContext()) || UIUtilities.isCorpApp(activity.getApplicationContext())) {
            logoutUser();
            startPartnerLoginActivity(activity);
            // Finishing after startActivity removes this activity from the back stack, so Back
            // does not return to the signed-out profile.
            getBaseDefaultActivity().finish();
        } else {
            DRAWER_ACTON.LOGOUT.run(activity);
            activity.currentDrawerAction = DRAWER_ACTON.MAIN;
            activity.reloadFragment(null);
        }
    }

    /**
     * Reads the stored user object; when none exists it returns at once, leaving the counters,
     * preferences and auth token below unchanged.
     */
    private void logoutUser() {
        UserInformation info = PreferenceManagerHelper.getObject(getBaseDefaultActivity(),
                PreferenceKey.USER_INFO_OBJECT, UserInformation.class);
        if (null == info) {
            return;
        }
        // The stored login type is upper-cased and parsed, falling back to NONE, so only FACEBOOK
        // and GOOGLE trigger a provider logout.
        UserInformation.LOGIN_TYPE provider = EnumFactory.getEnumParse(
                info.getLoginType().toUpperCase(), UserInformation.LOGIN_TYPE.class,
                UserInformation.LOGIN_TYPE.NONE);
        // The app-side logout runs first, and the provider sign-out follows.
        new UserInformationHandler(getBaseDefaultActivity()).logoutUser();
        switch (provider) {
            case FACEBOOK:
                FacebookHandler.callFacebookLogout(getBaseDefaultActivity());
                break;
            case GOOGLE:
                GoogleLoginHandler.callGoogleLogout(getBaseDefaultActivity());
                break;
            default:
                break;
        }
        // Referral counters are reset to 0 before the preferences are cleared, and the auth token
        // is then set to an empty string.
        PreferenceManagerHelper.putInt(getBaseDefaultActivity(), PreferenceKey.USER_REFERRAL_COUNT_FOR_RECHARGE, 0);
        PreferenceManagerHelper.putInt(getBaseDefaultActivity(), PreferenceKey.REFER_RANK, 0);
        PreferenceManagerHelper.logout();
        UIUtilities.setUserAuthToken(getBaseDefaultActivity(), "");
        UIUtilities.showSnackBar(getBaseDefaultActivity(), R.string.logout_successful);
    }

    /**
     * Chooses an implicit intent by action and category: the default targets partner login, a B2B
     * build whose app countryBit is 1 targets India login, and a corporate build targets the
     * corporate screen. B2B is checked first, so a B2B build with another countryBit falls through
     * to the corporate check and otherwise keeps the default.
     */
    public static void startPartnerLoginActivity(BaseDefaultActivity baseDefaultActivity) {
        Intent intent = new Intent("via.partner.action.startPartnerLoginActivity");
        intent.addCategory("via.partner");
        if (UIUtilities.isB2BApp(baseDefaultActivity) && ((B2CIndiaApp) baseDefaultActivity.getApplicationContext()).countryBit == 1) {
            intent = new Intent("via.partner.action.startIndiaLoginActivity");
            intent.addCategory("via.partner.in");
        } else if (UIUtilities.isCorpApp(baseDefaultActivity)) {
            intent = new Intent("via.partner.action.startCorporateActivity");
            intent.addCategory("via.corp");
        }
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities stacked above the target if the target is
        // already in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        baseDefaultActivity.startActivity(intent);
    }

    @Override
    public BaseDefaultActivity getBaseDefaultActivity() {
        // Returns null once the fragment is detached, because getActivity() is then null;
        // onEndParsingResponse checks for this.
        return ((BaseDefaultActivity) getActivity());
    }

    private void bindViews(View view) {
        mListView = (ListView) view.findViewById(R.id.lvServices);
        mbackPress = (LinearLayout) view.findViewById(R.id.llBackPress);
        mSignout = (LinearLayout) view.findViewById(R.id.llLogoutUser);
        bReferAndEarn = (Button) view.findViewById(R.id.bReferAndEarn);

        // user info
        tvUserName = (TextView) view.findViewById(R.id.tvUserName);
        tvUserId = (TextView) view.findViewById(R.id.tvUserId);
        tvUserEmail = (TextView) view.findViewById(R.id.tvUserEmail);
        tvMobileNumber = (TextView) view.findViewById(R.id.tvMobileNumber);
        ivUserProfilePicture = (ImageView) view.findViewById(R.id.ivUserImage);
        ivOtherDetails = (ImageView) view.findViewById(R.id.ivOtherDetails);
        tvViaCash = (TextView) view.findViewById(R.id.tvViaCash);
        llViaDepositText = (LinearLayout) view.findViewById(R.id.llViaDepositText);
        tvViaDeposit = (TextView) view.findViewById(R.id.tvViaDeposit);
        tvViaCashLimit = (TextView) view.findViewById(R.id.tvViaCashLimit);
        rlNewUser = (RelativeLayout) view.findViewById(R.id.llNewUserMsg);
        tvNoPointsWhy = (TextView) view.findViewById(R.id.tvNoPointsWhy);
        tvEditUserName = (TextView) view.findViewById(R.id.tvEditUserName);
        // Desk users in the India flow cannot edit their name, so the edit link is hidden.
        if (PreferenceManagerHelper.getBoolean(getBaseDefaultActivity(), PreferenceKey.IS_DESK, false)
                 && CountryWiseFeatureController.isIndiaAppFlow(getBaseDefaultActivity())) {
            tvEditUserName.setVisibility(View.GONE);
        }
        tvEditUserName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditNameDialog(getBaseDefaultActivity());
            }
        });
        tvViaCashLimitText = (TextView) view.findViewById(R.id.tvViaCashLimitText);
        bReferAndEarn.setOnClickListener(referAndearnListner);
        tvNoPointsWhy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The FAQ id is read from the key-value store each time the link is tapped.
                Support.showSingleFAQ(getBaseDefaultActivity(), KeyValueDatabase.getValueFor(getBaseDefaultActivity(), GKeyValueDatabase.KEY.WHY_NO_POINTS_ID));
            }
        });
    }

    private OnClickListener referAndearnListner = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the fixed source tag "NavDrawerItem" to the host's refer flow.
            getBaseDefaultActivity().startReferAction("NavDrawerItem");
        }
    };

    private void showEditNameDialog(final BaseDefaultActivity baseDefaultActivity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(baseDefaultActivity);
        builder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) baseDefaultActivity.getSystemService
                (Activity.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.edit_username_layout, null);
        ((EditText) view.findViewById(R.id.etFirstName)).setFilters(new InputFilter[]{filter});
        builder.setView(view);

        // The positive button gets a null listener here and a real one after the dialog is shown,
        // so failed validation can leave the dialog open instead of closing it automatically.
        builder.setPositiveButton(getString(R.string.save), null);
        builder.setNegativeButton(R.string.dialog_button_Cancel, null);

        final AlertDialog dialog = builder.create();
        UIUtilities.showDialogWithGreenDivider(baseDefaultActivity,dialog);

        // AlertDialog creates its buttons only when it is shown, so these lookups must come after
        // showDialogWithGreenDivider.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText etFirstName = (EditText) view.findViewById(R.id.etFirstName);
                EditText etLastName = (EditText) view.findViewById(R.id.etLastName);
                // Concatenating with "" turns the Editable into a String.
                String firstName = etFirstName.getText() + "";
                String lastName = etLastName.getText() + "";
                // Names made only of spaces count as empty; the first name is checked first, so
                // only one error shows at a time.
                if (StringUtil.isNullOrEmpty(firstName.trim())) {
                    UIUtilities.setDefaultEditTextError(baseDefaultActivity, R.string.empty_first_name, (EditText) view.findViewById(R.id.etFirstName));
                    return;
                }
                if (StringUtil.isNullOrEmpty(lastName.trim())) {
                    UIUtilities.setDefaultEditTextError(baseDefaultActivity, R.string.empty_last_name, (EditText) view.findViewById(R.id.etLastName));
                    return;
                }
                Profile profile = new Profile();
                // The untrimmed values are joined with one space; for example, first "Jane" and
                // last "Doe" become "Jane Doe".
                profile.setName(firstName + " " + lastName);
                // The dialog is passed along with the profile so the handler can use it after the
                // request.
                mHandler.executeEditNameRequest(baseDefaultActivity, profile,dialog);
            }
        });

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // Rejects input that matches one of the blocked characters.
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // The whole inserted text must appear inside blockCharacterSet; for example, typing
            // "#" gives source "#", which is found, so "" is returned and the key is dropped,
            // while typing "a" returns null and the text is kept as typed.
            if (source != null && blockCharacterSet.contains(("" + source))) {
                return "";
            }
            return null;
        }

    };

    @Override
    public DRAWER_ACTON getDisplayNavDrawer() {
        // Identifies this screen as the LOGOUT drawer entry, the same value setListViewAction
        // stores.
        return DRAWER_ACTON.LOGOUT;
    }

    @Override
    public void onEndParsingResponse(ReferralSummaryListObject response) {
        // The response may arrive after the fragment has detached; without this guard the calls
        // below would use a null activity.
        if (getBaseDefaultActivity() == null) {
            return;
        }
        // A total of zero or less keeps the new-user panel. Otherwise the panel is hidden and the
        // amount is formatted with the INR currency object and the stored country bit, with " *"
        // appended.
        if (response.getTotalAmount() <= 0) {
            toggleView(true);
        } else {
            toggleView(false);
            tvViaCash.setText(Util.formatPrice(response.getTotalAmount(), CurrencyObject.getINRCurrencyObject(), PreferenceManagerHelper.getInt(getBaseDefaultActivity(), PreferenceKey.COUNTRY_CODE_BIT, 0))
                    + " *");
        }
    }

    private void toggleView(boolean newUser) {
        // Non-B2C builds never show or hide the new-user panel here.
        if (!UIUtilities.isB2CApp(getBaseDefaultActivity())) {
            return;
        }
        if (newUser) {
            rlNewUser.setVisibility(View.VISIBLE);
        } else {
            rlNewUser.setVisibility(View.GONE);
        }

    }

    /**
     * Loads all saved passengers. An empty result shows a single row with a "none saved" message
     * and its delete icon hidden; otherwise the dialog lists them through PassengerDetailAdapter.
     */
    public void showPassengers(final CategoryActivity p_activity) {
        passengerList = PassengerDetailDB.all(p_activity);
        AlertDialog.Builder builder = setEmptyListDialog(p_activity);
        if (ListUtil.isEmpty(passengerList)) {
            LayoutInflater inflator = (LayoutInflater) p_activity.getSystemService(
                    p_activity.LAYOUT_INFLATER_SERVICE);
            View rowView = inflator.inflate(R.layout.passenger_detail_item, null);
            TextView name = (TextView) rowView.findViewById(R.id.tvPassengerName);
            name.setText(p_activity.getString(R.string.no_passenger_saved_yet));
            ImageView delete = (ImageView) rowView.findViewById(R.id.ivDeletePassengerDetail);
            delete.setVisibility(View.GONE);
            builder.setView(rowView);
        } else {
            PassengerDetailAdapter adapter = new PassengerDetailAdapter(p_activity, R.layout.passenger_detail_item, passengerList);
            // The item click listener has an empty body, so this method itself takes no action on
            // a tapped row.
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
        UIUtilities.showDialogWithGreenDivider(p_activity,builder);
    }

    private AlertDialog.Builder setEmptyListDialog(Activity p_activity) {
        // Builds the shared base for both cases of showPassengers: a custom inflated title, cancel
        // on outside touch or Back, and a Close button that dismisses the dialog.
        Builder builder = new Builder(p_activity).setCustomTitle(setCustomDialogTitle(p_activity));
        builder.setCancelable(true);
        builder.setNegativeButton(p_activity.getString(R.string.close),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        return builder;
    }

    private View setCustomDialogTitle(Activity p_activity) {
        LayoutInflater inflater = (LayoutInflater) p_activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.select_saved_passenger_dialog_title, null);
    }

    public void setFailureResponse(String errorMessage) {
        // Any exception is swallowed; for example, when the fragment is detached getActivity() is
        // null and the resulting NullPointerException is caught, so no toast is shown.
        try {
            UIUtilities.showToast(getActivity().getApplicationContext(), errorMessage);
        } catch (Exception exception) {

        }
    }
}
