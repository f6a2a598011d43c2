/*
 * Covers the app's jobs end to end: launch through the splash screen; picking country, city and
 * district; daily, weekly, monthly and feast times; the left menu screens; history and favourites;
 * update and market prompts; push messages and request errors. Most tests begin with startMain,
 * while launch, update, notification and push tests build their activity or service directly.
 * Actions go through real taps, and tests wait on the main looper for server answers before
 * asserting. History and favourites are read back through RequestItem and the database, and
 * saveHistory can prepare history rows that the screens then list.
 */
package com.raldato.ezanvakitleri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrivo.rdalibrary.helpers.RDASharedHelpers;
import com.google.firebase.messaging.RemoteMessage;
import com.raldato.ezanvakitleri.be.models.City;
import com.raldato.ezanvakitleri.be.models.Country;
import com.raldato.ezanvakitleri.be.models.RequestItem;
import com.raldato.ezanvakitleri.constants.SharedKeyConstants;
import com.raldato.ezanvakitleri.push.FirebaseIDService;
import com.raldato.ezanvakitleri.push.MessagingService;
import com.raldato.ezanvakitleri.ui.activities.MainActivity;
import com.raldato.ezanvakitleri.ui.activities.SplashActivity;
import com.raldato.ezanvakitleri.ui.adapters.NamazVakitleriGeneralSpinnerAdapter;
import com.raldato.ezanvakitleri.ui.fragments.NamazTimesFragment;
import com.raldato.ezanvakitleri.ui.fragments.PeriodicNamazTimeFragment;
import com.raldato.ezanvakitleri.ui.fragments.left_menu.AboutFragment;
import com.raldato.ezanvakitleri.ui.fragments.left_menu.ContactFragment;
import com.raldato.ezanvakitleri.ui.fragments.left_menu.FavouriteRequestsFragment;
import com.raldato.ezanvakitleri.ui.fragments.left_menu.FeastTimesFragment;
import com.raldato.ezanvakitleri.ui.fragments.left_menu.OtherApplicationsFragment;
import com.raldato.ezanvakitleri.ui.fragments.left_menu.RemoveAdsFragment;
import com.raldato.ezanvakitleri.ui.fragments.left_menu.RequestHistoryFragment;
import com.raldato.ezanvakitleri.ui.fragments.requests.CitiesFragment;
import com.raldato.ezanvakitleri.ui.fragments.requests.CountriesFragment;
import com.raldato.ezanvakitleri.ui.fragments.requests.DistrictsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One test a job of the app, each through the screens and the stand-in server.
 */
public class JobsTest extends AppTestCase {

    /**
     * Matches a time of day such as 05:42. String.matches needs the whole text to fit, so any
     * extra characters fail the check.
     */
    private static final String TIME = "\\d\\d:\\d\\d";

    @Test
    public void launchOpensMainScreenWithCountriesAndBanner() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs 1100 ms of queued and delayed main-looper work, so a start that the splash screen
        // posted with a delay has fired before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK drops the splash screen from the task, so back from the main screen leaves
        // the app instead of returning to the splash.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The main activity is built from the very intent the splash started, so it sees the same
        // extras and flags.
        activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        assertTrue(activeFragment() instanceof CountriesFragment);
        // There are ten rows, one for each entry of Country.getAllCountries.
        assertEquals(10, rowCount(R.id.countries_listview));
        assertEquals("Türkiye", rowText(R.id.countries_listview, TURKIYE));
        // The banner shows on a plain launch; removeAdsPurchaseStaysUnpaid checks that it also
        // stays after the purchase flow.
        assertEquals(View.VISIBLE, view(R.id.main_adview_banner_bottom).getVisibility());

