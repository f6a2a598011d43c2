/*
 * Requests prayer times for a RequestItem with form-encoded POSTs and turns each reply into model
 * objects for a listener. Each public method builds country, city and location parameters, and the
 * city id fills the location slot when no district is set. Daily times are mapped from JSON. Feast
 * times are cut out of the reply text. Weekly and monthly lists share one private method that
 * converts an HTML table to JSON through org.json's XML parser. Results and failures both reach
 * the listener passed in.
 */
package com.raldato.ezanvakitleri.be.services;

import com.android.volley.Request;
import com.raldato.ezanvakitleri.be.models.FeastTimes;
import com.raldato.ezanvakitleri.be.models.NamazTimes;
import com.raldato.ezanvakitleri.be.models.RequestItem;
import com.raldato.ezanvakitleri.be.requestListener.NamazVakitleriRequestListener;
import com.dalrivo.rdahttplibrary.RDARequestHelper;
import com.dalrivo.rdahttplibrary.RDAResponse;
import com.dalrivo.rdahttplibrary.helpers.RDAJsonHelpers;
import com.dalrivo.rdalibrary.helpers.RDAStringHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public final class NamazTimesService extends BaseService {

    /**
     * Daily times for one location. The parameter keys here ("CountryName", "stateName", "name")
     * differ from the "Country", "State" and "City" keys the other endpoints use.
     */
    public static void getEzanTimes(final RequestItem requestItem, NamazVakitleriRequestListener<NamazTimes> requestListener) {

        Map<String,String> parameters = new HashMap<String,String>();

        parameters.put("CountryName",String.valueOf(requestItem.getCountry().getId()));
        parameters.put("stateName",String.valueOf(requestItem.getCity().getSehirId()));

        // Without a district, the city id fills both stateName and name.
        if(requestItem.getDistrict() == null){
            parameters.put("name", String.valueOf(requestItem.getCity().getSehirId()));
        } else {
            parameters.put("name", String.valueOf(requestItem.getDistrict().getIlceId()));
        }


        RDARequestHelper.make_X_WWW_FORM_URL_ENCODED_Request(requestListener.getActivity(),
                Request.Method.POST,
                URLS.GET_NAMAZ_TIME,
                null,
                parameters,
                new RDAResponse() {

            @Override
            public void onRequestSuccess(String response) {
                // The helper maps the JSON reply onto NamazTimes; the RequestItem is then attached
                // so the listener knows which location the times are for.
                NamazTimes namazTimes = (NamazTimes) RDAJsonHelpers.jsonToObject(response, NamazTimes.class);
                namazTimes.setRequestItem(requestItem);
                requestListener.onSuccess(namazTimes);
            }

            @Override
            public void onRequestFail(Exception exception) {
                requestListener.onFail(exception);
            }
        });
    }

    /**
     * Shared by the weekly and monthly calls, which differ only in the period parameter. It posts
     * the prepared parameters and parses the HTML table in the reply into one NamazTimes per data
     * row.
     */
    private static void getNamazTimesPeriodically(final RequestItem requestItem, Map<String,String> parameters, NamazVakitleriRequestListener<ArrayList<NamazTimes>> requestListener) {

        RDARequestHelper.make_X_WWW_FORM_URL_ENCODED_Request(requestListener.getActivity(),
                Request.Method.POST,
                URLS.GET_PERIODIC_NAMAZ_TIME,
                null,
                parameters,
                new RDAResponse() {

                    @Override
                    public void onRequestSuccess(String response) {

                        try {
                            String xmlData = RDAStringHelpers.removeBlanks(response);

                            // Only the slice from the opening form table to the end of its closing
                            // tags is parsed; the rest of the page is never converted.
                            int tableStartIndex = xmlData.indexOf("<table class=\"form\">");
                            int tableEndMarkerIndex = xmlData.indexOf("</tr></tbody></table>");
                            // The cut ends just after the closing table tag.
                            int tableEndIndex = tableEndMarkerIndex + "</tr></tbody></table>".length();

                            // Guards the substring: a missing marker, an end marker found before
                            // the start, or an end past the text all become a JSONException
                            // reported through onFail. For example, a start at 100 and an end
                            // marker at 900 give an end of 921, since the closing marker is 21
                            // characters long.
                            if (tableStartIndex < 0 || tableEndMarkerIndex < 0 || tableEndIndex < tableStartIndex || tableEndIndex > xmlData.length()) {
                                throw new JSONException("Prayer times table not found in response");
                            }

                            // The code expects each td to come out as an object whose text sits
                            // under "content", the key org.json uses for an element's text when
                            // the element also carries attributes.
                            JSONObject rootObject = XML.toJSONObject(xmlData.substring(tableStartIndex, tableEndIndex));

                            // Repeated tr elements become a JSONArray. A table with only the
                            // header row yields a single tr object instead, so getJSONArray throws
                            // and onFail is called.
                            JSONArray namazTimesList = rootObject.getJSONObject("table").getJSONObject("tbody").getJSONArray("tr");
                            ArrayList<NamazTimes> namazTimesArrayList = new ArrayList<NamazTimes>();
                            // The first row is the table header
                            for (int i = 1; i < namazTimesList.length(); i++) {
                                // Each row's cells must also form an array; a row with a single td
                                // throws the same way.
                                JSONArray namazTimesJSONArray = namazTimesList.getJSONObject(i).getJSONArray("td");
                                NamazTimes namazTimes = new NamazTimes();
                                for (int ii = 0; ii < namazTimesJSONArray.length(); ii++) {
                                    JSONObject namazTimeJSONObject = namazTimesJSONArray.getJSONObject(ii);
                                    // For a row of eight or more cells, each field ends up with
                                    // the cell at its own column: 0 is MiladiTarih, 1 to 6 are the
                                    // six times in order, and 7 is KibleSaati. Columns past 7
                                    // match no case.
                                    switch (ii){
                                        case 0:
                                            namazTimes.setMiladiTarih(namazTimeJSONObject.getString("content"));
                                        case 1:
                                            namazTimes.setImsak(namazTimeJSONObject.getString("content"));
                                        case 2:
                                            namazTimes.setGunes(namazTimeJSONObject.getString("content"));
                                        case 3:
                                            namazTimes.setOgle(namazTimeJSONObject.getString("content"));
                                        case 4:
                                            namazTimes.setIkindi(namazTimeJSONObject.getString("content"));
                                        case 5:
                                            namazTimes.setAksam(namazTimeJSONObject.getString("content"));
                                        case 6:
                                            namazTimes.setYatsi(namazTimeJSONObject.getString("content"));
                                        case 7:
                                            namazTimes.setKibleSaati(namazTimeJSONObject.getString("content"));
                                    }
                                }

                                // Every row gets the same RequestItem reference.
                                namazTimes.setRequestItem(requestItem);
                                namazTimesArrayList.add(namazTimes);

                            }

                            // The list keeps the table's row order, without the header.
                            requestListener.onSuccess(namazTimesArrayList);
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

    /**
     * The reply is not parsed as JSON or XML. It is searched as plain text for two fixed labels,
     * and the five characters of each time are cut out.
     */
    public static void getFeastPrayerTimes(final  RequestItem requestItem, final  NamazVakitleriRequestListener<FeastTimes> requestListener) {

        Map<String,String> parameters = new HashMap<String,String>();

        parameters.put("Country",String.valueOf(requestItem.getCountry().getId()));
        parameters.put("State",String.valueOf(requestItem.getCity().getSehirId()));

        if(requestItem.getDistrict() == null){
            parameters.put("City", String.valueOf(requestItem.getCity().getSehirId()));
        } else {
            parameters.put("City", String.valueOf(requestItem.getDistrict().getIlceId()));
        }

        RDARequestHelper.make_X_WWW_FORM_URL_ENCODED_Request(requestListener.getActivity(),
                Request.Method.POST,
                URLS.GET_FEAST_TIMES,
                null,
                parameters,
                new RDAResponse() {

                    @Override
                    public void onRequestSuccess(String response) {
                        String ramazanString = "Ramazan Bayramı Namaz Saati";
                        String kurbanString = "Kurban Bayramı Namaz Saati";

                        // A null reply gives index -1, so it takes the failure branch below
                        // instead of throwing.
                        int ramazanStringIndex = response == null ? -1 : response.indexOf(ramazanString);
                        int kurbanStringIndex = response == null ? -1 : response.indexOf(kurbanString);
                        // Both labels must be present with at least eight more characters after
                        // each, or substring would run past the end. The ramazan label is 27
                        // characters, so a label found at 40 needs a reply of at least 75
                        // characters.
                        if (ramazanStringIndex < 0 || kurbanStringIndex < 0
                                || ramazanString.length() + ramazanStringIndex + 8 > response.length()
                                || kurbanString.length() + kurbanStringIndex + 8 > response.length()) {
                            requestListener.onFail(new JSONException("Feast prayer times not found in response"));
                            return;
                        }
                        // The time (HH:mm) follows a few characters after each label
                        String ramazan =  response.substring(ramazanString.length()+ramazanStringIndex + 3, ramazanString.length()+ramazanStringIndex + 8);
                        // Takes characters 3 to 7 after each label's end; with the ramazan label
                        // at 40 that is substring(70, 75). The 26-character kurban label is cut
                        // the same way.
                        String kurban =  response.substring(kurbanStringIndex+kurbanString.length() + 3, kurbanString.length() + kurbanStringIndex + 8);

                        // The arguments go kurban first to match the FeastTimes constructor.
                        requestListener.onSuccess(new FeastTimes(kurban,ramazan));
                    }

                    @Override
                    public void onRequestFail(Exception exception) {
                        requestListener.onFail(exception);
                    }
                });
    }

    /**
     * Weekly list. It is built like the monthly call except for the period value "Haftalik", and
     * the result arrives through getNamazTimesPeriodically.
     */
    public static void getNamazTimesWeekly(final  RequestItem requestItem, final NamazVakitleriRequestListener<ArrayList<NamazTimes>> requestListener){

        Map<String,String> parameters = new HashMap<String,String>();

        parameters.put("Country",String.valueOf(requestItem.getCountry().getId()));
        parameters.put("State",String.valueOf(requestItem.getCity().getSehirId()));
        parameters.put("period","Haftalik");

        // Without a district, the city id is sent for both State and City.
        if(requestItem.getDistrict() == null){
            parameters.put("City", String.valueOf(requestItem.getCity().getSehirId()));
        } else {
            parameters.put("City", String.valueOf(requestItem.getDistrict().getIlceId()));
        }

        getNamazTimesPeriodically(requestItem, parameters, requestListener);
    }

    /**
     * Monthly list, built the same way with the period value "Aylik".
     */
    public static void getNamazTimesMonthly(final  RequestItem requestItem,final NamazVakitleriRequestListener<ArrayList<NamazTimes>> requestListener){
        Map<String,String> parameters = new HashMap<String,String>();

        parameters.put("Country",String.valueOf(requestItem.getCountry().getId()));
        parameters.put("State",String.valueOf(requestItem.getCity().getSehirId()));
        parameters.put("period", "Aylik");

        if(requestItem.getDistrict() == null){
            parameters.put("City", String.valueOf(requestItem.getCity().getSehirId()));
        } else {
            parameters.put("City", String.valueOf(requestItem.getDistrict().getIlceId()));
        }

        getNamazTimesPeriodically(requestItem, parameters, requestListener);
    }
}
