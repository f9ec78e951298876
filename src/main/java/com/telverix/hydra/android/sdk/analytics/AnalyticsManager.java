/*
 * Turns user lifecycle actions (signup, sign-in, update, sign-out, auto update) and
 * delivery-report events into background coroutine calls, and builds a user JSON object from
 * stored state. Sign-in, signup and update first copy the user fields into shared preferences;
 * buildUserJson later reads push tokens and opt-in values back from the same preferences and
 * merges in device ids from the shared DeviceInfoLoader. Each push method checks its cuid or event
 * name on the calling thread and logs and returns when the check fails. Otherwise it launches on
 * the IO dispatcher in a new scope, so the call returns before any work is done.
 */
package com.telverix.hydra.android.sdk.analytics;

import android.content.Context;

import com.bumptech.glide.f;
import com.telverix.hydra.android.sdk.DeviceDetails;
import com.telverix.hydra.android.sdk.DeviceInfoLoader;
import com.telverix.hydra.android.sdk.HydraConfig;
import com.telverix.hydra.android.sdk.event.Event;
import com.telverix.hydra.android.sdk.event.EventManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.SharedPreferencesProvider;

import tracking.EventTracker;

import app.util.Logger2;

public final class AnalyticsManager
{
    public final Context context;
    public final com.telverix.hydra.android.sdk.event.EventManager eventTracker;
    /**
     * Shared loader whose deviceInfo buildUserJson creates when it is still null.
     */
    public final DeviceInfoLoader deviceInfo;

    public AnalyticsManager(Context context, HydraConfig config, EventTracker cache, com.telverix.hydra.android.sdk.event.EventManager eventTracker, DeviceInfoLoader deviceInfoLoader)
    {
        this.context = context;
        this.eventTracker = eventTracker;
        this.deviceInfo = deviceInfoLoader;
    }

    public final Event createEvent(String eventName, String eventType, String eventSubType, JSONObject payload)
    {
        // Instant.toString gives an ISO-8601 UTC timestamp; a fresh random UUID becomes the event
        // id, which is passed to Event before the timestamp.
        String timestamp = java.time.Instant.now().toString();
        UUID randomUUID = UUID.randomUUID();
        return new Event(eventName, eventType, eventSubType, randomUUID.toString(), timestamp, payload);
    }

    public static void storeUserDetails(String cuid, String firstName, String lastName, String email, String phone)
    {
        // These keys back later reads: pushDlrEvent treats a present CUID key as signed in, and
        // pushUserAutoUpdate reads CUID back as its user id.
        SharedPreferencesProvider.putString("CUID", cuid);
        SharedPreferencesProvider.putString("FIRST_NAME", firstName);
        SharedPreferencesProvider.putString("LAST_NAME", lastName);
        SharedPreferencesProvider.putString("EMAIL", email);
        SharedPreferencesProvider.putString("PHONE", phone);
    }

    /**
     * cuid is always put. Each optional name or contact field is added only when non-null and
     * it is not blank.
     */
    public final JSONObject buildUserJson(String cuid, String firstName, String lastName, String email, String phone, Map customData) throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("cuid", cuid);

        if (firstName != null)
        {
            // The double negation equals isBlank itself; a value for which it holds is dropped, not
            // sent.
            if (!!firstName.isBlank())
            {
                firstName = null;
            }
            if (firstName != null)
            {
                json.put("first_name", firstName);
            }
        }

        if (lastName != null)
        {
            if (!!lastName.isBlank())
            {
                lastName = null;
            }
            if (lastName != null)
            {
                json.put("last_name", lastName);
            }
        }

        if (email != null)
        {
            if (!!email.isBlank())
            {
                email = null;
            }
            if (email != null)
            {
                json.put("email", email);
            }
        }

        if (phone != null)
        {
            if (!!phone.isBlank())
            {
                phone = null;
            }
            if (phone != null)
            {
                json.put("phone", phone);
            }
        }

