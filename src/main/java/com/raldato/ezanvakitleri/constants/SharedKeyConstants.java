package com.raldato.ezanvakitleri.constants;

/**
 * Class that keeps shared keys.
 */
public final class SharedKeyConstants {

    /**
     * Keeps opening counter.
     */
    public static final String OPEN_COUNTER = "OPEN_COUNTER";

    /**
     * Keeps selected language id.
     */
    public static final String USING_LANGUAGE_ID = "USING_LANGUAGE_ID";

    /**
     * Private Constructor
     */
    private SharedKeyConstants() {
    }
}
