// Stand-in for the app's CMS content system: POST /auth issues a CMS access token for an app
// key + secret (master app or a country's appkey/secretkey), and GET /contentsystem/<appkey>/<key>
// serves country information, localized strings (to the master app the common ones), AB config, guest config, walkthrough, web pages,
// force-update, T&C versions and registration config from the seeded content, by key and ?lang;
// the FAQ, help and legal pages from seed "cmsPages", a list filtered by a field path in the query;
// the catalogue types and badge metadata (RewardRoutes) and the visit survey (AccountRoutes).
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class CmsRoutes {

    /** Header carrying the CMS token on content requests. */
    static final String TOKEN_HEADER = "x-access-token";

    private CmsRoutes() {
    }

    /** POST /auth {"app_key","app_secret"} -> {"status":200,"token","expiresIn","app_key"}. */
    static StandInServer.Reply auth(StandInServer.Req req, StandInState s) {
        if (!req.method.equals("POST")) return StandInServer.notFound(req);
        JsonObject body = req.bodyObject();
        String appKey = StandInState.str(body, "app_key");
        String appSecret = StandInState.str(body, "app_secret");
        boolean master = s.isMasterApp(appKey, appSecret);
        JsonObject country = s.countryByAppKey(appKey);
        boolean countryApp = country != null && appSecret.equals(StandInState.str(s.countryInfo(country), "secretkey"));
        if (!master && !countryApp) return cmsError(401, "invalid app_key or app_secret");
        int ttl = s.setting("cmsTokenTtlSeconds", 3600);
        String token = s.newToken(20);
        s.cmsTokens.put(token, new StandInState.CmsToken(appKey, master, s.now() + ttl * 1000L));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.addProperty("token", token);
        reply.addProperty("expiresIn", ttl);
        reply.addProperty("app_key", appKey);
        return StandInServer.json(200, reply);
    }

    /** GET /contentsystem/<appkey>/<key>[?lang=xx] -> {"status":200,"data":[...]}. */
    static StandInServer.Reply content(StandInServer.Req req, StandInState s) {
        if (!req.method.equals("GET")) return StandInServer.notFound(req);
        String rest = req.path.substring("/contentsystem/".length());
        int slash = rest.indexOf('/');
        if (slash <= 0 || slash == rest.length() - 1) return cmsError(404, "path must be /contentsystem/<appkey>/<key>");
        String appKey = rest.substring(0, slash);
        String key = rest.substring(slash + 1);

        String token = req.header(TOKEN_HEADER);
        if (token.isEmpty()) return cmsError(401, "CMS access token missing");
        StandInState.CmsToken held = s.cmsTokens.get(token);
        if (held == null || held.expiresAt <= s.now()) return cmsError(401, "CMS access token not valid");
        if (!held.master && !held.appKey.equals(appKey)) return cmsError(403, "token is for another app");

        if (key.equals("countryinfo")) {
            JsonArray list = new JsonArray();
            for (JsonObject c : s.countries) list.add(s.countryInfo(c));
            return ok(list, req.base);
        }
        JsonObject country = s.countryByAppKey(appKey);
        if (country == null && held.master && key.equals("localize")) {
            // The master app's strings: the seed's strings of that language that no country overrides.
            JsonObject item = new JsonObject();
            item.add("localize", s.strings(new JsonObject(), req.q("lang")));
            return ok(StandInServer.array(item), req.base);
        }
        if (country == null) return cmsError(404, "no content for app " + appKey);
        List<String> languages = s.languageCodes(country);
        String lang = req.q("lang");

        if (key.equals("localize")) {
            if (!languages.contains(lang)) return cmsError(404, "no strings for language '" + lang + "'");
            JsonObject item = new JsonObject();
            item.add("localize", s.strings(country, lang));
            return ok(StandInServer.array(item), req.base);
        }

        JsonObject content = country.has("content") ? country.getAsJsonObject("content") : new JsonObject();
        JsonObject entry = content.has(key) ? content.getAsJsonObject(key) : page(s, country, key);
        if (entry == null) entry = RewardRoutes.content(s, StandInState.str(s.countryInfo(country), "countryname"), key);
        if (entry == null && key.equals("survey")) entry = AccountRoutes.survey(s, appKey);
        if (entry == null) return cmsError(404, "no content for key '" + key + "'");

        JsonElement data;
        if (entry.has("byLang")) {
            JsonObject byLang = entry.getAsJsonObject("byLang");
            String pick = byLang.has(lang) ? lang : null;
            for (int i = 0; pick == null && i < languages.size(); i++) {
                if (byLang.has(languages.get(i))) pick = languages.get(i);
            }
            if (pick == null) return cmsError(404, "no content for key '" + key + "' in any language");
            data = byLang.get(pick).deepCopy();
        } else {
            data = entry.get("data").deepCopy();
        }
        if (key.equals("registrationconfig")) addTncVersions(data, content);
        return ok(byFieldPath(data, req), req.base);
    }

    /** The country's content page of seed "cmsPages" (FAQ, help, legal) under key, else null. */
    private static JsonObject page(StandInState s, JsonObject country, String key) {
        JsonObject pages = s.seed.has("cmsPages") ? s.seed.getAsJsonObject("cmsPages") : new JsonObject();
        JsonObject own = pages.getAsJsonObject(StandInState.str(s.countryInfo(country), "countryname"));
        return own != null && own.has(key) ? own.getAsJsonObject(key) : null;
    }

    /**
     * A query naming a field path ("mapping.key=faq-points", as the FAQ asks for a topic's
     * questions) keeps the items whose field at that path holds that value.
     */
    private static JsonElement byFieldPath(JsonElement data, StandInServer.Req req) {
        if (!data.isJsonArray()) return data;
        JsonArray kept = new JsonArray();
        for (JsonElement item : data.getAsJsonArray()) {
            boolean keep = true;
            for (Map.Entry<String, String> q : req.query.entrySet()) {
                if (!q.getKey().contains(".")) continue;
                JsonElement at = item;
                for (String part : q.getKey().split("\\.")) {
                    at = at != null && at.isJsonObject() ? at.getAsJsonObject().get(part) : null;
                }
                keep &= at != null && at.isJsonPrimitive() && at.getAsString().equals(q.getValue());
            }
            if (keep) kept.add(item);
        }
        return kept;
    }

    /** The registration config carries the current T&C versions, taken from "tncversions". */
    private static void addTncVersions(JsonElement data, JsonObject content) {
        if (!data.isJsonArray() || !content.has("tncversions")) return;
        for (JsonElement item : data.getAsJsonArray()) {
            JsonObject cfg = item.getAsJsonObject().getAsJsonObject("registrationconfig");
            if (cfg != null && !cfg.has("tncversions")) {
                cfg.add("tncversions", content.getAsJsonObject("tncversions").get("data").deepCopy());
            }
        }
    }

    private static StandInServer.Reply ok(JsonElement data, String base) {
        JsonObject body = new JsonObject();
        body.addProperty("status", 200);
        body.add("data", data.isJsonArray() ? data : StandInServer.array(data));
        return StandInServer.json(200, StandInServer.withBase(body, base));
    }

    private static StandInServer.Reply cmsError(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", code);
        body.addProperty("message", message);
        body.add("data", new JsonArray());
        return StandInServer.json(code, body);
    }
}
