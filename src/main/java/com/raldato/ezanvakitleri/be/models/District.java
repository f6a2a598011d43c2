/*
 * Holds one district as a pair of strings. LocationService builds each one from a JSON entry,
 * putting "Text" into IlceAdi and "Value" into IlceId. NamazTimesService sends IlceId as the
 * location parameter when a district is set.
 */
package com.raldato.ezanvakitleri.be.models;

import java.io.Serializable;

public class District implements Serializable {

    private String IlceAdi;
    private String IlceId;

    public District() {

    }

    public District(String ilceAdi, String ilceId) {
        IlceAdi = ilceAdi;
        IlceId = ilceId;
    }

    public String getIlceAdi() {
        return IlceAdi;
    }

    public void setIlceAdi(String ilceAdi) {
        IlceAdi = ilceAdi;
    }

    public String getIlceId() {
        return IlceId;
    }

    public void setIlceId(String ilceId) {
        IlceId = ilceId;
    }

    @Override
    public String toString() {
        return "District{" +
                "IlceAdi='" + IlceAdi + '\'' +
                ", IlceId='" + IlceId + '\'' +
                '}';
    }
}
