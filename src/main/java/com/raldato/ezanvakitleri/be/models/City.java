package com.raldato.ezanvakitleri.be.models;

import java.io.Serializable;

/**
 * Built by LocationService from each JSON entry, with "Text" as SehirAdi and "Value" as SehirId.
 */
public class City implements Serializable {

    private String SehirAdi;
    private String SehirId;

    public City(String sehirAdi, String sehirId) {
        SehirAdi = sehirAdi;
        SehirId = sehirId;
    }

    public String getSehirAdi() {
        return SehirAdi;
    }

    public String getSehirId() {
        return SehirId;
    }

    @Override
    public String toString() {
        return "City{" +
                "SehirAdi='" + SehirAdi + '\'' +
                ", SehirId='" + SehirId + '\'' +
                '}';
    }
}
