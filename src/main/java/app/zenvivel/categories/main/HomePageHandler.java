/*
 * Builds and refreshes the home screen of a CategoryActivity by writing to views and fields the
 * activity owns. loadHomePage runs the steps in order. The stored "more" offers are parsed first,
 * because getMainFragmentItems drops the MORE tab when there are none. Then come the product
 * strip, the notification and help badges, the pager and tabs, the language label and the user
 * image. Last, it acts on notification markers left in preferences. Login state drives
 * toggleUserImage, which points the header's click at either login or logout; userLogOut clears
 * stored user data and calls it again.
 */
package app.zenvivel.categories.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.LanguageItem;
import app.common.OfferResponseObjectList;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.db.NotificationResponseObjectDB;
import app.holiday.activity.holidaysearch.HolidaySourceDestinationActivity;
import app.materialdesign.CategoryItem;
import app.materialdesign.CategoryProductsAdapter;
import app.user.additional.UserInformation;
import app.util.EnumFactory;
import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.GoogleLoginHandler;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.categories.BusFragment;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.ContactUsHandler;
import app.zenvivel.categories.HotelFragment;
import app.zenvivel.categories.LanguageHandler;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.RateUsHandler;
import app.zenvivel.categories.UserInformationHandler;
import app.zenvivel.categories.flight.FlightFragment;
import app.zenvivel.login.FacebookHandler;
import app.zenvivel.logout.LogoutFragment;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.Tracker;
import app.zenvivel.util.UIUtilities;

import java.util.ArrayList;
import java.util.List;

public class HomePageHandler {
    CategoryActivity activity;
    public boolean isDisclosureDialogVisible = false;
    private MainFragmentPagerAdapter mainFragmentPagerAdapter;
    /**
     * Null until loadHomePage parses it; getMainFragmentItems reads it to decide whether MORE is
     * shown, so item lists built before that call omit MORE.
     */
    OfferResponseObjectList offerResponseObjectList;
    private CategoryProductsAdapter categoryProductsAdapter;

    public HomePageHandler(CategoryActivity activity) {
        this.activity = activity;
    }

