// Stand-in for the CRM gateway's account deletion: an OTP by "SMS" to the signed-in member's own
// number (mobile/generate/otp) and the deletion that checks it (mobile/reallocate?otp=). With the
// live code the member is removed from the stand-in with all the records kept under the number
// (StandInState.moveRecords), so that number no longer signs in as a member and a new account of it
// starts empty; a wrong or stale code deletes nothing.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

final class DeletionRoutes {

    private DeletionRoutes() {
    }

    static boolean owns(String path) {
        return path.equals("/mobile/v2/api/mobile/generate/otp") || path.equals("/mobile/v2/api/mobile/reallocate");
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        StandInState.AuthToken holder = CrmRoutes.holder(req, s);
        if (!req.method.equals("POST")) return StandInServer.notFound(req);
        if (!s.customers.containsKey(holder.mobile)) return StandInServer.crmError(200, 1012, "Customer not found");
        return req.path.endsWith("generate/otp") ? issue(holder, s) : delete(req, holder, s);
    }

    /** EmailOtpResponse: a code to the member's number for deletion; 517 past the session's limit. */
    private static StandInServer.Reply issue(StandInState.AuthToken holder, StandInState s) {
        String purpose = "delete:" + holder.mobile;
        StandInState.Session count = s.sessions.computeIfAbsent(purpose, k -> new StandInState.Session(k, holder.mobile));
        JsonObject body = new JsonObject();
        JsonArray errors = new JsonArray();
        if (count.otpsIssued >= s.setting("otpMaxPerSession", 5)) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 517);
            error.addProperty("message", "OTP limit reached");
            error.addProperty("status", false);
            errors.add(error);
        } else {
            count.otpsIssued++;
            String code = s.newOtpCode();
            s.otps.put(holder.mobile, new StandInState.Otp(code, purpose, s.now() + s.setting("otpTtlSeconds", 300) * 1000L));
            s.smsInbox.computeIfAbsent(holder.mobile, k -> new ArrayList<>()).add(code);
        }
        body.addProperty("entity", errors.isEmpty());
        body.add("warnings", new JsonArray());
        body.add("errors", errors);
        return StandInServer.json(200, body);
    }

    /** EmailOtpValidateResponse: entity true and the member removed with the live code; else status 401 (wrong) or 1505 (stale). */
    private static StandInServer.Reply delete(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        String purpose = "delete:" + holder.mobile;
        StandInState.Otp otp = s.otps.get(holder.mobile);
        int failed = otp == null || !otp.sessionId.equals(purpose) || !otp.code.equals(req.q("otp")) ? 401
                : otp.expiresAt <= s.now() ? 1505 : 0;
        if (failed == 1505) s.otps.remove(holder.mobile);
        if (failed == 0) {
            s.otps.remove(holder.mobile);
            s.sessions.remove(purpose);
            s.customers.remove(holder.mobile);
            s.moveRecords(holder.mobile, null);
        }
        JsonObject body = new JsonObject();
        body.addProperty("entity", failed == 0);
        body.add("status", StandInServer.status(failed == 0, failed == 0 ? 200 : failed, failed == 0 ? "Account deleted"
                : failed == 1505 ? "OTP has timed out" : "Invalid OTP"));
        body.add("warnings", new JsonArray());
        return StandInServer.json(200, body);
    }
}
