package com.raldato.ezanvakitleri.helpers;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.raldato.ezanvakitleri.R;
import com.dalrivo.rdalibrary.logger.RDALogger;
import com.dalrivo.rdalibrary.objects.dialogs.RDADialog;

/**
 * Helper class that handles and displays errors for user.
 */
public final class ErrorHandlers {

    /**
     * Private Constructor
     */
    private ErrorHandlers() {
    }

    /**
     * Handles error comes from Volley
     *
     * @param activity that dialog box will be displayed.
     * @param exception is comes from Volley.
     */
    public static void handle(final Activity activity, final Exception exception) {
        // A null exception throws here, before any dialog is shown.
        exception.printStackTrace();
        RDALogger.error(exception);

        // This fallback message is used for any exception that matches none of the Volley types
        // below, including non-Volley exceptions.
        int errorMessage = R.string.error_popup_unkown;

        // NoConnectionError is a subclass of NetworkError, so it is checked first.
        if (exception instanceof NoConnectionError) {
            errorMessage = R.string.error_popup_volley_no_connection;

        } else if (exception instanceof NetworkError) {
            errorMessage = R.string.error_popup_volley_network;

        } else if (exception instanceof ServerError) {
            errorMessage = R.string.error_popup_volley_server;

        } else if (exception instanceof AuthFailureError) {
            errorMessage = R.string.error_popup_volley_auth;

        } else if (exception instanceof ParseError) {
            errorMessage = R.string.error_popup_volley_parse;

        } else if (exception instanceof TimeoutError) {
            errorMessage = R.string.error_popup_volley_timeout;
        }

        // The title is always the generic error title. Only the message changes with the exception
        // type.
        showErrorDialog(activity, R.string.error_popup_title, errorMessage);
    }

    /**
     * Shows informative dialog to the user.
     *
     * @param activity that dialog box will be displayed.
     * @param titleId title text ID of dialog box.
     * @param messageId message text ID of dialog.
     */
    private static void showErrorDialog(final Activity activity, final int titleId, final int messageId) {
        // The dialog has a single button, labelled with R.string.ok.
        RDADialog.showInfoDialog(activity, titleId, messageId, R.string.ok, false);
    }

}
