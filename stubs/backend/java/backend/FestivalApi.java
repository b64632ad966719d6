// Part of the backend replacement (a stand-in for the app's server): festivals, official holidays and solar terms from today on, computed with cn.6tail lunar.
package backend;

import com.nlf.calendar.Holiday;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.HolidayUtil;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.CalendarApi.map;

public final class FestivalApi {
    private static final String BASE = CalendarApi.BASE + "festival/";
    /** Solar terms from 春分 on; the sun's ecliptic longitude is 15° per step. */
    private static final String JIEQI = "春分清明谷雨立夏小满芒种夏至小暑大暑立秋处暑白露秋分寒露霜降立冬小雪大雪冬至小寒大寒立春雨水惊蛰";

    private FestivalApi() {
    }

    public static void register(Backend b) {
        b.route("GET", BASE + "get-home-list", r -> upcoming(true, true, false, 10));
        b.route("GET", BASE + "get-festival-list", r -> upcoming(true, false, true, Integer.MAX_VALUE));
        b.route("GET", BASE + "get-cycle-list", r -> upcoming(false, true, false, Integer.MAX_VALUE));
        b.route("GET", BASE + "get-holiday-list", r -> holidays());
    }

    /** One year from today: festivals (lunar and solar), solar terms, and the other (world) days. */
    private static List<Map<String, Object>> upcoming(boolean festivals, boolean terms, boolean others, int limit) {
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> out = new ArrayList<>();
        for (LocalDate d = today; d.isBefore(today.plusYears(1)) && out.size() < limit; d = d.plusDays(1)) {
            Solar s = CalendarApi.solar(d);
            Lunar l = s.getLunar();
            String solarText = "公历" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日";
            if (festivals) {
                for (String name : l.getFestivals()) out.add(item(out.size() + 1, d, name, name + "：农历" + CalendarApi.lunarMonthDay(l)));
                for (String name : s.getFestivals()) out.add(item(out.size() + 1, d, name, name + "：" + solarText));
            }
            if (terms && !l.getJieQi().isEmpty()) {
                String name = l.getJieQi();
                out.add(item(out.size() + 1, d, name, name + "：二十四节气之一，太阳到达黄经" + JIEQI.indexOf(name) / 2 * 15 + "°，" + solarText));
            }
            if (others) {
                for (String name : s.getOtherFestivals()) out.add(item(out.size() + 1, d, name, name + "：" + solarText));
            }
        }
        return out.size() > limit ? out.subList(0, limit) : out;
    }

    private static Map<String, Object> item(int id, LocalDate d, String name, String description) {
        return map("date", d.toString(), "description", description, "id", id, "imageUrl", null,
                "lunar", CalendarApi.lunarText(d), "name", name,
                "remainDay", (int) Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), d)),
                "week", CalendarApi.weekday(d), "smallImageUrl", null);
    }

    /**
     * The official holidays not yet over, this year and next: the published arrangement where HolidayUtil has it,
     * else the statutory days by their rule.
     */
    private static List<Map<String, Object>> holidays() {
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> out = new ArrayList<>();
        for (int year = today.getYear(); year <= today.getYear() + 1; year++) {
            List<Holiday> all = HolidayUtil.getHolidays(year);
            if (all.isEmpty()) {
                statutory(year, today, out);
                continue;
            }
            Map<String, List<Holiday>> groups = new LinkedHashMap<>();
            for (Holiday h : all) groups.computeIfAbsent(h.getTarget(), k -> new ArrayList<>()).add(h);
            for (List<Holiday> group : groups.values()) {
                List<LocalDate> rest = new ArrayList<>();
                for (Holiday h : group) if (!h.isWork()) rest.add(CalendarApi.day(h.getDay()));
                rest.sort(null);
                if (rest.isEmpty() || rest.get(rest.size() - 1).isBefore(today)) continue;
                String[] text = CalendarApi.arrangement(group);
                out.add(holiday(out.size() + 1, rest.get(0), CalendarApi.holidayName(group.get(0)), rest.size(), text[0], text[1]));
            }
        }
        return out;
    }

    /** The statutory days of a year with no published arrangement. */
    private static void statutory(int year, LocalDate today, List<Map<String, Object>> out) {
        for (Object[] rule : CalendarApi.statutory(year)) {
            LocalDate start = (LocalDate) rule[1];
            int days = (Integer) rule[2];
            if (start.plusDays(days - 1).isBefore(today)) continue;
            LocalDate end = start.plusDays(days - 1);
            String des = start.getMonthValue() + "月" + start.getDayOfMonth() + "日"
                    + (days > 1 ? "至" + end.getMonthValue() + "月" + end.getDayOfMonth() + "日" : "") + "法定放假，共" + days + "天";
            out.add(holiday(out.size() + 1, start, (String) rule[0], days, des, ""));
        }
    }

    private static Map<String, Object> holiday(int id, LocalDate d, String name, int days, String des, String workDes) {
        Map<String, Object> m = item(id, d, name, workDes.isEmpty() ? des : des + "，" + workDes);
        m.put("holidayDays", days);
        m.put("holidayDes", des);
        m.put("holidayWorkdayDes", workDes);
        return m;
    }
}
