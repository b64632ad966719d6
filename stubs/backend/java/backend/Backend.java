// Part of the backend replacement (a stand-in for the app's server): the HTTPS server and its routing.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {
    public static final String PASSWORD = "changeit";

    /** user/get-latest-app (AppInfos): the version on offer; defaults = the app's own BuildConfig, so no update. */
    public static volatile int latestVersionNum = 1_0_10;
    public static volatile String latestVersion = "v1.0.10";
    public static volatile String latestName = "万年历";
    public static volatile boolean forceUpdate = false;

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private HttpsServer server;
    private ExecutorService pool;

    private Backend() {
    }

    /** The key store file (also the clients' trust store): System property "backend.keystore", default target/backend.p12. */
    public static File keyStoreFile() {
        return new File(System.getProperty("backend.keystore", "target/backend.p12"));
    }

    /** Starts HTTPS on port of the address in System property "backend.address" (default the loopback) with every module's routes. */
    public static Backend start(int port) throws Exception {
        Backend b = new Backend();
        Modules.registerAll(b);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("backend.address", "127.0.0.1")), port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", b::serve);
        b.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(b.pool);
        server.start();
        b.server = server;
        return b;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    /** Registers a route; path without query, e.g. "/api/app-api/calendar/get-list". */
    public void route(String method, String path, Route route) {
        // Routes are keyed by the upper-cased method, a space and the exact path, so a path that
        // differs only by a trailing slash finds no route, and serve then answers code 404 inside
        // an HTTP 200 response.
        routes.put(method.toUpperCase() + " " + path, route);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        start(port);
        System.out.println("backend listening on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) {
        try {
            Req req = new Req(ex);
            Route route = routes.get(req.method.toUpperCase() + " " + req.path);
            Map<String, Object> out = new LinkedHashMap<>();
            if (route == null) {
                System.err.println("backend: no route for " + req.method + " " + req.path);
                out.put("code", 404);
                out.put("msg", "not found");
            } else {
                try {
                    Object data = route.handle(req);
                    // Req.RAW means the handler answers on its own (send is public for this), so
                    // no JSON envelope is written; the finally block still closes the exchange.
                    if (data == Req.RAW) return;
                    out.put("code", 0);
                    out.put("msg", "");
                    out.put("data", data);
                } catch (ApiError e) {
                    out.put("code", e.code);
                    out.put("msg", e.getMessage());
                    out.put("data", null);
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", Json.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.err.println("backend: " + ex.getRequestURI().getPath() + " failed: " + e);
            try {
                send(ex, 500, "application/json;charset=UTF-8",
                        ("{\"code\":500,\"msg\":" + Json.GSON.toJson(String.valueOf(e)) + ",\"data\":null}").getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                // the response was already under way
            }
        } finally {
            ex.close();
        }
    }

    /** Writes a whole response (for raw routes too). */
    public static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static SSLContext sslContext() throws Exception {
        File file = keyStoreFile();
        if (!file.exists()) {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            // With no key store on disk, the JDK's keytool makes a self-signed RSA 2048 key for
            // the SAN names, valid 3650 days, so clients need this same file as their trust store.
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "backend",
                    "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD,
                    "-validity", "3650", "-dname", "CN=backend.example",
                    "-ext", "SAN=dns:backend.example,dns:api.calendar.example,dns:localhost")
                    .redirectErrorStream(true).start();
            String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + log);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
