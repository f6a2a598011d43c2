package com.raldato.ezanvakitleri.constants;

/**
 * Class that contains all in app purchase items ids.
 */
public final class InAppPurchaseItemIDsConstants {

    /**
     * Using this item, you can remove adverts from application.
     */
    public static final String REMOVE_ADS = "remove_ads";

    /**
     * Private Constructor
     */
    private InAppPurchaseItemIDsConstants() {
    }
}
