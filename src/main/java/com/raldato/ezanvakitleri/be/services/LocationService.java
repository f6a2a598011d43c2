/*
 * Fetches the cities of a country and the districts of a city. Each method formats the id into a
 * URL template and issues a GET through RDARequestHelper, scoped to the listener's activity. The
 * response callback turns a JSON array of objects with "Text" and "Value" into City or District
 * objects. Results and errors both go to the given listener, and any JSON parse error is reported
 * through onFail instead of being thrown.
 */
package com.raldato.ezanvakitleri.be.services;

import com.raldato.ezanvakitleri.be.models.City;
import com.raldato.ezanvakitleri.be.models.Country;
import com.raldato.ezanvakitleri.be.models.District;
import com.raldato.ezanvakitleri.be.requestListener.NamazVakitleriRequestListener;
import com.dalrivo.rdahttplibrary.RDARequestHelper;
import com.dalrivo.rdahttplibrary.RDAResponse;
import com.dalrivo.rdalibrary.helpers.RDAStringHelpers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocationService extends BaseService {

    public static void getCitiesOfCountry(Country country, NamazVakitleriRequestListener<ArrayList<City>> requestListener ){
        String requestURL = RDAStringHelpers.getFormattedString(URLS.GET_CITIES_OF_COUNTRY, String.valueOf(country.getId()));
        // The template pads the id to width two, so id 5 becomes " 5"; removing spaces gives "5",
        // while ids of two or more digits pass through unchanged.
        requestURL = requestURL.replace(" ", "");
        RDARequestHelper.makeGetRequest(requestListener.getActivity(), requestURL, null, new RDAResponse() {

            @Override
            public void onRequestSuccess(String response) {
               ArrayList<City> cities = new ArrayList<>();
                try{
                    JSONArray jsonArray = new JSONArray(response);

                    for(int i = 0; i < jsonArray.length(); i++){

                        JSONObject cityJson = jsonArray.getJSONObject(i);
                        // A missing "Text" or "Value" in any entry throws JSONException, so the
                        // whole list fails rather than returning a partial one.
                        City city = new City(cityJson.getString("Text"), cityJson.getString("Value"));
                        cities.add(city);
                    }

                    // An empty array gives an empty list passed to onSuccess, not a failure.
                    requestListener.onSuccess(cities);
                }catch (JSONException e){
                    requestListener.onFail(e);
                }

            }

            @Override
            public void onRequestFail(Exception exception) {
               requestListener.onFail(exception);
            }
        });
    }

    public static void getDistrictOfCity(City city, NamazVakitleriRequestListener<ArrayList<District>> requestListener){
        // Same cleanup as for cities: the width-two padding space is stripped from one-digit ids.
        String requestURL = RDAStringHelpers.getFormattedString(URLS.GET_DISTRICT_OF_CITY, String.valueOf(city.getSehirId()));
        requestURL = requestURL.replace(" ", "");
        RDARequestHelper.makeGetRequest(requestListener.getActivity(), requestURL, null, new RDAResponse() {

            @Override
            public void onRequestSuccess(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    ArrayList<District> districts = new ArrayList<District>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject districtJSONObject = jsonArray.getJSONObject(i);
                        District district = new District(districtJSONObject.getString("Text"), districtJSONObject.getString("Value"));
                        districts.add(district);
                    }

                    requestListener.onSuccess(districts);
                } catch (JSONException e) {
                    requestListener.onFail(e);
                }
            }

            @Override
            public void onRequestFail(Exception exception) {
                requestListener.onFail(exception);
            }
        });
    }
}
