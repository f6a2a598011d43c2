package com.raldato.ezanvakitleri.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.constants.InAppPurchaseItemIDsConstants;
import com.raldato.ezanvakitleri.constants.SharedKeyConstants;
import com.raldato.ezanvakitleri.push.MessagingService;
import com.raldato.rdapurchaselibrary.purchase.PurchaseChecker;
import com.dalrivo.rdalibrary.helpers.RDAIntentHelpers;
import com.dalrivo.rdalibrary.helpers.RDASharedHelpers;
import com.dalrivo.rdalibrary.logger.RDALogger;

/**
 * Splash Activity of the application.
 */
public class SplashActivity extends AbstractActivity {

    private PurchaseChecker purchaseChecker;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_splash);
        // Each opening of the application is counted for the go-to-market notification.
        RDASharedHelpers.putInt(getApplicationContext(), SharedKeyConstants.OPEN_COUNTER,
                RDASharedHelpers.getInt(getApplicationContext(), SharedKeyConstants.OPEN_COUNTER) + 1);

        // A launch carrying PACKAGE_NAME in its extras opens that market page and ends the process
        // instead of continuing to the main screen.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(MessagingService.PACKAGE_NAME)) {
            RDAIntentHelpers.openMarket(getActivity(), getIntent().getExtras().getString(MessagingService.PACKAGE_NAME));
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only a PACKAGE_NAME launch skips the purchase check, as onCreate sends it to the market.
        if (!getIntent().hasExtra(MessagingService.PACKAGE_NAME)) {
            checkAds();
        }

    }

    /**
     * Checks ads is purchase by user or not.
     */
    private void checkAds() {
        // The check is asynchronous. The field is kept so onDestroy can close its service
        // connection; a check from an earlier resume closes its own first.
        if (purchaseChecker != null) {
            purchaseChecker.closeServiceConnection();
        }
        purchaseChecker = new PurchaseChecker(this, InAppPurchaseItemIDsConstants.REMOVE_ADS, new PurchaseChecker.CheckFinish() {
            @Override
            public void onFinish(final boolean isBought) {
                RDALogger.info("Remove ads buying : " + isBought);

                // A bought result is stored for later showAdverts calls. A not-bought result does
                // not clear anything stored earlier.
                if (isBought) {
                    PurchaseChecker.setPurchaseBought(getApplicationContext(), InAppPurchaseItemIDsConstants.REMOVE_ADS);
                }
                // The main screen opens either way, about one second after the check completes.
                count();
            }
        }
        );
    }

    /**
     * Calls next screen after 1 seconds.
     */
    private void count() {

        // There is a single one-second interval. onTick does nothing and only onFinish matters.
        new CountDownTimer(1 * 1000, 1 * 1000) {

            @Override
            public void onTick(final long l) {
            }

            @Override
            public void onFinish() {
                openMainActivity();
            }
        }.start();
    }

    /**
     * Opens main activity of the application.
     */
    private void openMainActivity() {
        final Intent intent = RDAIntentHelpers.getClearCacheIntent();
        intent.setClass(getActivity(), MainActivity.class);

        // If the user left the splash during the wait, MainActivity is not started.
        if (isOnScreen()) {
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The field is still null when checkAds never ran, for example on a launch with extras.
        if (purchaseChecker != null) {
            purchaseChecker.closeServiceConnection();
        }
    }
}
