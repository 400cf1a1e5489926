// Stand-in for the app's content API (config, structure, center pages, user, search, bookmarks, follows, podcasts,
// freebies, purchase receipts), on 127.0.0.1 for the start runner and the tests. It serves the files under
// stubs/content-api/data by path (JSON, article pages, images, audio) and does the real work of the routes that change
// state or depend on the query: search, teaser lookup and podcast episodes read the center pages in data/cp;
// bookmarks, follows, freebies and receipts are kept in memory per JVM. Not the real service's code.
package contentapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class ContentApiServer {
    /** The system property that the app's debug settings read as the API base when no base is stored. */
    public static final String BASE_URL_PROPERTY = "zeit.api.base.url";
    /** The system property that the app's debug settings read as the push provider's API base (channel API, device API). */
    public static final String PUSH_BASE_URL_PROPERTY = "zeit.push.api.base.url";
    /** The system property that the consent SDK stand-in reads as its consent server's base (vendor lists in data/consent). */
    public static final String CONSENT_BASE_URL_PROPERTY = "sourcepoint.base.url";

    /** Written in the data files where an address must point back at this server ("{{base}}img/politik.png"). */
    private static final String BASE_PLACEHOLDER = "{{base}}";
    private static final Pattern EPISODES = Pattern.compile("podcast/([^/]+)/episodes");
    private static final int SSOID = 4711;
    private static final int FREEBIE_ALLOWANCE = 10;

    private static ContentApiServer running;

    private final HttpServer server;
    private final Path data;

    /** Bookmarks (no following_type) and follows (following_type "podcast", "volume_audio", ...), newest first. */
    private final List<Map<String, Object>> merkliste = new ArrayList<>();
    private int freebiesUsed;
    /** The paths asked for, oldest first ("/2.7.1/cp/politik"), for tests that check what the app fetched. */
    private final List<String> requests = new ArrayList<>();
    /** Routes whose data a test changed (change()), served instead of their files. */
    private final Map<String, String> changed = new java.util.concurrent.ConcurrentHashMap<>();

    private ContentApiServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-api");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server once per class loader and points the app's API base at it (again: a test sandbox with its
     * own class loader starts its own server and points the base there).
     */
    public static synchronized ContentApiServer start() throws IOException {
        if (running == null) {
            running = new ContentApiServer(locateData());
        }
        System.setProperty(BASE_URL_PROPERTY, running.baseUrl());
        System.setProperty(PUSH_BASE_URL_PROPERTY, running.baseUrl());
        System.setProperty(CONSENT_BASE_URL_PROPERTY, running.baseUrl());
        return running;
    }

    public List<String> requests() {
        synchronized (requests) { return new ArrayList<>(requests); }
    }

    /** Tests: serve json for route (e.g. "cp/index") as if its data file had changed; null serves the file again. */
    public void change(String route, String json) {
        if (json == null) changed.remove(route); else changed.put(route, json);
    }

    /** Stops the stand-in (for tests of what works without it); the next start() starts it again on its port. */
    public static synchronized void stop() {
        if (running == null) return;
        port = running.server.getAddress().getPort();
        running.server.stop(0);
        running = null;
    }

    /** The port of a stopped stand-in (the app keeps its address), 0 before the first stop. */
    private static int port;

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

    private record Reply(int status, String type, byte[] body, Map<String, String> headers) {
        Reply(int status, String type, byte[] body) { this(status, type, body, Map.of()); }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            synchronized (requests) { requests.add(path); }
            // the app puts its API version first ("/2.7.1/config/zona-config"); the stand-in serves every version
            String[] segments = path.replaceAll("^/+", "").split("/", 2);
            String route = segments.length == 2 && segments[0].matches("\\d+(\\.\\d+)*") ? segments[1] : path.replaceAll("^/+", "");
            route = URLDecoder.decode(route, StandardCharsets.UTF_8).replaceAll("/+$", "");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = route(exchange.getRequestMethod(), route, query, body);
        } catch (IllegalArgumentException e) { // unreadable JSON body or number in the query
            reply = json(400, Map.of("message", String.valueOf(e.getMessage())));
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        send(exchange, reply);
    }

    private Reply route(String method, String route, Map<String, String> query, String body) throws IOException {
        Matcher episodes = EPISODES.matcher(route);
        if (route.equals("search")) return json(200, search(query.getOrDefault("q", "")));
        if (route.startsWith("content/teaser/")) {
            Map<String, Object> teaser = teasers().get(route.substring("content/teaser/".length()));
            return teaser == null ? notFound() : json(200, teaser);
        }
        if (episodes.matches()) return podcastEpisodes(episodes.group(1), query);
        if (route.startsWith("api/channels/")) return channels(method, route.substring("api/channels/".length()), body);
        if (route.equals("iap/receipt") && method.equals("POST")) return receipt(body);
        synchronized (this) {
            switch (route) {
                case "merkl/bookmarks":
                    if (method.equals("POST")) return addToMerkliste(body);
                    if (method.equals("DELETE")) return removeFromMerkliste(query);
                    return json(200, page(merklisteRows(eq(query.get("following_type")), eq(query.get("category"))), query));
                case "merkl/categories":
                    return json(200, categories());
                case "merkl/followings":
                    return json(200, followedEpisodes(query));
                case "freebies/allowance":
                    return json(200, List.of(Map.of("allowance", FREEBIE_ALLOWANCE, "used", freebiesUsed)));
                case "freebies/freebies":
                    if (method.equals("POST")) return addFreebie(body);
                    break;
                case "gefolgte-inhalte/index", "gefolgte-inhalte/verwalten":
                    return followsPage(route.endsWith("verwalten"));
                default:
                    break;
            }
        }
        String changedBody = changed.get(route);
        if (changedBody != null) return new Reply(200, "application/json; charset=utf-8", changedBody.replace(BASE_PLACEHOLDER, baseUrl()).getBytes(StandardCharsets.UTF_8));
        Path file = resolve(route);
        return file == null ? notFound() : new Reply(200, contentType(file), read(file));
    }

    // ---- the push provider's channel API: each channel's tags by group, kept in memory ----

    private final Map<String, Map<String, List<String>>> channelTags = new HashMap<>();

    /** POST tags: the SDK's tag edits ({"audience": {"android_channel": id}, "add": {..}, "remove": {..}}); GET {id}: the channel. */
    private synchronized Reply channels(String method, String rest, String body) {
        if (!rest.equals("tags") || !method.equals("POST")) {
            return json(200, Map.of("ok", true, "channel", Map.of("channel_id", rest, "tags", List.of(), "tag_groups", tagGroups(rest))));
        }
        Map<String, Object> edits = obj(Json.parse(body));
        Map<String, List<String>> groups = channelTags.computeIfAbsent(
                String.valueOf(obj(edits.get("audience")).get("android_channel")), id -> new LinkedHashMap<>());
        obj(edits.getOrDefault("add", Map.of())).forEach((group, tags) -> ((List<?>) tags).forEach(tag -> {
            List<String> groupTags = groups.computeIfAbsent(group, g -> new ArrayList<>());
            if (!groupTags.contains(String.valueOf(tag))) groupTags.add(String.valueOf(tag));
        }));
        obj(edits.getOrDefault("remove", Map.of())).forEach((group, tags) -> {
            if (groups.containsKey(group)) groups.get(group).removeAll((List<?>) tags);
            if (groups.containsKey(group) && groups.get(group).isEmpty()) groups.remove(group);
        });
        return json(200, Map.of("ok", true));
    }

    /** A channel's tags by group as this stand-in holds them (none for a channel it never heard of). */
    public synchronized Map<String, List<String>> tagGroups(String channelId) {
        Map<String, List<String>> copy = new LinkedHashMap<>();
        channelTags.getOrDefault(channelId, Map.of()).forEach((group, tags) -> copy.put(group, new ArrayList<>(tags)));
        return copy;
    }

    // ---- in-app purchases: the store's purchase token, sent after a purchase or restore, buys the login cookie ----

    /** The login cookie's name at the app's default API level (LIVE), as UserService reads it. */
    private static final String LOGIN_COOKIE = "zeit_sso_201501";
    private final List<String> receipts = new ArrayList<>();

    /** POST iap/receipt, the purchase token as plain text: kept, and answered with a login cookie derived from it. */
    private synchronized Reply receipt(String token) {
        if (token.isBlank()) return json(400, Map.of("message", "purchase token missing"));
        receipts.add(token);
        String cookie = LOGIN_COOKIE + "=iap-" + UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)) + "; Path=/";
        return new Reply(200, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8), Map.of("Set-Cookie", cookie));
    }

    /** The purchase tokens received, oldest first. */
    public synchronized List<String> receipts() {
        return new ArrayList<>(receipts);
    }

    /** A route "a/b" is the file data/a/b.json, data/a/b.html, or data/a/b itself when it has an extension. */
    private Path resolve(String route) {
        if (route.isEmpty() || route.contains("..")) return null;
        for (Path candidate : new Path[]{data.resolve(route + ".json"), data.resolve(route + ".html"), data.resolve(route)}) {
            if (Files.isRegularFile(candidate)) return candidate;
        }
        return null;
    }

    /** Text files get the placeholder replaced by this server's address, binaries are served as they are. */
    private byte[] read(Path file) throws IOException {
        String name = file.getFileName().toString();
        if (!name.endsWith(".json") && !name.endsWith(".html")) return Files.readAllBytes(file);
        return Files.readString(file).replace(BASE_PLACEHOLDER, baseUrl()).getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(Path file) {
        String name = file.getFileName().toString();
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".wav")) return "audio/wav";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    // ---- center pages, search, teasers, podcast episodes (read from data/cp) ----

    private List<Map<String, Object>> pages() throws IOException {
        List<Map<String, Object>> pages = new ArrayList<>();
        try (Stream<Path> files = Files.list(data.resolve("cp"))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                pages.add(obj(Json.parse(new String(read(file), StandardCharsets.UTF_8))));
            }
        }
        return pages;
    }

    /** The teasers of all center pages by uuid, nested ones included; a uuid on several pages counts once. */
    private Map<String, Map<String, Object>> teasers() throws IOException {
        Map<String, Map<String, Object>> teasers = new LinkedHashMap<>();
        for (Map<String, Object> page : pages()) collectTeasers(page.get("items"), teasers);
        return teasers;
    }

    private static void collectTeasers(Object items, Map<String, Map<String, Object>> into) {
        if (!(items instanceof List<?> list)) return;
        for (Object element : list) {
            Map<String, Object> item = obj(element);
            if (String.valueOf(item.get("type")).startsWith("teaser") && item.get("uuid") instanceof String uuid) {
                into.putIfAbsent(uuid, item);
            }
            collectTeasers(item.get("items"), into);
        }
    }

    /** Teasers whose title, supertitle or text contains the term (case-insensitive), in the shape of a center page. */
    private Map<String, Object> search(String term) throws IOException {
        String needle = term.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> hits = new ArrayList<>();
        if (!needle.isEmpty()) {
            for (Map<String, Object> teaser : teasers().values()) {
                String haystack = Stream.of("title", "supertitle", "text")
                    .map(key -> Objects.toString(teaser.get(key), "")).reduce("", (a, b) -> a + "\n" + b);
                if (haystack.toLowerCase(Locale.ROOT).contains(needle)) hits.add(teaser);
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("id", "search");
        page.put("url", baseUrl() + "search?q=" + URLEncoder.encode(term, StandardCharsets.UTF_8).replace("+", "%20"));
        page.put("pagetitle", "Suche: " + term);
        page.put("items", hits);
        page.put("adControllerPageInfo", null);
        page.put("trackingData", Map.of("contentId", "search"));
        page.put("metadata", null);
        return page;
    }

    /** The audio teasers of the podcast page whose metadata follows this uuid, newest first unless order=asc. */
    private List<Map<String, Object>> episodesOf(String podcastUuid, boolean ascending) throws IOException {
        for (Map<String, Object> page : pages()) {
            Object metadata = page.get("metadata");
            if (metadata == null || !podcastUuid.equals(obj(metadata).get("followingUuid"))) continue;
            Map<String, Map<String, Object>> teasers = new LinkedHashMap<>();
            collectTeasers(page.get("items"), teasers);
            Comparator<Map<String, Object>> byDate = Comparator.comparing(t -> OffsetDateTime.parse((String) t.get("dateFirstPublished")).toInstant());
            return teasers.values().stream().filter(t -> t.get("audioInfo") != null)
                .sorted(ascending ? byDate : byDate.reversed()).toList();
        }
        return null;
    }

    private Reply podcastEpisodes(String podcastUuid, Map<String, String> query) throws IOException {
        List<Map<String, Object>> episodes = episodesOf(podcastUuid, "asc".equals(query.get("order")));
        if (episodes == null) return notFound();
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("items", page(episodes, query));
        response.put("total_hits", episodes.size());
        return json(200, response);
    }

    // ---- Merkliste: bookmarks and follows, kept in memory (callers hold the lock) ----

    private List<Map<String, Object>> merklisteRows(String followingType, String category) throws IOException {
        Map<String, Map<String, Object>> teasers = category == null ? Map.of() : teasers();
        return merkliste.stream()
            .filter(row -> Objects.equals(row.get("following_type"), followingType))
            .filter(row -> category == null || category.equals("all") || category.equals(category(teasers.get(row.get("uuid")))))
            .toList();
    }

    /** "podcast" for podcast episodes, "audio" for other teasers with audio, else "artikel". */
    private static String category(Map<String, Object> teaser) {
        Object audio = teaser == null ? null : teaser.get("audioInfo");
        if (audio == null) return "artikel";
        return "podcast".equals(obj(audio).get("audioType")) ? "podcast" : "audio";
    }

    private List<Map<String, Object>> categories() throws IOException {
        Map<String, Map<String, Object>> teasers = teasers();
        List<Map<String, Object>> bookmarks = merklisteRows(null, null);
        List<Map<String, Object>> categories = new ArrayList<>(List.of(Map.of("name", "all", "count", bookmarks.size())));
        for (String name : List.of("artikel", "podcast", "audio")) {
            long count = bookmarks.stream().filter(row -> name.equals(category(teasers.get(row.get("uuid"))))).count();
            if (count > 0) categories.add(Map.of("name", name, "count", (int) count));
        }
        return categories;
    }

    private Reply addToMerkliste(String body) {
        Map<String, Object> request = obj(Json.parse(body));
        if (!(request.get("uuid") instanceof String uuid)) return json(400, Map.of("message", "uuid missing"));
        Object followingType = request.get("following_type");
        boolean exists = merkliste.stream().anyMatch(row -> row.get("uuid").equals(uuid) && Objects.equals(row.get("following_type"), followingType));
        if (exists) return json(409, Map.of("code", "23505", "message", "duplicate key value violates unique constraint"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ssoid", SSOID);
        row.put("uuid", uuid);
        row.put("created", now());
        if (followingType != null) row.put("following_type", followingType);
        merkliste.add(0, row);
        return json(201, List.of(row));
    }

    /** DELETE ?uuid=eq.X[&following_type=eq.Y]: without a following_type only the bookmark goes. */
    private Reply removeFromMerkliste(Map<String, String> query) {
        String uuid = eq(query.get("uuid"));
        if (uuid == null) return json(400, Map.of("message", "uuid filter missing"));
        String followingType = eq(query.get("following_type"));
        merkliste.removeIf(row -> row.get("uuid").equals(uuid) && Objects.equals(row.get("following_type"), followingType));
        return new Reply(204, "application/json", new byte[0]);
    }

    /** The episodes of the followed podcasts as {uuid, parent_uuid, created}, newest first. */
    private List<Map<String, Object>> followedEpisodes(Map<String, String> query) throws IOException {
        String type = eq(query.get("type"));
        List<Map<String, Object>> episodes = new ArrayList<>();
        if (type != null && !type.equals("podcast")) return episodes;
        for (Map<String, Object> follow : merklisteRows("podcast", null)) {
            String podcastUuid = (String) follow.get("uuid");
            List<Map<String, Object>> ofPodcast = episodesOf(podcastUuid, false);
            for (Map<String, Object> episode : ofPodcast == null ? List.<Map<String, Object>>of() : ofPodcast) {
                episodes.add(Map.of("uuid", episode.get("uuid"), "parent_uuid", podcastUuid, "created", episode.get("dateFirstPublished")));
            }
        }
        episodes.sort(Comparator.comparing((Map<String, Object> e) -> OffsetDateTime.parse((String) e.get("created")).toInstant()).reversed());
        return page(episodes, query);
    }

    /** The web pages the app opens for followed content: the follows as a list, "verwalten" with remove buttons. */
    private Reply followsPage(boolean manage) throws IOException {
        Map<String, Map<String, Object>> teasers = teasers();
        StringBuilder list = new StringBuilder();
        for (Map<String, Object> row : merkliste) {
            if (row.get("following_type") == null) continue;
            Map<String, Object> teaser = teasers.get(row.get("uuid"));
            String title = teaser == null ? (String) row.get("uuid") : (String) teaser.get("title");
            list.append("<li>").append(escapeHtml(title)).append(" (").append(row.get("following_type")).append(")")
                .append(manage ? " <button data-uuid=\"" + escapeHtml((String) row.get("uuid")) + "\" data-type=\"" + escapeHtml((String) row.get("following_type"))
                    + "\" onclick=\"unfollow(this.dataset)\">Entfolgen</button>" : "")
                .append("</li>\n");
        }
        String title = manage ? "Gefolgte Inhalte verwalten" : "Gefolgte Inhalte";
        String html = "<!DOCTYPE html>\n<html lang=\"de\"><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n<body><h1>"
            + title + "</h1>\n" + (list.length() == 0 ? "<p>Sie folgen noch keinen Inhalten.</p>\n" : "<ul>\n" + list + "</ul>\n")
            + (manage ? "<script>function unfollow(row) { fetch('/merkl/bookmarks?uuid=eq.' + encodeURIComponent(row.uuid)"
                + " + '&following_type=eq.' + encodeURIComponent(row.type),"
                + " {method: 'DELETE'}).then(() => location.reload()); }</script>\n" : "") + "</body></html>\n";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Reply addFreebie(String body) {
        if (freebiesUsed >= FREEBIE_ALLOWANCE) return json(403, Map.of("message", "allowance used up"));
        Map<String, Object> request = obj(Json.parse(body));
        freebiesUsed++;
        Map<String, Object> freebie = new LinkedHashMap<>();
        freebie.put("token", UUID.randomUUID().toString());
        freebie.put("content", Objects.toString(request.get("content"), ""));
        freebie.put("path", Objects.toString(request.get("path"), ""));
        freebie.put("created", now());
        return json(201, List.of(freebie));
    }

    // ---- helpers ----

    private static <T> List<T> page(List<T> all, Map<String, String> query) {
        int offset = Math.min(all.size(), Integer.parseInt(query.getOrDefault("offset", "0")));
        int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(all.size())));
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    /** The value of a PostgREST-style filter ("eq.podcast" gives "podcast"); a bare value is taken as is. */
    private static String eq(String filter) {
        return filter == null ? null : filter.startsWith("eq.") ? filter.substring(3) : filter;
    }

    private static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object value) {
        if (value instanceof Map<?, ?>) return (Map<String, Object>) value;
        throw new IllegalArgumentException("JSON object expected");
    }

    private static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound() {
        return json(404, Map.of("error", "not found"));
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        reply.headers().forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }

    /** Just enough JSON: objects become LinkedHashMaps, arrays Lists, numbers BigDecimals. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.skipSpace();
            if (json.i != text.length()) throw json.error();
            return value;
        }

        private Object value() {
            skipSpace();
            if (i >= s.length()) throw error();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                if (next('{') && !next('}')) {
                    do {
                        skipSpace();
                        String key = string();
                        if (!next(':')) throw error();
                        map.put(key, value());
                    } while (next(','));
                    if (!next('}')) throw error();
                }
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                if (next('[') && !next(']')) {
                    do list.add(value()); while (next(','));
                    if (!next(']')) throw error();
                }
                return list;
            }
            if (c == '"') return string();
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            if (start == i) throw error();
            return new BigDecimal(s.substring(start, i));
        }

        private String string() {
            if (!next('"')) throw error();
            StringBuilder out = new StringBuilder();
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'b' -> out.append('\b');
                    case 'f' -> out.append('\f');
                    case 'n' -> out.append('\n');
                    case 'r' -> out.append('\r');
                    case 't' -> out.append('\t');
                    case 'u' -> {
                        out.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                    }
                    default -> out.append(e);
                }
            }
            return out.toString();
        }

        private boolean next(char c) {
            skipSpace();
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private void skipSpace() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("bad JSON at " + i);
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value instanceof Map<?, ?> map) {
                out.append('{');
                String separator = "";
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    out.append(separator);
                    write(String.valueOf(entry.getKey()), out);
                    out.append(':');
                    write(entry.getValue(), out);
                    separator = ",";
                }
                out.append('}');
            } else if (value instanceof List<?> list) {
                out.append('[');
                for (int n = 0; n < list.size(); n++) {
                    if (n > 0) out.append(',');
                    write(list.get(n), out);
                }
                out.append(']');
            } else if (value instanceof String text) {
                out.append('"');
                for (char c : text.toCharArray()) {
                    if (c == '"' || c == '\\') out.append('\\').append(c);
                    else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                    else out.append(c);
                }
                out.append('"');
            } else if (value instanceof BigDecimal number) {
                out.append(number.toPlainString());
            } else {
                out.append(value); // Integer, Boolean or null
            }
        }
    }
}
