// Part of the backend replacement (a stand-in for the app's server): month grid, almanac, official holidays and date tools, computed with cn.6tail lunar.
package backend;

import com.nlf.calendar.Holiday;
import com.nlf.calendar.I18n;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.HolidayUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CalendarApi {
    static final String BASE = "/api/app-api/calendar/";
    static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String[] EN_MONTH = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    private static final String[] EN_WEEK = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private static final Pattern YMD = Pattern.compile("(\\d{4})\\D*(\\d{1,2})\\D*(\\d{1,2})");
    private static final Pattern YM = Pattern.compile("(\\d{4})\\D*(\\d{1,2})");

    static {
        I18n.init();
        // The data lines are joined with no separator, so HolidayUtil.fix reads holidays.txt as
        // one string.
        HolidayUtil.fix(String.join("", lines("holidays.txt")));
    }

    private CalendarApi() {
    }

    public static void register(Backend b) {
        b.route("GET", BASE + "get-list", r -> monthGrid(yearMonth(r.param("yearMonth"))));
        b.route("GET", BASE + "month", r -> holidayMonth(yearMonth(r.param("yearMonth"))));
        b.route("GET", BASE + "get-week-day-year", r -> holidayYear(year(r.param("year"))));
        b.route("GET", BASE + "other/date-conversion", r -> convert(r.param("date")));
        b.route("GET", BASE + "other/date-duration", r -> ChronoUnit.DAYS.between(date(r.param("date1")), date(r.param("date2"))));
        b.route("GET", BASE + "other/date-compute", r -> {
            LocalDate d = date(r.param("date")).plusDays(number(r.param("days")));
            String type = r.param("type");
            if ("1".equals(type)) return d.toString();
            if ("2".equals(type)) return lunarText(d);
            throw new ApiError(400, "推算类型错误");
        });
    }

    // ---- shared helpers (also used by the festival, car and weather modules) ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The non-comment lines of a data file in resources/backend/. */
    static List<String> lines(String name) {
        List<String> out = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                CalendarApi.class.getResourceAsStream("/backend/" + name), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isBlank() && !line.startsWith("#")) out.add(line.strip());
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend data file " + name + ": " + e);
        }
        return out;
    }

    /** A date the app sends ("2025-01-28", "2025年1月28日", ...). */
    static LocalDate date(String s) {
        Matcher m = s == null ? null : YMD.matcher(s);
        // The first year, month and day run in the text counts, with any non-digits between them:
        // "2025年1月28日" and "20250128" both give 2025-01-28, and an impossible day such as
        // 2025-2-30 ends in the same 400.
        if (m == null || !m.find()) throw new ApiError(400, "日期格式错误");
        try {
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } catch (RuntimeException e) {
            throw new ApiError(400, "日期格式错误");
        }
    }

    static YearMonth yearMonth(String s) {
        Matcher m = s == null ? null : YM.matcher(s);
        if (m == null || !m.find()) throw new ApiError(400, "日期格式错误");
        try {
            return YearMonth.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
        } catch (RuntimeException e) {
            throw new ApiError(400, "日期格式错误");
        }
    }

    private static int year(String s) {
        if (s == null || !s.strip().matches("\\d{4}")) throw new ApiError(400, "年份格式错误");
        return Integer.parseInt(s.strip());
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.strip());
        } catch (RuntimeException e) {
            throw new ApiError(400, "天数格式错误");
        }
    }

    static Solar solar(LocalDate d) {
        return Solar.fromYmd(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
    }

    static LocalDate local(Solar s) {
        return LocalDate.of(s.getYear(), s.getMonth(), s.getDay());
    }

    /** "腊月廿九", "闰六月初一". */
    static String lunarMonthDay(Lunar l) {
        return l.getMonthInChinese() + "月" + l.getDayInChinese();
    }

    /** "乙巳年闰六月初一". */
    static String lunarText(LocalDate d) {
        Lunar l = solar(d).getLunar();
        return l.getYearInGanZhi() + "年" + lunarMonthDay(l);
    }

    static String weekday(LocalDate d) {
        return "星期" + WEEK[d.getDayOfWeek().getValue() % 7];
    }

    /** The official holiday record of a day (rest or make-up work), or null. */
    static Holiday holiday(LocalDate d) {
        return HolidayUtil.getHoliday(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
    }

    /** 元旦 1 day, 春节 4 (除夕 on), 清明 1, 劳动节 2, 端午 1, 中秋 1, 国庆 3: a year's statutory holidays by their rule, as {name, first day, days}. */
    static Object[][] statutory(int year) {
        LocalDate spring = local(Lunar.fromYmd(year, 1, 1).getSolar());
        LocalDate qingming = local(Lunar.fromYmd(year, 3, 1).getJieQiTable().get("清明"));
        return new Object[][]{
                {"元旦节", LocalDate.of(year, 1, 1), 1}, {"春节", spring.minusDays(1), 4}, {"清明节", qingming, 1},
                {"劳动节", LocalDate.of(year, 5, 1), 2}, {"端午节", local(Lunar.fromYmd(year, 5, 5).getSolar()), 1},
                {"中秋节", local(Lunar.fromYmd(year, 8, 15).getSolar()), 1}, {"国庆节", LocalDate.of(year, 10, 1), 3}};
    }

    /** An official rest day: by the published arrangement where HolidayUtil has the year, else by the statutory days. */
    static boolean restDay(LocalDate d) {
        // For a year that HolidayUtil has no records for, only the statutory days count as rest,
        // without any bridging days or make-up work days that a published arrangement may add.
        if (HolidayUtil.getHolidays(d.getYear()).isEmpty()) {
            for (Object[] rule : statutory(d.getYear())) {
                LocalDate start = (LocalDate) rule[1];
                if (!d.isBefore(start) && d.isBefore(start.plusDays((Integer) rule[2]))) return true;
            }
            return false;
        }
        Holiday h = holiday(d);
        return h != null && !h.isWork();
    }

    static LocalDate day(String ymd) {
        return LocalDate.parse(ymd);
    }

    /** A holiday's name without the make-up suffix, e.g. "春节调休" -> "春节". */
    static String holidayName(Holiday h) {
        return h.getName().replace("调休", "");
    }

    /** [rest text, make-up work text] of one holiday's records, e.g. "2月15日至2月23日放假调休，共9天". */
    static String[] arrangement(List<Holiday> group) {
        List<LocalDate> rest = new ArrayList<>();
        List<LocalDate> work = new ArrayList<>();
        for (Holiday h : group) (h.isWork() ? work : rest).add(day(h.getDay()));
        rest.sort(null);
        work.sort(null);
        String restText = rest.isEmpty() ? "" : md(rest.get(0)) + (rest.size() > 1 ? "至" + md(rest.get(rest.size() - 1)) : "")
                + (work.isEmpty() ? "放假" : "放假调休") + "，共" + rest.size() + "天";
        List<String> w = new ArrayList<>();
        for (LocalDate d : work) w.add(md(d) + "（周" + WEEK[d.getDayOfWeek().getValue() % 7] + "）");
        return new String[]{restText, w.isEmpty() ? "" : String.join("、", w) + "上班"};
    }

    private static String md(LocalDate d) {
        return d.getMonthValue() + "月" + d.getDayOfMonth() + "日";
    }

    // ---- calendar/get-list: the month's grid, whole weeks from Sunday ----

    private static List<Map<String, Object>> monthGrid(YearMonth ym) {
        LocalDate first = ym.atDay(1);
        LocalDate last = ym.atEndOfMonth();
        // Sunday is 0 here: for January 2025, Wednesday the 1st gives a start of Sunday 29
        // December, and Friday the 31st gives an end of Saturday 1 February, which makes 35 days.
        LocalDate start = first.minusDays(first.getDayOfWeek().getValue() % 7);
        LocalDate end = last.plusDays(6 - last.getDayOfWeek().getValue() % 7);
        List<Map<String, Object>> days = new ArrayList<>();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) days.add(calendarDay(d));
        return days;
    }

    static Map<String, Object> calendarDay(LocalDate d) {
        Solar s = solar(d);
        Lunar l = s.getLunar();
        int w = d.getDayOfWeek().getValue() % 7;
        // Weeks are counted from Sunday within the day's own month: in January 2025 the 4th (a
        // Saturday) is week 1 and the 5th is week 2.
        int weekOfMonth = (d.getDayOfMonth() - 1 + d.withDayOfMonth(1).getDayOfWeek().getValue() % 7) / 7 + 1;
        List<String> names = new ArrayList<>(l.getFestivals());
        names.addAll(s.getFestivals());
        if (!l.getJieQi().isEmpty()) names.add(l.getJieQi());
        Set<String> desc = new LinkedHashSet<>(names);
        desc.addAll(l.getOtherFestivals());
        desc.addAll(s.getOtherFestivals());
        Holiday h = holiday(d);
        if (h != null) desc.add(h.getName());
        String year = l.getYearInGanZhi() + "年";
        String month = l.getMonthInGanZhi() + "月";
        String dayGz = l.getDayInGanZhi() + "日";
        Map<String, Object> calendar = map(
                "animalsYear", l.getYearShengXiao(),
                "avoid", String.join(" ", l.getDayJi()),
                "date", d.toString(),
                "desc", String.join(" ", desc),
                "holiday", names.isEmpty() ? "" : names.get(0),
                "lunar", lunarMonthDay(l),
                "lunarYear", l.getYearInGanZhi(),
                "suit", String.join(" ", l.getDayYi()),
                "weekday", weekday(d),
                "yearMonth", YearMonth.from(d).toString(),
                "weekOfMonth", weekOfMonth);
        Map<String, Object> yellow = map(
                "caishen", l.getDayPositionCaiDesc(),
                "chong", "冲" + l.getDayChongShengXiao() + "(" + l.getDayChongGan() + l.getDayChong() + ")",
                "day", dayGz,
                "emonth", EN_MONTH[d.getMonthValue() - 1],
                "eweek", EN_WEEK[w],
                "fushen", l.getDayPositionFuDesc(),
                "ji", l.getDayJi(),
                "jiri", l.getZhiXing() + "日",
                "jishenyiqu", String.join(" ", l.getDayJiShen()),
                "month", month,
                "nongli", "农历" + l.getYearInGanZhi() + "年" + lunarMonthDay(l),
                "sha", "煞" + l.getDaySha(),
                "shengxiao", l.getYearShengXiao(),
                "star", l.getXiu() + l.getZheng() + l.getAnimal() + "(" + l.getXiuLuck() + ")",
                "suici", Arrays.asList(year, month, dayGz),
                "taishen", l.getDayPositionTai(),
                "week", WEEK[w],
                "wuxing", l.getDayNaYin(),
                "xiongshen", String.join(" ", l.getDayXiongSha()),
                "xishen", l.getDayPositionXiDesc(),
                "yangli", d.toString(),
                "year", year,
                "yi", l.getDayYi(),
                "zhiri", l.getDayTianShen() + "(" + l.getDayTianShenType() + "日)");
        return map("calendar", calendar, "date", d.toString(), "day", d.getDayOfMonth(), "month", d.getMonthValue(),
                "week", w, "year", d.getYear(), "yellow", yellow);
    }

    // ---- calendar/month: the official holidays touching the month's grid, status "1" rest / "2" work ----

    private static Map<String, Object> holidayMonth(YearMonth ym) {
        Set<String> targets = new LinkedHashSet<>();
        // The scan runs a week on either side of the month, so holidays on the grid's edge days
        // are listed too, each one once by its target.
        for (LocalDate d = ym.atDay(1).minusDays(7); !d.isAfter(ym.atEndOfMonth().plusDays(7)); d = d.plusDays(1)) {
            Holiday h = holiday(d);
            if (h != null) targets.add(h.getTarget());
        }
        List<Map<String, Object>> array = new ArrayList<>();
        for (String target : targets) {
            List<Holiday> group = HolidayUtil.getHolidaysByTarget(target);
            List<Map<String, Object>> days = new ArrayList<>();
            int rest = 0;
            for (Holiday h : group) {
                days.add(map("date", h.getDay(), "status", h.isWork() ? "2" : "1"));
                if (!h.isWork()) rest++;
            }
            String[] text = arrangement(group);
            array.add(map("desc", text[1].isEmpty() ? text[0] : text[0] + "，" + text[1], "festival", target,
                    "list", days, "name", holidayName(group.get(0)), "rest", String.valueOf(rest)));
        }
        return map("holiday_array", array, "year", String.valueOf(ym.getYear()), "yearMonth", ym.toString());
    }

    // ---- calendar/get-week-day-year: the year's official rest days (status 1) and make-up work days (status 0) ----

    private static List<Map<String, Object>> holidayYear(int year) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Holiday h : HolidayUtil.getHolidays(year)) {
            LocalDate d = day(h.getDay());
            // createTime and updateTime are the day's midnight in Asia/Shanghai, id is the date as
            // a number (2025-01-28 gives 20250128), and creator, updater and deleted are fixed
            // values.
            long millis = d.atStartOfDay(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli();
            out.add(map("createTime", millis, "creator", "", "date", Arrays.asList(d.getYear(), d.getMonthValue(), d.getDayOfMonth()),
                    "deleted", false, "id", Integer.parseInt(h.getDay().replace("-", "")), "source", holidayName(h),
                    "status", h.isWork() ? 0 : 1, "statusDesc", h.isWork() ? "工作" : "休息",
                    "updateTime", millis, "updater", "", "week", weekday(d)));
        }
        return out;
    }

    // ---- other/date-conversion: solar -> lunar text; a lunar date ("农历2025-6-1", "闰" for a leap month) -> solar ----

    private static String convert(String s) {
        if (s != null && (s.contains("农历") || s.contains("闰"))) {
            Matcher m = YMD.matcher(s);
            if (!m.find()) throw new ApiError(400, "日期格式错误");
            int month = Integer.parseInt(m.group(2));
            try {
                // A leap month goes to Lunar.fromYmd as a negative month, the library's form for
                // it; a lunar date the library rejects gives the 400 below.
                Lunar l = Lunar.fromYmd(Integer.parseInt(m.group(1)), s.contains("闰") ? -month : month, Integer.parseInt(m.group(3)));
                return l.getSolar().toYmd();
            } catch (RuntimeException e) {
                throw new ApiError(400, "农历日期不存在");
            }
        }
        return lunarText(date(s));
    }
}
