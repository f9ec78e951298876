// Stand-in for the CRM gateway's member lists: transactions in a date range
// (customers/transactions/get), one transaction's details (transactiondetails), its receipt as HTML
// or mailed to the member (transactions/get-receipt), points redemptions in a date range
// (customers/redemption: those the member made in the app, kept by RedeemRoutes, then the seed's),
// and the points expiring soon (pointsExpirySchedule) or already expired
// (expired_points), and the points promotions gave (the customer's promotion_points, for CrmRoutes).
// Each member's records come from the seed's "transactions", "redemptions", "pointsSchedule" and
// "promotionPoints" blocks (mobile -> records); their dates are given in days before (daysAgo) or
// after (inDays) the stand-in's clock, so they stay inside the app's windows. Mailed receipts are
// kept in the state (StandInServer.mailedReceipts()).
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;

public final class ListRoutes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ListRoutes() {
    }

    static boolean owns(String path) {
        switch (path) {
            case "/mobile/v2/api/customers/transactions/get":
            case "/mobile/v2/api/transactiondetails":
            case "/mobile/v2/api/transactions/get-receipt":
            case "/mobile/v2/api/customers/redemption":
            case "/mobile/v2/api/pointsExpirySchedule":
            case "/mobile/v2/api/expired_points":
                return true;
            default:
                return false;
        }
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        StandInState.AuthToken holder = CrmRoutes.holder(req, s);
        switch (req.method + " " + req.path) {
            case "GET /mobile/v2/api/customers/transactions/get": return transactions(req, holder, s);
            case "GET /mobile/v2/api/transactiondetails": return details(req, holder, s);
            case "POST /mobile/v2/api/transactions/get-receipt": return receipt(req, holder, s);
            case "GET /mobile/v2/api/customers/redemption": return redemptions(req, holder, s);
            case "GET /mobile/v2/api/pointsExpirySchedule": return expiring(holder, s);
            case "GET /mobile/v2/api/expired_points": return expired(holder, s);
            default: return StandInServer.notFound(req);
        }
    }

    /** ListResponse: the member's transactions billed on or after start_date and before end_date, in the seed's order. */
    private static StandInServer.Reply transactions(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : records(s, "transactions", holder.mobile)) {
            JsonObject t = e.getAsJsonObject();
            LocalDateTime billed = at(s, t);
            if (!inRange(billed.toLocalDate(), req)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", StandInState.str(t, "id"));
            item.addProperty("number", StandInState.str(t, "number"));
            item.addProperty("type", StandInState.str(t, "type"));
            item.addProperty("store", StandInState.str(t, "store"));
            item.addProperty("store_code", StandInState.str(t, "store_code"));
            item.addProperty("amount", StandInState.str(t, "amount"));
            item.addProperty("gross_amount", StandInState.str(t, "amount"));
            item.addProperty("billing_time", TIME.format(billed));
            JsonObject points = new JsonObject();
            boolean isReturn = StandInState.str(t, "type").equalsIgnoreCase("return");
            points.addProperty(isReturn ? "returned" : "issued", String.valueOf(t.get("points").getAsInt()));
            item.add("points", points);
            item.add("extended_fields", fields("order_channel", StandInState.str(t, "order_channel")));
            list.add(item);
        }
        JsonObject transactions = new JsonObject();
        transactions.add("transaction", list);
        JsonObject customer = new JsonObject();
        customer.addProperty("mobile", holder.mobile);
        customer.add("transactions", transactions);
        return listResponse(customer);
    }

    /** TranscationDetailResponse: the member's transaction of that number, with its lines, points and tenders. */
    private static StandInServer.Reply details(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        JsonObject t = find(s, holder.mobile, "number", req.q("number"));
        JsonObject body = new JsonObject();
        if (t == null) {
            body.add("status", StandInServer.status(false, 404, "Transaction not found"));
            return StandInServer.json(200, body);
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", StandInState.str(t, "id"));
        item.addProperty("type", StandInState.str(t, "type"));
        item.addProperty("date", TIME.format(at(s, t)));
        item.addProperty("subtitle", StandInState.str(t, "store"));
        item.addProperty("amount", StandInState.str(t, "amount"));
        item.addProperty("total_paid", StandInState.str(t, "amount"));
        JsonObject extended = fields("order_channel", StandInState.str(t, "order_channel"));
        if (t.has("ota_payment_type")) extended.getAsJsonArray("field").add(field("ota_payment_type", StandInState.str(t, "ota_payment_type")));
        item.add("extended_fields", extended);
        item.add("custom_fields", t.has("ota_payment_id") ? fields("ota_payment_id", StandInState.str(t, "ota_payment_id")) : fields());
        JsonArray lines = new JsonArray();
        for (JsonElement l : t.getAsJsonArray("lines")) {
            JsonObject line = l.getAsJsonObject().deepCopy();
            boolean fuel = line.has("fuel") && line.remove("fuel").getAsBoolean();
            JsonObject attributes = new JsonObject();
            JsonArray attribute = new JsonArray();
            if (fuel) attribute.add(field("CLASS_NAME", "FUELS"));
            attributes.add("attribute", attribute);
            line.add("attributes", attributes);
            lines.add(line);
        }
        JsonObject lineItems = new JsonObject();
        lineItems.add("attributes", lines);
        item.add("line_items", lineItems);
        JsonObject current = new JsonObject();
        current.add("regular_points_breakup", StandInServer.array(pointsOf(t, "points")));
        if (t.has("bonus_points")) current.add("promotional_points_breakup", StandInServer.array(pointsOf(t, "bonus_points")));
        JsonObject breakup = new JsonObject();
        breakup.add("current_points", current);
        JsonObject points = new JsonObject();
        points.add("breakup", breakup);
        item.add("points", points);
        JsonObject tenders = new JsonObject();
        tenders.add("tenders", t.getAsJsonArray("tenders").deepCopy());
        item.add("tenders", tenders);
        JsonObject items = new JsonObject();
        items.add("items", StandInServer.array(item));
        body.add("status", StandInServer.status(true, 200, "SUCCESS"));
        body.add("transactions", items);
        return StandInServer.json(200, body);
    }

    /**
     * TransactionReceiptResponse for the member's pay-at-pump transaction of that id and payment:
     * its receipt as HTML, or, with sendemail=true, the receipt mailed to the member's e-mail.
     */
    private static StandInServer.Reply receipt(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        JsonObject request = req.bodyObject();
        JsonObject member = s.customers.get(holder.mobile);
        JsonObject t = find(s, holder.mobile, "id", StandInState.str(request, "transactionId"));
        JsonObject body = new JsonObject();
        if (t == null || member == null || !StandInState.str(t, "ota_payment_id").equals(StandInState.str(request, "paymentId"))
                || !StandInState.str(member, "user_id").equals(StandInState.str(request, "customerId"))) {
            body.addProperty("code", 404);
            return StandInServer.json(200, body);
        }
        StringBuilder html = new StringBuilder("<html><body><h3>").append(StandInState.str(t, "store")).append("</h3><p>")
                .append(StandInState.str(t, "number")).append("<br>").append(TIME.format(at(s, t))).append("</p><table>");
        for (JsonElement l : t.getAsJsonArray("lines")) {
            html.append("<tr><td>").append(StandInState.str(l.getAsJsonObject(), "description")).append("</td><td>")
                    .append(StandInState.str(l.getAsJsonObject(), "value")).append("</td></tr>");
        }
        html.append("</table><p>").append(StandInState.str(t, "amount")).append("</p></body></html>");
        body.addProperty("code", 200);
        if (req.q("sendemail").equals("true")) {
            JsonObject mail = new JsonObject();
            mail.addProperty("to", StandInState.str(member, "email"));
            mail.addProperty("transactionId", StandInState.str(t, "id"));
            mail.addProperty("businessType", req.q("businessType"));
            mail.addProperty("receipt", html.toString());
            s.mailedReceipts.add(mail);
        } else {
            body.addProperty("ReceiptPayload", html.toString());
        }
        return StandInServer.json(200, body);
    }

    /**
     * ListResponse: the member's points redemptions made on or after start_date and before end_date: those the
     * member made in the app (RedeemRoutes), newest first, then the seed's in its order.
     */
    private static StandInServer.Reply redemptions(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        JsonArray list = new JsonArray();
        List<JsonObject> made = RedeemRoutes.of(s, holder.mobile);
        for (int i = made.size() - 1; i >= 0; i--) {
            JsonObject r = made.get(i);
            String number = StandInState.str(r, "transactionNumber");
            point(list, req, number, r, made(r), number);
        }
        for (JsonElement e : records(s, "redemptions", holder.mobile)) {
            JsonObject r = e.getAsJsonObject();
            point(list, req, StandInState.str(r, "id"), r, at(s, r), StandInState.str(r, "transaction_number"));
        }
        JsonObject points = new JsonObject();
        points.add("point", list);
        JsonObject coupons = new JsonObject();
        coupons.add("coupon", new JsonArray());
        JsonObject redemptions = new JsonObject();
        redemptions.add("points", points);
        redemptions.add("coupons", coupons);
        JsonObject customer = new JsonObject();
        customer.addProperty("mobile", holder.mobile);
        customer.add("redemptions", redemptions);
        return listResponse(customer);
    }

    /** Adds the redemption record's points and notes, made at that time, as a Point of the list when the time is in the asked range. */
    private static void point(JsonArray list, StandInServer.Req req, String id, JsonObject r, LocalDateTime redeemed, String number) {
        if (!inRange(redeemed.toLocalDate(), req)) return;
        JsonObject point = new JsonObject();
        point.addProperty("id", id);
        point.addProperty("points_redeemed", r.get("points").getAsDouble());
        point.addProperty("redeemed_time", TIME.format(redeemed));
        point.addProperty("notes", StandInState.str(r, "notes"));
        point.addProperty("transaction_number", number);
        list.add(point);
    }

    /** When a redemption the app made was made: its redemptionTime, or the stand-in's clock as it took it when that is in no TIME form. */
    private static LocalDateTime made(JsonObject r) {
        try {
            return LocalDateTime.parse(StandInState.str(r, "redemptionTime"), TIME);
        } catch (DateTimeParseException e) {
            return Instant.ofEpochMilli(r.get("takenAt").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDateTime();
        }
    }

    /** PointsHistoryResponse: the member's points that expire from today on, with the day each expires. */
    private static StandInServer.Reply expiring(StandInState.AuthToken holder, StandInState s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : schedule(s, holder.mobile)) {
            JsonObject p = e.getAsJsonObject();
            LocalDate day = at(s, p).toLocalDate();
            if (day.isBefore(today(s))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("expiryDate", DAY.format(day));
            item.addProperty("points", p.get("points").getAsDouble());
            list.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("expirySchedules", list);
        return StandInServer.json(200, body);
    }

    /** PointsExpiredResponse: the member's points that expired before today, with the day each expired. */
    private static StandInServer.Reply expired(StandInState.AuthToken holder, StandInState s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : schedule(s, holder.mobile)) {
            JsonObject p = e.getAsJsonObject();
            LocalDate day = at(s, p).toLocalDate();
            if (!day.isBefore(today(s))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("expired_on", DAY.format(day));
            item.addProperty("points", p.get("points").getAsDouble());
            list.add(item);
        }
        JsonObject expiredPoints = new JsonObject();
        expiredPoints.add("item", list);
        JsonObject customer = new JsonObject();
        customer.add("expired_points", expiredPoints);
        JsonObject customers = new JsonObject();
        customers.add("customer", StandInServer.array(customer));
        JsonObject response = new JsonObject();
        response.add("customers", customers);
        JsonObject body = new JsonObject();
        body.add("response", response);
        return StandInServer.json(200, body);
    }

    /**
     * The promotion_points block of the customer (CrmRoutes, embed=promotionalPoints): the points
     * each promotion gave the member, from the seed's "promotionPoints", newest first as seeded.
     */
    static JsonObject promotionPoints(StandInState s, String mobile) {
        JsonArray items = new JsonArray();
        for (JsonElement e : records(s, "promotionPoints", mobile)) {
            JsonObject p = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("promotion_name", StandInState.str(p, "promotion_name"));
            item.addProperty("issued_on", TIME.format(at(s, p)));
            item.addProperty("points", p.get("points").getAsInt());
            item.addProperty("category", StandInState.str(p, "category"));
            items.add(item);
        }
        JsonObject customer = new JsonObject();
        customer.add("item", items);
        JsonObject block = new JsonObject();
        block.add("customer", customer);
        return block;
    }

    /** The customer's last_transactiondate (CrmRoutes): the billing time of the member's newest transaction, or null when none. */
    static String lastTransaction(StandInState s, String mobile) {
        LocalDateTime last = null;
        for (JsonElement e : records(s, "transactions", mobile)) {
            LocalDateTime billed = at(s, e.getAsJsonObject());
            if (last == null || billed.isAfter(last)) last = billed;
        }
        return last == null ? null : TIME.format(last);
    }

    private static StandInServer.Reply listResponse(JsonObject customer) {
        JsonObject body = new JsonObject();
        body.add("status", StandInServer.status(true, 200, "SUCCESS"));
        body.add("customer", customer);
        return StandInServer.json(200, body);
    }

    private static JsonArray records(StandInState s, String key, String mobile) {
        JsonObject all = s.seed.has(key) ? s.seed.getAsJsonObject(key) : new JsonObject();
        return all.has(mobile) ? all.getAsJsonArray(mobile) : new JsonArray();
    }

    private static JsonArray schedule(StandInState s, String mobile) {
        return records(s, "pointsSchedule", mobile);
    }

    private static JsonObject find(StandInState s, String mobile, String key, String value) {
        for (JsonElement e : records(s, "transactions", mobile)) {
            if (!value.isEmpty() && value.equals(StandInState.str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static LocalDate today(StandInState s) {
        return Instant.ofEpochMilli(s.now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The record's moment: daysAgo before (or inDays after) today, at its time of day (noon when none). */
    private static LocalDateTime at(StandInState s, JsonObject record) {
        long days = record.has("inDays") ? record.get("inDays").getAsLong() : -record.get("daysAgo").getAsLong();
        LocalTime time = record.has("time") ? LocalTime.parse(record.get("time").getAsString()) : LocalTime.NOON;
        return today(s).plusDays(days).atTime(time);
    }

    /** start_date inclusive, end_date exclusive (the app asks up to tomorrow); a missing bound does not limit. */
    private static boolean inRange(LocalDate day, StandInServer.Req req) {
        if (!req.q("start_date").isEmpty() && day.isBefore(LocalDate.parse(req.q("start_date"), DAY))) return false;
        return req.q("end_date").isEmpty() || day.isBefore(LocalDate.parse(req.q("end_date"), DAY));
    }

    private static JsonObject pointsOf(JsonObject t, String key) {
        JsonObject p = new JsonObject();
        p.addProperty("current_points", String.valueOf(t.get(key).getAsInt()));
        return p;
    }

    private static JsonObject field(String name, String value) {
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("value", value);
        return f;
    }

    private static JsonObject fields(String... nameValue) {
        JsonArray list = new JsonArray();
        for (int i = 0; i + 1 < nameValue.length; i += 2) list.add(field(nameValue[i], nameValue[i + 1]));
        JsonObject o = new JsonObject();
        o.add("field", list);
        return o;
    }
}