        // If deviceInfo is still null it is created here and stored on the shared loader, so the
        // check below always passes and device_id is always written.
        DeviceInfoLoader loader = this.deviceInfo;
        if (loader.deviceInfo == null)
        {
            loader.deviceInfo = new DeviceDetails(loader);
        }

        DeviceDetails deviceDetails = loader.deviceInfo;
        if (deviceDetails != null)
        {
            json.put("device_id", deviceDetails.getUniqueId());
            String advId = loader.advertisingId;
            // An unknown advertising id is sent as an empty string rather than being left out.
            json.put("advertising_id", advId == null ? "" : advId);
        }

        // The null checks after each read keep isBlank below from ever seeing null.
        String pushToken = SharedPreferencesProvider.getPreferences().getString("PUSH_TOKEN", "");
        if (pushToken == null) pushToken = "";

        String miPushToken = SharedPreferencesProvider.getPreferences().getString("MI_PUSH_TOKEN", "");
        if (miPushToken == null) miPushToken = "";

        // Region falls back to India when none is stored; only the second token entry uses it.
        String miPushRegion = SharedPreferencesProvider.getPreferences().getString("MI_PUSH_DATA_REGION", "India");
        if (miPushRegion == null) miPushRegion = "India";

        org.json.JSONArray tokens = new org.json.JSONArray();

        // Each gateway token is added only when it is not blank; only the Xiaomi entry
        // carries a region.
        if (!pushToken.isBlank())
        {
            JSONObject fcmToken = new JSONObject();
            fcmToken.put("interface_id", pushToken);
            fcmToken.put("gateway", "fcm");
            tokens.put(fcmToken);
        }

        if (!miPushToken.isBlank())
        {
            JSONObject miToken = new JSONObject();
            miToken.put("interface_id", miPushToken);
            miToken.put("gateway", "xiaomi");
            miToken.put("gateway_region", miPushRegion);
            tokens.put(miToken);
        }

        // The tokens key is left out entirely when neither token is set; with only a push token
        // "abc", tokens is [{interface_id: "abc", gateway: "fcm"}].
        org.json.JSONArray tokenArray = tokens.length() > 0 ? tokens : null;
        if (tokenArray != null)
        {
            json.put("tokens", tokenArray);
        }

        // push_opted is always present and is false when permission was never recorded.
        boolean pushOpted = SharedPreferencesProvider.getPreferences().getBoolean("PUSH_PERMISSION_GRANTED", false);
        json.put("push_opted", pushOpted);

        String promPushOpted = SharedPreferencesProvider.getPreferences().getString("PROM_PUSH_OPTED", "");
        if (promPushOpted == null) promPushOpted = "";

        String transPushOpted = SharedPreferencesProvider.getPreferences().getString("TRANS_PUSH_OPTED", "");
        if (transPushOpted == null) transPushOpted = "";

        // user_preferences needs both strings to be non-blank; parseBoolean yields true only for
        // "true" in any letter case, so a stored "yes" becomes false.
        if (!promPushOpted.isBlank() && !transPushOpted.isBlank())
        {
            JSONObject prefs = new JSONObject();
            prefs.put("prom_push_opted", Boolean.parseBoolean(promPushOpted));
            prefs.put("trans_push_opted", Boolean.parseBoolean(transPushOpted));
            json.put("user_preferences", prefs);
        }

        // custom_data is skipped for a null or empty map.
        if (customData != null && !customData.isEmpty())
        {
            json.put("custom_data", mapToJson(customData));
        }

