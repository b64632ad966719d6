// Part of the backend replacement (a stand-in for the app's server): the startup paths (update check, APK download, action marks).
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StartupApi {
    static final String BASE = "/api/app-api/calendar";
    /** The app record the update check knows (ApiService.latestApp sends code=calendar_nlb). */
    static final String APP_CODE = "calendar_nlb";
    static final String APK_PATH = "/download/" + APP_CODE + ".apk";

    private StartupApi() {
    }

    public static void register(Backend b) {
        b.route("GET", BASE + "/user/get-latest-app", StartupApi::latestApp);
        b.route("GET", APK_PATH, StartupApi::apk);
        b.route("POST", BASE + "/user/action/create", StartupApi::actionCreate);
    }

    /** AppInfos: name, version, versionNum, forceUpdate, url; null for an app code this server does not know. */
    static Object latestApp(Req req) {
        if (!APP_CODE.equals(req.param("code"))) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", APP_CODE);
        m.put("name", Backend.latestName);
        m.put("version", Backend.latestVersion);
        m.put("versionNum", Backend.latestVersionNum);
        m.put("forceUpdate", Backend.forceUpdate);
        m.put("url", "https://backend.example" + APK_PATH + "?version=" + Backend.latestVersion);
        return m;
    }

    /** A small archive standing in for the offered APK, naming the version it was asked for. */
    static Object apk(Req req) throws Exception {
        String version = req.param("version") == null ? Backend.latestVersion : req.param("version");
        byte[] text = (APP_CODE + " " + version + "\n").repeat(2048).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry e = new ZipEntry("version.txt");
            e.setMethod(ZipEntry.STORED);
            e.setSize(text.length);
            CRC32 crc = new CRC32();
            crc.update(text);
            e.setCrc(crc.getValue());
            zip.putNextEntry(e);
            zip.write(text);
            zip.closeEntry();
        }
        Backend.send(req.exchange(), 200, "application/vnd.android.package-archive", out.toByteArray());
        return Req.RAW;
    }

    /** A user/action/create mark: taken, and kept nowhere (nothing reads the marks back). */
    static Object actionCreate(Req req) {
        return true;
    }
}
