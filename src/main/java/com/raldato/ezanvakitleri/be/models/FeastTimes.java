/*
 * Holds two clock strings produced by NamazTimesService.getFeastPrayerTimes, which cuts each time
 * out of the reply text after its label. The constructor takes kurbanBayrami first, so callers
 * must pass the arguments in that order.
 */
package com.raldato.ezanvakitleri.be.models;

import java.io.Serializable;

public class FeastTimes implements Serializable {

    private String kurbanBayrami;
    private String ramazanBayrami;

    public FeastTimes(String kurbanBayrami, String ramazanBayrami) {
        this.kurbanBayrami = kurbanBayrami;
        this.ramazanBayrami = ramazanBayrami;
    }

    public String getKurbanBayrami() {
        return kurbanBayrami;
    }

    public String getRamazanBayrami() {
        return ramazanBayrami;
    }

    @Override
    public String toString() {
        return "FeastTimes{" +
                "kurbanBayrami='" + kurbanBayrami + '\'' +
                ", ramazanBayrami='" + ramazanBayrami + '\'' +
                '}';
    }
}
