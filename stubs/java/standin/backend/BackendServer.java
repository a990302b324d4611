package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the game SDK's backend server (base_url, and the log, data, ad and push hosts),
 * which can't be had here. A plain HTTP server on 127.0.0.1:18090: every POST gets a
 * {code, msg, data} JSON reply computed by {@link Backend} from the form fields it carries, and
 * every GET under /pages/ gets a small HTML page (the privacy, service, FAQ, customer-service,
 * survey, mini-game and cut URLs it hands out point there). It checks no signature. State lives
 * in memory while it runs.
 */
public final class BackendServer {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18090;
    public static final String URL = "http://" + HOST + ":" + PORT;

    private static BackendServer instance;
    private static final Map<String, List<Map<String, String>>> received = new LinkedHashMap<>();
    private static volatile Backend backend = new Backend();

    private BackendServer() {
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            if (home("start") != null) {
                call("start");
            } else {
                try {
                    HttpServer s = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
                    s.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "backend-standin");
                        t.setDaemon(true);
                        return t;
                    }));
                    s.createContext("/", BackendServer::handle);
                    s.start();
                } catch (IOException e) {
                    throw new IllegalStateException("backend stand-in can't listen on " + URL, e);
                }
            }
            instance = new BackendServer();
        }
        return instance;
    }

    /** Form fields received on this path (e.g. "/logs/loginDot"), in order. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> requests(String path) {
        if (home("requests", String.class) != null) return (List<Map<String, String>>) call("requests", path);
        synchronized (received) {
            List<Map<String, String>> l = received.get(path);
            return l == null ? new ArrayList<>() : new ArrayList<>(l);
        }
    }

    /** Forgets the recorded requests. */
    public static void clear() {
        if (home("clear") != null) {
            call("clear");
            return;
        }
        synchronized (received) {
            received.clear();
        }
    }

    /** Forgets the recorded requests and all accounts, codes, bindings and orders. */
    public static synchronized void reset() {
        if (home("reset") != null) {
            call("reset");
            return;
        }
        clear();
        backend = new Backend();
    }

    /** The last code mailed to this address (or mobile), or null. */
    public static String lastMailCode(String account) {
        if (home("lastMailCode", String.class) != null) return (String) call("lastMailCode", account);
        return backend.mailCode(account);
    }

    /**
     * Under Robolectric each sandbox loads its own copy of this class. All copies use the one the
     * system class loader holds, so there is one server and one state per JVM. Null in that copy.
     */
    private static Method home(String name, Class<?>... types) {
        try {
            Class<?> c = Class.forName(BackendServer.class.getName(), true, ClassLoader.getSystemClassLoader());
            return c == BackendServer.class ? null : c.getMethod(name, types);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static Object call(String name, Object... args) {
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        try {
            return home(name, types).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend stand-in on " + URL);
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Map<String, String> fields = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), fields);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.trim().startsWith("{")) {
                // a JSON object body: its members as fields (objects and arrays as JSON text)
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    fields.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
                }
            } else {
                parse(body, fields);
            }
            synchronized (received) {
                received.computeIfAbsent(path, k -> new ArrayList<>()).add(Collections.unmodifiableMap(fields));
            }
            if (path.startsWith("/pages/")) {
                String name = path.substring(7);
                send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                        + "</title></head><body><h1>" + name + "</h1><p>" + esc(fields.toString()) + "</p></body></html>");
                return;
            }
            JsonObject reply;
            Backend b = backend;
            synchronized (b) {
                reply = b.reply(path, fields);
            }
            if (reply == null) {
                send(ex, 404, "application/json; charset=utf-8", Backend.fail(0, "no such path: " + path).toString());
            } else {
                send(ex, 200, "application/json; charset=utf-8", reply.toString());
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", Backend.fail(0, "stand-in error: " + e).toString());
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
