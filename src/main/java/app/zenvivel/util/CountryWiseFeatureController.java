/*
 * Keeps the chosen country, the language and the per-country settings in step across stored
 * preferences, the application object and the static server links in HttpLinks. Each country is
 * held as a power-of-two bit under COUNTRY_CODE_BIT: 1, 2, 4, 8, 16 and 32, plus 64 in some
 * tables. Most getters read that preference and either switch on it or pass it to
 * CountryWiseFeatureHandler. A country comes either from the device's network, SIM or location
 * code at start-up or from a list dialog, and known countries from both routes go through
 * setCountryBitAndServerLinks. The application's countryBit field is a copy of the preference, so
 * it is only as current as the last call that refreshed it.
 */
package app.zenvivel.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackCountryChange;
import app.common.response.GKeyValueDatabase;
import app.countrywise.CountryWiseFeatureHandler;
import app.user.additional.UserInformation;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.CommonNetworkApis;
import app.zenvivel.GoogleLoginHandler;
import app.zenvivel.activity.GoogleApi.MyLocationHandler;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.login.FacebookHandler;
import app.zenvivel.tracker.TrackingEventHandler;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;

import java.util.HashMap;
import java.util.Locale;

public class CountryWiseFeatureController {

    /**
     * The *_POSITION constants are one-based list positions. A dialog row at zero-based index i is
     * handled as position i + 1, so row 0 (India) is INDIA_POSITION and row 5 is
     * PHILIPPINES_POSITION.
     */
    private static final int INDIA_POSITION = 1;
    private static final int SINGAPORE_POSITION = 2;
    private static final int INDONESIA_POSITION = 3;
    private static final int UAE_POSITION = 4;
    private static final int THAILAND_POSITION = 5;
    private static final int PHILIPPINES_POSITION = 6;
    /**
     * Dialog labels in row order; getCurrentCountry matches against these strings.
     * openCountrySelectDialog can replace this static array with a single India entry, and every
     * later reader sees that array. The sixth row, labelled Others, is position 6, so it selects
     * bit 32 and country code PH.
     */
    public static String[] ITEMS = {" India        [₹]", " Singapore [S$]", " Indonesia [Rp]", " UAE       [د.إ]", " Thailand   [฿]", " Others      [₹]"};

