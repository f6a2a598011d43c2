package com.raldato.ezanvakitleri.constants;

/**
 * All keys for transmitting data in Intent objects.
 */
public final class PassingDataKeyConstants {

    /**
     * Holds list of cities in a country.
     */
    public static final String CITIES = "CITIES";

    /**
     * Holds list of districts in a city.
     */
    public static final String DISTRICTS = "DISTRICTS";

    /**
     * Holds ezan times list for the correlated district.
     */
    public static final String EZAN_TIMES = "EZAN_TIMES";

    /**
     * Holds feast times list for the correlated district.
     */
    public static final String FEAST_TIMES = "FEAST_TIMES";

    /**
     * Used for keeping city object.
     */
    public static final String CITY = "CITY";

    /**
     * Used for keeping country object.
     */
    public static final String COUNTRY = "COUNTRY";

    /**
     * Private Constructor
     */
    private PassingDataKeyConstants() {
    }
}
