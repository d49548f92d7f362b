/*
 * Stand-in for the shop's own web server (test support and local runs): a small HTTP server
 * on loopback that answers what the till app calls, from the shop data in shop.json.
 *
 *   {base}/APPWCFService.svc/GetAPPJson   POST ReqJsonBean (all Func names, see Funcs)
 *   {base}/APPWCFService.svc/GetAPPXML    POST {"RequestXML": "<Request>..</Request>", "key"}
 *   {base}/APPWCFService.svc/UpLoad/{name}.zip   POST (multipart log archive) -> true
 *   {base}/APPWCFService.svc/GetInfo?RequestStr=GetAndroidAPK   the APK named in settings
 *   fixed-host paths of FixedHosts (ticket API, QR login, pay centre)
 *
 * {base} is any path prefix, so the app's WebShopUrl may be http://127.0.0.1:PORT or
 * http://127.0.0.1:PORT/shop. startHttps serves the same on a second port with a self-signed
 * certificate for the fixed host names (made with the JDK's keytool at start); trustStore()
 * names a PKCS12 trust store that holds it.
 *
 * Start alone: java -cp CLASSES:gson.jar shopserver.Server PORT [HTTPS_PORT] [--data FILE]
 */
package shopserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Server {

    private final Shop shop;
    private final Funcs funcs;
    private final FixedHosts fixedHosts;
    private final HttpServer http;
    private HttpsServer https;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "shopserver");
        t.setDaemon(true);
        return t;
    });
    private Tls tls;

    private Server(Shop shop, int port) throws IOException {
        this.shop = shop;
        this.funcs = new Funcs(shop);
        this.fixedHosts = new FixedHosts(shop);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on a loopback port (0: a free one) with the default shop.json. */
    public static Server start(int port) {
        return start(port, null);
    }

    /** Starts the server with the shop of the given data file (null: the default shop.json). */
    public static Server start(int port, String dataFile) {
        try {
            return new Server(Shop.load(dataFile), port);
        } catch (IOException e) {
            throw new IllegalStateException("shop server: " + e.getMessage(), e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to enter as WebShopUrl. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Also serves everything over https on a loopback port (0: a free one); returns this. */
    public synchronized Server startHttps(int port) {
        if (https != null) {
            return this;
        }
        try {
            tls = Tls.create();
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls.context));
            https.createContext("/", this::serve);
            https.setExecutor(pool);
            https.start();
            return this;
        } catch (Exception e) {
            throw new IllegalStateException("shop server https: " + e.getMessage(), e);
        }
    }

    /**
     * With -Dshopserver.tlsDir set: makes the certificate and the trust store there now unless they
     * are there already, so that the trust store named by -Djavax.net.ssl.trustStore exists before
     * anything in the JVM first reads it (the JDK can't open a missing one); startHttps serves the same.
     */
    public static void prepareTls() {
        try {
            Tls.prepare();
        } catch (Exception e) {
            throw new IllegalStateException("shop server tls: " + e.getMessage(), e);
        }
    }

    public int httpsPort() {
        return https == null ? -1 : https.getAddress().getPort();
    }

    /** PKCS12 trust store holding the https certificate (password trustStorePassword()). */
    public File trustStore() {
        return tls == null ? null : tls.trustStore;
    }

    public String trustStorePassword() {
        return Tls.PASSWORD;
    }

    public void stop() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
        }
        pool.shutdownNow();
        if (tls != null) {
            tls.delete();
        }
    }

    /** Func names this server answers on GetAPPJson. */
    public java.util.Collection<String> funcNames() {
        return java.util.Collections.unmodifiableCollection(funcs.names());
    }

    // ---------------------------------------------------------------- requests

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String lower = path.toLowerCase(Locale.ROOT);
            byte[] raw = read(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (lower.endsWith("/appwcfservice.svc/getappjson")) {
                JsonObject a = funcs.handle(new String(raw, StandardCharsets.UTF_8), ex.getRequestHeaders().getFirst("CustId"));
                send(ex, 200, "application/json; charset=utf-8", a.toString());
            } else if (lower.endsWith("/appwcfservice.svc/getappxml")) {
                send(ex, 200, "application/xml; charset=utf-8", xml(new String(raw, StandardCharsets.UTF_8),
                        ex.getRequestHeaders().getFirst("CustId")));
            } else if (lower.contains("/appwcfservice.svc/upload/")) {
                upload(ex, path, raw, type);
            } else if (lower.endsWith("/appwcfservice.svc/getinfo")) {
                info(ex);
            } else {
                Map<String, String> form = form(raw, type);
                form.putAll(query(ex.getRequestURI().getRawQuery()));
                String answer = fixedHosts.handle(path, new String(raw, StandardCharsets.UTF_8), form);
                if (answer == null) {
                    send(ex, 404, "application/json; charset=utf-8", Funcs.fail(-1, "没有这个接口：" + path).toString());
                } else {
                    send(ex, 200, "application/json; charset=utf-8", answer);
                }
            }
        } catch (RuntimeException e) {
            send(ex, 400, "application/json; charset=utf-8", Funcs.fail(-1, "请求错误：" + e).toString());
        } finally {
            ex.close();
        }
    }

    private String xml(String body, String custId) {
        JsonObject a;
        try {
            JsonObject bean = JsonParser.parseString(body).getAsJsonObject();
            a = funcs.handleRequest(Xml.request(J.s(bean, "RequestXML")), custId);
        } catch (Exception e) {
            a = Funcs.fail(-1, "请求格式错误");
        }
        return Xml.answer(a);
    }

    private void upload(HttpExchange ex, String path, byte[] raw, String type) throws IOException {
        String name = path.substring(path.toLowerCase(Locale.ROOT).indexOf("/upload/") + "/upload/".length());
        byte[] file = raw;
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            Map<String, byte[]> parts = Multipart.parts(raw, type);
            file = parts.isEmpty() ? new byte[0] : parts.values().iterator().next();
        }
        boolean ok = file.length > 0 && !name.isEmpty();
        if (ok) {
            synchronized (shop) {
                shop.uploads.put(name, file);
            }
        }
        send(ex, 200, "application/json; charset=utf-8", Boolean.toString(ok));
    }

    private void info(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String apk = shop.setting("androidApk");
        if ("GetAndroidAPK".equals(q.get("RequestStr")) && !apk.isEmpty() && new File(apk).isFile()) {
            byte[] b = Files.readAllBytes(new File(apk).toPath());
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
            return;
        }
        send(ex, 404, "application/json; charset=utf-8", Funcs.fail(1, "没有安装包").toString());
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            String k = i < 0 ? p : p.substring(0, i);
            String v = i < 0 ? "" : p.substring(i + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    static Map<String, String> form(byte[] raw, String type) {
        String t = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (t.startsWith("application/x-www-form-urlencoded")) {
            return query(new String(raw, StandardCharsets.UTF_8));
        }
        Map<String, String> m = new LinkedHashMap<>();
        if (t.startsWith("multipart/")) {
            for (Map.Entry<String, byte[]> e : Multipart.parts(raw, type).entrySet()) {
                m.put(e.getKey(), new String(e.getValue(), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    // ---------------------------------------------------------------- command line

    public static void main(String[] args) throws Exception {
        int port = 8080;
        int httpsPort = -1;
        String data = null;
        int positional = 0;
        for (int i = 0; i < args.length; i++) {
            if ("--data".equals(args[i]) && i + 1 < args.length) {
                data = args[++i];
            } else if (positional++ == 0) {
                port = Integer.parseInt(args[i]);
            } else {
                httpsPort = Integer.parseInt(args[i]);
            }
        }
        Server s = start(port, data);
        System.out.println("shop server: " + s.url() + "  (WebShopUrl / pos_url)");
        if (httpsPort >= 0) {
            s.startHttps(httpsPort);
            System.out.println("https on 127.0.0.1:" + s.httpsPort() + ", trust store " + s.trustStore()
                    + " (PKCS12, password " + s.trustStorePassword() + ")");
        }
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }
}
