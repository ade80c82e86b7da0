/*
 * Stand-in for the app's travel API, which can't be had here: a plain HTTP server of the JDK
 * (com.sun.net.httpserver) on this machine's loopback address. It serves the paths that
 * app.common.HttpLinks gives each LINK (the same table the app uses), reads each request the way the
 * app sends it (query, form or raw JSON, per the link's request method) and computes every answer from
 * the request, the data files under resources/travelapi and what earlier requests left in its memory.
 * Start it with TravelApiServer.start(), point the app at address() (the SERVER_IP setting), stop() it.
 */
package travelapi;

import app.common.HttpLinks;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TravelApiServer {

    /** One endpoint: computes the answer (an object written as JSON, or a String sent as it is). */
    public interface Endpoint {
        Object answer(Request request) throws ApiError;
    }

    /** An answer with an HTTP error status and a JSON error body. */
    public static class ApiError extends Exception {
        final int status;

        public ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A request as the app sent it. */
    public static class Request {
        public final String method;
        public final String path;
        /** The part of the path after the link's own path (e.g. "/<reference number>"), or "". */
        public String suffix = "";
        public final Map<String, String> params = new LinkedHashMap<>();
        /** The request's headers by lower-case name (first value). */
        public final Map<String, String> headers = new HashMap<>();
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String header(String name) {
            String value = headers.get(name.toLowerCase(Locale.ROOT));
            return value == null ? "" : value;
        }
    }

    private final Gson gson = new Gson();
    private final Map<HttpLinks.LINK, Endpoint> links = new EnumMap<>(HttpLinks.LINK.class);
    private final Map<String, Endpoint> paths = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    public final DataSet data = new DataSet();

    /** Starts a server with every area's endpoints on a free port of 127.0.0.1. */
    public static TravelApiServer start() throws IOException {
        return start(0);
    }

    /** The same on the given port (0: a free one). */
    static TravelApiServer start(int port) throws IOException {
        TravelApiServer api = new TravelApiServer();
        new StartupApi(api).register();
        new PaymentApi(api).register();
        new BillApi(api).register();
        new UserApi(api).register();
        new ReferralApi(api).register();
        new HotelApi(api).register();
        new HolidayApi(api).register();
        new BusApi(api).register();
        new FlightApi(api).register();
        new OrderApi(api).register();
        new AgentApi(api).register();
        new MoneyTransferApi(api).register();
        new SupportApi(api).register();
        api.listen(port);
        return api;
    }

    public void serve(HttpLinks.LINK link, Endpoint endpoint) {
        links.put(link, endpoint);
    }

    /** A refusal in the app's reply form: {"U":false,"W":{"errorCode":code,"detail":the text the app shows}}. */
    static com.google.gson.JsonObject refusal(int code, String detail) {
        com.google.gson.JsonObject error = new com.google.gson.JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("detail", detail);
        com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
        answer.addProperty("U", false);
        answer.add("W", error);
        return answer;
    }

    /** The endpoint that serves the link now, or null. */
    Endpoint endpoint(HttpLinks.LINK link) {
        return links.get(link);
    }

    /** An address the app builds itself, outside the LINK table (e.g. "/autocomplete.json"). */
    public void serve(String path, Endpoint endpoint) {
        paths.put(path, endpoint);
    }

    void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address, e.g. "http://127.0.0.1:43121", for the app's SERVER_IP setting. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            Request request = read(exchange);
            Endpoint endpoint = route(request);
            if (endpoint == null) {
                throw new ApiError(404, "no endpoint for " + request.path);
            }
            Object result = endpoint.answer(request);
            answer = result instanceof String ? (String) result : gson.toJson(result);
        } catch (ApiError e) {
            status = e.status;
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("success", false);
            error.put("error", e.getMessage());
            answer = gson.toJson(error);
        } catch (RuntimeException e) {
            status = 500;
            answer = "{\"success\":false,\"error\":\"" + e + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        // a web page or a file (the ticket page and its PDF) goes out as what it is
        exchange.getResponseHeaders().add("Content-Type", answer.startsWith("%PDF") ? "application/pdf"
                : answer.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The endpoint of the link whose path is the longest start of the request's path. */
    private Endpoint route(Request request) {
        Endpoint plain = paths.get(request.path);
        if (plain != null) {
            return plain;
        }
        HttpLinks.LINK best = null;
        for (HttpLinks.LINK link : links.keySet()) {
            String url = link.getUrl();
            if (url == null) {
                continue;
            }
            boolean fits = request.path.equals(url) || (request.path.startsWith(url)
                    && (url.endsWith("/") || request.path.charAt(url.length()) == '/'));
            if (fits && (best == null || url.length() > best.getUrl().length())) {
                best = link;
            }
        }
        if (best == null) {
            return null;
        }
        request.suffix = request.path.substring(best.getUrl().length());
        return links.get(best);
    }

    private static Request read(HttpExchange exchange) throws IOException {
        String body = readAll(exchange.getRequestBody());
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), body);
        addPairs(request.params, exchange.getRequestURI().getRawQuery());
        exchange.getRequestHeaders().forEach((name, values) ->
                request.headers.put(name.toLowerCase(Locale.ROOT), values.isEmpty() ? "" : values.get(0)));
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            addPairs(request.params, body);
        }
        return request;
    }

    private static void addPairs(Map<String, String> params, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Runs the server until the process is stopped; prints its address. */
    public static void main(String[] args) throws IOException {
        TravelApiServer api = start();
        System.out.println("travel API stand-in listening at " + api.address());
    }
}
