// Stand-in for the app's own pay-at-the-pump backend: the member's saved payment methods
// (payments/v1/paymentPreference, from the seed's "paymentMethods", mobile -> methods), the pump
// reservation (payments/pump-reserved: the station's smart-pay pump is reserved for the member's
// card once the payment gateway pre-authorises the amount; a declined pre-authorisation reserves
// nothing), its cancellation (payments/v1/pump-cancel), the PubNub token for a reservation's channel
// (pubnub/generate-token), and the PubNub service itself as the app's PubNub SDK calls it (subscribe
// long-poll, one-message history, leave), which carries the forecourt's messages about the
// reservation: pumpAuthorized once reserved, finaliseTransaction once the pump has delivered
// (fuel(...), the forecourt's report); the member's own cancel releases the pump quietly. A completed
// fuelling is recorded as the member's transaction in the seed's "transactions", as ListRoutes
// serves them. The payment gateway is billing: it declines every pre-authorisation unless a test
// sets it to pay (gatewayPays).
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public final class PumpRoutes {

    private static final String SUBSCRIBE_KEY = "sub-c-standin";
    /** How long a PubNub subscribe call is held open while no message comes. */
    private static final long HOLD_MILLIS = 15000;

    private PumpRoutes() {
    }

    static boolean owns(String path) {
        return path.startsWith("/mobile/v2/api/payments/") || path.equals("/mobile/v2/api/pubnub/generate-token")
                || path.startsWith("/v2/subscribe/") || path.startsWith("/v2/history/") || path.startsWith("/v2/presence/");
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        if (req.path.startsWith("/v2/")) return pubnub(req, s);
        StandInState.AuthToken holder = s.authTokens.get(req.header(CrmRoutes.AUTH_HEADER));
        if (holder == null || holder.expiresAt <= s.now()) return StandInServer.crmError(200, 1524, "Auth token expired");
        switch (req.method + " " + req.path) {
            case "GET /mobile/v2/api/payments/v1/paymentPreference": return methods(s, holder.mobile);
            case "POST /mobile/v2/api/payments/pump-reserved": return reserve(req, s, holder.mobile);
            case "POST /mobile/v2/api/payments/v1/pump-cancel": return cancel(req, s, holder.mobile);
            case "POST /mobile/v2/api/pubnub/generate-token": return token(req, s, holder.mobile);
            default: return StandInServer.notFound(req);
        }
    }

    // ---------------------------------------------------------------- test API

    /** The payment gateway's answer to pre-authorisations from now on: paid, or declined (its default). */
    public static void gatewayPays(boolean paid) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            s.gatewayPaid = paid;
        }
    }

    /** Copies of the pump reservations made, oldest first (paymentId, mobile, storeCode, pumpNumber, amount, state...). */
    public static List<JsonObject> reservations() {
        StandInState s = StandInServer.state();
        synchronized (s) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : s.reservations.values()) list.add(r.deepCopy());
            return list;
        }
    }

    /**
     * The forecourt reports that the reserved pump of that payment delivered fuel for that amount (at
     * most the pre-authorised one) and hung up: the payment is captured, the member's transaction is
     * recorded and finaliseTransaction goes out on the payment's channel. Returns the transaction number.
     */
    public static String fuel(String paymentId, long amount) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            JsonObject r = s.reservations.get(paymentId);
            if (r == null || !"RESERVED".equals(StandInState.str(r, "state"))) throw new IllegalStateException("no pump reserved for " + paymentId);
            if (amount <= 0 || amount > r.get("amount").getAsLong()) throw new IllegalArgumentException("beyond the pre-authorised amount");
            JsonObject product = s.seed.getAsJsonObject("pumpProducts").getAsJsonObject(StandInState.str(r, "product"));
            long price = product.get("price").getAsLong();
            String number = "ID-OTA-" + (s.reservations.size() + 30000);
            JsonObject line = new JsonObject();
            line.addProperty("description", StandInState.str(product, "name"));
            line.addProperty("quantity", String.format(java.util.Locale.ROOT, "%.2f", (double) amount / price));
            line.addProperty("rate", String.valueOf(price));
            line.addProperty("value", String.valueOf(amount));
            line.addProperty("fuel", true);
            JsonObject tender = new JsonObject();
            tender.addProperty("name", StandInState.str(r, "cardName"));
            tender.addProperty("value", String.valueOf(amount));
            JsonObject t = new JsonObject();
            t.addProperty("id", String.valueOf(88000 + s.reservations.size()));
            t.addProperty("number", number);
            t.addProperty("type", "REGULAR");
            t.addProperty("store", StandInState.str(r, "storeName"));
            t.addProperty("store_code", StandInState.str(r, "storeCode"));
            t.addProperty("daysAgo", 0);
            t.addProperty("time", DateTimeFormatter.ofPattern("HH:mm:ss").format(Instant.ofEpochMilli(s.now()).atZone(ZoneId.systemDefault())));
            t.addProperty("amount", String.valueOf(amount));
            t.addProperty("points", amount / 10000);
            t.addProperty("order_channel", "app");
            t.addProperty("ota_payment_type", "PRE_AUTH");
            t.addProperty("ota_payment_id", paymentId);
            t.add("lines", StandInServer.array(line));
            t.add("tenders", StandInServer.array(tender));
            JsonObject all = s.seed.getAsJsonObject("transactions");
            String mobile = StandInState.str(r, "mobile");
            if (!all.has(mobile)) all.add(mobile, new JsonArray());
            all.getAsJsonArray(mobile).add(t);
            r.addProperty("state", "COMPLETED");
            r.addProperty("captured", amount);
            r.addProperty("transactionNumber", number);
            JsonObject message = message(r, "finaliseTransaction");
            message.addProperty("transactionNumber", number);
            publish(s, paymentId, message);
            return number;
        }
    }

    // ---------------------------------------------------------------- gateway

    /** PaymentPreferenceResponse: the member's saved payment methods. */
    private static StandInServer.Reply methods(StandInState s, String mobile) {
        JsonObject body = new JsonObject();
        body.add("data", savedMethods(s, mobile).deepCopy());
        JsonObject status = new JsonObject();
        status.add("status", StandInServer.status(true, 200, "SUCCESS"));
        body.add("response", status);
        return StandInServer.json(200, body);
    }

    /**
     * PumpReserveResponse: with the member's active card, a smart-pay station (till_code
     * "storeCode.01", body siteId its global site id) and one of its pumps that is free, the gateway
     * is asked to pre-authorise the amount; paid, the pump is reserved under a new payment id and
     * pumpAuthorized goes out on that channel. Any failure reserves nothing and names its code.
     */
    private static StandInServer.Reply reserve(StandInServer.Req req, StandInState s, String mobile) {
        JsonObject request = req.bodyObject();
        JsonObject card = null;
        for (JsonElement m : savedMethods(s, mobile)) {
            JsonObject o = m.getAsJsonObject();
            if (StandInState.str(o, "methodOfPaymentID").equals(StandInState.str(request, "cardIdentifier")) && o.get("active").getAsBoolean()) card = o;
        }
        if (card == null) return failed(6101, "Payment method not found");
        String storeCode = req.header("till_code").replaceAll("\\.01$", "");
        JsonObject station = null;
        for (JsonElement e : s.seed.getAsJsonArray("stations")) {
            JsonObject o = e.getAsJsonObject();
            if (StandInState.str(o, "storeCode").equals(storeCode)) station = o;
        }
        JsonObject fields = station == null ? new JsonObject() : station.getAsJsonObject("customFields");
        if (station == null || !fields.has("smart_pay_enabled") || !fields.get("smart_pay_enabled").getAsBoolean()
                || !StandInState.str(fields, "global_site_id").equals(StandInState.str(request, "siteId"))) {
            return failed(6102, "Station does not take payment at the pump");
        }
        int pump = StandInState.parseIntOr(StandInState.str(request, "pumpNumber"), 0);
        if (pump < 1 || pump > fields.get("ota_pumps").getAsInt()) return failed(6103, "No such pump");
        for (JsonObject r : s.reservations.values()) {
            if (StandInState.str(r, "storeCode").equals(storeCode) && r.get("pumpNumber").getAsInt() == pump
                    && "RESERVED".equals(StandInState.str(r, "state"))) return failed(6104, "Pump in use");
        }
        long amount;
        try {
            amount = (long) Double.parseDouble(StandInState.str(request, "preAuthAmount"));
        } catch (NumberFormatException e) {
            return failed(6105, "Amount missing");
        }
        if (!s.gatewayPaid) return failed(6201, "Payment declined");
        String paymentId = "PAY-" + (s.reservations.size() + 9001);
        JsonObject info = card.getAsJsonObject("paymentMethodInfo");
        JsonObject r = new JsonObject();
        r.addProperty("paymentId", paymentId);
        r.addProperty("mobile", mobile);
        r.addProperty("storeCode", storeCode);
        r.addProperty("storeName", StandInState.str(station, "storeName"));
        r.addProperty("pumpNumber", pump);
        r.addProperty("amount", amount);
        r.addProperty("currencyCode", StandInState.str(request, "currencyCode"));
        r.addProperty("card", StandInState.str(card, "methodOfPaymentID"));
        r.addProperty("cardName", StandInState.str(info, "CardType") + " " + StandInState.str(info, "CardNoMask"));
        r.addProperty("product", fields.getAsJsonArray("ota_products").get(0).getAsString());
        r.add("products", fields.getAsJsonArray("ota_products").deepCopy());
        r.addProperty("state", "RESERVED");
        s.reservations.put(paymentId, r);
        publish(s, paymentId, message(r, "pumpAuthorized"));
        JsonObject additional = new JsonObject();
        additional.addProperty("webPaymentUrl", req.base + "/payments/2c2p/" + paymentId);
        additional.addProperty("paymentToken", s.newToken(12));
        JsonObject data = new JsonObject();
        data.addProperty("paymentId", paymentId);
        data.addProperty("pumpNumber", String.valueOf(pump));
        data.addProperty("preAuthAmount", String.valueOf(amount));
        data.addProperty("siteId", StandInState.str(request, "siteId"));
        data.addProperty("currencyCode", StandInState.str(request, "currencyCode"));
        data.addProperty("cardIdentifier", StandInState.str(card, "methodOfPaymentID"));
        data.add("additionalFields", additional);
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("data", data);
        body.add("errors", new JsonArray());
        return StandInServer.json(200, body);
    }

    /** PumpCancelResponse: the member's reserved pump of that payment is released, its pre-authorisation voided. */
    private static StandInServer.Reply cancel(StandInServer.Req req, StandInState s, String mobile) {
        String paymentId = StandInState.str(req.bodyObject(), "paymentID");
        JsonObject r = s.reservations.get(paymentId);
        JsonObject body = new JsonObject();
        body.addProperty("paymentId", paymentId);
        if (r == null || !mobile.equals(StandInState.str(r, "mobile")) || !"RESERVED".equals(StandInState.str(r, "state"))) {
            body.addProperty("success", false);
            body.add("errors", StandInServer.array(error(6106, "No reservation to cancel")));
            return StandInServer.json(200, body);
        }
        r.addProperty("state", "CANCELLED");
        body.addProperty("success", true);
        body.add("warnings", new JsonArray());
        return StandInServer.json(200, body);
    }

    /** PubNubTokenResponse: a token that reads the channel of the member's own reservation. */
    private static StandInServer.Reply token(StandInServer.Req req, StandInState s, String mobile) {
        String channel = StandInState.str(req.bodyObject(), "ChannelName");
        JsonObject r = s.reservations.get(channel);
        if (r == null || !mobile.equals(StandInState.str(r, "mobile"))) return StandInServer.crmError(200, 6107, "No such payment");
        String token = s.newToken(16);
        s.pubnubGrants.put(token, channel);
        JsonObject body = new JsonObject();
        body.add("warnings", new JsonArray());
        body.addProperty("PNArtifact", token);
        body.addProperty("PNSubscriberKey", SUBSCRIBE_KEY);
        return StandInServer.json(200, body);
    }

    private static JsonArray savedMethods(StandInState s, String mobile) {
        JsonObject all = s.seed.has("paymentMethods") ? s.seed.getAsJsonObject("paymentMethods") : new JsonObject();
        return all.has(mobile) ? all.getAsJsonArray(mobile) : new JsonArray();
    }

    private static StandInServer.Reply failed(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.add("errors", StandInServer.array(error(code, message)));
        return StandInServer.json(200, body);
    }

    private static JsonObject error(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        return e;
    }

    /** A forecourt message about the reservation, as PumpFuellingResponse reads it. */
    private static JsonObject message(JsonObject r, String type) {
        JsonObject products = new JsonObject();
        products.add("allowedProducts", r.getAsJsonArray("products").deepCopy());
        JsonObject m = new JsonObject();
        m.addProperty("processInstanceId", StandInState.str(r, "paymentId"));
        m.addProperty("status", "SUCCESS");
        m.addProperty("type", type);
        m.add("data", products);
        return m;
    }

    // ---------------------------------------------------------------- PubNub

    private static void publish(StandInState s, String channel, JsonObject payload) {
        List<JsonObject> log = s.pubnubMessages.computeIfAbsent(channel, c -> new ArrayList<>());
        long last = log.isEmpty() ? 0 : log.get(log.size() - 1).get("timetoken").getAsLong();
        JsonObject entry = new JsonObject();
        entry.addProperty("timetoken", Math.max(last + 1, s.now() * 10000));
        entry.add("payload", payload);
        log.add(entry);
        s.notifyAll();
    }

    /**
     * v2/subscribe/{subKey}/{channel}/0?tt=&auth= (tt 0: the current timetoken at once; else the
     * channel's messages after tt, held open until one comes or HOLD_MILLIS pass),
     * v2/history/sub-key/{subKey}/channel/{channel}?count= (the newest messages, oldest first) and
     * v2/presence/.../leave. The auth token must be one issued for that channel.
     */
    private static StandInServer.Reply pubnub(StandInServer.Req req, StandInState s) {
        String[] parts = req.path.split("/");
        if (req.path.startsWith("/v2/presence/")) {
            JsonObject body = new JsonObject();
            body.addProperty("status", 200);
            body.addProperty("message", "OK");
            body.addProperty("action", "leave");
            body.addProperty("service", "Presence");
            return StandInServer.json(200, body);
        }
        boolean subscribe = req.path.startsWith("/v2/subscribe/");
        String channel = subscribe ? parts[4] : parts[6];
        if (!channel.equals(s.pubnubGrants.get(req.q("auth")))) {
            JsonObject body = new JsonObject();
            body.addProperty("status", 403);
            body.addProperty("error", true);
            body.addProperty("message", "Forbidden");
            body.addProperty("service", "Access Manager");
            return StandInServer.json(403, body);
        }
        List<JsonObject> log = s.pubnubMessages.computeIfAbsent(channel, c -> new ArrayList<>());
        if (!subscribe) {
            int count = StandInState.parseIntOr(req.q("count"), 100);
            JsonArray messages = new JsonArray();
            for (int i = Math.max(0, log.size() - count); i < log.size(); i++) messages.add(log.get(i).get("payload").deepCopy());
            long start = log.isEmpty() ? 0 : log.get(Math.max(0, log.size() - count)).get("timetoken").getAsLong();
            long end = log.isEmpty() ? 0 : log.get(log.size() - 1).get("timetoken").getAsLong();
            return StandInServer.json(200, StandInServer.array(messages, new JsonPrimitive(start), new JsonPrimitive(end)));
        }
        long since = Long.parseLong(req.q("tt").isEmpty() ? "0" : req.q("tt"));
        long latest = log.isEmpty() ? 0 : log.get(log.size() - 1).get("timetoken").getAsLong();
        if (since == 0) return envelope(Math.max(latest, s.now() * 10000), new JsonArray());
        long until = System.currentTimeMillis() + HOLD_MILLIS;
        JsonArray found = new JsonArray();
        while (true) {
            for (JsonObject entry : log) {
                long tt = entry.get("timetoken").getAsLong();
                if (tt <= since) continue;
                JsonObject publish = new JsonObject();
                publish.addProperty("t", String.valueOf(tt));
                publish.addProperty("r", 1);
                JsonObject m = new JsonObject();
                m.addProperty("a", "1");
                m.addProperty("f", 0);
                m.addProperty("i", "forecourt");
                m.add("p", publish);
                m.addProperty("k", SUBSCRIBE_KEY);
                m.addProperty("c", channel);
                m.add("d", entry.get("payload").deepCopy());
                found.add(m);
                since = tt;
            }
            long left = until - System.currentTimeMillis();
            if (found.size() > 0 || left <= 0) return envelope(since, found);
            try {
                s.wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return envelope(since, found);
            }
        }
    }

    private static StandInServer.Reply envelope(long timetoken, JsonArray messages) {
        JsonObject t = new JsonObject();
        t.addProperty("t", String.valueOf(timetoken));
        t.addProperty("r", 1);
        JsonObject body = new JsonObject();
        body.add("t", t);
        body.add("m", messages);
        return StandInServer.json(200, body);
    }
}
