// Stand-in for the CRM gateway's mail to the programme (POST mobile/v2/api/communication/email), by
// which the app sends a member's feedback: each mail (subject, body, from) is kept with the signed-in
// member in StandInState.feedback; one without a subject or body is refused. And for the member's
// referral code (GET mobile/v2/api/customers/referral): the member's first name and user id, kept on
// the member's record once issued, with the number of members who registered with that code. And a
// code typed at registration (GET mobile/v2/api/referral/validate?code=): valid with its referrer when
// another member holds it, else 404.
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
        return path.equals("/mobile/v2/api/communication/email") || path.equals("/mobile/v2/api/customers/referral")
                || path.equals("/mobile/v2/api/referral/validate");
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
        StandInState.AuthToken holder = CrmRoutes.holder(req, s);
        if (req.path.endsWith("/validate")) return req.method.equals("GET") ? validate(req, holder, s) : StandInServer.notFound(req);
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

    /** A member's referral code: the one issued, else the first name in capitals and the user id. */
    private static String codeOf(JsonObject c) {
        String issued = StandInState.str(c, "referral_code");
        return issued.isEmpty() ? StandInState.str(c, "firstname").toUpperCase(Locale.ROOT) + StandInState.str(c, "user_id") : issued;
    }

    /** ValidateReferralResponse: {"valid": true, "referrer": user id} for another member's code; 404 {"valid": false} else. */
    private static StandInServer.Reply validate(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        String code = req.q("code").trim().toUpperCase(Locale.ROOT);
        for (JsonObject other : s.customers.values()) {
            if (code.isEmpty() || StandInState.str(other, "mobile").equals(holder.mobile) || !codeOf(other).equalsIgnoreCase(code)) continue;
            JsonObject body = new JsonObject();
            body.addProperty("valid", true);
            body.addProperty("referrer", StandInState.parseIntOr(StandInState.str(other, "user_id"), 0));
            return StandInServer.json(200, body);
        }
        JsonObject body = new JsonObject();
        body.addProperty("valid", false);
        return StandInServer.json(404, body);
    }

    /** ReferralResponse: {"status", "customers": the member with referral_code and referrals}. */
    private static StandInServer.Reply referral(JsonObject c, StandInState s) {
        c.addProperty("referral_code", codeOf(c));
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
