// Part of the backend replacement (a stand-in for the app's server): the accounts, held in memory.
package backend;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Users {
    private static final Map<Long, User> BY_ID = new ConcurrentHashMap<>();
    private static final Map<String, User> BY_TOKEN = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(10001);

    private Users() {
    }

    public static final class User {
        public long id;
        public String phone;
        public String password;
        public String nickname;
        public String avatar;
        public Integer gender;          // UserInfo.sex
        public String birthday;        // as the app sends it, e.g. "1990-05-01"
        public String constellation;
        public String signature;
        public String address;
        public String wechatOpenId;
        public String inviteCode;
        public Long invitedBy;         // the inviter's id, from the inviteCode sent at sign-up
        public LocalDate registered;
        public long registerTime;      // epoch millis
        public int points;
        public String token;

        /** The UserInfo bean's fields (bean/UserInfo.kt). */
        public Map<String, Object> info() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("phone", phone);
            m.put("nickname", nickname);
            m.put("avatar", avatar);
            m.put("sex", gender);
            m.put("birthday", birthday);
            m.put("constellation", constellation);
            m.put("signature", signature);
            m.put("address", address);
            m.put("wechatOpenId", wechatOpenId);
            m.put("wechatUnionId", wechatOpenId);
            m.put("status", 0);
            m.put("registerTime", registerTime);
            m.put("inviteCode", inviteCode);
            return m;
        }
    }

    public static User byId(long id) {
        return BY_ID.get(id);
    }

    public static User byToken(String token) {
        return token == null ? null : BY_TOKEN.get(token);
    }

    public static synchronized User byPhone(String phone) {
        if (phone == null) return null;
        for (User u : BY_ID.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    public static synchronized User byWechat(String openId) {
        if (openId == null) return null;
        for (User u : BY_ID.values()) if (openId.equals(u.wechatOpenId)) return u;
        return null;
    }

    public static synchronized User byInviteCode(String inviteCode) {
        if (inviteCode == null || inviteCode.isBlank()) return null;
        for (User u : BY_ID.values()) if (inviteCode.equals(u.inviteCode)) return u;
        return null;
    }

    /** How many accounts signed up with this user's invite code. */
    public static synchronized int invitees(long id) {
        int n = 0;
        for (User u : BY_ID.values()) if (u.invitedBy != null && u.invitedBy == id) n++;
        return n;
    }

    /** A new account with the given phone and/or WeChat openid (either may be null). */
    public static synchronized User create(String phone, String wechatOpenId) {
        User u = new User();
        u.id = NEXT_ID.getAndIncrement();
        u.phone = phone;
        u.wechatOpenId = wechatOpenId;
        u.nickname = "用户" + (phone != null && phone.length() >= 4 ? phone.substring(phone.length() - 4) : String.valueOf(u.id));
        u.inviteCode = Long.toString(u.id * 7919L, 36).toUpperCase();
        u.registered = LocalDate.now();
        u.registerTime = System.currentTimeMillis();
        BY_ID.put(u.id, u);
        return u;
    }

    /** Gives the user a fresh token (kept in u.token; earlier ones stay valid until logout) and returns it. */
    public static synchronized String login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        BY_TOKEN.put(u.token, u);
        return u.token;
    }

    /** Ends every session of the user. */
    public static synchronized void logout(User u) {
        BY_TOKEN.values().removeIf(x -> x == u);
        u.token = null;
    }

    public static synchronized void remove(long id) {
        User u = BY_ID.remove(id);
        if (u != null) logout(u);
    }
}
