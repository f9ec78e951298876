// Stand-in for the app's CRM: the auth engine (/auth/v1/token/generate, otp/generate,
// otp/validate, token/regenerate) that issues OTPs by "SMS" (kept in StandInState.smsInbox),
// accepts only the live OTP and hands out auth tokens; and the CRM gateway (/mobile/v2/...) that
// requires the cap_authorization token and serves customer lookup, registration, the
// check-customer test, the fraud status and logout from the in-memory customers.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

final class CrmRoutes {

    static final String AUTH_HEADER = "cap_authorization";

    private CrmRoutes() {
    }

    // ---------------------------------------------------------------- auth engine

    static StandInServer.Reply authEngine(StandInServer.Req req, StandInState s) {
        if (!req.method.equals("POST")) return StandInServer.notFound(req);
        switch (req.path) {
            case "/auth/v1/token/generate": return generateToken(req, s);
            case "/auth/v1/otp/generate": return generateOtp(req, s);
            case "/auth/v1/otp/validate": return validateOtp(req, s);
            case "/auth/v1/token/regenerate": return regenerateToken(req, s);
            default: return StandInServer.notFound(req);
        }
    }

    /** Opens a login session for a mobile number of a known country; the OTP calls need its id. */
    private static StandInServer.Reply generateToken(StandInServer.Req req, StandInState s) {
        JsonObject body = req.bodyObject();
        String mobile = StandInState.digits(StandInState.str(body, "mobile"));
        String brand = StandInState.str(body, "brand");
        String deviceId = StandInState.str(body, "deviceId");
        JsonObject country = brand.isEmpty() ? s.countryByMobile(mobile) : s.countryByBrand(brand);
        if (country == null) return StandInServer.crmError(200, 1501, "Unknown brand");
        JsonObject info = s.countryInfo(country);
        String dial = StandInState.digits(StandInState.str(info, "countrycode"));
        String regex = StandInState.str(info, "phoneregex");
        if (!mobile.startsWith(dial) || (!regex.isEmpty() && !Pattern.matches(regex, mobile.substring(dial.length())))) {
            return StandInServer.crmError(200, 1502, "Invalid mobile number");
        }
        if (deviceId.isEmpty()) return StandInServer.crmError(200, 1503, "deviceId is required");
        String sessionId = s.newToken(12);
        s.sessions.put(sessionId, new StandInState.Session(sessionId, mobile, deviceId, StandInState.str(info, "brandname")));
        return loginResponse(s, true, 200, "Session created", sessionId, mobile, null, null);
    }

    /** Sends a fresh OTP by "SMS" (into the inbox tests read); the previous one stops working. */
    private static StandInServer.Reply generateOtp(StandInServer.Req req, StandInState s) {
        JsonObject body = req.bodyObject();
        String mobile = StandInState.digits(StandInState.str(body, "mobile"));
        StandInState.Session session = s.sessions.get(StandInState.str(body, "sessionId"));
        if (session == null || !session.mobile.equals(mobile)) return StandInServer.crmError(200, 1511, "Invalid session");
        if (session.otpsIssued >= s.setting("otpMaxPerSession", 5)) {
            return StandInServer.crmError(200, 517, "OTP limit reached for this session");
        }
        session.otpsIssued++;
        String code = s.newOtpCode();
        s.otps.put(mobile, new StandInState.Otp(code, session.id, s.now() + s.setting("otpTtlSeconds", 300) * 1000L));
        s.smsInbox.computeIfAbsent(mobile, k -> new ArrayList<>()).add(code);
        return loginResponse(s, true, 200, "OTP sent", session.id, mobile, null, null);
    }

