/*
 * Builds and shows the support dialogs for a CategoryActivity: a product picker, a per-product
 * list of contact options, and FAQ/chat/continue alerts. It then routes the chosen option to a
 * dialer, an email intent or a chat screen. contactWithUs and selectProduct each build a list of
 * NavDrawerItem rows, give that same list to a NavDrawerListAdapter, and on click run the drawer
 * action of the row at the clicked index. alertFAQ and alertChatAndFAQ store a support type and
 * product in fields that the shared listeners read later, so each alert call replaces the previous
 * choice. callUs and emailUs look up per-product contact values in KeyValueDatabase.
 */
package app.zenvivel.categories;

import android.content.DialogInterface;

import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.util.EnumFactory;
import app.util.FPair;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.HelpShiftController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import java.util.ArrayList;

public class ContactUsHandler
{
    /**
     * Serves as the context for stored-value lookups, resources and dialogs, and is the target
     * that every chosen drawer action runs against.
     */
    private CategoryActivity activity;

    public ContactUsHandler(CategoryActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Builds the contact options for one product and shows them in a list dialog. The rows depend
     * on the product, on the app's countryBit, on which stored contact values are non-empty, on
     * stored chat flags, and on whether UIUtilities.isB2CApp is true. Each row is a NavDrawerItem
     * built from the name of a DRAWER_ACTON constant, and the rows are added in the order they
     * appear in the dialog.
     */
    public void contactWithUs(final EnumFactory.PRODUCT_FLOW product)
    {
        final ArrayList<NavDrawerItem> contactUsItems = new ArrayList<>();
        if(product == EnumFactory.PRODUCT_FLOW.AIRORDER)
        {
            // For any countryBit other than 1, INTL call actions are used, the email row is always
            // added, and Helpshift chat depends on IS_HELPSHIFT_CHAT_ENABLE.
            if (((B2CIndiaApp)activity.getApplicationContext()).countryBit!=1) {
                // The call row needs a non-empty SUPPORT_CONTACT_NUMBER, because that is the value
                // callUs dials for AIRORDER.
                if (!StringUtil.isNullOrEmpty(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.SUPPORT_CONTACT_NUMBER))) {
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.FLIGHT_CALL_INTL.name()));
                }

                contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.FLIGHT_EMAIL.name()));

                if (StringUtil.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.IS_HELPSHIFT_CHAT_ENABLE), false)) {
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.FLIGHT_CHAT.name()));
                }
            }else{
                if (!StringUtil.isNullOrEmpty(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.SUPPORT_CONTACT_NUMBER))) {
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.FLIGHT_CALL.name()));
                }
                if (StringUtil.parseBoolean(KeyValueDatabase.getValueFor(activity,GKeyValueDatabase.KEY.VIA_BOT),false)) {
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.FLIGHT_CANCELLATION_CHAT.name()));
                }
                if(!UIUtilities.isB2CApp(activity)){
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.FLIGHT_EMAIL.name()));
                }
            }
        }
        // Rail rows appear only when countryBit is 4; with any other value this product adds
        // nothing. Here the call row is added without checking any stored number.
        if(product == EnumFactory.PRODUCT_FLOW.RAIL_FLOW && ((B2CIndiaApp)activity.getApplicationContext()).countryBit==4){
            contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.RAIL_CALL_INTL.name()));
            contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.RAIL_EMAIL.name()));

            if (StringUtil.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.IS_HELPSHIFT_CHAT_ENABLE), false)) {
                contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.RAIL_CHAT.name()));
            }
        }
        // Top-up follows the same shape as rail, and it too is limited to countryBit 4.
        if(product == EnumFactory.PRODUCT_FLOW.TOPUP_FLOW && ((B2CIndiaApp)activity.getApplicationContext()).countryBit==4){
            contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.TOPUP_CALL_INTL.name()));
            contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.TOPUP_EMAIL.name()));

            if (StringUtil.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.IS_HELPSHIFT_CHAT_ENABLE), false)) {
                contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.TOPUP_CHAT.name()));
            }
        }
        // Bus follows the flight branches but checks BUS_SUPPORT_CONTACT_NUMBER, and its
        // countryBit 1 branch has no bot chat row.
        if(product == EnumFactory.PRODUCT_FLOW.BUSORDER)
        {
            if (((B2CIndiaApp)activity.getApplicationContext()).countryBit!=1) {
                if (!StringUtil.isNullOrEmpty(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.BUS_SUPPORT_CONTACT_NUMBER))) {
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.BUS_CALL_INTL.name()));
                }

                contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.BUS_EMAIL.name()));

                if (StringUtil.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.IS_HELPSHIFT_CHAT_ENABLE), false)) {
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.BUS_CHAT.name()));
                }
            }else{
                if (!StringUtil.isNullOrEmpty(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.BUS_SUPPORT_CONTACT_NUMBER))) {
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.BUS_CALL.name()));
                }
                if(!UIUtilities.isB2CApp(activity)){
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.BUS_EMAIL.name()));
                }
            }
        }
        // Hotel uses the same pattern, keyed on HOTEL_SUPPORT_CONTACT_NUMBER.
        if(product == EnumFactory.PRODUCT_FLOW.VIAHOTELORDER)
        {
            if (((B2CIndiaApp)activity.getApplicationContext()).countryBit!=1) {
                if (!StringUtil.isNullOrEmpty(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.HOTEL_SUPPORT_CONTACT_NUMBER))) {
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.HOTEL_CALL_INTL.name()));
                }

                contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.HOTEL_EMAIL.name()));

                if (StringUtil.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.IS_HELPSHIFT_CHAT_ENABLE), false)) {
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.HOTEL_CHAT.name()));
                }
            }else{
                if (!StringUtil.isNullOrEmpty(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.HOTEL_SUPPORT_CONTACT_NUMBER))) {
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.HOTEL_CALL.name()));
                }
                if(!UIUtilities.isB2CApp(activity)){
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.HOTEL_EMAIL.name()));
                }
            }
        }
        // Holidays uses the same pattern, keyed on HOLIDAY_SUPPORT_CONTACT_NUMBER.
        if(product == EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW)
        {
            if (((B2CIndiaApp)activity.getApplicationContext()).countryBit!=1) {
                if (!StringUtil.isNullOrEmpty(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.HOLIDAY_SUPPORT_CONTACT_NUMBER))) {
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.HOLIDAYS_CALL_INTL.name()));
                }

                contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.HOLIDAYS_EMAIL.name()));

                if (StringUtil.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.IS_HELPSHIFT_CHAT_ENABLE), false)) {
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.HOLIDAYS_CHAT.name()));
                }
            }else{
                if (!StringUtil.isNullOrEmpty(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.HOLIDAY_SUPPORT_CONTACT_NUMBER))) {
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.HOLIDAYS_CALL.name()));
                }
                if(!UIUtilities.isB2CApp(activity)){
                    contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.HOLIDAYS_EMAIL.name()));
                }

            }
        }
        // OTHER does not check countryBit, and its call row is added whether or not a number is
        // stored.
        if(product == EnumFactory.PRODUCT_FLOW.OTHER)
        {
            contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.OTHERS_CALL.name()));
            if(!UIUtilities.isB2CApp(activity)){
                contactUsItems.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.OTHERS_EMAIL.name()));
            }
        }

        // The adapter and the click listener share one list, so the clicked position `which` maps
        // straight to a row. If no branch above matched, the list is empty and the dialog shows no
        // rows.
        final NavDrawerListAdapter adapter = new NavDrawerListAdapter(activity, contactUsItems);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The clicked row's own drawer action handles the next step. For example, a call
                // row presumably leads to callUs, but that lies in NavDrawerItem.
                contactUsItems.get(which).getDrawerAction().run(activity);
            }
        };
        UIUtilities.showListViewDialog(activity, activity.getString(R.string.select_option), adapter, listener);
    }

    /**
     * Shows the product picker. FLIGHT, HOTEL and HOLIDAYS support rows are always present, and
     * the others depend on country feature checks or the app type. Row order here is the order
     * shown to the user.
     */
    public void selectProduct()
    {
        final ArrayList<NavDrawerItem> product = new ArrayList<>();
        product.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.FLIGHT_SUPPORT.name()));
        // The bus check reads COUNTRY_CODE_BIT from preferences, defaulting to 0, while the rail
        // check below reads the app's countryBit field. The two values can differ.
        if(CountryWiseFeatureController.isFeatureEnabled(activity.getResources().getInteger(R.integer.bus_support), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)))
            product.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.BUS_SUPPORT.name()));
        product.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.HOTEL_SUPPORT.name()));
        product.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.HOLIDAYS_SUPPORT.name()));
        if(CountryWiseFeatureController.isFeatureEnabled(activity.getResources().getInteger(R.integer.rail_support), ((B2CIndiaApp)activity.getApplicationContext()).countryBit)) {
            product.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.RAIL_SUPPORT.name()));
        }
        // Top-up support is listed only in the app that isIDB2BApp reports.
        if (UIUtilities.isIDB2BApp(activity)) {
            product.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.TOPUP_SUPPORT.name()));
        }
        // OTHER_SUPPORT uses exactly the same condition as the bus row, so the two rows appear
        // together or not at all.
        if(CountryWiseFeatureController.isFeatureEnabled(activity.getResources().getInteger(R.integer.bus_support), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)))
            product.add(new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.OTHER_SUPPORT.name()));

        final NavDrawerListAdapter adapter = new NavDrawerListAdapter(activity, product);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                product.get(which).getDrawerAction().run(activity);
            }
        };
        UIUtilities.showListViewDialog(activity, activity.getString(R.string.select_product), adapter, listener);
    }

    /**
     * This state is shared between the alert methods and the listeners below. An alert method must
     * set it before any listener runs, because the chat and continue listeners dereference
     * productFlow.
     */
    private EnumFactory.SUPPORT_TYPE supportType;
    private EnumFactory.PRODUCT_FLOW productFlow;

    /**
     * Opens the Helpshift FAQs and ignores the stored support type and product.
     */
    DialogInterface.OnClickListener faqOnclickListner = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            HelpShiftController.showFAQs(activity);
        }
    };

    /**
     * Starts chat for the stored product whatever the stored support type is. It passes the
     * product's tag and a PRODUCT key paired with the enum name.
     */
    DialogInterface.OnClickListener chatOnclickListner = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            UIUtilities.chatWithUs(activity, "", productFlow.tag.tag, new FPair<EnumFactory.HELPSHIFT_KEYS, String>(EnumFactory.HELPSHIFT_KEYS.PRODUCT, productFlow.name()));
        }
    };

    /**
     * Sends the user on according to the stored support type: CALL goes to callUs, EMAIL to
     * emailUs, and CHAT opens chat. Any other type does nothing. At most one branch matches,
     * because the checks are independent comparisons on one value.
     */
    DialogInterface.OnClickListener continueOnclickListner = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if(supportType == EnumFactory.SUPPORT_TYPE.CALL)
                callUs(productFlow);
            if(supportType == EnumFactory.SUPPORT_TYPE.EMAIL)
                emailUs(productFlow);
            if(supportType == EnumFactory.SUPPORT_TYPE.CHAT)
                UIUtilities.chatWithUs(activity, "", productFlow.tag.tag, new FPair<EnumFactory.HELPSHIFT_KEYS, String>(EnumFactory.HELPSHIFT_KEYS.PRODUCT, productFlow.name()));
        }
    };

    /**
     * Stores the choice, then shows a two-button alert whose message is the stored
     * SUPPORT_FAQ_ALERT text. The button labels and listeners are passed in matching order, FAQ
     * first and continue second.
     */
    public void alertFAQ(EnumFactory.SUPPORT_TYPE supportType, EnumFactory.PRODUCT_FLOW productFlow)
    {
        this.supportType = supportType;
        this.productFlow = productFlow;
        // The continue label comes from the enum name, so SUPPORT_TYPE.EMAIL gives "EMAIL Now".
        UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.select_option),
               KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.SUPPORT_FAQ_ALERT),
                "FAQ's", supportType.name() + " Now", faqOnclickListner, continueOnclickListner, true);
    }

    /**
     * Works like alertFAQ but adds a chat button between FAQ and continue, giving three labels
     * matched to three listeners in order.
     */
    public void alertChatAndFAQ(EnumFactory.SUPPORT_TYPE supportType, EnumFactory.PRODUCT_FLOW productFlow)
    {
        this.supportType = supportType;
        this.productFlow = productFlow;
        // The title is empty, and the message joins the FAQ and chat alert texts with one space.
        // If either stored value is empty, the message begins or ends with that space.
        UIUtilities.showConfirmationAlert(activity, "",
                KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.SUPPORT_FAQ_ALERT) + " " + KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.SUPPORT_CHAT_ALERT),
                "FAQ's", "Chat Now", supportType.name()+" Now", faqOnclickListner, chatOnclickListner, continueOnclickListner, true);
    }

    /**
     * Dials the stored support number for the product. AIRORDER and OTHER share
     * SUPPORT_CONTACT_NUMBER, and a product not listed here opens nothing.
     */
    public void callUs(EnumFactory.PRODUCT_FLOW product)
    {
        if(product == EnumFactory.PRODUCT_FLOW.AIRORDER)
            UIUtilities.showDialer(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.SUPPORT_CONTACT_NUMBER));
        if(product == EnumFactory.PRODUCT_FLOW.RAIL_FLOW)
            UIUtilities.showDialer(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.RAIL_SUPPORT_CONTACT_NUMBER));
        if(product == EnumFactory.PRODUCT_FLOW.TOPUP_FLOW)
            UIUtilities.showDialer(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.TOPUP_SUPPORT_CONTACT_NUMBER));
        if(product == EnumFactory.PRODUCT_FLOW.BUSORDER)
            UIUtilities.showDialer(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.BUS_SUPPORT_CONTACT_NUMBER));
        if(product == EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW)
            UIUtilities.showDialer(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.HOLIDAY_SUPPORT_CONTACT_NUMBER));
        if(product == EnumFactory.PRODUCT_FLOW.VIAHOTELORDER)
            UIUtilities.showDialer(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.HOTEL_SUPPORT_CONTACT_NUMBER));
        if(product == EnumFactory.PRODUCT_FLOW.OTHER)
            UIUtilities.showDialer(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.SUPPORT_CONTACT_NUMBER));
    }

    /**
     * Opens an email to the product's stored support address. The subject is "Query : " followed
     * by the device id, for example "Query : abc123". AIRORDER and OTHER share SUPPORT_EMAIL_ID,
     * and a product not listed here does nothing.
     */
    public void emailUs(EnumFactory.PRODUCT_FLOW product)
    {
        if(product == EnumFactory.PRODUCT_FLOW.AIRORDER)
            UIUtilities.raiseEmailIntent(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.SUPPORT_EMAIL_ID), "Query : " + UIUtilities.getDeviceId(activity), "", "");
        if(product == EnumFactory.PRODUCT_FLOW.RAIL_FLOW)
            UIUtilities.raiseEmailIntent(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.RAIL_SUPPORT_EMAIL_ID), "Query : " + UIUtilities.getDeviceId(activity), "", "");
        if(product == EnumFactory.PRODUCT_FLOW.TOPUP_FLOW)
            UIUtilities.raiseEmailIntent(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.TOPUP_SUPPORT_EMAIL_ID), "Query : " + UIUtilities.getDeviceId(activity), "", "");
        if(product == EnumFactory.PRODUCT_FLOW.BUSORDER)
            UIUtilities.raiseEmailIntent(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.BUS_SUPPORT_EMAIL_ID), "Query : " + UIUtilities.getDeviceId(activity), "", "");
        if(product == EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW)
            UIUtilities.raiseEmailIntent(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.HOLIDAY_SUPPORT_EMAIL_ID), "Query : " + UIUtilities.getDeviceId(activity), "", "");
        if(product == EnumFactory.PRODUCT_FLOW.VIAHOTELORDER)
            UIUtilities.raiseEmailIntent(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.HOTEL_SUPPORT_EMAIL_ID), "Query : " + UIUtilities.getDeviceId(activity), "", "");
        if(product == EnumFactory.PRODUCT_FLOW.OTHER)
            UIUtilities.raiseEmailIntent(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.SUPPORT_EMAIL_ID), "Query : " + UIUtilities.getDeviceId(activity), "", "");
    }
}
