// Stand-in for what the store locator and the CRM gateway tell about one station: the seed's
// "stationDetails" (by storeId: description, phone and custom fields with the till id, amenities,
// fuel products and opening hours) filled into each station that the store locator's nearbystores
// answers (StationRoutes), and the member's promotions and payment vouchers asked for at one till
// (GET mobile/v2/api/customer/getPromotions and getPayment_vouchers with entityId = a station's
// till_id): those of the member's (PromoRoutes) whose seed "offerStores" name that station.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class StationDetailRoutes {

    private StationDetailRoutes() {
    }

    static boolean handles(StandInServer.Req req) {
        return req.method.equals("GET") && !req.q("entityId").isEmpty()
                && (req.path.equals("/mobile/v2/api/customer/getPromotions") || req.path.equals("/mobile/v2/api/customer/getPayment_vouchers"));
    }

    /** The member's list as PromoRoutes answers it, keeping only the promotions limited to the till's station. */
    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        StandInServer.Reply all = PromoRoutes.route(req, s);
        JsonObject body = JsonParser.parseString(new String(all.bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!body.has("data")) return all;
        String store = storeOfTill(s, req.q("entityId"));
        JsonObject limits = s.seed.has("offerStores") ? s.seed.getAsJsonObject("offerStores") : new JsonObject();
        JsonArray at = new JsonArray();
        for (JsonElement e : body.getAsJsonObject("data").getAsJsonArray("availableInstances")) {
            String id = StandInState.str(e.getAsJsonObject(), "promotionId");
            if (store != null && limits.has(id) && limits.getAsJsonArray(id).contains(new JsonPrimitive(store))) at.add(e);
        }
        body.getAsJsonObject("data").add("availableInstances", at);
        return StandInServer.json(all.code, body);
    }

    /** The storeId of the seeded station (with its details) whose till is that one, or null. */
    private static String storeOfTill(StandInState s, String till) {
        JsonArray stations = s.seed.has("stations") ? s.seed.getAsJsonArray("stations") : new JsonArray();
        for (JsonElement e : stations) {
            JsonObject station = e.getAsJsonObject().deepCopy();
            describe(s, station);
            if (till.equals(StandInState.str(station.getAsJsonObject("customFields"), "till_id"))) return StandInState.str(station, "storeId");
        }
        return null;
    }

    /** Fills a store-locator station with its seeded details; what the station already carries stays. */
    static void describe(StandInState s, JsonObject station) {
        JsonObject details = s.seed.has("stationDetails") ? s.seed.getAsJsonObject("stationDetails") : new JsonObject();
        String id = StandInState.str(station, "storeId");
        if (!details.has(id)) return;
        for (Map.Entry<String, JsonElement> f : details.getAsJsonObject(id).entrySet()) {
            if (f.getKey().equals("customFields") && station.has("customFields")) {
                for (Map.Entry<String, JsonElement> c : f.getValue().getAsJsonObject().entrySet()) {
                    if (!station.getAsJsonObject("customFields").has(c.getKey())) station.getAsJsonObject("customFields").add(c.getKey(), c.getValue().deepCopy());
                }
            } else if (!station.has(f.getKey())) {
                station.add(f.getKey(), f.getValue().deepCopy());
            }
        }
    }
}
