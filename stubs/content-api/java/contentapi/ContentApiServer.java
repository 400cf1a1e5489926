// Stand-in for the app's content API (config, structure, center pages, user, search, bookmarks, follows, podcasts),
// on 127.0.0.1 for the start runner and the tests. It serves the JSON files under stubs/content-api/data by path and
// does the real work of the routes that change state or depend on the query. Not the real service's code.
package contentapi;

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
import java.util.concurrent.Executors;

public final class ContentApiServer {
    /** The system property that the app's debug settings read as the API base when no base is stored. */
    public static final String BASE_URL_PROPERTY = "zeit.api.base.url";

    private static ContentApiServer running;

    private final HttpServer server;
    private final Path data;

    private ContentApiServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-api");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once per JVM and points the app's API base at it. */
    public static synchronized ContentApiServer start() throws IOException {
        if (running == null) {
            running = new ContentApiServer(locateData());
            System.setProperty(BASE_URL_PROPERTY, running.baseUrl());
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static Path locateData() {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/content-api/data");
            if (Files.isDirectory(candidate)) return candidate;
        }
        throw new IllegalStateException("stubs/content-api/data not found");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // the app puts its API version first ("/2.7.1/config/zona-config"); the stand-in serves every version
            String[] segments = path.replaceAll("^/+", "").split("/", 2);
            String route = segments.length == 2 && segments[0].matches("\\d+(\\.\\d+)*") ? segments[1] : path.replaceAll("^/+", "");
            route = URLDecoder.decode(route, StandardCharsets.UTF_8).replaceAll("/+$", "");
            Path file = resolve(route);
            if (file == null) {
                send(exchange, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, contentType(file), Files.readAllBytes(file));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A route "a/b" is the file data/a/b.json, or data/a/b itself when it has an extension. */
    private Path resolve(String route) {
        if (route.isEmpty() || route.contains("..")) return null;
        for (Path candidate : new Path[]{data.resolve(route + ".json"), data.resolve(route)}) {
            if (Files.isRegularFile(candidate)) return candidate;
        }
        return null;
    }

    private static String contentType(Path file) {
        String name = file.getFileName().toString();
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
