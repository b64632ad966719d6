// Part of the backend replacement (a stand-in for the app's server): period tracker logs, config and predicted days.
package backend;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TreeSet;

public final class MensesApi {
    /** Day types as MensesCalendarAdapter colours them. */
    public static final int PERIOD = 1, PREDICTED = 2, FERTILE = 3, OVULATION = 4, SAFE = 5;
    private static final String[] NAMES = {"", "月经期", "预测经期", "易孕期", "排卵日", "安全期"};
    private static final String BASE = "/api/app-api/calendar/menstrual-period/";
    private static final Map<Long, State> STATES = new HashMap<>();

    private MensesApi() {
    }

    /** A user's logged period starts, the days some of them ended on, and config (MensesSettingActivity's defaults: 5 and 28). */
    public static final class State {
        public final NavigableSet<LocalDate> starts = new TreeSet<>();
        /** start -> the last day of that period, where one was marked (else it lasts menstrualDays). */
        public final Map<LocalDate, LocalDate> ends = new HashMap<>();
        public int menstrualDays = 5;
        public int cycleDays = 28;
    }

    public static void register(Backend b) {
        b.route("POST", BASE + "save-log", req -> {
            LocalDate day = SignInApi.day(req.param("menstruaDate"));
            synchronized (MensesApi.class) {
                state(req.requireUser()).starts.add(day);
            }
            return true;
        });
        b.route("DELETE", BASE + "delete-log", req -> {
            LocalDate day = SignInApi.day(req.param("menstruaDate"));
            synchronized (MensesApi.class) {
                State st = state(req.requireUser());
                LocalDate start = loggedStartOf(st.starts, st.ends, st.menstrualDays, day);
                if (start == null) throw new ApiError(400, "当天没有经期记录");
                // the start day removes the period; its end day drops the mark (the set length again); another day ends it there
                if (day.equals(start)) {
                    st.starts.remove(start);
                    st.ends.remove(start);
                } else if (day.equals(lastDay(start, st.ends, st.menstrualDays))) {
                    st.ends.remove(start);
                } else {
                    st.ends.put(start, day);
                }
            }
            return true;
        });
        b.route("GET", BASE + "get-config", req -> {
            synchronized (MensesApi.class) {
                State st = state(req.requireUser());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("cycleDays", st.cycleDays);
                m.put("menstrualDays", st.menstrualDays);
                return m;
            }
        });
        b.route("POST", BASE + "save-config", req -> {
            long user = req.requireUser();
            int menses = days(req.param("menstrualDays"), "经期");
            int cycle = days(req.param("cycleDays"), "周期");
            String refusal = configRefusal(menses, cycle);
            if (refusal != null) throw new ApiError(400, refusal);
            synchronized (MensesApi.class) {
                State st = state(user);
                st.menstrualDays = menses;
                st.cycleDays = cycle;
            }
            return true;
        });
        b.route("GET", BASE + "list", req -> {
            LocalDate day = SignInApi.day(req.param("date"));
            synchronized (MensesApi.class) {
                State st = state(req.requireUser());
                return month(st.starts, st.ends, st.menstrualDays, st.cycleDays, YearMonth.from(day));
            }
        });
    }

    public static synchronized State state(long userId) {
        return STATES.computeIfAbsent(userId, id -> new State());
    }

    private static int days(String s, String what) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new ApiError(400, "请输入" + what + "天数！");
        }
    }

    /** The limits MensesSettingActivity checks: period 1..15 days, cycle 1..60 days. */
    public static String configRefusal(int menstrualDays, int cycleDays) {
        if (menstrualDays <= 0) return "经期天数必须大于0！";
        if (cycleDays <= 0) return "周期天数必须大于0！";
        if (menstrualDays > 15) return "经期天数超过15天！";
        if (cycleDays > 60) return "周期天数超过60天！";
        return null;
    }

    /** The last day of the period logged from start: its marked end, else after menstrualDays. */
    static LocalDate lastDay(LocalDate start, Map<LocalDate, LocalDate> ends, int menstrualDays) {
        return ends.getOrDefault(start, start.plusDays(menstrualDays - 1));
    }

    /** The logged start whose period holds day (the latest one), or null. */
    public static LocalDate loggedStartOf(NavigableSet<LocalDate> starts, Map<LocalDate, LocalDate> ends, int menstrualDays, LocalDate day) {
        LocalDate s = starts.floor(day);
        return s != null && !day.isAfter(lastDay(s, ends, menstrualDays)) ? s : null;
    }

    /** Every day of the month with its type, start/end marker and fertile-window start. */
    public static List<Map<String, Object>> month(NavigableSet<LocalDate> starts, Map<LocalDate, LocalDate> ends, int menstrualDays, int cycleDays, YearMonth ym) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int d = 1; d <= ym.lengthOfMonth(); d++) {
            LocalDate day = ym.atDay(d);
            int type = type(starts, ends, menstrualDays, cycleDays, day);
            LocalDate start = type == PERIOD ? loggedStartOf(starts, ends, menstrualDays, day) : null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", day.toString());
            m.put("name", NAMES[type]);
            m.put("type", type);
            m.put("menstruaDateType", start == null ? 0 : day.equals(start) ? 1 : day.equals(lastDay(start, ends, menstrualDays)) ? 2 : 0);
            int before = type(starts, ends, menstrualDays, cycleDays, day.minusDays(1));
            m.put("isFertileBegin", type == FERTILE && before != FERTILE && before != OVULATION);
            out.add(m);
        }
        return out;
    }

    /**
     * A day's type. Logged periods (to their marked end, else menstrualDays long) are PERIOD; after the last logged start, a period is predicted every cycleDays.
     * In each cycle the ovulation day is 14 days before the next start (logged or predicted), the fertile window
     * runs from 5 days before to 4 days after it; the rest is SAFE, as is everything before the first logged start.
     */
    public static int type(NavigableSet<LocalDate> starts, Map<LocalDate, LocalDate> ends, int menstrualDays, int cycleDays, LocalDate day) {
        if (loggedStartOf(starts, ends, menstrualDays, day) != null) return PERIOD;
        LocalDate first = starts.isEmpty() ? null : starts.first();
        if (first == null || day.isBefore(first)) return SAFE;
        LocalDate last = starts.last();
        LocalDate cycleStart = starts.floor(day);
        if (!day.isBefore(last)) {
            long k = ChronoUnit.DAYS.between(last, day) / cycleDays;
            cycleStart = last.plusDays(k * cycleDays);
            if (k > 0 && ChronoUnit.DAYS.between(cycleStart, day) < menstrualDays) return PREDICTED;
        }
        LocalDate next = starts.higher(cycleStart);
        if (next == null) next = cycleStart.plusDays(cycleDays);
        long fromOvulation = ChronoUnit.DAYS.between(next.minusDays(14), day);
        if (fromOvulation == 0) return OVULATION;
        return fromOvulation >= -5 && fromOvulation <= 4 ? FERTILE : SAFE;
    }
}
