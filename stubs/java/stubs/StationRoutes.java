// Stand-in for the store locator's nearby-stations call (GET {baseurlstore}v1/brand/nearbystores
// with latitude, longitude, distance in km, size and page): the seed's "stations" within that
// distance of the given point (any distance when it is not a number), nearest first, each with its
// great-circle "distance" in km, one page of them as the StoreResponse {status, paging,
// storesWithDistance}. Paging tells the page, its size, the total and whether this is the last
// page; each station's opening hours per weekday ("monday".."sunday" in customFields, as the
// store locator gives them) come from its "timing" where its customFields name no hours for
// that day. Amenities and fuel products are the seed's customFields as they stand.
// Also the store locator's one-station call (GET {baseurlstore}v1/brand/store/<storeCode> with
// latitude and longitude): that station with its distance from the given point, as
// {stores: [station], status}.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class StationRoutes {

    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    private StationRoutes() {
    }

    static boolean owns(String path) {
        return path.startsWith("/store-locator/");
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        boolean one = req.method.equals("GET") && req.path.startsWith("/store-locator/v1/brand/store/");
        if (!one && !(req.method + " " + req.path).equals("GET /store-locator/v1/brand/nearbystores")) return StandInServer.notFound(req);
        double lat, lng;
        try {
            lat = Double.parseDouble(req.q("latitude"));
            lng = Double.parseDouble(req.q("longitude"));
        } catch (NumberFormatException e) {
            return StandInServer.crmError(400, 400, "latitude and longitude are required");
        }
        double within = number(req.q("distance"), Double.MAX_VALUE);
        int size = (int) number(req.q("size"), 10), page = (int) number(req.q("page"), 0);
        List<JsonObject> near = new ArrayList<>();
        JsonArray stations = s.seed.has("stations") ? s.seed.getAsJsonArray("stations") : new JsonArray();
        for (JsonElement e : stations) {
            JsonObject station = e.getAsJsonObject().deepCopy();
            StationDetailRoutes.describe(s, station);
            double km = km(lat, lng, station.get("latitude").getAsDouble(), station.get("longitude").getAsDouble());
            if (km > within && !one) continue;
            station.addProperty("distance", Math.round(km * 100) / 100.0);
            if (!station.has("customFields")) station.add("customFields", new JsonObject());
            JsonObject fields = station.getAsJsonObject("customFields");
            for (String day : DAYS) {
                if (!fields.has(day) && station.has("timing")) fields.add(day, station.get("timing"));
            }
            if (one && station.get("storeCode").getAsString().equals(req.path.substring("/store-locator/v1/brand/store/".length()))) {
                JsonObject body = new JsonObject();
                body.add("stores", StandInServer.array(station));
                body.add("status", StandInServer.status(true, 200, "Success"));
                return StandInServer.json(200, body);
            }
            near.add(station);
        }
        if (one) return StandInServer.crmError(404, 404, "no station " + req.path.substring("/store-locator/v1/brand/store/".length()));
        near.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        JsonArray shown = new JsonArray();
        for (int i = page * size; i < Math.min(near.size(), (page + 1) * size); i++) shown.add(near.get(i));
        JsonObject paging = new JsonObject();
        paging.addProperty("page", page);
        paging.addProperty("size", size);
        paging.addProperty("total", near.size());
        paging.addProperty("totalElements", near.size());
        paging.addProperty("totalPages", (near.size() + size - 1) / size);
        paging.addProperty("last", (page + 1) * size >= near.size());
        JsonObject body = new JsonObject();
        body.add("status", StandInServer.status(true, 200, "Success"));
        body.add("paging", paging);
        body.add("storesWithDistance", shown);
        return StandInServer.json(200, body);
    }

    private static double number(String text, double otherwise) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Haversine distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