    /** Accepts only the live OTP of the session; on success issues an auth token and refresh key. */
    private static StandInServer.Reply validateOtp(StandInServer.Req req, StandInState s) {
        JsonObject body = req.bodyObject();
        String mobile = StandInState.digits(StandInState.str(body, "mobile"));
        String sessionId = StandInState.str(body, "sessionId");
        StandInState.Otp otp = s.otps.get(mobile);
        if (otp == null) return StandInServer.crmError(200, 1504, "Invalid OTP");
        if (!otp.sessionId.equals(sessionId)) return StandInServer.crmError(200, 1511, "Invalid session");
        if (otp.expiresAt <= s.now()) {
            s.otps.remove(mobile);
            // The message avoids the word the app's AuthInterceptor takes as "token expired".
            return StandInServer.crmError(200, 1505, "OTP has timed out");
        }
        if (!otp.code.equals(StandInState.str(body, "otp"))) {
            otp.wrongAttempts++;
            if (otp.wrongAttempts >= s.setting("otpMaxWrongAttempts", 3)) {
                s.otps.remove(mobile);
                return StandInServer.crmError(200, 1534, "Too many wrong codes, request a new one");
            }
            return StandInServer.crmError(200, 1504, "Invalid OTP");
        }
        s.otps.remove(mobile);
        s.sessions.remove(sessionId);
        String refreshKey = s.newToken(24);
        s.refreshKeys.put(refreshKey, mobile);
        String token = issueToken(s, mobile, refreshKey);
        return loginResponse(s, true, 200, "OTP validated", sessionId, mobile, token, refreshKey);
    }

    /** New auth token for a live refresh key of the same mobile; 1597 (sign in again) otherwise. */
    private static StandInServer.Reply regenerateToken(StandInServer.Req req, StandInState s) {
        JsonObject body = req.bodyObject();
        String mobile = StandInState.digits(StandInState.str(body, "mobile"));
        String key = StandInState.str(body, "key");
        if (key.isEmpty() || !mobile.equals(s.refreshKeys.get(key))) {
            return StandInServer.crmError(200, 1597, "Session ended, please sign in again");
        }
        s.authTokens.values().removeIf(t -> t.refreshKey.equals(key));
        String token = issueToken(s, mobile, key);
        return loginResponse(s, true, 200, "Token regenerated", null, mobile, token, key);
    }

    private static String issueToken(StandInState s, String mobile, String refreshKey) {
        String token = s.newToken(24);
        s.authTokens.put(token, new StandInState.AuthToken(mobile, refreshKey, s.now() + s.setting("authTokenTtlSeconds", 3600) * 1000L));
        return token;
    }

    /** LoginResponse: {"status":{success,code,message},"auth":{token,key}|null,"user":{sessionId,appRegistered}}. */
    private static StandInServer.Reply loginResponse(StandInState s, boolean success, int code, String message,
                                                     String sessionId, String mobile, String token, String key) {
        JsonObject body = new JsonObject();
        body.add("status", StandInServer.status(success, code, message));
        if (token != null) {
            JsonObject auth = new JsonObject();
            auth.addProperty("token", token);
            auth.addProperty("key", key);
            body.add("auth", auth);
        }
        JsonObject user = new JsonObject();
        user.addProperty("sessionId", sessionId);
        user.addProperty("appRegistered", s.customers.containsKey(mobile));
        body.add("user", user);
        return StandInServer.json(200, body);
    }

    // ---------------------------------------------------------------- gateway

    static StandInServer.Reply gateway(StandInServer.Req req, StandInState s) {
        String token = req.header(AUTH_HEADER);
        if (token.isEmpty()) return StandInServer.crmError(401, 401, "Unauthorized: " + AUTH_HEADER + " header missing");
        StandInState.AuthToken holder = s.authTokens.get(token);
        if (holder == null || holder.expiresAt <= s.now()) {
            s.authTokens.remove(token);
            // HTTP 200 with a failed status whose message says "expired" makes the app refresh.
            return StandInServer.crmError(200, 1524, "Auth token expired");
        }
        String route = req.method + " " + req.path;
        switch (route) {
            case "DELETE /mobile/v2/token/expire": return logout(token, holder, s);
            case "GET /mobile/v2/api/customers/get": return getCustomer(req, holder, s);
            case "POST /mobile/v2/api/v2/customers": return addCustomer(req, holder, s);
            case "GET /mobile/v2/api/check_customer": return checkCustomer(req, s);
            case "GET /mobile/v2/api/fraudstatus": return fraudStatus(holder, s);
            default: return StandInServer.notFound(req);
        }
    }

    private static StandInServer.Reply logout(String token, StandInState.AuthToken holder, StandInState s) {
        s.authTokens.remove(token);
        s.refreshKeys.remove(holder.refreshKey);
        return new StandInServer.Reply(200, new byte[0], "application/json");
    }