    /**
     * Start-up entry: detects the device country, applies it, and asks the user only when no
     * country bit could be stored. Because activity is a BaseDefaultActivity, the call below
     * resolves to the void overload of setCountryAndServerLinks, which routes known codes through
     * setCountryBitAndServerLinks and stores bit 0 for other codes. Example: a network ISO "sg"
     * becomes "SG", then position 2 and bit 2, so no dialog opens; an unlisted code leaves bit 0
     * and opens a dialog the user cannot cancel.
     */
    public static void setCountryCodeBit(final CategoryActivity activity) {
        String countryCode = setCountryCode(activity);
        setCountryAndServerLinks(countryCode, activity);
        // Bit 0 means no country is known, so the dialog is shown with cancelling turned off,
        // which forces a choice.
        if (PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0) == 0) {
            openCountrySelectDialog(activity, false);
        }
    }

    /**
     * Shows the country list with the current country's row passed to the adapter. On a tap it
     * switches country and then has the activity rebuild its drawer and country-wise APIs. Callers
     * pass cancelAble false when a choice is required.
     */
    public static void openCountrySelectDialog(final CategoryActivity activity, boolean cancelAble) {

        // The flag is read from the key-value store and parsed with false as the fallback.
        boolean controlCountryRelease = StringUtil.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.CONTROL_COUNTRY_RELEASE), false);

        // Corporate users, or a set release-control flag, narrow the list to India alone. The
        // narrowed array replaces ITEMS for as long as the class stays loaded.
        if (controlCountryRelease || UIUtilities.isUserCorporate(activity)) {
            ITEMS = new String[]{" India        [₹]"};
        }

        // Zero-based index of the stored country's row; it is used only to mark the selection in
        // the adapter.
        int selectedItem = getCurrentCountry(activity);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("Select Your Country!");
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.select_country_dialog, null, false);
        alertDialog.setView(dialogView).setCancelable(cancelAble);
        final AlertDialog dialog = alertDialog.create();

        ListView listView = dialogView.findViewById(R.id.list);
        listView.setAdapter(new ChangeCountryAdapter(activity, ITEMS, selectedItem));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the zero-based row to the one-based position constants before
                // switching. The drawer is rebuilt only after the switch has written the new bit,
                // links and locale, and the dialog is dismissed last.
                setCountryBitAndServerLinks(position + 1, activity);
                activity.initializeDrawerAndCountryWiseAPI(false);
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * Offers English plus the local language for Indonesia (bit 4) and Thailand (bit 16); every
     * other bit gets English only. The bit is read from the application object, so it reflects the
     * last refresh of that field rather than the preference itself.
     */
    public static void openChangeLanguageSelectDialog(final CategoryActivity activity) {

        String[] item = {" English"};

        int bitCode = ((B2CIndiaApp) activity.getApplicationContext()).countryBit;
        switch (bitCode) {

            case 4:
                item = new String[]{" English", " Bahasa"};
                break;
            case 16:
                item = new String[]{" English", " ไทย"};

                break;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(R.string.change_language);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.select_country_dialog, null, false);
        alertDialog.setView(dialogView).setCancelable(true);
        final AlertDialog dialog = alertDialog.create();

        ListView listView = dialogView.findViewById(R.id.list);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, item);
        listView.setAdapter(arrayAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is made one-based to match setLanguage, where 1 means English and 2
                // means the local language.
                setLanguage(position + 1, activity);
                activity.initializeDrawerAndCountryWiseAPI(false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** The name the language dialog above gives the code it applies. */
    public static String languageName(String code) {
        // The comparisons start from the literal, so a null code falls through to English. Any
        // code other than in or th, including en, also maps to English.
        return "in".equals(code) ? "Bahasa" : "th".equals(code) ? "ไทย" : "English";
    }

    /**
     * Maps a one-based language row to a locale code. Row 2 picks in for bit 4 or th for bit 16,
     * and does nothing for any other bit. Every other row applies en. Example: in the Thai app the
     * second row leads to localization("th").
     */
    private static void setLanguage(int listPosition, Activity activity) {

        switch (listPosition) {
            case 2:
                switch (((B2CIndiaApp) activity.getApplicationContext()).countryBit) {
                    case 4:
                        localization(activity.getApplicationContext(), "in");
                        break;
                    case 16:
                        localization(activity.getApplicationContext(), "th");
                        break;
                }

                break;
            default:
                localization(activity, "en");

                break;
        }

    }

    /**
     * Finds the first ITEMS row whose label contains the stored country's name and returns its
     * zero-based index. It returns 0, the India row, when nothing matches, for instance after
     * ITEMS was narrowed to India.
     */
    public static int getCurrentCountry(CategoryActivity activity) {

        String name = getCountryName(activity);
        for (int index = 0; index < ITEMS.length; index++) {
            // contains is used rather than equals because each label also carries padding and a
            // currency suffix.
            if (ITEMS[index].contains(name)) {
                return index;
            }
        }

        return 0;


    }

    /**
     * Switches the app to the country at a one-based list position. It returns at once when the
     * position's bit equals the stored bit, so choosing the current country again keeps the
     * session and the cache. Otherwise the order matters: log out, clear the cache, write the bit,
     * language and country code, then refresh the tag container, CleverTap account, analytics
     * property, links and logger, each of which reads the freshly written bit. Example: position 3
     * gives bit 4, language in and code ID.
     */
    public static void setCountryBitAndServerLinks(int position, BaseDefaultActivity activity) {


        // Position 0 and unknown positions map to 1, so they are compared as India.
        int bitCode = getCountryBitAccordingPosition(position);

        // The stored bit defaults to 0, so when no bit is stored yet any choice goes ahead.
        if (bitCode == PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)) {
            return;
        }

        // Only Google and Facebook logins get an explicit logout. Any other login type, including
        // an unrecognised one parsed to NONE, is skipped.
        UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(activity);
        if (userInformation != null) {
            UserInformation.LOGIN_TYPE loginType = EnumFactory.getEnumParse(userInformation.getLoginType().toUpperCase(), UserInformation.LOGIN_TYPE.class, UserInformation.LOGIN_TYPE.NONE);
            switch (loginType) {
                case GOOGLE:
                    GoogleLoginHandler.callGoogleLogout(activity);
                    break;
                case FACEBOOK:
                    FacebookHandler.callFacebookLogout(activity);
                    break;
            }
        }

        // Runs before the new values are written, so those writes come after the clear.
        clearCacheOnCountryChange(activity);

        String countryCode;

        // Each known position stores its bit and default language. The default branch mirrors
        // India, and getCountryBitAccordingPosition also gives unknown positions bit 1.
        switch (position) {
            case INDIA_POSITION:
                PreferenceManagerHelper.putInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1);
                localization(activity, "en");
                countryCode = "IN";
                break;
            case SINGAPORE_POSITION:

                PreferenceManagerHelper.putInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 2);
                localization(activity, "en");
                countryCode = "SG";

                break;
            case INDONESIA_POSITION:
                PreferenceManagerHelper.putInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 4);
                localization(activity, "in");
                countryCode = "ID";
                break;
            case UAE_POSITION:
                PreferenceManagerHelper.putInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 8);
                localization(activity, "en");
                countryCode = "AE";
                break;
            case THAILAND_POSITION:
                PreferenceManagerHelper.putInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 16);
                localization(activity, "th");
                countryCode = "TH";
                break;
            case PHILIPPINES_POSITION:
                PreferenceManagerHelper.putInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 32);
                localization(activity, "en");
                countryCode = "PH";
                break;
            default:
                PreferenceManagerHelper.putInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1);
                localization(activity, "en");
                countryCode = "IN";
                break;

        }


        // Both the container id and the bundled default container are looked up from the bit just
        // stored, so this call must follow the switch.
        CommonNetworkApis.getGTMContainer(activity, getGoogleTagContainerId(activity), getDefaultGTMContainer(activity));

        // The bit is read back from preferences rather than reused from bitCode. The two agree
        // because every branch above stores the same value that getCountryBitAccordingPosition
        // returned.
        PreferenceManagerHelper.putString(activity, PreferenceKey.APP_COUNTRY_CODE, countryCode);
        changeCleverTapAccountAndSendUserAttribute(activity, PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0));
        setAnalyticsParameter(activity, PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0));
        // Copies the stored language and bit into the application object, sets the currency symbol
        // and, for a release B2C build, the server links. The logger is re-initialised last, after
        // all country state is in place.
        setServerLinksAndLocalization(activity);
        ((B2CIndiaApp) activity.getApplicationContext()).initLogger();
    }


    /**
     * Stores the language code, then applies it as the locale of the application context's
     * resources through updateConfiguration. The code is stored first so later calls, such as
     * setServerLinksAndLocalization and the B2B and corporate link setters, can apply it again.
     * Example: "th" becomes new Locale("th"), and strings from the app's resources then resolve
     * for that locale.
     */
    public static void localization(Context activity, String code) {

        PreferenceManagerHelper.putString(activity, PreferenceKey.LANGUAGE_CODE, code);
        Resources resources = activity.getApplicationContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        // Above API level 23 the setter is used; at 23 and below the public locale field is
        // assigned directly. The code is lower-cased first, so "IN" and "in" give the same locale.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            config.setLocale(new Locale(code.toLowerCase()));
        } else
            config.locale = new Locale(code.toLowerCase());

        resources.updateConfiguration(config, displayMetrics);
    }


    /**
     * Points CleverTap at the account for the given bit, re-registers lifecycle tracking, replaces
     * the activity's CleverTap instance and pushes the country attributes. Any exception is
     * swallowed, so a failure here does not stop the rest of a country switch.
     */
    public static void changeCleverTapAccountAndSendUserAttribute(BaseDefaultActivity activity, int countryCodeBit) {
        try {
            CleverTapAPI.changeCredentials(CountryWiseFeatureHandler.getCleverTapAccountId(countryCodeBit), CountryWiseFeatureHandler.getCleverTapAccountToken(countryCodeBit));
            ActivityLifecycleCallback.register(activity.getApplication());
            activity.cleverTapAPI = CleverTapAPI.getDefaultInstance(activity);
            setCountryAttributeInCleverTap(CountryWiseFeatureHandler.getCountryName(countryCodeBit), activity);
        } catch (Exception ignored) {

        }
    }

    /**
     * Refreshes the application object's countryBit and currency symbol from preferences and
     * applies the stored language again. Only for a B2C build that is not debuggable does it
     * rewrite the server links.
     */
    public static void setServerLinksAndLocalization(Context activity) {
        String code = PreferenceManagerHelper.getString(activity, PreferenceKey.LANGUAGE_CODE, "en");
        localization(activity, code);
        ((B2CIndiaApp) activity.getApplicationContext()).countryBit = PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1);
        ((B2CIndiaApp) activity.getApplicationContext()).currentCurrencySymbol = getCountryWiseCurrencySymbol(activity);


        if (UIUtilities.isB2CApp(activity))
            if (!Util.isDebugable()) {
                // Switches on the preference with default 0, not on the countryBit just set with
                // default 1. So an unset bit matches no case and leaves the links as they were.
                // Bit 64 has no case here either.
                switch (PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)) {
                    // India has its own hotel host and is the only country here with a holiday
                    // host; every other case empties HOLIDAY_SERVER_IP.
                    case 1:
                        HttpLinks.SERVER_IP = "https://in.travel.example";
                        HttpLinks.SERVER_IP_ADDRESS = "https://in.travel.example";
                        HttpLinks.SERVER_IP_DEBUG = "https://releaseb2c.travel.example";
                        HttpLinks.SERVER_IP_ADDRESS_DEBUG = "https://releaseb2c.travel.example";

                        HttpLinks.HOTEL_SERVER_IP = "https://api.worldtravel.example";
                        HttpLinks.HOTEL_SERVER_IP_ADDRESS = "https://api.worldtravel.example";
                        HttpLinks.HOTEL_SERVER_IP_DEBUG = "https://releaseb2c.travel.example";
                        HttpLinks.HOLIDAY_SERVER_IP = "https://in.travel.example";


                        break;
                    case 2:
                        HttpLinks.SERVER_IP = "https://sg.travel.example";
                        HttpLinks.SERVER_IP_ADDRESS = "https://sg.travel.example";
                        HttpLinks.SERVER_IP_DEBUG = "https://mobitestsg.travel.example";
                        HttpLinks.SERVER_IP_ADDRESS_DEBUG = "https://mobitestsg.travel.example";

                        HttpLinks.HOTEL_SERVER_IP = "https://sg.travel.example";
                        HttpLinks.HOTEL_SERVER_IP_ADDRESS = "https://sg.travel.example";
                        HttpLinks.HOTEL_SERVER_IP_DEBUG = "https://mobitestsg.travel.example";
                        HttpLinks.HOLIDAY_SERVER_IP = "";

                        break;
                    case 4:
                        HttpLinks.SERVER_IP = "https://www.travel-id.example";
                        HttpLinks.SERVER_IP_ADDRESS = "https://www.travel-id.example";
                        HttpLinks.SERVER_IP_DEBUG = "https://www.travel-id.example";
                        HttpLinks.SERVER_IP_ADDRESS_DEBUG = "https://www.travel-id.example";

                        HttpLinks.HOTEL_SERVER_IP = "https://www.travel-id.example";
                        HttpLinks.HOTEL_SERVER_IP_ADDRESS = "https://www.travel-id.example";
                        HttpLinks.HOTEL_SERVER_IP_DEBUG = "https://www.travel-id.example";
                        HttpLinks.HOLIDAY_SERVER_IP = "";
                        break;
                    case 8:
                        HttpLinks.SERVER_IP = "https://ae.travel.example";
                        HttpLinks.SERVER_IP_ADDRESS = "https://ae.travel.example";
                        HttpLinks.SERVER_IP_DEBUG = "https://mobitestae.travel.example";
                        HttpLinks.SERVER_IP_ADDRESS_DEBUG = "https://mobitestae.travel.example";

                        HttpLinks.HOTEL_SERVER_IP = "https://ae.travel.example";
                        HttpLinks.HOTEL_SERVER_IP_ADDRESS = "https://ae.travel.example";
                        HttpLinks.HOTEL_SERVER_IP_DEBUG = "https://ae.travel.example";
                        HttpLinks.HOLIDAY_SERVER_IP = "";
                        break;

                    case 16:
                        HttpLinks.SERVER_IP = "https://th.travel.example";
                        HttpLinks.SERVER_IP_ADDRESS = "https://th.travel.example";
                        HttpLinks.SERVER_IP_DEBUG = "https://mobitestth.travel.example";
                        HttpLinks.SERVER_IP_ADDRESS_DEBUG = "https://mobitestth.travel.example";

                        HttpLinks.HOTEL_SERVER_IP = "https://th.travel.example";
                        HttpLinks.HOTEL_SERVER_IP_ADDRESS = "https://th.travel.example";
                        HttpLinks.HOTEL_SERVER_IP_DEBUG = "https://th.travel.example";
                        HttpLinks.HOLIDAY_SERVER_IP = "";
                        break;

                    case 32: // Philippines

                        // This is the last case, so running off the end of the switch has the same
                        // effect as a break.
                        HttpLinks.SERVER_IP = "https://travel-ph.example";
                        HttpLinks.SERVER_IP_ADDRESS = "https://travel-ph.example";
                        HttpLinks.SERVER_IP_DEBUG = "https://mobitest.travel-ph.example";
                        HttpLinks.SERVER_IP_ADDRESS_DEBUG = "https://mobitest.travel-ph.example";

                        HttpLinks.HOTEL_SERVER_IP = "https://travel-ph.example";
                        HttpLinks.HOTEL_SERVER_IP_ADDRESS = "https://travel-ph.example";
                        HttpLinks.HOTEL_SERVER_IP_DEBUG = "https://travel-ph.example";
                        HttpLinks.HOLIDAY_SERVER_IP = "";


                }
            }


    }

    /**
     * Maps the stored bit to a currency symbol. An unset bit (0) or an unknown bit falls to the
     * rupee default, the same as India. Unlike the B2C link switch, it also covers bit 64.
     */
    public static String getCountryWiseCurrencySymbol(Context activity) {

        switch (PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)) {

            case 1: // India
                return "₹";
            case 2: // Singapore
                return "S$";
            case 4: // Indonesia
                return "Rp";
            case 64: // Oman
                return "\uFDFC";
            case 8: // UAE
                return "د.إ";
            case 16: // Thailand
                return "฿";
            case 32: // Philipines
                return "₱";
            default:
                return "₹";
        }


    }


    /**
     * Returns the device's two-letter country code, trying the network operator's country first,
     * then the SIM's, then a lookup from the current location. TelephonyManager gives lower-case
     * ISO codes, so the matching switches upper-case them.
     */
    public static String setCountryCode(BaseDefaultActivity activity) {

        String countryCode;
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);


        countryCode = tm.getNetworkCountryIso();
        if (StringUtil.isNullOrEmpty(countryCode)) {
            countryCode = tm.getSimCountryIso();
            if (StringUtil.isNullOrEmpty(countryCode)) {
                countryCode = MyLocationHandler.getCountryCodeUsingLatLng(activity);
            }
        }
        // Only the bit is reset here. The empty result is still returned, and setCountryCodeBit
        // then finds bit 0 and opens the dialog.
        if (StringUtil.isNullOrEmpty(countryCode)) {
            PreferenceManagerHelper.putInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0);
        }
        return countryCode;
    }

    /**
     * Pushes identity, phone and push opt-in to the CleverTap profile, adds the country and
     * language as multi-value properties, then records a country-change tracking event. The phone
     * number prefers the traveller's mobile and falls back to the account mobile; either may end
     * up empty. Any exception skips the remaining steps without being reported.
     */
    public static void setCountryAttributeInCleverTap(String countryName, BaseDefaultActivity activity) {
        try {


            HashMap<String, Object> profileUpdate = new HashMap<>();
            String emailId = PreferenceManagerHelper.getString(activity, PreferenceKey.USER_EMAIL_ID, "");


            String phoneNumber = PreferenceManagerHelper.getString(activity, PreferenceKey.TRAVELLER_MOBILE_NUMBER, "");

            if (StringUtil.isNullOrEmpty(phoneNumber)) {
                phoneNumber = PreferenceManagerHelper.getString(activity, PreferenceKey.MOBILE_NUMBER, "");

            }

            // Identity is the stored email, which may be the empty default.
            profileUpdate.put("Identity", emailId);
            profileUpdate.put("Phone", phoneNumber);
            profileUpdate.put("MSG-push", true);

            activity.cleverTapAPI.pushProfile(profileUpdate);

            // addMultiValueForKey adds to a multi-value property rather than replacing it, so
            // earlier countries and languages stay alongside the new ones.
            activity.cleverTapAPI.addMultiValueForKey("COUNTRY_NAME", countryName);
            activity.cleverTapAPI.addMultiValueForKey("LANGUAGE",  PreferenceManagerHelper.getString(activity, PreferenceKey.LANGUAGE_CODE, "en"));

            TrackCountryChange countryChange = new TrackCountryChange(countryName);

            TrackingEventHandler.trackEvent(activity, countryChange.getEvent_primary_tracker(), countryChange.getEventMap());
        } catch (Exception e) {

        }
    }

    /**
     * Applies a country code without any UI, logout or cache clear: it stores the code, maps it to
     * a bit, and refreshes links and locale. It returns true only for the six listed codes. For
     * any other non-empty code the code itself is still stored, but the bit is left untouched and
     * false is returned. Input that StringUtil.isNullOrEmpty rejects stores nothing. Example: "th"
     * becomes "TH", then bit 16, and the result is true.
     */
    public static boolean setCountryAndServerLinks(String countryCode, Context context) {
        if (!StringUtil.isNullOrEmpty(countryCode)) {
            PreferenceManagerHelper.putString(context, PreferenceKey.APP_COUNTRY_CODE, countryCode);

            // Upper-casing lets lower-case ISO codes from TelephonyManager match.
            switch (countryCode.toUpperCase()) {
                case "SG":

                    PreferenceManagerHelper.putInt(context, PreferenceKey.COUNTRY_CODE_BIT, 2);
                    break;
                case "IN":

                    PreferenceManagerHelper.putInt(context, PreferenceKey.COUNTRY_CODE_BIT, 1);

                    break;
                case "ID":
                    PreferenceManagerHelper.putInt(context, PreferenceKey.COUNTRY_CODE_BIT, 4);
                    break;
                case "AE":
                    PreferenceManagerHelper.putInt(context, PreferenceKey.COUNTRY_CODE_BIT, 8);
                    break;
                case "TH":
                    PreferenceManagerHelper.putInt(context, PreferenceKey.COUNTRY_CODE_BIT, 16);
                    break;
                case "PH":
                    PreferenceManagerHelper.putInt(context, PreferenceKey.COUNTRY_CODE_BIT, 32);
                    break;
                default:
                    return false;
            }

            // Reached only for a listed code. The language is not changed per country here; the
            // stored language is applied again.
            setServerLinksAndLocalization(context);
            return true;
        } else {
            return false;
        }


    }
    /**
     * Activity overload: stores the code, then sends each listed code to
     * setCountryBitAndServerLinks with its one-based list position (IN 1, SG 2, ID 3, AE 4, TH 5,
     * PH 6). A real change therefore also logs out, clears the cache and updates analytics.
     */
    public  static  void setCountryAndServerLinks(String countryCode, BaseDefaultActivity activity) {

            PreferenceManagerHelper.putString(activity, PreferenceKey.APP_COUNTRY_CODE, countryCode);

            switch (countryCode.toUpperCase()) {
                case "SG":

                    setCountryBitAndServerLinks(2, activity);
                    break;
                case "IN":

                    setCountryBitAndServerLinks(1, activity);
                    break;
                case "ID":
                    setCountryBitAndServerLinks(3, activity);
                    break;

                case "AE":
                    setCountryBitAndServerLinks(4, activity);

                    break;
                case "TH":
                    setCountryBitAndServerLinks(5, activity);
                    break;

                case "PH":
                    setCountryBitAndServerLinks(6, activity);
                    break;

                default:
                    // Bit 0 marks the country as unknown, which setCountryCodeBit answers by
                    // opening the country dialog.
                    PreferenceManagerHelper.putInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0);
                    break;
            }



    }

    /**
     * These getters pass the stored bit to CountryWiseFeatureHandler; an unset bit is passed on as
     * 0.
     */
    public static String getCleverTapAccountId(Context activity) {
        return CountryWiseFeatureHandler.getCleverTapAccountId(PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0));
    }

    public static String getCleverTapAccountToken(Context activity) {
        return CountryWiseFeatureHandler.getCleverTapAccountToken( PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0));
    }

    public static String getCountryName(Context activity) {
        return CountryWiseFeatureHandler.getCountryName( PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0));
    }

    public static String getGoogleTagContainerId(BaseDefaultActivity activity) {
        // Unlike the neighbouring getters, an unset bit defaults to 1 here.
        return CountryWiseFeatureHandler.getGoogleTagContainerId( PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1));
    }

    public static String getCountryWiseISDCode(Activity activity) {
        return CountryWiseFeatureHandler.getCountryWiseISDCode(PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0));
    }

    public static int getCountryWiseISDCodeInt(Activity activity) {
        return CountryWiseFeatureHandler.getCountryWiseISDCodeInt(PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0));
    }

    public static String getCountryWiseFBPage(Context activity) {
        return CountryWiseFeatureHandler.getCountryWiseFBPage(PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0));
    }

    public static int getValidMobileNumberLength(Context activity) {
        return CountryWiseFeatureHandler.getValidMobileNumberLength(PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0));
    }

    /**
     * Prefers an access token from the key-value store. Only when that is empty does it fall back
     * to a per-bit default chosen by app type, checked as B2C, then B2B, then corporate. If none
     * of the three types matches, the stored value is returned as it is, which may be empty. The
     * bit comes from the application object, not from preferences.
     */
    public static String getAccessToken(Context activity) {

        String accessToken = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.ANDROID_ACCESS_TOKEN);




        if(StringUtil.isNullOrEmpty(accessToken)){
            if(UIUtilities.isB2CApp(activity)){
                return CountryWiseFeatureHandler.getAccessToken((((B2CIndiaApp) activity.getApplicationContext()).countryBit));
            }else if(UIUtilities.isB2BApp(activity)){
                return CountryWiseFeatureHandler.getB2BAccessToken((((B2CIndiaApp) activity.getApplicationContext()).countryBit));
            }

            else if(UIUtilities.isCorpApp(activity)){
                return CountryWiseFeatureHandler.getCorpAccessToken(((B2CIndiaApp) activity.getApplicationContext()).countryBit);
            }
        }

        return accessToken;
    }

    /**
     * Bitmask test where zero on either side means unrestricted. Example: featureRef 6 (2 | 4)
     * with featureName 4 gives 6 & 4 = 4, so true; featureName 8 gives 0, so false; featureRef 0
     * gives true for any featureName.
     */
    public static boolean isFeatureEnabled(int featureRef,int featureName){
        if(featureName == 0 || featureRef == 0){
            return true;
        }
return (featureRef & featureName) > 0;
    }

    /**
     * Returns the bundled raw tag-manager container that setCountryBitAndServerLinks passes
     * alongside the container id. Philippines, bit 0 and unknown bits all use the India container.
     */
    public static int getDefaultGTMContainer(Context activity) {

        switch (PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)) {

            case 1: // India
                return R.raw.container_india;
            case 2: // Singapore
                return R.raw.container_singapore;
            case 4: // Indonesia
                return R.raw.container_indonesia;

            case 8: // UAE
                return R.raw.container_uae;
            case 16: // Thailand
                return R.raw.container_thailand;
            case 32: // Philipines
                return R.raw.container_india;
            default:
                return R.raw.container_india;
        }
    }


    /**
     * B2B counterpart keyed by a bit passed in. It returns 0 instead of a resource id for
     * Singapore, Thailand and any unmatched bit, and it covers Oman (64), which the B2C table
     * lacks.
     */
    public static int getDefaultB2BGTMContainer(int app_Country_code) {

        switch (app_Country_code) {
            case 1: // India
                return R.raw.india_b2b;
            case 2: // Singapore
                return 0;
            case 4: // Indonesia
                return R.raw.indonesia_b2b;
            case 8: // UAE
                return R.raw.uae_b2b;
            case 16: // Thailand
                return 0;
            case 32: // Philipines
                return R.raw.philippines_b2b;
            case 64: // OMAN
                return R.raw.oman_b2b;
            default:
                return 0;
        }
    }

    /**
     * Picks the B2C logging token for the stored bit. An unset bit defaults to 1, and unknown bits
     * also fall back to India's token.
     */
    public static String getLogentriesToken(Context activity) {
        String token;
        switch (PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1)) {
            case 1: // India

                token = "LOGENTRIES_TOKEN_IN";
                break;
            case 2: // Singapore
                token = "LOGENTRIES_TOKEN_SG";
                break;
            case 4: // Indonesia
                token = "LOGENTRIES_TOKEN_ID";
                break;

            case 8: // UAE
                token = "LOGENTRIES_TOKEN_AE";
                break;
            case 16: // Thailand
                token = "LOGENTRIES_TOKEN_TH";
                break;
            case 32: // Philipines
                token =  "LOGENTRIES_TOKEN_PH";
                break;
            default:
                token =  "LOGENTRIES_TOKEN_IN";
                break;

        }



        return token;
    }

    /**
     * B2B variant: Thailand gets an empty token and Oman its own. Unset and unknown bits use
     * India's token, and the initial empty value is always overwritten by the switch.
     */
    public static String getB2BLogentriesToken(Context activity) {
        String token="";
        switch (PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1)) {
            case 1: // India

                token = "B2B_LOGENTRIES_TOKEN_IN";
                break;
            case 2: // Singapore
                token = "B2B_LOGENTRIES_TOKEN_SG";
                break;
            case 4: // Indonesia
                token = "B2B_LOGENTRIES_TOKEN_ID";
                break;
            case 8: // UAE
                token = "B2B_LOGENTRIES_TOKEN_AE";
                break;
            case 16: // Thailand
                token = "";
                break;
            case 32: // Philipines
                token = "B2B_LOGENTRIES_TOKEN_PH";
                break;
            case 64: // OMAN
                token = "B2B_LOGENTRIES_TOKEN_OM";
                break;
            default:
                token = "B2B_LOGENTRIES_TOKEN_IN";
                break;


        }



        return token;
    }

    /**
     * Corporate variant: only India, together with unset and unknown bits, gets a token; every
     * other listed country gets an empty string.
     */
    public static String getCorpLogentriesToken(Context activity) {
        switch (PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1)) {
            case 2: // Singapore
            case 4: // Indonesia
            case 8: // UAE
            case 16: // Thailand
            case 32: // Philipines
            case 64: // OMAN
                return "";
            case 1: // India
            default:
                return "CORP_LOGENTRIES_TOKEN_IN";

        }
    }



    /**
     * Reads the in-memory countryBit, not preferences, so it reflects the last call to
     * setServerLinksAndLocalization or setAppTypeServerLinks.
     */
    public static boolean isIndiaAppFlow(Context context) {
        return ((B2CIndiaApp) context.getApplicationContext()).countryBit == 1;
    }

    /**
     * The same in-memory check as isIndiaAppFlow, for bit 4.
     */
    public static boolean isIndonesiaAppFlow(Context context) {
        return ((B2CIndiaApp) context.getApplicationContext()).countryBit == 4;
    }

    /**
     * Applies B2B links for the in-memory bit, then sets the currency symbol from the stored bit.
     * The two agree when countryBit was just copied from preferences, as setAppTypeServerLinks
     * does.
     */
    public static void setB2BServerLinksAndBit(Context activity) {

        setB2BServerLinks(activity, ((B2CIndiaApp) activity.getApplicationContext()).countryBit);
        ((B2CIndiaApp) activity.getApplicationContext()).currentCurrencySymbol = getCountryWiseCurrencySymbol(activity);


    }


    /**
     * Rewrites the server links for a B2B release build, records the matching two-letter code in
     * APP_COUNTRY_CODE, then applies the stored language again. For other app types and debuggable
     * builds it returns without changing anything. For an unmatched bit, such as 0, the links stay
     * as they were and the stored code becomes the text "null". Example: 64 gives the Oman links
     * and "OM".
     */
    public static void setB2BServerLinks(Context activity, int countryCode) {

        if (!UIUtilities.isB2BApp(activity)) return;
        if (Util.isDebugable()) return;

        String country = "null";
        switch (countryCode) {
            case 1: // India
                HttpLinks.SERVER_IP = "https://www.worldtravel.example";
                HttpLinks.SERVER_IP_ADDRESS = "https://www.worldtravel.example";
                HttpLinks.SERVER_IP_DEBUG = "https://releaseb2b.travel.example";
                HttpLinks.SERVER_IP_ADDRESS_DEBUG = "https://mobitestfr.travel.example";

                HttpLinks.HOTEL_SERVER_IP = "https://api.worldtravel.example";
                HttpLinks.HOTEL_SERVER_IP_ADDRESS = "https://api.worldtravel.example";
                HttpLinks.HOTEL_SERVER_IP_DEBUG = "https://mobitestfr.travel.example";
                HttpLinks.HOLIDAY_SERVER_IP = "https://www.worldtravel.example";


                country = "IN";
                break;
            case 2: // Singapore
                HttpLinks.SERVER_IP = "https://sgb2b.travel.example";
                HttpLinks.SERVER_IP_ADDRESS = "https://sgb2b.travel.example";
                HttpLinks.SERVER_IP_DEBUG = "https://stagingsgb2b.travel.example";
                HttpLinks.SERVER_IP_ADDRESS_DEBUG = "https://stagingsgb2b.travel.example";

                HttpLinks.HOTEL_SERVER_IP = "https://sgb2b.travel.example";
                HttpLinks.HOTEL_SERVER_IP_ADDRESS = "https://sgb2b.travel.example";
                HttpLinks.HOTEL_SERVER_IP_DEBUG = "https://sgb2b.travel.example";
                HttpLinks.HOLIDAY_SERVER_IP = "";

                country = "SG";
                break;

            case 4: // Indonesia

                HttpLinks.SERVER_IP = "https://id.travel.example";
                HttpLinks.SERVER_IP_ADDRESS = "https://id.travel.example";
                HttpLinks.SERVER_IP_DEBUG = "https://stagingid.travel.example";
                HttpLinks.SERVER_IP_ADDRESS_DEBUG = "https://stagingid.travel.example";

                HttpLinks.HOTEL_SERVER_IP = "https://id.travel.example";
                HttpLinks.HOTEL_SERVER_IP_ADDRESS = "https://id.travel.example";
                HttpLinks.HOTEL_SERVER_IP_DEBUG = "https://id.travel.example";
                HttpLinks.HOLIDAY_SERVER_IP = "";
                country = "ID";
                break;
            case 8: // UAE

                HttpLinks.SERVER_IP = "https://aeb2b.travel.example";
                HttpLinks.SERVER_IP_ADDRESS = "https://aeb2b.travel.example";
                HttpLinks.SERVER_IP_DEBUG = "https://stagingaeb2b.travel.example";
                HttpLinks.SERVER_IP_ADDRESS_DEBUG = "https://stagingaeb2b.travel.example";

                HttpLinks.HOTEL_SERVER_IP = "https://aeb2b.travel.example";
                HttpLinks.HOTEL_SERVER_IP_ADDRESS = "https://aeb2b.travel.example";
                HttpLinks.HOTEL_SERVER_IP_DEBUG = "https://aeb2b.travel.example";
                HttpLinks.HOLIDAY_SERVER_IP = "";

                country = "AE";
                break;
            case 16: // Thailand
                HttpLinks.SERVER_IP = "https://";
                HttpLinks.SERVER_IP_ADDRESS = "https://";
                HttpLinks.SERVER_IP_DEBUG = "https://";
                HttpLinks.SERVER_IP_ADDRESS_DEBUG = "https://";

                HttpLinks.HOTEL_SERVER_IP = "";
                HttpLinks.HOTEL_SERVER_IP_ADDRESS = "";
                HttpLinks.HOTEL_SERVER_IP_DEBUG = "";
                HttpLinks.HOLIDAY_SERVER_IP = "";

                country = "TH";
                break;
            case 32: // Philipines

                HttpLinks.SERVER_IP = "https://ph.travel.example";
                HttpLinks.SERVER_IP_ADDRESS = "https://ph.travel.example";
                HttpLinks.SERVER_IP_DEBUG = "https://stagingph.travel.example";
                HttpLinks.SERVER_IP_ADDRESS_DEBUG = "https://stagingph.travel.example";

                HttpLinks.HOTEL_SERVER_IP = "https://ph.travel.example";
                HttpLinks.HOTEL_SERVER_IP_ADDRESS = "https://ph.travel.example";
                HttpLinks.HOTEL_SERVER_IP_DEBUG = "https://ph.travel.example";
                HttpLinks.HOLIDAY_SERVER_IP = "";

                country = "PH";
                break;

            case 64: // OMAN

                HttpLinks.SERVER_IP = "https://omb2b.travel.example";
                HttpLinks.SERVER_IP_ADDRESS = "https://omb2b.travel.example";
                HttpLinks.SERVER_IP_DEBUG = "https://stagingomb2b.travel.example";
                HttpLinks.SERVER_IP_ADDRESS_DEBUG = "https://stagingomb2b.travel.example";

                HttpLinks.HOTEL_SERVER_IP = "https://omb2b.travel.example";
                HttpLinks.HOTEL_SERVER_IP_ADDRESS = "https://omb2b.travel.example";
                HttpLinks.HOTEL_SERVER_IP_DEBUG = "https://omb2b.travel.example";
                HttpLinks.HOLIDAY_SERVER_IP = "";

                country = "OM";
                break;
        }
        PreferenceManagerHelper.putString(activity, PreferenceKey.APP_COUNTRY_CODE, country);
        String code = PreferenceManagerHelper.getString(activity, PreferenceKey.LANGUAGE_CODE, "en");
        localization(activity, code);
    }

    public static void setCorpServerLinksAndBit(Context activity) {

        // Corporate counterpart of setB2BServerLinksAndBit, with the same split between the
        // in-memory bit for links and the stored bit for the currency symbol.
        setCorpServerLinks(activity, ((B2CIndiaApp) activity.getApplicationContext()).countryBit);
        ((B2CIndiaApp) activity.getApplicationContext()).currentCurrencySymbol = getCountryWiseCurrencySymbol(activity);
    }

    /**
     * Has the same shape as setB2BServerLinks, for corporate release builds. Only India and
     * Thailand rewrite links. Singapore, Indonesia, UAE, Philippines and Oman only set the stored
     * country code and leave the links as they were. An unmatched bit stores "null".
     */
    public static void setCorpServerLinks(Context activity, int countryCode) {
        if (!UIUtilities.isCorpApp(activity)) return;
        if (Util.isDebugable()) return;

        String country = "null";


        switch (countryCode) {
            case 1: // India
                HttpLinks.SERVER_IP = "https://corp.travel.example";
                HttpLinks.SERVER_IP_ADDRESS = "https://corp.travel.example";
                HttpLinks.SERVER_IP_DEBUG = "https://mobitestfr.travel.example";
                HttpLinks.SERVER_IP_ADDRESS_DEBUG = "https://mobitestfr.travel.example";

                HttpLinks.HOTEL_SERVER_IP = "https://api.worldtravel.example";
                HttpLinks.HOTEL_SERVER_IP_ADDRESS = "https://api.worldtravel.example";
                HttpLinks.HOTEL_SERVER_IP_DEBUG = "https://mobitestfr.travel.example";
                HttpLinks.HOLIDAY_SERVER_IP = "https://corp.travel.example";
                country = "IN";
                break;
            case 2: // Singapore
                          country = "SG";
                break;

            case 4: // Indonesia
                country = "ID";
                break;
            case 8: // UAE
                country = "AE";
                break;
            case 16: // Thailand

                HttpLinks.SERVER_IP = "https://";
                HttpLinks.SERVER_IP_ADDRESS = "https://";
                HttpLinks.SERVER_IP_DEBUG = "https://";
                HttpLinks.SERVER_IP_ADDRESS_DEBUG = "https://";

                HttpLinks.HOTEL_SERVER_IP = "";
                HttpLinks.HOTEL_SERVER_IP_ADDRESS = "";
                HttpLinks.HOTEL_SERVER_IP_DEBUG = "";
                HttpLinks.HOLIDAY_SERVER_IP = "";

                country = "TH";
                break;
            case 32: // Philipines
                country = "PH";
                break;

            case 64: // OMAN
                country = "OM";
                break;

        }
        PreferenceManagerHelper.putString(activity, PreferenceKey.APP_COUNTRY_CODE, country);

        String code = PreferenceManagerHelper.getString(activity, PreferenceKey.LANGUAGE_CODE, "en");
        localization(activity, code);

    }


    /**
     * Copies the stored bit (0 if unset) into the application object, then applies the link set
     * for this build's app type. The checks run B2B, then B2C, then corporate, so only the first
     * match applies. On the B2C path setServerLinksAndLocalization reads the bit again with a
     * default of 1, so an unset preference ends as 1 there.
     */
    public static void setAppTypeServerLinks(Context context) {
        ((B2CIndiaApp) context.getApplicationContext()).countryBit = PreferenceManagerHelper.getInt(context, PreferenceKey.COUNTRY_CODE_BIT, 0);
        if (UIUtilities.isB2BApp(context)) {
            setB2BServerLinksAndBit(context);
        } else if (UIUtilities.isB2CApp(context)) {
            setServerLinksAndLocalization(context);
        } else if (UIUtilities.isCorpApp(context)) {
            setCorpServerLinksAndBit(context);
        }

    }


    /**
     * Every branch, and the return after the switch, gives 0, so no corporate bit has a bundled
     * container.
     */
    public static int getDefaultCorpGTMContainer(int app_Country_code) {


        switch (app_Country_code) {
            case 1: // India
                return 0;
            case 2: // Singapore
                return 0;
            case 4: // Indonesia
                return 0;
            case 8:
                return 0;


            case 16: // Thailand
                return 0;

            case 32: // Philipines
                return 0;

            case 64: // OMAN
                return 0;


            default:

                break;
        }
        return 0;

    }


    // Clear Cache on Country Switch
    private static void clearCacheOnCountryChange(BaseDefaultActivity activity) {

        // Wipes the shared preferences, then empties the recently viewed hotels entry, which lives
        // in the separate key-value store.
        PreferenceManagerHelper.clearSharedPreferences();

        KeyValueDatabase.saveValueFor((Context) activity, "recently_viewed_hotels_v3", (String) null);
    }

    private static void setAnalyticsParameter(BaseDefaultActivity activity, int countryBit) {
        try {

            // Sets the analytics user property country from the bit; any exception, such as a
            // missing analytics instance, is ignored.
            activity.mFirebaseAnalytics.setUserProperty("country", CountryWiseFeatureHandler.getCountryName(countryBit));

        } catch (Exception ignored) {

        }
    }

    /**
     * Maps a one-based list position to a country bit: 1 to 1, 2 to 2, 3 to 4, 4 to 8, 5 to 16, 6
     * to 32. Position 0 and any other value give 1 (India).
     */
    private static int getCountryBitAccordingPosition(int listPosition) {

        switch (listPosition) {
            case INDONESIA_POSITION:
                return 4;
            case UAE_POSITION:
                return 8;
            case THAILAND_POSITION:
                return 16;

            case PHILIPPINES_POSITION:
                return 32;

            case SINGAPORE_POSITION:
                return 2;

            case 0:
            case INDIA_POSITION:
            default:
                return 1;

        }

    }

}
