// Stand-in for PubNub, the real-time message service the app subscribes to for payment events
// (PubNubManager: the SDK's origin is the stand-in when ApiConfig.hostOverride is set). Answers the
// SDK's subscribe long-poll (GET /v2/subscribe/<sub key>/<channel>/0?tt=<timetoken>&auth=<token>:
// the channel's messages published after that timetoken, else, after a wait, none), the newest
// messages it fetches on connect (GET /v2/history/sub-key/<sub key>/channel/<channel>?count=) and
// its leave (GET /v2/presence/sub-key/<sub key>/channel/<channel>/leave). A token reads or leaves
// only the channel it was granted for
// (StandInState.pubnubGrants, given out with mobile/v2/api/pubnub/generate-token). Messages are
// published by the other stand-ins (publish), computed from their state, and kept per channel
// (StandInState.pubnubMessages) with a timetoken from the stand-in's clock.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public final class PubNubRoutes {

    /** How long a subscribe waits for a message before it answers with none. */
    static final long HOLD_MILLIS = 15000;

    private PubNubRoutes() {
    }

    static boolean owns(String path) {
        return path.startsWith("/v2/subscribe/") || path.startsWith("/v2/history/") || path.startsWith("/v2/presence/");
    }

    /** Publishes a message on a channel (with the state's lock held) and wakes the waiting subscribers. */
    static void publish(StandInState s, String channel, JsonObject payload) {
        List<JsonObject> log = s.pubnubMessages.computeIfAbsent(channel, c -> new ArrayList<>());
        long last = log.isEmpty() ? 0 : log.get(log.size() - 1).get("timetoken").getAsLong();
        JsonObject entry = new JsonObject();
        entry.addProperty("timetoken", Math.max(last + 1, s.now() * 10000));
        entry.add("payload", payload);
        log.add(entry);
        s.notifyAll();
    }

    /** Runs with the state's lock held; a waiting subscribe gives it up while it waits. */
    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        String[] parts = req.path.split("/");
        boolean subscribe = req.path.startsWith("/v2/subscribe/");
        if (parts.length < (subscribe ? 5 : 7)) return StandInServer.notFound(req);
        String channel = subscribe ? parts[4] : parts[6];
        if (!channel.equals(s.pubnubGrants.get(req.q("auth")))) {
            JsonObject body = new JsonObject();
            body.addProperty("status", 403);
            body.addProperty("error", true);
            body.addProperty("message", "Forbidden");
            body.addProperty("service", "Access Manager");
            return StandInServer.json(403, body);
        }
        if (req.path.startsWith("/v2/presence/")) {
            JsonObject left = new JsonObject();
            left.addProperty("status", 200);
            left.addProperty("message", "OK");
            left.addProperty("action", "leave");
            left.addProperty("service", "Presence");
            return StandInServer.json(200, left);
        }
        List<JsonObject> log = s.pubnubMessages.computeIfAbsent(channel, c -> new ArrayList<>());
        if (!subscribe) {
            int count = StandInState.parseIntOr(req.q("count"), 100);
            JsonArray messages = new JsonArray();
            int from = Math.max(0, log.size() - count);
            for (int i = from; i < log.size(); i++) messages.add(log.get(i).get("payload").deepCopy());
            long start = log.isEmpty() ? 0 : log.get(from).get("timetoken").getAsLong();
            long end = log.isEmpty() ? 0 : log.get(log.size() - 1).get("timetoken").getAsLong();
            return StandInServer.json(200, StandInServer.array(messages, new JsonPrimitive(start), new JsonPrimitive(end)));
        }
        long since = Long.parseLong(req.q("tt").isEmpty() ? "0" : req.q("tt"));
        if (since == 0) {
            long latest = log.isEmpty() ? 0 : log.get(log.size() - 1).get("timetoken").getAsLong();
            return envelope(Math.max(latest, s.now() * 10000), new JsonArray());
        }
        long until = System.currentTimeMillis() + HOLD_MILLIS;
        JsonArray found = new JsonArray();
        long latest = since;
        while (true) {
            for (JsonObject entry : log) {
                long tt = entry.get("timetoken").getAsLong();
                if (tt <= since) continue;
                JsonObject published = new JsonObject();
                published.addProperty("t", String.valueOf(tt));
                published.addProperty("r", 1);
                JsonObject m = new JsonObject();
                m.addProperty("a", "1");
                m.addProperty("f", "0");
                m.addProperty("i", "stand-in");
                m.addProperty("k", parts[3]);
                m.addProperty("c", channel);
                m.add("d", entry.get("payload").deepCopy());
                m.add("p", published);
                found.add(m);
                latest = Math.max(latest, tt);
            }
            long left = until - System.currentTimeMillis();
            if (found.size() > 0 || left <= 0) break;
            try {
                s.wait(left);
            } catch (InterruptedException stopped) {
                break;
            }
        }
        return envelope(latest, found);
    }

    /** The subscribe answer: the timetoken to ask from next and the messages. */
    private static StandInServer.Reply envelope(long timetoken, JsonArray messages) {
        JsonObject t = new JsonObject();
        t.addProperty("t", String.valueOf(timetoken));
        t.addProperty("r", 1);
        JsonObject body = new JsonObject();
        body.add("t", t);
        body.add("m", messages);
        return StandInServer.json(200, body);
    }
}
