package com.dalrivo.rdahttplibrary;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * Stand-in for the maker's HTTP library (stubs/): real requests through one Volley queue. The body
 * goes to onRequestSuccess, Volley's error to onRequestFail.
 */
public final class RDARequestHelper {

    private static RequestQueue requestQueue;
    private static Context queueContext;

    private RDARequestHelper() {
    }

    public static void makeGetRequest(Context context, String url, Map<String, String> headers, RDAResponse response) {
        make_X_WWW_FORM_URL_ENCODED_Request(context, Request.Method.GET, url, headers, null, response);
    }

    /**
     * Sends params as a form; method is one of Volley's Request.Method.
     */
    public static void make_X_WWW_FORM_URL_ENCODED_Request(Context context, int method, String url,
                                                           final Map<String, String> headers,
                                                           final Map<String, String> params,
                                                           final RDAResponse response) {
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                response.onRequestSuccess(body);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                response.onRequestFail(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers == null ? super.getHeaders() : headers;
            }

            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        getRequestQueue(context).add(request);
    }

    /**
     * One queue for the application; a new application (a new test) gets a new one.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (requestQueue == null || queueContext != applicationContext) {
            if (requestQueue != null) {
                requestQueue.stop();
            }
            requestQueue = Volley.newRequestQueue(applicationContext);
            queueContext = applicationContext;
        }
        return requestQueue;
    }
}
