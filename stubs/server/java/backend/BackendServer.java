package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solderia.light.BuildConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on the port of
 * BuildConfig.BASE_URL, started in-process by the start command and the tests. It answers in the
 * shapes the app reads (code 10000 on success), computed from each request and the data files
 * under stubs/server/data; files under stubs/server/files are served as they are.
 */
public final class BackendServer {
    private static final File ROOT = new File("stubs/server");
    private static HttpServer server;

    private BackendServer() {
    }

    /** Starts the server once per process; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI base = URI.create(BuildConfig.BASE_URL);
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/api/v4/getutctime", exchange -> {
            JsonObject body = ok();
            body.addProperty("utctime", System.currentTimeMillis() / 1000);
            send(exchange, 200, body);
        });
        server.createContext("/api/v4/material/banner", BackendServer::banners);
        server.createContext("/files/", BackendServer::file);
        // The settings' complaints and suggestions page, and the account's closing page.
        server.createContext("/feedback.html", BackendServer::file);
        server.createContext("/close_account.html", BackendServer::file);
        Accounts.register(server);
        Materials.register(server);
        Payments.register(server);
        server.createContext("/", exchange ->
                send(exchange, 404, error(404, "no such endpoint: " + exchange.getRequestURI().getPath())));
        server.start();
    }

    /** Banners for the client's area and os whose lowest app version the client reaches. */
    private static void banners(HttpExchange exchange) throws IOException {
        String area = exchange.getRequestHeaders().getFirst("Client-Area");
        Map<String, String> form = form(exchange);
        JsonArray data = new JsonArray();
        for (JsonElement element : read("data/banners.json")) {
            JsonObject banner = element.getAsJsonObject().deepCopy();
            if (!banner.get("area").getAsString().equals(area)
                    || !banner.get("os").getAsString().equals(form.get("os"))
                    || compareVersions(form.get("appver"), banner.get("min_appver").getAsString()) < 0) {
                continue;
            }
            banner.remove("area");
            banner.remove("os");
            banner.remove("min_appver");
            banner.addProperty("image", absolute(exchange, banner.get("image").getAsString()));
            data.add(banner);
        }
        JsonObject body = ok();
        body.add("data", data);
        send(exchange, 200, body);
    }

    private static void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.startsWith("/files/") ? "/files/".length() : 1);
        File file = new File(ROOT, "files/" + name);
        if (name.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html" : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject ok() {
        JsonObject body = new JsonObject();
        body.addProperty("code", 10000);
        body.addProperty("message", "ok");
        return body;
    }

    /** An answer of the given code (other than success) and message. */
    static JsonObject error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return body;
    }

    /** The number a request field holds, or [fallback] when it is missing or not a number. */
    static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static JsonArray read(String path) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(ROOT, path).toPath()),
                StandardCharsets.UTF_8)).getAsJsonArray();
    }

    /** A path on this server as an address the client can load. */
    static String absolute(HttpExchange exchange, String path) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + path;
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return pairs(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The name=value pairs of a form body or a query string, decoded. */
    static Map<String, String> pairs(String text) throws IOException {
        Map<String, String> pairs = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                pairs.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return pairs;
    }

    /** Compares dotted version numbers part by part; a missing version sorts first. */
    static int compareVersions(String a, String b) {
        if (a == null) {
            return -1;
        }
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
