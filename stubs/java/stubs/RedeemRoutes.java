// Stand-in for the CRM gateway's gift-catalogue checkout: the bulk reward issue
// (POST mobile/v2/api/bulk/rewards/issue), its OTP form (POST mobile/v2/api/bulk/reward/issue?otp=)
// and the OTP that authorises it (POST mobile/v2/api/mobile/generate/marvel/otp, sent by "SMS" into
// the inbox tests read). Each reward's price comes from the gift catalogue RewardRoutes holds (a reward
// the member's country does not offer is unknown, 1010); the total is taken off the member's
// loyalty_points, refused with 8003 when it is more than they hold, and the redemption (rewards,
// quantities, delivery address, notes, KrisFlyer params, the stand-in's time it was taken) is kept
// with the member, listed by ListRoutes' customers/redemption.
// GET /static/terms/<reward id> answers the reward's terms page (its "terms" in the seed's gift
// catalogue), which its termAndConditionsUrl points at.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class RedeemRoutes {

    private static final Map<StandInState, Map<String, List<JsonObject>>> HELD = new WeakHashMap<>();

    private RedeemRoutes() {
    }

    static boolean owns(String path) {
        return path.startsWith("/mobile/v2/api/bulk/reward") || path.equals("/mobile/v2/api/mobile/generate/marvel/otp")
                || path.startsWith("/static/terms/");
    }

    /** Copies of the redemptions the stand-in recorded for a mobile number, oldest first. */
    public static List<JsonObject> redemptions(String mobile) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject r : of(s, StandInState.digits(mobile))) copies.add(r.deepCopy());
            return copies;
        }
    }

    /** Points the member spends elsewhere (at a station's till), taken off the balance the stand-in holds. */
    public static void spend(String mobile, int points) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            JsonObject c = s.customers.get(StandInState.digits(mobile));
            c.addProperty("loyalty_points", StandInState.parseIntOr(StandInState.str(c, "loyalty_points"), 0) - points);
        }
    }

    /** The redemptions kept for a mobile number, oldest first (ListRoutes lists them). */
    static List<JsonObject> of(StandInState s, String mobile) {
        return HELD.computeIfAbsent(s, k -> k.records(new HashMap<>())).computeIfAbsent(mobile, k -> new ArrayList<>());
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        if (req.path.startsWith("/static/terms/")) {
            JsonObject reward = reward(s, req.path.substring("/static/terms/".length()));
            if (reward == null || !reward.has("terms") || !req.method.equals("GET")) return StandInServer.notFound(req);
            return new StandInServer.Reply(200, reward.get("terms").getAsString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
        StandInState.AuthToken holder = CrmRoutes.holder(req, s);
        if (!req.method.equals("POST")) return StandInServer.notFound(req);
        if (req.path.equals("/mobile/v2/api/mobile/generate/marvel/otp")) {
            String code = s.newOtpCode();
            s.otps.put(holder.mobile, new StandInState.Otp(code, "marvel", s.now() + s.setting("otpTtlSeconds", 300) * 1000L));
            s.smsInbox.computeIfAbsent(holder.mobile, k -> new ArrayList<>()).add(code);
            JsonObject body = new JsonObject();
            body.addProperty("entity", true);
            body.add("warnings", new JsonArray());
            body.add("errors", new JsonArray());
            return StandInServer.json(200, body);
        }
        if (req.path.equals("/mobile/v2/api/bulk/reward/issue")) {
            StandInState.Otp otp = s.otps.get(holder.mobile);
            if (otp == null || !otp.sessionId.equals("marvel") || otp.expiresAt <= s.now() || !otp.code.equals(req.q("otp"))) {
                return issued(false, 401, "Invalid OTP");
            }
            s.otps.remove(holder.mobile);
        } else if (!req.path.equals("/mobile/v2/api/bulk/rewards/issue")) {
            return StandInServer.notFound(req);
        }
        JsonObject body = req.bodyObject();
        JsonArray rewards = body.has("rewards") && body.get("rewards").isJsonArray() ? body.getAsJsonArray("rewards") : new JsonArray();
        if (rewards.size() == 0) return issued(false, 1010, "No rewards to issue");
        int total = 0;
        for (JsonElement e : rewards) {
            JsonObject line = e.getAsJsonObject();
            JsonObject reward = reward(s, StandInState.str(line, "rewardId"));
            int quantity = StandInState.parseIntOr(StandInState.str(line, "quantity"), 0);
            if (reward == null || quantity < 1 || !RewardRoutes.offered(s, reward, holder.mobile)) return issued(false, 1010, "Unknown reward " + StandInState.str(line, "rewardId"));
            total += StandInState.parseIntOr(StandInState.str(reward, "intouchPoints"), 0) * quantity;
        }
        JsonObject c = s.customers.get(holder.mobile);
        int balance = StandInState.parseIntOr(StandInState.str(c, "loyalty_points"), 0);
        if (total > balance) return issued(false, 8003, "Insufficient points");
        c.addProperty("loyalty_points", balance - total);
        JsonObject record = new JsonObject();
        record.add("rewards", rewards.deepCopy());
        record.addProperty("points", total);
        record.addProperty("notes", StandInState.str(body, "notes"));
        record.addProperty("transactionNumber", StandInState.str(body, "transactionNumber"));
        record.addProperty("redemptionTime", StandInState.str(body, "redemptionTime"));
        record.addProperty("takenAt", s.now());
        if (body.has("params")) record.add("params", body.get("params").deepCopy());
        of(s, holder.mobile).add(record);
        return issued(true, 200, "Rewards issued");
    }

    private static JsonObject reward(StandInState s, String id) {
        for (JsonElement r : RewardRoutes.giftCatalogue(s)) {
            if (StandInState.str(r.getAsJsonObject(), "id").equals(id)) return r.getAsJsonObject();
        }
        return null;
    }

    /** RewardIssueResponse: {"status":{"success","code","message"}}. */
    private static StandInServer.Reply issued(boolean success, int code, String message) {
        JsonObject body = new JsonObject();
        body.add("status", StandInServer.status(success, code, message));
        return StandInServer.json(200, body);
    }
}
