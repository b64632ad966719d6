// Part of the backend replacement (a stand-in for the app's server): daily sign-in, make-up, tasks and points history.
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

public final class SignInApi {
    /** Points a make-up costs (getSummaryInfo's repairDeductScore). */
    public static final int REPAIR_COST = 20;
    /** The streak day from which the daily reward stops growing. */
    public static final int MAX_STREAK_DAY = 7;
    public static final int TYPE_SIGN_IN = 1, TYPE_REPAIR = 2, TYPE_TASK = 3;
    private static final String BASE = "/api/app-api/calendar/";
    private static final Map<Long, State> STATES = new HashMap<>();
    private static int nextRowId = 1;

    /** Tasks: id, conditionType (as SignInActivity.taskClick reads it), cycleType (1 daily, 2 once), name, description, integral. */
    private static final Object[][] TASKS = {
            {1, 2, 1, "新增日程", "每天新增一条日程", 10},
            {2, 3, 2, "完善个人资料", "在个人资料中设置生日", 20},
            {3, 4, 2, "设置头像", "在个人资料中上传头像", 20},
            {4, 5, 1, "分享到朋友圈", "每天分享一次到微信朋友圈", 10},
            {5, 6, 2, "邀请好友", "邀请一位好友注册使用", 50},
    };

    private SignInApi() {
    }

    /** A user's sign-in state. */
    public static final class State {
        /** Signed days and the points each earned (0 = made up). */
        public final NavigableMap<LocalDate, Integer> days = new TreeMap<>();
        public LocalDate lastRepair;
        public boolean remind = true;
        /** Every award and cost, oldest first (rows shaped as bean SignInfo.Info). */
        public final List<Map<String, Object>> history = new ArrayList<>();
        public final Map<LocalDate, Integer> shares = new HashMap<>();
        /** "taskId@cycle" of each task already rewarded. */
        public final Set<String> tasksDone = new HashSet<>();
    }

    public static void register(Backend b) {
        b.route("POST", BASE + "sign-in/signIn", req -> signIn(user(req), LocalDateTime.now()));
        b.route("POST", BASE + "sign-in/repairSignIn", req -> repair(user(req), day(req.param("repairDateStr")), LocalDateTime.now()));
        b.route("GET", BASE + "sign-in/getPreviewList", req -> {
            Users.User u = user(req);
            synchronized (SignInApi.class) {
                return preview(state(u.id).days, day(req.param("dateStr")), LocalDate.now());
            }
        });
        b.route("GET", BASE + "sign-in/getSummaryInfo", req -> summary(user(req), LocalDateTime.now()));
        b.route("GET", BASE + "sign-in/setRemindSwitch", req -> {
            Users.User u = user(req);
            synchronized (SignInApi.class) {
                state(u.id).remind = Boolean.parseBoolean(req.param("remindSwitch"));
            }
            return true;
        });
        b.route("GET", BASE + "task/get-task-list", req -> tasks(user(req), LocalDateTime.now()));
        b.route("GET", BASE + "task/wechat-share", req -> {
            Users.User u = user(req);
            synchronized (SignInApi.class) {
                state(u.id).shares.merge(LocalDate.now(), 1, Integer::sum);
            }
            return true;
        });
        b.route("GET", BASE + "task/app-download-save-user", req -> {
            user(req);
            return true;
        });
        b.route("GET", BASE + "points/page", req -> {
            Users.User u = user(req);
            return ScheduleApi.page(history(u, LocalDateTime.now()), number(req.param("pageNo"), 1), number(req.param("pageSize"), 10));
        });
    }

    private static Users.User user(Req req) {
        Users.User u = Users.byId(req.requireUser());
        if (u == null) throw new ApiError(401, "账号未登录");
        return u;
    }

    public static synchronized State state(long userId) {
        return STATES.computeIfAbsent(userId, id -> new State());
    }

    static LocalDate day(String s) {
        try {
            return LocalDate.parse(s.trim().substring(0, 10));
        } catch (RuntimeException e) {
            throw new ApiError(400, "日期格式错误");
        }
    }

