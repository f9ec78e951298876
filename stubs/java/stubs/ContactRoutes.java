// Stand-in for the CRM gateway's change of a member's contact details: an OTP by "SMS" to a new
// mobile number (generate/mobile/otp) and the number change that checks it (update/mobilenumber);
// an OTP by "email" (generate/email/otp, kept in StandInState.emailInbox) and the calls that check
// it and set the member's email (addemail, customer/emailupdate, auth-engine/customer/update-identifier).
// A new number takes all the member's records with it (StandInState.moveRecords).
// Each OTP belongs to the signed-in member who asked for it; a wrong or stale one changes nothing.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.regex.Pattern;

final class ContactRoutes {

    private static final Pattern EMAIL = Pattern.compile("^[a-zA-Z0-9-_+.]+@[a-zA-Z0-9-_.]+\\.[a-zA-Z]+$");

    private ContactRoutes() {
    }

    static boolean owns(String path) {
        return path.equals("/mobile/v2/api/generate/mobile/otp") || path.equals("/mobile/v2/api/update/mobilenumber")
                || path.equals("/mobile/v2/api/generate/email/otp") || path.equals("/mobile/v2/api/addemail")
                || path.equals("/mobile/v2/api/customer/emailupdate")
                || path.equals("/mobile/v2/api/auth-engine/customer/update-identifier");
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        StandInState.AuthToken holder = CrmRoutes.holder(req, s);
        if (!req.method.equals("POST")) return StandInServer.notFound(req);
        JsonObject c = s.customers.get(holder.mobile);
        if (c == null) return StandInServer.crmError(200, 1012, "Customer not found");
        switch (req.path) {
            case "/mobile/v2/api/generate/mobile/otp": return mobileOtp(req, holder, s);
            case "/mobile/v2/api/update/mobilenumber": return updateMobile(req, holder, c, s);
            case "/mobile/v2/api/generate/email/otp": return emailOtp(req, holder, s);
            default: return updateEmail(req, holder, c, s);
        }
    }

    /** EmailOtpResponse: a code to the new number of the member's country, unless a member holds it; 517 past the limit. */
    private static StandInServer.Reply mobileOtp(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        String mobile = StandInState.digits(req.q("newmobile"));
        JsonObject info = s.countryInfo(s.countryByMobile(holder.mobile));
        String dial = StandInState.digits(StandInState.str(info, "countrycode"));
        String regex = StandInState.str(info, "phoneregex");
        if (!mobile.startsWith(dial) || !Pattern.matches(regex, mobile.substring(dial.length()))) return otpReply(1502, "Invalid mobile number");
        if (s.customers.containsKey(mobile)) return otpReply(1014, "Mobile number already in use");
        return issue(s, mobile, "mobile:" + holder.mobile, s.smsInbox);
    }

    /** EmailOtpResponse: a code to the given address, unless another member holds it. */
    private static StandInServer.Reply emailOtp(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        String email = StandInState.str(req.bodyObject(), "entityValue").trim().toLowerCase();
        if (!EMAIL.matcher(email).matches()) return otpReply(1016, "Invalid email");
        for (java.util.Map.Entry<String, JsonObject> e : s.customers.entrySet()) {
            if (!e.getKey().equals(holder.mobile) && email.equalsIgnoreCase(StandInState.str(e.getValue(), "email"))) {
                return otpReply(1015, "Email already in use");
            }
        }
        return issue(s, email, "email:" + holder.mobile, s.emailInbox);
    }

    private static StandInServer.Reply issue(StandInState s, String to, String purpose, java.util.Map<String, java.util.List<String>> inbox) {
        StandInState.Session count = s.sessions.computeIfAbsent(purpose, k -> new StandInState.Session(k, to));
        if (count.otpsIssued >= s.setting("otpMaxPerSession", 5)) return otpReply(517, "OTP limit reached");
        count.otpsIssued++;
        String code = s.newOtpCode();
        s.otps.put(to, new StandInState.Otp(code, purpose, s.now() + s.setting("otpTtlSeconds", 300) * 1000L));
        inbox.computeIfAbsent(to, k -> new ArrayList<>()).add(code);
        JsonObject body = new JsonObject();
        body.addProperty("entity", true);
        body.add("warnings", new JsonArray());
        body.add("errors", new JsonArray());
        return StandInServer.json(200, body);
    }

    private static StandInServer.Reply otpReply(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("status", false);
        JsonObject body = new JsonObject();
        body.addProperty("entity", false);
        body.add("warnings", new JsonArray());
        body.add("errors", StandInServer.array(error));
        return StandInServer.json(200, body);
    }

