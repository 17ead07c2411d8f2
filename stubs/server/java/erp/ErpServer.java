/*
 * Stand-in for the ERP server that cannot be had: a small working replacement on this machine's
 * loopback, speaking HTTPS with a self-signed certificate made at start (keytool, SAN localhost and
 * 127.0.0.1) that the running JVM is made to trust.
 *
 * It answers what the app sends:
 *  - POST <base>/api/<Controller>/<action> and POST <base>/api_<Controller>_<action>: JSON body
 *    {yhid, dlyhm, mobileId, param=URL-encoded DES(json)}, reply {resultCode, message, resultValue,
 *    dataset:{Table, Table1, ...}} (the handlers are in the *Apis classes of this package);
 *  - POST <base>/ServerFileUpload and <base>/saveUserSuggestion (feedback package and text);
 *  - POST /help/Api/DeskTop/DeskTopPageMethods (help videos: logged as API "help"; nothing tells the
 *    reply's format, so it is answered 404 as a service this stand-in does not have);
 *  - the company lookup: a multipart POST (any path) with c=gsxx and data=DES([{"zd": key}]),
 *    answered DES-encrypted;
 *  - GET /PDA/<key>/PrivateConfig.xml, /PDA/<key>/GongZhang.jpg and attachment images
 *    (<FileAddress><FileName> of the ATTACHMENT rows), files uploaded through ServerFileUpload, and
 *    bills' short links /q/<bill id or number> ({"TableName", "BillId"}, what ShortLinkFetcher reads).
 *
 * Data: the store (Store) is loaded from the seed file stubs/server/seed.json (or -Derp.seed=...)
 * at start; every save/audit/upload/red-flush writes to it, every list/query/download reads it.
 *
 * Use: ErpServer s = ErpServer.start(0); s.host() is "localhost:<port>", the value for the app's
 * server-address setting; s.rows("XS_RKZB") gives a table's live rows; s.stop().
 * Alone: java erp.ErpServer [port] [--seed seed.json] [--save store.json] (port 8443 by default).
 */
