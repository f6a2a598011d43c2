/*
 * Hosts the main screen: a left drawer menu around a fragment area that starts on
 * CountriesFragment, plus an optional bottom banner. onCreate runs a fixed sequence: adverts or
 * the layout change that replaces them, a milestone market notification, view lookup, the first
 * fragment, the menu adapter, the menu-icon click handler, and an asynchronous update check.
 * initViews must run before setLeftMenu and setClickables, which use the fields it fills. Back
 * presses close the drawer first, then pop fragments, and finish only on the countries screen.
 */
package com.raldato.ezanvakitleri.ui.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.constants.AdvertIDsConstants;
import com.raldato.ezanvakitleri.constants.SettingsForEnablesConstants;
import com.raldato.ezanvakitleri.constants.SharedKeyConstants;
import com.raldato.ezanvakitleri.ui.adapters.LeftMenuListViewAdapter;
import com.raldato.ezanvakitleri.ui.fragments.requests.CountriesFragment;
import com.google.android.gms.ads.AdListener;
import com.dalrivo.rdaadvertslibrary.BannerAdvert;
import com.dalrivo.rdaadvertslibrary.FullScreenAdvert;
import com.dalrivo.rdahttplibrary.RDARequestListener;
import com.dalrivo.rdahttplibrary.helpers.RDAVersionChecher;
import com.dalrivo.rdalibrary.helpers.RDAApplicationHelpers;
import com.dalrivo.rdalibrary.helpers.RDAFragmentHelpers;
import com.dalrivo.rdalibrary.helpers.RDAIntentHelpers;
import com.dalrivo.rdalibrary.helpers.RDANotificationHelper;
import com.dalrivo.rdalibrary.helpers.RDASharedHelpers;
import com.dalrivo.rdalibrary.helpers.RDAStringHelpers;
import com.dalrivo.rdalibrary.logger.RDALogger;

/**
 * Main Activity of the application.
 */
public class MainActivity extends AbstractActivity {

    /**
     * This view is members of this activity.
     */
    private DrawerLayout drawerLayout;
    private ListView leftMenuListView;
    private ImageView leftMenuImageView;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(final Bundle savedInstanceState) {
        // The layout id goes to AbstractActivity's two-argument onCreate, since no setContentView
        // call appears here; views are looked up only after this line.
        super.onCreate(savedInstanceState, R.layout.activity_main);

        // This can run before initViews because it finds the banner and the fragment container
        // itself through findViewById.
        prepareAndShowAdverts();
        showGoToMarketNotification();
        initViews();
        openFirstScreen();
        setLeftMenu();
        setClickables();

        // Started last; the result arrives later through the listener, so the screen is already
        // built when the dialog may appear.
        checkUpdate();
    }

