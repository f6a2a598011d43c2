package com.raldato.ezanvakitleri.ui.models;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one progress dialog shown while a request runs.
 */
public final class NamazProgress {

    private static ProgressDialog progressDialog;

    private NamazProgress() {
    }

    /**
     * Shows the progress dialog on the activity, closing any shown before.
     */
    public static void open(final Activity activity) {
        close();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Closes the progress dialog if it is shown.
     */
    public static void close() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
