/*
 * Logs only whether Firebase handed back a refreshed instance ID token; the token is neither
 * stored nor sent on.
 */
package com.raldato.ezanvakitleri.push;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.dalrivo.rdalibrary.logger.RDALogger;

/**
 * Instance ID service for getting token for firebase messaging.
 */
public class FirebaseIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Only the null check reaches the log, never the token value.
        RDALogger.info("Refreshed token received: " + (refreshedToken != null));
    }

}