    /** CustomerResponse for the signed-in mobile; an unknown number gets item_status success "false". */
    private static StandInServer.Reply getCustomer(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        String asked = StandInState.digits(req.q("mobile"));
        if (!asked.isEmpty() && !asked.equals(holder.mobile)) {
            return StandInServer.crmError(403, 403, "mobile does not belong to the signed-in user");
        }
        JsonObject stored = s.customers.get(holder.mobile);
        JsonObject customer;
        JsonObject body = new JsonObject();
        if (stored != null) {
            customer = stored.deepCopy();
            customer.add("item_status", itemStatus(true, 1000, "Customer successfully retrieved"));
            body.add("status", StandInServer.status(true, 200, "SUCCESS"));
        } else {
            customer = new JsonObject();
            customer.addProperty("mobile", holder.mobile);
            customer.add("item_status", itemStatus(false, 1012, "Customer not found"));
            body.add("status", StandInServer.status(false, 500, "All requests have failed due to errors"));
        }
        JsonObject customers = new JsonObject();
        customers.add("customer", StandInServer.array(customer));
        body.add("customers", customers);
        return StandInServer.json(200, body);
    }

    /** Creates the customer of the signed-in mobile from the registration form (CustomerRequest). */
    private static StandInServer.Reply addCustomer(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        JsonObject request = req.bodyObject();
        JsonArray profiles = request.has("profiles") && request.get("profiles").isJsonArray() ? request.getAsJsonArray("profiles") : new JsonArray();
        if (profiles.size() == 0) return v2Error(400, 8001, "profiles are required");
        JsonObject profile = profiles.get(0).getAsJsonObject();
        String mobile = "";
        String email = "";
        if (profile.has("identifiers") && profile.get("identifiers").isJsonArray()) {
            for (JsonElement e : profile.getAsJsonArray("identifiers")) {
                if (!e.isJsonObject()) continue;
                String type = StandInState.str(e.getAsJsonObject(), "type");
                String value = StandInState.str(e.getAsJsonObject(), "value");
                if (type.equalsIgnoreCase("mobile")) mobile = StandInState.digits(value);
                if (type.equalsIgnoreCase("email")) email = value.trim();
            }
        }
        if (!mobile.equals(holder.mobile)) return v2Error(400, 8015, "mobile identifier does not match the signed-in user");
        if (s.customers.containsKey(mobile)) return v2Error(400, 8003, "Customer already exists");
        String firstName = StandInState.str(profile, "firstName").trim();
        if (firstName.isEmpty()) return v2Error(400, 8002, "firstName is required");
        if (!email.isEmpty()) {
            for (JsonObject other : s.customers.values()) {
                if (email.equalsIgnoreCase(StandInState.str(other, "email"))) return v2Error(400, 8004, "email already in use");
            }
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(s.now()));
        int userId = s.nextUserId++;
        JsonObject c = new JsonObject();
        c.addProperty("user_id", String.valueOf(userId));
        c.add("external_id", null);
        c.addProperty("mobile", mobile);
        c.addProperty("email", email.isEmpty() ? null : email); // no email given: the CRM holds none
        c.addProperty("firstname", firstName);
        c.addProperty("lastname", StandInState.str(profile, "lastName").trim());
        c.addProperty("registered_on", now);
        c.addProperty("updated_on", now);
        c.addProperty("loyalty_points", 0);
        c.addProperty("lifetime_points", 0);
        c.addProperty("lifetime_purchases", 0);
        c.addProperty("current_slab", "Member");
        JsonObject loyaltyInfo = request.has("loyaltyInfo") && request.get("loyaltyInfo").isJsonObject() ? request.getAsJsonObject("loyaltyInfo") : null;
        String loyaltyType = StandInState.str(loyaltyInfo, "loyaltyType");
        c.addProperty("type", loyaltyType.isEmpty() ? "LOYALTY" : loyaltyType);
        c.addProperty("source", "MOBILE_APP");
        JsonObject custom = new JsonObject();
        if (profile.has("fields") && profile.get("fields").isJsonObject()) custom = profile.getAsJsonObject("fields").deepCopy();
        if (!StandInState.str(request, "referralCode").isEmpty()) custom.addProperty("referral_code", StandInState.str(request, "referralCode"));
        if (!StandInState.str(request, "statusLabel").isEmpty()) custom.addProperty("status_label", StandInState.str(request, "statusLabel"));
        c.add("custom_fields", fieldList(custom));
        JsonObject extended = request.has("extendedFields") && request.get("extendedFields").isJsonObject()
                ? request.getAsJsonObject("extendedFields") : new JsonObject();
        c.add("extended_fields", fieldList(extended));
        JsonObject fraud = new JsonObject();
        fraud.addProperty("status", "");
        c.add("fraud_details", fraud);
        s.customers.put(mobile, c);

        JsonObject body = new JsonObject();
        body.addProperty("createdId", userId);
        body.add("warnings", new JsonArray());
        return StandInServer.json(200, body);
    }

