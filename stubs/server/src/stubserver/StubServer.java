// Stand-in of the app's backend (the real server can't be had): answers every endpoint getter of
// Utility/Constant at <base>/<GetterName>, from the invented data set in stubs/server/data.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The app's server, on 127.0.0.1. Each task GETs "<base>/<GetterName>?" plus "&a=b..." or "a=b..."
 * (a POST form with the same names works too); parameter names are matched case-insensitively.
 *
 * Replies, byte for byte as the tasks unwrap them:
 * - A (most endpoints): the JSON payload inside a JSON string literal, on one line; an empty page
 *   is the payload "No Record Found" with its quotes (body "\"No Record Found\"").
 * - B (ActorProfile, SingerProfile, GetAllProfileActor, GetAllProfileSinger): an XML declaration
 *   line, then the raw JSON inside a .NET-style string element whose xmlns is the one the task
 *   strips; an empty page is [] (the caller sees "[]\n").
 * - C (GetMoreApp, GetVersionCode): the payload between the first "/\">" and the first "</".
 * Paging: rows [Offset, Offset+limit) of a stable order; a page past the end is the empty marker.
 */
public final class StubServer {
    /** The lead actor of the data; glob-lib's Constant.GetActorName() answers this name. */
    public static final String LEAD_ACTOR = "Kabir Raichand";
    static final String MARKER = "\"No Record Found\"";
    static final String XML_HEAD = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n";
    /** Stripped by ActorProfileTask (and its sibling for SingerProfile). */
    static final String NS_PROFILE = "http://webservice.example/";
    /** Stripped by ActorSearchTask (GetAllProfileActor, and ActorTask for GetAllProfileSinger). */
    static final String NS_LIST = "http://actor.webservice.example/";
    static final String NS_C = "http://tempuri.org/";

    private final Data data = new Data();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Random random = new Random();
    private final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The base of every endpoint, e.g. http://127.0.0.1:18080 (the glob-lib stand-in's stub.server.url). */
    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The parameters of every request to an endpoint (e.g. "SendUserDetail"), oldest first. */
    public List<Map<String, String>> received(String endpoint) {
        return new ArrayList<>(received.getOrDefault(endpoint, List.of()));
    }

    public void clearReceived() { received.clear(); }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stub server listening at " + server.url());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP

    private record Reply(int status, String type, byte[] body) {
        static Reply text(int status, String type, String body) {
            return new Reply(status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String name = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
            String raw = ex.getRequestURI().getRawQuery();
            Map<String, String> params = new LinkedHashMap<>();
            parse(raw, params);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            received.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>()).add(Collections.unmodifiableMap(params));
            String rest = path.contains("/") ? path.substring(path.indexOf('/') + 1) : decode(raw == null ? "" : raw);
            reply = route(name, new Params(params), rest, ex);
        } catch (IllegalArgumentException e) {
            reply = Reply.text(400, "text/plain", "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.text(500, "text/plain", "Stub server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) ex.getResponseBody().write(reply.body);
        ex.close();
    }

