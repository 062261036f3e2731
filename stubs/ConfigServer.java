// Stand-in for the config server, which is not part of this project: a small HTTP server, plain JDK.
// GET /config gives the global config, GET /config/<client id> that client's config (404 for an
// unknown client), both read from the data file at each request.
// Run: java stubs/ConfigServer.java [port, 8765] [data file, stubs/config.json]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/config.json");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/config", exchange -> {
            String path = exchange.getRequestURI().getRawPath();
            String json = Files.readString(data, StandardCharsets.UTF_8);
            if (path.equals("/config") || path.equals("/config/")) {
                answer(exchange, 200, member(json, "global"));
            } else {
                String client = URLDecoder.decode(path.substring("/config/".length()), StandardCharsets.UTF_8);
                String clients = member(json, "clients");
                String config = clients == null ? null : member(clients, client);
                answer(exchange, config == null ? 404 : 200, config == null ? "{}" : config);
            }
        });
        server.start();
        System.out.println("config server on http://localhost:" + port + "/config, data " + data);
    }

    static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The JSON text of the object member named key at the top level of the object json, or null.
     */
    static String member(String json, String key) {
        Matcher matcher = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*").matcher(json);
        int depth = 0;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') {
                if (depth == 1 && matcher.find(i) && matcher.start() == i) {
                    int start = matcher.end();
                    int end = skipValue(json, start);
                    if (matcher.group(1).equals(key)) {
                        return json.substring(start, end).trim();
                    }
                    i = end - 1;
                } else {
                    i = skipString(json, i) - 1;
                }
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            }
        }
        return null;
    }

    static int skipString(String json, int i) {
        for (i++; json.charAt(i) != '"'; i++) {
            if (json.charAt(i) == '\\') {
                i++;
            }
        }
        return i + 1;
    }

    static int skipValue(String json, int i) {
        int depth = 0;
        for (; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') {
                i = skipString(json, i) - 1;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                if (depth == 0) {
                    return i;
                }
                depth--;
            } else if (c == ',' && depth == 0) {
                return i;
            }
        }
        return i;
    }
}
