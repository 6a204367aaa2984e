package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the app's server (network/ApiService), which can't be had, and for its upload host
 * and SMS gateway. State lives in memory, seeded from stubs/server/seed.json on every start.
 * Seeded account: 13800138000, password 123456 (stored as md5(password + phone + "electric")).
 */
public class StandInServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String SESSION_LOST = "登录已失效，请重新登录";
    static final SecureRandom RANDOM = new SecureRandom();

    /** One endpoint: returns the "data" of the envelope, or a Raw answer. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A business failure: answered as the envelope with this code and msg. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer outside the envelope (files, the upload host's JSON). */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static class Session {
        final JsonObject account;
        String cid;
        /** A later login of the same account leaves this one answering 701. */
        boolean elsewhere;

        Session(JsonObject account) {
            this.account = account;
        }

        long storeId() {
            return account.getAsJsonObject("sysUser").get("id").getAsLong();
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> sessionRoutes = new HashSet<>();
    final JsonObject db;
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Codes codes = new Codes();

    private StandInServer(int port) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(new File("stubs/server/seed.json")), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(in).getAsJsonObject();
        }
        codes.register(this);
        AccountApi.register(this);
        UploadApi.register(this);
        ShopApi.register(this);
        StockApi.register(this);
        WalletApi.register(this);
        UserOrderApi.register(this);
        VehicleApi.register(this);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        start(port);
        System.out.println("Stand-in server listening on http://localhost:" + port + "/");
    }

    /** The captcha issued last, as the console shows it. */
    public String lastCaptcha() {
        return codes.lastCaptcha;
    }

    /** The SMS code sent last, as the console shows it. */
    public String lastSmsCode() {
        return codes.lastSms;
    }

    /** Registers an open endpoint; path is relative, as in ApiService ("storeUser/login"), or a prefix ending in "/*". */
    void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** Registers an endpoint that needs a valid token header. */
    void auth(String path, Handler h) {
        routes.put(path, h);
        sessionRoutes.add(path);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        // The exact path, else the longest registered "prefix/*" that holds it.
        String route = path;
        for (int i = path.lastIndexOf('/'); !routes.containsKey(route) && i > 0; i = path.lastIndexOf('/', i - 1)) {
            route = path.substring(0, i) + "/*";
        }
        Handler h = routes.get(route);
        int status = 200;
        Object out;
        try {
            Req r = new Req(this, ex, path);
            if (h == null) {
                status = 404;
                out = envelope(404, "接口不存在", null);
            } else if (sessionRoutes.contains(route) && r.session == null) {
                out = envelope(700, SESSION_LOST, null);
            } else if (sessionRoutes.contains(route) && r.session.elsewhere) {
                out = envelope(701, "您的账号已在别处登录", null);
            } else {
                Object data = h.handle(r);
                out = data instanceof Raw ? data : envelope(200, "成功", data);
            }
        } catch (Fail f) {
            out = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = envelope(500, String.valueOf(e), null);
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(status, "application/json;charset=UTF-8", GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
        System.out.println(ex.getRequestMethod() + " /" + path + " -> " + raw.status
                + (out instanceof JsonObject ? " " + ((JsonObject) out).get("code") : ""));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    // ---- state helpers ----

    JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** Adds a row with the next id of its table and returns it. */
    JsonObject insert(String table, JsonObject row) {
        long id = 0;
        for (JsonElement e : table(table)) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
        }
        row.addProperty("id", id + 1);
        table(table).add(row);
        return row;
    }

    JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The row of the table with this id, when it is the session's store's; else refused. */
    JsonObject own(Req r, String table, long id, String missing) {
        JsonObject row = find(table, "id", id);
        if (row == null || row.get("storeId").isJsonNull() || row.get("storeId").getAsLong() != r.session.storeId()) {
            throw new Fail(500, missing);
        }
        return row;
    }

    /** The rows of a table that belong to the store, newest first. */
    JsonArray ofStore(String table, long storeId) {
        JsonArray out = new JsonArray();
        JsonArray all = table(table);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonElement s = all.get(i).getAsJsonObject().get("storeId");
            if (s != null && !s.isJsonNull() && s.getAsLong() == storeId) {
                out.add(all.get(i));
            }
        }
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
