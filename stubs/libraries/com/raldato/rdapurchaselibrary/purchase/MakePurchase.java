package com.raldato.rdapurchaselibrary.purchase;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the maker's purchase library (stubs/): no billing service runs here, so a purchase
 * is never made and no result is accepted.
 */
public class MakePurchase {

    public MakePurchase(Activity activity, String itemId) {
        Log.i("MakePurchase", "No billing service: " + itemId + " is not bought.");
    }

    public boolean checkResult(Activity activity, int requestCode, int resultCode) {
        return false;
    }

    public void closeServiceConnection() {
    }
}