    private static int number(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ---- rules ----

    /** Points for signing in on the given day of a streak: 10, 15, ... up to 40 from day 7 on. */
    public static int reward(int streakDay) {
        return 10 + 5 * (Math.min(Math.max(streakDay, 1), MAX_STREAK_DAY) - 1);
    }

    /** Consecutive signed days ending on day (0 when day itself isn't signed). */
    public static int streakEnding(Set<LocalDate> signed, LocalDate day) {
        int n = 0;
        while (signed.contains(day.minusDays(n))) n++;
        return n;
    }

    /** The current streak: up to today when signed today, else up to yesterday. */
    public static int continuityDays(Set<LocalDate> signed, LocalDate today) {
        return streakEnding(signed, signed.contains(today) ? today : today.minusDays(1));
    }

    /** Why the day can't be made up, or null when it can (points are checked apart). */
    public static String repairRefusal(LocalDate day, LocalDate today, LocalDate registered, Set<LocalDate> signed, LocalDate lastRepair) {
        if (!day.isBefore(today)) return "只能补签今天之前的日期！";
        if (registered != null && day.isBefore(registered)) return "不可以补签注册日之前的日期！";
        if (signed.contains(day)) return "已经签到过了";
        if (today.equals(lastRepair)) return "今天已经补签过了，明天再来吧！";
        return null;
    }

    /** The 7 days from center-3 to center+3: signed, earned (or, from today on, the reward a kept streak brings). */
    public static List<Map<String, Object>> preview(NavigableMap<LocalDate, Integer> days, LocalDate center, LocalDate today) {
        int before = streakEnding(days.keySet(), today.minusDays(1));
        List<Map<String, Object>> out = new ArrayList<>();
        for (LocalDate d = center.minusDays(3); !d.isAfter(center.plusDays(3)); d = d.plusDays(1)) {
            boolean signed = days.containsKey(d);
            int score = signed ? days.get(d) : d.isBefore(today) ? 0 : reward(before + 1 + (int) ChronoUnit.DAYS.between(today, d));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("day", d.getDayOfMonth());
            m.put("score", score);
            m.put("signInStatus", signed);
            m.put("signInTime", MessageApi.millis(d.atStartOfDay()));
            m.put("signInTimeStr", d.toString());
            out.add(m);
        }
        return out;
    }

    // ---- actions ----

    public static synchronized Map<String, Object> signIn(Users.User u, LocalDateTime now) {
        State st = state(u.id);
        LocalDate today = now.toLocalDate();
        if (st.days.containsKey(today)) throw new ApiError(400, "已经签到过了");
        int streak = streakEnding(st.days.keySet(), today.minusDays(1)) + 1;
        int points = reward(streak);
        st.days.put(today, points);
        Map<String, Object> row = award(u, st, points, TYPE_SIGN_IN, "每日签到", now);
        Map<String, Object> r = new LinkedHashMap<>();
        String time = now.format(ScheduleApi.TIME);
        r.put("createTime", time);
        r.put("creator", String.valueOf(u.id));
        r.put("deleted", false);
        r.put("id", row.get("id"));
        r.put("remark", "连续签到第" + streak + "天");
        r.put("rewardCalculateType", 1);
        r.put("rewardConditionValue", streak);
        r.put("rewardType", 1);
        r.put("rewardValue", points);
        r.put("tqSignInRecordId", row.get("id"));
        r.put("updateTime", time);
        r.put("updater", String.valueOf(u.id));
        return result(true, "", u.points, List.of(r));
    }

    /** Makes up a missed day for REPAIR_COST points; too few points answer successStatus false (the app's "获取积分" dialog). */
    public static synchronized Map<String, Object> repair(Users.User u, LocalDate day, LocalDateTime now) {
        State st = state(u.id);
        String refusal = repairRefusal(day, now.toLocalDate(), u.registered, st.days.keySet(), st.lastRepair);
        if (refusal != null) throw new ApiError(400, refusal);
        if (u.points < REPAIR_COST) return result(false, "积分不足，补签失败", u.points, List.of());
        st.days.put(day, 0);
        st.lastRepair = now.toLocalDate();
        award(u, st, -REPAIR_COST, TYPE_REPAIR, "补签" + day, now);
        return result(true, "", u.points, List.of());
    }

    private static Map<String, Object> result(boolean ok, String errTip, int points, List<Map<String, Object>> rewards) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errTip", errTip);
        m.put("integration", points);
        m.put("rewardList", rewards);
        m.put("successStatus", ok);
        return m;
    }

