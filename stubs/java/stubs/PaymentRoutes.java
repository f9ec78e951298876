// Stand-in for the CRM gateway's payment-method calls and for the card gateway's hosted card page.
// The member's saved payment methods (GET mobile/v2/api/payments/v1/paymentPreference, POST
// .../paymentPreference/update to make one the default, POST .../paymentPreference/delete?
// methodOfPaymentID= to remove one) are kept per member in the seed's "paymentMethods" (mobile ->
// PaymentDataItem records, changed in place); a B2B card's balances (POST payments/app/v1/balance-enquiry) come from
// "cardBalances" (methodOfPaymentID -> balances, allowed products). Adding a card: POST
// payments/v1/generate-paymentid opens a payment whose webPaymentUrl is the gateway's card page
// here (GET /gateway/2c2p/<paymentId>); the card the page posts (POST /gateway/2c2p/<paymentId>:
// cardNumber, expiry MM/YY, cvv, holder) is declined, as a gateway that is not paid answers,
// unless a test has set the gateway to paid (gatewayPays, StandInState.gatewayPaid): then it is saved
// with the member. Either way the result goes out as the PubNub event "addpaymentpreference" (INFO,
// or ERROR with code 1051) on the payment's channel (PubNubRoutes), which a token from POST
// mobile/v2/api/pubnub/generate-token reads (one of the member's own payments or pump reservations only).
// The fleet card gateway's add page (GET /gateway/cfgw/add-card, the country's kPSPParams CFGW kPSPUrl): the app hands
// it the member's auth token (getUserInfoCallback's "authroization"), which its form posts with the fleet card (POST:
// cardNumber, expiry MM/YY, holder). Declined (the page says so and offers its form again), as the card gateway, unless a
// test has set the gateway to paid: then the card is kept with that member as a B2B_CARD waiting for approval
// (PENDING_APPROVAL) and the page hands "success" to the app's script bridge. Its Cancel hands "cancelled".
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class PaymentRoutes {

    static final String PREFERENCE = "/mobile/v2/api/payments/v1/paymentPreference";
    static final String GATEWAY = "/gateway/2c2p/";
    static final String FLEET_PAGE = "/gateway/cfgw/add-card";
    /** The code of the ERROR event of a declined card (the CMS "otaerrorcodes" names it). */
    static final int DECLINED = 1051;

    /** A stand-in state's add-card payments: paymentId -> {mobile, psp, status}. */
    private static final Map<StandInState, Map<String, JsonObject>> PAYMENTS = new WeakHashMap<>();

    private PaymentRoutes() {
    }

    static boolean owns(String path) {
        return path.equals(PREFERENCE) || path.equals(PREFERENCE + "/update") || path.equals(PREFERENCE + "/delete")
                || path.equals("/mobile/v2/api/payments/app/v1/balance-enquiry")
                || path.equals("/mobile/v2/api/payments/v1/generate-paymentid")
                || path.equals("/mobile/v2/api/pubnub/generate-token") || path.startsWith(GATEWAY) || path.equals(FLEET_PAGE);
    }

    /** Test-only: whether the card gateway accepts the cards posted to it (it declines until set). */
    public static void gatewayPays(boolean paid) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            s.gatewayPaid = paid;
        }
    }

    /** Copies of a member's saved payment methods, in order. */
    public static List<JsonObject> paymentMethods(String mobile) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonElement m : of(s, StandInState.digits(mobile))) copy.add(m.getAsJsonObject().deepCopy());
            return copy;
        }
    }

    private static Map<String, JsonObject> payments(StandInState s) {
        return PAYMENTS.computeIfAbsent(s, k -> k.records(new LinkedHashMap<>()));
    }

    /** The member's saved methods, as the seed holds them. */
    private static JsonArray of(StandInState s, String mobile) {
        if (!s.seed.has("paymentMethods")) s.seed.add("paymentMethods", new JsonObject());
        JsonObject all = s.seed.getAsJsonObject("paymentMethods");
        if (!all.has(mobile)) all.add(mobile, new JsonArray());
        return all.getAsJsonArray(mobile);
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        if (req.path.startsWith(GATEWAY)) return gateway(req, s, req.path.substring(GATEWAY.length()));
        if (req.path.equals(FLEET_PAGE)) return fleetPage(req, s);
        StandInState.AuthToken holder = CrmRoutes.holder(req, s);
        switch (req.method + " " + req.path) {
            case "GET " + PREFERENCE: return list(s, holder.mobile);
            case "POST " + PREFERENCE + "/update": return makeDefault(req, s, holder.mobile);
            case "POST " + PREFERENCE + "/delete": return delete(req, s, holder.mobile);
            case "POST /mobile/v2/api/payments/app/v1/balance-enquiry": return balances(req, s, holder.mobile);
            case "POST /mobile/v2/api/payments/v1/generate-paymentid": return newPayment(req, s, holder.mobile);
            case "POST /mobile/v2/api/pubnub/generate-token": return pubNubToken(req, s, holder.mobile);
            default: return StandInServer.notFound(req);
        }
    }

    private static JsonObject ok() {
        JsonObject response = new JsonObject();
        response.add("status", StandInServer.status(true, 200, "Success"));
        return response;
    }

    private static JsonObject find(StandInState s, String mobile, String id) {
        for (JsonElement m : of(s, mobile)) if (StandInState.str(m.getAsJsonObject(), "methodOfPaymentID").equals(id)) return m.getAsJsonObject();
        return null;
    }

    /** PaymentPreferenceResponse: the member's methods; its success is the text "true", as Home reads it (HomeFragmentObserver). */
    private static StandInServer.Reply list(StandInState s, String mobile) {
        JsonObject body = new JsonObject();
        body.add("data", of(s, mobile).deepCopy());
        body.add("response", ok());
        body.getAsJsonObject("response").getAsJsonObject("status").addProperty("success", "true");
        return StandInServer.json(200, body);
    }

    /** UpdateCardResponse: the method becomes the default, the member's other ones not; an unknown one 404. */
    private static StandInServer.Reply makeDefault(StandInServer.Req req, StandInState s, String mobile) {
        String id = StandInState.str(req.bodyObject(), "methodOfPaymentID");
        JsonObject chosen = find(s, mobile, id);
        JsonObject body = new JsonObject();
        if (chosen == null || !"true".equals(StandInState.str(req.bodyObject(), "default"))) {
            JsonObject response = new JsonObject();
            response.add("status", StandInServer.status(false, 404, "Payment method not found"));
            body.add("response", response);
            return StandInServer.json(200, body);
        }
        for (JsonElement m : of(s, mobile)) m.getAsJsonObject().addProperty("default", m == chosen);
        body.addProperty("default", true);
        body.addProperty("methodOfPaymentID", id);
        body.add("response", ok());
        body.add("warnings", new JsonArray());
        return StandInServer.json(200, body);
    }

    /** DeleteCardResponse: the method is gone (warnings empty); an unknown one is refused. */
    private static StandInServer.Reply delete(StandInServer.Req req, StandInState s, String mobile) {
        JsonObject gone = find(s, mobile, req.q("methodOfPaymentID"));
        if (gone == null) return StandInServer.crmError(404, 404, "Payment method not found");
        of(s, mobile).remove(gone);
        JsonObject body = new JsonObject();
        body.add("warnings", new JsonArray());
        return StandInServer.json(200, body);
    }

    /** BalanceEnquiryPostResponse of one of the member's B2B cards (mopId). */
    private static StandInServer.Reply balances(StandInServer.Req req, StandInState s, String mobile) {
        String id = StandInState.str(req.bodyObject(), "mopId");
        JsonObject seeded = s.seed.has("cardBalances") ? s.seed.getAsJsonObject("cardBalances") : new JsonObject();
        if (find(s, mobile, id) == null || !seeded.has(id)) return StandInServer.crmError(404, 404, "Card not found");
        JsonObject data = new JsonObject();
        data.add("transactionResponse", seeded.get(id).deepCopy());
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.add("errors", new JsonArray());
        body.add("warnings", new JsonArray());
        return StandInServer.json(200, body);
    }

    /** GeneratePaymentIdResponse: a new payment of the member whose card page is on this gateway. */
    private static StandInServer.Reply newPayment(StandInServer.Req req, StandInState s, String mobile) {
        JsonObject in = req.bodyObject();
        String paymentId = "ADDCARD-" + (payments(s).size() + 9001);
        JsonObject payment = new JsonObject();
        payment.addProperty("mobile", mobile);
        payment.addProperty("psp", StandInState.str(in, "pspIdentifier"));
        payment.addProperty("status", "CREATED");
        payments(s).put(paymentId, payment);
        JsonObject fields = new JsonObject();
        fields.addProperty("webPaymentUrl", req.base + GATEWAY + paymentId);
        fields.addProperty("paymentToken", s.newToken(8));
        JsonObject data = new JsonObject();
        data.addProperty("paymentId", paymentId);
        data.addProperty("pspIdentifier", StandInState.str(in, "pspIdentifier"));
        data.addProperty("registrationAmount", StandInState.str(in, "registrationAmount"));
        data.addProperty("currencyCode", StandInState.str(in, "currencyCode"));
        data.add("additionalFields", fields);
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("data", data);
        return StandInServer.json(200, body);
    }

    /** PubNubTokenResponse: a token that reads the channel of one of the member's own payments. */
    private static StandInServer.Reply pubNubToken(StandInServer.Req req, StandInState s, String mobile) {
        String channel = StandInState.str(req.bodyObject(), "ChannelName");
        JsonObject payment = payments(s).containsKey(channel) ? payments(s).get(channel) : s.reservations.get(channel); // a card's payment or a pump reservation (PumpRoutes)
        if (payment == null || !mobile.equals(StandInState.str(payment, "mobile"))) return StandInServer.crmError(200, 6107, "No such payment");
        String token = s.newToken(16);
        s.pubnubGrants.put(token, channel);
        JsonObject body = new JsonObject();
        body.add("warnings", new JsonArray());
        body.addProperty("PNArtifact", token);
        body.addProperty("PNSubscriberKey", "sub-c-standin");
        return StandInServer.json(200, body);
    }

    /** The card page of a payment or a pump reservation (GET) and the card it posts (POST). */
    private static StandInServer.Reply gateway(StandInServer.Req req, StandInState s, String paymentId) {
        JsonObject payment = payments(s).containsKey(paymentId) ? payments(s).get(paymentId) : s.reservations.get(paymentId);
        if (payment == null) return page(404, "Payment not found", "");
        if (req.method.equals("GET")) {
            return page(200, "Add your card",
                    "<form method=\"post\" action=\"" + GATEWAY + paymentId + "\">"
                            + "<input name=\"holder\" placeholder=\"Name on card\"><input name=\"cardNumber\" placeholder=\"Card number\">"
                            + "<input name=\"expiry\" placeholder=\"MM/YY\"><input name=\"cvv\" placeholder=\"CVV\">"
                            + "<button type=\"submit\">Add card</button></form>");
        }
        if (!"CREATED".equals(StandInState.str(payment, "status"))) return page(409, "Payment already made", "");
        Map<String, String> form = form(req.text);
        String number = form.getOrDefault("cardNumber", "").replaceAll("[^0-9]", "");
        String mobile = StandInState.str(payment, "mobile");
        JsonObject event = new JsonObject();
        event.addProperty("type", "addpaymentpreference");
        if (!s.gatewayPaid || number.length() < 12) {
            payment.addProperty("status", "DECLINED");
            JsonObject error = new JsonObject();
            error.addProperty("code", DECLINED);
            error.addProperty("message", "Card declined");
            event.addProperty("status", "ERROR");
            event.add("errors", StandInServer.array(error));
        } else {
            payment.addProperty("status", "PAID");
            boolean first = true;
            for (JsonElement m : of(s, mobile)) first &= !"CC".equals(StandInState.str(m.getAsJsonObject(), "mopType"));
            JsonObject info = new JsonObject();
            info.addProperty("CardNoMask", "XXXX XXXX XXXX " + number.substring(number.length() - 4));
            info.addProperty("CardType", number.startsWith("4") ? "VISA" : "MASTERCARD");
            info.addProperty("CardExp", form.getOrDefault("expiry", ""));
            info.addProperty("CardHolder", form.getOrDefault("holder", ""));
            JsonObject card = new JsonObject();
            card.addProperty("methodOfPaymentID", "MOP-" + paymentId.substring("ADDCARD-".length()));
            card.addProperty("mopType", "CC");
            card.addProperty("default", first);
            card.addProperty("active", true);
            card.addProperty("paymentProviderType", StandInState.str(payment, "psp"));
            card.add("paymentMethodInfo", info);
            of(s, mobile).add(card);
            event.addProperty("status", "INFO");
        }
        PubNubRoutes.publish(s, paymentId, event);
        return page(200, "PAID".equals(StandInState.str(payment, "status")) ? "Card added" : "Card declined", "");
    }

    /** The fleet card gateway's add page (GET) and the fleet card it posts for the member of the token the app handed it (POST). */
    private static StandInServer.Reply fleetPage(StandInServer.Req req, StandInState s) {
        String addForm = "<form method=\"post\" action=\"" + FLEET_PAGE + "\">"
                + "<input type=\"hidden\" id=\"authroization\" name=\"authroization\"><input name=\"holder\" placeholder=\"Company name\">"
                + "<input name=\"cardNumber\" placeholder=\"Fleet card number\"><input name=\"expiry\" placeholder=\"MM/YY\">"
                + "<button type=\"submit\">Add fleet card</button></form>"
                + "<button onclick=\"addCardAckCallbackHandler.CompleteAction('cancelled')\">Cancel</button>"
                + "<script>function getUserInfoCallback(info) { document.getElementById('authroization').value = JSON.parse(info).authroization; }</script>";
        if (req.method.equals("GET")) return page(200, "Add your fleet card", addForm);
        Map<String, String> form = form(req.text);
        String mobile = CrmRoutes.holder(s, form.getOrDefault("authroization", "")).mobile;
        String number = form.getOrDefault("cardNumber", "").replaceAll("[^0-9]", "");
        if (!s.gatewayPaid || number.length() < 12) {
            return page(200, "Card declined", addForm + "<script>addCardAckCallbackHandler.CompleteAction('Card declined');</script>");
        }
        JsonObject info = new JsonObject();
        info.addProperty("PanLstDigits", number.substring(number.length() - 6));
        info.addProperty("CardType", "FLEET");
        info.addProperty("CardExp", form.getOrDefault("expiry", ""));
        info.addProperty("CardHolder", form.getOrDefault("holder", ""));
        JsonObject card = new JsonObject();
        card.addProperty("methodOfPaymentID", "MOP-B2B-" + number.substring(number.length() - 6));
        card.addProperty("mopType", "B2B_CARD");
        card.addProperty("default", of(s, mobile).size() == 0);
        card.addProperty("active", true);
        card.addProperty("status", "PENDING_APPROVAL");
        card.addProperty("paymentProviderType", "CFGW");
        card.add("paymentMethodInfo", info);
        of(s, mobile).add(card);
        return page(200, "Fleet card added", "<script>addCardAckCallbackHandler.CompleteAction('success');</script>");
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** A gateway page: its heading, the body, and the call that hands the result to the app. */
    private static StandInServer.Reply page(int code, String heading, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + heading + "</title></head><body>"
                + "<h1>" + heading + "</h1>" + body
                + (body.isEmpty() ? "<script>window.paymentAckCallbackHandler && paymentAckCallbackHandler.CompleteAction('"
                + heading + "');</script>" : "")
                + "</body></html>";
        return new StandInServer.Reply(code, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
