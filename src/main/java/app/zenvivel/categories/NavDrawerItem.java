/*
 * Turns a drawer-action name into a navigation drawer row and defines what each row does when
 * tapped. NavDrawerItem parses the name into a DRAWER_ACTON constant and copies that constant's
 * title and icon resource ids into itself. Each constant carries a title, an icon and a display
 * flag, and overrides run(CategoryActivity). run works almost entirely through the hosting
 * activity's public fields, such as the drawer layout, the currentDrawerAction and
 * displayedDrawerAction markers, the cached fragments, the toolbar menu items and the permissions
 * array. Screen-changing rows close the drawer, set both markers, adjust the toolbar and hand a
 * fragment to reloadFragment, while other rows start an activity, show a dialog or pass the
 * request to a support, chat or rating helper.
 */
package app.zenvivel.categories;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentTransaction;

import app.common.PreferenceKey;
import app.common.eventtracker.TrackRateUs;
import app.common.response.GKeyValueDatabase;
import app.dynamicform.UpdateDepositFragment;
import app.freshchat.FreshchatFragment;
import app.materialdesign.NotificationsFragment;
import app.user.additional.UserInformation;
import app.util.EnumFactory;
import app.util.FPair;
import app.util.StringUtil;
import app.util.TrackingKeys;
import app.via.library.R;
import app.zenvivel.CurrencyRateHandler;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.paymentoption.PaymentConfigurationHandler;
import app.zenvivel.activity.paymentoption.SavedCardRequestHandler;
import app.zenvivel.categories.billpayment.AccountRechargeFragment;
import app.zenvivel.categories.billpayment.BillPaymentFragmentHandler;
import app.zenvivel.categories.controlpanel.ControlPanelPushPullActivity;
import app.zenvivel.categories.flight.FlightFragment;
import app.zenvivel.categories.gift.UtilityActivity;
import app.zenvivel.categories.holidays.HolidaysFragment;
import app.zenvivel.categories.main.HomePageHandler;
import app.zenvivel.categories.orders.OrdersFragment;
import app.zenvivel.login.LoginActivity;
import app.zenvivel.login.transaction.TransactionRetrieveActivity;
import app.zenvivel.logout.LogoutFragment;
import app.zenvivel.logout.ReferralsAndEarningsFragment;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.HelpShiftController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;
import app.webview.CommonWebViewActivity;

import com.helpshift.support.Support;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.common.StringKeyValuePair;
import com.pelvevan.uapi.profile.AccountResponse;

/**
 * One row of the navigation drawer. The row keeps its own title and icon ints, so the setters
 * change only this item and leave the shared enum constant alone.
 */
public class NavDrawerItem {

    /**
     * String resource id shown as the row label, taken from the constant at construction and
     * overridable through setTitle.
     */
    private int title;
    /**
     * Icon resource id, or a non-positive value for a section header. The header constants pass -1
     * here, and isHeader relies on that.
     */
    private int icon;

    /**
     * Public as well as exposed through the getter, so callers may read or replace it directly.
     */
    public DRAWER_ACTON drawerAction;

    public NavDrawerItem(String drawerActonType) {

        // EnumFactory is given the raw name, the enum class and FLIGHT, and returns the constant
        // this row will run.
        drawerAction = EnumFactory.getEnumParse(drawerActonType, DRAWER_ACTON.class, DRAWER_ACTON.FLIGHT);

        // Copied once, so later writes to the constant's public fields do not reach an item that
        // already exists.
        title = drawerAction.title;
        icon = drawerAction.icon;
    }

    public DRAWER_ACTON getDrawerAction() {
        return drawerAction;
    }

