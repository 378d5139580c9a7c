// Stand-in for the app's remote config server (it cannot be had): a small local HTTP server
// that answers the splash screen's form POST from a JSON file (package name -> app config).
package configserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ConfigServer {
    private final Path appsJson;
    private final AtomicInteger requests = new AtomicInteger();
    private volatile Map<String, String> lastParams = Collections.emptyMap();
    private HttpServer server;

    public ConfigServer(Path appsJson) {
        this.appsJson = appsJson;
    }

    public synchronized String start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String path = server.createContext("/AppsManager/api/v2/get_app.php", this::handle).getPath();
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int requests() {
        return requests.get();
    }

    public Map<String, String> lastParams() {
        return lastParams;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            // Form body as Volley's StringRequest sends it: key=value&... , URL-encoded UTF-8.
            Map<String, String> params = new LinkedHashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (!pair.isEmpty()) {
                    params.put(URLDecoder.decode(kv[0], UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
                }
            }
            lastParams = Collections.unmodifiableMap(params);
            String pkg = params.getOrDefault("PHSUGSG6783019KG", "");
            // The file is read anew on every request, so edits take effect at once.
            JsonObject apps = JsonParser.parseString(Files.readString(appsJson)).getAsJsonObject();
            JsonObject reply = new JsonObject();
            reply.addProperty("status", apps.has(pkg));
            if (apps.has(pkg)) {
                reply.add("data", apps.get(pkg));
            } else {
                reply.addProperty("message", "Unknown app: " + pkg);
            }
            byte[] body = reply.toString().getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            requests.incrementAndGet();
        } finally {
            exchange.close();
        }
    }
}
