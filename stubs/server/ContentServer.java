/*
 * Stand-in for the app's content server, which can't be had here. A small HTTP server (JDK
 * com.sun.net.httpserver + Gson) that serves the catalogue in stubs/server/catalogue.json the way
 * the app's repositories ask for it (api.ApiRepository, mfu.MfuApiRepository,
 * bundle.BundleRepository, m3u.M3uRepository):
 *
 *   {root}                      package descriptor (its uri is the server's own address + root)
 *   {root}/home                 the home model (one item)
 *   {root}/videos               ?list=featured|popular|recent|all &genre= &query= &offset= &limit=
 *   {root}/videos/{id}          one video
 *   {root}/genres               all genres
 *   {root}/series               ?query= &offset= &limit=
 *   {root}/series/{id}/seasons  seasons of a series (paged)
 *   {root}/series/{id}/videos   every episode of a series as a video
 *   {root}/seasons/{id}/episodes episodes of a season (paged)
 *   {root}/link?url=            200 with the link when the server serves it, else 404
 *   /mfu/packages ?offset= &query=   recommended packages, 12 a page
 *   /mfu/package ?host= &data=       the package a recommended card names (ivPttHost = its address)
 *   /playlist.m3u               an M3U playlist of the catalogue videos
 *   /img/{name}.png             a plain colour picture;  /media/{name}  a placeholder media file
 *
 * {root} is /api, /pkg/{package id} or nothing; all roots serve the same catalogue. JSON answers have the
 * app's AppResult shape: {"status":200,"msg":"OK","datas":[...]}; unknown ids give 404. Image and
 * link paths are made absolute with the address the request came to (its Host header).
 *
 * Start: java -cp gson.jar:<classes> server.ContentServer [port]   (or -Dcontent.port=PORT);
 * the catalogue file is -Dcontent.catalogue=FILE, else stubs/server/catalogue.json, else the
 * class path resource /server/catalogue.json. Tests: ContentServer.start(0), getPort(), stop().
 * It listens on the loopback interface only.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class ContentServer {
    private static final int MORE_PAGE_SIZE = 12;

    private final JsonObject catalogue;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ContentServer(JsonObject catalogue, int port) throws IOException {
        this.catalogue = catalogue;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on [port] (0 = any free port) with the default catalogue. */
    public static ContentServer start(int port) throws IOException {
        return new ContentServer(loadCatalogue(), port);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("content.port", 8080);
        ContentServer server = start(port);
        String base = "http://localhost:" + server.getPort();
        System.out.println("Content server stand-in on " + base + "/");
        System.out.println("  API package: " + base + "/api   M3U playlist: " + base + "/playlist.m3u   url_more_pkg: " + base + "/mfu/");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private static JsonObject loadCatalogue() throws IOException {
        String path = System.getProperty("content.catalogue", "stubs/server/catalogue.json");
        File file = new File(path);
        InputStream in = file.isFile() ? Files.newInputStream(file.toPath())
                : ContentServer.class.getResourceAsStream("/server/catalogue.json");
        if (in == null) throw new IOException("catalogue not found: " + path);
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (path.equals("/playlist.m3u")) {
                send(ex, 200, "audio/x-mpegurl", playlist(base).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", picture(path));
            } else if (path.startsWith("/media/")) {
                send(ex, 200, "video/mp4", ("stand-in media " + path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/mfu/")) {
                more(ex, base, path.substring(5), q);
            } else if (path.startsWith("/pkg/")) {
                String rest = path.substring(5);
                int cut = rest.indexOf('/');
                String id = cut < 0 ? rest : rest.substring(0, cut);
                if (findPackage(id) == null) notFound(ex);
                else api(ex, base, "/pkg/" + id, cut < 0 ? "" : rest.substring(cut), q);
            } else if (path.equals("/api") || path.startsWith("/api/")) {
                api(ex, base, "/api", path.substring(4), q);
            } else {
                api(ex, base, "", path, q);
            }
        } catch (RuntimeException e) {
            json(ex, 500, result(500, String.valueOf(e.getMessage()), null));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String base, String root, String path, Map<String, String> q) throws IOException {
        String[] p = path.replaceAll("^/+|/+$", "").split("/");
        int offset = intParam(q, "offset", 0);
        int limit = intParam(q, "limit", 0);
        if (limit <= 0) limit = Integer.MAX_VALUE; // the app sends limit 0 for lists it does not page (home, tab lists)
        String search = q.get("query");
        if (p[0].isEmpty()) {
            JsonObject pkg = catalogue.getAsJsonObject("package").deepCopy();
            if (root.startsWith("/pkg/")) pkg.addProperty("name", findPackage(root.substring(5)).get("name").getAsString());
            pkg.addProperty("uri", base + root);
            json(ex, 200, one(pkg));
        } else if (p.length == 1 && p[0].equals("home")) {
            JsonArray home = new JsonArray();
            home.add(home(base));
            json(ex, 200, page(home, offset, limit));
        } else if (p.length == 1 && p[0].equals("genres")) {
            JsonArray genres = new JsonArray();
            for (JsonElement g : catalogue.getAsJsonArray("genres")) genres.add(genre(g.getAsJsonObject()));
            json(ex, 200, page(genres, offset, limit));
        } else if (p.length == 1 && p[0].equals("videos")) {
            json(ex, 200, page(videos(base, q.getOrDefault("list", "all"), q.get("genre"), search), offset, limit));
        } else if (p.length == 2 && p[0].equals("videos")) {
            JsonObject v = byId(catalogue.getAsJsonArray("videos"), p[1]);
            if (v == null) notFound(ex);
            else json(ex, 200, one(video(base, v)));
        } else if (p.length == 1 && p[0].equals("series")) {
            JsonArray list = new JsonArray();
            for (JsonElement s : filter(catalogue.getAsJsonArray("series"), search)) {
                list.add(entry(base, s.getAsJsonObject(), "s"));
            }
            json(ex, 200, page(list, offset, limit));
        } else if (p.length == 3 && p[0].equals("series") && (p[2].equals("seasons") || p[2].equals("videos"))) {
            JsonObject s = byId(catalogue.getAsJsonArray("series"), p[1]);
            if (s == null) {
                notFound(ex);
            } else if (p[2].equals("seasons")) {
                JsonArray list = new JsonArray();
                for (JsonElement season : filter(s.getAsJsonArray("seasons"), search)) {
                    list.add(entry(base, season.getAsJsonObject(), "se"));
                }
                json(ex, 200, page(list, offset, limit));
            } else {
                JsonArray list = new JsonArray();
                for (JsonElement season : s.getAsJsonArray("seasons")) {
                    for (JsonElement e : season.getAsJsonObject().getAsJsonArray("episodes")) {
                        list.add(episodeVideo(base, s, season.getAsJsonObject(), e.getAsJsonObject()));
                    }
                }
                json(ex, 200, page(list, offset, limit));
            }
        } else if (p.length == 3 && p[0].equals("seasons") && p[2].equals("episodes")) {
            JsonObject season = findSeason(p[1]);
            if (season == null) {
                notFound(ex);
            } else {
                JsonArray list = new JsonArray();
                for (JsonElement e : filter(season.getAsJsonArray("episodes"), search)) {
                    JsonObject item = entry(base, e.getAsJsonObject(), null);
                    item.add("links", links(base, item.get("id").getAsLong()));
                    list.add(item);
                }
                json(ex, 200, page(list, offset, limit));
            }
        } else if (p.length == 1 && p[0].equals("link")) {
            JsonObject link = findLink(base, q.get("url"));
            if (link == null) notFound(ex);
            else json(ex, 200, one(link));
        } else {
            notFound(ex);
        }
    }

    /** "More for you": recommended packages, and the lookup a card's link leads to. */
    private void more(HttpExchange ex, String base, String path, Map<String, String> q) throws IOException {
        JsonArray packages = catalogue.getAsJsonArray("packages");
        if (path.equals("packages")) {
            JsonArray list = new JsonArray();
            String search = q.get("query");
            for (int i = 0; i < packages.size(); i++) {
                JsonObject pkg = packages.get(i).getAsJsonObject();
                if (!matches(pkg.get("name").getAsString(), search)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", i + 1);
                item.addProperty("ivPttName", pkg.get("name").getAsString());
                item.addProperty("img", base + "/img/p-" + pkg.get("id").getAsString() + ".png");
                // The card carries only a link naming the package and its token; the package
                // address comes from the lookup below.
                item.addProperty("abcXyz", "mfu://" + pkg.get("id").getAsString() + "?data=" + pkg.get("token").getAsString());
                list.add(item);
            }
            json(ex, 200, page(list, intParam(q, "offset", 0), MORE_PAGE_SIZE));
        } else if (path.equals("package")) {
            JsonObject pkg = findPackage(q.get("host"));
            if (pkg == null || !pkg.get("token").getAsString().equals(q.get("data"))) {
                notFound(ex);
                return;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", indexOf(packages, pkg) + 1);
            item.addProperty("ivPttName", pkg.get("name").getAsString());
            item.addProperty("img", base + "/img/p-" + pkg.get("id").getAsString() + ".png");
            item.addProperty("ivPttHost", base + "/pkg/" + pkg.get("id").getAsString());
            json(ex, 200, one(item));
        } else {
            notFound(ex);
        }
    }

    // ---- models (field names of com.app.data.model.*) ----

    private JsonObject home(String base) {
        int rowSize = catalogue.get("rowSize").getAsInt();
        JsonObject home = new JsonObject();
        home.add("featuredMovies", head(videos(base, "featured", null, null), rowSize));
        home.add("newestMovies", head(videos(base, "recent", null, null), rowSize));
        JsonArray genres = new JsonArray();
        for (JsonElement g : catalogue.getAsJsonArray("genres")) genres.add(genre(g.getAsJsonObject()));
        home.add("genres", genres);
        JsonArray banner = new JsonArray();
        for (JsonElement id : catalogue.getAsJsonArray("banner")) {
            JsonObject v = byId(catalogue.getAsJsonArray("videos"), id.getAsString());
            if (v != null) banner.add(video(base, v));
        }
        home.add("editorChoices", banner);
        JsonArray series = new JsonArray();
        for (JsonElement s : catalogue.getAsJsonArray("series")) series.add(entry(base, s.getAsJsonObject(), "s"));
        home.add("series", head(series, rowSize));
        return home;
    }

    private JsonObject genre(JsonObject g) {
        JsonObject item = new JsonObject();
        item.addProperty("id", g.get("id").getAsLong());
        item.addProperty("name", g.get("name").getAsString());
        item.addProperty("genreColor", 0xFF000000 | Integer.parseInt(g.get("color").getAsString().substring(1), 16));
        return item;
    }

    /** Videos of one list: featured, popular (most viewed first), recent or all (newest first). */
    private JsonArray videos(String base, String list, String genre, String search) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : filter(catalogue.getAsJsonArray("videos"), search)) {
            JsonObject v = e.getAsJsonObject();
            if (list.equals("featured") && !v.get("featured").getAsBoolean()) continue;
            if (genre != null && !contains(v.getAsJsonArray("genres"), genre)) continue;
            found.add(v);
        }
        if (list.equals("popular")) found.sort(Comparator.comparingLong((JsonObject v) -> v.get("views").getAsLong()).reversed());
        else found.sort(Comparator.comparing((JsonObject v) -> v.get("date").getAsString()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject v : found) out.add(video(base, v));
        return out;
    }

    private JsonObject video(String base, JsonObject v) {
        JsonObject item = entry(base, v, "v");
        StringBuilder names = new StringBuilder();
        for (JsonElement id : v.getAsJsonArray("genres")) {
            JsonObject g = byId(catalogue.getAsJsonArray("genres"), id.getAsString());
            if (g == null) continue;
            if (names.length() > 0) names.append(',');
            names.append(g.get("name").getAsString());
        }
        item.addProperty("genres", names.toString());
        item.add("links", links(base, v.get("id").getAsLong()));
        return item;
    }

    /** An episode as a video: titled with its series and season, pictured by its season. */
    private JsonObject episodeVideo(String base, JsonObject series, JsonObject season, JsonObject e) {
        JsonObject item = entry(base, e, null);
        item.addProperty("title", series.get("title").getAsString() + " - " + season.get("title").getAsString() + " - " + e.get("title").getAsString());
        item.addProperty("des", season.get("des").getAsString());
        item.addProperty("img", image(base, "se", season.get("id").getAsLong()));
        item.add("links", links(base, e.get("id").getAsLong()));
        return item;
    }

    /** id, title, des, createdAt and the picture (prefix + id) of any catalogue entry. */
    private JsonObject entry(String base, JsonObject src, String imagePrefix) {
        JsonObject item = new JsonObject();
        item.addProperty("id", src.get("id").getAsLong());
        item.addProperty("title", src.get("title").getAsString());
        if (src.has("des")) item.addProperty("des", src.get("des").getAsString());
        if (imagePrefix != null) item.addProperty("img", image(base, imagePrefix, src.get("id").getAsLong()));
        item.addProperty("createdAt", src.get("date").getAsString());
        return item;
    }

    private static String image(String base, String prefix, long id) {
        return base + "/img/" + prefix + id + ".png";
    }

    private static JsonArray links(String base, long id) {
        JsonArray links = new JsonArray();
        String[] names = {"HD", "SD"};
        for (int i = 0; i < names.length; i++) {
            JsonObject link = new JsonObject();
            link.addProperty("id", id * 10 + i + 1);
            link.addProperty("name", names[i]);
            link.addProperty("url", base + "/media/" + id + "-" + names[i].toLowerCase(Locale.ROOT) + ".mp4");
            links.add(link);
        }
        return links;
    }

    /** The link with this address among every video's and episode's links. */
    private JsonObject findLink(String base, String url) {
        if (url == null) return null;
        List<Long> ids = new ArrayList<>();
        for (JsonElement v : catalogue.getAsJsonArray("videos")) ids.add(v.getAsJsonObject().get("id").getAsLong());
        for (JsonElement s : catalogue.getAsJsonArray("series")) {
            for (JsonElement season : s.getAsJsonObject().getAsJsonArray("seasons")) {
                for (JsonElement e : season.getAsJsonObject().getAsJsonArray("episodes")) ids.add(e.getAsJsonObject().get("id").getAsLong());
            }
        }
        for (long id : ids) {
            for (JsonElement link : links(base, id)) {
                if (link.getAsJsonObject().get("url").getAsString().equals(url)) return link.getAsJsonObject();
            }
        }
        return null;
    }

    private String playlist(String base) {
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        for (JsonElement e : videos(base, "all", null, null)) {
            JsonObject v = e.getAsJsonObject();
            String group = v.get("genres").getAsString().split(",")[0];
            m3u.append("#EXTINF:-1 tvg-id=\"").append(v.get("id").getAsLong())
                    .append("\" tvg-logo=\"").append(v.get("img").getAsString())
                    .append("\" group-title=\"").append(group).append("\",").append(v.get("title").getAsString()).append('\n')
                    .append(v.getAsJsonArray("links").get(0).getAsJsonObject().get("url").getAsString()).append('\n');
        }
        return m3u.toString();
    }

    /** A 160x90 picture in one colour taken from its name. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = (path.hashCode() & 0x7F7F7F) + 0x303030;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- lookups and paging ----

    private JsonObject findPackage(String id) {
        if (id == null) return null;
        for (JsonElement p : catalogue.getAsJsonArray("packages")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
        }
        return null;
    }

    private JsonObject findSeason(String id) {
        for (JsonElement s : catalogue.getAsJsonArray("series")) {
            JsonObject season = byId(s.getAsJsonObject().getAsJsonArray("seasons"), id);
            if (season != null) return season;
        }
        return null;
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static int indexOf(JsonArray list, JsonObject item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) return i;
        }
        return -1;
    }

    private static boolean contains(JsonArray ids, String id) {
        for (JsonElement e : ids) {
            if (e.getAsString().equals(id)) return true;
        }
        return false;
    }

    /** Entries whose title holds the query (any case); all entries without a query. */
    private static List<JsonElement> filter(JsonArray list, String search) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (matches(e.getAsJsonObject().get("title").getAsString(), search)) out.add(e);
        }
        return out;
    }

    private static boolean matches(String text, String search) {
        return search == null || search.trim().isEmpty()
                || text.toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT));
    }

    private static JsonArray head(JsonArray list, int size) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < list.size() && i < size; i++) out.add(list.get(i));
        return out;
    }

    private static JsonObject page(JsonArray list, int offset, int limit) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(offset, 0); i < list.size() && i - offset < limit; i++) out.add(list.get(i));
        return result(200, "OK", out);
    }

    private static JsonObject one(JsonObject item) {
        JsonArray out = new JsonArray();
        out.add(item);
        return result(200, "OK", out);
    }

    private static JsonObject result(int status, String msg, JsonArray datas) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("msg", msg);
        if (datas != null) result.add("datas", datas);
        return result;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            q.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int intParam(Map<String, String> q, String name, int dflt) {
        String value = q.get(name);
        return value == null ? dflt : Integer.parseInt(value);
    }

    // ---- answers ----

    private void notFound(HttpExchange ex) throws IOException {
        json(ex, 404, result(404, "Not found", null));
    }

    private void json(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
