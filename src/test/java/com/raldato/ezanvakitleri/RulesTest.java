/*
 * Checks parsing rules, error-message mapping, favourites storage and screen branches of the app.
 * It uses a local HTTP server whose paths each test fills through serve, plus Robolectric
 * activities. Network tests call a service with a Capture listener and poll until it holds a value
 * or an error. Paths registered during a test are removed after it, so the next test starts
 * without them.
 */
package com.raldato.ezanvakitleri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.dalrivo.rdalibrary.helpers.RDASharedHelpers;
import com.raldato.ezanvakitleri.be.database.DatabaseHelper;
import com.raldato.ezanvakitleri.be.models.City;
import com.raldato.ezanvakitleri.be.models.Country;
import com.raldato.ezanvakitleri.be.models.District;
import com.raldato.ezanvakitleri.be.models.FeastTimes;
import com.raldato.ezanvakitleri.be.models.NamazTimes;
import com.raldato.ezanvakitleri.be.models.RequestItem;
import com.raldato.ezanvakitleri.be.requestListener.NamazVakitleriRequestListener;
import com.raldato.ezanvakitleri.be.services.LocationService;
import com.raldato.ezanvakitleri.be.services.NamazTimesService;
import com.raldato.ezanvakitleri.constants.InAppPurchaseItemIDsConstants;
import com.raldato.ezanvakitleri.constants.SharedKeyConstants;
import com.raldato.ezanvakitleri.helpers.ErrorHandlers;
import com.raldato.ezanvakitleri.ui.activities.MainActivity;
import com.raldato.ezanvakitleri.ui.activities.SplashActivity;
import com.raldato.ezanvakitleri.ui.fragments.NamazTimesFragment;
import com.raldato.ezanvakitleri.ui.fragments.requests.CitiesFragment;
import com.raldato.ezanvakitleri.ui.fragments.requests.DistrictsFragment;
import com.raldato.rdapurchaselibrary.purchase.PurchaseChecker;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rules, branches and error paths that the jobs rest on.
 */
public class RulesTest extends AppTestCase {

    private final Set<String> servedPaths = new HashSet<>();

    @After
    public void removeServedPaths() {
        // Removes each context so a handler from this test cannot answer requests in a later one.
        for (String path : servedPaths) {
            server.httpServer().removeContext(path);
        }
    }

    @Test
    public void periodicTableParse() {
        // A page with no table must fail through onFail with a JSONException rather than yield an
        // empty list.
        serve("/PrayerTime/PrayerTimesList", "<html><p>no table</p></html>");
        Capture<ArrayList<NamazTimes>> missing = new Capture<>();
        NamazTimesService.getNamazTimesWeekly(berlin(), missing);
        waitUntil(() -> missing.error != null);
        assertTrue(missing.error instanceof JSONException);

        // The header row has only th cells, and the expected size of 2 shows it is not counted as
        // a day.
        StringBuilder table = new StringBuilder("<div><table class=\"form\">\n<tbody>\n<tr><th>Tarih</th></tr>");
        for (int row = 1; row <= 2; row++) {
            table.append("\n<tr>");
            for (String cell : new String[]{"d", "i", "g", "o", "k", "a", "y", "q"}) {
                // Cells are written as d1 i1 … q1 for row 1 and d2 … q2 for row 2, each preceded
                // by a tab and carrying an extra attribute. The parser has to accept that form.
                table.append("\t<td c=\"x\">").append(cell).append(row).append("</td>");
            }
            table.append("</tr>");
        }
        serve("/PrayerTime/PrayerTimesList", table.append("</tbody></table></div>").toString());
        Capture<ArrayList<NamazTimes>> parsed = new Capture<>();
        NamazTimesService.getNamazTimesWeekly(berlin(), parsed);
        waitUntil(() -> parsed.value != null);
        assertEquals(2, parsed.value.size());
        NamazTimes day = parsed.value.get(1);
        // The eight cells map in order to date, imsak, gunes, ogle, ikindi, aksam, yatsi and kible
        // time, so row 2 reads back as d2 … q2.
        assertEquals("d2 i2 g2 o2 k2 a2 y2 q2", String.join(" ", day.getMiladiTarih(), day.getImsak(),
                day.getGunes(), day.getOgle(), day.getIkindi(), day.getAksam(), day.getYatsi(), day.getKibleSaati()));
        // The RequestItem passed in travels back with each parsed day.
        assertEquals("BERLIN", day.getRequestItem().getCity().getSehirAdi());
    }

