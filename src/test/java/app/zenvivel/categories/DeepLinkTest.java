/*
 * Opens the app from web links and checks which screen the home screen starts and with what data.
 * linkedHome starts the server, launches the launcher with a VIEW intent for the link, and returns
 * the home screen it opens. open then takes the first activity that home started. Flight, hotel
 * and holiday links each become a search or package request carried as a JSON extra. Other hosts
 * switch the app's country, a drawer path is honoured only for a user signed in to that country,
 * and a screen named by its class opens but closes itself.
 */
package app.zenvivel.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import app.common.PreferenceKey;
import app.holiday.HolidayCity;
import app.holiday.activity.holidaypackages.HolidayPackagesActivity;
import app.holiday.activity.holidaypassengerdetails.HolidayPassengerDetailActivity;
import app.hotel.activity.search.result.HotelSearchResultActivity;
import app.util.Util;
import app.via.MainActivity;
import app.zenvivel.categories.billpayment.BillPaymentInputDetailActivity;
import app.zenvivel.activity.flightsearchresult.FlightSearchResultActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import com.pelvevan.uapi.flight.common.SectorInfo;
import com.pelvevan.uapi.flight.search.FlightSearchRequest;
import com.pelvevan.uapi.v3.hotels.search.request.HotelSearchRequest;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import travelapi.StandInApp;

