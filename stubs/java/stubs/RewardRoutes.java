// Stand-in for the Rewards tab's backend: the CRM gateway's Bonus Link points
// (GET mobile/v2/api/bonuslink/get-points: a member holding a BONUSLINK card has the member's own
// loyalty_points there, so they move with every redemption, spend or fill), gift catalogue
// (GET mobile/v2/api/marvel/rewards: the rewards whose "countries" name the member's country),
// badges (GET mobile/v2/api/customer/getbadges) and milestone targets
// (GET mobile/v2/api/customer/milestonetarget) of the signed-in member, and for CmsRoutes the
// country's CMS keys "catalogue" (types, by language) and "badges" (badge metadata). State is seeded
// from seed.json "giftCatalogue", "catalogueTypes" and "badgesMeta" (by country name),
// "badges" and "badgeTargets".
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.WeakHashMap;

public final class RewardRoutes {

    private static final String[] KEYS = {"giftCatalogue", "catalogueTypes", "badgesMeta", "badges", "badgeTargets"};
    private static final Map<StandInState, JsonObject> HELD = new WeakHashMap<>();

    private RewardRoutes() {
    }

    /** This state's rewards data, copied from the seed on first use. */
    private static JsonObject held(StandInState s) {
        return HELD.computeIfAbsent(s, k -> {
            JsonObject o = new JsonObject();
            for (String key : KEYS) o.add(key, k.seed.has(key) ? k.seed.get(key).deepCopy() : new JsonObject());
            return o;
        });
    }

    static boolean handles(StandInServer.Req req) {
        String p = req.path;
        return p.startsWith("/mobile/v2/api/bonuslink/get-points") || p.startsWith("/mobile/v2/api/marvel/rewards")
                || p.startsWith("/mobile/v2/api/customer/getbadges") || p.startsWith("/mobile/v2/api/customer/milestonetarget");
    }

    /** The country's CMS entry (as CmsRoutes serves it) for "catalogue" (types by language, none: empty) or "badges"; else null. */
    static JsonObject content(StandInState s, String country, String key) {
        JsonObject h = held(s);
        JsonObject entry = new JsonObject();
        if (key.equals("catalogue")) {
            JsonObject byCountry = h.getAsJsonObject("catalogueTypes");
            if (byCountry.has(country)) entry.add("byLang", byCountry.get(country));
            else entry.add("data", new JsonArray());
        } else if (key.equals("badges")) {
            JsonObject item = new JsonObject();
            item.addProperty("_id", "badges");
            item.add("badgesmeta", h.getAsJsonObject("badgesMeta").has(country) ? h.getAsJsonObject("badgesMeta").get(country) : new JsonArray());
            entry.add("data", StandInServer.array(item));
        } else {
            return null;
        }
        return entry;
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        if (!req.method.equals("GET")) return StandInServer.notFound(req);
        JsonObject h = held(s);
        StandInState.AuthToken holder = CrmRoutes.holder(req, s);
        String userId = StandInState.str(s.customers.get(holder.mobile), "user_id");
        JsonObject body = new JsonObject();
        if (req.path.startsWith("/mobile/v2/api/bonuslink/get-points")) {
            JsonObject c = s.customers.get(holder.mobile);
            boolean holds = false;
            for (JsonElement card : c.has("cardDetails") ? c.getAsJsonArray("cardDetails") : new JsonArray()) {
                holds |= StandInState.str(card.getAsJsonObject(), "type").equals("BONUSLINK");
            }
            body.addProperty("Success", holds);
            body.addProperty("AvailablePoints", holds ? StandInState.parseIntOr(StandInState.str(c, "loyalty_points"), 0) : 0);
            body.add("status", StandInServer.status(holds, 200, holds ? "SUCCESS" : "no Bonus Link card"));
        } else if (req.path.startsWith("/mobile/v2/api/marvel/rewards")) {
            // Rewards costing more than maxPoints, or not offered in the member's country, are left out.
            long max = req.q("maxPoints").isEmpty() ? Long.MAX_VALUE : Long.parseLong(req.q("maxPoints"));
            JsonArray list = new JsonArray();
            for (JsonElement r : h.getAsJsonArray("giftCatalogue")) {
                JsonObject o = r.getAsJsonObject();
                if ((!o.has("intouchPoints") || o.get("intouchPoints").getAsLong() <= max) && offered(s, o, holder.mobile)) list.add(o.deepCopy());
            }
            body.add("status", StandInServer.status(true, 200, "SUCCESS"));
            body.add("rewardList", list);
        } else if (req.path.startsWith("/mobile/v2/api/customer/getbadges")) {
            if (!req.q("customerid").equals(userId)) return StandInServer.crmError(403, 403, "customerid does not belong to the signed-in user");
            JsonArray all = forUser(h, "badges", userId);
            int size = Math.max(1, StandInState.parseIntOr(req.q("size"), 10));
            int page = Math.max(0, StandInState.parseIntOr(req.q("page"), 0));
            JsonArray badges = new JsonArray();
            for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) badges.add(all.get(i).deepCopy());
            JsonObject pagination = new JsonObject();
            pagination.addProperty("page", page);
            pagination.addProperty("size", size);
            pagination.addProperty("total", all.size());
            pagination.addProperty("totalPages", Math.max(1, (all.size() + size - 1) / size));
            JsonObject data = new JsonObject();
            data.add("badges", badges);
            data.add("pagination", pagination);
            body.add("data", data);
        } else {
            if (!req.q("userid").equals(userId)) return StandInServer.crmError(403, 403, "userid does not belong to the signed-in user");
            JsonObject data = new JsonObject();
            data.add("targetGroups", forUser(h, "badgeTargets", userId).deepCopy());
            body.add("data", data);
        }
        return StandInServer.json(200, StandInServer.withBase(body, req.base));
    }

    /** The list held under key for a user id; empty when there is none. */
    private static JsonArray forUser(JsonObject h, String key, String userId) {
        JsonObject byUser = h.getAsJsonObject(key);
        return byUser.has(userId) ? byUser.getAsJsonArray(userId) : new JsonArray();
    }

    /** The gift catalogue this state holds (RedeemRoutes prices its rewards from it). */
    static JsonArray giftCatalogue(StandInState s) {
        return held(s).getAsJsonArray("giftCatalogue");
    }

    /** Whether the reward's "countries" name the member's country (the country of the mobile's code). */
    static boolean offered(StandInState s, JsonObject reward, String mobile) {
        String country = StandInState.str(s.countryInfo(s.countryByMobile(mobile)), "countryname");
        return reward.getAsJsonArray("countries").contains(new JsonPrimitive(country));
    }

    /** Adds a reward, offered in that country, to the gift catalogue the stand-in holds. */
    public static void addGiftReward(int id, String title, String label, int points, String country) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            JsonObject r = new JsonObject();
            r.add("countries", StandInServer.array(new JsonPrimitive(country)));
            r.addProperty("id", id);
            r.addProperty("title", title);
            r.addProperty("label", label);
            r.addProperty("intouchPoints", points);
            r.addProperty("started", true);
            held(s).getAsJsonArray("giftCatalogue").add(r);
        }
    }

    /** Replaces the CMS catalogue types the stand-in holds (by country name, then language); returns those it held. */
    public static JsonObject setCatalogueTypes(JsonObject byLang) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            JsonObject held = held(s).getAsJsonObject("catalogueTypes");
            held(s).add("catalogueTypes", byLang);
            return held;
        }
    }

    /** Takes away every badge the stand-in holds for a user id. */
    public static void clearBadges(String userId) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            held(s).getAsJsonObject("badges").add(userId, new JsonArray());
        }
    }
}
