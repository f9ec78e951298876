// Stand-in for the CRM gateway's member-account calls of the profile and rewards screens: the
// badge cabinet (GET mobile/v2/api/user/badge/active, user/badges/expired) and a badge's details
// (GET customer/badgedetails for an earned one, get/badgedetails for one still to earn), the
// physical-card actions of the profile (POST cardactions: attach, replace, delete), the visit
// survey (the CMS key "survey" for CmsRoutes, POST customer/survey, kept with the member as "surveys"; the visit it
// asks about is one of ListRoutes' transactions) and the BonusLink partner-page hash (POST
// bonuslink/get-onboarding-hash). State: the seed's "earnedBadges" (user_id -> earned badges),
// "badges" and "badgesMeta" (RewardRoutes' seed; the metadata by country name), "vocSurvey" (app key -> survey) and the physical
// cards and customers of StandInState.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AccountRoutes {

    private AccountRoutes() {
    }

    static boolean handles(StandInServer.Req req) {
        String p = req.path;
        return p.equals("/mobile/v2/api/user/badge/active") || p.equals("/mobile/v2/api/user/badges/expired")
                || p.equals("/mobile/v2/api/customer/badgedetails") || p.equals("/mobile/v2/api/get/badgedetails")
                || p.equals("/mobile/v2/api/cardactions") || p.equals("/mobile/v2/api/customer/survey")
                || p.equals("/mobile/v2/api/bonuslink/get-onboarding-hash");
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        StandInState.AuthToken holder = CrmRoutes.holder(req, s);
        JsonObject customer = s.customers.get(holder.mobile);
        if (customer == null) return StandInServer.crmError(200, 1012, "Customer not found");
        switch (req.method + " " + req.path) {
            case "GET /mobile/v2/api/user/badge/active": return cabinet(req, s, customer, true);
            case "GET /mobile/v2/api/user/badges/expired": return cabinet(req, s, customer, false);
            case "GET /mobile/v2/api/customer/badgedetails": return earnedDetails(req, s, customer);
            case "GET /mobile/v2/api/get/badgedetails": return badgeDetails(req, s, customer);
            case "POST /mobile/v2/api/cardactions": return cardAction(req, s, holder, customer);
            case "POST /mobile/v2/api/customer/survey": return answers(req, s, customer);
            case "POST /mobile/v2/api/bonuslink/get-onboarding-hash": return hash(req, holder);
            default: return StandInServer.notFound(req);
        }
    }

    // ---------------------------------------------------------------- badges

    /** The member's earned badges (only their own): live ones (not EXPIRED, earn expiry ahead) or the others, a page of them. */
    private static StandInServer.Reply cabinet(StandInServer.Req req, StandInState s, JsonObject customer, boolean live) {
        if (!req.q("customerid").equals(StandInState.str(customer, "user_id"))) {
            return StandInServer.crmError(403, 403, "customerid does not belong to the signed-in user");
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : earned(s, StandInState.str(customer, "user_id"))) {
            if (isLive(s, e.getAsJsonObject()) == live) all.add(e.getAsJsonObject().deepCopy());
        }
        int size = Math.max(1, StandInState.parseIntOr(req.q("size"), 10));
        int page = Math.max(0, StandInState.parseIntOr(req.q("page"), 0));
        JsonArray badges = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) badges.add(all.get(i));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", page);
        pagination.addProperty("size", size);
        pagination.addProperty("total", all.size());
        pagination.addProperty("totalPages", Math.max(1, (all.size() + size - 1) / size));
        JsonObject data = new JsonObject();
        data.add("badges", badges);
        data.add("pagination", pagination);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return StandInServer.json(200, StandInServer.withBase(body, req.base));
    }

    private static boolean isLive(StandInState s, JsonObject badge) {
        return !StandInState.str(badge, "earnStatus").equalsIgnoreCase("EXPIRED")
                && badge.has("earnExpiresOn") && badge.get("earnExpiresOn").getAsLong() * 1000L > s.now();
    }

    private static JsonArray earned(StandInState s, String userId) {
        JsonObject byUser = s.seed.has("earnedBadges") ? s.seed.getAsJsonObject("earnedBadges") : new JsonObject();
        return byUser.has(userId) ? byUser.getAsJsonArray(userId) : new JsonArray();
    }

    /** One of the member's earned badges, by its badge id. */
    private static StandInServer.Reply earnedDetails(StandInServer.Req req, StandInState s, JsonObject customer) {
        if (!req.q("customerid").equals(StandInState.str(customer, "user_id"))) {
            return StandInServer.crmError(403, 403, "customerid does not belong to the signed-in user");
        }
        for (JsonElement e : earned(s, StandInState.str(customer, "user_id"))) {
            if (StandInState.str(e.getAsJsonObject(), "badgeMetaId").equals(req.q("badgeid"))) return details(req, e.getAsJsonObject().deepCopy());
        }
        return StandInServer.crmError(404, 404, "badge not earned by the signed-in user");
    }

    /** A badge of the programme, by its badge id, with its target group and bonus from the CMS badge metadata of the member's country. */
    private static StandInServer.Reply badgeDetails(StandInServer.Req req, StandInState s, JsonObject customer) {
        JsonObject metaByCountry = s.seed.has("badgesMeta") ? s.seed.getAsJsonObject("badgesMeta") : new JsonObject();
        String country = StandInState.str(s.countryInfo(s.countryByMobile(StandInState.str(customer, "mobile"))), "countryname");
        JsonObject byUser = s.seed.has("badges") ? s.seed.getAsJsonObject("badges") : new JsonObject();
        for (String user : byUser.keySet()) {
            for (JsonElement e : byUser.getAsJsonArray(user)) {
                JsonObject badge = e.getAsJsonObject().deepCopy();
                if (!StandInState.str(badge, "badgeMetaId").equals(req.q("badgeid"))) continue;
                for (JsonElement m : metaByCountry.has(country) ? metaByCountry.getAsJsonArray(country) : new JsonArray()) {
                    JsonObject meta = m.getAsJsonObject();
                    if (!StandInState.str(meta, "badgeId").equals(req.q("badgeid"))) continue;
                    JsonObject fields = new JsonObject();
                    fields.addProperty("targetgroupid", StandInState.parseIntOr(StandInState.str(meta, "targetId"), 0));
                    fields.addProperty("bonusPoints", StandInState.str(meta, "bonusPoints"));
                    badge.add("customFields", fields);
                }
                return details(req, badge);
            }
        }
        return StandInServer.crmError(404, 404, "no such badge");
    }

    private static StandInServer.Reply details(StandInServer.Req req, JsonObject badge) {
        JsonObject body = new JsonObject();
        body.add("data", badge);
        return StandInServer.json(200, StandInServer.withBase(body, req.base));
    }

    // ---------------------------------------------------------------- physical card

    /**
     * PhysicalCardResponse: attach links a free seeded physical card to the member (a card of the
     * member's as ACTIVE PHYSICAL card), replace does the same and takes the member's other physical
     * cards away, delete takes that card away from the member. 3010: no such card.
     */
    private static StandInServer.Reply cardAction(StandInServer.Req req, StandInState s, StandInState.AuthToken holder, JsonObject customer) {
        JsonObject asked = req.bodyObject();
        String number = StandInState.str(asked, "CardNumber").trim();
        String action = StandInState.str(asked, "Action");
        JsonObject card = s.physicalCards.get(number);
        if (card == null) return cardReply(3010, false, "Card not found");
        String linkedTo = StandInState.str(card, "linked_to");
        if (action.equals("delete")) {
            if (!linkedTo.equals(holder.mobile)) return cardReply(3011, false, "Card not linked to the signed-in user");
            unlink(s, customer, number);
            return cardReply(200, true, "Card removed");
        }
        if (!action.equals("attach") && !action.equals("replace")) return cardReply(400, false, "Unknown action " + action);
        if (!linkedTo.isEmpty()) return cardReply(200, false, "Card already linked to an account");
        if (action.equals("replace")) {
            for (JsonElement e : cards(customer).deepCopy()) {
                if (StandInState.str(e.getAsJsonObject(), "type").equals("PHYSICAL")) unlink(s, customer, StandInState.str(e.getAsJsonObject(), "cardNumber"));
            }
        }
        card.addProperty("linked_to", holder.mobile);
        JsonObject statusInfo = new JsonObject();
        statusInfo.addProperty("status", "ACTIVE");
        statusInfo.addProperty("label", "ACTIVE");
        JsonObject detail = new JsonObject();
        detail.addProperty("cardNumber", number);
        detail.addProperty("type", "PHYSICAL");
        detail.add("statusInfo", statusInfo);
        JsonArray cards = cards(customer);
        cards.add(detail);
        customer.add("cardDetails", cards);
        return cardReply(200, true, "Card linked");
    }

    /**
     * What the BonusLink partner's onboarding page does when the member links a card there: the CRM then holds an
     * active BONUSLINK card of that number for the member (the series the country's kBlServiceCode names).
     */
    public static void linkBonusLinkCard(String mobile, String number) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            JsonObject customer = s.customers.get(StandInState.digits(mobile));
            CrmRoutes.addCard(customer, number, "BONUSLINK", "ONBOARDED");
            JsonArray cards = cards(customer);
            cards.get(cards.size() - 1).getAsJsonObject().addProperty("seriesCode", "BONUSLINK");
        }
    }

    private static JsonArray cards(JsonObject customer) {
        return customer.has("cardDetails") && customer.get("cardDetails").isJsonArray() ? customer.getAsJsonArray("cardDetails") : new JsonArray();
    }

    private static void unlink(StandInState s, JsonObject customer, String number) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : cards(customer)) if (!StandInState.str(e.getAsJsonObject(), "cardNumber").equals(number)) kept.add(e);
        customer.add("cardDetails", kept);
        if (s.physicalCards.containsKey(number)) s.physicalCards.get(number).addProperty("linked_to", "");
    }

    private static StandInServer.Reply cardReply(int code, boolean status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("status", status);
        body.addProperty("message", message);
        return StandInServer.json(200, body);
    }

    // ---------------------------------------------------------------- visit survey

    /** CMS "survey" (for CmsRoutes): the entry with the survey of that app (seed "vocSurvey" by app key), else null. */
    static JsonObject survey(StandInState s, String appKey) {
        JsonObject byApp = s.seed.has("vocSurvey") ? s.seed.getAsJsonObject("vocSurvey") : new JsonObject();
        if (!byApp.has(appKey)) return null;
        JsonObject entry = new JsonObject();
        entry.add("data", StandInServer.array(byApp.get(appKey)));
        return entry;
    }

    /**
     * Stores the answers to a known survey with the member ("surveys": surveyId, transactionId and
     * each question id with its value or values).
     */
    private static StandInServer.Reply answers(StandInServer.Req req, StandInState s, JsonObject customer) {
        JsonObject asked = req.bodyObject();
        int surveyId = StandInState.parseIntOr(StandInState.str(asked, "surveyId"), -1);
        boolean known = false;
        JsonObject byApp = s.seed.has("vocSurvey") ? s.seed.getAsJsonObject("vocSurvey") : new JsonObject();
        for (String app : byApp.keySet()) {
            JsonObject response = byApp.getAsJsonObject(app).getAsJsonObject("survey").getAsJsonObject("Survey_Response");
            if (response != null && response.get("ksurveyId").getAsInt() == surveyId) known = true;
        }
        if (!known) return StandInServer.crmError(400, 400, "unknown survey " + surveyId);
        JsonObject stored = new JsonObject();
        stored.addProperty("surveyId", surveyId);
        JsonObject answers = new JsonObject();
        for (JsonElement e : asked.has("values") ? asked.getAsJsonArray("values") : new JsonArray()) {
            JsonObject v = e.getAsJsonObject();
            JsonObject value = v.getAsJsonObject("valueObject");
            if (StandInState.str(v, "key").equals("transactionId")) stored.addProperty("transactionId", StandInState.str(value, "value"));
            if (!v.has("questionId") || v.get("questionId").isJsonNull()) continue;
            if (value.has("values")) {
                JsonArray picked = new JsonArray();
                for (JsonElement x : value.getAsJsonArray("values")) picked.add(StandInState.str(x.getAsJsonObject(), "value"));
                answers.add(StandInState.str(v, "questionId"), picked);
            } else {
                answers.addProperty(StandInState.str(v, "questionId"), StandInState.str(value, "value"));
            }
        }
        stored.add("answers", answers);
        JsonArray surveys = customer.has("surveys") ? customer.getAsJsonArray("surveys") : new JsonArray();
        surveys.add(stored);
        customer.add("surveys", surveys);
        JsonObject body = new JsonObject();
        body.add("data", new JsonArray());
        body.add("status", StandInServer.status(true, 200, "SUCCESS"));
        return StandInServer.json(200, body);
    }

    // ---------------------------------------------------------------- BonusLink

    /** OnBoardHashResponse: the partner id and a hash of the event and the member's mobile, for the partner's page. */
    private static StandInServer.Reply hash(StandInServer.Req req, StandInState.AuthToken holder) {
        if (req.q("event").isEmpty()) return StandInServer.crmError(400, 400, "event is required");
        String mobile = StandInState.digits(StandInState.str(req.bodyObject(), "mobileno"));
        if (mobile.isEmpty() || !holder.mobile.endsWith(mobile)) {
            return StandInServer.crmError(403, 403, "mobileno does not belong to the signed-in user");
        }
        JsonObject body = new JsonObject();
        body.addProperty("partnerId", "standin-bonuslink");
        body.addProperty("hashedPayload", sha256(req.q("event") + "|" + holder.mobile));
        return StandInServer.json(200, body);
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
