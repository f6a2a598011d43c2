package com.raldato.ezanvakitleri.be.services;

public abstract class BaseService {

    /**
     * Each path is appended to BASE_URL, which ends in a slash. The two %1$2s templates take one
     * id padded to a minimum width of two. The system property "ezanvakitleri.base_url" points
     * BASE_URL at another server.
     */
    protected static class URLS{

        public static final String BASE_URL = System.getProperty("ezanvakitleri.base_url", "http://www.diyanet.gov.tr/");

        public static final String GET_CITIES_OF_COUNTRY = BASE_URL+"PrayerTime/FillMainPageState?countryCode=%1$2s";
        public static final String GET_DISTRICT_OF_CITY = BASE_URL+"PrayerTime/FillCity?itemId=%1$2s";

        public static final String GET_NAMAZ_TIME = BASE_URL+"PrayerTime/MainPrayerTimesSet";
        public static final String GET_PERIODIC_NAMAZ_TIME = BASE_URL+"PrayerTime/PrayerTimesList";
        public static final String GET_FEAST_TIMES = BASE_URL+"PrayerTime/HolidayPrayerTimesList";

    }

}
