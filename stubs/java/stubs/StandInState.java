// Stand-in for the app's backend (CMS content system, CRM auth engine, CRM gateway): the in-memory
// state of StandInServer, loaded from stubs/data/seed.json. Holds countries and their CMS content,
// localized strings, customers, CMS tokens, login sessions, OTPs issued (the "SMS inbox"), and
// auth/refresh tokens. Time comes from a clock that tests may move forward. A member's records move
// with a new mobile number and leave with a deleted account (moveRecords).
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StandInState {

    static final class CmsToken {
        final String appKey;      // the app the token was issued to
        final boolean master;     // issued with master credentials
        final long expiresAt;
        CmsToken(String appKey, boolean master, long expiresAt) {
            this.appKey = appKey; this.master = master; this.expiresAt = expiresAt;
        }
    }

    static final class Session {
        final String id, mobile;
        int otpsIssued;
        Session(String id, String mobile) {
            this.id = id; this.mobile = mobile;
        }
    }

    static final class Otp {
        final String code, sessionId;
        final long expiresAt;
        int wrongAttempts;
        Otp(String code, String sessionId, long expiresAt) {
            this.code = code; this.sessionId = sessionId; this.expiresAt = expiresAt;
        }
    }

    static final class AuthToken {
        final String mobile, refreshKey;
        final long expiresAt;
        AuthToken(String mobile, String refreshKey, long expiresAt) {
            this.mobile = mobile; this.refreshKey = refreshKey; this.expiresAt = expiresAt;
        }
    }

    final JsonObject seed;
    final JsonObject settings;
    final List<JsonObject> countries = new ArrayList<>();          // seed "countries" entries
    final Map<String, JsonObject> customers = new LinkedHashMap<>(); // mobile (digits) -> customer
    final Map<String, CmsToken> cmsTokens = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();                   // mobile -> live OTP
    final Map<String, List<String>> smsInbox = new HashMap<>();      // mobile -> every OTP sent
    final Map<String, List<String>> emailInbox = new HashMap<>();    // email (lower case) -> every OTP sent
    final Map<String, AuthToken> authTokens = new HashMap<>();       // token -> holder
    final Map<String, String> refreshKeys = new HashMap<>();         // refresh key -> mobile
    final Map<String, JsonObject> coupons = new LinkedHashMap<>();   // code (upper case) -> coupon
    final Map<String, JsonObject> physicalCards = new LinkedHashMap<>(); // card number -> card (linked_to: mobile)
    final List<JsonObject> events = new ArrayList<>();               // behavioural events received
    final Map<String, JsonObject> clubCards = new LinkedHashMap<>(); // card number -> club card of the old programme
    final Map<String, List<JsonObject>> issuedCoupons = new HashMap<>(); // mobile -> coupons its insurance activations issued
    final List<JsonObject> mailedReceipts = new ArrayList<>();       // transaction receipts mailed to members (ListRoutes)
    final List<JsonObject> feedback = new ArrayList<>();             // feedback mails members sent (FeedbackRoutes)
    boolean gatewayPaid;                                             // the payment gateway pays (PaymentRoutes, PumpRoutes); declined unless a test sets it
    final Map<String, JsonObject> reservations = new LinkedHashMap<>(); // payment id -> pump reservation (PumpRoutes)
    final Map<String, List<JsonObject>> pubnubMessages = new HashMap<>(); // PubNub channel -> messages published, oldest first
    final Map<String, String> pubnubGrants = new HashMap<>();        // PubNub token -> the channel it may read
    final Map<String, String> paymentPins = new HashMap<>();         // mobile -> hash of the payment PIN set or reset (PinRoutes)
    final Map<String, Integer> pinFailures = new HashMap<>();        // mobile -> wrong payment PINs in a row (PinRoutes)
    final Map<String, Long> emailCheckedAt = new HashMap<>();        // mobile -> when the member last passed an e-mail OTP
    final HydraRoutes.Hydra hydra = new HydraRoutes.Hydra();         // what the Hydra SDK's host learned (HydraRoutes)
    final Map<String, String> devices = new HashMap<>();             // login session id or refresh key -> device id (NoticeRoutes)
    final Map<String, String> endedKeys = new HashMap<>();           // refresh key -> mobile, ended by a sign-in on another device
    final List<Object> memberRecords = new ArrayList<>();            // the routes' own copies of members' records (records(...)), walked by moveRecords
    long clockOffsetMillis;
    int nextUserId = 5001;
    private final SecureRandom random = new SecureRandom();

    StandInState(JsonObject seed) {
        this.seed = seed;
        this.settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        for (JsonElement c : seed.getAsJsonArray("countries")) {
            countries.add(c.getAsJsonObject().deepCopy());
        }
        if (seed.has("coupons")) {
            for (JsonElement c : seed.getAsJsonArray("coupons")) {
                coupons.put(c.getAsJsonObject().get("code").getAsString().toUpperCase(), c.getAsJsonObject().deepCopy());
            }
        }
        if (seed.has("physicalCards")) {
            for (JsonElement c : seed.getAsJsonArray("physicalCards")) {
                physicalCards.put(c.getAsJsonObject().get("number").getAsString(), c.getAsJsonObject().deepCopy());
            }
        }
        if (seed.has("clubCards")) {
            for (JsonElement c : seed.getAsJsonArray("clubCards")) {
                clubCards.put(c.getAsJsonObject().get("number").getAsString(), c.getAsJsonObject().deepCopy());
            }
        }
        if (seed.has("customers")) {
            for (JsonElement c : seed.getAsJsonArray("customers")) {
                JsonObject customer = c.getAsJsonObject().deepCopy();
                customers.put(digits(customer.get("mobile").getAsString()), customer);
                nextUserId = Math.max(nextUserId, parseIntOr(str(customer, "user_id"), 0) + 1);
            }
        }
        NoticeRoutes.seedSubscriptions(this);
    }

    /** Registers a route's own copy of members' records (by mobile) with moveRecords; returns it. */
    <T> T records(T held) {
        memberRecords.add(held);
        return held;
    }

    /**
     * A member's records move to a new mobile number (ContactRoutes), or with to null leave with the deleted
     * account (DeletionRoutes): every record kept under that number (a key or a list entry, in the seed's
     * blocks, the PIN maps, the issued coupons and the routes' own copies) and, on a move, every field naming it
     * (a card linked, a coupon redeemed, a payment made).
     */
    void moveRecords(String from, String to) {
        for (Object held : List.of(seed, paymentPins, pinFailures, emailCheckedAt, issuedCoupons, physicalCards, coupons, clubCards, reservations)) move(held, from, to);
        for (Object held : memberRecords) move(held, from, to);
    }

    @SuppressWarnings("unchecked")
    private static void move(Object held, String from, String to) {
        if (held instanceof JsonObject) held = ((JsonObject) held).asMap();
        if (held instanceof JsonArray) held = ((JsonArray) held).asList();
        JsonPrimitive was = new JsonPrimitive(from);
        if (held instanceof Map) {
            Map<String, Object> records = (Map<String, Object>) held;
            Object kept = records.remove(from);
            if (kept != null && to != null) records.put(to, kept);
            if (to != null) records.replaceAll((key, v) -> was.equals(v) ? new JsonPrimitive(to) : v);
            for (Object v : records.values()) move(v, from, to);
        } else if (held instanceof List) {
            List<Object> records = (List<Object>) held;
            if (to == null) records.removeIf(was::equals);
            else records.replaceAll(v -> was.equals(v) ? new JsonPrimitive(to) : v);
            for (Object v : records) move(v, from, to);
        }
    }

    long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    int setting(String name, int fallback) {
        return settings.has(name) ? settings.get(name).getAsInt() : fallback;
    }

    String newToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String newOtpCode() {
        int length = setting("otpLength", 6);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    JsonObject countryInfo(JsonObject country) {
        return country.getAsJsonObject("info");
    }

    JsonObject countryByAppKey(String appKey) {
        for (JsonObject c : countries) {
            if (appKey != null && appKey.equals(str(countryInfo(c), "appkey"))) return c;
        }
        return null;
    }

    JsonObject countryByBrand(String brand) {
        for (JsonObject c : countries) {
            if (brand != null && brand.equalsIgnoreCase(str(countryInfo(c), "brandname"))) return c;
        }
        return null;
    }

    /** The country whose dial code starts the given full mobile number (digits only). */
    JsonObject countryByMobile(String mobile) {
        JsonObject best = null;
        int bestLength = 0;
        for (JsonObject c : countries) {
            String code = digits(str(countryInfo(c), "countrycode"));
            if (!code.isEmpty() && mobile.startsWith(code) && code.length() > bestLength) {
                best = c;
                bestLength = code.length();
            }
        }
        return best;
    }

    boolean isMasterApp(String appKey, String appSecret) {
        JsonObject cms = seed.has("cms") ? seed.getAsJsonObject("cms") : new JsonObject();
        if (!cms.has("masterApps")) return false;
        for (JsonElement e : cms.getAsJsonArray("masterApps")) {
            JsonObject app = e.getAsJsonObject();
            if (str(app, "app_key").equals(appKey) && str(app, "app_secret").equals(appSecret)) return true;
        }
        return false;
    }

    List<String> languageCodes(JsonObject country) {
        List<String> codes = new ArrayList<>();
        JsonArray langs = countryInfo(country).getAsJsonArray("languages");
        if (langs != null) {
            for (JsonElement l : langs) {
                String code = str(l.getAsJsonObject(), "code_cms");
                codes.add(code.isEmpty() ? "en" : code);
            }
        }
        return codes;
    }

    /** Global strings of a language, overlaid with the country's own strings for it. */
    JsonObject strings(JsonObject country, String lang) {
        JsonObject all = seed.has("strings") ? seed.getAsJsonObject("strings") : new JsonObject();
        JsonObject result = new JsonObject();
        if (all.has(lang)) {
            for (Map.Entry<String, JsonElement> e : all.getAsJsonObject(lang).entrySet()) result.add(e.getKey(), e.getValue());
        }
        JsonObject own = country.has("strings") ? country.getAsJsonObject("strings") : new JsonObject();
        if (own.has(lang)) {
            for (Map.Entry<String, JsonElement> e : own.getAsJsonObject(lang).entrySet()) result.add(e.getKey(), e.getValue());
        }
        return result;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int parseIntOr(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