    /** Form-encoded pairs; empty pieces (a query starting with "&") are skipped, the last value wins. */
    private static void parse(String form, Map<String, String> into) {
        if (form == null) return;
        for (String piece : form.split("&")) {
            if (piece.isEmpty()) continue;
            int eq = piece.indexOf('=');
            into.put(decode(eq < 0 ? piece : piece.substring(0, eq)), eq < 0 ? "" : decode(piece.substring(eq + 1)));
        }
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** Request parameters, looked up case-insensitively under any of several names. */
    private static final class Params {
        final TreeMap<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Params(Map<String, String> all) { map.putAll(all); }

        String get(String... names) {
            for (String n : names) if (map.get(n) != null) return map.get(n).trim();
            return null;
        }

        String term() { String t = get("searchTerm"); return t == null ? "" : t; }

        /** A non-negative number, or the default when absent or not a number. */
        int num(int def, String... names) {
            String v = get(names);
            try { return v == null ? def : Math.max(0, Integer.parseInt(v)); } catch (NumberFormatException e) { return def; }
        }
    }

    // ---------------------------------------------------------------- endpoints

    private Reply route(String name, Params p, String rest, HttpExchange ex) {
        Data d = data;
        switch (name) {
            // movies
            case "GetAllMovie": return a(page(d.movies, p));
            case "GetMovieByName": {
                List<Map<String, String>> rows = contains(d.movies, "MovieName", p.term());
                rows.sort(Comparator.comparing(m -> !m.get("MovieName").equalsIgnoreCase(p.term()))); // exact title first
                return a(page(rows, p));
            }
            case "MovieByMovieId": return a(equal(d.movies, "MovieId", p.get("id", "MovieId")));
            case "GetMovieByActorName": return a(page(contains(d.movies, "Actors_Actresses", p.term()), p));
            // songs (d.songs is newest first)
            case "GetPopularSong": {
                List<Map<String, String>> rows = new ArrayList<>(d.songs);
                rows.sort(Comparator.comparing((Map<String, String> s) -> -Integer.parseInt(s.get("_Plays")))
                        .thenComparing(s -> Integer.parseInt(s.get("SongId"))));
                return a(page(rows, p));
            }
            case "GetSongByName": return a(page(contains(d.songs, "SongName", p.term()), p));
            case "GetSongEndPoint": return a(page(contains(d.songs, "Actors_Actresses", p.term()), p));
            case "GetSongBySinger": return a(page(contains(d.songs, "Artist", p.term()), p));
            case "GetSongByMovieId": {
                List<Map<String, String>> rows = equal(d.songs, "MovieId", p.get("id", "MovieId"));
                rows.sort(Comparator.comparing(s -> Integer.parseInt(s.get("SongId"))));
                return a(page(rows, p, Integer.MAX_VALUE));
            }
            case "GetSongByDate": return a(page(songsBetween(p), p));
            case "GetShuffleSong": return a(shuffle(p));
            // dialogues
            case "GetAllCategory": return a(page(d.categories, p));
            case "GetDialoguesByCategory":
                return a(page(filter(d.dialogues, r -> r.get("Category").equalsIgnoreCase(p.term())), p));
            case "GetDialoguesByActorName": return a(page(contains(d.dialogues, "Star", p.term()), p));
            case "GetDialogueByMovieId": return a(page(equal(d.dialogues, "MovieId", p.get("id", "MovieId")), p, Integer.MAX_VALUE));
            case "GetAllActorNameByDialoge": return a(page(d.dialogueActorCounts, p));
            // people
            case "GetActorCount": return a(page(d.actorCounts, p));
            case "GetSingerCount": return a(page(d.singerCounts, p));
            case "GetAllProfileActor": return b(NS_LIST, page(nameList(d.actors, p, "ActorID", "ActorName"), p, 100));
            case "GetAllProfileSinger": return b(NS_LIST, page(nameList(d.singers, p, "SingerID", "SingerName"), p, 100));
            case "ActorProfile":
                return b(NS_PROFILE, page(named(d.actors, "ActorName", p.get("actorname", "name", "searchTerm")), p, 10));
            case "SingerProfile":
                return b(NS_PROFILE, page(named(d.singers, "SingerName", p.get("singername", "name", "actorname", "searchTerm")), p, 10));
            // other
            case "GetMoreApp": {
                String own = p.get("Ap", "PackageName");
                List<Map<String, String>> rows = filter(d.apps, r -> !r.get("App_Package").equals(own));
                rows.sort(Comparator.comparing(r -> Integer.parseInt(r.get("PriorityID"))));
                int offset = p.num(0, "Ot", "Offset"), limit = p.num(20, "Lt", "limit");
                List<Map<String, String>> page = slice(rows, offset, limit);
                return c(page.isEmpty() ? MARKER : Data.json(page));
            }
            case "GetVersionCode": {
                String pkg = p.get("Ap", "PackageName");
                Map<String, String> v = d.versions.stream().filter(r -> r.get("Package").equals(pkg)).findFirst()
                        .orElseGet(() -> d.versions.stream().filter(r -> r.get("Package").equals("*")).findFirst().orElseThrow());
                return c(v.get("VersionCode"));
            }
            case "MoreAppIcon": {
                for (Map<String, String> app : d.apps)
                    if (app.get("App_Icon").equals(rest)) return new Reply(200, "image/png", icon(rest));
                return Reply.text(404, "text/plain", "No icon " + rest);
            }
            case "GetWikiLink": return wiki(rest);
            case "GetIp": return Reply.text(200, "text/plain", ex.getRemoteAddress().getAddress().getHostAddress());
            case "SendUserDetail":
            case "AddLogRecordDetail":
                return Reply.text(200, "application/json", "\"Success\""); // recorded in handle()
            default:
                return Reply.text(404, "text/plain", "No endpoint " + name);
        }
    }

    /** Envelope A; an empty list is the "No Record Found" marker. */
    private static Reply a(List<Map<String, String>> rows) {
        return Reply.text(200, "application/json", Data.quote(rows.isEmpty() ? MARKER : Data.json(rows)));
    }

    /** Envelope B; an empty list is []. */
    private static Reply b(String ns, List<Map<String, String>> rows) {
        return Reply.text(200, "text/xml", XML_HEAD + "<string xmlns=\"" + ns + "\">" + Data.json(rows) + "</string>");
    }

    /** Envelope C. */
    private static Reply c(String payload) {
        return Reply.text(200, "text/xml", XML_HEAD + "<string xmlns=\"" + NS_C + "\">" + payload + "</string>");
    }

    private static List<Map<String, String>> filter(List<Map<String, String>> rows, Predicate<Map<String, String>> keep) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) if (keep.test(r)) out.add(r);
        return out;
    }

