// Part of the backend replacement (a stand-in for the app's server): the shipped city table (hot list, search by name or "lon,lat") and each user's followed cities.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.CalendarApi.map;

public final class CityApi {
    private static final String WEATHER = "/api/app-api/weather/city/";
    private static final String CITY = CalendarApi.BASE + "city/";
    private static final String COORDS = "\\s*-?\\d+(\\.\\d+)?\\s*,\\s*-?\\d+(\\.\\d+)?\\s*";

    record City(String id, String name, String adm2, String adm1, double lat, double lon, boolean hot) {
    }

    /** One followed city of a user; the list order is the user's order. */
    private static final class Followed {
        int id;
        String cityId, cityName, lat, lon;
        boolean isPosition;
    }

    private static final List<City> CITIES = new ArrayList<>();
    private static final Map<Long, List<Followed>> FOLLOWED = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    static {
        for (String line : CalendarApi.lines("cities.tsv")) {
            String[] f = line.split("\t");
            CITIES.add(new City(f[0], f[1], f[2], f[3], Double.parseDouble(f[4]), Double.parseDouble(f[5]), "1".equals(f[6])));
        }
    }

    private CityApi() {
    }

    public static void register(Backend b) {
        b.route("GET", WEATHER + "get-hot-list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (City c : CITIES) if (c.hot()) out.add(search(c, out.size(), r.userId()));
            return out;
        });
        b.route("GET", WEATHER + "search", r -> search(r.param("location"), r.userId()));
        b.route("GET", CITY + "get-concern-list", r -> concernList(r.requireUser()));
        b.route("POST", CITY + "add", r -> add(r.requireUser(), r.json()));
        b.route("DELETE", CITY + "delete", r -> {
            List<Followed> list = followed(r.requireUser());
            synchronized (list) {
                if (!list.removeIf(f -> String.valueOf(f.id).equals(r.param("id")))) throw new ApiError(404, "城市不存在");
            }
            return true;
        });
        b.route("PUT", CITY + "update-sort", r -> {
            List<Followed> list = followed(r.requireUser());
            List<String> ids = new ArrayList<>();
            JsonElement array = r.json().get("ids");
            if (array != null && array.isJsonArray()) for (JsonElement e : array.getAsJsonArray()) ids.add(e.getAsString());
            synchronized (list) {
                // listed ids first in the order sent, the others after them as they were
                list.sort(Comparator.comparingInt(f -> ids.contains(String.valueOf(f.id)) ? ids.indexOf(String.valueOf(f.id)) : ids.size()));
            }
            return true;
        });
    }

    // ---- places for the weather module ----

    /** The place a weather "location" names: a city id, "lon,lat", or a city name. */
    static WeatherApi.Place place(String location) {
        if (location == null || location.isBlank()) throw new ApiError(400, "location不能为空");
        String q = location.strip();
        for (City c : CITIES) if (c.id().equals(q)) return new WeatherApi.Place(c.id(), c.name(), c.lat(), c.lon());
        if (q.matches(COORDS)) {
            String[] p = q.split(",");
            return nearest(Double.parseDouble(p[1].strip()), Double.parseDouble(p[0].strip()));
        }
        for (City c : CITIES) if (q.contains(c.name())) return new WeatherApi.Place(c.id(), c.name(), c.lat(), c.lon());
        throw new ApiError(404, "未找到该城市");
    }

    /** The table's city within 100 km of a point, else the bare point. */
    static WeatherApi.Place nearest(double lat, double lon) {
        City c = closest(lat, lon);
        if (km(c, lat, lon) <= 100) return new WeatherApi.Place(c.id(), c.name(), c.lat(), c.lon());
        return new WeatherApi.Place(String.format("%.2f,%.2f", lon, lat), "", lat, lon);
    }

    private static City closest(double lat, double lon) {
        return CITIES.stream().min(Comparator.comparingDouble(c -> km(c, lat, lon))).orElseThrow();
    }

    private static double km(City c, double lat, double lon) {
        double p1 = Math.toRadians(c.lat()), p2 = Math.toRadians(lat);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon - c.lon()) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    // ---- weather/city/search and get-hot-list (CitySearch) ----

    private static List<Map<String, Object>> search(String location, Long userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (location == null || location.isBlank()) return out;
        String q = location.strip();
        if (q.matches(COORDS)) {
            String[] p = q.split(",");
            out.add(search(closest(Double.parseDouble(p[1].strip()), Double.parseDouble(p[0].strip())), 0, userId));
            return out;
        }
        for (City c : CITIES) {
            if (c.name().contains(q) || c.adm2().contains(q) || c.adm1().contains(q) || q.contains(c.name()) || c.id().equals(q)) {
                out.add(search(c, out.size(), userId));
            }
        }
        return out;
    }

    private static Map<String, Object> search(City c, int sort, Long userId) {
        boolean selected = false;
        if (userId != null) {
            List<Followed> list = followed(userId);
            synchronized (list) {
                selected = list.stream().anyMatch(f -> f.cityId.equals(c.id()));
            }
        }
        return map("adm1", c.adm1(), "adm2", c.adm2(), "country", "中国", "fxLink", "", "id", c.id(), "isDst", "0",
                "isSelect", selected, "lat", String.valueOf(c.lat()), "lon", String.valueOf(c.lon()), "name", c.name(),
                "rank", "10", "sort", sort, "type", "city", "tz", "Asia/Shanghai", "utcOffSet", "+08:00");
    }

    // ---- calendar/city/*: the user's followed cities (UserCity) ----

    private static List<Followed> followed(long userId) {
        return FOLLOWED.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private static List<Map<String, Object>> concernList(long userId) {
        List<Followed> copy;
        List<Followed> list = followed(userId);
        synchronized (list) {
            copy = new ArrayList<>(list);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Followed f : copy) {
            WeatherApi.Place p;
            try {
                p = place(f.cityId);
            } catch (ApiError e) {
                p = new WeatherApi.Place(f.cityId, f.cityName, parse(f.lat), parse(f.lon));
            }
            out.add(map("id", f.id, "cityId", f.cityId, "cityName", f.cityName, "lat", f.lat, "lon", f.lon,
                    "isPosition", f.isPosition, "sort", out.size(), "now", WeatherApi.now(p)));
        }
        return out;
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Adds a city (once per cityId); a position city replaces the previous one at the head of the list. */
    private static int add(long userId, JsonObject body) {
        String cityId = text(body, "cityId");
        if (cityId.isBlank()) throw new ApiError(400, "城市不能为空");
        List<Followed> list = followed(userId);
        synchronized (list) {
            for (Followed f : list) if (f.cityId.equals(cityId)) return f.id;
            Followed f = new Followed();
            f.id = NEXT_ID.getAndIncrement();
            f.cityId = cityId;
            f.cityName = text(body, "cityName");
            f.lat = text(body, "lat");
            f.lon = text(body, "lon");
            f.isPosition = "true".equals(text(body, "isPosition"));
            if (f.isPosition) {
                list.removeIf(o -> o.isPosition);
                list.add(0, f);
            } else {
                list.add(f);
            }
            return f.id;
        }
    }

    private static String text(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
