// Stand-in for the CRM gateway's BonusLink signing: POST mobile/v2/api/bonuslink/get-onboarding-hash
// ?event=<page> (onboarding, changecard, changepin, ...) signs the signed-in member's request for that
// partner page with the partner's secret (seed "bonusLink") and answers {partnerId, hashedPayload};
// the app then opens <kBLGeneralRootPath><path>?partnerid=..&encryptedsignature=... The signature
// issued is kept with the member as "bonusLinkHash" {event, hashedPayload}.
package stubs;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class BonusLinkRoutes {

    private BonusLinkRoutes() {
    }

    static boolean owns(String path) {
        return path.equals("/mobile/v2/api/bonuslink/get-onboarding-hash");
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        StandInState.AuthToken holder = s.authTokens.get(req.header(CrmRoutes.AUTH_HEADER));
        if (holder == null || holder.expiresAt <= s.now()) return StandInServer.crmError(200, 1524, "Auth token expired");
        if (!req.method.equals("POST")) return StandInServer.notFound(req);
        JsonObject c = s.customers.get(holder.mobile);
        String event = req.q("event");
        if (c == null || event.isEmpty()) return StandInServer.crmError(400, 400, "A member and an event are needed");
        JsonObject partner = s.seed.getAsJsonObject("bonusLink");
        String payload = event + "|" + holder.mobile + "|" + StandInState.str(req.bodyObject(), "membercardno");
        String hash = hmacHex(StandInState.str(partner, "secret"), payload);
        JsonObject kept = new JsonObject();
        kept.addProperty("event", event);
        kept.addProperty("hashedPayload", hash);
        c.add("bonusLinkHash", kept);
        JsonObject body = new JsonObject();
        body.addProperty("partnerId", StandInState.str(partner, "partnerId"));
        body.addProperty("hashedPayload", hash);
        return StandInServer.json(200, body);
    }

    private static String hmacHex(String secret, String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(payload.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
