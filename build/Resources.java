// Build step (generate-sources): compiles the app's and the AARs' resources with Debian's aapt v1 into an APK
// that Robolectric reads, keeping every id of the committed R.java, and writes the libraries' R classes.
// Usage: java build/Resources.java <project dir> <build dir> <aar list file> <android-all jar>
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Resources {
    /**
     * This apk is passed to aapt with -I, and supplement dumps it to learn which framework
     * resources it already has.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Written to Robolectric's config as the custom package, and skipped when library R classes
     * are written, because this package's R.java is committed.
     */
    static final String PACKAGE = "com.pribero.calendar.nlb";
    // aapt v1 insists that type 1 is attr; the committed R.java has anim there and attr at 3.
    static final int ANIM = 0x01, ATTR = 0x03;

    /**
     * The stages run in this order: gather res dirs, pin the committed ids in public.xml, build
     * the supplement, run aapt, check every committed id, swap anim and attr back in the APK, then
     * write the library R classes and Robolectric's config.
     */
    public static void main(String[] args) throws Exception {
        Path project = Paths.get(args[0]), out = Paths.get(args[1]), work = out.resolve("res-build");
        // The work dir is cleared each run so aar dirs and generated values files from an earlier
        // AAR list are not reused; copyTree would also fail on files already present.
        deleteTree(work);
        List<Path> resDirs = new ArrayList<>();
        Map<String, List<String>> libraries = new TreeMap<>(); // package -> its R.txt lines
        Path appRes = work.resolve("app");
        // The app's res is copied so the generated values files can be added without touching src.
        copyTree(project.resolve("src/main/res"), appRes);
        resDirs.add(appRes);
        String aarList = Files.readString(Paths.get(args[2])).trim();
        int n = 0;
        for (String aar : aarList.isEmpty() ? new String[0] : aarList.split(File.pathSeparator)) {
            // AARs unpack to aar0, aar1 and so on in list order. A dir joins the -S list only when
            // the AAR still had resources after translations were dropped, but its R.txt is
            // collected either way.
            Path dir = work.resolve("aar" + n++);
            if (unpackAar(Paths.get(aar), dir, libraries)) resDirs.add(dir.resolve("res"));
        }

        // ids.xml: every @+id of all res dirs; public.xml: every field of the committed R.java at its id.
        Map<String, Map<String, Integer>> committed = readCommittedR(project.resolve("src/main/java/com/pribero/calendar/nlb/R.java"));
        // The set is seeded with the committed id names, so every id that public.xml pins is
        // declared even if no layout creates it with @+id.
        Set<String> ids = new TreeSet<>(committed.getOrDefault("id", Map.of()).keySet());
        Map<String, Map<String, String>> names = new HashMap<>(); // type -> R field name -> resource name
        for (Path dir : resDirs) scanNames(dir, ids, names);
        StringBuilder idsXml = new StringBuilder("<resources>\n");
        for (String id : ids) idsXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        write(appRes.resolve("values/ids_all.xml"), idsXml.append("</resources>\n").toString());
        StringBuilder pub = new StringBuilder("<resources>\n");
        List<String> missing = new ArrayList<>();
        for (var type : committed.entrySet()) {
            for (var field : type.getValue().entrySet()) {
                // Ids are keyed by their own name. Other types map the R field name back to the
                // resource name, e.g. style field Theme_App to Theme.App, because R fields replace
                // dots with underscores.
                String name = type.getKey().equals("id") ? field.getKey()
                        : names.getOrDefault(type.getKey(), Map.of()).get(field.getKey());
                // Each committed field with no matching resource is listed as type/field, and the
                // build stops only once the whole list is known.
                if (name == null) { missing.add(type.getKey() + "/" + field.getKey()); continue; }
                // Pinned ids use aapt's numbering: R.java's attr 2130903045 (0x7f030005) is pinned
                // as 0x7f010005, because aapt v1 puts attr at type 1.
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n",
                        type.getKey(), name, swapType(field.getValue())));
            }
        }
        if (!missing.isEmpty()) fail("R.java names resources that res/ lacks: " + missing);
        write(appRes.resolve("values/public.xml"), pub.append("</resources>\n").toString());

        // The supplement is built first, because aapt resolves the app's references to newer
        // framework resources through it as an extra -I.
        Path supplement = supplement(work, resDirs, project.resolve("src/main/AndroidManifest.xml"), args[3]);
        Path apk = out.resolve("resources.ap_"), gen = work.resolve("gen"), symbols = work.resolve("symbols");
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // -m writes R.java into package dirs under -J. --auto-add-overlay lets the AAR dirs that
        // follow the app dir add resources the app dir lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--min-sdk-version", "24", "--target-sdk-version", "34",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", supplement.toString(), "-I", FRAMEWORK));
        for (Path dir : resDirs) { cmd.add("-S"); cmd.add(dir.toString()); }
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", symbols.toString(), "-F", apk.toString()));
        run(cmd);

        // Final ids, with anim and attr moved back to the committed R.java's type ids.
        Map<String, Integer> ints = new HashMap<>();
        Map<String, String> arrays = new HashMap<>();
        // Lines look like 'int attr foo 0x7f010005' or 'int[] styleable Bar { 0x7f010005,
        // 0x0101000e }'; the split limit keeps the braces whole in p[3].
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p[0].equals("int[]")) {
                // Styleable arrays hold attr ids, so each element is swapped into R.java's
                // numbering and kept as a hex list for the library R classes.
                arrays.put(p[2], Arrays.stream(p[3].replaceAll("[{} ]", "").split(",")).filter(s -> !s.isEmpty())
                        .map(s -> String.format("0x%08x", swapType(Integer.decode(s)))).collect(Collectors.joining(", ")));
            } else {
                // Styleable ints are indexes into those arrays, not ids, so they are kept as they
                // are. Every other id goes through swapType, e.g. 0x7f010005 back to 0x7f030005.
                ints.put(p[1] + "/" + p[2], p[1].equals("styleable") ? Integer.decode(p[3]) : swapType(Integer.decode(p[3])));
            }
        }
        for (var type : committed.entrySet()) {
            for (var field : type.getValue().entrySet()) {
                Integer got = ints.get(type.getKey() + "/" + field.getKey());
                // The build stops before the APK is rewritten if aapt numbered any committed field
                // differently, or not at all (got is then null).
                if (!field.getValue().equals(got)) fail("R." + type.getKey() + "." + field.getKey() + " is "
                        + field.getValue() + " in R.java but aapt gave " + got);
            }
        }
        // The APK itself is rewritten so its binary ids match the swapped numbers used by R.java
        // and the library R classes.
        swapApk(apk);
        writeLibraryRs(out.resolve("generated-sources/library-r"), libraries, ints, arrays);
        // Robolectric reads the manifest, the resource APK and the package from this file on the
        // test classpath.
        Path config = out.resolve("test-classes/com/android/tools/test_config.properties");
        write(config, "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + apk.toAbsolutePath() + "\nandroid_custom_package=" + PACKAGE + "\n");
    }

    /**
     * For app ids (package byte 0x7f), type 1 and type 3 trade places and everything else is kept,
     * so applying this twice gives the id back. For example, 0x7f010002 becomes 0x7f030002, and
     * framework ids like 0x0101000e come back unchanged.
     */
    static int swapType(int id) {
        if (id >>> 24 != 0x7f) return id;
        int type = (id >> 16) & 0xff;
        return type == ANIM ? (id & 0xff00ffff) | (ATTR << 16) : type == ATTR ? (id & 0xff00ffff) | (ANIM << 16) : id;
    }

    // ---- AARs ----

    static boolean unpackAar(Path aar, Path dir, Map<String, List<String>> libraries) throws IOException {
        String pkg = null;
        List<String> rTxt = List.of();
        // Entries are held until the whole zip is read, because macros from any values file must
        // be known before any file is written.
        Map<String, byte[]> res = new TreeMap<>();
        Map<String, String> macros = new HashMap<>();
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (name.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                } else if (name.equals("R.txt")) {
                    rTxt = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8).lines().collect(Collectors.toList());
                } else if (name.startsWith("res/") && !e.isDirectory() && !isTranslation(name)) {
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (name.startsWith("res/values")) {
                        String xml = new String(data, StandardCharsets.UTF_8);
                        // Macro elements are collected as @macro/name mapped to their trimmed body
                        // and removed from the values text before rewriteValues runs.
                        Matcher m = MACRO.matcher(xml);
                        while (m.find()) macros.put("@macro/" + m.group(1), m.group(2).trim());
                        data = rewriteValues(m.replaceAll("")).getBytes(StandardCharsets.UTF_8);
                    }
                    res.put(name, data);
                }
            }
        }
        for (var e : res.entrySet()) {
            byte[] data = e.getValue();
            // Substitution runs over every .xml under res, not only values files, and only when
            // the AAR defined macros.
            if (!macros.isEmpty() && e.getKey().endsWith(".xml")) {
                String xml = new String(data, StandardCharsets.UTF_8);
                // A reference is replaced only when a quote or '<' follows it, meaning it is a
                // whole attribute value or element text, so @macro/foo never matches inside
                // @macro/foobar.
                for (var m : macros.entrySet()) xml = xml.replace(m.getKey() + "\"", m.getValue() + "\"").replace(m.getKey() + "<", m.getValue() + "<");
                data = xml.getBytes(StandardCharsets.UTF_8);
            }
            Path p = dir.resolve(e.getKey());
            Files.createDirectories(p.getParent());
            Files.write(p, data);
        }
        // R.txt lines from AARs that share a package are merged, and writeLibraryRs drops the
        // duplicates. An AAR without a package attribute or an R.txt gets no R class.
        if (pkg != null && !rTxt.isEmpty()) libraries.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(rTxt);
        // Returns true only if at least one res file survived the translation filter.
        return !res.isEmpty();
    }

    /**
     * The leading whitespace is taken with the element so no blank line is left behind. A body
     * containing '<' is not matched.
     */
    static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");

    /**
     * Only the first qualifier of the res dir is judged: res/values-fr/strings.xml and
     * res/values-b+sr+Latn/strings.xml count as translations, while res/values-v21 and
     * res/values-night do not.
     */
    static boolean isTranslation(String name) {
        String dir = name.split("/")[1];
        int dash = dir.indexOf('-');
        if (dash < 0) return false;
        String first = dir.substring(dash + 1).split("-")[0];
        return first.matches("[a-z]{2,3}") || first.startsWith("b+");
    }

    // Constructs of newer AAR values that aapt v1 rejects, each rewritten to its plain equivalent.
    static String rewriteValues(String xml) {
        // Both <id name="x"/> and <id name="x"></id> become <item type="id" name="x"/>.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // Drops format from redeclarations of android: attrs; this line handles format after the
        // name, and the next line handles format before it.
        xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
        xml = xml.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
        // A dimen holding a bare number or percentage, such as 50% or 10%p, becomes a fraction
        // item.
        return xml.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%p?)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
    }

    // ---- names ----

    static Map<String, Map<String, Integer>> readCommittedR(Path r) throws IOException {
        // Inner class lines set the current type, and only decimal 'public static int' fields
        // count, so int[] styleables never match and styleable indexes are dropped explicitly. The
        // TreeMaps keep public.xml and the checks in sorted order.
        Map<String, Map<String, Integer>> types = new TreeMap<>();
        String type = null;
        Pattern cls = Pattern.compile("public static final class (\\w+)"), field = Pattern.compile("public static int (\\w+) = (\\d+);");
        for (String line : Files.readAllLines(r)) {
            Matcher m = cls.matcher(line);
            if (m.find()) { type = m.group(1); continue; }
            m = field.matcher(line);
            if (m.find() && !"styleable".equals(type)) types.computeIfAbsent(type, k -> new TreeMap<>()).put(m.group(1), Integer.parseInt(m.group(2)));
        }
        return types;
    }

    static void scanNames(Path res, Set<String> ids, Map<String, Map<String, String>> names) throws IOException {
        Pattern plusId = Pattern.compile("@\\+id/([\\w.]+)");
        Pattern value = Pattern.compile("<(string|color|dimen|style|attr|bool|integer|array|string-array|integer-array|plurals|drawable|item)\\s[^>]*?name=\"([^\"]+)\"[^>]*?>");
        Pattern itemType = Pattern.compile("type=\"(\\w+)\"");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Qualifiers are cut from the dir name, so layout-land and values-v21 count as
                // layout and values.
                String dir = f.getParent().getFileName().toString().split("-")[0], file = f.getFileName().toString();
                // Non-xml files count only in raw, drawable and mipmap dirs.
                if (!file.endsWith(".xml") && !dir.equals("raw") && !dir.startsWith("drawable") && !dir.startsWith("mipmap")) continue;
                // Files outside values are named up to their first dot, so
                // drawable-hdpi/ic_launcher.9.png gives drawable ic_launcher.
                if (!dir.equals("values")) name(names, dir, file.substring(0, file.indexOf('.')));
                if (!file.endsWith(".xml")) continue;
                String text = Files.readString(f);
                Matcher m = plusId.matcher(text);
                while (m.find()) ids.add(m.group(1));
                if (!dir.equals("values")) continue;
                m = value.matcher(text);
                while (m.find()) {
                    // All three array tags map to type array.
                    String tag = m.group(1), type = tag.endsWith("array") ? "array" : tag;
                    if (tag.equals("item")) {
                        Matcher t = itemType.matcher(m.group());
                        // An item with no type, such as a style item naming an attr, declares no
                        // resource and is skipped.
                        if (!t.find()) continue;
                        type = t.group(1);
                    }
                    name(names, type, m.group(2));
                }
            }
        }
    }

    static void name(Map<String, Map<String, String>> names, String type, String name) {
        // Framework names are skipped. putIfAbsent keeps the first spelling seen for a field, and
        // the app dir is scanned first.
        if (!name.startsWith("android:")) names.computeIfAbsent(type, k -> new HashMap<>()).putIfAbsent(name.replace('.', '_'), name);
    }

    // ---- the supplement: framework resources newer than Debian's API 29 framework-res, at their SDK 35 ids ----

    static Path supplement(Path work, List<Path> resDirs, Path manifest, String androidAll) throws Exception {
        // Holds framework-res names as type/name, taken from the spec lines of aapt's dump.
        Set<String> known = new HashSet<>();
        Process dump = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Matcher spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+)/(\\w+)").matcher(new String(dump.getInputStream().readAllBytes()));
        while (spec.find()) known.add(spec.group(1) + "/" + spec.group(2));
        // The output is read to its end before waitFor, so a full pipe cannot stall aapt.
        dump.waitFor();
        Set<String> used = new TreeSet<>();
        // For example, @android:color/x gives color/x, ?android:colorPrimary gives
        // attr/colorPrimary, and both name="android:foo" and android:layout_width= give attr
        // entries.
        Pattern ref = Pattern.compile("[@?]android:(?:(\\w+)/)?(\\w+)|name=\"android:(\\w+)\"|\\sandroid:(\\w+)=");
        for (Path res : resDirs) {
            // The manifest is joined to each res dir's walk, so it is scanned once per dir; the
            // TreeSet drops the repeats.
            try (Stream<Path> files = Stream.concat(Files.walk(res), Stream.of(manifest))) {
                for (Path f : files.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = ref.matcher(Files.readString(f));
                    while (m.find()) used.add(m.group(2) == null ? "attr/" + (m.group(3) != null ? m.group(3) : m.group(4)) : (m.group(1) == null ? "attr" : m.group(1)) + "/" + m.group(2));
                }
            }
        }
        // Only names the installed framework-res lacks remain.
        used.removeAll(known);
        // A null parent keeps lookups inside the android-all jar, so the android.R constants give
        // that SDK's ids.
        ClassLoader sdk = new URLClassLoader(new URL[]{Paths.get(androidAll).toUri().toURL()}, null);
        Path dir = work.resolve("supplement");
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder();
        for (String u : used) {
            String[] p = u.split("/");
            Field f;
            // Names that the SDK's android.R lacks are left out of the supplement.
            try { f = sdk.loadClass("android.R$" + p[0]).getField(p[1]); } catch (ReflectiveOperationException e) { continue; }
            // Each name gets a placeholder value of its type; only the name and the id pinned
            // below come from the SDK.
            values.append(switch (p[0]) {
                case "attr" -> "  <attr name=\"" + p[1] + "\"/>\n";
                case "color" -> "  <color name=\"" + p[1] + "\">#ff808080</color>\n";
                case "dimen" -> "  <dimen name=\"" + p[1] + "\">0dp</dimen>\n";
                case "style" -> "  <style name=\"" + p[1] + "\"/>\n";
                default -> "  <item type=\"" + p[0] + "\" name=\"" + p[1] + "\">0</item>\n";
            });
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", p[0], p[1], f.getInt(null)));
        }
        write(dir.resolve("res/values/values.xml"), values + pub.toString() + "</resources>\n");
        // Declaring package android, together with -x, gives the supplement framework ids rather
        // than app ids, so the pinned SDK ids hold.
        write(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = dir.resolve("android.apk");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    // ---- the libraries' R classes, from each AAR's R.txt names and the final ids ----

    static void writeLibraryRs(Path dir, Map<String, List<String>> libraries, Map<String, Integer> ints, Map<String, String> arrays) throws IOException {
        // The dir is cleared first so R classes of AARs no longer listed are not left behind.
        deleteTree(dir);
        for (var lib : libraries.entrySet()) {
            if (lib.getKey().equals(PACKAGE)) continue;
            Map<String, StringBuilder> classes = new TreeMap<>();
            // The set drops repeated R.txt lines, such as those from two AARs of one package, and
            // keeps first-seen order.
            for (String line : new LinkedHashSet<>(lib.getValue())) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                // Values come from the final build, not the AAR's own R.txt numbers: 'int attr foo
                // 0x7f040001' becomes foo with the id aapt gave attr/foo after the swap. Names the
                // build lacks are left out.
                String decl = p[0].equals("int[]") ? (arrays.containsKey(p[2]) ? "int[] " + p[2] + " = { " + arrays.get(p[2]) + " }" : null)
                        : ints.containsKey(p[1] + "/" + p[2]) ? "int " + p[2] + " = " + ints.get(p[1] + "/" + p[2]) : null;
                if (decl != null) classes.computeIfAbsent(p[1], k -> new StringBuilder()).append("    public static ").append(decl).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            for (var c : classes.entrySet()) src.append("  public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("  }\n");
            write(dir.resolve(lib.getKey().replace('.', '/') + "/R.java"), src.append("}\n").toString());
        }
    }

    // ---- moving anim and attr back to R.java's type ids in resources.arsc and every compiled XML ----

    static void swapApk(Path apk) throws IOException {
        Path tmp = apk.resolveSibling("swapped.ap_");
        // Entries are copied to a sibling file that then replaces the APK. All patches are made in
        // place, so no entry changes size.
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) swapTable(b);
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) swapXml(b);
                ZipEntry copy = new ZipEntry(e.getName());
                // STORED entries need their size and CRC set before putNextEntry, while
                // ZipOutputStream computes them for deflated entries.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setMethod(ZipEntry.STORED);
                    copy.setSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                out.putNextEntry(copy);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void swapRef(ByteBuffer b, int pos) {
        b.putInt(pos, swapType(b.getInt(pos)));
    }

    /**
     * Data types 0x01, 0x02, 0x07 and 0x08 are reference, attribute, dynamic reference and dynamic
     * attribute, the only ones whose data is an id.
     */
    static void swapValue(ByteBuffer b, int pos) { // Res_value: size u16, res0 u8, dataType u8, data u32
        int type = b.get(pos + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) swapRef(b, pos + 4);
    }

    static void swapTable(ByteBuffer b) {
        // Chunks are walked using the size in each chunk header at offset 4.
        int headerSize = b.getShort(2) & 0xffff, end = b.getInt(4);
        for (int pos = headerSize; pos < end; pos += b.getInt(pos + 4)) {
            // Only the 0x7f package chunk (type 0x0200) is patched; the global string pool and any
            // other package are skipped.
            if (b.getShort(pos) != 0x0200 || b.getInt(pos + 8) != 0x7f) continue;
            // The package header has its id at 8 and a 128-char UTF-16 name after it, so
            // typeStrings sits at 8 + 4 + 256 = 268.
            int pkgEnd = pos + b.getInt(pos + 4), typeStrings = pos + b.getInt(pos + 268);
            // the type name pool: entry i names type i + 1
            int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
            // Swapping the first and third offsets makes type 1 named by the third string and type
            // 3 by the first, matching the id bytes swapped below.
            int a = b.getInt(offsets + 4 * (ANIM - 1)), t = b.getInt(offsets + 4 * (ATTR - 1));
            b.putInt(offsets + 4 * (ANIM - 1), t);
            b.putInt(offsets + 4 * (ATTR - 1), a);
            for (int c = pos + (b.getShort(pos + 2) & 0xffff); c < pkgEnd; c += b.getInt(c + 4)) {
                int type = b.getShort(c) & 0xffff;
                // Type spec (0x0202) and type (0x0201) chunks both carry the type id at offset 8.
                // Specs hold only flags, so for them the work stops after the id.
                if (type != 0x0201 && type != 0x0202) continue;
                int id = b.get(c + 8) & 0xff;
                b.put(c + 8, (byte) (id == ANIM ? ATTR : id == ATTR ? ANIM : id));
                if (type != 0x0201) continue;
                // entryCount is at 12 and entriesStart at 16, and the entry offsets follow right
                // after the header; -1 marks no entry in this configuration.
                int count = b.getInt(c + 12), entries = c + b.getInt(c + 16), index = c + (b.getShort(c + 2) & 0xffff);
                for (int i = 0; i < count; i++) {
                    int off = b.getInt(index + 4 * i);
                    if (off == -1) continue;
                    int e = entries + off, flags = b.getShort(e + 2) & 0xffff, size = b.getShort(e) & 0xffff;
                    // A simple entry's Res_value follows its header. A complex entry (flag 0x0001)
                    // has a parent reference at 8, a count at 12, and then 12-byte maps of an attr
                    // id plus a Res_value, any of which may be ids.
                    if ((flags & 0x0001) == 0) { swapValue(b, e + size); continue; }
                    swapRef(b, e + 8);
                    int maps = b.getInt(e + 12);
                    for (int k = 0, m = e + size; k < maps; k++, m += 12) {
                        swapRef(b, m);
                        swapValue(b, m + 4);
                    }
                }
            }
        }
    }

    static void swapXml(ByteBuffer b) {
        int end = b.getInt(4);
        for (int c = b.getShort(2) & 0xffff; c < end; c += b.getInt(c + 4)) {
            int type = b.getShort(c) & 0xffff;
            // The resource map holds one attr id per attribute name string, and all of them are
            // swapped.
            if (type == 0x0180) {
                for (int p = c + 8; p < c + b.getInt(c + 4); p += 4) swapRef(b, p);
            } else if (type == 0x0102) {
                int ext = c + (b.getShort(c + 2) & 0xffff); // ResXMLTree_attrExt
                int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff, count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) swapValue(b, ext + attrStart + i * attrSize + 12);
            }
        }
    }

    // ---- files ----

    static void run(List<String> cmd) throws IOException, InterruptedException {
        // The merged output is read before waitFor and shown only on failure, prefixed for example
        // with 'aapt package failed:'.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) fail(String.join(" ", cmd.subList(0, 2)) + " failed:\n" + output);
    }

    static void fail(String message) {
        System.err.println(message);
        // Exits at once with status 1, so no later step runs.
        System.exit(1);
    }

    static void write(Path p, String text) throws IOException {
        Files.createDirectories(p.getParent());
        Files.writeString(p, text);
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(f).toString());
                Files.createDirectories(t.getParent());
                // Copies without replacing, so the target tree must be new.
                Files.copy(f, t);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order puts every path before its parent, so each directory is empty by the
            // time it is deleted. A missing dir is a no-op.
            for (Path f : files.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
