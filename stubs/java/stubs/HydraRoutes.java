// Stand-in for the host of the in-house CRM SDK "Hydra" (kHydraURL of the AB config): the app's
// registration (POST oauth/authorize, its body sealed with the deployment's payload key, seed
// "hydra".payloadKey: client credentials issued to a known account for the app's bundle and signing
// certificate), the access token (POST oauth/token, client credentials grant, sealed too), the
// events (POST mapp/events: each kept once by its event_id; a USER event registers or updates the
// member's profile with the device it came from), the pull notifications (POST mapp/messageInfo: the
// seed's "hydra".pullMessages of the account for that cuid, each handed once to a device) and the
// SDK's remote logs (POST mapp/logs, kept). A mapp call needs "Authorization: Bearer <access token>"
// that is live (tokens last "hydra".tokenTtlSeconds on the stand-in's clock); otherwise 401.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class HydraRoutes {

    /** What the stand-in learned from the SDK, kept with the state (StandInState.hydra, reset with it). */
    static final class Hydra {
        final Map<String, JsonObject> clients = new LinkedHashMap<>();   // client_id -> registration
        final Map<String, Object[]> tokens = new HashMap<>();            // access token -> {client_id, expiresAt}
        final Map<String, JsonObject> events = new LinkedHashMap<>();    // event_id -> event, in arrival order
        final Map<String, JsonObject> users = new LinkedHashMap<>();     // account:cuid -> profile
        final List<JsonObject> logs = new ArrayList<>();
        final Map<String, List<String>> delivered = new HashMap<>();     // device_id -> message ids handed to it
    }

    private HydraRoutes() {
    }

    static boolean owns(String path) {
        return path.equals("/oauth/authorize") || path.equals("/oauth/token") || path.startsWith("/mapp/");
    }

    static Hydra of(StandInState s) {
        return s.hydra;
    }

    private static JsonObject seed(StandInState s) {
        return s.seed.has("hydra") ? s.seed.getAsJsonObject("hydra") : new JsonObject();
    }

    // ---------------------------------------------------------------- static API for tests

    /** Copies of the app registrations (account_id, bundle_identifier, signature, os_name, client_id), oldest first. */
    public static List<JsonObject> registrations() {
        return copies(s -> new ArrayList<>(of(s).clients.values()));
    }

    /** Copies of the events received (each once), in the order they arrived. */
    public static List<JsonObject> events() {
        return copies(s -> new ArrayList<>(of(s).events.values()));
    }

    /** Copies of the member profiles the USER events registered (cuid, names, device_id, signed_in). */
    public static List<JsonObject> users() {
        return copies(s -> new ArrayList<>(of(s).users.values()));
    }

    /** Copies of the remote log entries received (level, message, timestamp), oldest first. */
    public static List<JsonObject> logs() {
        return copies(s -> new ArrayList<>(of(s).logs));
    }

    /** Ends every access token issued so far (as their time running out would). */
    public static void expireTokens() {
        StandInState s = StandInServer.state();
        synchronized (s) {
            for (Object[] t : of(s).tokens.values()) t[1] = 0L;
        }
    }

    private static List<JsonObject> copies(java.util.function.Function<StandInState, List<JsonObject>> pick) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : pick.apply(s)) list.add(o.deepCopy());
            return list;
        }
    }

    // ---------------------------------------------------------------- routes

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        if (!req.method.equals("POST")) return StandInServer.notFound(req);
        Hydra h = of(s);
        if (req.path.equals("/oauth/authorize")) return authorize(req, s, h);
        if (req.path.equals("/oauth/token")) return token(req, s, h);
        JsonObject client = bearer(req, s, h);
        if (client == null) return error(401, "Invalid or expired access token");
        switch (req.path) {
            case "/mapp/events":
                return events(req, s, h, client);
            case "/mapp/messageInfo":
                return pull(req, s, h, client);
            case "/mapp/logs":
                return logs(req, h, client);
            default:
                return StandInServer.notFound(req);
        }
    }

    /** Registration of the app on a device: a known account, Basic account:bundle matching the sealed body. */
    private static StandInServer.Reply authorize(StandInServer.Req req, StandInState s, Hydra h) {
        JsonObject body = unseal(req, s);
        if (body == null) return error(400, "Body could not be read with the payload key");
        String account = StandInState.str(body, "account_id");
        String bundle = StandInState.str(body, "bundle_identifier");
        if (!knownAccount(s, account)) return error(401, "Unknown account");
        String basic = "Basic " + Base64.getEncoder().encodeToString((account + ":" + bundle).getBytes(StandardCharsets.UTF_8));
        if (!basic.equals(req.header("Authorization"))) return error(401, "Authorization does not match the account and bundle");
        if (bundle.isEmpty() || StandInState.str(body, "signature").replace("SHA256 - ", "").trim().isEmpty()) {
            return error(400, "bundle_identifier and signature are required");
        }
        JsonObject client = new JsonObject();
        for (String key : new String[] {"account_id", "bundle_identifier", "signature", "os_name"}) client.addProperty(key, StandInState.str(body, key));
        client.addProperty("client_id", "hc-" + s.newToken(8));
        client.addProperty("client_secret", s.newToken(16));
        h.clients.put(StandInState.str(client, "client_id"), client);
        JsonObject reply = new JsonObject();
        reply.addProperty("client_id", StandInState.str(client, "client_id"));
        reply.addProperty("client_secret", StandInState.str(client, "client_secret"));
        return StandInServer.json(200, reply);
    }

    /** An access token for registered client credentials. */
    private static StandInServer.Reply token(StandInServer.Req req, StandInState s, Hydra h) {
        JsonObject body = unseal(req, s);
        if (body == null) return error(400, "Body could not be read with the payload key");
        JsonObject client = h.clients.get(StandInState.str(body, "client_id"));
        if (!"client_credentials".equals(StandInState.str(body, "grant_type"))) return error(400, "Unsupported grant_type");
        if (client == null || !StandInState.str(client, "client_secret").equals(StandInState.str(body, "client_secret"))) {
            return error(401, "Invalid client credentials");
        }
        int ttl = seed(s).has("tokenTtlSeconds") ? seed(s).get("tokenTtlSeconds").getAsInt() : 3600;
        String token = s.newToken(20);
        h.tokens.put(token, new Object[] {StandInState.str(client, "client_id"), s.now() + ttl * 1000L});
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", token);
        reply.addProperty("scope", "mapp");
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("expires_in", ttl);
        return StandInServer.json(200, reply);
    }

    /** A batch of one member's events: each kept once; USER events keep the member's profile. */
    private static StandInServer.Reply events(StandInServer.Req req, StandInState s, Hydra h, JsonObject client) {
        JsonObject body = req.bodyObject();
        if (!body.has("events") || !body.get("events").isJsonArray()) return error(400, "events are required");
        JsonObject system = body.has("system_data") && body.get("system_data").isJsonObject() ? body.getAsJsonObject("system_data") : new JsonObject();
        String cuid = StandInState.str(body, "cuid");
        JsonArray results = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            String id = StandInState.str(event, "event_id");
            JsonObject result = new JsonObject();
            result.addProperty("id", id);
            if (id.isEmpty() || StandInState.str(event, "name").isEmpty()) {
                result.add("status", StandInServer.status(false, 400, "event_id and name are required"));
                results.add(result);
                continue;
            }
            if (!h.events.containsKey(id)) {
                JsonObject kept = event.deepCopy();
                kept.addProperty("cuid", cuid);
                kept.addProperty("account_id", StandInState.str(client, "account_id"));
                kept.addProperty("request_id", StandInState.str(body, "request_id"));
                kept.addProperty("device_id", StandInState.str(system, "device_id"));
                h.events.put(id, kept);
                if ("USER".equals(StandInState.str(event, "category"))) user(h, kept, system);
            }
            result.add("status", StandInServer.status(true, 200, "Event saved"));
            results.add(result);
        }
        JsonObject reply = new JsonObject();
        reply.add("events", results);
        return StandInServer.json(200, reply);
    }

    private static void user(Hydra h, JsonObject event, JsonObject system) {
        String key = StandInState.str(event, "account_id") + ":" + StandInState.str(event, "cuid");
        JsonObject profile = h.users.computeIfAbsent(key, k -> new JsonObject());
        JsonObject attributes = event.has("attributes") && event.get("attributes").isJsonObject() ? event.getAsJsonObject("attributes") : new JsonObject();
        for (Map.Entry<String, JsonElement> a : attributes.entrySet()) profile.add(a.getKey(), a.getValue().deepCopy());
        profile.addProperty("cuid", StandInState.str(event, "cuid"));
        profile.addProperty("account_id", StandInState.str(event, "account_id"));
        if (!StandInState.str(system, "device_id").isEmpty()) profile.addProperty("device_id", StandInState.str(system, "device_id"));
        profile.addProperty("signed_in", !"user_signout".equals(StandInState.str(event, "name")));
        profile.addProperty("last_event", StandInState.str(event, "name"));
    }

    /** The account's pull messages for the cuid that this device has not had yet. */
    private static StandInServer.Reply pull(StandInServer.Req req, StandInState s, Hydra h, JsonObject client) {
        JsonObject body = req.bodyObject();
        String cuid = StandInState.str(body, "cuid");
        String device = StandInState.str(body, "device_id");
        if (device.isEmpty()) return error(400, "device_id is required");
        List<String> had = h.delivered.computeIfAbsent(device, d -> new ArrayList<>());
        JsonArray messages = new JsonArray();
        JsonArray seeded = seed(s).has("pullMessages") ? seed(s).getAsJsonArray("pullMessages") : new JsonArray();
        for (JsonElement e : seeded) {
            JsonObject m = e.getAsJsonObject();
            String id = StandInState.str(m, "messageId");
            if (!StandInState.str(m, "accountId").equals(StandInState.str(client, "account_id"))) continue;
            if (cuid.isEmpty() || !StandInState.str(m, "cuid").equals(cuid) || had.contains(id)) continue;
            had.add(id);
            messages.add(m.deepCopy());
        }
        JsonObject reply = new JsonObject();
        reply.add("messages", messages);
        return StandInServer.json(200, reply);
    }

    private static StandInServer.Reply logs(StandInServer.Req req, Hydra h, JsonObject client) {
        JsonObject body = req.bodyObject();
        if (!body.has("logs") || !body.get("logs").isJsonArray() || body.getAsJsonArray("logs").size() == 0) return error(400, "logs are required");
        for (JsonElement e : body.getAsJsonArray("logs")) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            entry.addProperty("account_id", StandInState.str(client, "account_id"));
            h.logs.add(entry);
        }
        JsonObject reply = new JsonObject();
        reply.add("status", StandInServer.status(true, 200, "Logs saved"));
        return StandInServer.json(200, reply);
    }

    // ---------------------------------------------------------------- helpers

    private static boolean knownAccount(StandInState s, String account) {
        if (!seed(s).has("accounts")) return false;
        for (JsonElement a : seed(s).getAsJsonArray("accounts")) if (a.getAsString().equals(account)) return true;
        return false;
    }

    /** The client of a live bearer token, or null. */
    private static JsonObject bearer(StandInServer.Req req, StandInState s, Hydra h) {
        String header = req.header("Authorization");
        if (!header.startsWith("Bearer ")) return null;
        Object[] t = h.tokens.get(header.substring("Bearer ".length()).trim());
        if (t == null || (Long) t[1] <= s.now()) return null;
        return h.clients.get((String) t[0]);
    }

    /** The JSON body sealed by the SDK (AES/GCM, key = SHA-256 of the payload key, 12-byte IV first, Base64). */
    private static JsonObject unseal(StandInServer.Req req, StandInState s) {
        try {
            String key = StandInState.str(seed(s), "payloadKey");
            byte[] data = Base64.getMimeDecoder().decode(req.text.trim());
            byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, Arrays.copyOf(data, 12)));
            String json = new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    private static StandInServer.Reply error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", code == 401 ? "unauthorized" : "bad_request");
        body.addProperty("message", message);
        return StandInServer.json(code, body);
    }
}
