// Stand-in for the CRM's dynamic QR service: POST mobile/v2/api/dynamic_qr/generate with header
// CardNumber issues a code for a card of the signed-in member, valid 5 minutes on the stand-in's
// clock; asked again while it is valid, the same code comes back with the time it has left. Each
// code issued is kept with the member as "dynamicQr" {card, token, issued, expires} (seconds).
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class QrRoutes {

    static final long VALID_SECONDS = 300;

    private QrRoutes() {
    }

    /** GenerateQRResponse {EncryptedString, KeyRequestedTime, KeyExpiredTime, Code}; a card not the member's: status false. */
    static StandInServer.Reply generate(StandInServer.Req req, StandInState.AuthToken holder, StandInState s) {
        String card = req.header("CardNumber");
        JsonObject c = s.customers.get(holder.mobile);
        boolean own = false;
        if (c != null && c.has("cardDetails")) {
            for (JsonElement d : c.getAsJsonArray("cardDetails")) own |= card.equals(StandInState.str(d.getAsJsonObject(), "cardNumber"));
        }
        if (card.isEmpty() || !own) return StandInServer.crmError(200, 404, "Card not found");
        long now = s.now() / 1000;
        JsonObject qr = c.has("dynamicQr") ? c.getAsJsonObject("dynamicQr") : null;
        if (qr == null || !card.equals(StandInState.str(qr, "card")) || qr.get("expires").getAsLong() <= now) {
            qr = new JsonObject();
            qr.addProperty("card", card);
            qr.addProperty("token", card + ":" + s.newToken(8));
            qr.addProperty("issued", now);
            qr.addProperty("expires", now + VALID_SECONDS);
            c.add("dynamicQr", qr);
        }
        JsonObject body = new JsonObject();
        body.addProperty("Code", 200);
        body.addProperty("Message", "QR generated");
        body.addProperty("EncryptedString", StandInState.str(qr, "token"));
        body.addProperty("KeyRequestedTime", String.valueOf(now));
        body.addProperty("KeyExpiredTime", String.valueOf(qr.get("expires").getAsLong()));
        return StandInServer.json(200, body);
    }
}
