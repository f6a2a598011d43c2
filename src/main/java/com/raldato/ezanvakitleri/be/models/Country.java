/*
 * Holds a country as an id and a display name, plus the fixed list the app offers. getAllCountries
 * builds a new list on each call, so callers may change their copy. Screens index into it by
 * position: ABD is at 0, Almanya at 1 and Türkiye at 9.
 */
package com.raldato.ezanvakitleri.be.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A country that the prayer-times service serves, under the service's own id.
 */
public class Country implements Serializable {

    private int id;
    private String name;

    public Country(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the countries that the application offers, in alphabetical order.
     */
    public static ArrayList<Country> getAllCountries() {
        ArrayList<Country> countries = new ArrayList<Country>();
        // List position and id differ. For example, Almanya sits at position 1 with id 13, so code
        // that picks a row must use getId, never the index.
        countries.add(new Country(33, "ABD"));
        countries.add(new Country(13, "Almanya"));
        countries.add(new Country(35, "Avusturya"));
        countries.add(new Country(16, "Azerbaycan"));
        countries.add(new Country(3, "Belçika"));
        countries.add(new Country(5, "Fransa"));
        countries.add(new Country(4, "Hollanda"));
        countries.add(new Country(15, "İngiltere"));
        countries.add(new Country(191, "Suudi Arabistan"));
        countries.add(new Country(2, "Türkiye"));
        return countries;
    }

    @Override
    public String toString() {
        return "Country{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
