package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the SDK's servers (task centre, ad channels, news, share config, books): one small
 * HTTP server that answers every endpoint the SDK calls from the data files in a folder
 * (stubs/data) and from what each request asks, keeping the task state of each user. Image and
 * page URLs it hands out point at itself.
 *
 * Alone: mvn -q compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.args="8080"
 */
public class StubServer {
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final JsonObject tasks;
    private final JsonObject adChannels;
    private final JsonObject news;
    private final JsonObject share;
    private final JsonArray books;
    private final byte[] image;
    /** userId -> sub tasks waiting to be received */
    private final Map<String, Set<String>> waiting = new HashMap<>();

    public StubServer(int port, Path dataDir) throws IOException {
        tasks = read(dataDir, "tasks.json").getAsJsonObject();
        adChannels = read(dataDir, "adchannels.json").getAsJsonObject();
        news = read(dataDir, "news.json").getAsJsonObject();
        share = read(dataDir, "share.json").getAsJsonObject();
        books = read(dataDir, "books.json").getAsJsonArray();
        image = Files.readAllBytes(dataDir.resolve("cover.png"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = new StubServer(port, Paths.get(args.length > 1 ? args[1] : "stubs/data")).start();
        System.out.println("stub server at " + stub.baseUrl());
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static JsonElement read(Path dir, String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/images/")) {
                send(ex, 200, "image/png", image);
                return;
            }
            if (path.equals("/pages/tasks.html")) {
                send(ex, 200, "text/html; charset=utf-8", taskPage(query.get("appId"), query.get("userId")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject body = body(ex);
            JsonObject answer;
            switch (path) {
                case "/sdkapi/task/list": answer = taskList(body, base); break;
                case "/sdkapi/adchannel/find": answer = ok(adChannels.has(str(body, "appId")) ? adChannels.get(str(body, "appId")) : new JsonArray()); break;
                case "/sdkapi/task/findTask": answer = findTask(str(body, "taskId")); break;
                case "/sdkapi/task/waitReceive": answer = waitReceive(body); break;
                case "/shareapi/sdkfx/find": answer = shareConfig(str(body, "appId")); break;
                case "/news/listing": answer = newsListing(query, base); break;
                case "/news/detail": answer = newsDetail(query, base); break;
                case "/bookapi/book/booklist": answer = bookList(str(body, "gender"), base); break;
                case "/bookapi/book/searchlist": answer = bookSearch(body, base); break;
                case "/bookapi/book/chapterlist": answer = chapterList(str(body, "bookId")); break;
                default: send(ex, 404, "text/plain", ("404 " + path).getBytes(StandardCharsets.UTF_8)); return;
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------- task centre ----------

    private JsonObject taskList(JsonObject body, String base) {
        String appId = str(body, "appId");
        JsonObject app = tasks.getAsJsonObject("apps").getAsJsonObject(appId == null ? "" : appId);
        if (app == null) {
            return fail(404, "unknown app " + appId);
        }
        JsonObject main = app.deepCopy();
        main.addProperty("homePage", base + "/pages/tasks.html");
        main.add("data", userSubTasks(str(body, "userId")));
        return ok(main);
    }

    private JsonArray userSubTasks(String userId) {
        Set<String> done = waiting.getOrDefault(userId, new HashSet<>());
        JsonArray list = new JsonArray();
        for (JsonElement e : tasks.getAsJsonArray("subTasks")) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            task.addProperty("status", done.contains(str(task, "taskId")) ? 1 : 0);
            list.add(task);
        }
        return list;
    }

    private String taskPage(String appId, String userId) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><ul>");
        for (JsonElement e : userSubTasks(userId)) {
            JsonObject t = e.getAsJsonObject();
            String id = str(t, "taskId");
            String call = "openWXMiniByPath".equals(str(t, "component"))
                    ? "openWXMiniByPath('" + js(str(t, "path")) + "','" + js(str(t, "miniId")) + "','" + id + "')"
                    : str(t, "component") + "('" + id + "')";
            html.append("<li id=\"task-").append(id).append("\">").append(escape(str(t, "title")))
                    .append(t.get("status").getAsInt() == 1 ? " 待领取" : " 去完成")
                    .append(" <button onclick=\"jswxbrige.").append(escape(call)).append("\">").append(escape(str(t, "title"))).append("</button></li>");
        }
        return html.append("</ul><p>appId=").append(escape(appId)).append("</p></body></html>").toString();
    }

    private JsonObject findTask(String taskId) {
        for (JsonElement e : tasks.getAsJsonArray("subTasks")) {
            if (str(e.getAsJsonObject(), "taskId").equals(taskId)) {
                return ok(e);
            }
        }
        return fail(404, "unknown task " + taskId);
    }

    private synchronized JsonObject waitReceive(JsonObject body) {
        String userId = str(body, "userId");
        if (userId == null || findTask(str(body, "subId")).get("code").getAsInt() != 200) {
            return fail(404, "unknown user or task");
        }
        waiting.computeIfAbsent(userId, k -> new HashSet<>()).add(str(body, "subId"));
        return ok(null);
    }

    private JsonObject shareConfig(String appId) {
        JsonObject config = share.getAsJsonObject(appId == null ? "" : appId);
        return config == null ? fail(404, "unknown app " + appId) : ok(config);
    }

    // ---------- news ----------

    private List<JsonObject> category(String cat) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray articles = cat == null ? null : news.getAsJsonArray(cat);
        if (articles != null) {
            for (JsonElement e : articles) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject article(JsonObject a, String base) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(a, "id"));
        item.addProperty("title", str(a, "title"));
        List<String> covers = new ArrayList<>();
        for (int i = 1; i <= a.get("covers").getAsInt(); i++) {
            covers.add(base + "/images/" + str(a, "id") + "-" + i + ".png");
        }
        item.addProperty("covers", "[" + String.join(",", covers) + "]");
        item.addProperty("publishTime", String.valueOf(a.get("publishTime").getAsLong()));
        return item;
    }

    /** Pages beyond the last start again from the first, as an endless feed. */
    private JsonObject newsListing(Map<String, String> q, String base) {
        List<JsonObject> all = category(q.get("cat"));
        int size = Integer.parseInt(q.getOrDefault("pageSize", "10"));
        int pages = (all.size() + size - 1) / size;
        JsonArray list = new JsonArray();
        if (pages > 0) {
            int page = (Math.max(1, Integer.parseInt(q.getOrDefault("pageIndex", "1"))) - 1) % pages;
            for (JsonObject a : all.subList(page * size, Math.min(all.size(), (page + 1) * size))) {
                list.add(article(a, base));
            }
        }
        JsonObject data = new JsonObject();
        data.add("newsList", list);
        JsonObject answer = ok(null);
        answer.add("data", data);
        return answer;
    }

    private JsonObject newsDetail(Map<String, String> q, String base) {
        List<JsonObject> all = category(q.get("cat"));
        JsonObject answer = ok(null);
        for (int i = 0; i < all.size(); i++) {
            JsonObject a = all.get(i);
            if (!str(a, "id").equals(q.get("nId"))) {
                continue;
            }
            JsonObject detail = article(a, base);
            detail.addProperty("content", str(a, "content").replace("{images}", base + "/images/"));
            JsonArray love = new JsonArray();
            JsonArray hot = new JsonArray();
            for (int k = 1; k < all.size() && hot.size() < 10; k++) {
                JsonObject other = article(all.get((i + k) % all.size()), base);
                (love.size() < 6 ? love : hot).add(other);
            }
            JsonObject data = new JsonObject();
            data.add("newsDetail", detail);
            data.add("loveList", love);
            data.add("hotList", hot);
            answer.add("data", data);
            return answer;
        }
        answer.addProperty("code", 404);
        return answer;
    }

    // ---------- books ----------

    private static JsonObject book(JsonObject b, String base) {
        JsonObject info = b.deepCopy();
        info.remove("chapters");
        info.addProperty("bookPic", base + "/images/book-" + str(b, "bookId") + ".png");
        return info;
    }

    private JsonObject bookList(String gender, String base) {
        List<JsonObject> picks = new ArrayList<>();
        for (JsonElement e : books) {
            if (str(e.getAsJsonObject(), "gender").equals(gender)) {
                picks.add(e.getAsJsonObject());
            }
        }
        JsonArray editor = new JsonArray();
        picks.forEach(b -> editor.add(book(b, base)));
        picks.sort(Comparator.comparingDouble((JsonObject b) -> b.get("heat").getAsDouble()).reversed());
        JsonArray rank = new JsonArray();
        picks.forEach(b -> rank.add(book(b, base)));
        JsonObject result = new JsonObject();
        result.add("editorList", editor);
        result.add("rankList", rank);
        return ok(result);
    }

    /** An empty or missing filter matches every book. */
    private JsonObject bookSearch(JsonObject q, String base) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : books) {
            JsonObject b = e.getAsJsonObject();
            if (matches(q, "gender", str(b, "gender")) && matches(q, "type", str(b, "bookType"))
                    && matches(q, "state", String.valueOf(b.get("state").getAsInt()))) {
                found.add(b);
            }
        }
        int size = q.has("pageSize") && q.get("pageSize").getAsInt() > 0 ? q.get("pageSize").getAsInt() : 20;
        int from = (Math.max(1, q.has("pageIndex") ? q.get("pageIndex").getAsInt() : 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (JsonObject b : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            page.add(book(b, base));
        }
        JsonObject result = new JsonObject();
        result.add("data", page);
        return ok(result);
    }

    private static boolean matches(JsonObject q, String key, String value) {
        String wanted = str(q, key);
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private JsonObject chapterList(String bookId) {
        for (JsonElement e : books) {
            if (str(e.getAsJsonObject(), "bookId").equals(bookId)) {
                JsonObject page = new JsonObject();
                page.add("data", e.getAsJsonObject().get("chapters"));
                JsonObject result = new JsonObject();
                result.add("data", page);
                return ok(result);
            }
        }
        return fail(404, "unknown book " + bookId);
    }

    // ---------- plumbing ----------

    private static JsonObject ok(JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.add("result", result);
        return answer;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String js(String s) {
        return s == null ? "" : s.replace("\\", "\\\\").replace("'", "\\'");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
