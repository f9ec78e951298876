// Stand-in for the CRM gateway's partner coupons (GET /mobile/v2/api/customers/coupons, optionally
// ?status=Redeemed), which the app's background load saves for the Offers tab. Each member's coupons
// come from the seed's "partnerCoupons" block (mobile -> list of CouponsItem records); a coupon is
// redeemed once it carries redemptions.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class BaseRoutes {

    private BaseRoutes() {
    }

    static boolean owns(String path) {
        return path.equals("/mobile/v2/api/customers/coupons");
    }

    /** PartnerOffersResponse: the signed-in member's coupons, redeemed or still open as asked. */
    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        StandInState.AuthToken holder = CrmRoutes.holder(req, s);
        if (!req.method.equals("GET")) return StandInServer.notFound(req);
        JsonObject all = s.seed.has("partnerCoupons") ? s.seed.getAsJsonObject("partnerCoupons") : new JsonObject();
        boolean redeemed = req.q("status").equalsIgnoreCase("Redeemed");
        JsonArray coupons = new JsonArray();
        if (all.has(holder.mobile)) {
            for (JsonElement c : all.getAsJsonArray(holder.mobile)) {
                JsonObject o = c.getAsJsonObject();
                boolean used = o.has("redemptions") && o.getAsJsonArray("redemptions").size() > 0;
                if (used == redeemed) coupons.add(o.deepCopy());
            }
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("mobile", holder.mobile);
        customer.add("coupons", coupons);
        JsonObject entity = new JsonObject();
        entity.add("customers", StandInServer.array(customer));
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("entity", entity);
        return StandInServer.json(200, StandInServer.withBase(body, req.base));
    }

    /** A partner's till redeems the member's coupon of that code at its store: the coupon gains a redemption. */
    public static void redeemAtPartner(String mobile, String code, String storeCode) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            for (JsonElement c : s.seed.getAsJsonObject("partnerCoupons").getAsJsonArray(mobile)) {
                JsonObject o = c.getAsJsonObject();
                if (!code.equals(StandInState.str(o, "code"))) continue;
                JsonObject at = new JsonObject();
                at.addProperty("code", storeCode);
                JsonObject redemption = new JsonObject();
                redemption.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(s.now())));
                redemption.add("redeemedAt", at);
                if (!o.has("redemptions")) o.add("redemptions", new JsonArray());
                o.getAsJsonArray("redemptions").add(redemption);
                o.addProperty("redemptionsLeft", Math.max(0, o.get("redemptionsLeft").getAsInt() - 1));
            }
        }
    }
}
