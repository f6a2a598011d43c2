/*
 * Base for the app's Robolectric tests. It starts one test server and points the app's settings at
 * it, builds MainActivity, and offers helpers that tap rows and views, wait for screens and read
 * dialogs and notifications. Server answers arrive on other threads and reach the paused main
 * looper only when it is idled, so waitUntil sleeps and idles in turns until its condition holds.
 * Tests that touch views must call startMain or set activity first, since every view, row and
 * fragment helper reads that field.
 */
package com.raldato.ezanvakitleri;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrivo.rdalibrary.helpers.RDAFragmentHelpers;
import com.raldato.ezanvakitleri.ui.activities.MainActivity;
import com.raldato.ezanvakitleri.ui.fragments.NamazTimesFragment;
import com.raldato.ezanvakitleri.ui.fragments.requests.CitiesFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stand-in server, started once and pointed at by the
 * settings, and drives its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Row positions in the countries list, in Country.getAllCountries order: ABD 0, Almanya 1,
     * Türkiye 9.
     */
    protected static final int ALMANYA = 1;
    protected static final int TURKIYE = 9;
    protected static final int ABD = 0;

    protected static standin.StandInServer server;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        // The field is static, so the server started by the first test serves every later test in
        // the same run and its settings are set only once.
        if (server == null) {
            server = standin.StandInServer.start(0);
            server.pointSettingsHere();
        }
    }

    /**
     * Starts the main screen and waits for the update dialog that the stand-in market's newer
     * version brings, so that later dialogs are the test's own.
     */
    protected MainActivity startMain() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update dialog appears only after the server's answer is delivered, so it has to be
        // waited for before it can be dismissed.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main looper deliver what the server answers, until the condition holds.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // The loop runs at most 400 rounds of 25 ms, about 10 seconds. Each sleep is followed by
        // an idle so that answers which arrived meanwhile are run.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }
        // The condition is checked once more after the loop, so a condition that never held fails
        // the test here instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    protected Fragment activeFragment() {
        return RDAFragmentHelpers.getActiveFragment(activity);
    }

    protected <F extends Fragment> F waitForScreen(Class<F> type) {
        waitUntil(() -> type.isInstance(activeFragment()));
        return type.cast(activeFragment());
    }

    protected <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    protected View row(int listId, int position) {
        ListView list = view(listId);
        // A null convertView asks the adapter for a fresh row on every call. A tap on that row
        // therefore reaches only listeners that the adapter's getView sets, not the ListView's
        // item click.
        return list.getAdapter().getView(position, null, list);
    }

    protected String rowText(int listId, int position) {
        return ((TextView) row(listId, position)).getText().toString();
    }

    protected int rowCount(int listId) {
        return ((ListView) view(listId)).getAdapter().getCount();
    }

    protected void tapRow(int listId, int position) {
        row(listId, position).performClick();
        idle();
    }

    protected void tap(int viewId) {
        view(viewId).performClick();
        idle();
    }

    /**
     * Opens a left menu screen by its row.
     */
    protected void openMenuItem(int position) {
        tapRow(R.id.main_listview_left_menu, position);
    }

    /**
     * Taps Almanya, then its first city (BERLIN), ticks favourite when asked, and shows the times.
     */
    protected NamazTimesFragment showBerlinTimes(boolean favourite) {
        // Example: ALMANYA is 1, so the second country row opens Almanya's cities; row 0 there is
        // BERLIN in the server's data.
        tapRow(R.id.countries_listview, ALMANYA);
        waitForScreen(CitiesFragment.class);
        tapRow(R.id.cities_listview, 0);
        if (favourite) {
            tap(R.id.layout_show_times_linearlayout_add_to_favourite);
        }
        tap(R.id.layout_show_times_button_show);
        return waitForScreen(NamazTimesFragment.class);
    }

    protected static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads from the application-wide manager, so notifications posted by services and by
        // activities both appear.
        return shadowOf(manager).getAllNotifications();
    }

    protected static String dialogMessage(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    protected String latestDialogMessage() {
        return dialogMessage(ShadowAlertDialog.getLatestAlertDialog());
    }
}
