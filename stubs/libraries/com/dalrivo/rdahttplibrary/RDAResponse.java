package com.dalrivo.rdahttplibrary;

/**
 * Stand-in for the maker's HTTP library (stubs/): the raw answer of a request.
 */
public interface RDAResponse {

    void onRequestSuccess(String response);

    void onRequestFail(Exception exception);
}
