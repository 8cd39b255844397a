// Stands in for the app's content server (AppClient's REST API, book pages and CSS, images, lyrics, audio) on 127.0.0.1.
package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * A small HTTP server answering the app's requests from the data set in {@code stubs/server/data}.
 *
 * <p>API ({@code data/api}, answered under {@code /paintingExhibition/} and under {@code /}): every
 * call of {@code org.ElvaNor.CAGExhibition.api.AppClient}, with its method and query names. The JSON
 * files follow the app's model classes field by field, wrapped in {@code {"result": ...}} (BaseModel),
 * except v1/verifyPara (a bare VerifyParaModel). Ids pick the file ({@code stage/<stageId>.json},
 * {@code article/<id>.json}, {@code video/<id>.json}, {@code bookMenu/<bookId>.json}); an unknown id
 * answers 200 with the status the app checks: {@code {"result":{"status":404}}} for stage and book
 * menu (StageModel.status, CacheInterceptor), {@code {"result":{"status":410}}} for article and
 * video (the app's "removed" branch). The language is the {@code lang} query parameter that
 * AuthInterceptor adds (or a {@code lang} header), default "en": {@code data/api/<lang>/<name>.json}
 * wins over {@code data/api/<name>.json}. In the JSON, {@code {{base}}} becomes {@link #baseUrl()},
 * {@code {{lang}}} the language and {@code {{now}}} the time in ms.
 *
 * <p>Files ({@code data/files}, GET and HEAD, ETag / If-None-Match, byte ranges): any other path,
 * served only at its path (a path holding "//" names none). The image size and device folders that
 * the app joins ({@link #IMAGE_FOLDERS}: {@code .../img/ld/stage1.png}) stand for the one image of
 * that name in the folder above. Nothing found: 404 with the body "404" (what BookReadActivity and
 * CachedHttpClient test).
 *
 * <p>Point the app at it: {@code ContentServer.start().publish()} sets the system property
 * {@value #URL_PROPERTY} to {@link #baseUrl()}; the API base is {@link #apiBaseUrl()}.
 */
public final class ContentServer {
    /** System property naming the data directory (default: stubs/server/data, found from user.dir up). */
    public static final String DATA_PROPERTY = "content.server.data";
    /** System property {@link #publish()} sets to {@link #baseUrl()}. */
    public static final String URL_PROPERTY = "content.server.url";
    /** The path segment of AppClient's base URL. */
    public static final String API_PREFIX = "paintingExhibition/";

    private static final Pattern ID = Pattern.compile("[A-Za-z0-9_-]{1,64}");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    /** Image folders of sizes (m.g.f.a) and devices (AbsStageActivity.loadImage). */
    static final List<String> IMAGE_FOLDERS = List.of("ld", "td", "hd", "phone", "padV", "padH");

    private final Path api;
    private final Path files;
    private final HttpServer http;
    private final ExecutorService executor;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private ContentServer(Path dataDir, int port) throws IOException {
        api = dataDir.resolve("api").toAbsolutePath().normalize();
        files = dataDir.resolve("files").toAbsolutePath().normalize();
        if (!Files.isDirectory(api) || !Files.isDirectory(files)) {
            throw new IOException("no api/ and files/ under " + dataDir.toAbsolutePath());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts with the default data directory: on the port of the address already published in this
     * process (the app keeps the first base URL it is given), else on a free one.
     */
    public static ContentServer start() {
        String published = System.getProperty(URL_PROPERTY);
        return start(defaultDataDir(), published == null ? 0 : java.net.URI.create(published).getPort());
    }

    /** Starts on {@code port} (0: a free one) serving {@code dataDir}. */
    public static ContentServer start(Path dataDir, int port) {
        try {
            return new ContentServer(dataDir, port);
        } catch (IOException e) {
            throw new IllegalStateException("content server: " + e.getMessage(), e);
        }
    }

    /** e.g. http://127.0.0.1:PORT/ ; book, CSS and flag paths in the data are relative to it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** AppClient's base URL on this server: {@link #baseUrl()} + "paintingExhibition/". */
    public String apiBaseUrl() {
        return baseUrl() + API_PREFIX;
    }

    /** Sets the system property {@value #URL_PROPERTY} to {@link #baseUrl()}. */
    public ContentServer publish() {
        System.setProperty(URL_PROPERTY, baseUrl());
        return this;
    }

    /** Requests served so far, as "METHOD /path?query". */
    public List<String> requests() {
        return requests;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    static Path defaultDataDir() {
        String set = System.getProperty(DATA_PROPERTY);
        if (set != null) return Paths.get(set);
        for (Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path data = dir.resolve("stubs/server/data");
            if (Files.isDirectory(data)) return data;
        }
        return Paths.get("stubs/server/data");
    }

    // ---- requests ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String query = ex.getRequestURI().getRawQuery();
            String rawPath = ex.getRequestURI().getRawPath();
            requests.add(method + " " + rawPath + (query == null ? "" : "?" + query));
            Map<String, String> params = new HashMap<>();
            parseForm(query, params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            }
            String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8)
                    .replaceFirst("^/", "");
            String apiPath = path.startsWith(API_PREFIX) ? path.substring(API_PREFIX.length()) : path;
            if (apiPath.matches("v[12]/.+")) {
                api(ex, method, apiPath, params);
            } else {
                file(ex, method, path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method, String endpoint, Map<String, String> p) throws IOException {
        String lang = p.getOrDefault("lang", ex.getRequestHeaders().getFirst("lang"));
        lang = lang != null && lang.matches("[A-Za-z_-]{1,16}") ? lang : "en";
        String get = "GET", post = "POST";
        switch (endpoint) {
            case "v2/AppStart":
                if (check(ex, method, get, p, "sequence", "device")) json(ex, "appStart", lang, null);
                break;
            case "v1/anonymous.registered":
                if (check(ex, method, post, p, "sequence", "platform")) {
                    // RegisteredModel: "user" is RSA text the app opens with its public key; no stand-in can sign it.
                    sendJson(ex, 200, "{\"result\":{\"status\":200,\"user\":\"\"}}");
                }
                break;
            case "v1/fcm/syncToken":
                if (check(ex, method, post, p, "fcmToken", "deviceId", "platform")) ok(ex);
                break;
            case "v1/fcm/statistics":
                if (check(ex, method, post, p, "notificationId", "platform")) ok(ex);
                break;
            case "v1/sendFeedBack":
                if (check(ex, method, post, p, "message", "type", "userId", "platform")) ok(ex);
                break;
            case "v1/sendMessage":
                if (check(ex, method, get, p, "content", "contactInfo", "platform", "userId")) ok(ex);
                break;
            case "v1/stageList":
                if (check(ex, method, get, p)) json(ex, "stageList", lang, null);
                break;
            case "v1/stage":
                if (check(ex, method, get, p, "stageId")) json(ex, byId("stage/", p.get("stageId")), lang, "404");
                break;
            case "v1/bookMenu":
                if (check(ex, method, get, p, "bookId")) json(ex, byId("bookMenu/", p.get("bookId")), lang, "404");
                break;
            case "v1/article":
                if (check(ex, method, get, p, "id")) json(ex, byId("article/", p.get("id")), lang, "410");
                break;
            case "v1/video":
                if (check(ex, method, get, p, "id")) json(ex, byId("video/", p.get("id")), lang, "410");
                break;
            case "v1/aboutUs":
                if (check(ex, method, get, p)) json(ex, "aboutUs", lang, null);
                break;
            case "v1/contactUs":
                if (check(ex, method, get, p)) json(ex, "contactUs", lang, null);
                break;
            case "v1/verifyPara":
                if (check(ex, method, get, p)) json(ex, "verifyPara", lang, null);
                break;
            default:
                sendJson(ex, 404, "{\"result\":{\"status\":404}}");
        }
    }

    /** Method and required query names as AppClient declares them; else 405 / 400. */
    private boolean check(HttpExchange ex, String method, String want, Map<String, String> p, String... names)
            throws IOException {
        if (!method.equals(want)) {
            ex.getResponseHeaders().set("Allow", want);
            sendJson(ex, 405, "{\"result\":{\"status\":405}}");
            return false;
        }
        for (String name : names) {
            if (!p.containsKey(name)) {
                sendJson(ex, 400, "{\"result\":{\"status\":400,\"missing\":\"" + name + "\"}}");
                return false;
            }
        }
        return true;
    }

    private static String byId(String dir, String id) {
        return id != null && ID.matcher(id).matches() ? dir + id : null;
    }

    private void ok(HttpExchange ex) throws IOException {
        sendJson(ex, 200, "{\"result\":{\"status\":200}}");
    }

    /** Sends data/api/[lang/]name.json; when there is none, {"result":{"status":missingStatus}} (or a 404). */
    private void json(HttpExchange ex, String name, String lang, String missingStatus) throws IOException {
        Path f = null;
        if (name != null) {
            for (Path c : new Path[] {api.resolve(lang).resolve(name + ".json"), api.resolve(name + ".json")}) {
                if (Files.isRegularFile(c)) {
                    f = c;
                    break;
                }
            }
        }
        if (f == null) {
            if (missingStatus != null) sendJson(ex, 200, "{\"result\":{\"status\":" + missingStatus + "}}");
            else sendJson(ex, 404, "{\"result\":{\"status\":404}}");
            return;
        }
        String text = Files.readString(f, StandardCharsets.UTF_8)
                .replace("{{base}}", baseUrl())
                .replace("{{lang}}", lang)
                .replace("{{now}}", Long.toString(System.currentTimeMillis()));
        sendJson(ex, 200, text);
    }

    private void file(HttpExchange ex, String method, String path) throws IOException {
        if (!method.equals("GET") && !method.equals("HEAD")) {
            ex.getResponseHeaders().set("Allow", "GET, HEAD");
            send(ex, 405, "text/plain; charset=utf-8", "405".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path f = files.resolve(path).normalize();
        Path folder = f.getParent();
        if (!Files.isRegularFile(f) && folder != null && IMAGE_FOLDERS.contains(folder.getFileName().toString())) {
            f = folder.resolveSibling(f.getFileName());
        }
        if (path.contains("//") || !f.startsWith(files) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain; charset=utf-8", "404".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = Files.readAllBytes(f);
        CRC32 crc = new CRC32();
        crc.update(body);
        String etag = "\"" + Long.toHexString(crc.getValue()) + "-" + body.length + "\"";
        Headers h = ex.getResponseHeaders();
        h.set("ETag", etag);
        h.set("Accept-Ranges", "bytes");
        // no-cache: revalidate with the ETag; NoStoreInterceptor then leaves non-JSON bodies unread.
        h.set("Cache-Control", "no-cache");
        if (etag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
            ex.sendResponseHeaders(304, -1);
            return;
        }
        int status = 200;
        int from = 0;
        int to = body.length - 1;
        Matcher m = RANGE.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, body.length - Integer.parseInt(m.group(2)));
            } else {
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            }
            if (from > to) {
                h.set("Content-Range", "bytes */" + body.length);
                send(ex, 416, "text/plain; charset=utf-8", new byte[0]);
                return;
            }
            status = 206;
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        byte[] part = status == 206 ? Arrays.copyOfRange(body, from, to + 1) : body;
        send(ex, status, contentType(name(f)), part);
    }

    // ---- helpers ----

    private void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** A HEAD request gets the same headers, Content-Length included, and no body. */
    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", Integer.toString(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String name(Path f) {
        return f.getFileName().toString();
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "json": return "application/json; charset=utf-8";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "wav": return "audio/wav";
            case "mp3": return "audio/mpeg";
            case "lrc": case "txt": return "text/plain; charset=utf-8";
            case "xhtml": return "application/xhtml+xml; charset=utf-8";
            case "html": return "text/html; charset=utf-8";
            case "css": return "text/css; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    /** {@code java stubs/server/ContentServer.java [port] [dataDir]}: serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ContentServer s = start(args.length > 1 ? Paths.get(args[1]) : defaultDataDir(), port);
        System.out.println("content server: " + s.baseUrl() + " (API " + s.apiBaseUrl() + ")");
        Thread.currentThread().join();
    }
}
