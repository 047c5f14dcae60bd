// Stand-in for the app's backend (its real server can't be had): a small HTTP server on
// 127.0.0.1 that answers the app's API calls (business/service/*) on its own state, checks the
// request signing of network/EncryptionController, serves the image URLs ImageTypeFactory builds,
// the font files and the web pages common/config names. Point both SERVER_URL and IMAGE_HOST at it.
package com.garbevia.server;

import com.garbevia.server.Api.ApiError;
import com.garbevia.server.Api.Part;
import com.garbevia.server.Api.Req;
import com.garbevia.server.Store.Image;
import com.garbevia.server.Store.User;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start(int, File)} or from the command line (port as the first argument,
 * 8089 by default). API calls live under the root (e.g. /user/login), images under /img/, fonts
 * under /files/font/ and web pages under /web/.
 */
public final class SoQuServer {

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Api api;
    private final Pages pages;
    private final String url;

    private SoQuServer(HttpServer http, ExecutorService executor, Store store) {
        this.http = http;
        this.executor = executor;
        this.store = store;
        this.url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.api = new Api(store, url);
        this.pages = new Pages(store, api);
    }

    /**
     * Listens on 127.0.0.1:port (0 picks a free port). dataDir keeps state.json and uploaded files;
     * null uses a new temporary folder.
     */
    public static SoQuServer start(int port, File dataDir) {
        try {
            File dir = dataDir != null ? dataDir : Files.createTempDirectory("soqu-server").toFile();
            dir.mkdirs();
            Store store = Store.open(dir);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4);
            SoQuServer server = new SoQuServer(http, executor, store);
            http.createContext("/", server::handle);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last verification code sent to this mobile, or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            return store.lastCodes.get(mobile);
        }
    }

    /** Publishes a new app version: appVersion/info then offers it (required below minVersion). */
    public void release(String appVersion, String minVersion) {
        synchronized (store) {
            store.s.version.appVersion = appVersion;
            store.s.version.minVersion = minVersion;
            store.save();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataDir = args.length > 1 ? new File(args[1]) : null;
        SoQuServer server = start(port, dataDir);
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getRawPath();
            synchronized (store) {
                if (path.startsWith("/img/")) {
                    serveImage(exchange, path);
                } else if (path.startsWith("/files/font/")) {
                    serveFont(exchange, path);
                } else if (path.startsWith("/web/")) {
                    servePage(exchange, path.substring("/web/".length()));
                } else {
                    serveApi(exchange, path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** /img/{variant}/{imgName}.{ext}: the stored file, or its first frame as JPEG for static/. */
    private void serveImage(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        Image image = parts.length == 4 ? store.imageByUrl(path) : null;
        if (image == null || parts[2].equals("video")) {
            notFound(exchange);
        } else if (parts[2].equals("static")) {
            send(exchange, 200, "image/jpeg", store.firstFrameJpeg(image));
        } else {
            send(exchange, 200, "image/" + image.format, store.imageBytes(image));
        }
    }

    private void serveFont(HttpExchange exchange, String path) throws IOException {
        String name = path.substring("/files/font/".length());
        for (Store.Font font : store.s.fonts) {
            if (name.equals(font.id + ".ttf")) {
                send(exchange, 200, "font/ttf", store.fileBytes(font.file));
                return;
            }
        }
        notFound(exchange);
    }

    private void servePage(HttpExchange exchange, String name) throws IOException {
        byte[] body = Store.readAll(exchange.getRequestBody());
        Map<String, String> form = new LinkedHashMap<>();
        parsePairs(new String(body, StandardCharsets.UTF_8), form);
        Map<String, String> query = new LinkedHashMap<>();
        parsePairs(exchange.getRequestURI().getRawQuery(), query);
        String html = pages.render(name, query, form);
        if (html == null) {
            notFound(exchange);
        } else {
            send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveApi(HttpExchange exchange, String rawPath) throws Exception {
        Req req = new Req();
        req.method = exchange.getRequestMethod();
        req.path = decode(rawPath).trim().replaceAll("^/+|/+$", "");
        if (!api.has(req.method, req.path)) {
            notFound(exchange);
            return;
        }
        parsePairs(exchange.getRequestURI().getRawQuery(), req.query);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = Store.readAll(exchange.getRequestBody());
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(new String(body, StandardCharsets.UTF_8), req.form);
        } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType, req);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            checkSignature(exchange, rawPath, req);
            Object data = api.call(req);
            reply.put("error_code", Api.SUCCESS);
            reply.put("error_reason", req.reason);
            reply.put("data", data);
        } catch (ApiError e) {
            reply.put("error_code", e.code);
            reply.put("error_reason", e.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * token must be md5 of the signed text; atoken is md5(apiToken + text) for a signed-in user
     * (the userId query parameter), which then becomes the request's viewer.
     */
    private void checkSignature(HttpExchange exchange, String rawPath, Req req) throws ApiError {
        Map<String, String> params = new LinkedHashMap<>(req.query);
        if (req.method.equals("POST")) {
            for (Map.Entry<String, String> field : req.form.entrySet()) {
                params.putIfAbsent(field.getKey(), field.getValue());
            }
        }
        String content = Signing.content(params, rawPath);
        String token = exchange.getRequestHeaders().getFirst("token");
        String atoken = exchange.getRequestHeaders().getFirst("atoken");
        if (token == null || !token.equals(Signing.md5(content))) {
            throw new ApiError(Api.BAD_SIGNATURE, "请求签名错误");
        }
        String userId = req.query.get("userId");
        User user = userId != null && userId.matches("\\d+") ? store.user(Integer.parseInt(userId)) : null;
        if (user == null || atoken == null || atoken.equals(token)) {
            req.tokenError = Api.NO_TOKEN;
        } else if (user.apiToken != null && atoken.equals(Signing.md5(user.apiToken + content))) {
            req.viewer = user;
        } else {
            req.tokenError = Api.TOKEN_EXPIRED;
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return text;
        }
    }

    /** a=1&b=2 into the map, names and values decoded; the first of repeated names wins. */
    static void parsePairs(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.putIfAbsent(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The file parts into req.parts (the app sends no plain fields in its multipart calls). */
    private static void parseMultipart(byte[] body, String contentType, Req req) {
        String boundary = contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] data = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
                System.arraycopy(body, headersEnd + 4, data, 0, data.length);
                String name = headers.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
                if (headers.contains("filename=")) {
                    Part part = new Part();
                    part.name = name;
                    part.filename = headers.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                    part.data = data;
                    req.parts.add(part);
                }
            }
            at = next;
        }
    }
}
