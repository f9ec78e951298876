/*
 * Turns a push notification Bundle into a NotificationPayload, reading flat string keys and
 * parsing the body, expanded details and custom data from JSON strings. The same class also serves
 * as an OkHttp DeferredSocketAdapter.Factory. That factory matches SSL sockets by a class name
 * prefix derived from tag and adapts them through the OpenSSLSocketImpl class found in their
 * hierarchy. The two parse methods are static, so the roles share only the class.
 */
package com.telverix.hydra.pushbase.notification;

import android.os.Bundle;

import com.bumptech.glide.f;
import com.telverix.hydra.pushbase.notification.model.CTA;
import com.telverix.hydra.inbox.core.model.CTATYPE;
import com.telverix.hydra.inbox.core.model.GATEWAY;
import com.telverix.hydra.pushbase.notification.model.NotificationBody;
import com.telverix.hydra.pushbase.notification.model.NotificationExpandedDetails;
import com.telverix.hydra.pushbase.notification.model.NotificationPayload;
import com.telverix.hydra.pushbase.notification.model.STYLE;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocket;

import java.util.Collections;

import app.util.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

public final class NotificationPayloadParser implements DeferredSocketAdapter.Factory {
    public String tag;

    public NotificationPayloadParser(int mode) {
        // Mode 2 leaves tag null, and any other mode sets it to the parser's name.
        if (mode != 2) {
            tag = "NotificationPayloadParser";
            return;
        }
    }

    public NotificationPayloadParser() {
        // The no-argument form sets tag to the package name used for socket matching.
        tag = "com.google.android.gms.org.conscrypt";
    }

    /**
     * A missing or unknown "type" gives null, so that CTA is left out.
     */
    public static CTA parseCta(JSONObject jSONObject) {
        // optString gives "" for absent keys, so actionText and action are never null.
        String actionText = jSONObject.optString("actionText");
        String type = jSONObject.optString("type");
        f.r(type, "it.optString(NOTIFICATION_CTA_TYPE)");
        CTATYPE cTATYPE = null;
        // Names are compared exactly and case-sensitively against every CTATYPE constant.
        for (CTATYPE value : CTATYPE.values()) {
            if (value.name().equals(type)) cTATYPE = value;
        }
        if (cTATYPE == null) {
            return null;
        }
        String action = jSONObject.optString("action");
        return new CTA(actionText, cTATYPE, action);
    }

    @Override
    public SocketAdapter create(SSLSocket sslSocket) {
        Class clazz = sslSocket.getClass();
        do {
            // continue jumps to the while condition, which moves on to the superclass. The walk
            // ends at the first class whose simple name f.c accepts against "OpenSSLSocketImpl".
            if (!f.c((Object)clazz.getSimpleName(), (Object)"OpenSSLSocketImpl")) continue;
            return new AndroidSocketAdapter(clazz);
        } while ((clazz = clazz.getSuperclass()) != null);
        // If the walk runs past the top of the hierarchy with no match, an AssertionError is
        // thrown.
        throw new AssertionError(f.H(sslSocket.getClass(), (String)"No OpenSSLSocketImpl superclass of socket of type "));
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        // Matches when the socket's class name starts with the prefix that f.H builds from "." and
        // tag.
        return sslSocket.getClass().getName().startsWith(f.H((Object)".", (Object)this.tag));
    }

