package com.raldato.ezanvakitleri.constants;

import android.content.Context;

import com.raldato.rdapurchaselibrary.purchase.PurchaseChecker;
import com.dalrivo.rdalibrary.logger.RDALogger;

/**
 * This class keeps enables or disables for rdalogger, adverts, fabric, volley response log etc...
*/
public final class SettingsForEnablesConstants {

    /**
     * Enables or disables Fabric.
     */
    public static final boolean ENABLE_FABRIC = true;


    /**
     * Enable or disable rdaadvertslibrary.
     */
    private static final boolean ENABLE_ADVERTS = true;


    /**
     * Enables or disables writing logs in rda library.
     */
    public static final boolean ENABLE_RDA_LOGGER = false;

    /**
     * Enables or disables writing http logs.
     */
    public static final boolean ENABLE_HTTP_LOGS = false;

    /**
     * Enables or disables checking life cycle of application.
     */
    @SuppressWarnings("unused")
    public static final boolean ENABLE_LIFE_CYCLE = false;

    /**
     * Private Constructor
     */
    private SettingsForEnablesConstants() {
    }


    /**
     * Checks user has current item bought.
     *
     * @param context of the activity
     *
     * @return true : not bought.
     *         false : item bought,
     */
    public static boolean showAdverts(final Context context) {
        // ENABLE_ADVERTS is evaluated first, so when it is false the purchase lookup is skipped by
        // short-circuit. The result is true only when adverts are enabled and REMOVE_ADS is not
        // recorded as bought on this device.
        boolean result = ENABLE_ADVERTS && !PurchaseChecker.checkPurchaseBoughtFromLocale(
                context, InAppPurchaseItemIDsConstants.REMOVE_ADS);

        RDALogger.info("Show Adverts Results is " + result);
        return result;
    }
}