    /** 0 when the code is the live one this member asked for to that address (used up then), else 1504 wrong or 1505 stale. */
    private static int check(StandInState s, String to, String purpose, String code) {
        StandInState.Otp otp = s.otps.get(to);
        if (otp == null || !otp.sessionId.equals(purpose)) return 1504;
        if (otp.expiresAt <= s.now()) {
            s.otps.remove(to);
            return 1505;
        }
        if (!otp.code.equals(code)) return 1504;
        s.otps.remove(to);
        s.sessions.remove(purpose);
        return 0;
    }

    /** UpdateNumberResponse: with the live code the member's record and records move to the new number; else its status says why. */
    private static StandInServer.Reply updateMobile(StandInServer.Req req, StandInState.AuthToken holder, JsonObject c, StandInState s) {
        String mobile = StandInState.digits(req.q("newmobile"));
        int failed = check(s, mobile, "mobile:" + holder.mobile, req.q("otp"));
        JsonObject status = new JsonObject();
        JsonObject body = new JsonObject();
        if (failed == 1504) status.addProperty("success", "false");
        status.addProperty("code", failed == 0 ? 200 : failed);
        status.addProperty("message", failed == 0 ? "Mobile number updated" : failed == 1505 ? "OTP has timed out" : "Invalid OTP");
        body.add("status", status);
        if (failed != 0) return StandInServer.json(200, body);
        s.customers.remove(holder.mobile);
        c.addProperty("mobile", mobile);
        s.customers.put(mobile, c);
        s.moveRecords(holder.mobile, mobile);
        JsonObject customer = new JsonObject();
        customer.addProperty("newValue", mobile);
        JsonObject customers = new JsonObject();
        customers.add("customer", customer);
        JsonObject result = new JsonObject();
        result.add("status", status.deepCopy());
        result.getAsJsonObject("status").addProperty("success", "true");
        result.add("customers", customers);
        body.add("response", result);
        body.addProperty("success", true);
        return StandInServer.json(200, body);
    }

    /**
     * addemail and customer/emailupdate (address in the newemail header) and update-identifier
     * (?newemail=, and the body's identifierValue must be the member's address): with the live
     * code the member's email becomes the new one, verified; a wrong code answers status 401.
     */
    private static StandInServer.Reply updateEmail(StandInServer.Req req, StandInState.AuthToken holder, JsonObject c, StandInState s) {
        boolean identifier = req.path.endsWith("update-identifier");
        String email = (identifier ? req.q("newemail") : req.header("newemail")).trim().toLowerCase();
        String old = StandInState.str(req.bodyObject(), "identifierValue");
        int failed = identifier && !old.equalsIgnoreCase(StandInState.str(c, "email")) ? 1504 : check(s, email, "email:" + holder.mobile, req.q("otp"));
        JsonObject status = StandInServer.status(failed == 0, failed == 0 ? 200 : 401, failed == 0 ? "Email updated" : "Invalid OTP");
        status.addProperty("success", String.valueOf(failed == 0));
        JsonObject body = new JsonObject();
        body.add("status", status);
        if (failed == 0) {
            c.addProperty("email", email);
            verified(c);
            s.emailCheckedAt.put(holder.mobile, s.now());
        }
        JsonObject customers = new JsonObject();
        customers.add("customer", StandInServer.array(c.deepCopy()));
        if (identifier) {
            body.addProperty("responseCode", failed == 0 ? 200 : 401);
            body.addProperty("verificationStatus", String.valueOf(failed == 0));
        } else if (req.path.endsWith("addemail")) {
            body.addProperty("entity", failed == 0);
            JsonObject response = new JsonObject();
            response.add("customers", customers);
            response.add("status", status.deepCopy());
            if (failed == 0) body.add("response", response);
        } else if (failed == 0) {
            body.add("customers", customers);
        }
        return StandInServer.json(200, body);
    }

    /** The extended field verification_status set to "true". */
    private static void verified(JsonObject c) {
        if (!c.has("extended_fields") || !c.get("extended_fields").isJsonObject()) c.add("extended_fields", new JsonObject());
        JsonObject ext = c.getAsJsonObject("extended_fields");
        if (!ext.has("field") || !ext.get("field").isJsonArray()) ext.add("field", new JsonArray());
        for (JsonElement f : ext.getAsJsonArray("field")) {
            if ("verification_status".equals(StandInState.str(f.getAsJsonObject(), "name"))) {
                f.getAsJsonObject().addProperty("value", "true");
                return;
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("name", "verification_status");
        f.addProperty("value", "true");
        ext.getAsJsonArray("field").add(f);
    }
}
