package com.raldato.ezanvakitleri.constants;

/**
 * Class that contains all ids for adverts.
 */
public final class AdvertIDsConstants {

    /**
     * This is a advert is going to be shown when application is open.
     */
    public static final String FULL_SCREEN_ADVERT = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Private constructor
     */
    private AdvertIDsConstants() {
    }
}
