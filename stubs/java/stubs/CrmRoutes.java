// Stand-in for the app's CRM: the auth engine (/auth/v1/token/generate, otp/generate,
// otp/validate, token/regenerate) that issues OTPs by "SMS" (kept in StandInState.smsInbox),
// accepts only the live OTP and hands out auth tokens; and the CRM gateway (/mobile/v2/...) that
// requires the cap_authorization token and serves customer lookup, registration, the
// check-customer test, the loyalty details, the fraud status and logout from the in-memory customers, links seeded
// physical cards, records behavioural events, moves seeded club cards of the old programme
// to a member (migratecard), links a member to a partner programme and keeps the channel
// subscriptions stored with each customer.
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
        s.sessions.put(sessionId, new StandInState.Session(sessionId, mobile));
        s.devices.put(sessionId, deviceId);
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
        NoticeRoutes.signedIn(s, mobile, refreshKey, s.devices.get(sessionId));
        return loginResponse(s, true, 200, "OTP validated", sessionId, mobile, token, refreshKey);
    }

    /** New auth token for a live refresh key of the same mobile; 1597 (sign in again) otherwise. */
    private static StandInServer.Reply regenerateToken(StandInServer.Req req, StandInState s) {
        JsonObject body = req.bodyObject();
        String mobile = StandInState.digits(StandInState.str(body, "mobile"));
        String key = StandInState.str(body, "key");
        if (NoticeRoutes.endedElsewhere(s, key) != null) return NoticeRoutes.endedElsewhere(s, key);
        if (key.isEmpty() || !mobile.equals(s.refreshKeys.get(key))) {
            return StandInServer.crmError(200, 1597, "Session ended, please sign in again");
        }
        s.authTokens.values().removeIf(t -> t.refreshKey.equals(key));
        String token = issueToken(s, mobile, key);
        return loginResponse(s, true, 200, "Token regenerated", null, mobile, token, key);
    }

    static String issueToken(StandInState s, String mobile, String refreshKey) {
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

    /** The live holder of the request's cap_authorization token; else the request ends with 1524. */
    static StandInState.AuthToken holder(StandInServer.Req req, StandInState s) {
        return holder(s, req.header(AUTH_HEADER));
    }

    /** The live holder of that token; else the request ends with 1524 (HTTP 200, "Auth token expired"). */
    static StandInState.AuthToken holder(StandInState s, String token) {
        StandInState.AuthToken holder = s.authTokens.get(token);
        if (holder == null || holder.expiresAt <= s.now()) throw new StandInServer.Refused(StandInServer.crmError(200, 1524, "Auth token expired"));
        return holder;
    }

    static StandInServer.Reply gateway(StandInServer.Req req, StandInState s) {
        String token = req.header(AUTH_HEADER);
        if (token.isEmpty()) return StandInServer.crmError(401, 401, "Unauthorized: " + AUTH_HEADER + " header missing");
        StandInState.AuthToken holder = s.authTokens.get(token);
        // Expiring a token whose session has already ended (a sign-in elsewhere, a logout) is done already.
        if (holder == null && req.method.equals("DELETE") && req.path.equals("/mobile/v2/token/expire")) return new StandInServer.Reply(200, new byte[0], "application/json");
        if (holder == null || holder.expiresAt <= s.now()) {
            s.authTokens.remove(token);
            // HTTP 200 with a failed status whose message says "expired" makes the app refresh.
            return StandInServer.crmError(200, 1524, "Auth token expired");
        }
        String route = req.method + " " + req.path;
        switch (route) {
            case "DELETE /mobile/v2/token/expire": return logout(token, holder, s);
            case "GET /mobile/v2/api/customers/get": return getCustomer(req, holder, s);
            case "GET /mobile/v2/api/loyaltyDetail": return loyaltyDetail(req, holder, s);
            case "POST /mobile/v2/api/v2/customers": return addCustomer(req, holder, s);
            case "GET /mobile/v2/api/check_customer": return checkCustomer(req, s);
            case "GET /mobile/v2/api/fraudstatus": return fraudStatus(holder, s);
            case "POST /mobile/v2/api/customer/update": return updateCustomer(req, holder, s);
            case "GET /mobile/v2/api/coupon/get": return getCoupon(req, s);
            case "GET /mobile/v2/api/coupon/isredeemable": return isRedeemable(req, holder, s);
            case "POST /mobile/v2/api/coupon/redeem": return redeemCoupon(req, holder, s);
            case "GET /mobile/v2/api/lookup/customerDetail": return customerCards(req, holder, s);
            case "POST /mobile/v2/api/attach_newcard": return attachPhysicalCard(req, holder, s);
            case "POST /mobile/v2/api/onboardingstatus":
            case "POST /mobile/v2/api/physicalcard":
            case "POST /mobile/v2/api/schemelinked": return behavioralEvent(req, holder, s);
            case "POST /mobile/v2/api/migratecard": return migrateClubCard(req, holder, s);
            case "GET /mobile/v2/api/card_details": return clubCardDetails(req, s);
            case "POST /mobile/v2/api/linkcard": return attachClubCard(req, holder, s);
            case "PUT /mobile/v2/api/v2/card": return changeCardStatus(req, holder, s);
            case "POST /mobile/v2/api/v2/partnerProgram/linkCustomer": return linkCustomer(req, holder, s);
            case "GET /mobile/v2/api/customer/subscriptions": return getSubscriptions(holder, s);
            case "POST /mobile/v2/api/customer/subscription": return postSubscriptions(req, holder, s);
            case "POST /mobile/v2/api/dynamic_qr/generate": return QrRoutes.generate(req, holder, s);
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
            if (req.q("embed").equals("promotionalPoints")) customer.add("promotion_points", ListRoutes.promotionPoints(s, holder.mobile));
            String lastTransaction = ListRoutes.lastTransaction(s, holder.mobile);
            if (lastTransaction != null) mergeFields(customer, "custom_fields", Map.of("last_transactiondate", lastTransaction));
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

    /** LoyaltyNameResponse: the partner programmes the signed-in customer is linked to, and the customer as getCustomer answers. */
    private static StandInServer.Reply loyaltyDetail(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        JsonObject c = s.customers.get(holder.mobile);
        JsonObject loyalty = new JsonObject();
        loyalty.add("linkedPartnerPrograms", c != null && c.has("linkedPartnerPrograms") ? c.get("linkedPartnerPrograms").deepCopy() : new JsonArray());
        JsonObject body = new JsonObject();
        body.add("data", StandInServer.array(loyalty));
        body.add("response", com.google.gson.JsonParser.parseString(new String(getCustomer(req, holder, s).bytes, java.nio.charset.StandardCharsets.UTF_8)));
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
        // The date of birth is stored as the profile update stores it: as the CRM gives dates.
        if (!StandInState.str(extended, "dob").isEmpty()) extended.addProperty("dob", sentDate(StandInState.str(extended, "dob")) + " 00:00:00");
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

    /**
     * GetByResponse: does a customer with ?newmobile= (full, or without the dial code of the
     * customer's country) or ?newemail= (as sent, or sent URL-encoded once more) exist?
     */
    private static StandInServer.Reply checkCustomer(StandInServer.Req req, StandInState s) {
        String newMobile = StandInState.digits(req.q("newmobile"));
        String newEmail = req.q("newemail").trim();
        if (newEmail.contains("%")) newEmail = java.net.URLDecoder.decode(newEmail, java.nio.charset.StandardCharsets.UTF_8);
        if (newMobile.isEmpty() && newEmail.isEmpty()) return StandInServer.crmError(400, 400, "newmobile or newemail is required");
        boolean exists = false;
        for (JsonObject c : s.customers.values()) {
            String mobile = StandInState.digits(StandInState.str(c, "mobile"));
            JsonObject country = s.countryByMobile(mobile);
            String dial = country == null ? "" : StandInState.digits(StandInState.str(s.countryInfo(country), "countrycode"));
            if (!newMobile.isEmpty() && (newMobile.equals(mobile) || (dial + newMobile).equals(mobile))) exists = true;
            if (!newEmail.isEmpty() && newEmail.equalsIgnoreCase(StandInState.str(c, "email"))) exists = true;
        }
        // The app reads status.success as "a customer exists" (Status.isUserEmailExists()).
        JsonObject status = StandInServer.status(exists, 200, exists ? "Customer exists" : "Customer not found");
        JsonObject body = new JsonObject();
        body.add("status", status);
        return StandInServer.json(200, body);
    }

    /**
     * RootCustomer {"root":{"customer":[{mobile?, firstname?, lastname?, email?, custom_fields,
     * extended_fields}]}}: merges the given fields into the signed-in customer and answers the
     * updated customer as CustomerResponse. Accepting the T&C (goplus_tnc / app_privacy_policy "1")
     * records the country's current tnc_version / privacy_version; a dob under the country's age
     * limit is refused.
     */
    private static StandInServer.Reply updateCustomer(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        JsonObject root = req.bodyObject().has("root") ? req.bodyObject().getAsJsonObject("root") : null;
        JsonArray list = root != null && root.has("customer") && root.get("customer").isJsonArray() ? root.getAsJsonArray("customer") : new JsonArray();
        if (list.size() == 0 || !list.get(0).isJsonObject()) return StandInServer.crmError(400, 400, "root.customer is required");
        JsonObject update = list.get(0).getAsJsonObject();
        String asked = StandInState.digits(StandInState.str(update, "mobile"));
        if (!asked.isEmpty() && !asked.equals(holder.mobile)) return StandInServer.crmError(403, 403, "mobile does not belong to the signed-in user");
        JsonObject c = s.customers.get(holder.mobile);
        if (c == null) return StandInServer.crmError(200, 1012, "Customer not found");
        Map<String, String> custom = fieldMap(update, "custom_fields");
        Map<String, String> extended = fieldMap(update, "extended_fields");
        JsonObject country = s.countryByMobile(holder.mobile);
        String dob = extended.getOrDefault("dob", "");
        if (!dob.isEmpty() && country != null) {
            int limit = StandInState.parseIntOr(StandInState.str(s.countryInfo(country), "agelimit"), 0);
            try {
                java.time.LocalDate born = sentDate(dob);
                java.time.LocalDate today = java.time.Instant.ofEpochMilli(s.now()).atZone(java.time.ZoneOffset.UTC).toLocalDate();
                if (born.plusYears(limit).isAfter(today)) return StandInServer.crmError(200, 8010, "Customer is under the minimum age of " + limit);
                // Stored as a date; answered as the CRM gives dates ("yyyy-MM-dd HH:mm:ss").
                extended.put("dob", born + " 00:00:00");
            } catch (java.time.format.DateTimeParseException e) {
                return StandInServer.crmError(200, 8011, "dob must be yyyy-mm-dd");
            }
        }
        JsonArray versions = country != null && country.has("content") && country.getAsJsonObject("content").has("tncversions")
                ? country.getAsJsonObject("content").getAsJsonObject("tncversions").getAsJsonArray("data") : new JsonArray();
        for (JsonElement v : versions) {
            String name = StandInState.str(v.getAsJsonObject(), "name");
            String consent = name.equals("tnc") ? "goplus_tnc" : name.equals("privacy") ? "app_privacy_policy" : "";
            if ("1".equals(custom.get(consent))) custom.put(StandInState.str(v.getAsJsonObject(), "apikey"), StandInState.str(v.getAsJsonObject(), "version"));
        }
        for (String key : new String[]{"firstname", "lastname", "email"}) {
            if (!StandInState.str(update, key).isEmpty()) c.addProperty(key, StandInState.str(update, key).trim());
        }
        // A given external_id (the KrisFlyer number) is held on the customer.
        if (!StandInState.str(update, "external_id").trim().isEmpty()) c.addProperty("external_id", StandInState.str(update, "external_id").trim());
        mergeFields(c, "custom_fields", custom);
        mergeFields(c, "extended_fields", extended);
        c.addProperty("updated_on", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(s.now())));
        JsonObject customer = c.deepCopy();
        customer.add("item_status", itemStatus(true, 1000, "Customer successfully updated"));
        JsonObject customers = new JsonObject();
        customers.add("customer", StandInServer.array(customer));
        JsonObject body = new JsonObject();
        body.add("status", StandInServer.status(true, 200, "SUCCESS"));
        body.add("customers", customers);
        return StandInServer.json(200, body);
    }

    /** CouponCodeResponse for ?code=: the coupon and its series, or a failed status and a refused entry (705) for an unknown code. */
    private static StandInServer.Reply getCoupon(StandInServer.Req req, StandInState s) {
        JsonObject coupon = s.coupons.get(req.q("code").trim().toUpperCase());
        JsonObject inner = new JsonObject();
        JsonObject list = new JsonObject();
        JsonArray found = new JsonArray();
        if (coupon != null) {
            JsonObject c = new JsonObject();
            c.addProperty("id", StandInState.str(coupon, "id"));
            c.addProperty("code", StandInState.str(coupon, "code"));
            c.addProperty("series_id", coupon.get("series_id").getAsInt());
            c.addProperty("value", StandInState.parseIntOr(StandInState.str(coupon, "value"), 0));
            c.addProperty("valid_till", StandInState.str(coupon, "valid_till"));
            c.add("item_status", itemStatus(true, 700, "Coupon found"));
            found.add(c);
        } else {
            // An unknown code comes back as one coupon entry whose item status refuses it.
            JsonObject c = new JsonObject();
            c.addProperty("code", req.q("code").trim());
            c.add("item_status", itemStatus(false, 705, "Invalid coupon code"));
            found.add(c);
        }
        list.add("coupon", found);
        inner.add("coupons", list);
        inner.add("status", StandInServer.status(coupon != null, coupon != null ? 200 : 705, coupon != null ? "SUCCESS" : "Invalid coupon code"));
        JsonObject body = new JsonObject();
        body.add("status", StandInServer.status(coupon != null, coupon != null ? 200 : 500, coupon != null ? "SUCCESS" : "Coupon not found"));
        body.add("response", inner);
        return StandInServer.json(200, body);
    }

    /** RedeemableResponse: a known code not yet redeemed is redeemable by the signed-in member. */
    private static StandInServer.Reply isRedeemable(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        if (!StandInState.digits(req.q("mobile")).equals(holder.mobile)) return StandInServer.crmError(403, 403, "mobile does not belong to the signed-in user");
        JsonObject coupon = s.coupons.get(req.q("code").trim().toUpperCase());
        String why = coupon == null ? "705" : !StandInState.str(coupon, "redeemed_by").isEmpty() ? "711" : "";
        JsonObject redeemable = new JsonObject();
        redeemable.addProperty("is_redeemable", why.isEmpty() ? "true" : "false");
        redeemable.addProperty("code", why.isEmpty() ? "700" : why);
        redeemable.addProperty("message", why.isEmpty() ? "Coupon is redeemable" : why.equals("705") ? "Invalid coupon code" : "Coupon already redeemed");
        JsonObject coupons = new JsonObject();
        coupons.add("redeemable", redeemable);
        JsonObject body = new JsonObject();
        body.add("status", itemStatus(true, 200, "SUCCESS"));
        body.add("coupons", coupons);
        return StandInServer.json(200, body);
    }

    /** PartnerShipCodeResponse: redeems root.coupon[0].code for the signed-in member, once. */
    private static StandInServer.Reply redeemCoupon(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        JsonObject root = req.bodyObject().has("root") ? req.bodyObject().getAsJsonObject("root") : new JsonObject();
        JsonArray list = root.has("coupon") && root.get("coupon").isJsonArray() ? root.getAsJsonArray("coupon") : new JsonArray();
        if (list.size() == 0) return StandInServer.crmError(400, 400, "root.coupon is required");
        JsonObject asked = list.get(0).getAsJsonObject();
        String code = StandInState.str(asked, "code").trim().toUpperCase();
        String mobile = StandInState.digits(StandInState.str(asked.getAsJsonObject("customer"), "mobile"));
        if (!mobile.isEmpty() && !mobile.equals(holder.mobile)) return StandInServer.crmError(403, 403, "mobile does not belong to the signed-in user");
        JsonObject coupon = s.coupons.get(code);
        int itemCode = coupon == null ? 705 : !StandInState.str(coupon, "redeemed_by").isEmpty() ? 711 : 700;
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        if (itemCode == 700) {
            coupon.addProperty("redeemed_by", holder.mobile);
            coupon.addProperty("redemption_id", "R" + s.newToken(6));
            c.addProperty("redemption_id", StandInState.str(coupon, "redemption_id"));
        }
        c.add("item_status", itemStatus(itemCode == 700, itemCode, itemCode == 700 ? "Coupon redeemed" : itemCode == 705 ? "Invalid coupon code" : "Coupon already redeemed"));
        JsonObject coupons = new JsonObject();
        coupons.add("coupon", c);
        JsonObject body = new JsonObject();
        body.add("status", itemStatus(itemCode == 700, itemCode == 700 ? 200 : 500, itemCode == 700 ? "SUCCESS" : "All requests have failed due to errors"));
        body.add("coupons", coupons);
        return StandInServer.json(200, body);
    }

    /** A date the app sends (yyyy/MM/dd or yyyy-MM-dd, any time after it dropped). */
    private static java.time.LocalDate sentDate(String sent) {
        return java.time.LocalDate.parse(sent.replace('/', '-').split(" ")[0]);
    }

    /** {"field":[{"name","value"}]} under key -> ordered name -> value. */
    private static Map<String, String> fieldMap(JsonObject o, String key) {
        Map<String, String> map = new java.util.LinkedHashMap<>();
        JsonObject holder = o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
        if (holder == null || !holder.has("field") || !holder.get("field").isJsonArray()) return map;
        for (JsonElement e : holder.getAsJsonArray("field")) {
            if (e.isJsonObject() && !StandInState.str(e.getAsJsonObject(), "name").isEmpty()) {
                map.put(StandInState.str(e.getAsJsonObject(), "name"), StandInState.str(e.getAsJsonObject(), "value"));
            }
        }
        return map;
    }

    /**
     * Sets each name's value in the customer's field list (replacing one of the same name). An empty
     * value clears a field the customer has: it stays in the list, empty, as the CRM answers a
     * cleared field (the app's profile deletes its address so).
     */
    private static void mergeFields(JsonObject c, String key, Map<String, String> values) {
        Map<String, String> merged = fieldMap(c, key);
        java.util.Set<String> had = new java.util.HashSet<>(merged.keySet());
        merged.putAll(values);
        java.util.Set<String> cleared = new java.util.LinkedHashSet<>();
        for (Map.Entry<String, String> e : merged.entrySet()) {
            if (e.getValue().isEmpty() && had.contains(e.getKey())) cleared.add(e.getKey());
        }
        JsonObject map = new JsonObject();
        for (Map.Entry<String, String> e : merged.entrySet()) map.addProperty(e.getKey(), e.getValue());
        JsonObject list = fieldList(map);
        for (String name : cleared) {
            JsonObject f = new JsonObject();
            f.addProperty("name", name);
            f.addProperty("value", "");
            list.getAsJsonArray("field").add(f);
        }
        c.add(key, list);
    }

    /** CustomerDetailsResponse: the cards stored with the signed-in customer, whose mobile ?identifierValue= names (none: empty list). */
    private static StandInServer.Reply customerCards(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        if (!StandInState.digits(req.q("identifierValue")).equals(holder.mobile)) {
            return StandInServer.crmError(403, 403, "mobile does not belong to the signed-in user");
        }
        JsonObject c = s.customers.get(holder.mobile);
        if (c == null) return StandInServer.crmError(200, 1012, "Customer not found");
        JsonObject body = new JsonObject();
        body.add("cardDetails", c.has("cardDetails") && c.get("cardDetails").isJsonArray() ? c.getAsJsonArray("cardDetails").deepCopy() : new JsonArray());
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

    /**
     * PhysicalCardDetailsResponse: links add[0].value, a seeded physical card number, to the
     * signed-in customer (kept in its cardDetails as a PHYSICAL card; the request's type names the
     * identifier given, its card number). An unknown or already linked number is refused
     * as the app reads a refusal: response.status 200 with errors[0] {status false, message}.
     */
    private static StandInServer.Reply attachPhysicalCard(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        JsonArray add = req.bodyObject().has("add") && req.bodyObject().get("add").isJsonArray() ? req.bodyObject().getAsJsonArray("add") : new JsonArray();
        if (add.size() == 0 || !add.get(0).isJsonObject()) return StandInServer.crmError(400, 400, "add is required");
        JsonObject asked = add.get(0).getAsJsonObject();
        JsonObject customer = s.customers.get(holder.mobile);
        if (customer == null) return StandInServer.crmError(200, 1012, "Customer not found");
        JsonObject card = s.physicalCards.get(StandInState.str(asked, "value").trim());
        String refusal = card == null ? "This card number is not valid"
                : !StandInState.str(card, "linked_to").isEmpty() ? "This card is already linked to an account" : null;
        JsonArray errors = new JsonArray();
        if (refusal != null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", card == null ? 9001 : 9002);
            error.addProperty("status", false);
            error.addProperty("message", refusal);
            errors.add(error);
        } else {
            card.addProperty("linked_to", holder.mobile);
            JsonObject statusInfo = new JsonObject();
            statusInfo.addProperty("label", StandInState.str(asked, "statusLabel"));
            JsonObject detail = new JsonObject();
            detail.addProperty("cardNumber", StandInState.str(card, "number"));
            detail.addProperty("type", "PHYSICAL");
            detail.addProperty("seriesCode", StandInState.str(asked, "seriesCode"));
            detail.add("statusInfo", statusInfo);
            JsonArray cards = customer.has("cardDetails") && customer.get("cardDetails").isJsonArray() ? customer.getAsJsonArray("cardDetails") : new JsonArray();
            cards.add(detail);
            customer.add("cardDetails", cards);
        }
        JsonObject response = new JsonObject();
        response.add("status", StandInServer.status(true, 200, "SUCCESS"));
        JsonObject body = new JsonObject();
        body.add("response", response);
        body.add("errors", errors);
        return StandInServer.json(200, body);
    }

    /** BaseResponse: records the behavioural event (its path's kind, the body) of the signed-in customer's user_id. */
    private static StandInServer.Reply behavioralEvent(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        JsonObject event = req.bodyObject().deepCopy();
        if (StandInState.str(event, "event_name").isEmpty()) return StandInServer.crmError(400, 400, "event_name is required");
        JsonObject c = s.customers.get(holder.mobile);
        if (c == null || !StandInState.str(c, "user_id").equals(StandInState.str(event, "user_id"))) {
            return StandInServer.crmError(403, 403, "user_id does not belong to the signed-in user");
        }
        event.addProperty("kind", req.path.substring(req.path.lastIndexOf('/') + 1));
        event.addProperty("mobile", holder.mobile);
        s.events.add(event);
        JsonObject body = new JsonObject();
        body.add("status", StandInServer.status(true, 200, "Event recorded"));
        return StandInServer.json(200, body);
    }

    /**
     * MigrateClubCardResponse {code,status,message} for ClubCardRequest {CardNumber, DateOfBirth}: moves
     * a club card of the old programme, with its points, to the signed-in customer, whose card list
     * then holds it as ONBOARDED. An unknown number, or a card registered with a date of birth that
     * the request does not give, is refused (3010); a card moved to someone else answers status false.
     */
    private static StandInServer.Reply migrateClubCard(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        JsonObject body = req.bodyObject();
        JsonObject card = s.clubCards.get(StandInState.digits(StandInState.str(body, "CardNumber")));
        JsonObject c = s.customers.get(holder.mobile);
        JsonObject reply = new JsonObject();
        String dob = StandInState.str(body, "DateOfBirth");
        if (c == null) return StandInServer.crmError(200, 1012, "Customer not found");
        if (card == null || !StandInState.str(card, "dob").isEmpty() && !(dob.length() >= 10 && dob.substring(0, 10).equals(StandInState.str(card, "dob")))) {
            reply.addProperty("code", 3010);
            reply.addProperty("status", false);
            reply.addProperty("message", card == null ? "Card not found" : "Card details do not match");
            return StandInServer.json(200, reply);
        }
        String owner = StandInState.str(card, "migrated_to");
        reply.addProperty("code", 200);
        if (!owner.isEmpty() && !owner.equals(holder.mobile)) {
            reply.addProperty("status", false);
            reply.addProperty("message", "Card is linked to another member");
            return StandInServer.json(200, reply);
        }
        if (owner.isEmpty()) {
            card.addProperty("migrated_to", holder.mobile);
            int points = StandInState.parseIntOr(StandInState.str(card, "points"), 0);
            c.addProperty("loyalty_points", StandInState.parseIntOr(StandInState.str(c, "loyalty_points"), 0) + points);
            c.addProperty("lifetime_points", StandInState.parseIntOr(StandInState.str(c, "lifetime_points"), 0) + points);
            addCard(c, StandInState.str(card, "number"), StandInState.str(body, "CardType"), "ONBOARDED");
        }
        reply.addProperty("status", true);
        reply.addProperty("message", "Card migrated");
        return StandInServer.json(200, reply);
    }

    /**
     * ClubCardResponse for ?number=: a seeded club card of the old programme, labelled MIGRATED
     * while no member holds it and ONBOARDED once one does, with its vehicle type and scheme as
     * extended fields. An unknown number answers 400 with errors.
     */
    private static StandInServer.Reply clubCardDetails(StandInServer.Req req, StandInState s) {
        JsonObject card = s.clubCards.get(StandInState.digits(req.q("number")));
        if (card == null) return v2Error(400, 8020, "Card not found");
        JsonObject statusInfo = new JsonObject();
        statusInfo.addProperty("status", "ACTIVE");
        statusInfo.addProperty("label", StandInState.str(card, "migrated_to").isEmpty() ? "MIGRATED" : "ONBOARDED");
        JsonObject extended = new JsonObject();
        extended.addProperty("vehicle_type", StandInState.str(card, "vehicle_type"));
        extended.addProperty("scheme", StandInState.str(card, "scheme"));
        JsonObject body = new JsonObject();
        body.addProperty("cardNumber", StandInState.str(card, "number"));
        body.add("statusInfo", statusInfo);
        body.add("extendedFields", extended);
        body.add("warnings", new JsonArray());
        return StandInServer.json(200, body);
    }

    /**
     * AttachCardResponse {createdId, warnings} for AttachCardRequest {add:[{type, value,
     * statusLabel}]}: gives the seeded club card add[0].value, held by no member, to the signed-in
     * customer, whose card list then holds it with that label; createdId is its place in that
     * list. An unknown or held card is refused with errors (400).
     */
    private static StandInServer.Reply attachClubCard(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        JsonArray add = req.bodyObject().has("add") && req.bodyObject().get("add").isJsonArray() ? req.bodyObject().getAsJsonArray("add") : new JsonArray();
        if (add.size() == 0 || !add.get(0).isJsonObject()) return v2Error(400, 400, "add is required");
        JsonObject asked = add.get(0).getAsJsonObject();
        JsonObject c = s.customers.get(holder.mobile);
        if (c == null) return v2Error(400, 1012, "Customer not found");
        JsonObject card = s.clubCards.get(StandInState.digits(StandInState.str(asked, "value")));
        if (card == null) return v2Error(400, 8020, "Card not found");
        if (!StandInState.str(card, "migrated_to").isEmpty()) return v2Error(400, 8021, "Card is linked to another member");
        card.addProperty("migrated_to", holder.mobile);
        addCard(c, StandInState.str(card, "number"), StandInState.str(asked, "type"), StandInState.str(asked, "statusLabel"));
        JsonObject body = new JsonObject();
        body.addProperty("createdId", c.getAsJsonArray("cardDetails").size());
        body.add("warnings", new JsonArray());
        return StandInServer.json(200, body);
    }

    /**
     * RemoveCardResponse for {cardNumber, statusLabel}: moves a card the signed-in customer holds
     * to that status label (statusLabelInfo gives it back); a card the customer does not hold is
     * refused (400).
     */
    private static StandInServer.Reply changeCardStatus(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        JsonObject body = req.bodyObject();
        String number = StandInState.str(body, "cardNumber").trim();
        String label = StandInState.str(body, "statusLabel");
        JsonObject c = s.customers.get(holder.mobile);
        JsonArray cards = c != null && c.has("cardDetails") && c.get("cardDetails").isJsonArray() ? c.getAsJsonArray("cardDetails") : new JsonArray();
        for (JsonElement e : cards) {
            JsonObject card = e.getAsJsonObject();
            if (!number.isEmpty() && number.equals(StandInState.str(card, "cardNumber")) && !label.isEmpty()) {
                if (!card.has("statusInfo") || !card.get("statusInfo").isJsonObject()) card.add("statusInfo", new JsonObject());
                card.getAsJsonObject("statusInfo").addProperty("label", label);
                JsonObject labelInfo = new JsonObject();
                labelInfo.addProperty("label", label);
                labelInfo.addProperty("status", label);
                JsonObject reply = new JsonObject();
                reply.addProperty("cardNumber", number);
                reply.add("statusLabelInfo", labelInfo);
                reply.add("warnings", new JsonArray());
                return StandInServer.json(200, reply);
            }
        }
        return v2Error(400, 8022, "Card not held by the signed-in user");
    }

    /**
     * LinkCustomerResponse: links the signed-in customer (linkCustomers[0].customer.mobile) to the
     * partner programme named in linkToPartnerPrograms[0]; a member is in one programme at a time,
     * so the link replaces the one held, and a later customer get shows it (linkedPartnerPrograms).
     */
    private static StandInServer.Reply linkCustomer(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        JsonObject body = req.bodyObject();
        JsonArray list = body.has("linkCustomers") && body.get("linkCustomers").isJsonArray() ? body.getAsJsonArray("linkCustomers") : new JsonArray();
        if (list.size() == 0 || !list.get(0).isJsonObject()) return StandInServer.crmError(400, 400, "linkCustomers is required");
        JsonObject link = list.get(0).getAsJsonObject();
        String mobile = StandInState.digits(StandInState.str(link.has("customer") && link.get("customer").isJsonObject() ? link.getAsJsonObject("customer") : null, "mobile"));
        if (!mobile.equals(holder.mobile)) return StandInServer.crmError(403, 403, "mobile does not belong to the signed-in user");
        JsonObject c = s.customers.get(holder.mobile);
        if (c == null) return StandInServer.crmError(200, 1012, "Customer not found");
        JsonArray programs = link.has("linkToPartnerPrograms") && link.get("linkToPartnerPrograms").isJsonArray() ? link.getAsJsonArray("linkToPartnerPrograms") : new JsonArray();
        JsonObject program = programs.size() > 0 && programs.get(0).isJsonObject() ? programs.get(0).getAsJsonObject() : new JsonObject();
        String name = StandInState.str(program, "partnerProgramName").trim();
        if (name.isEmpty()) return StandInServer.crmError(400, 400, "partnerProgramName is required");
        JsonObject reference = program.has("customerPartnerReference") && program.get("customerPartnerReference").isJsonObject() ? program.getAsJsonObject("customerPartnerReference") : new JsonObject();
        JsonObject linked = new JsonObject();
        linked.addProperty("partnerProgramName", name);
        linked.addProperty("partnerProgramMembershipId", StandInState.str(reference, "partnerMembershipId"));
        // The membership's dates as the CRM gives dates: from the sent start (yyyy-MM-ddTHH:mm:ss and its zone), for the configured days.
        java.time.LocalDateTime start = java.time.LocalDateTime.parse(StandInState.str(reference, "membershipStartDate").substring(0, 19));
        java.time.format.DateTimeFormatter crm = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        linked.addProperty("partnerProgramMembershipStartDate", start.format(crm));
        linked.addProperty("partnerProgramMembershipEndDate", start.plusDays(s.setting("partnerMembershipDays", 365)).format(crm));
        c.add("linkedPartnerPrograms", StandInServer.array(linked));
        JsonObject answered = new JsonObject();
        JsonObject customer = new JsonObject();
        customer.addProperty("mobile", holder.mobile);
        customer.addProperty("email", StandInState.str(c, "email"));
        customer.addProperty("externalId", StandInState.str(c, "external_id"));
        answered.add("customer", customer);
        answered.add("linkToPartnerPrograms", StandInServer.array(program.deepCopy()));
        JsonObject reply = new JsonObject();
        reply.add("linkCustomers", StandInServer.array(answered));
        reply.add("warnings", new JsonArray());
        return StandInServer.json(200, reply);
    }

    /** SubscriptionResponse: the channel subscriptions stored with the signed-in customer. */
    private static StandInServer.Reply getSubscriptions(StandInState.AuthToken holder, StandInState s) {
        JsonObject c = s.customers.get(holder.mobile);
        if (c == null) return StandInServer.crmError(200, 1012, "Customer not found");
        return subscriptionReply(c);
    }

    /**
     * SubscriptionResponse: stores each {channel, priority, sourceName, accountId, type} of the
     * request on the signed-in customer, replacing the one of the same channel, priority and source.
     */
    private static StandInServer.Reply postSubscriptions(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        JsonObject body = req.bodyObject();
        JsonArray asked = body.has("subscriptions") && body.get("subscriptions").isJsonArray() ? body.getAsJsonArray("subscriptions") : new JsonArray();
        if (asked.size() == 0) return StandInServer.crmError(400, 400, "subscriptions are required");
        JsonObject c = s.customers.get(holder.mobile);
        if (c == null) return StandInServer.crmError(200, 1012, "Customer not found");
        Map<String, JsonObject> byKey = new java.util.LinkedHashMap<>();
        JsonArray held = c.has("subscriptions") && c.get("subscriptions").isJsonArray() ? c.getAsJsonArray("subscriptions") : new JsonArray();
        for (JsonElement e : held) byKey.put(subscriptionKey(e.getAsJsonObject()), e.getAsJsonObject());
        for (JsonElement e : asked) {
            if (!e.isJsonObject()) continue;
            JsonObject sub = e.getAsJsonObject();
            String type = StandInState.str(sub, "type").toUpperCase();
            if (StandInState.str(sub, "channel").isEmpty() || !(type.equals("OPTIN") || type.equals("OPTOUT"))) {
                return StandInServer.crmError(400, 400, "each subscription needs a channel and type OPTIN or OPTOUT");
            }
            JsonObject stored = new JsonObject();
            for (String key : new String[]{"channel", "accountId", "priority", "type", "sourceName"}) stored.addProperty(key, StandInState.str(sub, key));
            byKey.put(subscriptionKey(stored), stored);
        }
        JsonArray all = new JsonArray();
        for (JsonObject sub : byKey.values()) all.add(sub);
        c.add("subscriptions", all);
        return subscriptionReply(c);
    }

    private static String subscriptionKey(JsonObject sub) {
        return (StandInState.str(sub, "channel") + "|" + StandInState.str(sub, "priority") + "|" + StandInState.str(sub, "sourceName")).toUpperCase();
    }

    private static StandInServer.Reply subscriptionReply(JsonObject c) {
        JsonObject reply = new JsonObject();
        reply.add("status", StandInServer.status(true, 200, "SUCCESS"));
        // The subscription API also answers its status inside "response" (the app's save checks it there).
        JsonObject response = new JsonObject();
        response.add("status", StandInServer.status(true, 200, "SUCCESS"));
        reply.add("response", response);
        reply.add("subscriptions", NoticeRoutes.asReported(c.has("subscriptions") && c.get("subscriptions").isJsonArray() ? c.getAsJsonArray("subscriptions").deepCopy() : new JsonArray()));
        reply.add("warnings", new JsonArray());
        return StandInServer.json(200, reply);
    }

    /** Adds an active card of that number, type and label to the customer's cards. */
    static void addCard(JsonObject c, String number, String type, String label) {
        JsonObject statusInfo = new JsonObject();
        statusInfo.addProperty("status", "ACTIVE");
        statusInfo.addProperty("label", label);
        JsonObject detail = new JsonObject();
        detail.addProperty("cardNumber", number);
        detail.addProperty("type", type);
        detail.add("statusInfo", statusInfo);
        if (!c.has("cardDetails") || !c.get("cardDetails").isJsonArray()) c.add("cardDetails", new JsonArray());
        c.getAsJsonArray("cardDetails").add(detail);
    }
}
