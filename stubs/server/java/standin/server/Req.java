package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the server stand-in: query, form-urlencoded, multipart and flat JSON parameters,
 * uploaded file parts, and the session named by the token header.
 */
class Req {
    final String path;
    final String host;
    final StandInServer.Session session;
    final String token;
    final Map<String, List<String>> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    Req(StandInServer server, HttpExchange ex, String path) throws IOException {
        this.path = path;
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h != null ? h : "localhost:" + ex.getLocalAddress().getPort();
        token = ex.getRequestHeaders().getFirst("token");
        session = token == null ? null : server.sessions.get(token);
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type != null && type.startsWith("application/json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    add(e.getKey(), e.getValue().getAsString());
                }
            }
        }
    }

    String str(String name) {
        List<String> v = params.get(name);
        return v == null ? null : v.get(v.size() - 1);
    }

    /** A parameter the endpoint can't do without. */
    String need(String name) {
        String v = str(name);
        if (v == null || v.isEmpty()) {
            throw new StandInServer.Fail(500, "缺少参数" + name);
        }
        return v;
    }

    long lng(String name) {
        return Long.parseLong(need(name));
    }

    int num(String name) {
        return Integer.parseInt(need(name));
    }

    double dbl(String name) {
        return Double.parseDouble(need(name));
    }

    /** The rows of page pageNum (from 1) of pageSize rows. */
    JsonArray page(JsonArray rows) {
        JsonArray out = new JsonArray();
        int size = num("pageSize");
        for (int i = Math.max(num("pageNum") - 1, 0) * size; i < rows.size() && out.size() < size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Single-valued view of all parameters. */
    Map<String, String> all() {
        Map<String, String> m = new HashMap<>();
        for (String k : params.keySet()) {
            m.put(k, str(k));
        }
        return m;
    }

    /** The URL this server serves a stored file (an upload key) under; full URLs pass through. */
    String fileUrl(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) {
            return key;
        }
        return "http://" + host + "/files/" + key;
    }

    private void add(String k, String v) {
        List<String> l = params.get(k);
        if (l == null) {
            params.put(k, l = new ArrayList<>());
        }
        l.add(v);
    }

    private void parseForm(String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            add(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    // Bytes are carried through ISO-8859-1 strings so that file parts come back unchanged.
    private void parseMultipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(head, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            // A part may itself be multipart (the app's image upload nests its file this way).
            int nested = head.indexOf("boundary=");
            if (nested >= 0) {
                parseMultipart(bytes, head.substring(nested + 9).split("[;\\r\\n]")[0].replace("\"", ""));
                continue;
            }
            if (attr(head, "filename") != null) {
                files.put(name, bytes);
            } else {
                add(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String attr) {
        int i = head.indexOf(" " + attr + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + attr + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + attr.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
