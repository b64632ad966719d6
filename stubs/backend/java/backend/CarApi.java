// Part of the backend replacement (a stand-in for the app's server): car limits per city from the shipped rule table, computed for the date asked.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.CalendarApi.map;

public final class CarApi {
    private static final String BASE = CalendarApi.BASE + "car/";
    // columns of car-limit.tsv
    private static final int ID = 0, NAME = 1, INITIAL = 2, SPELLING = 3, MODE = 4, MON = 5, TIME = 12, RANGE = 13, CAR = 14, RULES = 15, REGION = 16;
    private static final List<String[]> RULES_TABLE = new ArrayList<>();

    static {
        for (String line : CalendarApi.lines("car-limit.tsv")) RULES_TABLE.add(line.split("\t"));
    }

    private CarApi() {
    }

    public static void register(Backend b) {
        b.route("GET", BASE + "get-city-list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] c : RULES_TABLE) out.add(map("id", Integer.parseInt(c[ID]), "name", c[NAME]));
            return out;
        });
        b.route("GET", BASE + "get", r -> {
            String[] c = RULES_TABLE.stream().filter(row -> row[ID].equals(r.param("cityId"))).findFirst()
                    .orElseThrow(() -> new ApiError(404, "该城市暂无限行信息"));
            String date = r.param("date");
            return info(c, date == null ? LocalDate.now(WeatherApi.ZONE) : CalendarApi.date(date));
        });
    }

    private static Map<String, Object> info(String[] c, LocalDate d) {
        int mode = Integer.parseInt(c[MODE]);
        List<Map<String, Object>> week = new ArrayList<>();
        if (mode == 1) {
            for (int weekDay = 1; weekDay <= 7; weekDay++) {
                String tails = c[MON + weekDay - 1];
                if (!"-".equals(tails)) week.add(map("limitData", tails, "weekDay", weekDay));
            }
        }
        return map("carLimitList", week, "henceforth", day(c, d.plusDays(2)), "id", Integer.parseInt(c[ID]),
                "initial", c[INITIAL], "name", c[NAME], "restrictions", mode, "restrictionsCar", c[CAR],
                "restrictionsRang", c[RANGE], "restrictionsRegion", c[REGION], "restrictionsRules", c[RULES],
                "restrictionsTime", c[TIME], "spelling", c[SPELLING], "today", day(c, d), "tomorrow", day(c, d.plusDays(1)));
    }

    /** The tails limited on one date: none on official rest days; mode 1 by weekday (Monday = 1), mode 2 by the date's parity. */
    private static Map<String, Object> day(String[] c, LocalDate d) {
        int weekDay = d.getDayOfWeek().getValue();
        String tails = "";
        if (!CalendarApi.restDay(d)) {
            tails = "1".equals(c[MODE]) ? c[MON + weekDay - 1] : d.getDayOfMonth() % 2 == 1 ? "2,4,6,8,0" : "1,3,5,7,9";
            if ("-".equals(tails)) tails = "";
        }
        return map("limitData", tails, "restrictions", !tails.isEmpty(), "weekDay", weekDay);
    }
}
