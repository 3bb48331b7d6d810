// Stand-in for the app's backend, which can't be had here: a plain Java HTTP server on a
// loopback port, its state in memory, seeded from stubs/server/seed.json. Every endpoint is a JSON
// POST under /api/ answered as {"code":"000","msg":…,"data":…}; "999" answers a request whose
// token it does not know; uploads are multipart parts named "file", answered by data.urls and
// served back under /files/.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    /** A refused request: its code and message go back to the app. */
    public static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its JSON body (or multipart files) and the account its token names. */
    public static class Request {
        public JsonObject body = new JsonObject();
        public final List<byte[]> files = new ArrayList<>();
        public final List<String> fileNames = new ArrayList<>();
        public JsonObject user;
        public String token;

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public String need(String key, String message) {
            String value = str(key);
            if (value == null || value.isEmpty()) throw new Fail("001", message);
            return value;
        }
    }

    interface Handler {
        Object handle(Request request);
    }

    private static StubServer instance;
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final String root;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    final JsonObject data;
    /** codeToken → {phone, code} */
    private final Map<String, String[]> codes = new java.util.LinkedHashMap<>();
    /** token → userId */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> stored = new HashMap<>();
    /** Paths whose next request fails, as when the server is briefly down. */
    private final java.util.Set<String> failing = new java.util.HashSet<>();
    private int nextId = 1000;

    /** Starts the server once per process and returns the base URL the app is pointed at. */
    public static synchronized String start() {
        if (instance == null) {
            try {
                instance = new StubServer(new File(System.getProperty("stub.seed", "stubs/server/seed.json")));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance.root + "api/";
    }

    public static StubServer get() {
        start();
        return instance;
    }

    StubServer(File seed) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::file);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        Account.register(this);
        Home.register(this);
        Goods.register(this);
        Catalog.register(this);
        Browse.register(this);
        Search.register(this);
        Tools.register(this);
        Board.register(this);
        http.start();
        System.out.println("[stub server] " + root);
    }

    void open(String path, Handler handler) {
        open.put(path, handler);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    // ---- state shared by the endpoints ----

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The items of the list whose key has the value. */
    public JsonArray where(String list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) out.add(e);
        }
        return out;
    }

    /** The page that the request's pageNo and pageSize (default 1 and 10) name. */
    static JsonArray page(JsonArray all, Request r) {
        int pageNo = r.str("pageNo") == null ? 1 : Integer.parseInt(r.str("pageNo"));
        int pageSize = r.str("pageSize") == null ? 10 : Integer.parseInt(r.str("pageSize"));
        JsonArray out = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) out.add(all.get(i));
        return out;
    }

    /** A new SMS code for the phone; the real server would text it, this one prints it. */
    synchronized String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        String codeToken = UUID.randomUUID().toString();
        codes.put(codeToken, new String[]{phone, code});
        System.out.println("[stub server] SMS code for " + phone + ": " + code);
        return codeToken;
    }

    /** The newest code sent to the phone (what the user reads off the SMS). */
    public synchronized String codeFor(String phone) {
        String found = null;
        for (String[] entry : codes.values()) if (entry[0].equals(phone)) found = entry[1];
        return found;
    }

    synchronized void checkCode(String phone, String code, String codeToken) {
        String[] entry = codeToken == null ? null : codes.get(codeToken);
        if (entry == null || !entry[0].equals(phone) || !entry[1].equals(code)) throw new Fail("001", "验证码错误");
        codes.remove(codeToken);
    }

    synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** A session for the account with this phone, as a login would open (for tests and the start). */
    public synchronized String sessionFor(String phone) {
        return issueToken(find("users", "phone", phone).get("userId").getAsString());
    }

    synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    /** Forgets every token, as when the server's sessions expire. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    String store(String name, byte[] bytes) {
        String path = newId() + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        stored.put(path, bytes);
        return root + "files/" + path;
    }

    /** The next request to the path fails, as when the server is briefly down. */
    public synchronized void failNext(String path) {
        failing.add(path);
    }

    /** Publishes an app version for the upgrade check. */
    public synchronized void publishVersion(String version, boolean force) {
        JsonObject system = data.getAsJsonObject("system");
        system.addProperty("version", version);
        system.addProperty("force", force);
        system.addProperty("downloadLink", store("app-" + version + ".apk", ("apk " + version).getBytes(StandardCharsets.UTF_8)));
    }

    // ---- HTTP ----

    private void api(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            Request request = read(exchange);
            synchronized (this) {
                if (failing.remove(path)) throw new Fail("500", "服务器繁忙，请稍后再试");
            }
            Handler handler = open.get(path);
            if (handler == null) {
                String token = exchange.getRequestHeaders().getFirst("token");
                request.token = token;
                String userId;
                synchronized (this) {
                    userId = token == null ? null : tokens.get(token);
                }
                if (userId == null) throw new Fail("999", "登录已失效，请重新登录");
                request.user = find("users", "userId", userId);
                handler = routes.get(path);
                if (handler == null) throw new Fail("404", "接口不存在: " + path);
            }
            Object result;
            synchronized (this) {
                result = handler.handle(request);
            }
            reply.addProperty("code", "000");
            reply.addProperty("msg", "成功");
            reply.add("data", GSON.toJsonTree(result));
        } catch (Fail fail) {
            reply.addProperty("code", fail.code);
            reply.addProperty("msg", fail.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.addProperty("code", "500");
            reply.addProperty("msg", String.valueOf(e));
        }
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = stored.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        }
        if (bytes == null) send(exchange, 404, "text/plain", new byte[0]);
        else send(exchange, 200, "application/octet-stream", bytes);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            bytes = out.toByteArray();
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            readParts(request, bytes, type.substring(type.indexOf("boundary=") + 9));
        } else if (bytes.length > 0) {
            JsonElement body = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            if (body.isJsonObject()) request.body = body.getAsJsonObject();
        }
        return request;
    }

    /** Splits a multipart/form-data body; each part named "file" is kept with its file name. */
    private static void readParts(Request request, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int headerStart = at + delimiter.length() + 2;
            int next = text.indexOf(delimiter, headerStart);
            if (next < 0) break;
            int headerEnd = text.indexOf("\r\n\r\n", headerStart);
            String headers = text.substring(headerStart, headerEnd);
            byte[] content = text.substring(headerEnd + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"file\"")) {
                int f = headers.indexOf("filename=\"");
                request.fileNames.add(f < 0 ? "file" : headers.substring(f + 10, headers.indexOf('"', f + 10)));
                request.files.add(content);
            }
            at = next;
        }
    }
}
