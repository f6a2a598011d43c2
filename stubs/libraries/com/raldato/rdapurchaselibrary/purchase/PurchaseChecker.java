package com.raldato.rdapurchaselibrary.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's purchase library (stubs/): no billing service runs here, so every check
 * answers unpaid. The local record is written only by setPurchaseBought.
 */
public class PurchaseChecker {

    private static final String SHARED_NAME = "RDA_PURCHASES";

    public interface CheckFinish {
        void onFinish(boolean isBought);
    }

    /**
     * Finishes with false once the caller's current step is over, as a billing answer would.
     */
    public PurchaseChecker(Activity activity, String itemId, final CheckFinish checkFinish) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                checkFinish.onFinish(false);
            }
        });
    }

    public void closeServiceConnection() {
    }

    public static boolean checkPurchaseBoughtFromLocale(Context context, String itemId) {
        return getShared(context).getBoolean(itemId, false);
    }

    public static void setPurchaseBought(Context context, String itemId) {
        getShared(context).edit().putBoolean(itemId, true).apply();
    }

    private static SharedPreferences getShared(Context context) {
        return context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }
}
