package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the app's two back-ends, which cannot be reached here: the CDN
 * ({@code ApiCDNService}: static JSON and images) and the API ({@code ApiKPNService}: device time,
 * user config, push-token registration, muted video categories, goal likes, video tokens).
 * One plain JDK HTTP server on 127.0.0.1 serves both:
 * <pre>
 *   http://127.0.0.1:&lt;port&gt;/cdn/              CDN: the files of the data folder, laid out by URL path
 *   http://127.0.0.1:&lt;port&gt;/api/v5/android/  API: what devices post, kept in memory per "uuid" header
 * </pre>
 * In a served .json file the text {{cdn}} becomes the CDN base URL as the client addressed it, so
 * the sample data can name its own images by full URL. Doubled slashes inside a path count as one,
 * as on the real CDN, which the app asks for "base/" + "/image/..."; the CDN base has a path of its
 * own because the JDK server refuses a request path that starts with "//". Paths without the
 * "cdn/" prefix are served from the data folder too.
 * The three video-token endpoints are the server side of a carrier and signed-request check that
 * nothing here passes: they always refuse with the error body the app shows.
 * <p>
 * Command line: {@code java stubs/server/StubServer.java <port> <data folder>}; tests:
 * {@code StubServer.start(0, dir)}, read what it holds through the getters, then {@code stop()}.
 */
public final class StubServer {
    public static final String API_PATH = "/api/v5/android/";
    public static final String CDN_PATH = "/cdn/";

    private final HttpServer http;
    private final File dataDir;
    /** Per device (uuid header): registered push token, user config, muted video categories. */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Map<String, Object>> userConfigs = new HashMap<>();
    private final Map<String, Map<Long, Boolean>> mutes = new HashMap<>();
    /** Goal id to the devices that like it. */
    private final Map<Long, Set<String>> likes = new HashMap<>();
    /** Per device: the last video-token request it made (refused), with "call" for its path. */
    private final Map<String, Map<String, Object>> videoRequests = new HashMap<>();

    private StubServer(HttpServer http, File dataDir) {
        this.http = http;
        this.dataDir = dataDir;
    }

