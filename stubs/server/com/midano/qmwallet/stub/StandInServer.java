// Stand-in for the app's server, which can't be had: a small working server for the tests and the
// start runner. It speaks the client's wire form and works on the data seeded from
// stubs/server/seed.json; the TransTypes are in Trans, the pay orders in Orders.
package com.midano.qmwallet.stub;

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
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One per JVM, on the host and port of the string resource "URI". Robolectric may load this class
 * once per sandbox, so the bound HttpServer (a JDK class, the same for all class loaders) is kept
 * in the system properties, and a start() from another class loader takes over its handler.
 */
public final class StandInServer {
    private static final String HTTP_KEY = "qmwallet.standin.httpserver";
    private static final Path SEED = Path.of("stubs/server/seed.json");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StandInServer instance;

    final String key;
    private final String baseUrl;
    private final String basePath;
    private final SecureRandom random = new SecureRandom();
    private final Trans trans = new Trans(this);
    private final Orders orders = new Orders(this);
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject store;

    private StandInServer(String uri, String key) {
        this.baseUrl = uri.endsWith("/") ? uri : uri + "/";
        this.basePath = URI.create(baseUrl).getPath();
        this.key = key;
        reset();
    }

    /** Starts the server, or returns the one already running. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            String xml = "";
            try {
                xml = Files.readString(Path.of("src/main/res/values/strings.xml"));
            } catch (IOException e) {
                // not written yet: the defaults
            }
            StandInServer server = new StandInServer(resource(xml, "URI", "http://127.0.0.1:18080/"),
                    resource(xml, "key", "Lumora2018Wallet"));
            synchronized (System.getProperties()) {
                HttpServer http = (HttpServer) System.getProperties().get(HTTP_KEY);
                if (http == null) {
                    URI uri = URI.create(server.baseUrl);
                    try {
                        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
                    } catch (IOException e) {
                        throw new IllegalStateException("cannot listen on " + server.baseUrl, e);
                    }
                    http.start();
                    System.getProperties().put(HTTP_KEY, http);
                } else {
                    http.removeContext("/");
                }
                http.createContext("/", server::handle);
            }
            instance = server;
        }
        return instance;
    }

    /** The live data (merchants, banks, orders, photos, version...): a test may read or change it. */
    public JsonObject store() {
        return store;
    }

    /**
     * Reloads the seed; forgets the uploaded files and the orders. Takes the port back for this
     * instance too: test classes of another sandbox (another graphics mode) may have had it since.
     */
    public synchronized void reset() {
        synchronized (System.getProperties()) {
            HttpServer http = (HttpServer) System.getProperties().get(HTTP_KEY);
            if (http != null) {
                http.removeContext("/");
                http.createContext("/", this::handle);
            }
        }
        try {
            store = JsonParser.parseString(Files.readString(SEED)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED.toAbsolutePath(), e);
        }
        for (String k : new String[]{"orders", "photos"}) {
            if (!store.has(k)) {
                store.add(k, new JsonArray());
            }
        }
        files.clear();
        for (String k : new String[]{"banners", "videos"}) {
            rows(k).forEach(row -> files.put(row.get("Image").getAsString(), png(row.get("Image").getAsString())));
        }
    }

    /** Ends with "/", e.g. http://127.0.0.1:18080/ */
    public String baseUrl() {
        return baseUrl;
    }

    /** The bytes of a stored file (served under baseUrl() + "files/"), or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    synchronized void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    /** The objects of an array in the store (none if it is absent). */
    List<JsonObject> rows(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement a = store.get(name);
        if (a != null && a.isJsonArray()) {
            a.getAsJsonArray().forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    /** The first row of the list whose field is the (non-empty) value, or null. */
    JsonObject find(String list, String key, String value) {
        return rows(list).stream().filter(r -> !value.isEmpty() && value.equals(Trans.str(r, key))).findFirst().orElse(null);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            String rel = path.startsWith(basePath) ? path.substring(basePath.length()) : "-";
            String dir = rel.substring(0, rel.indexOf('/') + 1);
            String name = rel.substring(dir.length());
            boolean get = "GET".equals(ex.getRequestMethod());
            String json = "application/json; charset=utf-8";
            if (rel.isEmpty()) {
                String value = get ? query(ex.getRequestURI().getRawQuery()).get("value") : new String(body, UTF_8);
                send(ex, 200, json, GSON.toJson(trans.handle(ex.getRequestHeaders().getFirst("TransType"),
                        ex.getRequestHeaders().getFirst("TransKey"), ex.getRequestHeaders().getFirst("TrasnTimeSpan"), value)));
            } else if (rel.equals("order") && !get) {
                send(ex, 200, json, GSON.toJson(orders.place(query(new String(body, UTF_8)))));
            } else if (dir.equals("files/") && get && files.containsKey(name)) {
                send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", files.get(name));
            } else if (dir.equals("page/") && get) {
                page(ex, 200, name, "<p>" + esc(Objects.toString(ex.getRequestURI().getQuery(), "")) + "</p>");
            } else if ((dir.equals("pay/") || dir.equals("quickpay/")) && get && orders.order(name, dir.equals("quickpay/")) != null) {
                JsonObject order = orders.order(name, dir.equals("quickpay/"));
                page(ex, 200, dir.equals("pay/") ? "会员升级支付" : "快捷支付", "<p>订单号：" + esc(name) + "</p><p>金额：¥"
                        + esc(order.get("Money").getAsString()) + "</p><p>" + esc(order.get("Status").getAsString()) + "</p>");
            } else {
                page(ex, 404, "Not Found", "<p>" + esc(path) + "</p>");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", "服务器内部错误：" + e);
        } finally {
            ex.close();
        }
    }

    private static void page(HttpExchange ex, int status, String title, String html) throws IOException {
        send(ex, status, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + html + "</body></html>");
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Decodes a query string or an x-www-form-urlencoded body. */
    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return map;
    }

    /** The text of {@code <string name="name">} in strings.xml, or the fallback. */
    static String resource(String xml, String name, String fallback) {
        Matcher m = Pattern.compile("<string\\s+name=\"" + name + "\"[^>]*>([^<]*)</string>").matcher(xml);
        String text = m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").trim() : "";
        return text.isEmpty() ? fallback : text;
    }

    /** A JSON object of key, value pairs; Gson turns a value that is not yet JSON into JSON. */
    static JsonObject o(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** A small one-colour PNG, the colour taken from the name. */
    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[16 * 16];
        Arrays.fill(pixels, name.hashCode() | 0x404040);
        image.setRGB(0, 0, 16, 16, pixels, 0, 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