    public void loadHomePage() {
        UIUtilities.hideActionBar(activity);
        // Must come before loadToolbarProducts and the pager setup, both of which filter their
        // items through getMainFragmentItems.
        offerResponseObjectList = Util.parseGson(OfferResponseObjectList.class, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.MORE_ITEMS_KEY));
        loadToolbarProducts();
        activity.notificationLayout.setVisibility(View.VISIBLE);
        activity.notificationLayout.setOnClickListener(notificationOnClick);
        setNotificationCount();
        setHelpShiftMsgCount();
        mainFragmentPagerAdapter = new MainFragmentPagerAdapter(activity.getSupportFragmentManager(), activity, getMainFragmentItems(R.array.main_fragment_pager_items_material_design));
        mainFragmentPagerAdapter.notifyDataSetChanged();
        // Drops page views left from an earlier load before the new adapter is attached.
        activity.viewPager.removeAllViews();
        activity.viewPager.setAdapter(mainFragmentPagerAdapter);
        activity.tabLayout.setCustomTabView(R.layout.sliding_tab_view, R.id.item_name, R.id.item_icon);
        // The tab strip gets its own list parsed from the same array with the same filters, so it
        // lines up with the pager's pages as long as the stored data does not change between the
        // two calls.
        activity.tabLayout.setViewPager(activity.viewPager, getMainFragmentItems(R.array.main_fragment_pager_items_material_design));
        View.OnClickListener menuClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.toggleDrawer();
            }
        };

        activity.findViewById(R.id.llNew).setOnClickListener(menuClickListener);
        // Any exception here, such as a null item.code, is swallowed and the label keeps its
        // previous text.
        try {
            LanguageItem item = Util.parseGson(LanguageItem.class, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.LANGUAGE));
            // Names the language applied: the stored one, or, when another has been applied since
            // (the drawer's row, a country change), that one by the drawer's name. The name is
            // wrapped in <u> so it shows underlined.
            String code = PreferenceManagerHelper.getString(activity, PreferenceKey.LANGUAGE_CODE, "en");
            boolean applied = item != null && item.code.equals(code);
            // Example: with stored item code "en" and preference "en", item.name is shown; with
            // preference "fr", the name comes from
            // CountryWiseFeatureController.languageName("fr").
            activity.defaultLang.setText(UIUtilities.fromHtml("<u>" + (applied ? item.name : CountryWiseFeatureController.languageName(code)) + "</u>"));
        } catch (Exception e) {
        }

        activity.viewPager.setAdapter(mainFragmentPagerAdapter);
        setClickListner();
        toggleUserImage();
        setCurrentTab();
        checkNotification();
    }

    private void checkNotification() {
        // An empty default matches no branch, so nothing happens unless a notification left a
        // value. Each branch clears the key after acting, so later home loads do not repeat the
        // jump.
        String coming_from = PreferenceManagerHelper.getString(activity, PreferenceKey.COMING_FROM_KEY_NOTIFICATION, "");
        if (coming_from.equalsIgnoreCase("https://www.travel.example/flight-tickets")) {

            // Replaces frame_layout and adds the change to the back stack, so Back returns to the
            // home screen.
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            FlightFragment flightFragment = new FlightFragment();
            fragmentTransaction.replace(R.id.frame_layout, flightFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            PreferenceManagerHelper.putString(activity, PreferenceKey.COMING_FROM_KEY_NOTIFICATION, "");

        } else if (coming_from.equalsIgnoreCase("https://www.travel.example/hotels")) {

            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            HotelFragment hotelFragment = new HotelFragment();
            fragmentTransaction.replace(R.id.frame_layout, hotelFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            PreferenceManagerHelper.putString(activity, PreferenceKey.COMING_FROM_KEY_NOTIFICATION, "");
        } else if (coming_from.equalsIgnoreCase("https://www.travel.example/bus-tickets")) {

            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            BusFragment busFragment = new BusFragment();
            fragmentTransaction.replace(R.id.frame_layout, busFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            PreferenceManagerHelper.putString(activity, PreferenceKey.COMING_FROM_KEY_NOTIFICATION, "");
        } else if (coming_from.equalsIgnoreCase("https://www.travel.example/holidays")) {

            // Holidays open a separate activity rather than replacing frame_layout.
            Intent intent = new Intent(activity, HolidaySourceDestinationActivity.class);
            activity.startActivity(intent);
            PreferenceManagerHelper.putString(activity, PreferenceKey.COMING_FROM_KEY_NOTIFICATION, "");
        }
    }

    private void setCurrentTab() {
        String coming_from = PreferenceManagerHelper.getString(activity, PreferenceKey.COMING_FROM_KEY, "");
        // A "NOTIFICATION" marker opens pager page 1, and clearing it lets later loads keep the
        // default page.
        if (coming_from.equalsIgnoreCase("NOTIFICATION")) {
            activity.viewPager.setCurrentItem(1);
            PreferenceManagerHelper.putString(activity, PreferenceKey.COMING_FROM_KEY, "");
        }
    }

    public void checkForceUpdate() {
        int currCode = UIUtilities.getVersionCode(activity);
        // currCode is passed as the default, and the check needs currCode strictly below the
        // stored value. When currCode comes back, no dialog shows. Example: installed 40 and
        // stored 42 shows the dialog; stored 40 does not.
        int valeCode = UIUtilities.parseInt(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.FORCE_VERSION_CODE), currCode);
        if (currCode < valeCode) {
            UIUtilities.showConfirmationAlert(activity, R.string.new_version, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.FORCE_UPDATE_DESC), R.string.update, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The update button goes through RateUsHandler.rateUsGreat.
                    new RateUsHandler(activity).rateUsGreat();
                }
            }, false);
        }
    }

    /**
     * Each string in the array is parsed as one CategoryItem's JSON, and entries that parse to
     * null are skipped. Items keep their array order, and one is kept only when its module bits
     * allow the app's country bit and its app-type bits allow the current app type.
     */
    List<CategoryItem> getMainFragmentItems(int resId) {
        String[] resArray = activity.getResources().getStringArray(resId);
        List<CategoryItem> categoryItemList = new ArrayList<CategoryItem>();
        for (int i = 0; i < resArray.length; i++) {
            CategoryItem item = Util.parseGson(CategoryItem.class, resArray[i]);
            if (item != null) {
                // Compared case-insensitively, so "more" and "MORE" both count; the entry is
                // dropped while no offers with more items are stored.
                if (item.itemName.equalsIgnoreCase("MORE")) {
                    if ((offerResponseObjectList == null) || (ListUtil.isEmpty(offerResponseObjectList.getMoreItems()))) {
                        continue;
                    }
                }
                // Requires the application object to be a B2CIndiaApp, since countryBit is read
                // from it.
                boolean isModuleEnabled = CountryWiseFeatureController.isFeatureEnabled(item.moduleEnable, ((B2CIndiaApp) activity.getApplicationContext()).countryBit);
                boolean isAppTypeEnabled = CountryWiseFeatureController.isFeatureEnabled(item.appTypeEnable, UIUtilities.getCurrentAppTypeBit(activity));

                if (isModuleEnabled && isAppTypeEnabled) {
                    categoryItemList.add(item);
                }
            }

        }
        return categoryItemList;
    }


    private void loadToolbarProducts() {
        // The product strip uses the same filtering as the pager tabs, applied to a different
        // array.
        List<CategoryItem> categoryItemList = getMainFragmentItems(R.array.main_fragment_products_material_design);

        boolean isIndiaAppFlow = CountryWiseFeatureController.isIndiaAppFlow(activity);

        if (isIndiaAppFlow) {
            if (UIUtilities.isB2BApp(activity) || UIUtilities.isB2CApp(activity)) {
                for (int i = 0; i < categoryItemList.size(); i++) {
                    CategoryItem categoryItem = categoryItemList.get(i);
                    if(categoryItem.itemId.equalsIgnoreCase("BUS"))
                    {

                    }
                }
            }
        }

        categoryProductsAdapter = new CategoryProductsAdapter(activity, categoryItemList);
        activity.productsRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes do not re-measure it.
        activity.productsRecyclerView.setHasFixedSize(true);
        activity.productsRecyclerView.setAdapter(categoryProductsAdapter);
    }

    View.OnClickListener notificationOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openNotificationCenter();
        }
    };

    /**
     * The badge shows how many stored notifications exceed the count saved as seen. Example: 7 in
     * the database and 4 seen shows "3". When the count is equal or lower, only the number is
     * hidden and the layout's visibility is left as it was.
     */
    public void setNotificationCount() {
        int count = NotificationResponseObjectDB.getNotificationCount(activity);
        int oldNotificationCount = PreferenceManagerHelper.getInt(activity, PreferenceKey.NOTIFICATION_COUNT, 0);
        if (count > oldNotificationCount) {
            activity.notificationLayout.setVisibility(View.VISIBLE);
            activity.tvNotification.setVisibility(View.VISIBLE);
            int notificationCount = (count - oldNotificationCount);
            activity.tvNotification.setText("" + notificationCount);
        } else {
            activity.tvNotification.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the help layout outside the India flow and, within it, only for B2B. It records on the
     * activity which flow is active. The badge reads "?" when the stored count is below 1,
     * otherwise the count: 0 shows "?", 2 shows "2".
     */
    public void setHelpShiftMsgCount() {

        int helpshiftDelegateCount = PreferenceManagerHelper.getInt(activity, PreferenceKey.HELPSHIFT_DELEGATE_COUNT, 0);

        if (!CountryWiseFeatureController.isIndiaAppFlow(activity)) {
            activity.helpShiftMsgLayout.setVisibility(View.VISIBLE);
            activity.isIndiaAppFlow = false;
        } else /* For India APP FLOW */ {
            if (UIUtilities.isB2BApp(activity)) {
                activity.helpShiftMsgLayout.setVisibility(View.VISIBLE);
                activity.isIndiaAppFlow = true;
            } else {
                activity.helpShiftMsgLayout.setVisibility(View.GONE);
                activity.isIndiaAppFlow = true;
            }
        }

        activity.tvHelpShiftMsgCount.setText("?");
        if (helpshiftDelegateCount >= 1) {
            activity.tvHelpShiftMsgCount.setText(""+helpshiftDelegateCount);
        }

        activity.helpShiftMsgBotton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ContactUsHandler(activity).selectProduct();
            }
        });

    }

    /**
     * Opens chat directly once the delegate flag is stored as true; otherwise the user picks a
     * product first through ContactUsHandler.
     */
    public void openHelpShiftDialog() {
        boolean isHelpShiftDelegateSet = PreferenceManagerHelper.getBoolean(activity, PreferenceKey.HELPSHIFT_DELEGATE_SET, false);
        if (isHelpShiftDelegateSet) {
            UIUtilities.chatWithUs(activity, "", "");
        } else {
            new ContactUsHandler(activity).selectProduct();
        }
    }

    private void openNotificationCenter() {
        // The action must be set before takeDrawerAction, which acts on currentDrawerAction.
        activity.currentDrawerAction = NavDrawerItem.DRAWER_ACTON.NOTIFICATION_CENTER;
        activity.takeDrawerAction();
    }

    /**
     * Does nothing when the activity has no circularImageView. The logged-in case shows the photo
     * and makes the header open logout; the logged-out case shows the status text and makes it
     * start login.
     */
    public void toggleUserImage() {

        if (activity.circularImageView == null)
            return;

        UserInformation userInfo = UIUtilities.getUserInformationByLoginStatus(activity);

        // The default drawable is set first, so it stays in place until Glide replaces it with the
        // user's photo.
        activity.circularImageView.setImageResource(R.drawable.user);

        if (userInfo != null) {
            activity.tvUserStatus.setVisibility(View.GONE);
            activity.circularImageView.setVisibility(View.VISIBLE);
            UIUtilities.setImageUsingGlide(userInfo.getPhotoUrl(), activity.circularImageView);
            int userRank = PreferenceManagerHelper.getInt(activity, PreferenceKey.REFER_RANK, 0);

            activity.llUserLoginStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logout();
                }
            });

        } else {
            activity.tvUserStatus.setVisibility(View.VISIBLE);
            activity.circularImageView.setVisibility(View.GONE);
            activity.llUserLoginStatus.setOnClickListener(loginListner);
        }
    }

    /**
     * The tracking event is always sent. The logout screen only opens when a user object is
     * stored, and the drawer action is set before the fragment is reloaded.
     */
    public void logout() {
        Tracker.send(activity, Tracker.PRIMARY.UI, Tracker.SECONDORY.LOGOUT, EnumFactory.UTM_TRACK.FALSE);
        UserInformation userInfo = (UserInformation) PreferenceManagerHelper.getObject(activity, PreferenceKey.USER_INFO_OBJECT, UserInformation.class);
        if (userInfo != null) {
            activity.currentDrawerAction = NavDrawerItem.DRAWER_ACTON.LOGOUT;
            activity.reloadFragment(new LogoutFragment());
        }
    }

    /**
     * Returns without any change when no user object is stored. After clearing user data it resets
     * the referral count and rank to 0, empties the auth token, shows a snackbar and refreshes
     * both the header and the activity's user information.
     */
    public void userLogOut() {
        UserInformation userInfo = PreferenceManagerHelper.getObject(activity, PreferenceKey.USER_INFO_OBJECT, UserInformation.class);
        if (userInfo == null) {
            return;
        }
        // The stored type is upper-cased before matching, so "google" becomes GOOGLE, and NONE is
        // passed as the fallback for any other name. Only GOOGLE and FACEBOOK get a provider
        // sign-out below.
        UserInformation.LOGIN_TYPE loginType = EnumFactory.getEnumParse(userInfo.getLoginType().toUpperCase(), UserInformation.LOGIN_TYPE.class, UserInformation.LOGIN_TYPE.NONE);
        // The local logout runs before the provider sign-out, whichever provider it is.
        new UserInformationHandler(activity).logoutUser();
        switch (loginType) {
            case GOOGLE:
                GoogleLoginHandler.callGoogleLogout(activity);
                break;
            case FACEBOOK:
                FacebookHandler.callFacebookLogout(activity);
                break;
            default:
                break;
        }
        PreferenceManagerHelper.putInt(activity, PreferenceKey.USER_REFERRAL_COUNT_FOR_RECHARGE, 0);
        PreferenceManagerHelper.putInt(activity, PreferenceKey.REFER_RANK, 0);
        UIUtilities.setUserAuthToken(activity, "");
        UIUtilities.showSnackBar(activity, R.string.logout_successful);
        toggleUserImage();
        activity.setUserInformation();
    }

    private void setClickListner() {
        // Tapping the language label opens the language picker, whose choice the label shows on
        // the next load.
        activity.defaultLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LanguageHandler(activity).showLanguageDialog();
            }
        });
    }

    public NavDrawerItem.DRAWER_ACTON getDisplayNavDrawer() {
        // Reports MAIN as the drawer entry for the home screen.
        return NavDrawerItem.DRAWER_ACTON.MAIN;
    }

    public View.OnClickListener loginListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The licence dialog until it is agreed; after that LoginActivity, whose result comes
            // back to the activity's onActivityResult with request code 200.
            UIUtilities.showDisclosureDialog(activity, 200, HomePageHandler.this);
        }
    };
}