    @Test
    public void feastTextParse() {
        // Only one of the two feast times is present, which must fail with a JSONException.
        serve("/PrayerTime/HolidayPrayerTimesList", "Ramazan Bayramı Namaz Saati : 07:31");
        Capture<FeastTimes> missing = new Capture<>();
        NamazTimesService.getFeastPrayerTimes(berlin(), missing);
        waitUntil(() -> missing.error != null);
        assertTrue(missing.error instanceof JSONException);

        // With both parts present, the time after the Kurban label and the one after the Ramazan
        // label are split at the slash.
        serve("/PrayerTime/HolidayPrayerTimesList",
                "Kurban Bayramı Namaz Saati : 08:05 / Ramazan Bayramı Namaz Saati : 07:31");
        Capture<FeastTimes> parsed = new Capture<>();
        NamazTimesService.getFeastPrayerTimes(berlin(), parsed);
        waitUntil(() -> parsed.value != null);
        assertEquals("08:05", parsed.value.getKurbanBayrami());
        assertEquals("07:31", parsed.value.getRamazanBayrami());
    }

    @Test
    public void citiesBodyThatIsNotAnArrayFails() {
        // An object body, where an array is expected, must reach onFail as a JSONException.
        serve("/PrayerTime/FillMainPageState", "{\"Text\": \"BERLIN\"}");
        Capture<ArrayList<City>> capture = new Capture<>();
        LocationService.getCitiesOfCountry(new Country(13, "Almanya"), capture);
        waitUntil(() -> capture.error != null);
        assertTrue(capture.error instanceof JSONException);
    }