    /** GetByResponse: does a customer with ?newmobile= or ?newemail= exist? */
    private static StandInServer.Reply checkCustomer(StandInServer.Req req, StandInState s) {
        String newMobile = StandInState.digits(req.q("newmobile"));
        String newEmail = req.q("newemail").trim();
        if (newMobile.isEmpty() && newEmail.isEmpty()) return StandInServer.crmError(400, 400, "newmobile or newemail is required");
        boolean exists = false;
        for (JsonObject c : s.customers.values()) {
            if (!newMobile.isEmpty() && newMobile.equals(StandInState.digits(StandInState.str(c, "mobile")))) exists = true;
            if (!newEmail.isEmpty() && newEmail.equalsIgnoreCase(StandInState.str(c, "email"))) exists = true;
        }
        // The app reads status.success as "a customer exists" (Status.isUserEmailExists()).
        JsonObject status = StandInServer.status(exists, 200, exists ? "Customer exists" : "Customer not found");
        JsonObject body = new JsonObject();
        body.add("status", status);
        return StandInServer.json(200, body);
    }

    /** FraudCheckResponse: one active entry when the customer's fraud_details.status is set. */
    private static StandInServer.Reply fraudStatus(StandInState.AuthToken holder, StandInState s) {
        JsonArray data = new JsonArray();
        JsonObject c = s.customers.get(holder.mobile);
        JsonObject fraud = c != null && c.has("fraud_details") && c.get("fraud_details").isJsonObject() ? c.getAsJsonObject("fraud_details") : null;
        String status = StandInState.str(fraud, "status");
        if (!status.isEmpty()) {
            JsonObject item = new JsonObject();
            item.addProperty("label", status);
            item.addProperty("status", status);
            item.addProperty("isActive", true);
            item.addProperty("reason", StandInState.str(fraud, "reason"));
            item.addProperty("createdOn", StandInState.str(fraud, "modified_on"));
            item.addProperty("entityId", StandInState.parseIntOr(StandInState.str(c, "user_id"), 0));
            data.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.add("warnings", new JsonArray());
        body.add("errors", new JsonArray());
        return StandInServer.json(200, body);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject itemStatus(boolean success, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success ? "true" : "false");
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** {"a":"1","b":null} -> {"field":[{"name":"a","value":"1"}]} (empty values dropped). */
    private static JsonObject fieldList(JsonObject map) {
        JsonArray fields = new JsonArray();
        for (Iterator<Map.Entry<String, JsonElement>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, JsonElement> e = it.next();
            if (e.getValue() == null || e.getValue().isJsonNull()) continue;
            String value = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
            if (value.isEmpty() || e.getKey().equals("null")) continue;
            JsonObject f = new JsonObject();
            f.addProperty("name", e.getKey());
            f.addProperty("value", value);
            fields.add(f);
        }
        JsonObject o = new JsonObject();
        o.add("field", fields);
        return o;
    }

    /** CustomerV2Response failure: {"createdId":null,"errors":[{code,message}],"warnings":[]}. */
    private static StandInServer.Reply v2Error(int httpCode, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("createdId", null);
        body.add("errors", StandInServer.array(error));
        body.add("warnings", new JsonArray());
        return StandInServer.json(httpCode, body);
    }
}