    /** Adds score to the user's points and a history row for it. */
    private static Map<String, Object> award(Users.User u, State st, int score, int type, String typeName, LocalDateTime now) {
        u.points += score;
        long t = MessageApi.millis(now);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("createTime", t);
        row.put("creator", String.valueOf(u.id));
        row.put("deleted", false);
        row.put("id", nextRowId++);
        row.put("score", score);
        row.put("type", type);
        row.put("typeName", typeName);
        row.put("updateTime", t);
        row.put("updater", String.valueOf(u.id));
        st.history.add(row);
        return row;
    }

    public static synchronized Map<String, Object> summary(Users.User u, LocalDateTime now) {
        State st = state(u.id);
        LocalDate today = now.toLocalDate();
        settleTasks(u, now);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("continuityDays", continuityDays(st.days.keySet(), today));
        m.put("continuityMaxDay", MAX_STREAK_DAY);
        m.put("continuityMaxReward", reward(MAX_STREAK_DAY));
        m.put("pointsTotal", u.points);
        m.put("repairDeductScore", REPAIR_COST);
        m.put("repairEnableStatus", !today.equals(st.lastRepair));
        m.put("signInRemindSwitch", st.remind);
        m.put("todayIsSignIn", st.days.containsKey(today));
        return m;
    }

    /** The rows of the points history, newest first. */
    public static synchronized List<Map<String, Object>> history(Users.User u, LocalDateTime now) {
        settleTasks(u, now);
        List<Map<String, Object>> rows = new ArrayList<>(state(u.id).history);
        Collections.reverse(rows);
        return rows;
    }

    // ---- tasks ----

    /** How far the user is with a task's condition in its current cycle. */
    static int progress(int conditionType, Users.User u, State st, LocalDate today) {
        switch (conditionType) {
            case 2: return ScheduleApi.createdOn(u.id, today);
            case 3: return u.birthday != null && !u.birthday.isBlank() ? 1 : 0;
            case 4: return u.avatar != null && !u.avatar.isBlank() ? 1 : 0;
            case 5: return st.shares.getOrDefault(today, 0);
            case 6: return Users.invitees(u.id);
            default: return 0;
        }
    }

    private static String doneKey(Object[] t, LocalDate today) {
        return t[0] + "@" + ((int) t[2] == 1 ? today.toString() : "once");
    }

    /** Rewards every task whose condition is met and that wasn't rewarded in its cycle yet. */
    static synchronized void settleTasks(Users.User u, LocalDateTime now) {
        State st = state(u.id);
        LocalDate today = now.toLocalDate();
        for (Object[] t : TASKS) {
            if (progress((int) t[1], u, st, today) >= 1 && st.tasksDone.add(doneKey(t, today))) {
                award(u, st, (int) t[5], TYPE_TASK, "完成任务：" + t[3], now);
            }
        }
    }

    public static synchronized List<Map<String, Object>> tasks(Users.User u, LocalDateTime now) {
        settleTasks(u, now);
        State st = state(u.id);
        LocalDate today = now.toLocalDate();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] t : TASKS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("conditionType", t[1]);
            m.put("cycleType", t[2]);
            m.put("description", t[4]);
            m.put("id", t[0]);
            m.put("imgUrl", "");
            m.put("integral", t[5]);
            m.put("isCanPursue", !st.tasksDone.contains(doneKey(t, today)));
            m.put("name", t[3]);
            m.put("needNumber", 1);
            m.put("sort", t[0]);
            m.put("packageName", "");
            m.put("deepLink", "");
            m.put("downloadUrl", "");
            m.put("completeNumber", Math.min(1, progress((int) t[1], u, st, today)));
            out.add(m);
        }
        return out;
    }
}
