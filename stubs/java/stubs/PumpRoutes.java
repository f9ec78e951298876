// Stand-in for the app's own pay-at-the-pump backend: the pump
// reservation (payments/pump-reserved: the station's smart-pay pump is reserved for the member's
// card once the payment gateway pre-authorises the amount; a declined pre-authorisation reserves
// nothing) with the member's card among the seed's "paymentMethods" (PaymentRoutes keeps them), its
// cancellation (payments/v1/pump-cancel), the reservation behind the member's payment PIN (auth-pin-pumpreserved: the
// PIN checked as PinRoutes checks it, a wrong one answered as there and nothing reserved), and the forecourt's messages about the reservation on its
// PubNub channel (PubNubRoutes; PaymentRoutes gives the token that reads it): pumpAuthorized once
// reserved, finaliseTransaction once the pump has delivered (fuel(...), the forecourt's report), pumpCancelled when the site cancels it (cancelBySite(...)); the member's own cancel releases the pump quietly.
// A fleet card's (B2B_CARD) reserved pump waits for its activation (payments/app/v1/pump-activate-b2b, sent once the
// member's payment PIN has passed): it carries the odometer and fleet id the card asks for (its paymentMethodInfo's
// odometerPrompt, fleetIdPrompt), kept with the reservation, and only then does pumpAuthorized go out. A completed
// fuelling is recorded as the member's transaction in the seed's "transactions", as ListRoutes
// serves them, and its points are added to the member's balance (loyalty_points). The payment gateway is billing: it declines every pre-authorisation unless a test
// sets it to pay (PaymentRoutes.gatewayPays).
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public final class PumpRoutes {

    private PumpRoutes() {
    }

    static boolean owns(String path) {
        return path.equals("/mobile/v2/api/payments/pump-reserved") || path.equals("/mobile/v2/api/payments/v1/pump-cancel")
                || path.equals("/mobile/v2/api/auth-pin-pumpreserved") || path.equals("/mobile/v2/api/payments/app/v1/pump-activate-b2b");
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        StandInState.AuthToken holder = CrmRoutes.holder(req, s);
        switch (req.method + " " + req.path) {
            case "POST /mobile/v2/api/payments/pump-reserved": return reserve(req, s, holder.mobile, req.bodyObject());
            case "POST /mobile/v2/api/auth-pin-pumpreserved": {
                JsonObject body = req.bodyObject();
                StandInServer.Reply refused = PinRoutes.refused(s, holder.mobile, StandInState.str(body.getAsJsonObject("paymentPinRequest"), "pin"));
                return refused != null ? refused : reserve(req, s, holder.mobile, body.getAsJsonObject("pumpReserveRequest"));
            }
            case "POST /mobile/v2/api/payments/v1/pump-cancel": return cancel(req, s, holder.mobile);
            case "POST /mobile/v2/api/payments/app/v1/pump-activate-b2b": return activate(req, s, holder.mobile);
            default: return StandInServer.notFound(req);
        }
    }

    // ---------------------------------------------------------------- test API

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
     * recorded, its points added to the balance, and finaliseTransaction goes out on the payment's channel. Returns the transaction number.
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
            JsonObject c = s.customers.get(mobile);
            c.addProperty("loyalty_points", StandInState.parseIntOr(StandInState.str(c, "loyalty_points"), 0) + t.get("points").getAsLong());
            r.addProperty("state", "COMPLETED");
            r.addProperty("captured", amount);
            r.addProperty("transactionNumber", number);
            JsonObject message = message(r, "finaliseTransaction");
            message.addProperty("transactionNumber", number);
            PubNubRoutes.publish(s, paymentId, message);
            return number;
        }
    }

    /**
     * The forecourt (the site) cancels the reservation of that payment before any fuel: the pump is
     * released, its pre-authorisation voided, and pumpCancelled goes out on the payment's channel.
     */
    public static void cancelBySite(String paymentId) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            JsonObject r = s.reservations.get(paymentId);
            if (r == null || !"RESERVED".equals(StandInState.str(r, "state"))) throw new IllegalStateException("no pump reserved for " + paymentId);
            r.addProperty("state", "CANCELLED");
            PubNubRoutes.publish(s, paymentId, message(r, "pumpCancelled"));
        }
    }

    // ---------------------------------------------------------------- gateway

    /**
     * PumpReserveResponse: with the member's active card, a smart-pay station (till_code
     * "storeCode.01", body siteId its global site id) and one of its pumps that is free, the gateway
     * is asked to pre-authorise the amount; paid, the pump is reserved under a new payment id and
     * pumpAuthorized goes out on that channel. Any failure reserves nothing and names its code.
     */
    private static StandInServer.Reply reserve(StandInServer.Req req, StandInState s, String mobile, JsonObject request) {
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
        r.addProperty("cardName", StandInState.str(info, "CardType") + " " + StandInState.str(info, info.has("CardNoMask") ? "CardNoMask" : "PanLstDigits"));
        r.addProperty("mopType", StandInState.str(card, "mopType"));
        r.addProperty("product", fields.getAsJsonArray("ota_products").get(0).getAsString());
        r.add("products", fields.getAsJsonArray("ota_products").deepCopy());
        r.addProperty("state", "RESERVED");
        s.reservations.put(paymentId, r);
        if (!"B2B_CARD".equals(StandInState.str(card, "mopType"))) PubNubRoutes.publish(s, paymentId, message(r, "pumpAuthorized"));
        JsonObject additional = new JsonObject();
        additional.addProperty("webPaymentUrl", req.base + PaymentRoutes.GATEWAY + paymentId);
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

    /**
     * PumpActivateResponse: the member's reserved fleet-card pump of that payment (till_code its station) is activated with
     * the odometer and fleet id its card asks for, kept with the reservation; pumpAuthorized goes out on its channel.
     */
    private static StandInServer.Reply activate(StandInServer.Req req, StandInState s, String mobile) {
        JsonObject body = req.bodyObject();
        JsonObject r = s.reservations.get(StandInState.str(body, "paymentId"));
        if (r == null || !mobile.equals(StandInState.str(r, "mobile")) || !"RESERVED".equals(StandInState.str(r, "state"))
                || !"B2B_CARD".equals(StandInState.str(r, "mopType")) || r.has("activated")
                || !req.header("till_code").equals(StandInState.str(r, "storeCode") + ".01")) return failed(6106, "No reservation to activate");
        JsonObject info = new JsonObject();
        for (JsonElement m : savedMethods(s, mobile)) {
            if (StandInState.str(m.getAsJsonObject(), "methodOfPaymentID").equals(StandInState.str(r, "card"))) info = m.getAsJsonObject().getAsJsonObject("paymentMethodInfo");
        }
        String odometer = StandInState.str(body, "odometerNumber"), fleetId = StandInState.str(body, "fleetId");
        if ("true".equals(StandInState.str(info, "odometerPrompt")) && odometer.isEmpty()
                || "true".equals(StandInState.str(info, "fleetIdPrompt")) && fleetId.isEmpty()) return failed(6108, "Odometer or fleet id missing");
        if (!odometer.isEmpty()) r.add("odometerNumber", body.get("odometerNumber"));
        if (!fleetId.isEmpty()) r.addProperty("fleetId", fleetId);
        r.addProperty("activated", true);
        PubNubRoutes.publish(s, StandInState.str(r, "paymentId"), message(r, "pumpAuthorized"));
        JsonObject ok = new JsonObject();
        ok.addProperty("success", true);
        ok.add("warnings", new JsonArray());
        return StandInServer.json(200, ok);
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
}