    /**
     * Replaces only the action. The title and icon copied by the constructor stay as they were, so
     * they can describe a different constant after this call.
     */
    public void setDrawerAction(DRAWER_ACTON drawerAction) {
        this.drawerAction = drawerAction;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * A row counts as a header when its icon is zero or below. For example, SUPPORT is declared
     * with icon -1, so an item built from it returns true here. FLIGHT carries a generated icon
     * resource id, which is positive, so its item returns false.
     */
    public boolean isHeader() {
        return icon <= 0;
    }

    /**
     * Every drawer action, each bundling its display data with a run override. Header constants
     * have empty run bodies, so tapping them has no effect.
     */
    public enum DRAWER_ACTON {
        /**
         * Home screen. It replaces the home page handler with a fresh one, so LOGOUT later talks
         * to the handler created here.
         */
        MAIN(R.string.defaults, R.string.icon_via_logo, true) {
            @Override
            public void run(final CategoryActivity activity) {
                // Closing the drawer first lets the screen change happen behind a closed drawer.
                // The two markers record this as both the selected and the shown action.
                activity.mDrawerLayout.closeDrawers();
                activity.currentDrawerAction = this;
                activity.displayedDrawerAction = this;
                // The home page shows neither the recent-searches item nor the help item. Both are
                // switched only when the menu item exists.
                if (activity.recentSearches != null) {
                    activity.recentSearches.setVisible(false);
                    activity.helpIcon.setVisible(false);
                }
                // A new handler on every selection, so nothing kept by a previous home handler
                // carries over.
                activity.homePageHandler = new HomePageHandler(activity);
                activity.hideActionButtonSearch(false);
                activity.reloadHomePage();
            }
        },
        /**
         * Flight search screen. It builds a new FlightFragment on each selection, while BUS and
         * HOTEL reuse their cached fragments.
         */
        FLIGHT(R.string.flight, R.string.icon_flight_up, true) {
            @Override
            public void run(final CategoryActivity activity) {
                activity.mDrawerLayout.closeDrawers();
                activity.currentDrawerAction = this;
                activity.displayedDrawerAction = this;
                if (activity.recentSearches != null) {
                    activity.recentSearches.setVisible(true);
                    // In the India app flow the help icon is hidden, and in every other flow it is
                    // shown. Each branch checks for null before touching it.
                    if (activity.isIndiaAppFlow) {
                        if (activity.helpIcon != null)
                            activity.helpIcon.setVisible(false);
                    } else {
                        if (activity.helpIcon != null)
                            activity.helpIcon.setVisible(true);
                    }
                }
                activity.flightFragment = new FlightFragment();
                activity.hideActionButtonSearch(false);
                // Assigned before reloadFragment, so any code reading the field during the reload
                // sees this screen's list: fine location and SMS receipt.
                activity.permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECEIVE_SMS};
                activity.reloadFragment(activity.flightFragment);
            }
        },
        /**
         * Bus search screen, reusing the activity's cached BusFragment once it has been created.
         */
        BUS(R.string.bus, R.string.icon_bus, true) {
            @Override
            public void run(final CategoryActivity activity) {
                activity.mDrawerLayout.closeDrawers();
                activity.currentDrawerAction = this;
                activity.displayedDrawerAction = this;
                if (activity.recentSearches != null) {
                    activity.recentSearches.setVisible(true);
                    // Shows the help icon first. The country check below then decides the final
                    // visibility, so in the India flow the icon ends up hidden.
                    activity.helpIcon.setVisible(true);
                }
                // Created only on first use. Later selections reload the same instance, so its
                // state persists across drawer visits.
                if (activity.busFragment == null) {
                    activity.busFragment = new BusFragment();

                }
                if (activity.isIndiaAppFlow) {
                    if (activity.helpIcon != null)
                        activity.helpIcon.setVisible(false);
                } else {
                    if (activity.helpIcon != null)
                        activity.helpIcon.setVisible(true);
                }

                activity.hideActionButtonSearch(false);
                // Bus search asks only for SMS receipt and no location.
                activity.permissions = new String[]{Manifest.permission.RECEIVE_SMS};
                activity.reloadFragment(activity.busFragment);
            }
        },

        /**
         * Opens the external cabs page in the shared web view. It does not close the drawer or
         * touch the selection markers, so the current screen stays marked as selected.
         */
        CABS(R.string.cabs, R.string.icon_gst, true) {
            @Override
            public void run(final CategoryActivity activity) {
                Intent intent = new Intent(activity, CommonWebViewActivity.class);
                intent.putExtra("web_url", "https://www.cabpartner.example/");
                // The web view is launched with its toolbar hidden and an empty title, the same
                // extras POLICY and CRUISE pass.
                intent.putExtra("show_toolbar", false);
                intent.putExtra("title", "");
                activity.startActivity(intent);
            }
        },
        /**
         * Hotel search screen, following the BUS pattern with a cached fragment.
         */
        HOTEL(R.string.hotel, R.string.icon_hotel, true) {
            @Override
            public void run(final CategoryActivity activity) {
                activity.mDrawerLayout.closeDrawers();
                activity.currentDrawerAction = this;
                activity.displayedDrawerAction = this;
                if (activity.recentSearches != null) {
                    activity.recentSearches.setVisible(true);
                    activity.helpIcon.setVisible(true);
                }
                // Overrides the visibility just set at the menu step, which matters only outside
                // the India flow where both agree.
                if (activity.isIndiaAppFlow) {
                    if (activity.helpIcon != null)
                        activity.helpIcon.setVisible(false);
                } else {
                    if (activity.helpIcon != null)
                        activity.helpIcon.setVisible(true);
                }
                if (activity.hotelFragment == null) {
                    activity.hotelFragment = new HotelFragment();

                }
                activity.hideActionButtonSearch(false);
                // Hotel search needs only fine location.
                activity.permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                activity.reloadFragment(activity.hotelFragment);
            }
        },
        /**
         * Holidays opens in-app only when the holiday_option feature is on. Otherwise it asks the
         * user to continue in the browser or in chat.
         */
        HOLIDAYS(R.string.holidays, R.string.icon_holidays, true) {
            @Override
            public void run(final CategoryActivity activity) {
               // Feature check per activity. Nothing in the enabled branch runs when the flag is
               // off, including closing the drawer.
               if (UIUtilities.isFeatureEnabled(activity, R.string.holiday_option)) {

                    activity.mDrawerLayout.closeDrawers();
                    activity.currentDrawerAction = this;
                    activity.displayedDrawerAction = this;
                    if (activity.recentSearches != null) {
                        activity.recentSearches.setVisible(false);
                        activity.helpIcon.setVisible(false);
                    }
                    if (activity.holidaysFragment == null) {
                        activity.holidaysFragment = new HolidaysFragment();

                    }
                    // Holidays is the only screen here that passes true, unlike the search
                    // screens, which pass false.
                    activity.hideActionButtonSearch(true);
                    // An empty array rather than null, so the previous screen's permission list is
                    // cleared when holidays loads.
                    activity.permissions = new String[]{};
                    activity.reloadFragment(activity.holidaysFragment);

                } else {

                    // Browser choice, which sends the user to the holidays web page with a
                    // mobile-app source parameter.
                    DialogInterface.OnClickListener holidaysBrowserListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UIUtilities.redirectToBrowser(activity, "in.travelsite.example/holidays?utm_source=mobileapp");
                        }
                    };

                    // Chat choice, which opens support chat tagged with the holidays tag and a
                    // product key naming the holidays flow.
                    DialogInterface.OnClickListener holidaysChatListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UIUtilities.chatWithUs(activity, "",
                                    EnumFactory.HELPSHIFT_TAG.HOLIDAYS_FLOW.tag
                                    , new FPair(EnumFactory.HELPSHIFT_KEYS.PRODUCT, EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW.name()));
                        }
                    };
                    // Both choices come from one confirmation alert. The selection markers are not
                    // changed on this path.
                    UIUtilities.showConfirmationAlert(activity, R.string.holidays, R.string.holiday_alert, R.string.open_browser, R.string.chat, holidaysBrowserListener, holidaysChatListener);
                }

            }
        },
        /**
         * Bill payments require a logged-in user. Without one, the user sees a sign-in prompt
         * whose login button runs the activity's vasOnClickListener.
         */
        VAS(R.string.bill_payments, R.string.icon_bill_payment, true) {
            @Override
            public void run(final CategoryActivity activity) {
                // A null result is the not-logged-in case, the same test PREPAID_RECHARGE, DTH and
                // RECHARGE use before opening their screens.
                UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(activity);
                //If user not Logged in
                if (userInformation == null) {
                    UIUtilities.showConfirmationAlert(activity, "",
                            activity.getString(R.string.bp_signin_message),
                            activity.getString(R.string.login_button),
                            activity.vasOnClickListener, true);
                } else {
                    // The markers are set only when the bill payment activity is actually started,
                    // never when the sign-in prompt is shown.
                    activity.displayedDrawerAction = this;
                    activity.currentDrawerAction = this;
                    activity.startActivity(new Intent(activity, BillPaymentActivity.class));
                }
            }
        },
        /**
         * Same login gate as VAS, with its own prompt text and listener. Recharge is started
         * through BillPaymentFragmentHandler instead of a direct intent.
         */
        PREPAID_RECHARGE(R.string.prepaid_recharge, R.string.icon_recharge, true) {
            @Override
            public void run(final CategoryActivity activity) {

                UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(activity);
                //If user not Logged in
                if (userInformation == null) {
                    UIUtilities.showConfirmationAlert(activity, "",
                            activity.getString(R.string.prepaid_sign_message),
                            activity.getString(R.string.login_button),
                            activity.prepaidMobileOnClickListener, true);
                } else {
                    activity.displayedDrawerAction = this;
                    activity.currentDrawerAction = this;
                    BillPaymentFragmentHandler.startPrepaidMobileRechargeActivity(activity);
                }
            }

        },
        /**
         * Money transfer is blocked for profiles flagged as not allowed. Allowed users get the
         * payment configuration fetch and then the transfer login form.
         */
        MONEY_TRANSFER(R.string.money_transfer, R.string.icon_money_transfer, true) {
            @Override
            public void run(final CategoryActivity activity) {

                // The profile's otherDetails list is scanned for a DMT entry before anything else
                // happens.
                AccountResponse accountResponse = UIUtilities.getProfileResponseObject(activity);

                for (int i = 0; i < accountResponse.getProfile().getUserDetails().getOtherDetails().size(); i++) {
                    StringKeyValuePair stringKeyValuePair = accountResponse.getProfile().getUserDetails().getOtherDetails().get(i);
                    // The key and value are both compared ignoring case. A pair such as DMT/FALSE
                    // shows the not-authorized alert and returns, while a missing DMT key or any
                    // other value lets the flow continue.
                    if (stringKeyValuePair.getKey().equalsIgnoreCase("DMT") && stringKeyValuePair.getValue().equalsIgnoreCase("false")) {
                        UIUtilities.showConfirmationAlert(activity, R.string.alert, R.string.not_authorized, R.string.dialog_button_Ok, null);
                        return;
                    }
                }

                // The markers change only after the authorization scan has passed.
                activity.displayedDrawerAction = this;
                activity.currentDrawerAction = this;
                // the payment page of a transfer takes the money transfer payment options kept by this request
                new PaymentConfigurationHandler(activity, ProductType.MONEY_TRANSFER).execute(null);

                // The control panel form host is reused with the money-transfer login form id and
                // title.
                Intent intent = new Intent(activity, ControlPanelPushPullActivity.class);
                intent.putExtra("form_id", "MONEY_TRANSFER_LOGIN");
                intent.putExtra("form_title", "Money Transfer");
                activity.startActivity(intent);
            }
        },
        /**
         * Dish TV recharge, gated on login exactly like PREPAID_RECHARGE.
         */
        DTH(R.string.dth, R.string.icon_dth, true) {
            @Override
            public void run(final CategoryActivity activity) {

                UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(activity);
                //If user not Logged in
                if (userInformation == null) {
                    UIUtilities.showConfirmationAlert(activity, "",
                            activity.getString(R.string.dth_sign_message),
                            activity.getString(R.string.login_button),
                            activity.dthOnClickListener, true);
                } else {
                    activity.displayedDrawerAction = this;
                    activity.currentDrawerAction = this;
                    BillPaymentFragmentHandler.startDthRechargeActivity(activity);
                }
            }
        },
        /**
         * Privacy policy page chosen by app variant: B2C, corporate, India B2B, then Indonesia
         * B2B, tested in that order.
         */
        POLICY(R.string.policy, R.string.icon_chat, true) {
            @Override
            public void run(final CategoryActivity activity) {
                Intent intent = new Intent(activity, CommonWebViewActivity.class);
                // If none of the four variant checks match, no web_url extra is added before the
                // web view starts.
                if (UIUtilities.isB2CApp(activity))
                    intent.putExtra("web_url", "https://in.travelsite.example/static/privacypolicy.html");
                else if (UIUtilities.isCorpApp(activity))
                    intent.putExtra("web_url", "https://in.travelsite.example/static/privacypolicy.html");
                else if (UIUtilities.isINB2BApp(activity))
                    intent.putExtra("web_url", "https://www.agentportal.example/static/privacy_policy.html");
                else if (UIUtilities.isIDB2BApp(activity))
                    intent.putExtra("web_url", "https://cdn.travelsite.example/static/img/v1/newui/id/banners/Privacy-and-policy.html");

                intent.putExtra("show_toolbar", false);
                intent.putExtra("title", "");
                activity.startActivity(intent);
            }
        },
        CHAT_SUPPORT_ZOHO(R.string.chat_support, R.string.icon_chat, true) {
            @Override
            public void run(final CategoryActivity activity) {
            }
        },
        /**
         * Account recharge screen, refused for desk logins and shown only when the key-value store
         * enables account recharge.
         */
        ERECHARGE(R.string.erecharge, R.string.icon_rupee, true) {
            @Override
            public void run(final CategoryActivity activity) {

                // The IS_DESK preference is read with false as its default. A desk session gets
                // the admin-only dialog and nothing else happens.
                if (PreferenceManagerHelper.getBoolean(activity, PreferenceKey.IS_DESK, false)) {
                    UIUtilities.onlyForAdminDialog(activity);
                    return;
                }

                // The ACCOUNT_NB_ENABLED value is parsed as a boolean with true given as the
                // second argument. A false result leads to the coming-soon alert.
                if (StringUtil.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.ACCOUNT_NB_ENABLED), true)) {

                    UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(activity);

                    activity.mDrawerLayout.closeDrawers();
                    activity.currentDrawerAction = this;
                    activity.displayedDrawerAction = this;
                    // Cached like the bus and hotel fragments, so it is reused after first
                    // creation.
                    if (activity.accountRechargeFragment == null) {
                        activity.accountRechargeFragment = new AccountRechargeFragment();

                    }
                    activity.hideActionButtonSearch(false);
                    activity.reloadFragment(activity.accountRechargeFragment);
                } else {
                    UIUtilities.showConfirmationAlert(activity, "",
                            activity.getString(R.string.account_recharge_coming_soon),
                            activity.getString(R.string.dialog_button_Ok),
                            null, true);
                }
            }
        },
        /**
         * Section header: icon -1 makes isHeader true, and run has nothing to do.
         */
        SUPPORT(R.string.support, -1, false) {
            @Override
            public void run(final CategoryActivity activity) {
            }
        },
        /**
         * Opens the control panel form for everyone except desk logins. A logged-out user (null)
         * passes the check and also gets the form.
         */
        CONTROL_PANEL(R.string.control_panel, R.string.icon_control_panel, true) {
            @Override
            public void run(final CategoryActivity activity) {
                UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(activity);
                if (userInformation != null && userInformation.isDeskLoggedIn()) {
                    // The toast text comes from the key-value store under DESK_UNAUTHORIZED, the
                    // same message AUTHORIZE and TRANSACTION show.
                    UIUtilities.showToast(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.DESK_UNAUTHORIZED));
                    return;
                }
                Intent intent = new Intent(activity, ControlPanelPushPullActivity.class);
                intent.putExtra("form_id", "formControlPanel");
                intent.putExtra("form_title", "Control Panel");
                activity.startActivity(intent);
            }
        },
        /**
         * Section header with icon -1, like SUPPORT.
         */
        BOOKINGS(R.string.bookings, -1, false) {
            @Override
            public void run(final CategoryActivity activity) {
            }
        },
        /**
         * Section header with icon -1. Its run body is intentionally empty.
         */
        DEPOSIT(R.string.deposit, -1, false) {
            @Override
            public void run(final CategoryActivity activity) {
                /*do nothing*/
            }
        },
        /**
         * Orders list. A new OrdersFragment is built with no arguments, which separates it from
         * the authorization list AUTHORIZE builds.
         */
        MY_TRIPS(R.string.mytrips, R.string.icon_my_trips, true) {
            @Override
            public void run(final CategoryActivity activity) {
                activity.mDrawerLayout.closeDrawers();
                // While LOGOUT is the current action it stays current, so only the shown marker
                // moves to this screen.
                if (!activity.currentDrawerAction.equals(LOGOUT))
                    activity.currentDrawerAction = this;

                activity.displayedDrawerAction = this;
                // The filter menu item is shown for the orders list when the menu has been
                // created.
                if (activity.filter != null)
                    activity.filter.setVisible(true);
                activity.orderFragment = new OrdersFragment();

                activity.orderFragment.setArguments(null);

                activity.hideActionButtonSearch(false);
                activity.reloadFragment(activity.orderFragment);
            }
        },
        /**
         * Orders list in authorization mode. It shares the orderFragment field with MY_TRIPS, so
         * each replaces the other's instance.
         */
        AUTHORIZE(R.string.authorize, R.string.icon_authorize, true) {
            @Override
            public void run(final CategoryActivity activity) {

                UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(activity);
                // Desk logins get the unauthorized toast and return before the drawer closes.
                if (userInformation != null && userInformation.isDeskLoggedIn()) {
                    UIUtilities.showToast(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.DESK_UNAUTHORIZED));
                    return;
                }

                activity.mDrawerLayout.closeDrawers();
                if (!activity.currentDrawerAction.equals(LOGOUT))
                    activity.currentDrawerAction = this;

                activity.displayedDrawerAction = this;
                activity.orderFragment = new OrdersFragment();

                // The isauthorize flag is the only difference between this fragment and the
                // MY_TRIPS one.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isauthorize", true);
                activity.orderFragment.setArguments(bundle);

                if (activity.filter != null)
                    activity.filter.setVisible(true);
                activity.hideActionButtonSearch(false);
                activity.reloadFragment(activity.orderFragment);
            }
        },
        /**
         * Recharge utility screen behind the same login gate as VAS, using the refer-and-earn
         * sign-in text and rechargeOnClickListener.
         */
        RECHARGE(R.string.recharge, R.string.icon_recharge, true) {
            @Override
            public void run(final CategoryActivity activity) {
                UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(activity);
                //If user not Logged in
                if (userInformation == null) {
                    UIUtilities.showConfirmationAlert(activity, "",
                            activity.getString(R.string.refe_and_earn_sign_in),
                            activity.getString(R.string.login_button),
                            activity.rechargeOnClickListener, true);
                } else {
                    activity.displayedDrawerAction = this;
                    activity.currentDrawerAction = this;
                    activity.startActivity(new Intent(activity, UtilityActivity.class));
                }
            }
        },
        /**
         * Saved cards are fetched for logged-in users. Others see a sign-in prompt whose message
         * text is read from the key-value store.
         */
        SAVED_CARDS(R.string.saved_cards, R.string.icon_saved_card, true) {
            @Override
            public void run(final CategoryActivity activity) {
                UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(activity);
                // The card request is made with false as its flag. This entry never changes the
                // selection markers.
                if (userInformation != null)
                    new SavedCardRequestHandler(activity).executeCardRequest(false);
                else
                    UIUtilities.showConfirmationAlert(activity, "", KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.SAVED_CARD_SIGNIN_MSG),
                            activity.getString(R.string.login_button),
                            activity.savedCardSignInOnClickListener, true);
            }
        },
        /**
         * Runs ContactUsHandler's call flow for the hotel product.
         */
        OFFERS(R.string.offers, R.string.icon_tag, true) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).callUs(EnumFactory.PRODUCT_FLOW.VIAHOTELORDER);
            }
        },
        /**
         * Deposit update screen, refused for desk sessions like ERECHARGE and otherwise cached
         * after first creation.
         */
        DEPOSITS(R.string.update_deposit, R.string.icon_tag, false) {
            @Override
            public void run(final CategoryActivity activity) {
                if (PreferenceManagerHelper.getBoolean(activity, PreferenceKey.IS_DESK, false)) {
                    UIUtilities.onlyForAdminDialog(activity);
                    return;
                }

                activity.mDrawerLayout.closeDrawers();
                activity.currentDrawerAction = this;
                activity.displayedDrawerAction = this;
                if (activity.updateDepositFragment == null) {
                    activity.updateDepositFragment = new UpdateDepositFragment();

                }
                activity.hideActionButtonSearch(false);
                activity.reloadFragment(activity.updateDepositFragment);
            }
        },
        /**
         * Hands product choice for contact to ContactUsHandler.
         */
        CONTACT_US(R.string.contact_us, R.string.icon_chat, true) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).selectProduct();

            }
        },

        /**
         * Shows a custom popup with two dialable numbers and an OK button, built from the
         * dialog_popup layout.
         */
        CONTACT_USS(R.string.fcon_us, R.string.icon_chat, true) {
            @Override
            public void run(final CategoryActivity activity) {


                activity.mDrawerLayout.closeDrawers();
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.dialog_popup);
                // A tap outside the popup does not close it. OK or one of the number rows
                // dismisses it.
                dialog.setCanceledOnTouchOutside(false);

                // The window's decor is made transparent so only the layout's own background shows
                // around the content.
                dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
                TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
                TextView txtMobileOne = (TextView) dialog.findViewById(R.id.txtMobOne);
                TextView txtMobileTwo = (TextView) dialog.findViewById(R.id.txtMobTwo);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Each number row dismisses the popup before starting the dialer. ACTION_DIAL only
                // fills in the number and leaves the call to the user, so no call permission is
                // needed.
                txtMobileOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:08000000001"));
                        activity.startActivity(intent);
                    }
                });
                txtMobileTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:08000000002"));
                        activity.startActivity(intent);
                    }
                });


                dialog.show();
            }
        },
        /**
         * FAQ list through the help controller.
         */
        FAQ(R.string.faqs, R.string.icon_travel_guides, true) {
            @Override
            public void run(final CategoryActivity activity) {
                HelpShiftController.showFAQs(activity);
            }
        },
        /**
         * Section header for refer-and-earn, icon -1.
         */
        REFER_AND_EARN(R.string.refer_and_earn, -1, false) {
            @Override
            public void run(final CategoryActivity activity) {
                /*do nothing*/
            }
        },
        //Refer and Earn
        REFER(R.string.earn_free_tickets, R.string.icon_referrals, true) {
            // Starts the refer flow with this class's name as its source, then calls
            // reloadFragment with null.
            @Override
            public void run(final CategoryActivity activity) {
                activity.startReferAction("NavDrawerItem");
                activity.reloadFragment(null);
            }
        },
        /**
         * Not a header (its icon is a real resource), but tapping it does nothing.
         */
        POINTS_SUMMARY(R.string.points_summary, R.string.icon_rupee, false) {
            @Override
            public void run(final CategoryActivity activity) {
                /*do nothing*/
            }
        },
        /**
         * Opens a Helpshift FAQ section by its section id string.
         */
        HOW_TO_USE_RAE(R.string.faqs, R.string.icon_alert, true) {
            @Override
            public void run(final CategoryActivity activity) {
                Support.showFAQSection(activity, "8");
            }
        },
        /**
         * Section header with icon -1.
         */
        OTHERS(R.string.others, -1, false) {
            @Override
            public void run(final CategoryActivity activity) {
                /*do nothing*/
            }
        },
        //Others
        NOTIFICATION_CENTER(R.string.notification_center, R.string.icon_chat, false) {
            // Notification center, which does its own fragment swap instead of going through
            // reloadFragment and restyles the toolbar first.
            @Override
            public void run(final CategoryActivity activity) {
                activity.mDrawerLayout.closeDrawers();
                activity.currentDrawerAction = this;
                activity.displayedDrawerAction = this;
                activity.notificationsFragment = new NotificationsFragment();
                activity.hideActionButtonSearch(false);

                // The toolbar background, title and material style are set and the action bar
                // shown before the fragment goes in, so the new screen opens with its own header.
                activity.findViewById(R.id.toolbar).setBackgroundResource(R.drawable.action_bar_custom);
                UIUtilities.setActionBarTitle(activity, R.string.notification_center);
                UIUtilities.setActionBarMaterial(activity);
                UIUtilities.showActionBar(activity);
                // Replaces the content of frame_layout and adds the change to the back stack, so
                // Back returns to the previous screen.
                final FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_layout, activity.notificationsFragment);
                fragmentTransaction.addToBackStack(null);
                // Commits even after the activity has saved its state. The transaction does not
                // throw then, but can be lost if the activity is later restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        },
        /**
         * Rate-us prompt through RateUsHandler.
         */
        RATE_US(R.string.rate_us_update_app, R.string.icon_rate, true) {
            @Override
            public void run(final CategoryActivity activity) {
                new RateUsHandler(activity).rateUs();
            }
        },
        /**
         * A positive rating is logged with the GREAT secondary key before RateUsHandler continues
         * the great-rating path.
         */
        RATE_US_GREAT(R.string.great, R.string.icon_rate, true) {
            @Override
            public void run(final CategoryActivity activity) {
                TrackRateUs rateUs = new TrackRateUs(TrackingKeys.EVENT_SECONDARY_TRACKER.GREAT);
                TrackingEventHandler.trackEvent(activity, rateUs.getEvent_primary_tracker(), rateUs.getEventMap());
                new RateUsHandler(activity).rateUsGreat();

            }
        },
        /**
         * A negative rating goes straight to RateUsHandler. No tracking event is sent from here.
         */
        RATE_US_BAD(R.string.bad, R.string.icon_rate, true) {
            @Override
            public void run(final CategoryActivity activity) {
                new RateUsHandler(activity).rateUsBad();

            }
        },
        /**
         * Uses the same rateUsGreat path as RATE_US_GREAT but without the tracking event.
         */
        UPGRADE_APP(R.string.update_via_app, R.string.icon_rate, true) {
            @Override
            public void run(final CategoryActivity activity) {
                new RateUsHandler(activity).rateUsGreat();

            }
        },
        /**
         * Opens the social page through UIUtilities.
         */
        LIKE_US(R.string.like_us, R.string.icon_like, true) {
            @Override
            public void run(final CategoryActivity activity) {
                UIUtilities.openFacebook(activity);
            }
        },
        //Flight Support
        FLIGHT_SUPPORT(R.string.flight_support, R.string.icon_flight_up, true) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).contactWithUs(EnumFactory.PRODUCT_FLOW.AIRORDER);
            }
        },
        //Bus Support
        BUS_SUPPORT(R.string.bus_support, R.string.icon_bus, true) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).contactWithUs(EnumFactory.PRODUCT_FLOW.BUSORDER);
            }
        },
        //Hotel Support
        HOTEL_SUPPORT(R.string.hotel_support, R.string.icon_hotel, true) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).contactWithUs(EnumFactory.PRODUCT_FLOW.VIAHOTELORDER);
            }
        },
        //Holidays Support
        HOLIDAYS_SUPPORT(R.string.holidays_support, R.string.icon_holidays, true) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).contactWithUs(EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW);
            }
        },
        //Rail Support
        RAIL_SUPPORT(R.string.rail_support, R.string.icon_train, true) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).contactWithUs(EnumFactory.PRODUCT_FLOW.RAIL_FLOW);

            }
        },
        //TopUp Support
        TOPUP_SUPPORT(R.string.topup_support, R.string.icon_mobile, true) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).contactWithUs(EnumFactory.PRODUCT_FLOW.TOPUP_FLOW);
            }
        },
        //Other Support
        OTHER_SUPPORT(R.string.other_support, R.string.icon_tag, true) {
            @Override
            public void run(final CategoryActivity activity) {
                // The catch-all support row uses the OTHER product flow.
                new ContactUsHandler(activity).contactWithUs(EnumFactory.PRODUCT_FLOW.OTHER);
            }
        },
        //Flight Contact Us
        FLIGHT_CALL(R.string.phone_flight, R.string.icon_call, false) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).callUs(EnumFactory.PRODUCT_FLOW.AIRORDER);
            }
        },
        /**
         * Runs the same call as FLIGHT_CALL. The two rows differ only in their title.
         */
        FLIGHT_CALL_INTL(R.string.phone_flight_intl, R.string.icon_call, false) {

            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).callUs(EnumFactory.PRODUCT_FLOW.AIRORDER);
            }

        },
        //RAIL Contact Us
        RAIL_CALL_INTL(R.string.phone_rail_intl, R.string.icon_call, false) {

            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).callUs(EnumFactory.PRODUCT_FLOW.RAIL_FLOW);
            }
        },
        //TOPUP Contact Us
        TOPUP_CALL_INTL(R.string.phone_topup_intl, R.string.icon_call, false) {

            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).callUs(EnumFactory.PRODUCT_FLOW.TOPUP_FLOW);
            }
        },
        /**
         * Email rows pass the product flow to ContactUsHandler.emailUs.
         */
        FLIGHT_EMAIL(R.string.email_flight, R.string.icon_mail, false) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).emailUs(EnumFactory.PRODUCT_FLOW.AIRORDER);

            }
        },
        RAIL_EMAIL(R.string.email_rail, R.string.icon_mail, false) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).emailUs(EnumFactory.PRODUCT_FLOW.RAIL_FLOW);

            }
        },
        TOPUP_EMAIL(R.string.email_topup, R.string.icon_mail, false) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).emailUs(EnumFactory.PRODUCT_FLOW.TOPUP_FLOW);

            }
        },
        /**
         * Flight chat is tagged by product in the India flow and by country elsewhere.
         */
        FLIGHT_CHAT(R.string.chat_flight, R.string.icon_chat, false) {
            @Override
            public void run(final CategoryActivity activity) {
                // In the India flow the chat tag and product key come from the AIRORDER flow's
                // tag. Otherwise both the tag and the INTERNATIONAL_APP key value are the country
                // name the controller returns.
                if (CountryWiseFeatureController.isIndiaAppFlow(activity))
                    UIUtilities.chatWithUs(activity, "", EnumFactory.PRODUCT_FLOW.AIRORDER.tag.tag
                            , new FPair(EnumFactory.HELPSHIFT_KEYS.PRODUCT, EnumFactory.PRODUCT_FLOW.AIRORDER.tag));
                else
                    UIUtilities.chatWithUs(activity, "", CountryWiseFeatureController.getCountryName(activity)
                            , new FPair(EnumFactory.HELPSHIFT_KEYS.INTERNATIONAL_APP, CountryWiseFeatureController.getCountryName(activity)));
            }
        },
        //RAIL Chat
        RAIL_CHAT(R.string.chat_rail, R.string.icon_chat, false) {
            @Override
            public void run(final CategoryActivity activity) {

                UIUtilities.chatWithUs(activity, "", EnumFactory.PRODUCT_FLOW.RAIL_FLOW.tag.tag
                        , new FPair(EnumFactory.HELPSHIFT_KEYS.PRODUCT, EnumFactory.PRODUCT_FLOW.RAIL_FLOW.tag));

            }
        },
        //TOPUP Chat
        TOPUP_CHAT(R.string.chat_topup, R.string.icon_chat, false) {
            @Override
            public void run(final CategoryActivity activity) {

                UIUtilities.chatWithUs(activity, "", EnumFactory.PRODUCT_FLOW.TOPUP_FLOW.tag.tag
                        , new FPair(EnumFactory.HELPSHIFT_KEYS.PRODUCT, EnumFactory.PRODUCT_FLOW.TOPUP_FLOW.tag));

            }
        },
        /**
         * Flight cancellation chat is handed to the chat-bot redirect dialog.
         */
        FLIGHT_CANCELLATION_CHAT(R.string.fb_chatbot_flight, R.string.icon_fb, false) {
            @Override
            public void run(final CategoryActivity activity) {
                UIUtilities.redirectViaChatBotDialog(activity);

            }
        },
        //Bus Contact Us
        BUS_CALL(R.string.phone_bus, R.string.icon_call, false) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).callUs(EnumFactory.PRODUCT_FLOW.BUSORDER);
            }
        },
        /**
         * Same call flow as BUS_CALL, with a different title.
         */
        BUS_CALL_INTL(R.string.phone_bus_intl, R.string.icon_call, false) {

            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).callUs(EnumFactory.PRODUCT_FLOW.BUSORDER);
            }

        },
        BUS_EMAIL(R.string.email_bus, R.string.icon_mail, false) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).emailUs(EnumFactory.PRODUCT_FLOW.BUSORDER);

            }
        },
        BUS_CHAT(R.string.chat_bus, R.string.icon_chat, false) {
            @Override
            public void run(final CategoryActivity activity) {
                UIUtilities.chatWithUs(activity, "", EnumFactory.PRODUCT_FLOW.BUSORDER.tag.tag
                        , new FPair(EnumFactory.HELPSHIFT_KEYS.PRODUCT, EnumFactory.PRODUCT_FLOW.BUSORDER.tag));
            }
        },
        //Holidays Contact Us
        HOLIDAYS_CALL(R.string.phone_holidays, R.string.icon_call, false) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).callUs(EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW);
            }
        },
        /**
         * Same call flow as HOLIDAYS_CALL, with a different title.
         */
        HOLIDAYS_CALL_INTL(R.string.phone_holidays_intl, R.string.icon_call, false) {

            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).callUs(EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW);
            }

        },
        HOLIDAYS_EMAIL(R.string.email_holidays, R.string.icon_mail, false) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).emailUs(EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW);

            }
        },
        HOLIDAYS_CHAT(R.string.chat_holidays, R.string.icon_chat, false) {
            @Override
            public void run(final CategoryActivity activity) {
                UIUtilities.chatWithUs(activity, "", EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW.tag.tag
                        , new FPair(EnumFactory.HELPSHIFT_KEYS.PRODUCT, EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW.tag));
            }
        },
        //Hotel Contact us
        HOTEL_CALL(R.string.phone_hotel, R.string.icon_call, false) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).callUs(EnumFactory.PRODUCT_FLOW.VIAHOTELORDER);
            }
        },
        /**
         * Same call flow as HOTEL_CALL, with a different title.
         */
        HOTEL_CALL_INTL(R.string.phone_hotel_intl, R.string.icon_call, false) {

            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).callUs(EnumFactory.PRODUCT_FLOW.VIAHOTELORDER);
            }

        },
        HOTEL_EMAIL(R.string.email_hotel, R.string.icon_mail, false) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).emailUs(EnumFactory.PRODUCT_FLOW.VIAHOTELORDER);

            }
        },
        HOTEL_CHAT(R.string.chat_hotel, R.string.icon_chat, false) {
            @Override
            public void run(final CategoryActivity activity) {
                UIUtilities.chatWithUs(activity, "", EnumFactory.PRODUCT_FLOW.VIAHOTELORDER.tag.tag
                        , new FPair(EnumFactory.HELPSHIFT_KEYS.PRODUCT, EnumFactory.PRODUCT_FLOW.VIAHOTELORDER.tag));
            }
        },
        /**
         * Generic contact rows for the OTHER product.
         */
        OTHERS_CALL(R.string.callus, R.string.icon_call, false) {
            @Override
            public void run(final CategoryActivity activity) {
                new ContactUsHandler(activity).callUs(EnumFactory.PRODUCT_FLOW.OTHER);
            }
        },
        OTHERS_EMAIL(R.string.emailus, R.string.icon_mail, false) {
            @Override
            public void run(final CategoryActivity activity) {
                // Unlike the per-product email rows, generic email goes through an alert offering
                // chat and FAQ, given the EMAIL support type.
                new ContactUsHandler(activity).alertChatAndFAQ(EnumFactory.SUPPORT_TYPE.EMAIL, EnumFactory.PRODUCT_FLOW.OTHER);
            }
        },
        OTHERS_CHAT(R.string.chatwithus, R.string.icon_chat, false) {
            @Override
            public void run(final CategoryActivity activity) {
                // Generic chat goes through an FAQ alert with the CHAT support type instead of
                // opening chat directly.
                new ContactUsHandler(activity).alertFAQ(EnumFactory.SUPPORT_TYPE.CHAT, EnumFactory.PRODUCT_FLOW.OTHER);
            }
        },
        /**
         * Logout. Its constant is also compared against by MY_TRIPS, AUTHORIZE,
         * REFERRALS_AND_EARNINGS and POINT_TRANSACTION so that it stays the current action.
         */
        LOGOUT(R.string.logout, R.string.icon_signout, false) {
            @Override
            public void run(final CategoryActivity activity) {
                // Logs out only when a home page handler exists and the start drawer is closed.
                // With the drawer open, or before MAIN has created a handler, the tap does
                // nothing.
                if (activity.homePageHandler != null && !activity.mDrawerLayout.isDrawerOpen(GravityCompat.START))
                    activity.homePageHandler.userLogOut();
            }
        },
        /**
         * Opens the settings activity. It reuses the signout icon id.
         */
        SETTINGS(R.string.settings, R.string.icon_signout, false) {
            @Override
            public void run(final CategoryActivity activity) {
                Intent settingsActivity = new Intent(activity, SettingsActivity.class);
                activity.startActivity(settingsActivity);
            }

        },
        /**
         * Starts the currency rate request. Any currency choice follows from that handler.
         */
        CURRENCY(R.string.set_currency, R.string.icon_rupee, true) {
            @Override
            public void run(final CategoryActivity activity) {
                new CurrencyRateHandler(activity).executeWebRequest();
            }
        },
        /**
         * Toggles the drawer and then opens the country selection dialog, passing true.
         */
        CHANGE_COUNTRY(R.string.change_country, R.string.icon_globe, true) {
            @Override
            public void run(final CategoryActivity activity) {
                activity.toggleDrawer();
                CountryWiseFeatureController.openCountrySelectDialog(activity, true);
            }
        },
        /**
         * Opens the language selection dialog.
         */
        CHANGE_LANGUAGE(R.string.change_language, R.string.icon_travel_guides, true) {
            @Override
            public void run(final CategoryActivity activity) {
                CountryWiseFeatureController.openChangeLanguageSelectDialog(activity);
            }
        },
        /**
         * A new LogoutFragment, never attached to the activity, is used only to reach its
         * showPassengers method.
         */
        TRAVELLERS(R.string.set_traveller, R.string.icon_my_travellers, true) {
            @Override
            public void run(final CategoryActivity activity) {
                new LogoutFragment().showPassengers(activity);
            }
        },
        /**
         * Referrals screen. It shares the cached referralsAndEarningsFragment with
         * POINT_TRANSACTION, so both rows show the same instance.
         */
        REFERRALS_AND_EARNINGS(R.string.set_referrals, R.string.icon_referrals, false) {
            @Override
            public void run(final CategoryActivity activity) {
                // Identity comparison is enough for enum constants. LOGOUT, once current, stays
                // current here as in MY_TRIPS.
                if (activity.currentDrawerAction != LOGOUT)
                    activity.currentDrawerAction = this;
                activity.displayedDrawerAction = this;
                if (activity.referralsAndEarningsFragment == null)
                    activity.referralsAndEarningsFragment = new ReferralsAndEarningsFragment();
                activity.reloadFragment(activity.referralsAndEarningsFragment);
            }
        },
        //Refer and Earn
        CLAIM_REFER(R.string.claim_refer, R.string.icon_claim_refer_points, false) {
            @Override
            public void run(final CategoryActivity activity) {
                Intent intent = new Intent(activity, LoginActivity.class);
                // CLEAR_TOP reuses an existing LoginActivity in the task, finishing the activities
                // above it. The refer_point_claim extra marks this launch as a claim.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("refer_point_claim", true);
                // The outcome comes back to the activity's onActivityResult under request code
                // 1236.
                activity.startActivityForResult(intent, 1236);
            }
        },
        /**
         * Transaction lookup, refused for desk logins with the same toast as CONTROL_PANEL.
         */
        TRANSACTION(R.string.transaction, R.string.icon_transaction, true) {
            @Override
            public void run(final CategoryActivity activity) {

                UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(activity);
                if (userInformation != null && userInformation.isDeskLoggedIn()) {
                    UIUtilities.showToast(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.DESK_UNAUTHORIZED));
                    return;
                }

                activity.startActivity(new Intent(activity, TransactionRetrieveActivity.class));
            }
        },
        /**
         * Identical to REFERRALS_AND_EARNINGS, including the shared fragment, except for its title
         * and the constant stored in the markers.
         */
        POINT_TRANSACTION(R.string.point_transc, R.string.icon_referrals, false) {
            @Override
            public void run(final CategoryActivity activity) {
                if (activity.currentDrawerAction != LOGOUT)
                    activity.currentDrawerAction = this;
                activity.displayedDrawerAction = this;
                if (activity.referralsAndEarningsFragment == null)
                    activity.referralsAndEarningsFragment = new ReferralsAndEarningsFragment();
                activity.reloadFragment(activity.referralsAndEarningsFragment);
            }
        },
        /**
         * GST registration reads its form id from the key-value store and passes no form_title
         * extra, unlike the other form launches here.
         */
        GST_REGISTRATION(R.string.gst_registration, R.string.icon_gst, false) {
            @Override
            public void run(final CategoryActivity activity) {
                Intent intent = new Intent(activity, ControlPanelPushPullActivity.class);
                intent.putExtra("form_id", KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.GST_FORM_ID));
                activity.startActivity(intent);
            }
        },
        /**
         * Support chat screen, swapped in with the same back-stack transaction as
         * NOTIFICATION_CENTER but without the toolbar restyling.
         */
        CHAT_SUPPORT(R.string.chat_support, R.string.icon_chat, true) {
            @Override
            public void run(final CategoryActivity activity) {
                activity.mDrawerLayout.closeDrawers();
                activity.currentDrawerAction = this;
                activity.displayedDrawerAction = this;
                // A new chat fragment is made on each selection, replacing whatever instance the
                // field held.
                activity.freshchatFragment = new FreshchatFragment();
                activity.hideActionButtonSearch(false);
                final FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_layout, activity.freshchatFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        },
        /**
         * Cruise page in the shared web view: a consumer URL for B2C builds and an agent
         * single-sign-on URL for every other variant.
         */
        CRUISE(R.string.cruise, R.string.icon_chat, true) {
            @Override
            public void run(final CategoryActivity activity) {
                Intent intent = new Intent(activity, CommonWebViewActivity.class);
                if (UIUtilities.isB2CApp(activity))
                    intent.putExtra("web_url", "https://cruises.travelsite.example/");
                else
                    intent.putExtra("web_url", "https://www.agentportal.example/agent?action1=CRUISE_SSO");

                intent.putExtra("show_toolbar", false);
                intent.putExtra("title", "");
                activity.startActivity(intent);
            }
        },
        /**
         * This lone semicolon ends the constant list so the fields and constructor can follow.
         */
        ;
        /**
         * Public and non-final, so a write here changes the constant for every item built after
         * it, while items that already exist keep their copies.
         */
        public int title;
        public int icon;
        /**
         * Set from the third constructor argument. Nothing in this enum reads it.
         */
        public boolean isDisplay;

        /**
         * Stores the label resource id, the icon resource id or -1 for headers, and the display
         * flag.
         */
        DRAWER_ACTON(final int title, final int icon, final boolean isDisplay) {
            this.title = title;
            this.icon = icon;
            this.isDisplay = isDisplay;
        }

        /**
         * Every constant must implement this. It receives the activity hosting the drawer and
         * mutates that activity's fields directly, so those fields must be initialised before any
         * row is tapped.
         */
        public abstract void run(CategoryActivity activity);
    }

}