    @Test
    public void errorDialogMessageFollowsVolleyErrorType() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Each Volley error type has its own message, and any other exception, here
        // IllegalStateException, falls back to the unknown-error text.
        Object[][] cases = {
                {new NoConnectionError(), R.string.error_popup_volley_no_connection},
                {new NetworkError(), R.string.error_popup_volley_network},
                {new ServerError(), R.string.error_popup_volley_server},
                {new AuthFailureError(), R.string.error_popup_volley_auth},
                {new ParseError(), R.string.error_popup_volley_parse},
                {new TimeoutError(), R.string.error_popup_volley_timeout},
                {new IllegalStateException(), R.string.error_popup_unkown}};
        for (Object[] errorCase : cases) {
            ErrorHandlers.handle(host, (Exception) errorCase[0]);
            // The latest dialog is checked after every call, so each handle call must open a new
            // dialog.
            assertEquals(host.getString((Integer) errorCase[1]), latestDialogMessage());
        }
    }

    @Test
    public void databaseSavesListsAndDeletes() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = new DatabaseHelper(context);
        RequestItem city = berlin();
        // A second berlin() object is built so that setting the district does not change the
        // city-only item.
        RequestItem district = berlin();
        district.setDistrict(new District("MITTE", "6001"));
        long cityId = helper.saveRequestItemToFavourites(city);
        helper.saveRequestItemToFavourites(district);
        helper.saveRequestItemToHistory(city);

        List<RequestItem> favourites = helper.getAllFavouriteRequestTimes();
        assertEquals(2, favourites.size());
        // Favourites come back in insertion order. The city-only item is first and keeps the id
        // returned on save.
        assertEquals(cityId, favourites.get(0).getId());
        assertNull(favourites.get(0).getDistrict());
        assertEquals("6001", favourites.get(1).getDistrict().getIlceId());
        // The timestamp 100 set in berlin() survives the round trip.
        assertEquals(Long.valueOf(100L), favourites.get(1).getTimeStamp());

        assertTrue(helper.deleteFavouriteRequestTime(favourites.get(0)));
        // Deleting the same row again returns false, since nothing is left to delete.
        assertFalse(helper.deleteFavouriteRequestTime(favourites.get(0)));
        assertEquals(1, helper.getAllFavouriteRequestTimes().size());
        // Removing a favourite leaves the history row from the same item untouched.
        assertEquals(1, helper.getAllHistoryRequestTimes().size());
        helper.close();
    }

    @Test
    public void districtScreenWarnsWithoutDistrictThenShowsItsTimes() {
        startMain();
        tapRow(R.id.countries_listview, TURKIYE);
        waitForScreen(CitiesFragment.class);
        tapRow(R.id.cities_listview, 1);
        waitForScreen(DistrictsFragment.class);
        tap(R.id.layout_show_times_button_show);
        // Pressing show before a district is chosen only opens the warning dialog.
        assertEquals(activity.getString(R.string.districts_no_choosen_district), latestDialogMessage());

        tapRow(R.id.districts_listview, 1);
        tap(R.id.layout_show_times_button_show);
        waitForScreen(NamazTimesFragment.class);
        assertEquals("Türkiye - İSTANBUL - SİLİVRİ", ((TextView) view(R.id.ezan_times_location)).getText().toString());
        // Showing times stores the chosen district in history but adds nothing to favourites.
        assertEquals("9535", RequestItem.getAllHistoryRequestTimes(activity).get(0).getDistrict().getIlceId());
        assertTrue(RequestItem.getAllFavouriteRequestTimes(activity).isEmpty());
    }

    @Test
    public void stateHeaderRowsOfAbdAreNotClickable() {
        startMain();
        tapRow(R.id.countries_listview, ABD);
        waitForScreen(CitiesFragment.class);
        assertEquals("CALIFORNIA", rowText(R.id.cities_listview, 0));
        // Row 0 of the ABD list is a state header and takes no click listener, while the city row
        // under it does.
        assertFalse(row(R.id.cities_listview, 0).hasOnClickListeners());
        assertTrue(row(R.id.cities_listview, 1).hasOnClickListeners());
    }

    @Test
    public void boughtRemoveAdsHidesBannerAndFragmentPartTakesItsPlace() {
        // The purchase flag is set before MainActivity starts, so the layout is decided at
        // creation.
        PurchaseChecker.setPurchaseBought(RuntimeEnvironment.getApplication(), InAppPurchaseItemIDsConstants.REMOVE_ADS);
        startMain();
        assertEquals(android.view.View.GONE, view(R.id.main_adview_banner_bottom).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                view(R.id.main_linearlayout_fragment_part).getLayoutParams();
        // With the banner gone, the fragment part is aligned to the parent bottom to take the
        // freed space.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void goToMarketNotificationOnlyOnItsTurns() {
        Context context = RuntimeEnvironment.getApplication();
        // The counter starts at 5, so the splash screen raises it to 6. MainActivity must post no
        // market notification at that count.
        RDASharedHelpers.putInt(context, SharedKeyConstants.OPEN_COUNTER, 5);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(6, RDASharedHelpers.getInt(context, SharedKeyConstants.OPEN_COUNTER));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void splashLeftBeforeItsSecondDoesNotOpenMainScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause();
        // Pausing, then running the main looper 1.1 s ahead, must not start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    private void serve(String path, String body) {
        // createContext throws on a path that is already registered, so a second body for the same
        // path first removes the old handler.
        if (!servedPaths.add(path)) {
            server.httpServer().removeContext(path);
        }
        server.httpServer().createContext(path, exchange -> {
            // The request body is read and discarded, so the response never depends on it.
            exchange.getRequestBody().readAllBytes();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // The length is the UTF-8 byte count, not the character count; in "Bayramı" the final
            // ı takes two bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    /**
     * Country 13 "Almanya", city "BERLIN" with id "600", and timestamp 100, which the database
     * test checks on read-back.
     */
    private static RequestItem berlin() {
        RequestItem item = new RequestItem();
        item.setCountry(new Country(13, "Almanya"));
        item.setCity(new City("BERLIN", "600"));
        item.setTimeStamp(100L);
        return item;
    }

    /**
     * Keeps what a request delivers, for a screen that is not needed.
     */
    private static class Capture<W> extends NamazVakitleriRequestListener<W> {

        /**
         * Filled by the callbacks and polled by waitUntil; at most one of the two is expected to
         * be set per request.
         */
        private W value;
        private Exception error;

        Capture() {
            // The listener base needs an Activity, so each Capture builds a bare one.
            super(Robolectric.buildActivity(Activity.class).setup().get());
        }

        @Override
        public void onSuccess(W object) {
            // The base handling runs first, and value is set only after it returns, so a poll on
            // value sees the result only once super has finished.
            super.onSuccess(object);
            value = object;
        }

        @Override
        public void onFail(Exception exception) {
            // super is not called here, so the exception is only stored for the assertion.
            error = exception;
        }
    }
}
