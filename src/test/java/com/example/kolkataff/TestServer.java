/*
 * Runs an HTTP server on the loopback address that the app's requests reach during tests. One
 * static server serves every test in the JVM: each test calls reset first, sets answers by path
 * with reply or fail, exercises the app, and reads back what arrived with requests(path). The
 * handler runs on the server's own thread and records each request and looks up its reply while
 * holding the TestServer.class lock. The static synchronized methods hold that same lock, so the
 * test thread and the server thread never touch the two collections at once. A path with no
 * registered answer gets 404 and "{}".
 */
package com.example.kolkataff;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tests' own backend on 127.0.0.1: each test says what a path answers and reads back what
 * the app sent. ApiController is pointed at it through the kolkataff.baseUrl setting.
 */
public final class TestServer {
    /** One request as the server received it: GET query and POST form, decoded. */
    public static final class Request {
        /**
         * path has no leading slash, so it matches the keys given to reply and fail.
         */
        public final String method, path;
        /**
         * Holds the query parameters and the form body merged. On a duplicate key the body's value
         * wins.
         */
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }
    }

    /**
     * Created on the first reset and kept for the rest of the JVM, so every test uses the same
     * port.
     */
    private static HttpServer server;
    /**
     * Maps a path to {Integer status, byte[] body}, which the handler casts back in that order.
     */
    private static final Map<String, Object[]> replies = new HashMap<>();
    /**
     * Every request, kept in arrival order across all paths.
     */
    private static final List<Request> requests = new ArrayList<>();

    private TestServer() {
    }

    /** Starts the app's process and the server once; forgets earlier replies and requests. */
    public static synchronized void reset() throws IOException {
        Host.startProviders();
        if (server == null) {
            // Port 0 lets the system pick a free port, and the chosen port is read back when the
            // base URL is built.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                // Dropping the first character turns "/accountcreate.php" into
                // "accountcreate.php", while "image/g.png" keeps its inner slash.
                String path = exchange.getRequestURI().getPath().substring(1);
                Map<String, String> params = decode(exchange.getRequestURI().getRawQuery());
                // Added after the query, so a form value overwrites a query value with the same
                // name.
                params.putAll(decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                Object[] reply;
                synchronized (TestServer.class) {
                    requests.add(new Request(exchange.getRequestMethod(), path, params));
                    reply = replies.getOrDefault(path, new Object[]{404, "{}".getBytes(StandardCharsets.UTF_8)});
                }
                byte[] body = (byte[]) reply[1];
                // Every reply is labelled as JSON, including image bytes.
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders((Integer) reply[0], body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            System.setProperty("kolkataff.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        // Runs on every reset, so replies and requests from an earlier test cannot leak into the
        // next one.
        replies.clear();
        requests.clear();
    }

    public static synchronized void reply(String path, String json) {
        reply(path, json.getBytes(StandardCharsets.UTF_8));
    }

    public static synchronized void reply(String path, byte[] body) {
        replies.put(path, new Object[]{200, body});
    }

    /** A reply that makes the call fail, such as a body that isn't JSON. */
    public static synchronized void fail(String path, int status, String body) {
        replies.put(path, new Object[]{status, body.getBytes(StandardCharsets.UTF_8)});
    }

    public static synchronized List<Request> requests(String path) {
        List<Request> out = new ArrayList<>();
        // Returns a filtered copy, so requests that arrive later do not appear in a list already
        // returned.
        for (Request r : requests) if (r.path.equals(path)) out.add(r);
        return out;
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> out = new HashMap<>();
        // The raw query is null when the URL has none, and the body is empty for a GET.
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without '=' becomes a key with the value "", so "a=1&b" gives a→"1" and b→"".
            // URLDecoder also turns '+' into a space.
            out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