    public static NotificationPayload parseNotificationPayload(Bundle payload) throws JSONException {
        f.s(payload, "payload");
        // A missing accountId or messageId defaults to "", and a missing gateway defaults to
        // "fcm".
        String accountId = payload.getString("accountId", "");
        f.r(accountId, "payload.getString(NOTIFICATION_ACCOUNT_ID, \"\")");
        String messageId = payload.getString("messageId", "");
        f.r(messageId, "payload.getString(NOTIFICATION_MESSAGE_ID, \"\")");
        String gatewayName = payload.getString("gateway", "fcm");
        f.r(gatewayName, "payload.getString(NOTIFI\u2026ATEWAY, GATEWAY.fcm.name)");
        // valueOf throws IllegalArgumentException for a gateway name that matches no GATEWAY
        // constant, and that exception leaves this method.
        GATEWAY gateway = GATEWAY.valueOf(gatewayName);
        // campaignId, variationId and senderId stay null when absent, while cuid, scope and
        // senderSource fall back to "".
        String campaignId = payload.getString("campaignId");
        String cuidValue = payload.getString("cuid");
        String cuid = cuidValue == null ? "" : cuidValue;
        String scope = payload.getString("scope");
        if (scope == null) {
            scope = "";
        }
        String variationId = payload.getString("variationId");
        String senderId = payload.getString("senderId");
        String senderSource = payload.getString("senderSource");
        if (senderSource == null) {
            senderSource = "";
        }
        String bodyJson = payload.getString("body");
        NotificationBody body;
        if (bodyJson != null) {
            JSONObject json = new JSONObject(bodyJson);
            String title = json.optString("title");
            // message is required: getString throws JSONException if the body has none, which
            // fails the whole parse. title and image fall back to "".
            String message = json.getString("message");
            f.r(message, "json.getString(NOTIFICATION_MESSAGE)");
            String image = json.optString("image");
            String ctaJson = json.optString("cta");
            CTA cta;
            // A cta given as a nested object comes back from optString as its JSON text and is
            // parsed again. A blank or absent cta, or one with an unknown type, leaves cta null.
            if (ctaJson != null && !ctaJson.isBlank()) {
                String ctaObjectJson = json.optString("cta");
                cta = parseCta(new JSONObject(ctaObjectJson));
            } else {
                cta = null;
            }
            body = new NotificationBody(title, message, image, cta);
        } else {
            // Without a body, the payload still gets a body with an empty message and no title,
            // image or CTA.
            body = new NotificationBody(null, "", null, null);
        }
        String detailsJson = payload.getString("expandableDetails");
        NotificationExpandedDetails details;
        if (detailsJson != null) {
            JSONObject json = new JSONObject(detailsJson);
            // Expanded details need both message and style, and either one missing throws
            // JSONException.
            String message = json.getString("message");
            f.r(message, "json.getString(NOTIFICATION_MESSAGE)");
            String image = json.optString("image");
            String ctasJson = json.optString("ctas");
            List ctas;
            if (ctasJson != null && !ctasJson.isBlank()) {
                String ctaArrayJson = json.optString("ctas");
                JSONArray ctaArray = new JSONArray(ctaArrayJson);
                // At most the first three CTA entries are read. For example, five entries give
                // three parsed, and any with an unknown type are dropped, so the list can be
                // shorter.
                int count = Math.min(ctaArray.length(), 3);
                ArrayList ctaList = new ArrayList<>(count);
                ctas = ctaList;
                for (int index = 0; index < count; index++) {
                    JSONObject ctaObject = ctaArray.getJSONObject(index);
                    f.r(ctaObject, "ctaJSONArray.getJSONObject(index)");
                    CTA ctaItem = parseCta(ctaObject);
                    if (ctaItem != null) {
                        ctaList.add(ctaItem);
                    }
                }
            } else {
                ctas = Collections.emptyList();
            }
            String styleName = json.getString("style");
            f.r(styleName, "json.getString(NOTIFICATION_STYLE)");
            // style must match a STYLE constant name exactly, or valueOf throws
            // IllegalArgumentException.
            STYLE style = STYLE.valueOf(styleName);
            details = new NotificationExpandedDetails(message, image, ctas, style);
        } else {
            details = null;
        }
        Map customData = new LinkedHashMap<>();
        // Custom data is best effort: any failure is logged, and the entries read before it are
        // kept in array order. A later duplicate key replaces the earlier value.
        try {
            String customJson = payload.getString("custom");
            if (customJson != null) {
                JSONArray customArray = new JSONArray(customJson);
                int length = customArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject entry = customArray.getJSONObject(i);
                    String key = entry.optString("key");
                    String value = entry.optString("value");
                    f.r(key, "key");
                    f.r(value, "value");
                    customData.put(key, value);
                }
            }
        } catch (Exception exception) {
            Logger2 logger = Logger2.INSTANCE;
            Logger2.verbose("Parsing exception in parseCustomData : " + exception.getMessage() + " with payload : " + payload);
        }
        // validity stays a string and defaults to "0".
        String validity = payload.getString("validity", "0");
        f.r(validity, "payload.getString(PUSH_NOTIFICATION_VALIDITY, \"0\")");
        // The original Bundle is passed along with the parsed fields.
        return new NotificationPayload(accountId, messageId, gateway, campaignId, cuid, scope, variationId, senderId, senderSource, body,
                details, "", customData, payload, validity);
    }
}
