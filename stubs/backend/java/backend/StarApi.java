// Part of the backend replacement (a stand-in for the app's server): a birthday's sign (computed with cn.6tail lunar) and plain horoscope texts built from the sign and the period's dates.
package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.CalendarApi.map;

public final class StarApi {
    private static final String BASE = CalendarApi.BASE + "constellation/";
    private static final List<String> SIGNS = Arrays.asList("白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座");
    private static final String[] RANGE = {"3.21-4.19", "4.20-5.20", "5.21-6.21", "6.22-7.22", "7.23-8.22", "8.23-9.22",
            "9.23-10.23", "10.24-11.22", "11.23-12.21", "12.22-1.19", "1.20-2.18", "2.19-3.20"};
    private static final String[] PLANET = {"火星", "金星", "水星", "月亮", "太阳", "水星", "金星", "冥王星", "木星", "土星", "天王星", "海王星"};
    private static final String[] ELEMENT = {"火", "土", "风", "水"};
    private static final String[] ELEMENT_TRAIT = {"热情直接、行动力强", "务实稳重、耐心可靠", "思维敏捷、善于沟通", "感受细腻、重情重义"};
    private static final String[] ELEMENT_WEAK = {"急躁冲动", "固执保守", "三心二意", "情绪起伏"};
    private static final String[] QUALITY = {"基本", "固定", "变动"};
    private static final String[] QUALITY_TRAIT = {"勇于开创、敢为人先", "坚持到底、稳定专注", "灵活应变、适应力强"};
    private static final String[] COLORS = {"红色", "橙色", "金色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色", "银色", "粉色", "咖啡色"};
    private static final String[] ASPECT = {"综合", "爱情", "事业", "财富", "健康"};
    private static final String[] LEVEL = {"起伏较大，宜守不宜攻", "平平稳稳，按部就班即可", "稳中有升，付出会有回报", "顺风顺水，机会较多", "非常旺盛，宜把握良机"};
    private static final String[][] TIP = {
            {"凡事多留余地", "保持好心态"},
            {"多些耐心与倾听", "适合表达心意"},
            {"做好手头的计划", "可以尝试新的方向"},
            {"理性消费，量入为出", "留意稳健的理财机会"},
            {"注意作息规律", "适当运动，放松身心"}};

    private StarApi() {
    }

    public static void register(Backend b) {
        b.route("GET", BASE + "get", r -> profile(signOfKeyword(r.param("keyword"))));
        b.route("GET", BASE + "get-today", r -> today(sign(r.param("consName")), LocalDate.now(WeatherApi.ZONE)));
        b.route("GET", BASE + "get-week", r -> week(sign(r.param("consName")), LocalDate.now(WeatherApi.ZONE)));
        b.route("GET", BASE + "get-month", r -> month(sign(r.param("consName")), LocalDate.now(WeatherApi.ZONE)));
        b.route("GET", BASE + "get-year", r -> year(sign(r.param("consName")), LocalDate.now(WeatherApi.ZONE)));
    }

    private static int sign(String name) {
        String n = name == null ? "" : name.strip();
        int i = SIGNS.indexOf(n.endsWith("座") ? n : n + "座");
        if (i < 0) throw new ApiError(400, "星座名称错误");
        return i;
    }

    /** A birthday ("1990-05-01") gives its sign; a sign's name is taken as it is. */
    private static int signOfKeyword(String keyword) {
        if (keyword != null && SIGNS.contains(keyword.strip().endsWith("座") ? keyword.strip() : keyword.strip() + "座")) return sign(keyword);
        return sign(CalendarApi.solar(CalendarApi.date(keyword)).getXingZuo());
    }

    private static Map<String, Object> profile(int i) {
        String element = ELEMENT[i % 4], quality = QUALITY[i % 3];
        String trait = ELEMENT_TRAIT[i % 4] + "，" + QUALITY_TRAIT[i % 3];
        return map("bx", SIGNS.get(i) + "的人" + trait, "gxmd", "容易" + ELEMENT_WEAK[i % 4] + "，需要多留意", "jbtz", trait,
                "jssw", "适合从事能发挥" + ELEMENT_TRAIT[i % 4].substring(0, 4) + "的工作", "jttz", element + "象星座，" + QUALITY_TRAIT[i % 3],
                "kyjs", "与" + element + "象星座的朋友最合拍", "name", SIGNS.get(i), "qd", ELEMENT_WEAK[i % 4], "range", RANGE[i],
                "sssx", element + "象", "xsfg", QUALITY_TRAIT[i % 3], "xyhm", String.valueOf(i % 9 + 1), "xyys", COLORS[i],
                "yd", ELEMENT_TRAIT[i % 4], "yysx", i % 2 == 0 ? "阳性" : "阴性", "zdtz", QUALITY_TRAIT[i % 3].substring(0, 4),
                "zggw", "第" + (i < 10 ? String.valueOf("一二三四五六七八九十".charAt(i)) : "十" + "一二".charAt(i - 10)) + "宫",
                "zgxx", PLANET[i], "zj", SIGNS.get(i) + "是" + quality + element + "象星座，" + trait,
                "zxtd", "做事" + QUALITY_TRAIT[i % 3].substring(0, 4));
    }

