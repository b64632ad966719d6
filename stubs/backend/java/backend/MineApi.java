// Part of the backend replacement (a stand-in for the app's server): file upload and serving, and feedback.
package backend;

import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MineApi {
    static final String FILE_PATH = "/api/app-api/infra/file/get";
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final Map<Long, List<Map<String, Object>>> FEEDBACK = new ConcurrentHashMap<>();

    private MineApi() {
    }

    public static void register(Backend b) {
        b.route("POST", "/api/app-api/infra/file/upload", MineApi::upload);
        b.route("GET", FILE_PATH, MineApi::file);
        b.route("POST", "/api/app-api/calendar/feedback/create", MineApi::feedbackCreate);
    }

    /** The feedback a user has sent, oldest first (for tests). */
    public static List<Map<String, Object>> feedback(long userId) {
        return FEEDBACK.getOrDefault(userId, Collections.emptyList());
    }

    /** The bytes stored under an uploaded name, or null. */
    public static byte[] file(String name) {
        return FILES.get(name);
    }

    /** Stores the "file" part (or the raw body) under the path param plus the file's extension; answers its URL. */
    static Object upload(Req req) {
        Req.Part part = req.multipart().get("file");
        byte[] bytes = part != null ? part.bytes : req.body();
        String filename = part != null && part.filename != null ? part.filename : "";
        String path = req.param("path");
        String name = (path == null || path.isBlank() ? Long.toString(System.nanoTime()) : path)
                + (filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : "");
        FILES.put(name, bytes);
        return "https://backend.example" + FILE_PATH + "?name=" + URLEncoder.encode(name, StandardCharsets.UTF_8);
    }

    static Object file(Req req) throws Exception {
        String name = req.param("name");
        byte[] bytes = name == null ? null : FILES.get(name);
        if (bytes == null) {
            Backend.send(req.exchange(), 404, "text/plain", new byte[0]);
        } else {
            String type = URLConnection.guessContentTypeFromName(name);
            Backend.send(req.exchange(), 200, type == null ? "application/octet-stream" : type, bytes);
        }
        return Req.RAW;
    }

    static Object feedbackCreate(Req req) {
        long userId = req.requireUser();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", req.param("type"));
        m.put("content", req.param("content"));
        m.put("contact", req.param("contact"));
        m.put("pic", req.param("pic"));
        m.put("time", System.currentTimeMillis());
        FEEDBACK.computeIfAbsent(userId, k -> Collections.synchronizedList(new ArrayList<>())).add(m);
        return true;
    }
}
