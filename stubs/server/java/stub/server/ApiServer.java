/*
 * Stand-in of the app's API server (stubs/server), which can't be had here: a JDK HttpServer on
 * 127.0.0.1 that answers every api/URLConstans endpoint ServerApi calls under baseUrl()
 * ("http://127.0.0.1:PORT/api/", the value for the system property api.base). It reads GET params
 * from the query and POST params from a url-encoded or multipart body, refuses a request whose
 * signature differs from the one EncriptStringCallback.sign makes, and hands the rest to Backend.
 * Answers are {"code":..,"msg":..,"data":..}: 1 = success, -1 = login needed, 0 = refused.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ApiServer {
    /** The app's Constant.SIGN: the last piece of the string that EncriptStringCallback.sign hashes. */
    static final String SIGN = "YOUR_SIGN_KEY";

    private final HttpServer server;
    private final Backend backend;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ApiServer(HttpServer server, Backend backend) {
        this.server = server;
        this.backend = backend != null ? backend : new Backend(baseUrl());
    }

    /** Starts a server on 127.0.0.1 at the port (0 = a free one), with the seed data loaded. */
    public static ApiServer start(int port) {
        return start(port, null);
    }

    /** Starts a server on the port with this stopped one's state (the network came back). */
    public ApiServer restart(int port) {
        return start(port, backend);
    }

    private static ApiServer start(int port, Backend backend) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ApiServer api = new ApiServer(server, backend);
            server.createContext("/api/", api::handle);
            server.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base that URLConstans puts before each relative path; ends with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The verification code last sent to this email (what its log shows), for tests. */
    public String code(String email) {
        return backend.code(email);
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub server] listening; run the app with -Dapi.base=" + api.baseUrl());
    }

    // ------------------------------------------------------------------ HTTP

    /** Requests are handled one at a time (the server's own dispatcher thread), so the state needs no locks. */
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        try {
            if (path.startsWith("img/")) {
                byte[] image = backend.image(path.substring(4));
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, image == null ? 404 : 200, type == null ? "application/octet-stream" : type, image == null ? new byte[0] : image);
                return;
            }
            if (path.startsWith("page/")) {
                String html = backend.page(path.substring(5));
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = parse(ex);
            Map<String, Object> answer = sign(r.method, r.params).equals(r.s("signature")) ? backend.answer(path, r) : Backend.fail("签名错误");
            int status = answer == null ? 404 : 200;
            if (answer == null) answer = Backend.fail("接口不存在：" + path);
            System.out.println("[stub server] " + r.method + " " + path + " -> " + answer.get("code") + " " + answer.get("msg"));
            send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(Backend.fail("服务器错误")).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The params of a request (query, then body), the files of a multipart body and the token header. */
    static final class Req {
        String method;
        String token;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        /** The first value of a param, "" when absent. */
        String s(String key) {
            List<String> values = params.get(key);
            return values == null ? "" : values.get(0);
        }

        int i(String key) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        void add(String key, String value) {
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String token = ex.getRequestHeaders().getFirst("token");
        r.token = token == null ? "" : token.trim();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (boundary.find()) multipart(r, body, boundary.group(1));
        } else if (body.length > 0) {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Req r, String encoded) throws IOException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            r.add(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Minimal multipart/form-data: text parts become params, parts with a filename become files. */
    private static void multipart(Req r, byte[] body, String boundary) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            String key = new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                r.files.put(key, bytes);
                r.fileNames.put(key, new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                r.add(key, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ signature

    /**
     * The signature EncriptStringCallback.sign makes: md5 (lowercase hex, UTF-8) of METHOD + "&" +
     * key+value of every text param but "signature" (first value of each, keys in String order) +
     * "&" + SIGN. File parts are not signed.
     */
    public static String sign(String method, Map<String, List<String>> params) {
        StringBuilder sb = new StringBuilder(method.toUpperCase(Locale.ROOT)).append('&');
        for (Map.Entry<String, List<String>> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("signature")) sb.append(e.getKey()).append(e.getValue().get(0));
        }
        sb.append('&').append(SIGN);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ placeholder pictures

    /** A solid-colour RGB PNG of w x h. */
    static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (w * 3 + 1)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int o = y * (w * 3 + 1) + 1 + x * 3;
                raw[o] = (byte) (rgb >> 16);
                raw[o + 1] = (byte) (rgb >> 8);
                raw[o + 2] = (byte) rgb;
            }
        }
        try {
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                z.write(raw);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        ByteBuffer b = ByteBuffer.allocate(12 + data.length);
        b.putInt(data.length).put(type.getBytes(StandardCharsets.ISO_8859_1)).put(data);
        CRC32 crc = new CRC32();
        crc.update(b.array(), 4, 4 + data.length);
        b.putInt((int) crc.getValue());
        out.write(b.array(), 0, b.capacity());
    }
}