    /** A score 0..4 of one aspect for a sign in a period, from a hash of the three. */
    private static int score(int sign, String period, int aspect) {
        int h = (SIGNS.get(sign) + "|" + period + "|" + ASPECT[aspect]).hashCode();
        h ^= h >>> 16;
        h *= 0x45d9f3b;
        h ^= h >>> 16;
        return Math.floorMod(h, 5);
    }

    private static String reading(int sign, String period, String label, int aspect) {
        int s = score(sign, period, aspect);
        return label + SIGNS.get(sign) + "的" + ASPECT[aspect] + "运势" + "★★★★★☆☆☆☆".substring(4 - s, 9 - s)
                + "：" + LEVEL[s] + "，" + TIP[aspect][s % 2] + "。";
    }

    private static Map<String, Object> today(int i, LocalDate d) {
        String p = d.toString();
        int[] s = new int[5];
        for (int a = 0; a < 5; a++) s[a] = score(i, p, a);
        return map("all", percent(s[0]), "color", COLORS[(i + d.getDayOfYear()) % COLORS.length], "date", p.replace("-", ""),
                "datetime", d.getYear() + "年" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日",
                "health", percent(s[4]), "love", percent(s[1]), "money", percent(s[3]), "name", SIGNS.get(i),
                "number", String.valueOf((i + d.getDayOfMonth()) % 9 + 1), "qfriend", SIGNS.get((i + 4 * (1 + d.getDayOfYear() % 2)) % 12),
                "summary", reading(i, p, "今天", 0), "work", percent(s[2]));
    }

    private static String percent(int score) {
        return (60 + score * 9) + "%";
    }

    private static Map<String, Object> week(int i, LocalDate d) {
        LocalDate mon = d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        String p = mon.toString(), label = "本周（" + md(mon) + "-" + md(mon.plusDays(6)) + "）";
        return map("date", mon + "至" + mon.plusDays(6), "health", reading(i, p, label, 4), "love", reading(i, p, label, 1),
                "money", reading(i, p, label, 3), "name", SIGNS.get(i), "weekth", String.valueOf(mon.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)),
                "work", reading(i, p, label, 2));
    }

    private static Map<String, Object> month(int i, LocalDate d) {
        String p = d.getYear() + "-" + d.getMonthValue(), label = d.getMonthValue() + "月";
        return map("all", reading(i, p, label, 0), "date", d.getYear() + "年" + d.getMonthValue() + "月",
                "happyMagic", "本月幸运色" + COLORS[(i + d.getMonthValue()) % COLORS.length] + "，幸运数字" + ((i + d.getMonthValue()) % 9 + 1),
                "health", reading(i, p, label, 4), "love", reading(i, p, label, 1), "money", reading(i, p, label, 3),
                "month", String.valueOf(d.getMonthValue()), "name", SIGNS.get(i), "work", reading(i, p, label, 2));
    }

    private static Map<String, Object> year(int i, LocalDate d) {
        String p = String.valueOf(d.getYear()), label = d.getYear() + "年";
        List<String> half = List.of("上半年", "下半年");
        List<String> career = new ArrayList<>(), finance = new ArrayList<>(), love = new ArrayList<>();
        for (String h : half) {
            career.add(reading(i, p + h, label + h, 2));
            finance.add(reading(i, p + h, label + h, 3));
            love.add(reading(i, p + h, label + h, 1));
        }
        int all = score(i, p, 0);
        return map("career", career, "date", label, "finance", finance, "love", love,
                "mima", map("info", LEVEL[all], "text", List.of(reading(i, p, label, 0), reading(i, p, label, 4))),
                "name", SIGNS.get(i), "year", p);
    }

    private static String md(LocalDate d) {
        return d.getMonthValue() + "月" + d.getDayOfMonth() + "日";
    }
}
