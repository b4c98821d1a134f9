/* Stands in for the app's HTTP API server: a small server on this machine (127.0.0.1) that keeps
 * its data in memory and answers the endpoints the app's jobs call, in the JSON the app's beans
 * read ({"result":1,"msg":...,"data":...}). It speaks the app's request protocol as the app's own
 * classes define it: the "sign" over the key-sorted parameters with the sign key, and the AES body
 * when the request says Encryption-Type 1 (both through com.mt.http.*). Started beside the app, it
 * points the app's API domain at itself through the system property DOMAIN_PROPERTY. */
package apiserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mt.http.net.HttpRestClient;
import com.mt.http.util.AesUtil;
import com.mt.http.util.Hex;
import com.mt.http.util.Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** The setting DomainConfig reads for the API domain; start() sets it to this server's URL. */
    public static final String DOMAIN_PROPERTY = "app.api.domain";
    /** A fixed port for the server; 0 or unset lets it pick a free one. */
    public static final String PORT_PROPERTY = "apiserver.port";

    static final String TAG = "ApiServer";

    /** Results the app's handlers read: 1 done; any other is refused and its msg shown. */
    static final int OK = 1;
    static final int REFUSED = 0;

    private static ApiServer running;

    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    /** Each request's address as it came (path and raw query string), in the order they came. */
    private final List<String> queries = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private ExecutorService workers;

    /** One endpoint: reads the request and the store, changes the store, answers. */
    interface Route {
        Reply answer(Call call);
    }

    /** Starts the server once per process and points the app at it. */
    public static synchronized ApiServer start() {
        if (running == null) {
            // The IM service beside a new server starts empty too: the accounts (and their uids)
            // are new.
            com.netease.nimlib.ImStore.get().forgetAll();
            ApiServer s = new ApiServer();
            s.listen(Integer.getInteger(PORT_PROPERTY, 0));
            running = s;
        }
        System.setProperty(DOMAIN_PROPERTY, running.url());
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.workers.shutdown();
            if (running.url().equals(System.getProperty(DOMAIN_PROPERTY))) {
                System.clearProperty(DOMAIN_PROPERTY);
            }
            running = null;
        }
    }

    public static synchronized ApiServer get() {
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** A copy of the requests' "path?query" so far. */
    public List<String> queries() {
        return new ArrayList<>(queries);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route of this path, or null. */
    Route route(String path) {
        return routes.get(path);
    }

    private void listen(int port) {
        Routes.install(this);
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in cannot listen on port " + port, e);
        }
        server.createContext("/", this::handle);
        workers = Executors.newFixedThreadPool(4);
        server.setExecutor(workers);
        server.start();
        Log.i(TAG, "listening at " + url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        // The coroutine requests' headers say Encryption-Type 1 over a plain form (and read the
        // answer plain): only a hex body is the AES one.
        boolean encrypted = "1".equals(exchange.getRequestHeaders().getFirst("Encryption-Type"))
                && body.trim().matches("([0-9a-fA-F]{2})+");
        String path = exchange.getRequestURI().getPath();
        queries.add(exchange.getRequestURI().toString());
        Route route = routes.get(path);
        // A path that ends in an id (".../items/ID") goes to the route of its parent ("/items/").
        if (route == null && path.lastIndexOf('/') > 0) {
            route = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
        }
        int status = 200;
        String text;
        if (route == null) {
            status = 404;
            text = gson.toJson(Reply.refuse(REFUSED, "no such endpoint: " + path).json());
        } else {
            Map<String, String> params = new LinkedHashMap<>();
            readForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (encrypted && body.length() > 0) {
                readForm(AesUtil.decryptStringSameWithPhp(HttpRestClient.getKey(), HttpRestClient.getIV(),
                        Hex.fromHex(body.trim())), params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                readMultipart(raw, type, params);
            } else if (type != null && type.contains("json") && body.trim().startsWith("{")) {
                readJson(body, params);
            } else {
                readForm(body, params);
            }
            Reply reply;
            if (!signed(params)) {
                reply = Reply.refuse(REFUSED, "sign error");
            } else {
                Call call = new Call(store, params);
                call.path = path;
                call.authorization = exchange.getRequestHeaders().getFirst("Authorization");
                synchronized (store) {
                    reply = route.answer(call);
                }
            }
            text = gson.toJson(reply.json());
        }
        if (encrypted && status == 200) {
            text = Hex.hex(AesUtil.doEncriptySameWithPhp(HttpRestClient.getKey(), HttpRestClient.getIV(), text));
        }
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", encrypted ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * A request that carries "sign" must carry the one HttpRestClient makes: md5 of the encoded,
     * key-sorted parameters (less the sign) followed by the app's sign key. Requests of the Net
     * library carry none and pass.
     */
    private static boolean signed(Map<String, String> params) {
        String sign = params.get("sign");
        if (sign == null || HttpRestClient.getHttpConfig() == null) {
            return true;
        }
        TreeMap<String, String> sorted = new TreeMap<>(params);
        sorted.remove("sign");
        String expected = Utils.md5(Utils.encode(Utils.buildOrderParam(sorted) + HttpRestClient.getHttpConfig().getSignKey()));
        return sign.equals(expected);
    }

    private static void readForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /**
     * A multipart form (the upload of a file): each text field as a parameter; a file field gives
     * its file name under its own name and its length under NAME.size.
     */
    private static void readMultipart(byte[] raw, String type, Map<String, String> into) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so lengths and offsets stay those of the bytes.
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            String file = attribute(headers, "filename");
            if (file != null) {
                into.put(name, file);
                into.put(name + ".size", String.valueOf(content.length()));
            } else {
                into.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static void readJson(String raw, Map<String, String> into) {
        JsonObject obj = JsonParser.parseString(raw).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            JsonElement v = e.getValue();
            into.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }
}