    /**
     * Checks the market for a newer version and asks the user to update.
     */
    private void checkUpdate() {

        RDAVersionChecher.isUptadeAvailableOnMarket(new RDARequestListener<Boolean>(getActivity()) {
            @Override
            public void onSuccess(Boolean object) {
                // object is the Boolean from the version check; true means a newer version is on
                // the market.
                if (object) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setTitle(R.string.warn);
                    dialog.setMessage(R.string.dialog_update);
                    dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            RDAIntentHelpers.openMarket(getActivity(),
                                    RDAApplicationHelpers.getPackageName(MainActivity.this.getApplicationContext()));
                        }
                    });
                    // The callback may arrive after the activity has left the screen; the dialog
                    // is then skipped, and the user is not asked until the next check.
                    if (MainActivity.this.isOnScreen()) {
                        dialog.show();
                    }
                }
            }

            // Failures are ignored: no error dialog appears and the user is simply not prompted.
            @Override
            public void onFail(Exception exception) {

            }
        });
    }

    /**
     * Prepares adverts and shows if application is not bought.
     */
    private void prepareAndShowAdverts() {
        if (SettingsForEnablesConstants.showAdverts(getApplicationContext())) {

            // The banner attaches to the view with this id; constructing it is enough, and the
            // object is not kept.
            new BannerAdvert(getActivity(), R.id.main_adview_banner_bottom);

            // Only preparation happens here, and this file never shows the advert; the listener
            // just logs whether loading succeeded or failed.
            FullScreenAdvert.getInstance().prepareFullScreenAdvert(getActivity(), AdvertIDsConstants.FULL_SCREEN_ADVERT,
                    new AdListener() {
                        @Override
                        public void onAdFailedToLoad(final int i) {
                            super.onAdFailedToLoad(i);
                            RDALogger.info("Loading Ad has been failed.");
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            RDALogger.info("Loading Ad has been succesfull.");
                        }
                    });


        } else {
            // Without adverts the banner is hidden and the fragment container is pinned to the
            // parent bottom, so it fills the space the banner took.
            findViewById(R.id.main_adview_banner_bottom).setVisibility(View.GONE);

            final LinearLayout fragmentLinearLayout = (LinearLayout) findViewById(R.id.main_linearlayout_fragment_part);
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    fragmentLinearLayout.getLayoutParams();
            // The cast holds only while the container's parent is a RelativeLayout; changing that
            // parent type in the layout breaks it.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fragmentLinearLayout.setLayoutParams(layoutParams);
        }
    }


    /**
     * Shows a notification that goes to the market page of the application.
     * The frequency depends on the open counter of the application which stored in shared memory.
     */
    private void showGoToMarketNotification() {

        // Milestone open counts; the notification fires only when the counter equals one exactly,
        // e.g. on the 50th counted opening but not the 51st.
        final int[] notificationTurns = {5, 10, 50, 100, 200, 500, 1000};
        // SplashActivity's onCreate increments this counter on every opening.
        final int openCounter = RDASharedHelpers.getInt(getApplicationContext(), SharedKeyConstants.OPEN_COUNTER);

        for (int i = 0; i < notificationTurns.length; i++) {
            if (notificationTurns[i] == openCounter) {
                final Intent goMarketIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + RDAApplicationHelpers.getPackageName(getApplicationContext())));
                final String notificationTitle = RDAStringHelpers.getFormattedString(
                        getString(R.string.go_to_market_notification_text), String.valueOf(openCounter));

                RDANotificationHelper.showNotification(getApplicationContext(), goMarketIntent, getString(R.string.app_name),
                        notificationTitle, R.drawable.app_icon, false
                        , 1990);

                // The milestones are distinct, so at most one can match, and the scan stops after
                // it.
                break;
            }
        }

    }

    /**
     * Initializes all views.
     */
    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer_layout);
        leftMenuListView = (ListView) findViewById(R.id.main_listview_left_menu);
        leftMenuImageView = (ImageView) findViewById(R.id.main_imageview_left_menu);
    }

    /**
     * Sets clicks of the views.
     */
    private void setClickables() {
        leftMenuImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                adjustDrawerLayout();

            }
        });

    }

    /**
     * Adjusts drawer layout.
     */
    private void adjustDrawerLayout() {
        // The icon toggles the drawer: an open drawer closes, a closed one opens from the left
        // edge.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();

        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * Opens first screen.
     */
    private void openFirstScreen() {

        // CountriesFragment is the root screen; onBackPressed treats it as the point where the
        // activity finishes.
        new CountriesFragment().open(this);
    }

    /**
     * Closes left menu of the activity.
     */
    public void closeLeftMenu() {
        drawerLayout.closeDrawers();
    }

    /**
     * Sets left menu for this activity.
     */
    private void setLeftMenu() {
        leftMenuListView.setAdapter(new LeftMenuListViewAdapter(this));
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();

        } else {
            // On the root countries fragment, back leaves the activity; on any deeper fragment it
            // pops one back-stack entry to return to the previous screen.
            if (RDAFragmentHelpers.getActiveFragment(this) instanceof CountriesFragment) {
                finish();

            } else {
                getFragmentManager().popBackStack();
            }
        }
    }
}
