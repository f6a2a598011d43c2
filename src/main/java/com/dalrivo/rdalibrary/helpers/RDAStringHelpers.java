package com.dalrivo.rdalibrary.helpers;

/**
 * String helpers.
 */
public final class RDAStringHelpers {

    private RDAStringHelpers() {
    }

    /**
     * Same as String.format.
     */
    public static String getFormattedString(String format, Object... args) {
        return String.format(format, args);
    }

    /**
     * Takes line breaks and tabs out of the text; spaces stay.
     */
    public static String removeBlanks(String text) {
        return text.replace("\r", "").replace("\n", "").replace("\t", "");
    }
}
