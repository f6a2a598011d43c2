/*
 * Holds one day's prayer-time strings plus the RequestItem that chose the location.
 * NamazTimesService fills it in two ways: getEzanTimes maps the JSON reply onto it through
 * RDAJsonHelpers, while the weekly and monthly path creates it empty and calls setters from table
 * cells. That table path calls only the MiladiTarih, six time and KibleSaati setters. On both
 * paths the service attaches the RequestItem before handing the object to the listener, so the
 * location travels with the times.
 */
package com.raldato.ezanvakitleri.be.models;

import java.io.Serializable;

public class NamazTimes implements Serializable {

    private String Imsak;
    private String Gunes;
    private String Ogle;
    private String Ikindi;
    private String Aksam;
    private String Yatsi;

    /**
     * The table path calls only setMiladiTarih among these, so HicriTarih and RumiTarih stay null
     * there.
     */
    private String HicriTarih;
    private String MiladiTarih;
    private String RumiTarih;

    /**
     * The table path sets KibleSaati but never KibleAcisi.
     */
    private String KibleAcisi;
    private String KibleSaati;

    /**
     * No table column feeds these three, so they stay null on the weekly and monthly path.
     */
    private String NextImsak;
    private String GunesBatis;
    private String GunesDogus;

    /**
     * The location these times belong to, attached by each service callback before onSuccess;
     * toString also prints it.
     */
    private RequestItem requestItem;



    public String getMiladiTarih() {
        return MiladiTarih;
    }

    public void setMiladiTarih(String miladiTarih) {
        MiladiTarih = miladiTarih;
    }

    public String getRumiTarih() {
        return RumiTarih;
    }

    public void setRumiTarih(String rumiTarih) {
        RumiTarih = rumiTarih;
    }

    public String getHicriTarih() {
        return HicriTarih;
    }

    public void setHicriTarih(String hicriTarih) {
        HicriTarih = hicriTarih;
    }

    public String getKibleSaati() {
        return KibleSaati;
    }

    public void setKibleSaati(String kibleSaati) {
        KibleSaati = kibleSaati;
    }

    public String getKibleAcisi() {
        return KibleAcisi;
    }

    public void setKibleAcisi(String kibleAcisi) {
        KibleAcisi = kibleAcisi;
    }

    public String getNextImsak() {
        return NextImsak;
    }

    public void setNextImsak(String nextImsak) {
        NextImsak = nextImsak;
    }

    public String getGunesBatis() {
        return GunesBatis;
    }

    public void setGunesBatis(String gunesBatis) {
        GunesBatis = gunesBatis;
    }

    public String getGunesDogus() {
        return GunesDogus;
    }

    public void setGunesDogus(String gunesDogus) {
        GunesDogus = gunesDogus;
    }

    public String getImsak() {
        return Imsak;
    }

    public void setImsak(String imsak) {
        Imsak = imsak;
    }

    public String getGunes() {
        return Gunes;
    }

    public void setGunes(String gunes) {
        Gunes = gunes;
    }

    public String getOgle() {
        return Ogle;
    }

    public void setOgle(String ogle) {
        Ogle = ogle;
    }

    public String getIkindi() {
        return Ikindi;
    }

    public void setIkindi(String ikindi) {
        Ikindi = ikindi;
    }

    public String getAksam() {
        return Aksam;
    }

    public void setAksam(String aksam) {
        Aksam = aksam;
    }

    public String getYatsi() {
        return Yatsi;
    }

    public void setYatsi(String yatsi) {
        Yatsi = yatsi;
    }

    public RequestItem getRequestItem() {
        return requestItem;
    }

    public void setRequestItem(RequestItem requestItem) {
        this.requestItem = requestItem;
    }

    @Override
    public String toString() {
        // The nested RequestItem prints through its own toString, which shows country, city and
        // district but not id or timestamp.
        return "NamazTimes{" +
                "Imsak='" + Imsak + '\'' +
                ", Gunes='" + Gunes + '\'' +
                ", Ogle='" + Ogle + '\'' +
                ", Ikindi='" + Ikindi + '\'' +
                ", Aksam='" + Aksam + '\'' +
                ", Yatsi='" + Yatsi + '\'' +
                ", HicriTarih='" + HicriTarih + '\'' +
                ", MiladiTarih='" + MiladiTarih + '\'' +
                ", RumiTarih='" + RumiTarih + '\'' +
                ", KibleAcisi='" + KibleAcisi + '\'' +
                ", KibleSaati='" + KibleSaati + '\'' +
                ", NextImsak='" + NextImsak + '\'' +
                ", GunesBatis='" + GunesBatis + '\'' +
                ", GunesDogus='" + GunesDogus + '\'' +
                ", requestItem=" + requestItem +
                '}';
    }
}
