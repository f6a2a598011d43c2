package standin;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.Qibla;
import com.batoulapps.adhan.data.DateComponents;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.shredzone.commons.suncalc.SunPosition;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in server (stubs/) for the prayer-times service that BaseService.URLS names, the maker's
 * other-apps list and the market's newest version of an app: a plain Java HTTP server on a
 * loopback port. Times are computed from each place's coordinates and time zone with adhan, the
 * qibla time from the sun's azimuth with commons-suncalc; the places, the apps and the versions
 * come from places.json beside it. Unknown places get 404.
 */
public final class StandInServer {

    private static final Locale TURKISH = new Locale("tr", "TR");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter GREGORIAN_DATE = DateTimeFormatter.ofPattern("dd MMMM yyyy EEEE", TURKISH);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("d MMMM yyyy", TURKISH);
    private static final int FEAST_PRAYER_MINUTES_AFTER_SUNRISE = 45;

    private final HttpServer server;
    private final JsonObject data;
    /** Every place that has coordinates, by its id. */
    private final Map<String, JsonObject> places = new HashMap<>();
    /** The districts of each city that has them, by the city's id. */
    private final Map<String, JsonArray> districts = new HashMap<>();

    private StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("places.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> country : data.getAsJsonObject("countries").entrySet()) {
            for (JsonElement city : country.getValue().getAsJsonArray()) {
                addPlace(city.getAsJsonObject());
                if (city.getAsJsonObject().has("districts")) {
                    JsonArray cityDistricts = city.getAsJsonObject().getAsJsonArray("districts");
                    districts.put(city.getAsJsonObject().get("id").getAsString(), cityDistricts);
                    for (JsonElement district : cityDistricts) {
                        addPlace(district.getAsJsonObject());
                    }
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on the given port, 0 for any free one.
     */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Points the settings of the service, the other-apps list and the market at this server.
     */
    public void pointSettingsHere() {
        System.setProperty("ezanvakitleri.base_url", getUrl());
        System.setProperty("rda.apps.url", getUrl() + "apps");
        System.setProperty("rda.market.url", getUrl() + "market/");
    }

    /**
     * The HTTP server itself, where a test can serve a path of its own.
     */
    public HttpServer httpServer() {
        return server;
    }

    public void stop() {
        server.stop(0);
    }

    private void addPlace(JsonObject place) {
        if (place.has("lat")) {
            places.put(place.get("id").getAsString(), place);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String body;
        String type = "application/json";
        switch (path) {
            case "PrayerTime/FillMainPageState":
                body = textValueList(data.getAsJsonObject("countries").getAsJsonArray(query.get("countryCode")));
                break;
            case "PrayerTime/FillCity":
                body = textValueList(districts.get(query.get("itemId")));
                break;
            case "PrayerTime/MainPrayerTimesSet":
                body = dailyTimes(places.get(form.get("name")));
                break;
            case "PrayerTime/PrayerTimesList":
                body = periodicTable(places.get(form.get("City")), "Aylik".equals(form.get("period")) ? 30 : 7);
                type = "text/html";
                break;
            case "PrayerTime/HolidayPrayerTimesList":
                body = feastTimes(places.get(form.get("City")));
                type = "text/html";
                break;
            case "apps":
                body = data.getAsJsonArray("apps").toString();
                break;
            case "market/version":
                JsonElement version = data.getAsJsonObject("versions").get(query.get("id"));
                body = version == null ? null : version.getAsString();
                type = "text/plain";
                break;
            default:
                body = null;
        }
        byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    /**
     * The service's list form: [{"Text": name, "Value": id}], empty for an unknown key.
     */
    private static String textValueList(JsonArray entries) {
        JsonArray list = new JsonArray();
        if (entries != null) {
            for (JsonElement entry : entries) {
                JsonObject item = new JsonObject();
                item.addProperty("Text", entry.getAsJsonObject().get("name").getAsString());
                item.addProperty("Value", entry.getAsJsonObject().get("id").getAsString());
                list.add(item);
            }
        }
        return list.toString();
    }

    private String dailyTimes(JsonObject place) {
        if (place == null) {
            return null;
        }
        ZoneId zone = zone(place);
        LocalDate today = LocalDate.now(zone);
        PrayerTimes times = prayerTimes(place, today);
        JsonObject json = new JsonObject();
        json.addProperty("Imsak", time(times.fajr, zone));
        json.addProperty("Gunes", time(times.sunrise, zone));
        json.addProperty("Ogle", time(times.dhuhr, zone));
        json.addProperty("Ikindi", time(times.asr, zone));
        json.addProperty("Aksam", time(times.maghrib, zone));
        json.addProperty("Yatsi", time(times.isha, zone));
        json.addProperty("HicriTarih", DATE.format(HijrahDate.from(today)));
        json.addProperty("MiladiTarih", GREGORIAN_DATE.format(today));
        json.addProperty("RumiTarih", rumiDate(today));
        json.addProperty("KibleAcisi", String.format(Locale.ROOT, "%.1f°", qibla(place)));
        json.addProperty("KibleSaati", qiblaTime(place, times));
        json.addProperty("NextImsak", time(prayerTimes(place, today.plusDays(1)).fajr, zone));
        json.addProperty("GunesBatis", time(times.maghrib, zone));
        json.addProperty("GunesDogus", time(times.sunrise, zone));
        return json.toString();
    }

    /**
     * A page holding the service's table: a header row, then a row a day of eight cells, each
     * with an attribute; between tags only line breaks and tabs.
     */
    private String periodicTable(JsonObject place, int days) {
        if (place == null) {
            return null;
        }
        ZoneId zone = zone(place);
        LocalDate today = LocalDate.now(zone);
        String[] headers = {"Tarih", "İmsak", "Güneş", "Öğle", "İkindi", "Akşam", "Yatsı", "Kıble Saati"};
        StringBuilder page = new StringBuilder("<html>\n<body>\n<table class=\"form\">\n<tbody>\n<tr>\n");
        for (String header : headers) {
            page.append("\t<th>").append(header).append("</th>\n");
        }
        page.append("</tr>\n");
        for (int i = 0; i < days; i++) {
            LocalDate day = today.plusDays(i);
            PrayerTimes times = prayerTimes(place, day);
            String[] cells = {GREGORIAN_DATE.format(day), time(times.fajr, zone), time(times.sunrise, zone),
                    time(times.dhuhr, zone), time(times.asr, zone), time(times.maghrib, zone),
                    time(times.isha, zone), qiblaTime(place, times)};
            page.append("<tr>\n");
            for (int c = 0; c < cells.length; c++) {
                page.append("\t<td title=\"").append(headers[c]).append("\">").append(cells[c]).append("</td>\n");
            }
            page.append("</tr>\n");
        }
        return page.append("</tbody>\n</table>\n</body>\n</html>\n").toString();
    }

    /**
     * The feast prayers of the next 1 Şevval and 10 Zilhicce, some minutes after sunrise.
     */
    private String feastTimes(JsonObject place) {
        if (place == null) {
            return null;
        }
        return "<p>Ramazan Bayramı Namaz Saati : " + feastTime(place, 10, 1) + "</p>\n"
                + "<p>Kurban Bayramı Namaz Saati : " + feastTime(place, 12, 10) + "</p>\n";
    }

    private String feastTime(JsonObject place, int hijriMonth, int hijriDay) {
        ZoneId zone = zone(place);
        LocalDate today = LocalDate.now(zone);
        HijrahDate hijriToday = HijrahDate.from(today);
        int hijriYear = hijriToday.get(ChronoField.YEAR);
        LocalDate feast = LocalDate.from(HijrahDate.of(hijriYear, hijriMonth, hijriDay));
        if (feast.isBefore(today)) {
            feast = LocalDate.from(HijrahDate.of(hijriYear + 1, hijriMonth, hijriDay));
        }
        Date sunrise = prayerTimes(place, feast).sunrise;
        return TIME.format(sunrise.toInstant().atZone(zone).plusMinutes(FEAST_PRAYER_MINUTES_AFTER_SUNRISE));
    }

    private static ZoneId zone(JsonObject place) {
        return ZoneId.of(place.get("zone").getAsString());
    }

    private static Coordinates coordinates(JsonObject place) {
        return new Coordinates(place.get("lat").getAsDouble(), place.get("lon").getAsDouble());
    }

    private static PrayerTimes prayerTimes(JsonObject place, LocalDate day) {
        return new PrayerTimes(coordinates(place), new DateComponents(day.getYear(), day.getMonthValue(), day.getDayOfMonth()),
                CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters());
    }

    private static double qibla(JsonObject place) {
        return new Qibla(coordinates(place)).direction;
    }

    /**
     * The minute of the day when the sun's azimuth reaches the qibla direction, "-" when it does
     * not while the sun is up.
     */
    private static String qiblaTime(JsonObject place, PrayerTimes times) {
        ZoneId zone = zone(place);
        double qibla = qibla(place);
        ZonedDateTime minute = times.sunrise.toInstant().atZone(zone);
        ZonedDateTime sunset = times.maghrib.toInstant().atZone(zone);
        double previous = azimuth(place, minute) - qibla;
        while (minute.isBefore(sunset)) {
            minute = minute.plusMinutes(1);
            double difference = azimuth(place, minute) - qibla;
            if (Math.signum(difference) != Math.signum(previous)) {
                return TIME.format(minute);
            }
            previous = difference;
        }
        return "-";
    }

    private static double azimuth(JsonObject place, ZonedDateTime time) {
        return SunPosition.compute().on(time).at(place.get("lat").getAsDouble(), place.get("lon").getAsDouble())
                .execute().getAzimuth();
    }

    private static String time(Date date, ZoneId zone) {
        return TIME.format(date.toInstant().atZone(zone));
    }

    /**
     * The Julian-calendar date with the year less 584, or 585 before 1 March.
     */
    private static String rumiDate(LocalDate day) {
        // From 1900 to 2099 the Julian calendar runs 13 days behind the Gregorian one.
        LocalDate julian = day.minusDays(13);
        int year = julian.getYear() - (julian.getMonthValue() < 3 ? 585 : 584);
        return julian.getDayOfMonth() + " " + julian.format(DateTimeFormatter.ofPattern("MMMM", TURKISH)) + " " + year;
    }
}
