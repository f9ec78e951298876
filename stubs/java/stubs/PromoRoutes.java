// Stand-in for the CRM gateway's promotion calls: the member's promotions and payment vouchers
// (customer/getPromotions, customer/getPayment_vouchers) and their activation (promotion/activate
// and promotion/deactivate, nonpayment and payment). Each member's promotions come from the seed's
// "promotions" block (mobile -> list of Promotion records; "validForDays" becomes validTill counted
// from the stand-in's clock) and are kept, with their promotionStatus and those given since (give), in
// memory per StandInState; OfferRoutes reads them there.
// The member's milestones (seed "milestones", by mobile) come with the lists.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.WeakHashMap;

public final class PromoRoutes {

    private static final Map<StandInState, JsonObject> HELD = new WeakHashMap<>();

    private PromoRoutes() {
    }

    static boolean owns(String path) {
        return path.startsWith("/mobile/v2/api/customer/getP") || path.startsWith("/mobile/v2/api/promotion/");
    }

    /** A copy of a member's stored promotion (promotionStatus ACTIVE once activated), or null. */
    public static JsonObject promotion(String mobile, String promotionId) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            JsonObject p = find(s, StandInState.digits(mobile), promotionId, null);
            return p == null ? null : p.deepCopy();
        }
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        StandInState.AuthToken holder = CrmRoutes.holder(req, s);
        switch (req.method + " " + req.path) {
            case "GET /mobile/v2/api/customer/getPromotions": return list(s, holder.mobile, false);
            case "GET /mobile/v2/api/customer/getPayment_vouchers": return list(s, holder.mobile, true);
            case "POST /mobile/v2/api/promotion/activate/nonpayment":
            case "POST /mobile/v2/api/promotion/activate/payment": return toggle(req, s, holder.mobile, "ACTIVE");
            case "POST /mobile/v2/api/promotion/deactivate/nonpayment":
            case "POST /mobile/v2/api/promotion/deactivate/payment": return toggle(req, s, holder.mobile, "INACTIVE");
            default: return StandInServer.notFound(req);
        }
    }

    /** NewPromotionResponse: the member's payment vouchers, or the other promotions. */
    private static StandInServer.Reply list(StandInState s, String mobile, boolean payment) {
        JsonArray instances = new JsonArray();
        for (JsonElement e : of(s, mobile)) {
            boolean voucher = "payment_voucher".equalsIgnoreCase(StandInState.str(e.getAsJsonObject(), "applicationMode"));
            if (voucher == payment) instances.add(e.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("availableInstances", instances);
        JsonObject body = new JsonObject();
        body.addProperty("status", true);
        body.add("data", data);
        body.add("milestones", s.seed.has("milestones") && s.seed.getAsJsonObject("milestones").has(mobile) ? s.seed.getAsJsonObject("milestones").get(mobile).deepCopy() : new JsonArray());
        body.add("promotions", new JsonArray());
        body.add("errors", new JsonArray());
        return StandInServer.json(200, body);
    }

    /** RewardToggleResponse; a locked or unknown promotion is refused (737 locked, 404 unknown). */
    private static StandInServer.Reply toggle(StandInServer.Req req, StandInState s, String mobile, String status) {
        JsonObject p = find(s, mobile, req.q("promotionId"), req.path.endsWith("/payment") ? req.q("earnId") : null);
        JsonObject body = new JsonObject();
        JsonArray errors = new JsonArray();
        if (p == null || "LOCKED".equalsIgnoreCase(StandInState.str(p, "earnedStatus"))) {
            JsonObject error = new JsonObject();
            error.addProperty("code", p == null ? 404 : 737);
            error.addProperty("message", p == null ? "Promotion not found" : "Reward is locked");
            errors.add(error);
        } else {
            p.addProperty("promotionStatus", status);
        }
        body.addProperty("success", errors.size() == 0);
        body.add("errors", errors);
        return StandInServer.json(200, body);
    }

    private static JsonObject find(StandInState s, String mobile, String promotionId, String earnId) {
        for (JsonElement e : of(s, mobile)) {
            JsonObject p = e.getAsJsonObject();
            if (StandInState.str(p, "promotionId").equals(promotionId)
                    && (earnId == null || StandInState.str(p, "earnedPromotionId").equals(earnId))) return p;
        }
        return null;
    }

    static JsonArray of(StandInState s, String mobile) {
        JsonObject held = HELD.get(s);
        if (held == null) {
            held = s.seed.has("promotions") ? s.seed.getAsJsonObject("promotions").deepCopy() : new JsonObject();
            for (Map.Entry<String, JsonElement> member : held.entrySet()) {
                for (JsonElement e : member.getValue().getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.has("validForDays")) p.addProperty("validTill", s.now() + (long) (p.remove("validForDays").getAsDouble() * 86_400_000L));
                }
            }
            HELD.put(s, s.records(held));
        }
        return held.has(mobile) ? held.getAsJsonArray(mobile) : new JsonArray();
    }

    /** The CRM gives a member one more promotion (a reward earned at the station), as a JSON Promotion record. */
    public static void give(String mobile, String promotionJson) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            of(s, mobile);
            JsonObject held = HELD.get(s);
            if (!held.has(mobile)) held.add(mobile, new JsonArray());
            held.getAsJsonArray(mobile).add(com.google.gson.JsonParser.parseString(promotionJson));
        }
    }
}
