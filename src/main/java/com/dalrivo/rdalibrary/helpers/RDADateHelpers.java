package com.dalrivo.rdalibrary.helpers;

/**
 * Date and time helpers.
 */
public final class RDADateHelpers {

    private RDADateHelpers() {
    }

    /**
     * @return the system time in milliseconds.
     */
    public static long getSystemMiliseconds() {
        return System.currentTimeMillis();
    }
}
