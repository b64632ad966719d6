// Build step (generate-sources): puts the AARs' class jars where kotlinc, javac and surefire see them, with the
// old support-library names that SmartRefreshLayout 2.x still uses moved to their AndroidX classes.
// Usage: java build/Aars.java <aar list file> <classes dir> [<aar list to leave out>]
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class Aars {
    /**
     * AARs unpack in list order into one tree, so a class in a later jar overwrites the same path
     * from an earlier one. Skipping compares paths as exact strings.
     */
    public static void main(String[] args) throws IOException {
        Set<String> skip = new HashSet<>(args.length > 2 ? list(args[2]) : List.of());
        Path out = Paths.get(args[1]);
        for (String aar : list(args[0])) {
            if (skip.contains(aar)) continue;
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), out);
                    }
                }
            }
        }
    }

    /**
     * The file holds paths joined by the platform path separator, which is ':' on Unix. A blank
     * file gives an empty list.
     */
    static List<String> list(String file) throws IOException {
        String s = Files.readString(Paths.get(file)).trim();
        return s.isEmpty() ? List.of() : Arrays.asList(s.split(File.pathSeparator));
    }

    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            // Only .class and .kotlin_module entries are kept.
            if (e.isDirectory() || !(e.getName().endsWith(".class") || e.getName().endsWith(".kotlin_module"))) continue;
            Path p = out.resolve(e.getName());
            Files.createDirectories(p.getParent());
            byte[] data = jar.readAllBytes();
            // ISO-8859-1 maps each byte to one char, so this test scans the raw bytes. Entries
            // without the old prefix are written as read.
            Files.write(p, new String(data, StandardCharsets.ISO_8859_1).contains("android/support/") ? toAndroidx(data) : data);
        }
    }

    /**
     * The pairs are applied in order as substring replacements, so the ViewPager and animation
     * rules must stay above the general v4/view rule; otherwise android/support/v4/view/ViewPager
     * would become androidx/core/view/ViewPager.
     */
    static final String[][] ANDROIDX = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /** Rewrites the names in a class file's constant pool. */
    static byte[] toAndroidx(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(in.readNBytes(8));
        // Pool indexes run from 1 to count-1 and the count is kept, so each index used later in
        // the class stays valid.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            if (tag == 1) {
                // readUTF and writeUTF use the class file's modified UTF-8 with a two-byte length,
                // so the length is recomputed. For example, Landroid/support/v4/view/ViewCompat;
                // becomes Landroidx/core/view/ViewCompat;.
                String s = in.readUTF();
                for (String[] m : ANDROIDX) s = s.replace(m[0], m[1]);
                out.writeUTF(s);
            } else {
                // Fixed sizes by tag: long and double take 8; integer, float, member refs,
                // name-and-type and dynamic entries take 4; method handle takes 3; class, string,
                // method type, module and package take 2.
                int size = switch (tag) { case 5, 6 -> 8; case 3, 4, 9, 10, 11, 12, 17, 18 -> 4; case 15 -> 3; default -> 2; };
                out.write(in.readNBytes(size));
                // Longs and doubles take two pool slots.
                if (tag == 5 || tag == 6) i++;
            }
        }
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }
}