    /**
     * Starts serving dataDir on 127.0.0.1; port 0 takes a free port (see getPort).
     */
    public static StubServer start(int port, File dataDir) throws IOException {
        if (!dataDir.isDirectory()) {
            throw new FileNotFoundException("no data folder " + dataDir.getAbsolutePath());
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        StubServer server = new StubServer(http, dataDir);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port, new File(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("stub server on " + server.getCdnUrl() + " serving " + server.dataDir.getAbsolutePath());
        System.out.println("-Dgoalalert.cdn.url=" + server.getCdnUrl() + " -Dgoalalert.api.url=" + server.getApiUrl());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getCdnUrl() {
        return "http://127.0.0.1:" + getPort() + CDN_PATH;
    }

    public String getApiUrl() {
        return "http://127.0.0.1:" + getPort() + API_PATH;
    }

    public void stop() {
        http.stop(0);
    }

    /** The token the device last posted to device/register_token, or null. */
    public synchronized String getToken(String uuid) {
        return tokens.get(uuid);
    }

    /** The device's user config as the API answers it (teamselection, providers, badges), or null. */
    public synchronized Map<String, Object> getUserConfig(String uuid) {
        return userConfigs.get(uuid);
    }

    /** Gives the device a badge count for a league, handed out with its user config from then on. */
    @SuppressWarnings("unchecked")
    public synchronized void setBadge(String uuid, String league, String count) {
        Map<String, Object> config = userConfigs.computeIfAbsent(uuid, k ->
                map("teamselection", new ArrayList<>(), "providers", new ArrayList<>(), "badges", new ArrayList<>()));
        ((List<Object>) config.get("badges")).add(map("league", league, "badgecount", count));
    }

    /** Category id to mute flag, as the device last posted them to vi/mute. */
    public synchronized Map<Long, Boolean> getMutedCategories(String uuid) {
        return new TreeMap<>(mutes.getOrDefault(uuid, new HashMap<>()));
    }

    /** The last video-token request of the device: "call" (e.g. "eredivisie/video_token") and the posted id, token, carrier; or null. */
    public synchronized Map<String, Object> getVideoRequest(String uuid) {
        return videoRequests.get(uuid);
    }

    public synchronized int getLikeCount(long goalId) {
        return likes.getOrDefault(goalId, new HashSet<>()).size();
    }

    public synchronized boolean isLiked(long goalId, String uuid) {
        return likes.getOrDefault(goalId, new HashSet<>()).contains(uuid);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (path.startsWith(API_PATH)) {
                api(ex, path.substring(API_PATH.length()));
            } else {
                cdn(ex, path.substring(path.startsWith(CDN_PATH) ? CDN_PATH.length() : 1));
            }
        } catch (RuntimeException e) {
            error(ex, 400, "Ongeldig verzoek", String.valueOf(e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private void cdn(HttpExchange ex, String path) throws IOException {
        File file = new File(dataDir, path);
        if (!"GET".equals(ex.getRequestMethod()) || path.contains("..") || !file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        if (path.endsWith(".json")) {
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
            send(ex, 200, "application/json; charset=utf-8",
                    new String(bytes, StandardCharsets.UTF_8).replace("{{cdn}}", base).getBytes(StandardCharsets.UTF_8));
        } else {
            // the placeholders are PNGs, also where the path ends in .jpg
            boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            send(ex, 200, png ? "image/png" : "application/octet-stream", bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private void api(HttpExchange ex, String call) throws IOException {
        boolean post = "POST".equals(ex.getRequestMethod());
        boolean get = "GET".equals(ex.getRequestMethod());
        String uuid = String.valueOf(ex.getRequestHeaders().getFirst("uuid"));
        Object body = post ? Json.parse(readBody(ex)) : null;
        String[] parts = call.split("/");
        String league = parts[0];

        if (get && call.equals("device/time")) {
            json(ex, map("time", System.currentTimeMillis() / 1000, "tz", "Europe/Amsterdam"));
        } else if ((get || post) && call.equals("device/user")) {
            // a device that never posted gets the config of a new user: nothing selected
            Map<String, Object> config = new LinkedHashMap<>(userConfigs.getOrDefault(uuid,
                    map("teamselection", new ArrayList<>(), "providers", new ArrayList<>(), "badges", new ArrayList<>())));
            if (post) {
                config.putAll((Map<String, Object>) body);
                userConfigs.put(uuid, config);
            }
            json(ex, config);
        } else if (post && call.equals("device/register_token")) {
            tokens.put(uuid, (String) ((Map<String, Object>) body).get("token"));
            json(ex, map("status", 200, "message", "token registered"));
        } else if ((get || post) && call.equals("vi/mute")) {
            Map<Long, Boolean> muted = post ? mutes.computeIfAbsent(uuid, k -> new TreeMap<>()) : getMutedCategories(uuid);
            if (post) {
                for (Map<String, Object> status : (List<Map<String, Object>>) body) {
                    muted.put(((Number) status.get("category_id")).longValue(), (Boolean) status.get("mute"));
                }
            }
            List<Object> reply = new ArrayList<>();
            muted.forEach((id, mute) -> reply.add(map("mute", mute, "category_id", id)));
            json(ex, reply);
        } else if (get && parts.length == 2 && parts[1].equals("get_match_likes") && league.matches("[a-z]+")) {
            String query = String.valueOf(ex.getRequestURI().getQuery());
            json(ex, likeResponse(league, Long.parseLong(query.replaceAll(".*match_id=([0-9]+).*", "$1")), uuid));
        } else if (post && parts.length == 2 && parts[1].equals("goal_like") && league.matches("[a-z]+")) {
            Map<String, Object> like = (Map<String, Object>) body;
            long goalId = ((Number) like.get("goal_id")).longValue();
            long matchId = matchOfGoal(league, goalId);
            if (matchId < 0) {
                error(ex, 404, "Doelpunt niet gevonden", "Er is geen doelpunt " + goalId + " in de " + league + ".");
                return;
            }
            Set<String> devices = likes.computeIfAbsent(goalId, k -> new HashSet<>());
            if (Boolean.TRUE.equals(like.get("like"))) {
                devices.add(uuid);
            } else {
                devices.remove(uuid);
            }
            json(ex, likeResponse(league, matchId, uuid));
        } else if (post && parts.length == 2 && parts[1].matches("(|highlights|interview)video_token")) {
            Map<String, Object> request = new LinkedHashMap<>((Map<String, Object>) body);
            request.put("call", call);
            videoRequests.put(uuid, request);
            error(ex, 403, "Video niet beschikbaar",
                    "Deze video is alleen te bekijken via het mobiele netwerk van een aangesloten provider.");
        } else {
            error(ex, 404, "Niet gevonden", ex.getRequestMethod() + " " + call + " bestaat niet.");
        }
    }

    /** LikeResponse of a match: its total, and per goal its count and whether this device likes it. */
    private Map<String, Object> likeResponse(String league, long matchId, String uuid) throws IOException {
        List<Object> goals = new ArrayList<>();
        int total = 0;
        for (long goalId : goalIds(league, matchId)) {
            Set<String> devices = likes.getOrDefault(goalId, new HashSet<>());
            goals.add(map("goal_id", goalId, "like", devices.contains(uuid), "like_count", devices.size()));
            total += devices.size();
        }
        return map("match_id", matchId, "like_count", total, "goals", goals);
    }

    /** The match whose goal file (json/{league}/goal/{match}.json) holds the goal, or -1. */
    private long matchOfGoal(String league, long goalId) throws IOException {
        File[] files = new File(dataDir, "json/" + league + "/goal").listFiles();
        for (File file : files != null ? files : new File[0]) {
            String name = file.getName();
            if (name.matches("[0-9]+\\.json")) {
                long matchId = Long.parseLong(name.substring(0, name.length() - 5));
                if (goalIds(league, matchId).contains(goalId)) {
                    return matchId;
                }
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private List<Long> goalIds(String league, long matchId) throws IOException {
        List<Long> ids = new ArrayList<>();
        File file = new File(dataDir, "json/" + league + "/goal/" + matchId + ".json");
        if (file.isFile()) {
            Map<String, Object> match = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Map<String, Object> goal : (List<Map<String, Object>>) match.get("goals")) {
                ids.add(((Number) goal.get("id")).longValue());
            }
        }
        return ids;
    }

    /** Answers in the shape ErrorResponseAdapter reads: flat string values, code as in the status. */
    private void error(HttpExchange ex, int status, String title, String message) throws IOException {
        byte[] bytes = Json.write(map("title", title, "message", message, "button", "OK", "code", String.valueOf(status)))
                .getBytes(StandardCharsets.UTF_8);
        send(ex, status, "application/json; charset=utf-8", bytes);
    }

    private void json(HttpExchange ex, Object value) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Just enough JSON: objects read as LinkedHashMap, arrays as ArrayList, whole numbers as Long,
     * other numbers as Double.
     */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.i != text.length()) {
                throw new IllegalArgumentException("JSON ends at " + json.i);
            }
            return value;
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            } else if (value instanceof Map) {
                out.append('{');
                String comma = "";
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(comma);
                    write(String.valueOf(entry.getKey()), out);
                    out.append(':');
                    write(entry.getValue(), out);
                    comma = ",";
                }
                out.append('}');
            } else if (value instanceof Collection) {
                out.append('[');
                String comma = "";
                for (Object item : (Collection<?>) value) {
                    out.append(comma);
                    write(item, out);
                    comma = ",";
                }
                out.append(']');
            } else {
                out.append(value); // numbers, booleans, null
            }
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            space();
            if (i >= s.length()) {
                throw new IllegalArgumentException("JSON value missing at " + i);
            }
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                space();
                while (s.charAt(i) != '}') {
                    space();
                    String key = (String) value();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                    if (s.charAt(i) == ',') {
                        i++;
                    }
                }
                i++;
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                space();
                while (s.charAt(i) != ']') {
                    list.add(value());
                    space();
                    if (s.charAt(i) == ',') {
                        i++;
                        space();
                    }
                }
                i++;
                return list;
            }
            if (c == '"') {
                StringBuilder out = new StringBuilder();
                i++;
                for (char d; (d = s.charAt(i++)) != '"'; ) {
                    if (d == '\\') {
                        d = s.charAt(i++);
                        if (d == 'u') {
                            d = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                            i += 4;
                        } else {
                            d = d == 'n' ? '\n' : d == 't' ? '\t' : d == 'r' ? '\r' : d == 'b' ? '\b' : d == 'f' ? '\f' : d;
                        }
                    }
                    out.append(d);
                }
                return out.toString();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String number = s.substring(start, i);
            if (number.isEmpty()) {
                throw new IllegalArgumentException("unexpected '" + c + "' at " + start);
            }
            return number.matches("-?[0-9]+") ? (Object) Long.valueOf(number) : Double.valueOf(number);
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) {
                throw new IllegalArgumentException("expected '" + c + "' at " + (i - 1));
            }
        }
    }
}
