// Stand-in for the CRM gateway's mail to the programme (POST mobile/v2/api/communication/email), by
// which the app sends a member's feedback: each mail (subject, body, from) is kept with the signed-in
// member in StandInState.feedback; one without a subject or body is refused. And for the member's
// referral code (GET mobile/v2/api/customers/referral): the member's first name and user id, kept on
// the member's record once issued, with the number of members who registered with that code.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FeedbackRoutes {

    private FeedbackRoutes() {
    }

    static boolean owns(String path) {
        return path.equals("/mobile/v2/api/communication/email") || path.equals("/mobile/v2/api/customers/referral");
    }

    /** Copies of the feedback mails the member of that mobile number sent, oldest first. */
    public static List<JsonObject> feedback(String mobile) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            List<JsonObject> mails = new ArrayList<>();
            for (JsonObject m : s.feedback) {
                if (StandInState.str(m, "mobile").equals(StandInState.digits(mobile))) mails.add(m.deepCopy());
            }
            return mails;
        }
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        StandInState.AuthToken holder = s.authTokens.get(req.header(CrmRoutes.AUTH_HEADER));
        if (holder == null || holder.expiresAt <= s.now()) return StandInServer.crmError(200, 1524, "Auth token expired");
        JsonObject c = s.customers.get(holder.mobile);
        if (c == null) return StandInServer.crmError(200, 1012, "Customer not found");
        if (req.path.endsWith("/referral")) return req.method.equals("GET") ? referral(c, s) : StandInServer.notFound(req);
        return req.method.equals("POST") ? mail(req, holder, s) : StandInServer.notFound(req);
    }

    /** EmailResponse: every mail of the root's "email" list kept for the member, if each has a subject and a body. */
    private static StandInServer.Reply mail(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        JsonObject root = req.bodyObject().has("root") ? req.bodyObject().getAsJsonObject("root") : new JsonObject();
        List<JsonObject> mails = new ArrayList<>();
        if (root.has("email") && root.get("email").isJsonArray()) {
            for (JsonElement e : root.getAsJsonArray("email")) {
                JsonObject m = e.getAsJsonObject();
                if (StandInState.str(m, "subject").trim().isEmpty() || StandInState.str(m, "body").trim().isEmpty()) {
                    return StandInServer.crmError(400, 400, "Subject and body are required");
                }
                JsonObject kept = new JsonObject();
                kept.addProperty("mobile", holder.mobile);
                kept.addProperty("subject", StandInState.str(m, "subject"));
                kept.addProperty("body", StandInState.str(m, "body"));
                kept.addProperty("from", StandInState.str(m, "from"));
                mails.add(kept);
            }
        }
        if (mails.isEmpty()) return StandInServer.crmError(400, 400, "No email given");
        s.feedback.addAll(mails);
        JsonObject body = new JsonObject();
        body.add("status", StandInServer.status(true, 200, "Email sent"));
        return StandInServer.json(200, body);
    }

    /** ReferralResponse: {"status", "customers": the member with referral_code and referrals}. */
    private static StandInServer.Reply referral(JsonObject c, StandInState s) {
        if (StandInState.str(c, "referral_code").isEmpty()) {
            c.addProperty("referral_code", StandInState.str(c, "firstname").toUpperCase(Locale.ROOT) + StandInState.str(c, "user_id"));
        }
        String code = StandInState.str(c, "referral_code");
        int referrals = 0;
        for (JsonObject other : s.customers.values()) {
            if (other != c && other.toString().contains("{\"name\":\"referral_code\",\"value\":\"" + code + "\"}")) referrals++;
        }
        JsonObject customer = new JsonObject();
        for (String key : new String[] {"user_id", "mobile", "firstname", "lastname", "email", "referral_code"}) customer.addProperty(key, StandInState.str(c, key));
        customer.addProperty("referrals", referrals);
        JsonObject body = new JsonObject();
        body.add("status", StandInServer.status(true, 200, "Success"));
        body.add("customers", customer);
        return StandInServer.json(200, body);
    }
}
