// Part of the backend replacement (a stand-in for the app's server): a user's notify messages, in memory.
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class MessageApi {
    private static final String BASE = "/api/app-api/system/notify-message/";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final List<Message> MESSAGES = new ArrayList<>();

    private MessageApi() {
    }

    /** One message; field names as bean UserMessage.Message (times are epoch millis as text). */
    public static final class Message {
        public String createTime;
        public int id;
        public boolean readStatus;
        public String readTime = "";
        public String templateCode;
        public String templateContent;
        public int templateId;
        public String templateNickname;
        public Object templateParams;
        public int templateType = 2;
        public long userId;
        public String userType = "member";
    }

    public static void register(Backend b) {
        b.route("POST", BASE + "get-page", req -> {
            long user = req.requireUser();
            ScheduleApi.fireDueReminders(user, LocalDateTime.now());
            return ScheduleApi.page(list(user), ScheduleApi.num(req.json(), "pageNo", 1), ScheduleApi.num(req.json(), "pageSize", 10));
        });
        b.route("GET", BASE + "get-unread-count", req -> {
            long user = req.requireUser();
            ScheduleApi.fireDueReminders(user, LocalDateTime.now());
            return unread(user);
        });
        b.route("PUT", BASE + "update-read", req -> read(req.requireUser(), ids(req.exchange().getRequestURI().getRawQuery())));
        b.route("PUT", BASE + "update-all-read", req -> read(req.requireUser(), null));
    }

    /** Adds a message for the user; returns it. */
    public static synchronized Message add(long userId, String code, String title, String content, LocalDateTime at) {
        Message m = new Message();
        m.id = NEXT_ID.getAndIncrement();
        m.userId = userId;
        m.templateCode = code;
        m.templateId = 1;
        m.templateNickname = title;
        m.templateContent = content;
        m.createTime = String.valueOf(millis(at));
        MESSAGES.add(m);
        return m;
    }

    /** The user's messages, newest first. */
    public static synchronized List<Message> list(long userId) {
        List<Message> out = new ArrayList<>();
        for (Message m : MESSAGES) if (m.userId == userId) out.add(m);
        out.sort(Comparator.comparingLong((Message m) -> Long.parseLong(m.createTime)).thenComparingInt(m -> m.id).reversed());
        return out;
    }

    public static synchronized int unread(long userId) {
        int n = 0;
        for (Message m : MESSAGES) if (m.userId == userId && !m.readStatus) n++;
        return n;
    }

    /** Marks the user's messages with these ids read (all of them when ids is null). */
    public static synchronized boolean read(long userId, List<Integer> ids) {
        String now = String.valueOf(millis(LocalDateTime.now()));
        for (Message m : MESSAGES) {
            if (m.userId != userId || m.readStatus || (ids != null && !ids.contains(m.id))) continue;
            m.readStatus = true;
            m.readTime = now;
        }
        return true;
    }

    /** Every ids=N of a raw query (Retrofit repeats the key per element). */
    static List<Integer> ids(String rawQuery) {
        List<Integer> ids = new ArrayList<>();
        if (rawQuery == null) return ids;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0 || !URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals("ids")) continue;
            for (String v : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).split(",")) {
                try {
                    ids.add(Integer.parseInt(v.trim()));
                } catch (NumberFormatException ignored) {
                    // not an id
                }
            }
        }
        return ids;
    }

    static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
