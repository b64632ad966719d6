// Part of the backend replacement (a stand-in for the app's server): schedules (backlog) per user, in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScheduleApi {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String BASE = "/api/app-api/calendar/schedule/";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, Schedule> SCHEDULES = new LinkedHashMap<>();

    /** Priority codes as BacklogScheduleAdapter colours them (1, 2, 3). */
    public static final List<Map<String, Object>> PRIORITIES = List.of(
            option(1, "紧急不重要", "#F5A623"), option(2, "重要不紧急", "#4A90E2"), option(3, "重要且紧急", "#E5484D"));
    /** Remind codes; position 0 is the one BacklogEditActivity makes exclusive. */
    public static final List<Map<String, Object>> REMINDS = List.of(
            option(0, "不提醒", null), option(1, "准时提醒", null), option(2, "提前5分钟", null), option(3, "提前15分钟", null),
            option(4, "提前30分钟", null), option(5, "提前1小时", null), option(6, "提前1天", null));
    /** Minutes before the start for each remind code (index = code); -1 = no reminder. */
    private static final int[] REMIND_MINUTES = {-1, 0, 5, 15, 30, 60, 1440};

    private ScheduleApi() {
    }

    /** One schedule; its field names are those of bean ScheduleDetails / ScheduleList.Schedule. */
    public static final class Schedule {
        public int id;
        public String title;
        public String remark = "";
        public int priority;
        public String startTime;
        public String endTime;
        public List<Integer> remindList = new ArrayList<>();
        public int repeatType;
        public int status;
        public String file;
        transient long userId;
        transient LocalDateTime created;
        /** Remind codes already turned into a message. */
        transient List<Integer> reminded = new ArrayList<>();
    }

    public static void register(Backend b) {
        b.route("POST", BASE + "get-page", req -> page(req.requireUser(), req.json()));
        b.route("GET", BASE + "get", req -> get(req.requireUser(), intParam(req, "id")));
        b.route("GET", BASE + "get-base-priority", req -> PRIORITIES);
        b.route("GET", BASE + "get-base-remind", req -> REMINDS);
        b.route("POST", BASE + "create", req -> create(req.requireUser(), req.json(), LocalDateTime.now()));
        b.route("PUT", BASE + "update", req -> update(req.requireUser(), req.json()));
        b.route("DELETE", BASE + "delete", req -> delete(req.requireUser(), intParam(req, "id")));
    }

    static int intParam(Req req, String name) {
        try {
            return Integer.parseInt(Objects.requireNonNull(req.param(name)).trim());
        } catch (RuntimeException e) {
            throw new ApiError(400, "参数" + name + "错误");
        }
    }

    private static Map<String, Object> option(int code, String name, String color) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        if (color != null) m.put("color", color);
        return m;
    }

    /** Body {pageNo, pageSize, status?, startTime?}: the user's schedules on the day of startTime, by start. */
    public static synchronized Map<String, Object> page(long userId, JsonObject body) {
        Integer status = body.has("status") && !body.get("status").isJsonNull() ? body.get("status").getAsInt() : null;
        LocalDate day = body.has("startTime") && !body.get("startTime").isJsonNull()
                ? parseTime(body.get("startTime").getAsString()).toLocalDate() : null;
        List<Schedule> all = new ArrayList<>();
        for (Schedule s : SCHEDULES.values()) {
            if (s.userId == userId && matches(s, status, day)) all.add(s);
        }
        all.sort(Comparator.comparing((Schedule s) -> s.startTime).thenComparingInt(s -> s.id));
        return page(all, num(body, "pageNo", 1), num(body, "pageSize", 10));
    }

    /** Status filter (null = all) and day filter (the schedule spans some of that day; null = any day). */
    public static boolean matches(Schedule s, Integer status, LocalDate day) {
        if (status != null && s.status != status) return false;
        if (day == null) return true;
        LocalDate start = parseTime(s.startTime).toLocalDate();
        LocalDate end = s.endTime == null ? start : parseTime(s.endTime).toLocalDate();
        return !day.isBefore(start) && !day.isAfter(end);
    }

    /** {list, total}: page pageNo (from 1) of pageSize items. */
    public static Map<String, Object> page(List<?> items, int pageNo, int pageSize) {
        int size = Math.max(1, pageSize);
        int from = Math.min(items.size(), Math.max(0, (pageNo - 1) * size));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", new ArrayList<>(items.subList(from, Math.min(items.size(), from + size))));
        m.put("total", items.size());
        return m;
    }

    static int num(JsonObject body, String name, int def) {
        JsonElement e = body.get(name);
        try {
            return e == null || e.isJsonNull() ? def : Integer.parseInt(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public static LocalDateTime parseTime(String s) {
        try {
            String t = s.trim();
            return t.length() == 10 ? LocalDate.parse(t).atStartOfDay() : LocalDateTime.parse(t.length() == 16 ? t + ":00" : t, TIME);
        } catch (RuntimeException e) {
            throw new ApiError(400, "时间格式错误");
        }
    }

    public static synchronized Schedule get(long userId, int id) {
        Schedule s = SCHEDULES.get(id);
        if (s == null || s.userId != userId) throw new ApiError(404, "日程不存在");
        return s;
    }

    public static synchronized int create(long userId, JsonObject body, LocalDateTime now) {
        Schedule s = new Schedule();
        s.id = NEXT_ID.getAndIncrement();
        s.userId = userId;
        s.created = now;
        fill(s, body);
        SCHEDULES.put(s.id, s);
        return s.id;
    }

    public static synchronized boolean update(long userId, JsonObject body) {
        Schedule s = get(userId, num(body, "id", -1));
        String oldStart = s.startTime;
        fill(s, body);
        if (body.has("status")) s.status = num(body, "status", s.status);
        if (!s.startTime.equals(oldStart)) s.reminded.clear();
        return true;
    }

    public static synchronized boolean delete(long userId, int id) {
        get(userId, id);
        SCHEDULES.remove(id);
        return true;
    }

    private static void fill(Schedule s, JsonObject body) {
        String title = str(body, "title");
        if (title == null || title.isBlank()) throw new ApiError(400, "请输入日程的标题！");
        s.title = title;
        s.remark = Objects.requireNonNullElse(str(body, "remark"), "");
        s.priority = num(body, "priority", s.priority);
        s.startTime = parseTime(Objects.requireNonNullElse(str(body, "startTime"), "")).format(TIME);
        s.endTime = str(body, "endTime") == null ? null : parseTime(str(body, "endTime")).format(TIME);
        s.remindList = new ArrayList<>();
        if (body.get("remindList") instanceof JsonArray a) a.forEach(e -> s.remindList.add(e.getAsInt()));
    }

    private static String str(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** How many schedules the user created on that day (the sign-in task "新增日程"). */
    public static synchronized int createdOn(long userId, LocalDate day) {
        int n = 0;
        for (Schedule s : SCHEDULES.values()) if (s.userId == userId && s.created.toLocalDate().equals(day)) n++;
        return n;
    }

    /** When a remind code fires for a schedule starting at start; null for "不提醒" or an unknown code. */
    public static LocalDateTime remindAt(LocalDateTime start, int code) {
        if (code < 0 || code >= REMIND_MINUTES.length || REMIND_MINUTES[code] < 0) return null;
        return start.minusMinutes(REMIND_MINUTES[code]);
    }

    /** Turns every reminder of the user's schedules that has come by now (and not fired yet) into a message. */
    public static synchronized void fireDueReminders(long userId, LocalDateTime now) {
        for (Schedule s : SCHEDULES.values()) {
            if (s.userId != userId || s.status == 2) continue;
            LocalDateTime start = parseTime(s.startTime);
            for (int code : s.remindList) {
                LocalDateTime at = remindAt(start, code);
                if (at == null || at.isAfter(now) || s.reminded.contains(code)) continue;
                s.reminded.add(code);
                JsonObject content = new JsonObject();
                content.addProperty("id", s.id);
                content.addProperty("msg", "您的日程「" + s.title + "」将于" + start.format(DateTimeFormatter.ofPattern("MM月dd日 HH:mm")) + "开始");
                MessageApi.add(userId, "SCHEDULE_REMIND", "日程提醒", content.toString(), at);
            }
        }
    }
}
