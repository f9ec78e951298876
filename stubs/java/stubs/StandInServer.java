// Stand-in for the app's own backend, which cannot be had: one small HTTP server on 127.0.0.1 that
// answers the CMS content system (POST /auth, /contentsystem/<appkey>/<key>), the CRM auth engine
// (/auth/v1/...) and the CRM gateway (/mobile/v2/...). The app reaches it by having scheme, host
// and port of every request rewritten to baseUrl(); paths and queries stay as the app builds them.
// State lives in memory (StandInState), seeded from stubs/data/seed.json; every answer is computed
// from the request and that state. Tests use the static API below (start, baseUrl, lastOtp, ...).
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class StandInServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static StandInState state;
    private static Path seedPath;

    private StandInServer() {
    }

    // ---------------------------------------------------------------- static API for tests

    /** Starts on 127.0.0.1 on a free port with stubs/data/seed.json (or -Dstubs.seed=path). */
    public static synchronized String start() {
        return start(defaultSeed());
    }

    public static synchronized String start(Path seed) {
        if (server != null) return baseUrl();
        try {
            seedPath = seed;
            state = new StandInState(readSeed(seed));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.createContext("/", StandInServer::handle);
            server.start();
            return baseUrl();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** e.g. "http://127.0.0.1:41234" (no trailing slash). */
    public static synchronized String baseUrl() {
        if (server == null) throw new IllegalStateException("stand-in server not started");
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Drops everything the server learned and reloads the seed (customers, tokens, OTPs...). */
    public static void reset() {
        StandInState fresh = new StandInState(readSeed(seedPath != null ? seedPath : defaultSeed()));
        synchronized (StandInServer.class) {
            state = fresh;
        }
    }

    /** The last OTP "sent by SMS" to a mobile number (any formatting; digits are compared). */
    public static String lastOtp(String mobile) {
        List<String> inbox = otpInbox(mobile);
        return inbox.isEmpty() ? null : inbox.get(inbox.size() - 1);
    }

    /** Every OTP sent to that number, oldest first. */
    public static List<String> otpInbox(String mobile) {
        StandInState s = state();
        synchronized (s) {
            List<String> inbox = s.smsInbox.get(StandInState.digits(mobile));
            return inbox == null ? Collections.emptyList() : new ArrayList<>(inbox);
        }
    }

    /** The last OTP sent by "email" to that address, or null. */
    public static String lastEmailOtp(String email) {
        StandInState s = state();
        synchronized (s) {
            List<String> inbox = s.emailInbox.get(email.trim().toLowerCase());
            return inbox == null || inbox.isEmpty() ? null : inbox.get(inbox.size() - 1);
        }
    }

    /** Moves the server's clock forward (to let OTPs and tokens expire). */
    public static void advanceClock(long seconds) {
        StandInState s = state();
        synchronized (s) {
            s.clockOffsetMillis += seconds * 1000L;
        }
    }

    /** A copy of the stored customer for a mobile number, or null. */
    public static JsonObject customer(String mobile) {
        StandInState s = state();
        synchronized (s) {
            JsonObject c = s.customers.get(StandInState.digits(mobile));
            return c == null ? null : c.deepCopy();
        }
    }

    /** A copy of the stored coupon with that code (redeemed_by set once redeemed), or null. */
    public static JsonObject coupon(String code) {
        StandInState s = state();
        synchronized (s) {
            JsonObject c = s.coupons.get(code.toUpperCase());
            return c == null ? null : c.deepCopy();
        }
    }

    /** A copy of the stored physical card with that number (linked_to set once linked), or null. */
    public static JsonObject physicalCard(String number) {
        StandInState s = state();
        synchronized (s) {
            JsonObject c = s.physicalCards.get(number);
            return c == null ? null : c.deepCopy();
        }
    }

    /** Copies of the transaction receipts mailed to members (to, transactionId, businessType, receipt), oldest first. */
    public static List<JsonObject> mailedReceipts() {
        StandInState s = state();
        synchronized (s) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : s.mailedReceipts) list.add(m.deepCopy());
            return list;
        }
    }

    /** Copies of the behavioural events received, oldest first (kind = the path's last part, mobile). */
    public static List<JsonObject> events() {
        StandInState s = state();
        synchronized (s) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : s.events) list.add(e.deepCopy());
            return list;
        }
    }

    /** Runs the server until the process is killed; prints the base URL. */
    public static void main(String[] args) throws InterruptedException {
        String url = args.length > 0 ? start(Paths.get(args[0])) : start();
        System.out.println("stand-in server at " + url);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- request handling

    /** One parsed request. */
    static final class Req {
        String method, path, base;
        Map<String, String> query = new LinkedHashMap<>();
        HttpExchange exchange;
        JsonElement body = JsonNull.INSTANCE;
        String text = "";

        String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        JsonObject bodyObject() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    /** One answer. */
    static final class Reply {
        final int code;
        final byte[] bytes;
        final String contentType;

        Reply(int code, byte[] bytes, String contentType) {
            this.code = code; this.bytes = bytes; this.contentType = contentType;
        }
    }

    /** Thrown by a route's check (CrmRoutes.holder) to end the request with its reply. */
    static final class Refused extends RuntimeException {
        final Reply reply;

        Refused(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    static Reply json(int code, JsonElement body) {
        return new Reply(code, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** The shape the CRM uses for failures: {"status":{"success":false,"code":..,"message":..}}. */
    static Reply crmError(int httpCode, int code, String message) {
        JsonObject body = new JsonObject();
        body.add("status", status(false, code, message));
        return json(httpCode, body);
    }

    static JsonObject status(boolean success, int code, String message) {
        JsonObject s = new JsonObject();
        s.addProperty("success", success);
        s.addProperty("code", code);
        s.addProperty("message", message);
        return s;
    }

    static Reply notFound(Req req) {
        JsonObject body = new JsonObject();
        body.addProperty("status", 404);
        body.addProperty("message", "no such endpoint: " + req.method + " " + req.path);
        return json(404, body);
    }

    static StandInState state() {
        synchronized (StandInServer.class) {
            if (state == null) throw new IllegalStateException("stand-in server not started");
            return state;
        }
    }

    private static volatile long lastRequestMillis;

    /** When the last request came in or was answered, for a test to wait until the app is quiet. */
    public static long lastRequestMillis() {
        return lastRequestMillis;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        lastRequestMillis = System.currentTimeMillis();
        Reply reply;
        try {
            Req req = parse(exchange);
            StandInState s = state();
            synchronized (s) {
                reply = route(req, s);
            }
        } catch (Refused refused) {
            reply = refused.reply;
        } catch (Exception e) {
            JsonObject body = new JsonObject();
            body.addProperty("status", 500);
            body.addProperty("message", "stand-in error: " + e);
            reply = json(500, body);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.bytes.length == 0) {
            exchange.sendResponseHeaders(reply.code, -1);
        } else {
            exchange.sendResponseHeaders(reply.code, reply.bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.bytes);
            }
        }
        exchange.close();
        lastRequestMillis = System.currentTimeMillis();
    }

    private static Req parse(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.exchange = exchange;
        req.method = exchange.getRequestMethod().toUpperCase();
        req.path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        req.base = host != null && !host.isEmpty() ? "http://" + host : baseUrl();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                req.query.put(k, v);
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            req.text = text;
            if (!text.isEmpty()) {
                try {
                    req.body = JsonParser.parseString(text);
                } catch (RuntimeException notJson) {
                    req.body = JsonNull.INSTANCE;
                }
            }
        }
        return req;
    }

    private static Reply route(Req req, StandInState s) {
        String p = req.path;
        if (RewardRoutes.handles(req)) return RewardRoutes.route(req, s);
        if (AccountRoutes.handles(req)) return AccountRoutes.route(req, s);
        if (p.equals("/auth") || p.equals("/auth/")) return CmsRoutes.auth(req, s);
        if (p.startsWith("/contentsystem/")) return CmsRoutes.content(req, s);
        if (ProfileRoutes.owns(p)) return ProfileRoutes.route(req, s);
        if (DeletionRoutes.owns(p)) return DeletionRoutes.route(req, s);
        if (p.startsWith("/auth/")) return CrmRoutes.authEngine(req, s);
        if (StationDetailRoutes.handles(req)) return StationDetailRoutes.route(req, s);
        if (PromoRoutes.owns(p)) return PromoRoutes.route(req, s);
        if (BaseRoutes.owns(p)) return BaseRoutes.route(req, s);
        if (StationRoutes.owns(p)) return StationRoutes.route(req, s);
        if (RedeemRoutes.owns(p)) return RedeemRoutes.route(req, s);
        if (OfferRoutes.owns(p)) return OfferRoutes.route(req, s);
        if (ContactRoutes.owns(p)) return ContactRoutes.route(req, s);
        if (ListRoutes.owns(p)) return ListRoutes.route(req, s);
        if (FeedbackRoutes.owns(p)) return FeedbackRoutes.route(req, s);
        if (PumpRoutes.owns(p)) return PumpRoutes.route(req, s);
        if (PaymentRoutes.owns(p)) return PaymentRoutes.route(req, s);
        if (PubNubRoutes.owns(p)) return PubNubRoutes.route(req, s);
        if (PinRoutes.owns(p)) return PinRoutes.route(req, s);
        if (KrisFlyerRoutes.owns(p)) return KrisFlyerRoutes.route(req, s);
        if (HydraRoutes.owns(p)) return HydraRoutes.route(req, s);
        if (p.startsWith("/mobile/")) return CrmRoutes.gateway(req, s);
        if (p.startsWith("/static/img/") && req.method.equals("GET")) return image(req, s, p.substring("/static/img/".length()));
        return notFound(req);
    }

    /** A plain PNG for an image name the seed points at (64x64, colour derived from the name: each channel 0xC0-0xEF, light under the app's dark text, never white); others 404. */
    private static Reply image(Req req, StandInState s, String name) {
        if (!Pattern.compile("/static/img/" + Pattern.quote(name) + "(?![\\w.-])").matcher(s.seed.toString()).find()) return notFound(req);
        int rgb = (name.hashCode() & 0x2f2f2f) | 0xc0c0c0;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, out.toByteArray(), "image/png");
    }

    static String fillBase(String text, String base) {
        return text.replace("{base}", base);
    }

    static JsonElement withBase(JsonElement e, String base) {
        return JsonParser.parseString(fillBase(e.toString(), base));
    }

    private static Path defaultSeed() {
        String prop = System.getProperty("stubs.seed");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        for (String candidate : new String[] {"stubs/data/seed.json", "../stubs/data/seed.json"}) {
            Path p = Paths.get(candidate);
            if (Files.isRegularFile(p)) return p;
        }
        throw new IllegalStateException("stubs/data/seed.json not found from " + Paths.get("").toAbsolutePath()
                + " (set -Dstubs.seed=path)");
    }

    private static JsonObject readSeed(Path seed) {
        try {
            return JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seed, e);
        }
    }

    static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement i : items) a.add(i);
        return a;
    }
}
