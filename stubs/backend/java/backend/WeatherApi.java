// Part of the backend replacement (a stand-in for the app's server): weather, life indices and air quality, plain deterministic values from the place's latitude and the date (no real forecast).
package backend;


import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.CalendarApi.map;

public final class WeatherApi {
    private static final String BASE = "/api/app-api/weather/";
    /** The machine's zone, as the app's device clock uses it. */
    static final ZoneId ZONE = ZoneId.systemDefault();
    /** The cities' zone (the tz CityApi gives them): the weather's dates, hours and sun times are the city's. */
    static final ZoneId CITY_ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter FX_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx");
    private static final String[] DIRS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    private static final int[] BEAUFORT_KMH = {1, 6, 12, 20, 29, 39, 50, 62};
    // the China AQI scale: breakpoints of each pollutant (24 h means; o3 1 h; co in mg/m3) against IAQI 0..500
    private static final int[] IAQI = {0, 50, 100, 150, 200, 300, 400, 500};
    private static final Object[][] POLLUTANTS = {
            {"pm2p5", "PM 2.5", "颗粒物（粒径小于等于2.5μm）", "μg/m3", new double[]{0, 35, 75, 115, 150, 250, 350, 500}},
            {"pm10", "PM 10", "颗粒物（粒径小于等于10μm）", "μg/m3", new double[]{0, 50, 150, 250, 350, 420, 500, 600}},
            {"no2", "NO2", "二氧化氮", "μg/m3", new double[]{0, 40, 80, 180, 280, 565, 750, 940}},
            {"o3", "O3", "臭氧", "μg/m3", new double[]{0, 160, 200, 300, 400, 800, 1000, 1200}},
            {"so2", "SO2", "二氧化硫", "μg/m3", new double[]{0, 50, 150, 475, 800, 1600, 2100, 2620}},
            {"co", "CO", "一氧化碳", "mg/m3", new double[]{0, 2, 4, 14, 24, 36, 48, 60}}};
    private static final String[] CATEGORY = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    private static final String[] EFFECT = {"空气质量令人满意，基本无空气污染", "空气质量可接受，某些污染物可能对极少数异常敏感人群健康有较弱影响",
            "易感人群症状有轻度加剧，健康人群出现刺激症状", "进一步加剧易感人群症状，可能对健康人群心脏、呼吸系统有影响",
            "心脏病和肺病患者症状显著加剧，运动耐受力降低，健康人群普遍出现症状", "健康人群运动耐受力降低，有明显强烈症状，提前出现某些疾病"};

    /** Where a request asks about: a city of the table (key = its id) or bare coordinates. */
    record Place(String key, String name, double lat, double lon) {
    }

    private WeatherApi() {
    }

    public static void register(Backend b) {
        b.route("GET", BASE + "now", r -> now(CityApi.place(r.param("location"))));
        b.route("GET", BASE + "day3", r -> days(CityApi.place(r.param("location")), 3));
        b.route("GET", BASE + "day7", r -> days(CityApi.place(r.param("location")), 7));
        b.route("GET", BASE + "hour24", r -> hours(CityApi.place(r.param("location"))));
        b.route("GET", BASE + "indices/day1", r -> indices(CityApi.place(r.param("location")), 1));
        b.route("GET", BASE + "indices/day3", r -> indices(CityApi.place(r.param("location")), 3));
        b.route("GET", BASE + "air/current", r -> air(coords(r)));
        b.route("GET", BASE + "air/hour", r -> airHours(coords(r)));
    }

    private static Place coords(Req r) {
        try {
            return CityApi.nearest(Double.parseDouble(r.param("latitude")), Double.parseDouble(r.param("longitude")));
        } catch (RuntimeException e) {
            throw new ApiError(400, "经纬度格式错误");
        }
    }

    // ---- the model: a deterministic hash of (place, what, when) shapes a seasonal climate by latitude ----

