/*
 * Base callback for the service requests. On success it only closes the NamazProgress indicator.
 * On failure it closes that indicator first, then passes the listener's activity and the exception
 * to ErrorHandlers.
 */
package com.raldato.ezanvakitleri.be.requestListener;

import android.app.Activity;

import com.raldato.ezanvakitleri.helpers.ErrorHandlers;
import com.raldato.ezanvakitleri.ui.models.NamazProgress;
import com.dalrivo.rdahttplibrary.RDARequestListener;

public class NamazVakitleriRequestListener<W>  extends RDARequestListener<W> {
    public NamazVakitleriRequestListener(Activity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(W object) {
        NamazProgress.close();
    }

    @Override
    public void onFail(Exception exception) {
        NamazProgress.close();
        ErrorHandlers.handle(getActivity(),exception);
    }
}