        return json;
    }

    public static JSONObject mapToJson(Map map)
    {
        JSONObject result;
        try
        {
            // Gson serializes the map by its runtime class and org.json reparses the text, so
            // {"a":1} becomes a JSONObject with a = 1.
            Gson gson = new Gson();
            JsonElement element;

            if (map != null)
            {
                Class type = map.getClass();
                element = gson.toJsonTree(map, type);
            }
            else
            {
                element = null;
            }

            String jsonString;
            // A null map or a null tree falls back to "{}", giving an empty object.
            if (element == null || (jsonString = element.toString()) == null)
            {
                jsonString = "{}";
            }
            result = new JSONObject(jsonString);
        }
        catch (Exception ignored)
        {
            // Any Gson or parse failure also yields an empty object, so callers never receive
            // null.
            result = new JSONObject();
        }
        return result;
    }

    public final void pushDlrEvent(String eventName, LinkedHashMap properties)
    {
        // Checks only that the key is present, so a stored blank CUID still counts as signed in.
        if (!SharedPreferencesProvider.getPreferences().contains("CUID"))
        {
            Logger2 logger = Logger2.INSTANCE;
            Logger2.info("User is not sign in");
            return;
        }

        if (eventName.length() == 0)
        {
            Logger2 logger = Logger2.INSTANCE;
            Logger2.info("Event name should not be empty");
            return;
        }

        // Each call launches in a new IO scope that is not tied to any lifecycle; the guards above
        // run on the caller's thread and only log.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PushDLREventKt.pushDLREvent(this, properties, eventName, continuation));
    }

    public final void pushUserAutoUpdate(Boolean flag)
    {
        // Uses the stored CUID rather than a parameter, so it fails until some earlier call has
        // stored a non-blank CUID.
        String cuid = SharedPreferencesProvider.getPreferences().getString("CUID", "");
        if (cuid == null) cuid = "";

        if (cuid.isBlank())
        {
            Logger2 logger = Logger2.INSTANCE;
            Logger2.info("User update failed as cuid is empty");
            return;
        }

        // cuid is reassigned above, so the lambda needs this final copy to capture it.
        String finalCuid = cuid;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PushUserAutoUpdateKt.pushUserAutoUpdate(this, finalCuid, flag, continuation));
    }

    public final void pushUserSignOut(String cuid)
    {
        // Plain emptiness check, so a whitespace-only cuid passes; nothing in preferences is
        // cleared here.
        if (cuid.length() == 0)
        {
            Logger2 logger = Logger2.INSTANCE;
            Logger2.info("User Sign out failed as cuid is empty");
            return;
        }

        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PushUserSignOutKt.pushUserSignOut(this, cuid, continuation));
    }

    public final void pushUserSignin(String cuid, String firstName, String lastName, String email, String phone)
    {
        if (cuid.length() == 0)
        {
            Logger2 logger = Logger2.INSTANCE;
            Logger2.info("User Sign failed as cuid is empty");
            return;
        }

        // Details are stored before launching, so preferences hold the new user even if the
        // background call fails or has not run yet.
        storeUserDetails(cuid, firstName, lastName, email, phone);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PushUserSigninKt.pushUserSignin(this, cuid, firstName, lastName, email, phone, null, continuation));
    }

    public final void pushUserSignup(String cuid, String firstName, String lastName, String email, String phone)
    {
        if (cuid.length() == 0)
        {
            Logger2 logger = Logger2.INSTANCE;
            Logger2.info("User Signup failed as one of the required parameter is empty");
            return;
        }

        // Same order as sign-in; only the log text and the called function differ.
        storeUserDetails(cuid, firstName, lastName, email, phone);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PushUserSignupKt.pushUserSignup(this, cuid, firstName, lastName, email, phone, null, continuation));
    }

    public final void pushUserUpdate(String cuid, String firstName, String lastName, String email, String phone, ArrayList list)
    {
        // Unlike sign-in and signup, this check uses isBlank rather than plain emptiness.
        if (cuid.isBlank())
        {
            Logger2 logger = Logger2.INSTANCE;
            Logger2.info("User update failed as cuid is empty");
            return;
        }

        // Stored first, as in sign-in and signup; the extra list is forwarded after a null
        // argument.
        storeUserDetails(cuid, firstName, lastName, email, phone);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PushUserUpdateKt.pushUserUpdate(this, cuid, firstName, lastName, email, phone, null, list, continuation));
    }
}