    private static int noise(Place p, String what, Object when, int bound) {
        int h = (p.key() + "|" + what + "|" + when).hashCode();
        h ^= h >>> 16;
        h *= 0x85ebca6b;
        h ^= h >>> 13;
        h *= 0xc2b2ae35;
        h ^= h >>> 16;
        return Math.floorMod(h, bound);
    }

    /** -1 in mid January .. +1 in mid July. */
    private static double season(LocalDate d) {
        return -Math.cos(2 * Math.PI * (d.getDayOfYear() - 15) / 365.25);
    }

    private static double mean(Place p, LocalDate d) {
        double north = Math.max(0, Math.abs(p.lat()) - 18);
        return 27 - 0.75 * north + (4 + 0.6 * north) * season(d) + noise(p, "t", d, 7) - 3;
    }

    private static int code(Place p, LocalDate d) {
        int r = noise(p, "w", d, 100);
        double t = mean(p, d);
        if (r < 35) return 100;
        if (r < 60) return 101;
        if (r < 75) return 104;
        if (r < 90) return t < 0 ? 400 : 305;
        if (r < 95) return t < 0 ? 401 : t > 22 ? 302 : 306;
        return t < 8 ? 502 : 501;
    }

    private static String text(int code) {
        return switch (code) {
            case 100, 150 -> "晴";
            case 101, 151 -> "多云";
            case 104 -> "阴";
            case 302 -> "雷阵雨";
            case 305 -> "小雨";
            case 306 -> "中雨";
            case 400 -> "小雪";
            case 401 -> "中雪";
            case 501 -> "雾";
            default -> "霾";
        };
    }

    private static boolean wet(int code) {
        return code >= 300 && code < 500;
    }

    private static int night(int code) {
        return code == 100 ? 150 : code == 101 ? 151 : code;
    }

    private static int tempMax(Place p, LocalDate d) {
        return (int) Math.round(mean(p, d) + 4 + noise(p, "hi", d, 3) - (wet(code(p, d)) ? 2 : 0));
    }

    private static int tempMin(Place p, LocalDate d) {
        return (int) Math.round(mean(p, d) - 4 - noise(p, "lo", d, 3));
    }

    private static int temp(Place p, LocalDateTime t) {
        int max = tempMax(p, t.toLocalDate()), min = tempMin(p, t.toLocalDate());
        return (int) Math.round((max + min) / 2.0 + (max - min) / 2.0 * Math.sin(2 * Math.PI * (t.getHour() - 9) / 24));
    }

    private static int humidity(Place p, LocalDate d) {
        int h = 45 + (wet(code(p, d)) ? 35 : 0) + noise(p, "h", d, 20) - (p.lat() > 35 && season(d) < 0 ? 15 : 0);
        return Math.max(15, Math.min(100, h));
    }

    private static int windSpeed(Place p, Object when) {
        return 3 + noise(p, "ws", when, 26);
    }

    private static int windScale(int kmh) {
        int scale = 0;
        while (scale < BEAUFORT_KMH.length && kmh >= BEAUFORT_KMH[scale]) scale++;
        return scale;
    }

    private static int uv(Place p, LocalDate d) {
        int code = code(p, d);
        double base = code == 100 ? 9 : code == 101 ? 6 : 2;
        return (int) Math.max(1, Math.round(base * (0.5 + 0.25 * (1 + season(d))) * (Math.abs(p.lat()) < 30 ? 1.1 : 1)));
    }

