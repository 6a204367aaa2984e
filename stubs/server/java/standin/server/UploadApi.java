package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import javax.imageio.ImageIO;

/**
 * Server stand-in: upload tokens, the Qiniu upload host the app's Qiniu stand-in posts to, and the
 * OSS host OSSUploadHelper puts to. Stored files are served back under /files/<key>.
 */
class UploadApi {
    private static final String ACCESS_KEY = "standin-access-key";
    private static final String SECRET_KEY = "standin-secret-key";
    /** The OSS host's port: values/oss.xml's proxy port. */
    private static final int OSS_PORT = 8788;
    private static volatile StandInServer ossServer;
    private static ServerSocket ossSocket;

    static void register(StandInServer s) throws Exception {
        ossHost(s);
        Set<String> issued = new HashSet<>();
        // Seeded pictures (store photo, brand and category logos): plain coloured squares.
        for (JsonElement key : s.table("images")) {
            s.files.put(key.getAsString(), placeholder(key.getAsString()));
        }

        // 上传图片token: <accessKey>:<sign>:<base64url(policy)>, the policy naming this server as upHost.
        s.on("uploadFile/getUpToken", r -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", r.str("type") == null ? "store" : "store-" + r.str("type"));
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            policy.addProperty("upHost", "http://" + r.host + "/qiniu/upload");
            String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String token = ACCESS_KEY + ":" + b64(mac.doFinal(encoded.getBytes(StandardCharsets.UTF_8))) + ":" + encoded;
            issued.add(token);
            JsonObject data = new JsonObject();
            data.addProperty("upToken", token);
            return data;
        });

        // The upload host: multipart token, key, file; answers Qiniu's {"key", "hash"}.
        s.on("qiniu/upload", r -> {
            byte[] file = r.files.get("file");
            JsonObject out = new JsonObject();
            if (!issued.contains(r.str("token")) || file == null) {
                out.addProperty("error", file == null ? "file not specified" : "bad token");
                return json(file == null ? 400 : 401, out);
            }
            // Qiniu's etag of a small file: 0x16 then its SHA-1, url-safe base64.
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(file);
            byte[] etag = new byte[21];
            etag[0] = 0x16;
            System.arraycopy(sha1, 0, etag, 1, 20);
            String hash = b64(etag);
            String key = r.str("key") != null ? r.str("key") : hash;
            s.files.put(key, file);
            System.out.println("  stored " + key + " (" + file.length + " bytes)");
            out.addProperty("key", key);
            out.addProperty("hash", hash);
            return json(200, out);
        });

        // 上传图片: the file part "imgFile"; answers where the stored picture is served.
        s.auth("uploadFile/uploadFileForImage", r -> {
            byte[] file = r.files.get("imgFile");
            if (file == null) {
                throw new StandInServer.Fail(500, "缺少参数imgFile");
            }
            String key = "images/" + StandInServer.randomHex(8) + ".png";
            s.files.put(key, file);
            JsonObject data = new JsonObject();
            data.addProperty("fileUrl", r.fileUrl(key));
            return data;
        });

        s.on("files/*", r -> {
            String key = r.path.substring("files/".length());
            byte[] file = s.files.get(key);
            if (file == null) {
                return new StandInServer.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            String type = URLConnection.guessContentTypeFromName(key);
            return new StandInServer.Raw(200, type != null ? type : "application/octet-stream", file);
        });
    }

    /**
     * The OSS host OSSUploadHelper puts to (through its proxy setting): PUT <endpoint>/<object key>
     * stores the body under its key, answered as OSS answers, with the ETag (its MD5) and
     * x-oss-request-id headers. The SDK reads those names exactly as written and HttpServer recases
     * header names, so this host is a plain socket, opened once and storing into the latest server.
     */
    @SuppressWarnings("deprecation")
    private static synchronized void ossHost(StandInServer s) throws IOException {
        ossServer = s;
        if (ossSocket != null) {
            return;
        }
        ossSocket = new ServerSocket(OSS_PORT);
        Thread host = new Thread(() -> {
            while (true) {
                try (Socket c = ossSocket.accept()) {
                    DataInputStream in = new DataInputStream(new BufferedInputStream(c.getInputStream()));
                    String request = in.readLine();
                    int length = 0;
                    for (String h = in.readLine(); h != null && !h.isEmpty(); h = in.readLine()) {
                        if (h.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(h.substring(15).trim());
                        }
                    }
                    byte[] body = new byte[length];
                    in.readFully(body);
                    String key = URI.create(request.split(" ")[1]).getPath().substring(1);
                    ossServer.files.put(key, body);
                    System.out.println(request.split(" ")[0] + " " + key + " -> 200 (" + length + " bytes stored)");
                    String md5 = StandInServer.hex(MessageDigest.getInstance("MD5").digest(body)).toUpperCase();
                    c.getOutputStream().write(("HTTP/1.1 200 OK\r\nETag: \"" + md5 + "\"\r\nx-oss-request-id: "
                            + StandInServer.randomHex(12).toUpperCase() + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                            .getBytes(StandardCharsets.ISO_8859_1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        host.setDaemon(true);
        host.start();
    }

    /** A seeded picture: a plain square in a colour of its own. */
    static byte[] placeholder(String key) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int i = 0; i < 64 * 64; i++) {
            img.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    private static StandInServer.Raw json(int status, JsonObject o) {
        return new StandInServer.Raw(status, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }
}
