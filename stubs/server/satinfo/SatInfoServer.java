package satinfo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Local replacement of the satellite-info web API, on 127.0.0.1; the app reaches it through the
 * http.proxyHost and http.proxyPort settings. /SatInfo/api.php answers the channels of the app id
 * asked for (query appid or POST app_id) from a JSON object keyed by app id, or "access denied";
 * /gcm_server_satinfo/register.php keeps each push registration and refuses one with no regId.
 * Run on its own (main), it serves DATA_FILE on port 8080.
 */
public class SatInfoServer {
    public static final String DATA_FILE = "stubs/server/satinfo.json";

    /** The registrations taken, each with its regId, email and app_id. */
    public final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();
    private final JSONObject apps;
    private final HttpServer http;

    public SatInfoServer(String json, int port) throws IOException, JSONException {
        apps = new JSONObject(json);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/SatInfo/api.php", this::channels);
        http.createContext("/gcm_server_satinfo/register.php", this::register);
        http.start();
    }

    public static SatInfoServer start(int port) throws IOException, JSONException {
        return new SatInfoServer(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8), port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private void channels(HttpExchange exchange) throws IOException {
        JSONObject app = apps.optJSONObject(params(exchange).getOrDefault("app_id", ""));
        answer(exchange, 200, app == null ? "access denied" : app.toString());
    }

    private void register(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        if (params.getOrDefault("regId", "").isEmpty()) {
            answer(exchange, 400, "no regId");
            return;
        }
        registrations.add(params);
        answer(exchange, 200, "success");
    }

    /** The query's parameters, then the form body's; the query's appid counts as app_id. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String form : new String[] {exchange.getRequestURI().getRawQuery(), body}) {
            if (form == null || form.isEmpty())
                continue;
            for (String pair : form.split("&")) {
                String[] keyValue = pair.split("=", 2);
                String key = URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8);
                params.put(key.equals("appid") ? "app_id" : key,
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        SatInfoServer server = start(8080);
        System.out.println("SatInfo API replacement on 127.0.0.1:" + server.port()
                + "; point http.proxyHost/http.proxyPort at it");
    }
}
