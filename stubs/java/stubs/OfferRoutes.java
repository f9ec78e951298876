// Stand-in for the CRM gateway's offer-detail calls: a promotion's configuration
// (GET mobile/v2/api/get/PromotionConfig?promotionIds=, from the member's promotions as PromoRoutes keeps
// them, given ones too, and the seed's "milestones", with the stations of the seed's "offerStores"),
// the activation of the member's always-on insurance offers (POST mobile/v2/api/couponactions: one
// coupon of each offer's seriesId is issued to the member, kept in StandInState.issuedCoupons) and the
// coupons issued to a member (GET mobile/v2/api/coupon/v2?issuedToIds=<user_id>).
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class OfferRoutes {

    private OfferRoutes() {
    }

    static boolean owns(String path) {
        return path.equals("/mobile/v2/api/get/PromotionConfig") || path.equals("/mobile/v2/api/couponactions")
                || path.equals("/mobile/v2/api/coupon/v2");
    }

    /** Copies of the coupons the member's activations issued, oldest first. */
    public static List<JsonObject> issuedCoupons(String mobile) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject c : s.issuedCoupons.getOrDefault(StandInState.digits(mobile), List.of())) copies.add(c.deepCopy());
            return copies;
        }
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        StandInState.AuthToken holder = CrmRoutes.holder(req, s);
        switch (req.method + " " + req.path) {
            case "GET /mobile/v2/api/get/PromotionConfig": return config(req, s, holder.mobile);
            case "POST /mobile/v2/api/couponactions": return activate(s, holder.mobile);
            case "GET /mobile/v2/api/coupon/v2": return issued(req, s, holder.mobile);
            default: return StandInServer.notFound(req);
        }
    }

    /** PromotionDetailResponse: each asked promotion of the member with the stations it is limited to. */
    private static StandInServer.Reply config(StandInServer.Req req, StandInState s, String mobile) {
        JsonObject stores = s.seed.has("offerStores") ? s.seed.getAsJsonObject("offerStores") : new JsonObject();
        JsonArray data = new JsonArray();
        JsonArray errors = new JsonArray();
        for (String asked : req.q("promotionIds").split(",")) {
            String id = asked.trim();
            JsonObject p = promotion(s, mobile, id);
            if (p == null) {
                JsonObject error = new JsonObject();
                error.addProperty("code", 404);
                error.addProperty("message", "Promotion " + id + " not found");
                errors.add(error);
                continue;
            }
            JsonObject d = new JsonObject();
            for (String key : new String[] {"promotionId", "promotionName", "earnedStatus", "customFieldValues"}) {
                if (p.has(key)) d.add(key, p.get(key).deepCopy());
            }
            d.addProperty("expiry", validTill(s, p));
            JsonObject criteria = new JsonObject();
            criteria.add("storeIds", stores.has(id) ? stores.get(id).deepCopy() : new JsonArray());
            d.add("storeCriteria", criteria);
            data.add(d);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.add("errors", errors);
        return StandInServer.json(200, body);
    }

    /** InsuranceActivateResponse: 700 once every always-on insurance offer of the member has its coupon. */
    private static StandInServer.Reply activate(StandInState s, String mobile) {
        List<JsonObject> held = s.issuedCoupons.computeIfAbsent(mobile, k -> new ArrayList<>());
        int issuedNow = 0, offers = 0;
        for (JsonElement e : promotions(s, mobile)) {
            JsonObject p = e.getAsJsonObject();
            JsonObject fields = p.has("customFieldValues") ? p.getAsJsonObject("customFieldValues") : new JsonObject();
            String series = StandInState.str(fields, "seriesId");
            if (!"alwayson".equalsIgnoreCase(StandInState.str(fields, "purpose")) || series.isEmpty()) continue;
            offers++;
            boolean had = false;
            for (JsonObject c : held) had |= StandInState.str(c, "seriesId").equals(series);
            if (had) continue;
            String code = "INS-" + series + "-" + StandInState.str(s.customers.get(mobile), "user_id");
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
            iso.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
            JsonObject coupon = new JsonObject();
            coupon.addProperty("seriesId", Integer.parseInt(series));
            coupon.addProperty("code", code);
            coupon.addProperty("description", StandInState.str(p, "promotionName"));
            coupon.addProperty("offerEndTime", iso.format(new Date(validTill(s, p))));
            coupon.addProperty("message", code);
            held.add(coupon);
            issuedNow++;
        }
        JsonObject body = new JsonObject();
        boolean done = offers > 0 && issuedNow > 0;
        body.addProperty("code", done ? 700 : offers == 0 ? 404 : 701);
        body.addProperty("message", done ? "Activated" : offers == 0 ? "No insurance offer" : "Already activated");
        body.addProperty("status", done);
        return StandInServer.json(200, body);
    }

    /** IssuedCouponsResponse: the coupons issued to the signed-in member, newest first; another member's id is refused. */
    private static StandInServer.Reply issued(StandInServer.Req req, StandInState s, String mobile) {
        JsonObject body = new JsonObject();
        JsonArray data = new JsonArray();
        JsonArray errors = new JsonArray();
        if (!req.q("issuedToIds").equals(StandInState.str(s.customers.get(mobile), "user_id"))) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 403);
            error.addProperty("message", "Not this member's coupons");
            errors.add(error);
        } else {
            List<JsonObject> held = s.issuedCoupons.getOrDefault(mobile, List.of());
            for (int i = held.size() - 1; i >= 0; i--) data.add(held.get(i).deepCopy());
        }
        body.add("data", data);
        body.add("warnings", new JsonArray());
        body.add("errors", errors);
        return StandInServer.json(200, body);
    }

    private static JsonArray promotions(StandInState s, String mobile) {
        return PromoRoutes.of(s, mobile); // as PromoRoutes keeps them: given ones too, activated as they are
    }

    private static JsonObject promotion(StandInState s, String mobile, String id) {
        // The member's milestones (seed "milestones", as PromoRoutes sends them) are asked for too.
        JsonArray all = promotions(s, mobile).deepCopy();
        if (s.seed.has("milestones") && s.seed.getAsJsonObject("milestones").has(mobile)) all.addAll(s.seed.getAsJsonObject("milestones").getAsJsonArray(mobile));
        for (JsonElement e : all) {
            if (StandInState.str(e.getAsJsonObject(), "promotionId").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The promotion's validTill, or its validForDays counted from the stand-in's clock. */
    private static long validTill(StandInState s, JsonObject p) {
        if (p.has("validTill")) return p.get("validTill").getAsLong();
        return s.now() + (long) ((p.has("validForDays") ? p.get("validForDays").getAsDouble() : 0) * 86_400_000L);
    }
}
