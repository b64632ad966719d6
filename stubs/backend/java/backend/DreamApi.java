// Part of the backend replacement (a stand-in for the app's server): dream search over the shipped dream table and the streamed reading ("data:" lines) built from the keyword.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.CalendarApi.map;

public final class DreamApi {
    private static final String BASE = CalendarApi.BASE + "dream/";
    private static final List<String[]> DREAMS = new ArrayList<>();

    static {
        for (String line : CalendarApi.lines("dreams.tsv")) DREAMS.add(line.split("\t"));
    }

    private DreamApi() {
    }

    public static void register(Backend b) {
        b.route("GET", BASE + "search", r -> {
            String keyword = r.param("keyword");
            if (keyword == null || keyword.isBlank()) throw new ApiError(400, "请输入梦境关键词");
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] d : matches(keyword.strip())) out.add(map("content", d[1], "name", d[0]));
            return out;
        });
        b.route("POST", BASE + "ai-chat-stream", r -> {
            stream(r.exchange(), reading(r.param("content") == null ? "" : r.param("content").strip()));
            return Req.RAW;
        });
    }

    private static List<String[]> matches(String keyword) {
        List<String[]> out = new ArrayList<>();
        for (String[] d : DREAMS) if (keyword.contains(d[0]) || d[0].contains(keyword)) out.add(d);
        return out;
    }

    /** The reading's paragraphs; each after the first starts with 💡, where the app breaks the text. */
    private static List<String> reading(String keyword) {
        List<String> out = new ArrayList<>();
        if (keyword.isEmpty()) {
            out.add("请输入你梦到的内容的关键词。");
            return out;
        }
        out.add("关于「" + keyword + "」的梦境解读如下：");
        List<String[]> found = matches(keyword);
        for (String[] d : found.subList(0, Math.min(3, found.size()))) out.add("💡" + d[1]);
        if (found.isEmpty()) out.add("💡梦见「" + keyword + "」，在传统解梦中多与近来的所思所想有关，反映你对相关事物的在意。");
        out.add("💡从心理角度看，梦中的「" + keyword + "」往往是白天情绪与记忆的延续，不必过分担心。");
        out.add("💡温馨提示：解梦内容仅供娱乐参考。");
        return out;
    }

    /** Server-sent events: each paragraph in pieces of up to 8 characters, one "data:" line each, then the end. */
    private static void stream(HttpExchange ex, List<String> paragraphs) throws Exception {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream;charset=UTF-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream os = ex.getResponseBody()) {
            for (String p : paragraphs) {
                int[] cps = p.codePoints().toArray();
                for (int i = 0; i < cps.length; i += 8) {
                    String piece = new String(cps, i, Math.min(8, cps.length - i));
                    os.write(("data: " + piece + "\n\n").getBytes(StandardCharsets.UTF_8));
                    os.flush();
                }
            }
        }
    }
}
