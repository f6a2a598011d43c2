package com.dalrivo.rdalibrary.objects.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows alert dialogs whose texts are string resources.
 */
public final class RDADialog {

    private RDADialog() {
    }

    /**
     * Shows a dialog with one button, which closes it.
     */
    public static void showInfoDialog(Activity activity, int titleId, int messageId, int buttonId, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setCancelable(cancelable)
                .setPositiveButton(buttonId, null)
                .show();
    }

    /**
     * Shows a dialog with a positive and a negative button, each with its own listener.
     */
    public static void showTwoButtonDialog(Activity activity, int titleId, int messageId,
                                           int positiveId, DialogInterface.OnClickListener positiveListener,
                                           int negativeId, DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(positiveId, positiveListener)
                .setNegativeButton(negativeId, negativeListener)
                .show();
    }
}