    /** Sunrise and sunset in CITY_ZONE from latitude, longitude and the sun's declination. */
    private static String[] sun(Place p, LocalDate d) {
        double decl = Math.toRadians(23.44 * Math.sin(2 * Math.PI * (284 + d.getDayOfYear()) / 365));
        double cos = -Math.tan(Math.toRadians(p.lat())) * Math.tan(decl);
        double half = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos)))) / 15;
        double offset = CITY_ZONE.getRules().getOffset(d.atStartOfDay()).getTotalSeconds() / 3600.0;
        double noon = 12 + (offset * 15 - p.lon()) / 15;
        return new String[]{clock(noon - half), clock(noon + half)};
    }

    private static String clock(double hours) {
        int minutes = Math.floorMod(Math.round(hours * 60), 1440);
        return String.format("%02d:%02d", Math.floorMod(minutes / 60, 24), minutes % 60);
    }

    // ---- weather/now, day3/day7, hour24 (WeatherNow, WeatherThree/WeatherSeven, WeatherFuture) ----

    static Map<String, Object> now(Place p) {
        LocalDateTime t = LocalDateTime.now(CITY_ZONE);
        LocalDate d = t.toLocalDate();
        int temp = temp(p, t), speed = windSpeed(p, d), code = code(p, d);
        if (t.getHour() < 6 || t.getHour() >= 18) code = night(code);
        return map("temp", str(temp), "feelsLike", str(temp - (speed > 20 ? 2 : speed > 10 ? 1 : 0)),
                "icon", "", "iconCode", str(code), "text", text(code), "windDir", DIRS[(int) Math.round(noise(p, "wd", d, 360) / 45.0) % 8],
                "windScale", str(windScale(speed)), "humidity", str(humidity(p, d)));
    }

    private static List<Map<String, Object>> days(Place p, int count) {
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDate today = LocalDate.now(CITY_ZONE);
        for (int i = 0; i < count; i++) {
            LocalDate d = today.plusDays(i);
            String[] sun = sun(p, d);
            out.add(map("fxDate", d.toString(), "sunrise", sun[0], "sunset", sun[1],
                    "tempMax", str(tempMax(p, d)), "tempMin", str(tempMin(p, d)), "iconDay", ""));
        }
        return out;
    }

    private static List<Map<String, Object>> hours(Place p) {
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDateTime start = LocalDateTime.now(CITY_ZONE).truncatedTo(ChronoUnit.HOURS).plusHours(1);
        for (int i = 0; i < 24; i++) {
            LocalDateTime t = start.plusHours(i);
            out.add(map("fxTime", fx(t), "temp", str(temp(p, t)), "icon", ""));
        }
        return out;
    }

    // ---- indices/day1, day3 (WeatherIndices) ----

    private static List<Map<String, Object>> indices(Place p, int count) {
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDate today = LocalDate.now(CITY_ZONE);
        for (int i = 0; i < count; i++) {
            LocalDate d = today.plusDays(i);
            int code = code(p, d), max = tempMax(p, d), min = tempMin(p, d), uv = uv(p, d);
            double t = (max + min) / 2.0;
            boolean wet = wet(code) || code == 400 || code == 401;
            String range = "最高" + max + "°，最低" + min + "°，" + text(code);
            out.add(index(d, "1", "运动指数", wet ? 3 : t < 0 || max > 33 ? 2 : 1, new String[]{"适宜", "较适宜", "较不宜"},
                    wet ? "有降水，建议在室内运动" : range + "，" + (t < 0 || max > 33 ? "户外运动注意防寒防暑" : "适合户外运动")));
            boolean wetSoon = wet || wet(code(p, d.plusDays(1)));
            out.add(index(d, "2", "洗车指数", wetSoon ? 3 : 1, new String[]{"适宜", "较适宜", "较不宜"},
                    wetSoon ? "未来两天有降水，洗车后易被弄脏" : "未来两天无降水，适合洗车"));
            int dress = t < -5 ? 1 : t < 5 ? 2 : t < 12 ? 3 : t < 18 ? 4 : t < 24 ? 5 : t < 28 ? 6 : 7;
            String[] wear = {"羽绒服、厚棉衣", "棉衣、冬大衣", "毛衣、夹克", "薄外套、长袖衬衫", "长袖T恤、薄衫", "短袖、短裙", "轻薄短衣"};
            out.add(index(d, "3", "穿衣指数", dress, new String[]{"寒冷", "冷", "较冷", "较舒适", "舒适", "热", "炎热"},
                    range + "，建议穿" + wear[dress - 1]));
            int uvLevel = uv <= 2 ? 1 : uv <= 4 ? 2 : uv <= 6 ? 3 : uv <= 9 ? 4 : 5;
            out.add(index(d, "5", "紫外线指数", uvLevel, new String[]{"最弱", "弱", "中等", "强", "很强"},
                    "紫外线指数" + uv + (uvLevel >= 3 ? "，外出请涂抹防晒霜、戴遮阳帽" : "，无需特别防护")));
            int comfort = t >= 17 && t <= 25 ? 1 : t >= 10 && t <= 29 ? 2 : 3;
            out.add(index(d, "8", "舒适度指数", comfort, new String[]{"舒适", "较舒适", "较不舒适"}, range));
            boolean cold = max - min >= 10 || t < 5;
            out.add(index(d, "9", "感冒指数", cold ? 2 : 1, new String[]{"少发", "较易发"},
                    cold ? "温差较大或气温较低，注意增减衣物" : "天气条件不易引发感冒"));
            int spread = wet ? 1 : windScale(windSpeed(p, d)) >= 3 ? 2 : 3;
            out.add(index(d, "10", "空气污染扩散条件指数", spread, new String[]{"优", "良", "中"},
                    spread == 1 ? "降水有利于污染物清除" : spread == 2 ? "风力较大，有利于污染物扩散" : "风力较小，污染物扩散条件一般"));
            int dry = wet ? 3 : code == 100 ? 1 : 2;
            out.add(index(d, "14", "晾晒指数", dry, new String[]{"适宜", "基本适宜", "不宜"},
                    wet ? "有降水，不宜晾晒" : code == 100 ? "天气晴好，适宜晾晒" : "云量较多，可适当晾晒"));
            int fish = wet || t < 0 || windScale(windSpeed(p, d)) >= 4 ? 3 : t >= 10 && t <= 28 ? 1 : 2;
            out.add(index(d, "4", "钓鱼指数", fish, new String[]{"适宜", "较适宜", "不宜"},
                    fish == 3 ? "天气不佳，不宜垂钓" : fish == 1 ? "气温适中，适合垂钓" : "气温偏" + (t < 10 ? "低" : "高") + "，可适当垂钓"));
            int month = d.getMonthValue(), pollen = t < 5 ? 1 : wet ? 2 : month >= 3 && month <= 5 || month == 8 || month == 9 ? 4 : 3;
            out.add(index(d, "7", "过敏指数", pollen, new String[]{"极不易发", "不易发", "较易发", "易发"},
                    pollen >= 3 ? "花粉浓度较高，过敏体质者外出注意防护" : "花粉浓度低，不易引发过敏"));
            int makeup = t < 10 ? 4 : uvLevel >= 3 ? (t >= 24 ? 3 : 2) : 1;
            out.add(index(d, "13", "化妆指数", makeup, new String[]{"保湿", "保湿防晒", "去油防晒", "滋润保湿"},
                    new String[]{"皮肤易缺水，注意保湿", "注意保湿并涂抹防晒霜", "天热易出油，注意控油防晒", "天冷干燥，用滋润型护肤品"}[makeup - 1]));
            int traffic = code >= 500 ? 4 : code == 306 || code == 401 || code == 302 ? 3 : wet ? 2 : 1;
            out.add(index(d, "15", "交通指数", traffic, new String[]{"良好", "较好", "一般", "较差"},
                    new String[]{"天气较好，路面干燥，交通条件良好", "有降水，路面湿滑，注意行车安全", "降水较大，能见度降低，请减速慢行", "有雾或霾，能见度低，请谨慎驾驶"}[traffic - 1]));
            out.add(index(d, "16", "防晒指数", uvLevel, new String[]{"弱", "较弱", "中等", "强", "极强"},
                    uvLevel >= 3 ? "紫外线较强，外出请涂抹SPF15以上的防晒霜" : "紫外线较弱，涂抹低倍数防晒霜即可"));
        }
        return out;
    }

    private static Map<String, Object> index(LocalDate d, String type, String name, int level, String[] categories, String text) {
        return map("date", d.toString(), "type", type, "name", name, "category", categories[level - 1], "text", text);
    }

    // ---- air/current (WeatherAir) and air/hour (AirHour) ----

    /** Concentrations at a place and hour, in POLLUTANTS order; factor scales them per station. */
    private static double[] concentrations(Place p, LocalDateTime t, double factor) {
        LocalDate d = t.toLocalDate();
        double winter = (1 - season(d)) / 2;
        double north = p.lat() > 32 ? 1 : 0.5;
        String slot = d + "/" + t.getHour() / 3;
        double pm25 = (10 + 70 * winter * north + noise(p, "pm", slot, 40)) * (wet(code(p, d)) ? 0.5 : 1);
        double afternoon = Math.max(0, Math.sin(Math.PI * (t.getHour() - 8) / 12));
        return new double[]{pm25 * factor, (pm25 * 1.6 + noise(p, "pm10", slot, 15)) * factor,
                (15 + 15 * winter + noise(p, "no2", slot, 30)) * factor, (30 + 90 * (1 - winter) * afternoon + noise(p, "o3", slot, 30)) * factor,
                (3 + noise(p, "so2", slot, 10)) * factor, (0.3 + noise(p, "co", slot, 9) / 10.0) * factor};
    }

    /** Individual AQI of one pollutant by linear interpolation on its breakpoints. */
    private static int iaqi(int pollutant, double c) {
        double[] bp = (double[]) POLLUTANTS[pollutant][4];
        for (int i = 1; i < bp.length; i++) {
            if (c <= bp[i]) return (int) Math.ceil(IAQI[i - 1] + (IAQI[i] - IAQI[i - 1]) * (c - bp[i - 1]) / (bp[i] - bp[i - 1]));
        }
        return 500;
    }

    private static List<Map<String, Object>> pollutants(double[] c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < POLLUTANTS.length; i++) {
            out.add(map("code", POLLUTANTS[i][0], "name", POLLUTANTS[i][1], "fullName", POLLUTANTS[i][2],
                    "concentration", map("value", String.format(i == 5 ? "%.1f" : "%.0f", c[i]), "unit", POLLUTANTS[i][3])));
        }
        return out;
    }

    /** The China (MEE) AQI: the highest individual AQI. */
    private static Map<String, Object> aqiIndex(double[] c) {
        int aqi = 0;
        for (int i = 0; i < POLLUTANTS.length; i++) aqi = Math.max(aqi, iaqi(i, c[i]));
        int level = aqi <= 50 ? 0 : aqi <= 100 ? 1 : aqi <= 150 ? 2 : aqi <= 200 ? 3 : aqi <= 300 ? 4 : 5;
        return map("aqi", str(aqi), "category", CATEGORY[level], "effect", EFFECT[level]);
    }

    private static Map<String, Object> air(Place p) {
        LocalDateTime t = LocalDateTime.now(CITY_ZONE);
        double[] c = concentrations(p, t, 1);
        List<Map<String, Object>> stations = new ArrayList<>();
        String[] names = {"市中心", "开发区", "郊区"};
        for (int i = 0; i < names.length; i++) {
            double factor = 0.8 + noise(p, "station" + i, t.toLocalDate(), 40) / 100.0;
            stations.add(map("name", p.name() + names[i] + "监测站", "pollutants", pollutants(concentrations(p, t, factor))));
        }
        return map("updateTime", fx(t.truncatedTo(ChronoUnit.MINUTES)), "source", "本机模拟站点", "indexes", List.of(aqiIndex(c)),
                "pollutants", pollutants(c), "stations", stations);
    }

    private static List<Map<String, Object>> airHours(Place p) {
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDateTime start = LocalDateTime.now(CITY_ZONE).truncatedTo(ChronoUnit.HOURS).plusHours(1);
        for (int i = 0; i < 24; i++) {
            LocalDateTime t = start.plusHours(i);
            out.add(map("forecastTime", fx(t), "indexes", List.of(aqiIndex(concentrations(p, t, 1)))));
        }
        return out;
    }

    private static String fx(LocalDateTime t) {
        return t.atZone(CITY_ZONE).format(FX_TIME);
    }

    private static String str(int v) {
        return String.valueOf(v);
    }
}