        // A launch with other extras, as a push notification's, still goes on to the main screen.
        splash = Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("message", "x")).setup().get();
        // The same wait as above, for a launch that carries an unrelated extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingCountryOpensItsCities() {
        startMain();
        tapRow(R.id.countries_listview, ALMANYA);
        waitForScreen(CitiesFragment.class);
        assertEquals("Almanya", ((TextView) view(R.id.cities_textview_country_name)).getText().toString());
        // The city names and their order come from the server's answer for Almanya.
        assertEquals(Arrays.asList("BERLIN", "KÖLN"),
                Arrays.asList(rowText(R.id.cities_listview, 0), rowText(R.id.cities_listview, 1)));
    }

    @Test
    public void tappingTurkishCityOpensItsDistricts() {
        startMain();
        tapRow(R.id.countries_listview, TURKIYE);
        waitForScreen(CitiesFragment.class);
        // For Türkiye the show-times part is GONE on the cities screen; the times are asked for
        // from the districts screen instead, as the steps below do.
        assertEquals(View.GONE, view(R.id.cities_include_show_times_part).getVisibility());
        tapRow(R.id.cities_listview, 0);
        waitForScreen(DistrictsFragment.class);
        assertEquals("ANKARA", ((TextView) view(R.id.districts_textview_city_name)).getText().toString());
        assertEquals("POLATLI", rowText(R.id.districts_listview, 1));

        // Picks POLATLI at row 1, ticks favourite and asks for its times.
        tapRow(R.id.districts_listview, 1);
        tap(R.id.layout_show_times_linearlayout_add_to_favourite);
        tap(R.id.layout_show_times_button_show);
        waitForScreen(NamazTimesFragment.class);
        // Back pops the times screen, and the districts screen's views are rebuilt.
        activity.onBackPressed();
        idle();
        // A drawable on the favourite image means the tick set before showing is still drawn after
        // the rebuild.
        assertNotNull(((ImageView) view(R.id.layout_show_times_imageview_add_to_favourite)).getDrawable());
    }

    @Test
    public void showWarnsWithoutCityThenShowsTimesAndSavesThem() {
        startMain();
        tapRow(R.id.countries_listview, ALMANYA);
        waitForScreen(CitiesFragment.class);
        // The check for a chosen city happens before any request, so the warning is readable at
        // once without waiting for the server.
        tap(R.id.layout_show_times_button_show);
        assertEquals(activity.getString(R.string.cities_no_choosen_city), latestDialogMessage());
        // The warning keeps the user on the cities screen; no screen is opened.
        assertTrue(activeFragment() instanceof CitiesFragment);

        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        tapRow(R.id.cities_listview, 0);
        tap(R.id.layout_show_times_linearlayout_add_to_favourite);
        tap(R.id.layout_show_times_button_show);
        waitForScreen(NamazTimesFragment.class);
        // The location label joins the country and the city as "country - city".
        assertEquals("Almanya - BERLIN", ((TextView) view(R.id.ezan_times_location)).getText().toString());
        assertTrue(((TextView) view(R.id.ezan_times_textview_imsak)).getText().toString().matches(TIME));
        // Each shown request adds one history row, and the ticked favourite adds one favourites
        // row, read back here by its city name.
        assertEquals(1, RequestItem.getAllHistoryRequestTimes(activity).size());
        assertEquals("BERLIN", RequestItem.getAllFavouriteRequestTimes(activity).get(0).getCity().getSehirAdi());

        // Back on the cities screen, the rebuilt box still shows the tick that the next request uses.
        activity.onBackPressed();
        idle();
        assertNotNull(((ImageView) view(R.id.layout_show_times_imageview_add_to_favourite)).getDrawable());
    }

    @Test
    public void weeklyTimesShowSevenPagesWithIndicator() {
        startMain();
        showBerlinTimes(false);
        // The weekly request yields seven pages with the page indicator shown.
        tap(R.id.ezan_times_button_weekly);
        waitForScreen(PeriodicNamazTimeFragment.class);
        ViewPager pager = view(R.id.periodic_namaz_time_viewpager);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, view(R.id.periodic_namaz_time_circlepageindicator).getVisibility());
        // The counter "1 / 7" shows that findViewById found views of the first page.
        assertEquals("1 / 7", ((TextView) pager.findViewById(R.id.periodic_namaz_time_textview_number)).getText().toString());
        assertTrue(((TextView) pager.findViewById(R.id.periodic_namaz_time_textview_yatsi)).getText().toString().matches(TIME));
    }

    @Test
    public void monthlyTimesShowTheMonthWithoutIndicator() {
        startMain();
        showBerlinTimes(false);
        tap(R.id.ezan_times_button_monthly);
        waitForScreen(PeriodicNamazTimeFragment.class);
        // For the monthly request the indicator is INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        assertEquals(30, ((ViewPager) view(R.id.periodic_namaz_time_viewpager)).getAdapter().getCount());
        assertEquals(View.INVISIBLE, view(R.id.periodic_namaz_time_circlepageindicator).getVisibility());
    }

    @Test
    public void feastTimesScreenShowsBothFeasts() {
        startMain();
        showBerlinTimes(false);
        // The feast screen opens from the times screen and uses the Berlin request shown just
        // before.
        tap(R.id.namaz_times_button_feast_times);
        waitForScreen(FeastTimesFragment.class);
        assertTrue(((TextView) view(R.id.feast_times_textview_razaman)).getText().toString().matches(TIME));
        assertTrue(((TextView) view(R.id.feast_times_textview_kurban)).getText().toString().matches(TIME));
    }

    @Test
    public void leftMenuOpensScreensAndBackWalksOut() {
        startMain();
        DrawerLayout drawer = view(R.id.main_drawer_layout);
        tap(R.id.main_imageview_left_menu);
        // settle drives the drawer animation to its end before its state is read.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // Back closes an open drawer first, without popping any screen.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));

        tap(R.id.main_imageview_left_menu);
        settle(drawer);
        // Row 5 is the about item, the last one in LeftMenuItem.getLeftMenuArrayList.
        openMenuItem(5);
        settle(drawer);
        assertTrue(activeFragment() instanceof AboutFragment);
        // The item's click listener also closes the drawer.
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        // Back pops the about entry that RDAFragment.open put on the back stack, which uncovers
        // the countries screen.
        activity.onBackPressed();
        idle();
        assertTrue(activeFragment() instanceof CountriesFragment);
        assertFalse(activity.isFinishing());
        // With no back stack entry left, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyListsNewestFirstAndTapRequestsAgain() {
        startMain();
        openMenuItem(0);
        // This is checked before anything is saved, so the empty view reflects a truly empty
        // history table.
        assertEquals(View.VISIBLE, view(R.id.request_history_textview_empty_view).getVisibility());
        activity.onBackPressed();
        // LONDRA is saved first with timestamp 100 and BERLIN second with 200. The screen lists
        // BERLIN at row 0, so rows follow the newest timestamp, not the save order.
        saveHistory("660", "LONDRA", 15, "İngiltere", 100L);
        saveHistory("600", "BERLIN", 13, "Almanya", 200L);
        openMenuItem(0);
        waitForScreen(RequestHistoryFragment.class);
        assertEquals("Almanya - BERLIN", ((TextView) row(R.id.request_history_listview, 0)
                .findViewById(R.id.row_listview_request_history_name)).getText().toString());
        // History rows have no long-press action, unlike favourite rows.
        assertFalse(row(R.id.request_history_listview, 1).isLongClickable());

        // Row 1 is LONDRA. Tapping it sends the request again, which adds a third history row to
        // the two saved ones.
        tapRow(R.id.request_history_listview, 1);
        waitForScreen(NamazTimesFragment.class);
        assertEquals("İngiltere - LONDRA", ((TextView) view(R.id.ezan_times_location)).getText().toString());
        assertEquals(3, RequestItem.getAllHistoryRequestTimes(activity).size());
    }

    @Test
    public void favouriteIsDeletedAfterLongPressAndConfirm() {
        startMain();
        // showBerlinTimes(true) ticks favourite, so exactly one favourites row exists.
        showBerlinTimes(true);
        openMenuItem(1);
        waitForScreen(FavouriteRequestsFragment.class);
        assertEquals(1, rowCount(R.id.favourite_requests_listview));
        View row = row(R.id.favourite_requests_listview, 0);
        // The long press is consumed, so no click follows it.
        assertTrue(shadowOf(row).getOnLongClickListener().onLongClick(row));
        // The long-press listener called just above opens the confirm dialog that is read here.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.favourite_request_items_are_you_sure), dialogMessage(dialog));
        // Confirming deletes the row from the database and refreshes the list, so both counts drop
        // to zero.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, rowCount(R.id.favourite_requests_listview));
        assertTrue(RequestItem.getAllFavouriteRequestTimes(activity).isEmpty());
    }

    @Test
    public void otherApplicationsComeFromTheServiceAndOpenMarket() {
        startMain();
        openMenuItem(2);
        waitForScreen(OtherApplicationsFragment.class);
        // The list stays hidden until the service's answer arrives, so its visibility marks that
        // the rows are loaded.
        waitUntil(() -> view(R.id.fragment_other_apps_listview).getVisibility() == View.VISIBLE);
        assertEquals("Kıble Pusulası", ((TextView) row(R.id.fragment_other_apps_listview, 0)).getText().toString());
        tapRow(R.id.fragment_other_apps_listview, 0);
        // The market link carries the tapped app's package name.
        assertEquals("market://details?id=com.raldato.kiblepusulasi", startedUri());
    }

    @Test
    public void removeAdsPurchaseStaysUnpaid() {
        startMain();
        openMenuItem(3);
        RemoveAdsFragment fragment = waitForScreen(RemoveAdsFragment.class);
        tap(R.id.remove_ads_button_remove_ads);
        // The purchase result is handed straight to the fragment with no data intent, and it must
        // leave no dialog open.
        fragment.onActivityResult(1001, android.app.Activity.RESULT_OK, null);
        idle();
        assertTrue(ShadowAlertDialog.getShownDialogs().stream().noneMatch(dialog -> dialog.isShowing()));
        // A freshly built main activity still shows the banner, so nothing recorded a purchase.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, view(R.id.main_adview_banner_bottom).getVisibility());
    }

    @Test
    public void contactOpensMailWebSiteAndMarket() {
        startMain();
        openMenuItem(4);
        waitForScreen(ContactFragment.class);
        tap(R.id.contact_textview_mail);
        // Each tap starts one activity, and getNextStartedActivity takes the starts in order, so
        // every check reads the intent of the tap just before it.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.arda_kaplan_mail), mail.getData().toString());
        tap(R.id.contact_textview_web_site);
        assertEquals(activity.getString(R.string.arda_kaplan_web_site), startedUri());
        tap(R.id.contact_button_open_market);
        assertEquals("market://details?id=com.raldato.ezanvakitleri", startedUri());
    }

    @Test
    public void aboutOpensMarket() {
        startMain();
        openMenuItem(5);
        waitForScreen(AboutFragment.class);
        // The about screen's button opens the market page of the app's own package.
        tap(R.id.about_button_open_market);
        assertEquals("market://details?id=com.raldato.ezanvakitleri", startedUri());
    }

    @Test
    public void newerMarketVersionAsksToUpdateAndOpensMarket() {
        // The activity is built directly rather than through startMain, which would dismiss this
        // very dialog.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dialog_update), dialogMessage(dialog));
        // The positive button opens the app's own market page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.raldato.ezanvakitleri", startedUri());
    }

    @Test
    public void fifthOpenShowsGoToMarketNotification() {
        Context context = RuntimeEnvironment.getApplication();
        // The open counter is set to 4. Building the splash and main screens counts this launch as
        // the fifth, and the posted text carries "5".
        RDASharedHelpers.putInt(context, SharedKeyConstants.OPEN_COUNTER, 4);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        // get(0) relies on this being the only notification posted in the test.
        Notification notification = notifications().get(0);
        assertEquals(context.getString(R.string.go_to_market_notification_text, "5"),
                notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens the market page of the app itself.
        assertEquals("market://details?id=com.raldato.ezanvakitleri",
                shadowOf(notification.contentIntent).getSavedIntent().getData().toString());
    }

    @Test
    public void pushMessagesBecomeNotificationsAndTokenRefreshIsLogged() {
        // Three messages are sent: plain text, text with a package name, and no text at all.
        MessagingService service = Robolectric.setupService(MessagingService.class);
        service.onMessageReceived(new RemoteMessage("Hayırlı cumalar", Collections.emptyMap()));
        service.onMessageReceived(new RemoteMessage("Yeni uygulama",
                Collections.singletonMap(MessagingService.PACKAGE_NAME, "com.raldato.kiblepusulasi")));
        service.onMessageReceived(new RemoteMessage(null, Collections.emptyMap()));
        List<Notification> notifications = notifications();
        // Only two notifications are posted, because the message with null text posts none.
        assertEquals(2, notifications.size());
        for (Notification notification : notifications) {
            Intent target = shadowOf(notification.contentIntent).getSavedIntent();
            if ("Yeni uygulama".equals(notification.extras.getString(Notification.EXTRA_TEXT))) {
                assertEquals("market://details?id=com.raldato.kiblepusulasi", target.getData().toString());
            } else {
                // A message without a package name opens the splash screen when tapped.
                assertEquals(SplashActivity.class.getName(), target.getComponent().getClassName());
            }
        }

        // A launch carrying a package name goes to that app's market page and kills the process
        // instead of opening the main screen.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra(MessagingService.PACKAGE_NAME, "com.raldato.kiblepusulasi");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals("market://details?id=com.raldato.kiblepusulasi",
                shadowOf(splash).getNextStartedActivity().getData().toString());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // The token refresh is logged through RDALogger, so the log is looked up under that
        // class's tag.
        Robolectric.setupService(FirebaseIDService.class).onTokenRefresh();
        assertTrue(ShadowLog.getLogsForTag("RDALogger").stream()
                .anyMatch(log -> log.msg.equals("Refreshed token received: true")));
    }

    @Test
    public void failedRequestClosesProgressAndShowsErrorDialog() {
        startMain();
        // Saves a history item whose request fails, so tapping it runs the error path.
        saveHistory("999", "YOK", 13, "Almanya", 100L);
        openMenuItem(0);
        waitForScreen(RequestHistoryFragment.class);
        tapRow(R.id.request_history_listview, 0);
        // Waits for the server-error dialog, then checks that the progress dialog was closed and
        // the screen stayed the same.
        waitUntil(() -> activity.getString(R.string.error_popup_volley_server).equals(latestDialogMessage()));
        assertFalse(ShadowAlertDialog.getShownDialogs().stream()
                .anyMatch(dialog -> dialog instanceof android.app.ProgressDialog && dialog.isShowing()));
        assertTrue(activeFragment() instanceof RequestHistoryFragment);
    }

    @Test
    public void spinnerPlaceholderRowIsDisabled() {
        startMain();
        // The list puts an empty string at position 0 as the placeholder, and the subclass's
        // getView passes the hint text that setText shows for it.
        NamazVakitleriGeneralSpinnerAdapter<String> adapter = new NamazVakitleriGeneralSpinnerAdapter<String>(
                activity, Arrays.asList("", "ANKARA"), R.layout.row_general_listview, R.layout.row_general_listview) {
            @Override
            public View getView(int position, View view, android.view.ViewGroup parent) {
                return setText(position, super.getView(position, view, parent), R.id.row_country_textview_name,
                        getItem(position), "Şehir seçiniz");
            }
        };
        ListView parent = new ListView(activity);
        // Position 0 cannot be picked in the spinner, while ANKARA at position 1 can.
        assertFalse(adapter.isEnabled(0));
        assertTrue(adapter.isEnabled(1));
        // A null convertView makes each call inflate a fresh row, so the two checks read separate
        // views.
        assertEquals("Şehir seçiniz", ((TextView) adapter.getView(0, null, parent)).getText().toString());
        assertEquals("ANKARA", ((TextView) adapter.getView(1, null, parent)).getText().toString());
    }

    /**
     * Writes a row straight to the history table with no district and a chosen timestamp, so tests
     * control both the contents and the order the screen sorts by.
     */
    private void saveHistory(String cityId, String cityName, int countryId, String countryName, long timeStamp) {
        RequestItem item = new RequestItem();
        item.setCountry(new Country(countryId, countryName));
        item.setCity(new City(cityName, cityId));
        item.setTimeStamp(timeStamp);
        item.saveToHistory(activity);
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * reads the next start.
     */
    private String startedUri() {
        return shadowOf(activity).getNextStartedActivity().getData().toString();
    }

    /**
     * The drawer slides only in computeScroll, which nothing draws here.
     */
    private static void settle(DrawerLayout drawer) {
        // Runs 60 rounds of 16 ms, about one second of frames, with one computeScroll per frame.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
