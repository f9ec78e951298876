// Stand-in for the CRM auth engine's MFA check (POST /auth/v1/mfa/token/isMfaRegistered), which the
// My account and profile screens ask before offering biometric payment or a PIN-gated edit. A
// member has MFA (a payment PIN) registered when the seed's "mfaRegistered" list names their
// mobile or PinRoutes holds a payment PIN of theirs: LoginResponse status 200, else 404 (no PIN yet).
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static boolean owns(String path) {
        return path.equals("/auth/v1/mfa/token/isMfaRegistered");
    }

    /** The member of the auth token (header cap_authorization, else the body's authToken). */
    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        if (!req.method.equals("POST")) return StandInServer.notFound(req);
        String token = req.header(CrmRoutes.AUTH_HEADER);
        if (token.isEmpty()) token = StandInState.str(req.bodyObject(), "authToken");
        StandInState.AuthToken holder = CrmRoutes.holder(s, token);
        boolean registered = false;
        if (s.seed.has("mfaRegistered")) {
            for (JsonElement m : s.seed.getAsJsonArray("mfaRegistered")) registered |= m.getAsString().equals(holder.mobile);
        }
        registered |= PinRoutes.hasPin(s, holder.mobile);
        JsonObject body = new JsonObject();
        body.add("status", StandInServer.status(registered, registered ? 200 : 404, registered ? "MFA registered" : "MFA not registered"));
        return StandInServer.json(200, body);
    }
}
