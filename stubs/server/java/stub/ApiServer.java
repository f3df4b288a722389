/*
 * Stand-in for the app's API server, which can't be had: a small working replacement on the JDK's
 * HTTP server. It serves every path of the app's CherryService and computes each answer from the
 * request, its data files (stubs/server/data, on the class path under server/) and what users
 * stored: logins make a user and a token; favourites and notification settings are kept per user.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ApiServer {
    static final Gson GSON = new Gson();

    /** A user that logged in: its token, favourites and notification settings. */
    static class User {
        final String id;
        final String token;
        final String pushToken;
        final Map<String, Set<Integer>> favourites = new ConcurrentHashMap<>();
        volatile Map<String, String> notifications = new HashMap<>();

        User(String id, String token, String pushToken) {
            this.id = id;
            this.token = token;
            this.pushToken = pushToken;
        }

        Set<Integer> favourites(String type) {
            return favourites.computeIfAbsent(type, t -> ConcurrentHashMap.newKeySet());
        }
    }

    /** An answer: an HTTP status and a body made into JSON, or raw bytes of a content type. */
    static class Answer {
        final int status;
        final Object body;
        final String contentType;

        Answer(int status, Object body) {
            this(status, body, "application/json; charset=utf-8");
        }

        Answer(int status, Object body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    /** One request: the server's base URL, the path parts and the query and form parameters. */
    static class Request {
        final String base;
        final String[] path;
        final Map<String, List<String>> params;

        Request(String base, String[] path, Map<String, List<String>> params) {
            this.base = base;
            this.path = path;
            this.params = params;
        }

        String param(String name) {
            List<String> values = params.get(name);
            return values == null ? null : values.get(0);
        }

        List<String> params(String name) {
            return params.getOrDefault(name, new ArrayList<>());
        }

        int intParam(String name, int fallback) {
            String value = param(name);
            return value == null ? fallback : Integer.parseInt(value);
        }
    }

    private final HttpServer http;
    private final Feed feed = new Feed();
    final Football football = new Football(java.time.LocalDateTime.now());
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private int nextUserId = 1;

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
    }

    /** Starts a server on the port of the given base URL, such as http://127.0.0.1:8089/. */
    public static ApiServer start(String baseUrl) throws IOException {
        ApiServer server = new ApiServer(URI.create(baseUrl).getPort());
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** What the user with this id stored of one type of favourite (team, league, event). */
    public Set<Integer> favourites(String userId, String type) {
        return new LinkedHashSet<>(users.get(userId).favourites(type));
    }

    /** The user's notification settings, by name (all, news, goals, cards, lineup, time). */
    public Map<String, String> notifications(String userId) {
        return new HashMap<>(users.get(userId).notifications);
    }

    /** The user with this id, or null. */
    User user(String id) {
        return id == null ? null : users.get(id);
    }

    /** When the last request was answered, in System.currentTimeMillis(). */
    public volatile long lastAnswered = System.currentTimeMillis();

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            Map<String, List<String>> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            answer = route(new Request(base, path, params));
        } catch (RuntimeException e) {
            answer = new Answer(400, error(String.valueOf(e.getMessage())));
        }
        byte[] body = answer.body instanceof byte[] ? (byte[]) answer.body
                : answer.body instanceof String ? ((String) answer.body).getBytes(StandardCharsets.UTF_8)
                : GSON.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        lastAnswered = System.currentTimeMillis();
    }

    Answer route(Request request) {
        switch (request.path[0]) {
            case "login":
                return login(request.param("firebase_token"));
            case "favourites":
                return favourites(request);
            case "feed":
            case "articles":
            case "images":
                return feed.route(request);
            case "livescores":
                return new Answer(200, football.livescores(request));
            case "teams":
                return new Answer(200, football.leaguesWithTeams(request.base));
            case "events":
                return new Answer(200, football.eventInfo(request.path[1], request.base));
            case "leagues":
                if (request.path.length == 1) return new Answer(200, football.leaguesByCountry(request.base));
                if (request.path.length == 3 && request.path[2].equals("standings")) {
                    return new Answer(200, football.standings(request.path[1]));
                }
                if (request.path.length == 3 && request.path[2].equals("cup")) {
                    return new Answer(200, football.cup(request.path[1], request.base));
                }
                if (request.path.length == 4 && request.path[2].equals("teams")) {
                    return new Answer(200, football.teamStat(request.path[1], request.path[3], request.base));
                }
                break;
            case "notifications":
                if (request.path.length > 1 && request.path[1].equals("settings")) return notificationSettings(request);
                return notifications(request);
        }
        return new Answer(404, error("No such path: " + String.join("/", request.path)));
    }

    private synchronized Answer login(String pushToken) {
        String id = String.valueOf(nextUserId++);
        User user = new User(id, UUID.randomUUID().toString(), pushToken == null ? "" : pushToken);
        users.put(id, user);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("token", user.token);
        body.put("user_id", user.id);
        return new Answer(200, body);
    }

    /** The user that the request's user_id and token name, or null when they don't match. */
    User authorised(Request request) {
        User user = user(request.param("user_id"));
        return user != null && user.token.equals(request.param("token")) ? user : null;
    }

    private Answer favourites(Request request) {
        User user = authorised(request);
        if (user == null) return new Answer(401, error("Unknown user or token"));
        if (request.path.length < 3) return new Answer(404, error("Favourite type and action needed"));
        Set<Integer> set = user.favourites(request.path[1]);
        int id = Integer.parseInt(request.param("id"));
        if (request.path[2].equals("add")) set.add(id);
        else if (request.path[2].equals("remove")) set.remove(id);
        else return new Answer(404, error("Unknown action " + request.path[2]));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "ok");
        body.put(request.path[1], new LinkedHashSet<>(set));
        return new Answer(200, body);
    }

    /** The user's notifications; complete is 0 when the user or token is not known. */
    private Answer notifications(Request request) {
        User user = authorised(request);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("complete", user == null ? 0 : 1);
        body.put("notifications", user == null ? new ArrayList<>() : football.notifications(user, request.base));
        return new Answer(200, body);
    }

    private Answer notificationSettings(Request request) {
        User user = authorised(request);
        if (user == null) return new Answer(401, error("Unknown user or token"));
        String[] keys = {"all", "news", "goals", "cards", "lineup", "time"};
        boolean all = "1".equals(request.param("all_notifications"));
        Map<String, String> settings = new HashMap<>();
        for (String key : keys) {
            String value = request.param(key + "_notifications");
            settings.put(key, all ? "1" : value == null ? "0" : value);
        }
        user.notifications = settings;
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "ok");
        body.put("settings", new HashMap<>(user.notifications));
        return new Answer(200, body);
    }

    /** A data file of stubs/server/data, parsed. */
    static JsonArray data(String name) {
        return dataFile(name).getAsJsonArray();
    }

    static JsonObject object(String name) {
        return dataFile(name).getAsJsonObject();
    }

    private static JsonElement dataFile(String name) {
        try (InputStream in = ApiServer.class.getResourceAsStream("/server/" + name)) {
            return new JsonParser().parse(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> error(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "error");
        body.put("message", message);
        return body;
    }

    private static Map<String, List<String>> parse(String encoded) {
        Map<String, List<String>> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.computeIfAbsent(URLDecoder.decode(key, "UTF-8"), k -> new ArrayList<>())
                        .add(URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
