/*
 * GETs the URL from system property rda.apps.url (localhost default), parses a JSON array of name
 * and packageName objects, and passes the list, or the request or JSON error, to the listener.
 */
package com.dalrivo.raldato.services;

import com.dalrivo.raldato.models.RDAGooglePlayApplication;
import com.dalrivo.rdahttplibrary.RDARequestHelper;
import com.dalrivo.rdahttplibrary.RDARequestListener;
import com.dalrivo.rdahttplibrary.RDAResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stand-in for the maker's other-apps library (stubs/): fetches the maker's application list, a
 * JSON array of {"name", "packageName"}, from the address in the system property "rda.apps.url".
 */
public final class RDAGooglePlayApplicationsService {

    private RDAGooglePlayApplicationsService() {
    }

    public static void getRDAApplications(final RDARequestListener<ArrayList<RDAGooglePlayApplication>> requestListener) {
        String url = System.getProperty("rda.apps.url", "http://localhost:8080/apps");
        RDARequestHelper.makeGetRequest(requestListener.getActivity(), url, null, new RDAResponse() {
            @Override
            public void onRequestSuccess(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    ArrayList<RDAGooglePlayApplication> applications = new ArrayList<RDAGooglePlayApplication>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject application = jsonArray.getJSONObject(i);
                        applications.add(new RDAGooglePlayApplication(application.getString("name"),
                                application.getString("packageName")));
                    }
                    requestListener.onSuccess(applications);
                } catch (JSONException e) {
                    requestListener.onFail(e);
                }
            }

            @Override
            public void onRequestFail(Exception exception) {
                requestListener.onFail(exception);
            }
        });
    }
}