    /** Case-insensitive substring search on one field. */
    private static List<Map<String, String>> contains(List<Map<String, String>> rows, String key, String term) {
        String t = term.toLowerCase(Locale.ROOT);
        return filter(rows, r -> r.get(key).toLowerCase(Locale.ROOT).contains(t));
    }

    private static List<Map<String, String>> equal(List<Map<String, String>> rows, String key, String value) {
        return filter(rows, r -> r.get(key).equals(value));
    }

    private static List<Map<String, String>> named(List<Map<String, String>> rows, String key, String name) {
        return filter(rows, r -> r.get(key).equalsIgnoreCase(name == null ? "" : name));
    }

    private static <T> List<T> page(List<T> rows, Params p) { return page(rows, p, 30); }

    private static <T> List<T> page(List<T> rows, Params p, int defaultLimit) {
        return slice(rows, p.num(0, "Offset"), p.num(defaultLimit, "limit"));
    }

    private static <T> List<T> slice(List<T> rows, int offset, int limit) {
        if (offset >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(offset, (int) Math.min(rows.size(), (long) offset + limit)));
    }

    /** The alphabetical profile list items {ID, name, DateOfBirth}, of the ActorType asked for. */
    private static List<Map<String, String>> nameList(List<Map<String, String>> profiles, Params p, String idKey, String nameKey) {
        String type = p.get("ActorType");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : profiles) {
            if (type != null && !type.isEmpty() && !r.get("ActorType").equalsIgnoreCase(type)) continue;
            Map<String, String> item = new LinkedHashMap<>();
            item.put(idKey, r.get(idKey));
            item.put(nameKey, r.get(nameKey));
            item.put("DateOfBirth", r.get("DateOfBirth"));
            out.add(item);
        }
        return out;
    }

    /**
     * Songs released between the request's dates (FromDate and ToDate; any parameter whose name
     * contains "date" counts), taken as an unordered range: the app sends a "from" later than its
     * "to". With one date, songs released on or after it; with none, all. Newest first.
     */
    private List<Map<String, String>> songsBetween(Params p) {
        List<String> dates = new ArrayList<>();
        p.map.forEach((k, v) -> { if (k.toLowerCase(Locale.ROOT).contains("date") && !v.isBlank()) dates.add(date(v.trim()).format(Data.ISO)); });
        Collections.sort(dates);
        String lo = dates.isEmpty() ? null : dates.get(0), hi = dates.size() < 2 ? null : dates.get(dates.size() - 1);
        return filter(data.songs, s -> (lo == null || s.get("ReleaseDate").compareTo(lo) >= 0)
                && (hi == null || s.get("ReleaseDate").compareTo(hi) <= 0));
    }

    private static final Pattern YMD = Pattern.compile("(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})(?:[T ].*)?");
    private static final Pattern XYY = Pattern.compile("(\\d{1,2})([-/.])(\\d{1,2})\\2(\\d{4})(?:[T ].*)?");

    /**
     * A request date: yyyy-MM-dd (time part allowed); with '/' MM/dd/yyyy (the US order of the data's
     * DateOfBirth) unless the first number is above 12; with '-' or '.' dd-MM-yyyy (the app's own
     * "dd-MM-yyy") unless the second is above 12; or "14 Mar 2024" / "Mar 14, 2024".
     */
    static LocalDate date(String s) {
        try {
            return readDate(s);
        } catch (java.time.DateTimeException e) {
            throw new IllegalArgumentException("unreadable date " + s);
        }
    }

    private static LocalDate readDate(String s) {
        Matcher m = YMD.matcher(s);
        if (m.matches()) return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        m = XYY.matcher(s);
        if (m.matches()) {
            int first = Integer.parseInt(m.group(1)), second = Integer.parseInt(m.group(3));
            boolean monthFirst = m.group(2).equals("/") ? first <= 12 : second > 12;
            return LocalDate.of(Integer.parseInt(m.group(4)), monthFirst ? first : second, monthFirst ? second : first);
        }
        for (String f : new String[]{"d MMM yyyy", "d MMMM yyyy", "MMM d, yyyy", "MMMM d, yyyy"}) {
            try { return LocalDate.parse(s, DateTimeFormatter.ofPattern(f, Locale.ENGLISH)); } catch (RuntimeException ignored) { }
        }
        throw new IllegalArgumentException("unreadable date " + s);
    }

    /** A random pick of `limit` (default 20) songs released up to the end of `Year` (when given). */
    private List<Map<String, String>> shuffle(Params p) {
        String year = p.get("Year");
        List<Map<String, String>> rows = filter(data.songs, s -> year == null || !year.matches("\\d{4}")
                || s.get("ReleaseDate").substring(0, 4).compareTo(year) <= 0);
        synchronized (random) { Collections.shuffle(rows, random); }
        return slice(rows, 0, p.num(20, "limit"));
    }

    /** A small HTML article for a movie's, actor's or singer's Wiki_Link. */
    private Reply wiki(String link) {
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        for (Map<String, String> m : data.movies) {
            if (!m.get("Wiki_Link").equals(link)) continue;
            h.append(esc(m.get("MovieName"))).append("</title></head><body><h1>").append(esc(m.get("MovieName")))
                    .append("</h1><p>").append(esc(m.get("Plot"))).append("</p><ul><li>Released: ").append(esc(m.get("ReleaseDate")))
                    .append("</li><li>Director: ").append(esc(m.get("Director"))).append("</li><li>Genre: ").append(esc(m.get("Genre")))
                    .append("</li><li>Cast: ");
            for (String n : Data.names(m.get("Actors_Actresses"))) h.append(personLink(n)).append(' ');
            h.append("</li></ul><h2>Songs</h2><ol>");
            for (Map<String, String> s : equal(data.songs, "MovieId", m.get("MovieId")))
                h.append("<li>").append(esc(s.get("SongName"))).append(" (").append(esc(s.get("Artist"))).append(")</li>");
            return Reply.text(200, "text/html", h.append("</ol></body></html>").toString());
        }
        List<Map<String, String>> people = new ArrayList<>(data.actors);
        people.addAll(data.singers);
        for (Map<String, String> r : people) {
            if (!r.get("Wiki_Link").equals(link)) continue;
            String name = r.containsKey("ActorName") ? r.get("ActorName") : r.get("SingerName");
            h.append(esc(name)).append("</title></head><body><h1>").append(esc(name)).append("</h1><p>").append(esc(r.get("Biography")))
                    .append("</p><ul><li>Born: ").append(esc(r.get("DateOfBirth"))).append(", ").append(esc(r.get("PlaceOfBirth")))
                    .append("</li><li>Occupation: ").append(esc(r.get("Occupation"))).append("</li><li>Debut: ");
            for (Map<String, String> m : data.movies)
                if (m.get("MovieName").equals(r.get("DebutMovie")))
                    h.append("<a href=\"/GetWikiLink?").append(m.get("Wiki_Link")).append("\">").append(esc(m.get("MovieName"))).append("</a>");
            return Reply.text(200, "text/html", h.append("</li></ul></body></html>").toString());
        }
        return Reply.text(404, "text/html", h.append("Not found</title></head><body><p>No article named ").append(esc(link))
                .append(".</p></body></html>").toString());
    }

    private String personLink(String name) {
        for (Map<String, String> a : data.actors)
            if (a.get("ActorName").equals(name))
                return "<a href=\"/GetWikiLink?" + a.get("Wiki_Link") + "\">" + esc(name) + "</a>";
        return esc(name);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A 96x96 PNG: a disc on a background, both colours derived from the icon name. */
    static byte[] icon(String name) {
        int hash = name.hashCode(), size = 96;
        int bg = 0x404040 | (hash & 0x7f7f7f), fg = 0xffffff ^ (hash & 0x3f3f3f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < size; x++) {
                int dx = x - size / 2, dy = y - size / 2;
                int rgb = dx * dx + dy * dy < 30 * 30 ? fg : bg;
                raw.write(rgb >> 16); raw.write(rgb >> 8 & 0xff); raw.write(rgb & 0xff);
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream out = new DeflaterOutputStream(z)) { raw.writeTo(out); }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        int n = body.length;
        long c = crc.getValue();
        png.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        png.write(t);
        png.write(body);
        png.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