package erp;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public final class ErpServer {

    private static final Map<String, Api> APIS = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    static {
        SystemApis.register(APIS);
        SyncApis.register(APIS);
        StockInApis.register(APIS);
        OutBillApis.register(APIS);
        StocktakeApis.register(APIS);
        DeliveryApis.register(APIS);
    }

    private static SSLContext serverTls;

    private final HttpsServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Path saveFile;
    /** Files uploaded through ServerFileUpload and images made for attachments, by URL path. */
    private final Map<String, byte[]> files = new HashMap<>();

    private ErpServer(int port, Store store, Path saveFile) throws Exception {
        this.store = store;
        this.saveFile = saveFile;
        store.refreshAllStock();
        SSLContext tls = tls();
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "erp-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        // Started from a daemon thread, so its dispatcher thread is a daemon too and a test JVM can end.
        Thread starter = new Thread(http::start, "erp-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = any free port) with the seed data. */
    public static ErpServer start(int port) {
        try {
            return new ErpServer(port, loadSeed(null), null);
        } catch (Exception e) {
            throw new IllegalStateException("ERP stand-in did not start: " + e, e);
        }
    }

    /** Starts the stand-in with the given seed file (null = the default seed). */
    public static ErpServer start(int port, Path seed) {
        try {
            return new ErpServer(port, loadSeed(seed), null);
        } catch (Exception e) {
            throw new IllegalStateException("ERP stand-in did not start: " + e, e);
        }
    }

    /** "localhost:<port>": what the app's server-address setting holds. */
    public String host() {
        return "localhost:" + http.getAddress().getPort();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** How far this server's clock is off the machine's (the login's ServerDate); zero by default. */
    public volatile java.time.Duration clockOffset = java.time.Duration.ZERO;

    /** This server's clock as the login reports it. */
    String clockNow() {
        return java.time.LocalDateTime.now().plus(clockOffset).format(Store.DT);
    }

    /** The live rows of a store table (column names without case); lock on lock() to change them while it runs. */
    public List<Map<String, Object>> rows(String table) {
        synchronized (store) {
            return store.t(table);
        }
    }

    /** The names of the store's tables. */
    public List<String> tables() {
        synchronized (store) {
            return new ArrayList<>(store.tables.keySet());
        }
    }

    public Object lock() {
        return store;
    }

    /** The names of the APIs this stand-in answers. */
    public static List<String> apis() {
        return new ArrayList<>(APIS.keySet());
    }

    public static void main(String[] args) throws Exception {
        int port = 8443;
        Path seed = null;
        Path save = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--seed") && i + 1 < args.length) {
                seed = Paths.get(args[++i]);
            } else if (args[i].equals("--save") && i + 1 < args.length) {
                save = Paths.get(args[++i]);
            } else {
                port = Integer.parseInt(args[i]);
            }
        }
        Store store = save != null && Files.exists(save) ? loadSeed(save) : loadSeed(seed);
        ErpServer server = new ErpServer(port, store, save);
        System.out.println("ERP stand-in listening on https://" + server.host() + "/ (server address: "
                + server.host() + ")");
        System.out.println("trust store: " + System.getProperty("javax.net.ssl.trustStore")
                + " (password " + System.getProperty("javax.net.ssl.trustStorePassword") + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- seed

    private static Store loadSeed(Path seed) throws IOException {
        Path file = seed;
        if (file == null && System.getProperty("erp.seed") != null) {
            file = Paths.get(System.getProperty("erp.seed"));
        }
        if (file == null) {
            try (InputStream in = ErpServer.class.getResourceAsStream("/erp/seed.json")) {
                if (in != null) {
                    return Store.load(new StringReader(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                }
            }
            file = findDefaultSeed();
        }
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return Store.load(r);
        }
    }

    /** stubs/server/seed.json from the working directory or from above this class's location. */
    private static Path findDefaultSeed() throws IOException {
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(ErpServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (URISyntaxException | RuntimeException ignored) {
            // no code source
        }
        for (Path start : starts) {
            for (Path d = start; d != null; d = d.getParent()) {
                Path f = d.resolve("stubs/server/seed.json");
                if (Files.isRegularFile(f)) {
                    return f;
                }
                f = d.resolve("seed.json");
                if (Files.isRegularFile(f) && d.endsWith("server")) {
                    return f;
                }
            }
        }
        throw new IOException("seed file stubs/server/seed.json not found (set -Derp.seed=<file>)");
    }

    // ---------------------------------------------------------------- TLS

    /**
     * One self-signed key per JVM (the app keeps one HTTP client for the process, so every server
     * started in it must show the certificate that client trusts). The trust store written beside
     * it holds the JDK's authorities and this certificate; the JVM is pointed at it. Another class
     * loader of the JVM (a Robolectric sandbox of other settings) takes the same key (erp.tls.* properties).
     */
    private static synchronized SSLContext tls() throws Exception {
        if (serverTls != null) {
            return serverTls;
        }
        String made = System.getProperty("erp.tls.keystore");
        boolean shared = made != null && Files.isRegularFile(Paths.get(made));
        Path dir = shared ? Paths.get(made).getParent() : Files.createTempDirectory("erp-stand-in-tls");
        dir.toFile().deleteOnExit();
        Path keyFile = dir.resolve("server.p12");
        String pass = shared ? System.getProperty("erp.tls.pass") : UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        if (!shared) {
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "erp", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                    "-keystore", keyFile.toString(), "-storetype", "PKCS12", "-storepass", pass, "-keypass", pass,
                    "-noprompt").redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + out);
            }
        }
        keyFile.toFile().deleteOnExit();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyFile)) {
            keys.load(in, pass.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        if (shared) {
            // the JVM's trust store and default context trust this key already
            serverTls = ctx;
            return ctx;
        }

        Certificate cert = keys.getCertificate("erp");
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        Path cacerts = Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts");
        String previous = System.getProperty("javax.net.ssl.trustStore");
        Path base = previous != null && Files.isRegularFile(Paths.get(previous)) ? Paths.get(previous) : cacerts;
        if (Files.isRegularFile(base)) {
            try (InputStream in = Files.newInputStream(base)) {
                KeyStore ca = KeyStore.getInstance(KeyStore.getDefaultType());
                String basePass = previous != null && System.getProperty("javax.net.ssl.trustStorePassword") != null
                        ? System.getProperty("javax.net.ssl.trustStorePassword") : "changeit";
                ca.load(in, basePass.toCharArray());
                for (Enumeration<String> e = ca.aliases(); e.hasMoreElements(); ) {
                    String alias = e.nextElement();
                    if (ca.isCertificateEntry(alias)) {
                        trust.setCertificateEntry(alias, ca.getCertificate(alias));
                    }
                }
            } catch (Exception ignored) {
                // only this server's certificate then
            }
        }
        trust.setCertificateEntry("erp-stand-in-localhost", cert);
        Path trustFile = dir.resolve("trust.p12");
        try (OutputStream o = Files.newOutputStream(trustFile)) {
            trust.store(o, pass.toCharArray());
        }
        trustFile.toFile().deleteOnExit();
        System.setProperty("javax.net.ssl.trustStore", trustFile.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", pass);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        // HttpsURLConnection (the company lookup) uses the default context: make it trust the key too.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        System.setProperty("erp.tls.keystore", keyFile.toString());
        System.setProperty("erp.tls.pass", pass);
        serverTls = ctx;
        return ctx;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equalsIgnoreCase("GET") || ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
                get(ex, path);
                return;
            }
            if (!ex.getRequestMethod().equalsIgnoreCase("POST")) {
                send(ex, 405, "text/plain; charset=utf-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            if (type.startsWith("multipart/form-data")) {
                Map<String, String> parts = multipart(body, type);
                if ("gsxx".equalsIgnoreCase(parts.get("c"))) {
                    String reply = companyLookup(parts.get("data"));
                    send(ex, 200, "text/plain; charset=utf-8", Des.encrypt(reply).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(ex, 404, "text/plain; charset=utf-8", "unknown service".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.endsWith("/help/Api/DeskTop/DeskTopPageMethods")) {
                // The help host's video lists (a form POST: op, search, type): the reply's shape is not
                // known, so the request is logged and answered as a service this stand-in does not have.
                Map<String, Object> log = Store.newRow();
                log.put("RQ", Store.now());
                log.put("API", "help");
                log.put("PARAM", new String(body, StandardCharsets.UTF_8));
                synchronized (store) {
                    store.t("API_LOG").add(log);
                }
                send(ex, 404, "text/plain; charset=utf-8", "unknown service".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = apiName(path);
            Api api = APIS.get(name);
            if (api == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such API: " + name).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject envelope = new JsonObject();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) {
                    envelope = e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON: treated as an empty envelope
            }
            String param = Params.s(envelope, "param");
            String plain = decodeParam(param);
            Reply reply;
            synchronized (store) {
                Api.Call call = new Api.Call(this, store, name, new Params(plain), Params.s(envelope, "yhid"),
                        Params.s(envelope, "dlyhm"), Params.s(envelope, "mobileId"));
                if (plain == null) {
                    reply = Reply.fail(-1, "参数解密失败。");
                } else {
                    try {
                        reply = api.call(call);
                    } catch (Exception e) {
                        e.printStackTrace();
                        reply = Reply.fail(-1, "服务器处理出错：" + e);
                    }
                }
                Map<String, Object> log = Store.newRow();
                log.put("RQ", Store.now());
                log.put("API", name);
                log.put("YHID", Params.s(envelope, "yhid"));
                log.put("PARAM", plain == null ? param : plain);
                log.put("RESULTCODE", reply.code);
                store.t("API_LOG").add(log);
                if (saveFile != null) {
                    store.save(saveFile);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", reply.json().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The param text: URL-decoded, then DES-decrypted; plain JSON is taken as it is; null if neither. */
    static String decodeParam(String param) {
        if (param == null || param.isEmpty()) {
            return "";
        }
        String decoded = param;
        try {
            decoded = URLDecoder.decode(param, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ignored) {
            // keep it
        }
        for (String candidate : new String[] {decoded, param}) {
            try {
                return Des.decrypt(candidate);
            } catch (Exception ignored) {
                // next form
            }
        }
        String t = decoded.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            return t;
        }
        return null;
    }

    /** ".../api/Ctl/action" -> "api_Ctl_action"; ".../api_Ctl_action" and ".../ServerFileUpload" as they are. */
    static String apiName(String path) {
        List<String> seg = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                seg.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            }
        }
        for (int i = seg.size() - 3; i >= 0; i--) {
            if (seg.get(i).equalsIgnoreCase("api")) {
                return "api_" + seg.get(i + 1) + "_" + seg.get(i + 2);
            }
        }
        return seg.isEmpty() ? "" : seg.get(seg.size() - 1);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(data);
            }
        }
    }

    /** Text parts of a multipart body (values URL-decoded, as the app URL-encodes them). */
    static Map<String, String> multipart(byte[] body, String contentType) {
        Map<String, String> parts = new LinkedHashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            int n = headers.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            try {
                value = URLDecoder.decode(value, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
                // not encoded
            }
            parts.put(name, value);
        }
        return parts;
    }

    /** c=gsxx: data = DES([{"zd": key}]) -> the company registered under that key (gsmc, companyid). */
    private String companyLookup(String data) {
        synchronized (store) {
            String plain = decodeParam(data == null ? "" : data);
            if (plain == null) {
                return Reply.fail(-1, "参数解密失败。").json();
            }
            String key = new Params(plain).s("zd").trim();
            Map<String, Object> gs = company(key);
            Map<String, Object> log = Store.newRow();
            log.put("RQ", Store.now());
            log.put("API", "gsxx");
            log.put("PARAM", plain);
            log.put("RESULTCODE", gs == null ? 1 : 0);
            store.t("API_LOG").add(log);
            if (gs == null) {
                return Reply.fail("未找到站点“" + key + "”对应的公司信息。").json();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(Reply.row("gsmc", Store.s(gs, "GSMC"), "companyid", Store.i(gs, "COMPANYID")));
            return Reply.ok().table(rows).json();
        }
    }

    /** The company registered under a site key (XT_GS.ZD holds its keys, comma-separated). */
    private Map<String, Object> company(String key) {
        return store.first("XT_GS", r -> {
            for (String k : Store.s(r, "ZD").split(",")) {
                if (k.trim().equalsIgnoreCase(key.trim())) {
                    return true;
                }
            }
            return false;
        });
    }

    // ---------------------------------------------------------------- GET

    private void get(HttpExchange ex, String path) throws IOException {
        String[] seg = path.split("/");
        if (seg.length >= 4 && seg[1].equalsIgnoreCase("PDA")) {
            String key = seg[2];
            String file = seg[seg.length - 1];
            Map<String, Object> gs;
            synchronized (store) {
                gs = company(key);
            }
            if (gs != null && file.equalsIgnoreCase("PrivateConfig.xml")) {
                send(ex, 200, "text/xml; charset=utf-8", privateConfig(gs).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (gs != null && file.equalsIgnoreCase("GongZhang.jpg")) {
                send(ex, 200, "image/jpeg", image(path, true));
                return;
            }
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (seg.length == 3 && seg[1].equalsIgnoreCase("q")) {
            String link = shortLink(URLDecoder.decode(seg[2], StandardCharsets.UTF_8));
            if (link != null) {
                send(ex, 200, "application/json; charset=utf-8", link.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        byte[] data;
        synchronized (store) {
            data = files.get(path);
            if (data == null) {
                Map<String, Object> a = store.first("ATTACHMENT",
                        r -> (Store.s(r, "FileAddress") + Store.s(r, "FileName")).equalsIgnoreCase(path));
                if (a != null) {
                    data = image(path, false);
                }
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.toLowerCase(Locale.ROOT).endsWith(".jpg") || path.toLowerCase(Locale.ROOT).endsWith(".jpeg")
                ? "image/jpeg" : path.toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "application/octet-stream";
        send(ex, 200, type, data);
    }

    /**
     * A bill's short link (the URL a bill's QR code holds: https://host/q/<bill id or number>):
     * {"TableName": "xs_ckzb" | "xs_ddzb", "BillId": id}, or null when no bill matches.
     */
    private String shortLink(String key) {
        synchronized (store) {
            for (String[] t : new String[][] {{"XS_CKZB", "CKDH", "xs_ckzb"}, {"XS_DDZB", "DDBH", "xs_ddzb"}}) {
                Map<String, Object> bill = store.first(t[0], r -> Store.sameId(Store.s(r, "ID"), key)
                        || Store.s(r, t[1]).equalsIgnoreCase(key));
                if (bill != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("TableName", t[2]);
                    o.addProperty("BillId", Store.id(bill, "ID"));
                    return o.toString();
                }
            }
            return null;
        }
    }

    private String privateConfig(Map<String, Object> gs) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<Application>\n"
                + "  <Config>\n"
                + "    <ServerAddress Address=\"" + host() + "\"/>\n"
                + "    <LastLogin Name=\"\"/>\n"
                + "    <PrinterMac MacAddress=\"0022580002b0\"/>\n"
                + "    <CompanyID ID=\"" + Store.i(gs, "COMPANYID") + "\"/>\n"
                + "    <Device Type=\"1\"/>\n"
                + "  </Config>\n"
                + "</Application>\n";
    }

    /** A small JPEG made once per path: a stamp (red ring) or a product picture (coloured tile). */
    private synchronized byte[] image(String path, boolean stamp) throws IOException {
        byte[] cached = files.get(path);
        if (cached != null) {
            return cached;
        }
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        int size = stamp ? 160 : 240;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, size, size);
        if (stamp) {
            g.setColor(new Color(200, 20, 20));
            g.setStroke(new java.awt.BasicStroke(8));
            // The seal is always this drawn red ring with a star, the same for every company,
            // rather than an image a company has stored.
            g.drawOval(8, 8, size - 16, size - 16);
            int[] xs = new int[10];
            int[] ys = new int[10];
            for (int k = 0; k < 10; k++) {
                double r = k % 2 == 0 ? 30 : 12;
                double a = Math.PI / 2 + k * Math.PI / 5;
                xs[k] = (int) (size / 2 + r * Math.cos(a));
                ys[k] = (int) (size / 2 - r * Math.sin(a));
            }
            g.fillPolygon(xs, ys, 10);
        } else {
            // Attachment pictures are drawn from the hash code of the URL path, so the bytes never
            // depend on any uploaded attachment content. The same path always gives the same
            // colour, and the result is cached in files.
            int h = Math.abs(path.hashCode());
            g.setColor(new Color(60 + h % 150, 60 + (h / 7) % 150, 60 + (h / 49) % 150));
            g.fillRoundRect(20, 20, size - 40, size - 40, 30, 30);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        byte[] data = out.toByteArray();
        files.put(path, data);
        return data;
    }

    // ---------------------------------------------------------------- uploaded files

    /** Appends a chunk of an uploaded file at its position; returns the URL path it is served at. */
    String storeFileChunk(String fileName, long position, byte[] chunk) {
        String safe = fileName.replaceAll("[^A-Za-z0-9._\\-]", "_");
        String path = "/Upload/Feedback/" + safe;
        byte[] old = files.getOrDefault(path, new byte[0]);
        int end = (int) Math.max(old.length, position + chunk.length);
        byte[] all = java.util.Arrays.copyOf(old, end);
        System.arraycopy(chunk, 0, all, (int) position, chunk.length);
        files.put(path, all);
        return path;
    }

    int fileLength(String path) {
        byte[] d = files.get(path);
        return d == null ? 0 : d.length;
    }
}
