package com.dalrivo.rdahttplibrary.helpers;

import com.google.gson.Gson;

/**
 * Stand-in for the maker's HTTP library (stubs/): JSON to object through Gson, by field names.
 */
public final class RDAJsonHelpers {

    private RDAJsonHelpers() {
    }

    public static Object jsonToObject(String json, Class<?> type) {
        return new Gson().fromJson(json, type);
    }
}
