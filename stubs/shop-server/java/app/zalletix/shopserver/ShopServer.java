/*
 * Stand-in for the shop's API server (stubs/shop-server): a small in-memory replacement that the
 * tests and the start runner point the app at. It keeps its state in ShopState, seeded from
 * data/shop-seed.json, and answers in the client's envelope {"code":"0","msg":…,"data":…}.
 * Each area of the API registers its routes in its own class (AccountArea, HomeArea, …).
 */
package app.zalletix.shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {

    /** One handler a route; the returned value is the envelope's data. */
    public interface Handler {
        Object handle(Call call);
    }

    /** An area of the API: registers its routes. */
    public interface Area {
        void register(ShopServer server);
    }

    /** A business failure: becomes {"code":code,"msg":msg}. */
    public static class ApiError extends RuntimeException {
        public final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer that is not an envelope: the bytes of a file (a picture), served as they are. */
    public static class Binary {
        final String type;
        final byte[] bytes;

        public Binary(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** What the handler gets of a request. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final JsonElement body;
        /** The request's body as sent (a multipart upload's parts are read from it). */
        final byte[] raw;
        final ShopState state;

        Call(String method, String path, JsonElement body, byte[] raw, ShopState state) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.raw = raw;
            this.state = state;
        }

        /** The address the client reached this server under, as a base for URLs it loads: "http://host:port/". */
        public String baseUrl() {
            return "http://" + headers.get("host") + "/";
        }

        /**
         * The part of a multipart upload with this name: {content type, bytes}, or null. Bytes map
         * one to one onto ISO-8859-1 characters, so the parts are cut out of the body as text.
         */
        public Binary part(String name) {
            String type = headers.get("content-type");
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (b < 0) return null;
            String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String body = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) continue;
                String head = part.substring(0, end);
                if (!head.contains("name=\"" + name + "\"")) continue;
                Matcher m = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                String content = part.substring(end + 4, part.length() - 2); // without the CRLF before the next boundary
                return new Binary(m.find() ? m.group(1).trim() : "application/octet-stream", content.getBytes(StandardCharsets.ISO_8859_1));
            }
            return null;
        }

        public JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** A value by name: path parameter, query parameter or body field, in that order. */
        public String str(String name) {
            if (pathParams.containsKey(name)) return pathParams.get(name);
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = obj().get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String token() {
            return headers.get("token");
        }

        /** The logged-in user for this call's token, or ApiError 401. */
        public JsonObject user() {
            JsonObject u = state.userByToken(token());
            if (u == null) throw new ApiError("401", "token invalid");
            return u;
        }
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.parts = split(template);
            this.handler = handler;
        }

        boolean match(String m, String[] p, Map<String, String> params) {
            if (!method.equals(m) || p.length != parts.length) return false;
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < p.length; i++) {
                if (parts[i].startsWith("{")) found.put(parts[i].substring(1, parts[i].length() - 1), p[i]);
                else if (!parts[i].equals(p[i])) return false;
            }
            params.putAll(found);
            return true;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final ShopState state;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    public ShopServer() throws IOException {
        state = new ShopState();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        for (Area area : new Area[]{new CoreArea(), new AccountArea(), new HomeArea(), new CartOrderArea(),
                new OrdersArea(), new MeArea(), new WalletArea(), new MarketingArea()}) {
            area.register(this);
        }
    }

    /** Starts a server on a free port of this machine. */
    public static ShopServer start() throws IOException {
        ShopServer server = new ShopServer();
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    private static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/+");
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject envelope = new JsonObject();
        int status = 200;
        try {
            byte[] bytes = readAll(ex.getRequestBody());
            String raw = new String(bytes, StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            // a multipart upload (a picture) is not JSON: its handler reads its parts (Call.part)
            JsonElement body = raw.trim().isEmpty() || (type != null && type.startsWith("multipart/"))
                    ? JsonNull.INSTANCE : JsonParser.parseString(raw);
            String path = ex.getRequestURI().getPath();
            Call call = new Call(ex.getRequestMethod(), path, body, bytes, state);
            ex.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) call.query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"),
                            URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
            Route route = null;
            String[] parts = split(path);
            for (Route r : routes) {
                if (r.match(call.method, parts, call.pathParams)) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                status = 404;
                envelope.addProperty("code", "404");
                envelope.addProperty("msg", "no such path: " + call.method + " " + path);
            } else {
                Object data;
                synchronized (state) {
                    data = route.handler.handle(call);
                }
                if (data instanceof Binary) {
                    send(ex, 200, ((Binary) data).type, ((Binary) data).bytes);
                    return;
                }
                envelope.addProperty("code", "0");
                envelope.addProperty("msg", "success");
                envelope.add("data", GSON.toJsonTree(data));
            }
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            status = 500;
            envelope.addProperty("code", "500");
            envelope.addProperty("msg", String.valueOf(e));
        }
        send(ex, status, "application/json;charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("shop server at " + start().baseUrl());
    }
}
