/*
 * Sets up the Android application object that other screens reach through a static accessor, and
 * holds shared state: the country bit, currency symbol, per-product host names and link lists, and
 * the remote logger. During onCreate it stores the static context and configures CleverTap,
 * Helpshift, Firebase, the HTTP client, the logger and the crash handler. It then starts server
 * links, localization and install conversion reporting. The public host and link fields keep their
 * defaults until CommonNetworkApis.update overwrites them from Tag Manager values. The chosen
 * locale is kept in a field so that it can be applied again after configuration changes.
 */
package app.zenvivel;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.common.HttpLinks;
import app.common.LanguageItem;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BaseApp;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.helpshift.All;
import com.helpshift.Core;
import com.helpshift.exceptions.InstallException;
import com.logentries.logger.AndroidLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;

import util.ReleaseUtils;

public class B2CIndiaApp extends BaseApp {
    /**
     * Assigned as the first step of onCreate, so getB2CApplicationContext returns null before that
     * point.
     */
    private static Context applicationContext;
    /**
     * Stays null until changeLang applies a language; onConfigurationChanged re-applies it only
     * when it is non-null.
     */
    private Locale locale = null;
    private OkHttpClient okHttpClient;

    /**
     * An int field, so it starts at 0; onCreate reads that 0 to decide whether country-wise server
     * links still need setting.
     */
    public int countryBit;
    public String currentCurrencySymbol;

    /**
     * Set by CommonNetworkApis.update from a stored flag, and false until then.
     */
    public boolean gtmStringResourcesEnabled = false;

    /**
     * Each list starts empty and is replaced as a whole by CommonNetworkApis.update, but only when
     * Tag Manager supplies a non-empty list.
     */
    public List<String> flightLinks = new ArrayList<>();
    public List<String> busLinks = new ArrayList<>();
    public List<String> hotelLinks = new ArrayList<>();
    public List<String> holidayLinks = new ArrayList<>();
    public List<String> commonLinks = new ArrayList<>();

    /**
     * Each host stays null until CommonNetworkApis.update finds a non-empty Tag Manager value for
     * it.
     */
    public String flightHost;
    public String busHost;
    public String hotelHost;
    public String holidayHost;
    public String commonHost;

    public AndroidLogger logger;

    /**
     * The first call builds the logger on the calling thread; later calls rebuild it on a new
     * background thread.
     */
    public void initLogger() {
        if (logger == null)
            initializeLogger();
        else
            new Thread(this::initializeLogger).start();
    }

    /**
     * Chooses a token by app type, checking B2C, then B2B, then corporate. B2B and corporate skip
     * creation when their token is null or empty, and any exception is dropped, so the logger
     * keeps its earlier value, possibly null.
     */
    private void initializeLogger() {
        try {
            if (UIUtilities.isB2CApp(getApplicationContext())) {
                logger = AndroidLogger.createInstance(getApplicationContext(),
                        false, false, false, "", 0, CountryWiseFeatureController.getLogentriesToken(this), true);
            } else if (UIUtilities.isB2BApp(getApplicationContext())) {
                String token = CountryWiseFeatureController.getB2BLogentriesToken(this);
                if (!StringUtil.isNullOrEmpty(token))
                    logger = AndroidLogger.createInstance(getApplicationContext(),
                            false, false, false, "", 0, token, true);
            } else if (UIUtilities.isCorpApp(getApplicationContext())) {
                String token = CountryWiseFeatureController.getCorpLogentriesToken(this);
                if (!StringUtil.isNullOrEmpty(token))
                    logger = AndroidLogger.createInstance(getApplicationContext(),
                            false, false, false, "", 0, token, true);
            }
        } catch (Exception e) {

        }
    }

    /**
     * When the field is null, returns whatever ViaOkHttpClient.setOkHttpClient builds; this method
     * does not assign the field itself.
     */
    public OkHttpClient getOkHttpClient() {
        if (this.okHttpClient == null)
            return ViaOkHttpClient.setOkHttpClient(this);
        return okHttpClient;
    }

