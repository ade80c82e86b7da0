/*
 * Runs the network setup that follows startup for an activity. It sends device info, refreshes the
 * user for B2B and corporate builds, and fetches bill payment categories in the India flow for
 * non-corporate builds. It also loads the Google Tag Manager container that matches the app type.
 * When the container arrives it is stored in ContainerHolderSingleton, and update copies the
 * server IP, product hosts, string-resource flag and link lists into the B2CIndiaApp fields. Each
 * single value is overwritten only when non-empty, and each list only when non-empty, except the
 * string-resource flag, which is always set.
 */
package app.zenvivel;

import app.common.HttpLinks;
import app.common.response.GKeyValueDatabase;
import app.countrywise.CountryWiseFeatureHandler;
import app.util.ListUtil;
import app.util.StringUtil;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.categories.billpayment.GetBillPaymentCategories;
import app.zenvivel.login.RefreshUserHandler;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.UIUtilities;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommonNetworkApis {


    /**
     * The device info request goes out with an empty id. B2C, B2B and corporate builds each pick
     * their own container id and default container, and the B2B and corporate ids come from the
     * application's countryBit.
     */
    public static void execute(final BaseDefaultActivity activity) {
        new DeviceInfoHandler(activity).saveDeviceInfo(""); //Save device information

        if (UIUtilities.isB2CApp(activity)) {
            getGTMContainer(activity, CountryWiseFeatureController.getGoogleTagContainerId(activity), CountryWiseFeatureController.getDefaultGTMContainer(activity));
        }
        else if (UIUtilities.isB2BApp(activity)) {
            new RefreshUserHandler(activity).executeRefreshUser();
            getGTMContainer(activity, CountryWiseFeatureHandler.getGoogleTagB2BContainerId(((B2CIndiaApp) activity.getApplicationContext()).countryBit), CountryWiseFeatureController.getDefaultB2BGTMContainer(((B2CIndiaApp) activity.getApplicationContext()).countryBit));
        }
        else if (UIUtilities.isCorpApp(activity)) {
            new RefreshUserHandler(activity).executeRefreshUser();
            getGTMContainer(activity, CountryWiseFeatureHandler.getGoogleTagCorpContainerId(((B2CIndiaApp) activity.getApplicationContext()).countryBit), CountryWiseFeatureController.getDefaultCorpGTMContainer(((B2CIndiaApp) activity.getApplicationContext()).countryBit));
        }
        // Bill payment categories are fetched in the India flow for B2C and B2B builds, but never
        // for corporate builds.
        if (CountryWiseFeatureController.isIndiaAppFlow(activity) && !UIUtilities.isCorpApp(activity))
            new GetBillPaymentCategories(activity).execute();
    }

    /**
     * Asks Tag Manager for a fresh container, with defaultIndiaContainer as the bundled fallback.
     * The callback waits up to 3 seconds, and only a non-null holder with a non-null container is
     * refreshed, stored and used to update the app fields.
     */
    public static void getGTMContainer(final BaseDefaultActivity activity, String containerId, int defaultIndiaContainer) {
        PendingResult<ContainerHolder> pendingResult = TagManager.getInstance(activity.getApplicationContext()).loadContainerPreferFresh(containerId, defaultIndiaContainer);
        pendingResult.setResultCallback(new ResultCallback<ContainerHolder>() {
            @Override
            public void onResult(ContainerHolder containerHolder) {
                if (containerHolder != null) {
                    if (containerHolder.getContainer() != null) {
                        containerHolder.refresh();
                        ContainerHolderSingleton.setContainerHolder(containerHolder);
                        update(activity);
                    }
                }
            }
        }, 3, TimeUnit.SECONDS);
    }


    /**
     * Reads each value and assigns it only when non-empty, so missing values keep what the app
     * already had. SERVER_IP goes through getValueFor, while hosts go through getValueFormGTM.
     */
    private static void update(BaseDefaultActivity activity) {
        String serverIp = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.SERVER_IP);
        if (!StringUtil.isNullOrEmpty(serverIp))
            HttpLinks.SERVER_IP = serverIp;

        String flight_host = KeyValueDatabase.getValueFormGTM(activity, GKeyValueDatabase.KEY.FLIGHT_HOST.name());
        if (!StringUtil.isNullOrEmpty(flight_host))
            ((B2CIndiaApp) activity.getApplicationContext()).flightHost = flight_host;

        String bus_host = KeyValueDatabase.getValueFormGTM(activity, GKeyValueDatabase.KEY.BUS_HOST.name());
        if (!StringUtil.isNullOrEmpty(bus_host))
            ((B2CIndiaApp) activity.getApplicationContext()).busHost = bus_host;

        String hotel_host = KeyValueDatabase.getValueFormGTM(activity, GKeyValueDatabase.KEY.HOTEL_HOST.name());
        if (!StringUtil.isNullOrEmpty(hotel_host))
            ((B2CIndiaApp) activity.getApplicationContext()).hotelHost = hotel_host;

        String holiday_host = KeyValueDatabase.getValueFormGTM(activity, GKeyValueDatabase.KEY.HOLIDAY_HOST.name());
        if (!StringUtil.isNullOrEmpty(holiday_host))
            ((B2CIndiaApp) activity.getApplicationContext()).holidayHost = holiday_host;

        String common_host = KeyValueDatabase.getValueFormGTM(activity, GKeyValueDatabase.KEY.COMMON_HOST.name());
        if (!StringUtil.isNullOrEmpty(common_host))
            ((B2CIndiaApp) activity.getApplicationContext()).commonHost = common_host;

        // Boolean.parseBoolean gives false for null or any text but "true" in any case, so a
        // missing value turns the flag off.
        String stringResourcesEnabled = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.GTM_STRING_RESOURCES_ENABLED);
        ((B2CIndiaApp) activity.getApplicationContext()).gtmStringResourcesEnabled = Boolean.parseBoolean(stringResourcesEnabled);

        // Each list is cleared and refilled only when the new list is non-empty, so an empty
        // result keeps the earlier links.
        List<String> flightList = KeyValueDatabase.getValuesListFromGTM(activity, GKeyValueDatabase.KEY.FLIGHT_LINKS);
        if (!ListUtil.isEmpty(flightList)) {
            ((B2CIndiaApp) activity.getApplicationContext()).flightLinks.clear();
            ((B2CIndiaApp) activity.getApplicationContext()).flightLinks.addAll(flightList);
        }

        List<String> commonList = KeyValueDatabase.getValuesListFromGTM(activity, GKeyValueDatabase.KEY.COMMON_LINKS);
        if (!ListUtil.isEmpty(commonList)) {
            ((B2CIndiaApp) activity.getApplicationContext()).commonLinks.clear();
            ((B2CIndiaApp) activity.getApplicationContext()).commonLinks.addAll(commonList);
        }

        List<String> busLinkList = KeyValueDatabase.getValuesListFromGTM(activity, GKeyValueDatabase.KEY.BUS_LINKS);
        if (!ListUtil.isEmpty(busLinkList)) {
            ((B2CIndiaApp) activity.getApplicationContext()).busLinks.clear();
            ((B2CIndiaApp) activity.getApplicationContext()).busLinks.addAll(busLinkList);
        }

        List<String> hotelLinkList = KeyValueDatabase.getValuesListFromGTM(activity, GKeyValueDatabase.KEY.HOTEL_LINKS);
        if (!ListUtil.isEmpty(hotelLinkList)) {
            ((B2CIndiaApp) activity.getApplicationContext()).hotelLinks.clear();
            ((B2CIndiaApp) activity.getApplicationContext()).hotelLinks.addAll(hotelLinkList);
        }

        List<String> holidayLinkList = KeyValueDatabase.getValuesListFromGTM(activity, GKeyValueDatabase.KEY.HOLIDAY_LINKS);
        if (!ListUtil.isEmpty(holidayLinkList)) {
            ((B2CIndiaApp) activity.getApplicationContext()).holidayLinks.clear();
            ((B2CIndiaApp) activity.getApplicationContext()).holidayLinks.addAll(holidayLinkList);
        }

    }
}
