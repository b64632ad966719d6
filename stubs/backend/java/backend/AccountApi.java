// Part of the backend replacement (a stand-in for the app's server): sign-in (SMS, password, WeChat stand-ins) and the profile paths.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountApi {
    static final String BASE = "/api/app-api/calendar";
    /** phone -> the code last "sent" to it. */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> SENT = new ConcurrentHashMap<>();

    private AccountApi() {
    }

    public static void register(Backend b) {
        b.route("POST", BASE + "/auth/send-sms-code", AccountApi::sendSmsCode);
        b.route("POST", BASE + "/auth/sms-login", AccountApi::smsLogin);
        b.route("POST", BASE + "/auth/login", AccountApi::pwdLogin);
        b.route("POST", BASE + "/auth/wechat-login", AccountApi::wechatLogin);
        b.route("POST", BASE + "/auth/logout", AccountApi::logout);
        b.route("POST", BASE + "/auth/cancel-account", AccountApi::cancelAccount);
        b.route("POST", BASE + "/auth/retrieve-check", AccountApi::retrieveCheck);
        b.route("GET", BASE + "/user/get-shelf", req -> user(req).info());
        b.route("PUT", BASE + "/user/update", AccountApi::update);
        b.route("GET", BASE + "/user/phone-exist", req -> Users.byPhone(req.param("phone")) != null);
        b.route("POST", BASE + "/user/bind-phone", AccountApi::bindPhone);
        b.route("POST", BASE + "/user/bind-wechat", AccountApi::bindWechat);
        b.route("POST", BASE + "/user/untie-wechat", AccountApi::untieWechat);
        b.route("GET", BASE + "/user/get-chatbot-token", req -> sha256("chatbot:" + user(req).id).substring(0, 32));
    }

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The code last sent to this phone (for tests), or null. */
    public static String lastSmsCode(String phone) {
        return CODES.get(phone);
    }

    static Users.User user(Req req) {
        Users.User u = Users.byId(req.requireUser());
        if (u == null) throw new ApiError(401, "账号未登录");
        return u;
    }

    /** The SMS stand-in: a 6-digit code derived from phone, scene and how many were sent, printed instead of sent. */
    static Object sendSmsCode(Req req) {
        String phone = req.param("phone");
        if (phone == null || phone.isBlank()) throw new ApiError(400, "手机号不能为空");
        // The per-phone send count gives each resend a new code. The code is the first 12 hex
        // digits of the hash (48 bits) taken mod 1,000,000 and zero-padded, so the same phone,
        // scene and count always give the same six digits.
        int n = SENT.merge(phone, 1, Integer::sum);
        String hex = sha256(phone + ":" + req.param("scene") + ":" + n);
        String code = String.format("%06d", Long.parseLong(hex.substring(0, 12), 16) % 1_000_000);
        CODES.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return true;
    }

    /** Checks and uses up the code sent to the phone. */
    static void checkCode(String phone, String captcha) {
        // A code is good only once: it is removed on success, while a wrong code leaves it in
        // place for another try.
        if (phone == null || captcha == null || !captcha.equals(CODES.get(phone))) {
            throw new ApiError(1002, "验证码不正确");
        }
        CODES.remove(phone);
    }

    static Map<String, Object> loginInfo(Users.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessToken", Users.login(u));
        m.put("expiresTime", LocalDateTime.now().plusDays(30).format(ScheduleApi.TIME));
        m.put("refreshToken", sha256("refresh:" + u.token).substring(0, 32));
        m.put("userId", u.id);
        return m;
    }

    static Object smsLogin(Req req) {
        String phone = req.param("phone");
        checkCode(phone, req.param("captcha"));
        Users.User u = Users.byPhone(phone);
        if (u == null) u = signUp(phone, null, req.param("inviteCode"));
        return loginInfo(u);
    }

    /** A new account; an inviteCode of another account (the invite link's memberId) records that account as the inviter. */
    static Users.User signUp(String phone, String openId, String inviteCode) {
        Users.User inviter = Users.byInviteCode(inviteCode);
        Users.User u = Users.create(phone, openId);
        if (inviter != null) u.invitedBy = inviter.id;
        return u;
    }

    static Object pwdLogin(Req req) {
        Users.User u = Users.byPhone(req.param("phone"));
        String password = req.param("password");
        if (u == null || u.password == null || !u.password.equals(password)) {
            throw new ApiError(1003, "账号或密码不正确");
        }
        return loginInfo(u);
    }

    /** The WeChat stand-in: an OpenSDK auth code maps to a stable openid. */
    static String openId(String code) {
        // No request goes to WeChat here, so any non-blank code is accepted, whereas WeChat's
        // OAuth exchange rejects unknown or used codes; one code always gives the same openid, "o"
        // plus 27 hex digits.
        if (code == null || code.isBlank()) throw new ApiError(1004, "微信授权失败");
        return "o" + sha256("wechat:" + code).substring(0, 27);
    }

    static Object wechatLogin(Req req) {
        String openId = openId(req.param("code"));
        Users.User u = Users.byWechat(openId);
        if (u == null) u = signUp(null, openId, req.param("inviteCode"));
        return loginInfo(u);
    }

    static Object logout(Req req) {
        Long id = req.userId();
        Users.User u = id == null ? null : Users.byId(id);
        if (u != null) Users.logout(u);
        return true;
    }

    static Object cancelAccount(Req req) {
        Users.User u = user(req);
        checkCode(u.phone, req.param("captcha"));
        Users.remove(u.id);
        return true;
    }

    /** Sets or resets the password of the account with this phone, given the code sent to it. */
    static Object retrieveCheck(Req req) {
        String phone = req.param("phone");
        checkCode(phone, req.param("captcha"));
        Users.User u = Users.byPhone(phone);
        if (u == null) throw new ApiError(1005, "账号不存在");
        u.password = req.param("password");
        return true;
    }

    static Object update(Req req) {
        Users.User u = user(req);
        synchronized (u) {
            String v;
            if ((v = req.param("nickname")) != null) u.nickname = v;
            if ((v = req.param("avatar")) != null) u.avatar = v;
            if ((v = req.param("sex")) != null) u.gender = Integer.valueOf(v);
            if ((v = req.param("signature")) != null) u.signature = v;
            if ((v = req.param("address")) != null) u.address = v;
            if ((v = req.param("birthday")) != null) {
                // a new birthday makes the stored sign stale unless this request brings the sign with it
                if (!v.equals(u.birthday)) u.constellation = null;
                u.birthday = v;
            }
            if ((v = req.param("constellation")) != null) u.constellation = v;
        }
        return true;
    }

    static Object bindPhone(Req req) {
        Users.User u = user(req);
        String phone = req.param("phone");
        Users.User owner = Users.byPhone(phone);
        if (owner != null && owner != u) throw new ApiError(1006, "该手机号已经被绑定过了");
        checkCode(phone, req.param("captcha"));
        u.phone = phone;
        return true;
    }

    static Object bindWechat(Req req) {
        Users.User u = user(req);
        String openId = openId(req.param("code"));
        Users.User owner = Users.byWechat(openId);
        if (owner != null && owner != u) throw new ApiError(1007, "该微信已绑定其他账号");
        u.wechatOpenId = openId;
        return true;
    }

    static Object untieWechat(Req req) {
        Users.User u = user(req);
        checkCode(u.phone, req.param("captcha"));
        u.wechatOpenId = null;
        return true;
    }
}