    @Override
    public void onCreate() {
        applicationContext = this;
        // On a fresh start countryBit is still 0, so country-wise server links are set before
        // anything below reads them.
        if (((B2CIndiaApp) getApplicationContext()).countryBit == 0)
            CountryWiseFeatureController.setAppTypeServerLinks(this);
        // A stored bit of 0 (the default) skips CleverTap setup entirely, and it is also skipped
        // in B2B and corporate builds.
        int countryCodeBit = PreferenceManagerHelper.getInt(this, PreferenceKey.COUNTRY_CODE_BIT, 0);
        if (countryCodeBit != 0) {
            if (UIUtilities.isB2CApp(this)) {
                CleverTapAPI.changeCredentials(CountryWiseFeatureController.getCleverTapAccountId(getApplicationContext()), CountryWiseFeatureController.getCleverTapAccountToken(getApplicationContext()));
                ActivityLifecycleCallback.register(this);
            }
        }
            // Helpshift is installed before super.onCreate with a portrait orientation and a
            // notification icon; an InstallException is dropped and startup continues.
            Core.init(All.getInstance());
            HashMap<String, Object> config = new HashMap<>();
            config.put("notificationIcon", R.drawable.white_notification_icon);
            config.put("screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            try {
                Core.install(this, KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.HELPSHIFT_KEY),
                        KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.HELPSHIFT_DOMAIN),
                        KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.HELPSHIFT_ID), config);
            } catch (InstallException e) {
            }
        super.onCreate();
        // FirebaseDatabase.getInstance needs an initialized FirebaseApp, and persistence must be
        // enabled before any other database use, so this runs only when an app exists.
        if  (!FirebaseApp.getApps(B2CIndiaApp.this).isEmpty()) {
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        }
        this.okHttpClient = ViaOkHttpClient.setOkHttpClient(this);
        this.currentCurrencySymbol = CountryWiseFeatureController.getCountryWiseCurrencySymbol(this);
        // Release builds take the app-type token path through initLogger; debuggable builds create
        // the logger directly here.
        if (!Util.isDebugable())
            initLogger();
        else
            try {
                this.logger = AndroidLogger.createInstance(this.getApplicationContext(),
                        false, false, false, "", 0, "YOUR_LOGENTRIES_TOKEN",                    true);
            } catch (IOException e) {

            }
        // Uncaught exceptions go to the logger, then on to the handler that was in place.
        Thread.setDefaultUncaughtExceptionHandler(new ViaCustomExceptionHandler(this));

        // Server links are initialized from the stored SERVER_IP value; CommonNetworkApis.update
        // may later overwrite HttpLinks.SERVER_IP.
        HttpLinks.init(KeyValueDatabase.getValueFor(getApplicationContext(), GKeyValueDatabase.KEY.SERVER_IP));
        ReleaseUtils.install(getApplicationContext());
        // Falls back to "en" when no language code has been saved.
        String language = PreferenceManagerHelper.getString(this, PreferenceKey.LANGUAGE_CODE, "en");
        CountryWiseFeatureController.localization(this, language);
        try {
            // Any failure in reading the keys or reporting the install conversion is dropped, so
            // it never stops startup.
            String conversionId = KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.ADWORDS_CONVERSION_ID);
            String conversionLabel = KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.ADWORDS_INSTALL_LABEL);
            AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), conversionId, conversionLabel, "0.00", false);
        } catch (Exception e) {
        }
    }

    /**
     * Returns early for a null item, an empty code, or a code equal to the current language, and
     * in those cases nothing is stored. For example, with current language "en" and code "hi", the
     * "hi" locale becomes the default and is applied to resources. The item's JSON and code are
     * then saved so the choice survives restarts.
     */
    public void changeLang(LanguageItem langItem) {
        Resources resources = getBaseContext().getResources();
        Configuration configuration = resources.getConfiguration();
        if (langItem == null || "".equals(langItem.code))
            return;
        if (configuration.locale.getLanguage().equals(langItem.code.toString()))
            return;
        this.locale = new Locale(langItem.code);
        Locale.setDefault(locale);
        Configuration config = new Configuration(configuration);
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        KeyValueDatabase.saveValueFor(this, GKeyValueDatabase.KEY.LANGUAGE.name(), langItem.getJSON());
        PreferenceManagerHelper.putString(this, PreferenceKey.LANGUAGE_CODE, langItem.code);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (locale != null) {
            Locale.setDefault(locale);
            Configuration config = new Configuration(newConfig);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * Casts the context stored in onCreate; returns null if onCreate has not run.
     */
    public static B2CIndiaApp getB2CApplicationContext() {
        return (B2CIndiaApp) applicationContext;
    }
}