/** A web link opens the launcher, which hands it to the home screen and DeepLinkHandler. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * The home screen the launcher opens for the link, in a new process (which, like every start here, drops
     * the root check's answer: true on a host with an su binary).
     */
    private static CategoryActivity linkedHome(String link) throws Exception {
        // The server is started again for every link, so each launch begins from fresh server
        // state.
        StandInApp.server();
        return StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
    }

    /** The screen the home screen starts for the link. */
    private static Intent open(String link) throws Exception {
        // Only the first activity the linked home started is returned; anything started later is
        // ignored.
        return shadowOf(linkedHome(link)).getNextStartedActivity();
    }

    @Test
    public void flightLinkSearchesTheRouteAndDates() throws Exception {
        // A link with both dates and isSearch gives a two-sector request, and the return sector
        // runs the route in reverse.
        Intent next = open("https://in.travel.example/flight?sourceCode=DEL&destinationCode=BOM"
                + "&sourceName=Delhi&destinationName=Mumbai&onwardDate=20-10-2030&returnDate=24-10-2030&isSearch=true");

        assertEquals(FlightSearchResultActivity.class.getName(), next.getComponent().getClassName());
        FlightSearchRequest search = Util.parseGson(FlightSearchRequest.class, next.getStringExtra("searchRequest"));
        SectorInfo onward = search.getSectorInfoList().get(0);
        SectorInfo back = search.getSectorInfoList().get(1);
        assertEquals("DEL-Delhi BOM-Mumbai", onward.getSource().getCode() + "-" + onward.getSource().getName()
                + " " + onward.getDestination().getCode() + "-" + onward.getDestination().getName());
        assertEquals("BOM DEL", back.getSource().getCode() + " " + back.getDestination().getCode());
        // The link's dd-MM-yyyy dates are expected back in ISO form; %tF prints both sector dates
        // as year-month-day.
        assertEquals("2030-10-20 2030-10-24", String.format("%tF %tF", onward.getDate(), back.getDate()));
    }

    @Test
    public void hotelLinkSearchesTheCityAndKeepsTheLink() throws Exception {
        Intent next = open("https://in.travel.example/hotels?activity=HOTEL&hotelCityCode=GOI&hotelCityName=Goa");

        assertEquals(HotelSearchResultActivity.class.getName(), next.getComponent().getClassName());
        HotelSearchRequest search = Util.parseGson(HotelSearchRequest.class, next.getStringExtra("hotel_request_v3"));
        assertEquals(Arrays.asList("GOI"), search.getRegionIds());
        // The hotel screen gets the link's query string unchanged, alongside the parsed request.
        assertEquals("activity=HOTEL&hotelCityCode=GOI&hotelCityName=Goa", next.getStringExtra("deep_link_data"));
    }

    @Test
    public void aSingaporeOrIndonesiaLinkOpensTheAppInItsCountryOverItsHome() throws Exception {
        // Each row holds a host, the country code it should set, and the home's expected language
        // label with its product tile count.
        for (String[] host : new String[][] {{"sg.pelvevan.com", "SG", "English 4"}, {"www.travel-id.example", "ID", "Bahasa 4"}}) {
            String link = "https://" + host[0] + "/hotels?activity=HOTEL&hotelCityCode=SIN&hotelCityName=Singapore";
            // The platform's resolver must send these hosts' links to MainActivity before the
            // app's own handling is tested.
            assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0).activityInfo.name);
            CategoryActivity home = linkedHome(link);
            Intent next = shadowOf(home).getNextStartedActivity();

            assertEquals(HotelSearchResultActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(host[1], PreferenceManagerHelper.getString(RuntimeEnvironment.getApplication(), PreferenceKey.APP_COUNTRY_CODE, ""));
            // Back shows the home of the link's country: its language and its product tiles
            assertEquals(host[2], home.defaultLang.getText() + " " + home.productsRecyclerView.getAdapter().getItemCount());
        }
    }

    @Test
    public void aLinkToASignedInUsersRowOpensItOnlyForAPersonSignedInInTheLinksCountry() throws Exception {
        CategoryActivity home = linkedHome("https://in.travel.example/CHAT_SUPPORT");
        // With nobody signed in, a drawer-path link leaves the home on its main view.
        assertEquals(NavDrawerItem.DRAWER_ACTON.MAIN, home.displayedDrawerAction);

        StandInApp.signIn(home, "vikram.shah@example.com", "vikram@2024");
        shadowOf(home).clearNextStartedActivities();
        // the link opened at a later start
        CategoryActivity chat = linkedHome("https://in.travel.example/CHAT_SUPPORT");
        // After sign-in, the same link at a new start opens the chat support row.
        assertEquals(NavDrawerItem.DRAWER_ACTON.CHAT_SUPPORT, chat.displayedDrawerAction);

        // another country's host at a later start (a new process; consent given, the launcher goes straight on):
        // the change of country signs him out, and the home shows as to a guest
        StandInApp.freshProcess();
        MainActivity main = StandInApp.launcher(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sg.pelvevan.com/CHAT_SUPPORT")));
        // The home is built from whatever intent MainActivity started, and the looper is idled so
        // its deferred sign-in and drawer work runs first.
        CategoryActivity other = Robolectric.buildActivity(CategoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NavDrawerItem.DRAWER_ACTON.MAIN, other.displayedDrawerAction);
        // A null user means the change of country signed the user out.
        assertEquals(null, app.zenvivel.util.UIUtilities.getUserInformationByLoginStatus(other));
    }

    @Test
    public void holidayLinkOpensThePackagesOfTheCity() throws Exception {
        Intent next = open("https://in.travel.example/holidays?activity=HOLIDAYS&holidayId=412&ptype=beach&sourceName=goa");

        assertEquals(HolidayPackagesActivity.class.getName(), next.getComponent().getClassName());
        HolidayCity city = Util.parseGson(HolidayCity.class, next.getStringExtra("CITY_RESULT"));
        assertEquals("412 Goa beach", city.getCityIds() + " " + city.getCityName() + " " + city.getpType());
    }

    @Test
    public void aLinkToAScreenByItsNameWithoutTheDataItNeedsClosesIt() throws Exception {
        // Both screens are named by class name in the activity parameter, under the holidays path;
        // the screen's name alone selects what opens.
        for (Class<? extends Activity> screen : Arrays.asList(HolidayPassengerDetailActivity.class, BillPaymentInputDetailActivity.class)) {
            Intent next = open("https://in.travel.example/holidays?activity=" + screen.getName());

            assertEquals(screen.getName(), next.getComponent().getClassName());
            // Started with only the link's data, each screen finishes during setup.
            assertTrue(Robolectric.buildActivity(screen, next).setup().get().isFinishing());
        }
    }
}
