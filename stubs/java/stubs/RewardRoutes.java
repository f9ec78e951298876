// Stand-in for the Rewards tab's backend: the CRM gateway's Bonus Link points
// (GET mobile/v2/api/bonuslink/get-points), gift catalogue (GET mobile/v2/api/marvel/rewards),
// badges (GET mobile/v2/api/customer/getbadges) and milestone targets
// (GET mobile/v2/api/customer/milestonetarget), and the CMS keys "catalogue" (types, by ?lang)
// and "badges" (badge metadata). State is seeded from seed.json "blPoints", "giftCatalogue",
// "catalogueTypes", "badgesMeta", "badges" and "badgeTargets".
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.WeakHashMap;

public final class RewardRoutes {

    private static final String[] KEYS = {"blPoints", "giftCatalogue", "catalogueTypes", "badgesMeta", "badges", "badgeTargets"};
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
                || p.startsWith("/mobile/v2/api/customer/getbadges") || p.startsWith("/mobile/v2/api/customer/milestonetarget")
                || (p.startsWith("/contentsystem/") && (p.endsWith("/catalogue") || p.endsWith("/badges")));
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        if (!req.method.equals("GET")) return StandInServer.notFound(req);
        JsonObject h = held(s);
        if (req.path.startsWith("/contentsystem/")) {
            StandInState.CmsToken t = s.cmsTokens.get(req.header(CmsRoutes.TOKEN_HEADER));
            if (t == null || t.expiresAt <= s.now()) return StandInServer.crmError(401, 401, "CMS access token not valid");
            JsonObject body = new JsonObject();
            body.addProperty("status", 200);
            if (req.path.endsWith("/catalogue")) {
                JsonObject byLang = h.getAsJsonObject("catalogueTypes");
                String lang = byLang.has(req.q("lang")) ? req.q("lang") : "en";
                body.add("data", byLang.has(lang) ? byLang.get(lang).deepCopy() : new JsonArray());
            } else {
                JsonObject item = new JsonObject();
                item.addProperty("_id", "badges");
                item.add("badgesmeta", h.get("badgesMeta").deepCopy());
                body.add("data", StandInServer.array(item));
            }
            return StandInServer.json(200, StandInServer.withBase(body, req.base));
        }
        StandInState.AuthToken holder = s.authTokens.get(req.header(CrmRoutes.AUTH_HEADER));
        if (holder == null || holder.expiresAt <= s.now()) return StandInServer.crmError(200, 1524, "Auth token expired");
        JsonObject body = new JsonObject();
        if (req.path.startsWith("/mobile/v2/api/bonuslink/get-points")) {
            JsonObject points = h.getAsJsonObject("blPoints");
            body.addProperty("Success", points.has(holder.mobile));
            body.addProperty("AvailablePoints", points.has(holder.mobile) ? points.get(holder.mobile).getAsInt() : 0);
            body.add("status", StandInServer.status(points.has(holder.mobile), 200, points.has(holder.mobile) ? "SUCCESS" : "no Bonus Link card"));
        } else if (req.path.startsWith("/mobile/v2/api/marvel/rewards")) {
            // Rewards costing more than maxPoints are left out.
            long max = req.q("maxPoints").isEmpty() ? Long.MAX_VALUE : Long.parseLong(req.q("maxPoints"));
            JsonArray list = new JsonArray();
            for (JsonElement r : h.getAsJsonArray("giftCatalogue")) {
                JsonObject o = r.getAsJsonObject();
                if (!o.has("intouchPoints") || o.get("intouchPoints").getAsLong() <= max) list.add(o.deepCopy());
            }
            body.add("status", StandInServer.status(true, 200, "SUCCESS"));
            body.add("rewardList", list);
        } else if (req.path.startsWith("/mobile/v2/api/customer/getbadges")) {
            JsonArray all = forUser(h, "badges", req.q("customerid"));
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
            JsonObject data = new JsonObject();
            data.add("targetGroups", forUser(h, "badgeTargets", req.q("userid")).deepCopy());
            body.add("data", data);
        }
        return StandInServer.json(200, StandInServer.withBase(body, req.base));
    }

    /** The list held under key for a user id, signed-in or not; empty when there is none. */
    private static JsonArray forUser(JsonObject h, String key, String userId) {
        JsonObject byUser = h.getAsJsonObject(key);
        return byUser.has(userId) ? byUser.getAsJsonArray(userId) : new JsonArray();
    }

    /** The gift catalogue this state holds (RedeemRoutes prices its rewards from it). */
    static JsonArray giftCatalogue(StandInState s) {
        return held(s).getAsJsonArray("giftCatalogue");
    }

    /** Sets the Bonus Link balance the stand-in holds for a mobile number (digits). */
    public static void setBlPoints(String mobile, int points) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            held(s).getAsJsonObject("blPoints").addProperty(StandInState.digits(mobile), points);
        }
    }

    /** Adds a reward to the gift catalogue the stand-in holds. */
    public static void addGiftReward(int id, String title, String label, int points) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("title", title);
            r.addProperty("label", label);
            r.addProperty("intouchPoints", points);
            r.addProperty("started", true);
            held(s).getAsJsonArray("giftCatalogue").add(r);
        }
    }

    /** Replaces the CMS catalogue types the stand-in holds (by language); returns those it held. */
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
