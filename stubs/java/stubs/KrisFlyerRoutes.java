// Stand-in for the CRM gateway's KrisFlyer number change (POST mobile/v2/api/Krisflyer_update,
// {"AddValue": number}), by which the app replaces the KrisFlyer number a member already holds: the
// signed-in member's external_id becomes the new number (code 200). A member without one, an empty
// number or one another member holds is refused with code 8007. (The first number is set through
// customer/update's external_id, CrmRoutes.)
package stubs;

import com.google.gson.JsonObject;

final class KrisFlyerRoutes {

    private KrisFlyerRoutes() {
    }

    static boolean owns(String path) {
        return path.equals("/mobile/v2/api/Krisflyer_update");
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        if (!req.method.equals("POST")) return StandInServer.notFound(req);
        StandInState.AuthToken holder = CrmRoutes.holder(req, s);
        JsonObject c = s.customers.get(holder.mobile);
        if (c == null) return StandInServer.crmError(200, 1012, "Customer not found");
        String number = StandInState.str(req.bodyObject(), "AddValue").trim();
        boolean held = false;
        for (JsonObject other : s.customers.values()) {
            if (other != c && number.equals(StandInState.str(other, "external_id"))) held = true;
        }
        JsonObject body = new JsonObject();
        if (StandInState.str(c, "external_id").isEmpty() || number.isEmpty() || held) {
            body.addProperty("code", 8007);
            body.addProperty("message", "Invalid KrisFlyer number");
        } else {
            c.addProperty("external_id", number);
            body.addProperty("code", 200);
            body.addProperty("message", "KrisFlyer number updated");
        }
        return StandInServer.json(200, body);
    }
}
