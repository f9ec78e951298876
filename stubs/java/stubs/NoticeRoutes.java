// Stand-in for what the backend tells a signed-in app that leads to its info screens: the CMS
// editor's release of a new app version (the country's "forceupdate" content: the versions below
// which the app must or may update), the risk team's fraud flag on a member (the gateway's
// fraudstatus then answers it), and the auth engine's one-device rule: a sign-in on another device
// ends the sessions of the member's other devices, whose token refresh then answers 1525 (signed in
// elsewhere). The member's channel subscriptions may be seeded (seed "subscriptions", mobile ->
// list of {channel, priority, sourceName, accountId, type}).
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class NoticeRoutes {

    private NoticeRoutes() {
    }

    /** The CMS editor publishes, for the country of that app key, the versions the app must (force) and may (soft) update to. */
    public static void releaseVersions(String appKey, String forceUpdateVersion, String softUpdateVersion) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            JsonObject entry = s.countryByAppKey(appKey).getAsJsonObject("content").getAsJsonObject("forceupdate");
            JsonObject versioning = entry.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("androidVersioning");
            versioning.addProperty("forceUpdateDeployment", forceUpdateVersion);
            versioning.addProperty("softUpdateDeployment", softUpdateVersion);
        }
    }

    /** The risk team flags the member of that mobile number with a fraud status (as "blocked"). */
    public static void flagFraud(String mobile, String status, String reason) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            JsonObject fraud = s.customers.get(StandInState.digits(mobile)).getAsJsonObject("fraud_details");
            fraud.addProperty("status", status);
            fraud.addProperty("reason", reason);
            fraud.addProperty("marked_by", "risk");
            fraud.addProperty("modified_on", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(s.now())));
        }
    }

    /**
     * A member signed in on a device with a new refresh key: the member's refresh keys of other
     * devices end, with their auth tokens (the gateway then answers those "expired").
     */
    static void signedIn(StandInState s, String mobile, String refreshKey, String deviceId) {
        s.devices.put(refreshKey, deviceId);
        for (java.util.Iterator<Map.Entry<String, String>> it = s.refreshKeys.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> key = it.next();
            if (!key.getValue().equals(mobile) || key.getKey().equals(refreshKey) || deviceId.equals(s.devices.get(key.getKey()))) continue;
            s.endedKeys.put(key.getKey(), mobile);
            s.authTokens.values().removeIf(t -> t.refreshKey.equals(key.getKey()));
            it.remove();
        }
    }

    /** The refresh of a key that a sign-in on another device ended: 1525, else null. */
    static StandInServer.Reply endedElsewhere(StandInState s, String refreshKey) {
        if (!s.endedKeys.containsKey(refreshKey)) return null;
        return StandInServer.crmError(200, 1525, "Signed in on another device");
    }

    /** The seeded subscriptions of each member (seed "subscriptions"), stored with the member. */
    static void seedSubscriptions(StandInState s) {
        if (!s.seed.has("subscriptions")) return;
        for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("subscriptions").entrySet()) {
            JsonObject c = s.customers.get(e.getKey());
            if (c != null) c.add("subscriptions", e.getValue().deepCopy());
        }
    }

    /** The answer names the mobile channel as the CRM reports it: SMS (the app subscribes it as MOBILE). */
    static JsonArray asReported(JsonArray subscriptions) {
        for (JsonElement e : subscriptions) {
            JsonObject sub = e.getAsJsonObject();
            if (StandInState.str(sub, "channel").equalsIgnoreCase("MOBILE")) sub.addProperty("channel", "SMS");
        }
        return subscriptions;
    }
}
