/*
 * Holds one location choice (a country, a city and an optional district) with an id and a
 * timestamp. It is the input to every NamazTimesService call and also a row in the history and
 * favourite lists. Each static and instance helper opens a fresh DatabaseHelper, makes one call
 * and closes it before returning, so no connection outlives a method. Lists come back sorted
 * newest first by timestamp.
 */
package com.raldato.ezanvakitleri.be.models;

import android.content.Context;

import com.raldato.ezanvakitleri.be.database.DatabaseHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class RequestItem implements Serializable, Comparable<RequestItem> {

    private int id;
    private Country country;
    private City city;
    /**
     * May be null; the services then send the city id where a district id would go.
     */
    private District district;
    /**
     * The sort key for compareTo, which unboxes it, so it must be set on every item in a list
     * before sorting.
     */
    private Long timeStamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static ArrayList<RequestItem> getAllHistoryRequestTimes(Context context){
        DatabaseHelper helper = new DatabaseHelper(context);
        ArrayList<RequestItem> requestItems =  helper.getAllHistoryRequestTimes();
        helper.close();
        // Sorting runs in memory after close, using compareTo's newest-first order.
        Collections.sort(requestItems);
        return requestItems;
    }

    public static ArrayList<RequestItem> getAllFavouriteRequestTimes(Context context){
        DatabaseHelper helper = new DatabaseHelper(context);
        ArrayList<RequestItem> requestItems =  helper.getAllFavouriteRequestTimes();
        helper.close();
        Collections.sort(requestItems);
        return requestItems;
    }

    public boolean deleteFromFavourite(Context context){
        DatabaseHelper helper = new DatabaseHelper(context);
        boolean result = helper.deleteFavouriteRequestTime(this);
        helper.close();
        return result;
    }

    public long saveToFavourite(Context context){
        DatabaseHelper helper = new DatabaseHelper(context);
        long result = helper.saveRequestItemToFavourites(this);
        helper.close();
        return result;
    }

    public long saveToHistory(Context context){
        DatabaseHelper helper = new DatabaseHelper(context);
        long result = helper.saveRequestItemToHistory(this);
        helper.close();
        return result;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public District getDistrict() {
        return district;
    }

    public void setDistrict(District district) {
        this.district = district;
    }

    @Override
    public String toString() {
        return "RequestItem{" +
                "country=" + country +
                ", city=" + city +
                ", district=" + district +
                '}';
    }

    @Override
    public int compareTo(RequestItem another) {
        // Reverses the natural order, so a larger timestamp sorts earlier: items stamped 9 and 5
        // come out 9, then 5. Equal stamps compare as 0 and keep their relative order, because
        // Collections.sort is stable.
        return getTimeStamp() > another.getTimeStamp() ? -1 : (getTimeStamp() < another.getTimeStamp() ) ? 1:0 ;
    }
}
