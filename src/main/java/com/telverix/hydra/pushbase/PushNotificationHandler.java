/*
 * Acts as the app's push notification callback and action handler. Shown, received and dismissed
 * events are only logged, while a tapped call-to-action opens its action string as a deep link on
 * a country-specific dashboard. registerHandler stores the given callback in
 * HandlerRegistry.handlers under the configured account id, creating a PushMessageHandler on first
 * use and swapping its displayer afterwards. The remaining static methods are standalone HTTP
 * header checks, OkHttp wrappers and two throwers that build IllegalArgumentException messages for
 * null kotlin-reflect arguments.
 */
package com.telverix.hydra.pushbase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import coil.memory.MemoryCache;

import com.bumptech.glide.f;
import com.telverix.hydra.android.sdk.HydraAPI;
import com.telverix.hydra.android.sdk.HydraConfig;
import com.telverix.hydra.pushbase.notification.model.CTA;
import com.telverix.hydra.pushbase.notification.model.NotificationPayload;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.views.activities.SplashActivity;
import com.cynovia.crm.india.views.activities.DashboardActivity;

import actions.NotificationActionHandler;
import callbacks.NotificationCallback;
import crash.CrashReporter;
import app.util.Logger2;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.Internal;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

import okhttp3.CipherSuite;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

/**
 * One type carries several unrelated interfaces. The callbacks mostly log or return fixed values,
 * and the static helpers read no instance state. The OkHttp, kotlin-reflect and coil pieces merged
 * into it are served by those libraries: the helpers below call them, and the no-op coil cache
 * members use coil's MemoryCache key and value types.
 */
public final class PushNotificationHandler implements Predicate<Object>, Internal.EnumLiteMap<ProtoBuf.Modality>, KotlinTypeChecker.TypeConstructorEquality, NotificationActionHandler, NotificationCallback {
    public static PushNotificationHandler instance;

    public void trimMemory(int i) {
    }

    /**
     * Returns null for every key, so a lookup here always misses.
     */
    public MemoryCache.Value get(MemoryCache.Key key) {
        return null;
    }

    @Override // NotificationCallback
    public void onNotificationReceived(Context context, NotificationPayload notificationPayload) {
        f.s(context, "context");
        Logger2.verbose("Callback for notification is Received");
    }

    /**
     * Discards what it is given; together with get, nothing is ever cached.
     */
    public void set(MemoryCache.Key key, Bitmap bitmap, Map map, int i) {
    }

    @Override // NotificationCallback
    public void onNotificationDismissed(Context context, NotificationPayload payload) {
        f.s(context, "context");
        f.s(payload, "payload");
        Logger2.verbose("Callback for notification is dismissed");
    }

    @Override // NotificationActionHandler
    public boolean onActionClicked(Context context, NotificationPayload payload, CTA cta) {
        String str = cta.action;
        // With no action string nothing opens, yet true is still returned.
        if (str != null) {
            openDeepLink(context, str);
        }
        return true;
    }

    @Override // Internal.EnumLiteMap
    public ProtoBuf.Modality findValueByNumber(int i) {
        // Maps a wire number to its Modality constant through the enum's own number lookup.
        return ProtoBuf.Modality.valueOf(i);
    }

    @Override // NotificationCallback
    public void onNotificationShown(Context context, NotificationPayload notification) {
        Logger2.verbose("Callback for notification is Shown");
    }

    @Override // KotlinTypeChecker.TypeConstructorEquality
    public boolean equals(TypeConstructor first, TypeConstructor second) {
        // Null checks run first so a null gives a named error: a null first reports 'a', a null
        // second reports 'b'. throwNullArgument always throws, so the throw null lines are never
        // reached.
        if (first == null) {
            throwNullArgument(0);
            throw null;
        }
        if (second == null) {
            throwNullArgument(1);
            throw null;
        }
        return first.equals(second);
    }

    /** The cipher suite of that name, from OkHttp's table. */
    public static final CipherSuite createAndRegister(PushNotificationHandler handler, String str) {
        // The handler argument is not read; the result depends only on the name.
        return CipherSuite.forJavaName(str);
    }

    /** OkHttp's lookup, which also finds a suite under its TLS_/SSL_ twin name. */
    public synchronized CipherSuite forJavaName(String javaName) {
        f.s(javaName, "javaName");
        return CipherSuite.forJavaName(javaName);
    }

    public static void checkHeaderName(String name) {
        // An empty name is rejected before any character is checked, unlike values.
        if (name.length() <= 0) {
            throw new IllegalArgumentException("name is empty".toString());
        }
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char charAt = name.charAt(i);
            // Only '!' (0x21) through '~' (0x7E) pass, so space, tab, controls, DEL and non-ASCII
            // all fail; "X Id" fails at index 1 with "Unexpected char 0x20 at 1 in header name: X
            // Id".
            if ('!' <= charAt && charAt < 127) {
            } else {
                throw new IllegalArgumentException(Util.format("Unexpected char %#04x at %d in header name: %s", Integer.valueOf(charAt), Integer.valueOf(i), name).toString());
            }
        }
    }

    /**
     * Values allow tab plus 0x20 through 0x7E. For headers that Util.isSensitiveHeader flags,
     * the value text is kept out of the error message.
     */
    public static void checkHeaderValue(String value, String name) {
        // An empty value passes, since the loop never runs.
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char charAt = value.charAt(i);
            if (charAt != '\t' && (' ' > charAt || charAt >= 127)) {
                // For value "a\nb" under header "X-Tag", this builds "Unexpected char 0x0a at 1 in
                // X-Tag value".
                String message = Util.format("Unexpected char %#04x at %d in %s value", Integer.valueOf(charAt), Integer.valueOf(i), name);
                String fullMessage = f.H(Util.isSensitiveHeader(name) ? "" : f.H(value, ": "), message);
                throw new IllegalArgumentException(fullMessage.toString());
            }
        }
    }

    /**
     * Arguments alternate name, value, name, value; OkHttp trims and checks each (an odd count, a
     * null entry or a bad character fails).
     */
    public static Headers headersOf(String... namesAndValues) {
        return Headers.of(namesAndValues);
    }

    /** A form-data part with OkHttp's Content-Disposition (filename only when given). */
    public static MultipartBody.Part createFormDataPart(String name, String filename, RequestBody body) {
        f.s(name, "name");
        return MultipartBody.Part.createFormData(name, filename, body);
    }

    /**
     * Starts an activity for a deep link. A dashboard is chosen only when saved country
     * information exists and both the link and the country name are non-empty; the link then goes
     * along as the "deepLink" extra. Otherwise the splash screen opens with no extra. Any
     * exception on the way also ends at the splash screen and is passed to CrashReporter.
     */
    public static void openDeepLink(Context context, String str) {
        Intent intent;
        try {
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.getClass();
            CountryInformation information = AppPreferences.getCountryInformation();
            if (information != null && !TextUtils.isEmpty(str) && !TextUtils.isEmpty(information.getCountryname())) {
                String countryname = information.getCountryname();
                f.p(countryname);
                Locale locale = Locale.getDefault();
                f.r(locale, "getDefault(...)");
                String lowerCase = countryname.toLowerCase(locale);
                f.r(lowerCase, "toLowerCase(...)");
                // "Malaysia" lowercases to "malaysia" and gets the dashboard from the indonesia
                // package; any other name, such as "India", gets the india package's dashboard.
                switch (lowerCase) {
                    case "singapore":
                    case "malaysia":
                    case "indonesia":
                    case "oman":
                        intent = new Intent(context, (Class<?>) com.cynovia.crm.indonesia.views.activities.DashboardActivity.class);
                        break;
                    default:
                        intent = new Intent(context, (Class<?>) DashboardActivity.class);
                        break;
                }
                intent.putExtra("deepLink", str);
            } else {
                intent = new Intent(context, (Class<?>) SplashActivity.class);
            }
            // Android requires NEW_TASK when startActivity is called from a context that is not an
            // Activity; CLEAR_TOP finishes activities above an existing instance of the target.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            // The fallback carries no deep link, so the user lands on the splash screen instead of
            // the linked page.
            Intent intent2 = new Intent(context, (Class<?>) SplashActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent2);
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * Does nothing while HydraAPI.config or its account id is null. The first call for an account
     * stores a new PushMessageHandler around the callback; later calls keep that handler and only
     * replace its notificationDisplayer.
     */
    public static void registerHandler(NotificationCallback notificationDisplayer) {
        LinkedHashMap linkedHashMap = HandlerRegistry.handlers;
        HydraConfig hydraConfig = HydraAPI.config;
        String str = hydraConfig != null ? hydraConfig.accountId : null;
        if (str != null) {
            LinkedHashMap handlers = HandlerRegistry.handlers;
            if (handlers.get(str) == null) {
                handlers.put(str, new PushMessageHandler(notificationDisplayer));
            } else {
                // findHandler reads the same map with the same account id, so it returns the
                // handler just checked.
                PushMessageHandler findHandler = HandlerRegistry.findHandler();
                if (findHandler != null) {
                    findHandler.notificationDisplayer = notificationDisplayer;
                }
            }
        }
    }

    public static void throwNullArgument(int i) {
        // Index 1 names parameter 'b' and any other index names 'a'; 0 gives "Argument for
        // @NotNull parameter 'a' of
        // kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1.equals must not be null".
        String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", i != 1 ? "a" : "b", "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1", "equals");
        throw new IllegalArgumentException(format);
    }

    /**
     * Always throws IllegalArgumentException, with a message built from two separate lookups of
     * the same index: one picks the parameter name, the other the method name. For example, 6
     * gives 'supertype' in assertSubtype, 3 gives 'a' in assertEqualTypeConstructors, and 0 or any
     * unlisted index gives 'a' in assertEqualTypes.
     */
    public static void throwCheckerArgumentError(int i) {
        String argumentName;
        String methodName;
        switch (i) {
            case 1:
            case 4:
                argumentName = "b";
                break;
            case 2:
            case 7:
                argumentName = "typeCheckingProcedure";
                break;
            case 5:
            case 10:
                argumentName = "subtype";
                break;
            case 6:
            case 11:
                argumentName = "supertype";
                break;
            case 8:
                argumentName = "type";
                break;
            case 9:
                argumentName = "typeProjection";
                break;
            default:
                argumentName = "a";
                break;
        }
        switch (i) {
            case 3:
            case 4:
                methodName = "assertEqualTypeConstructors";
                break;
            case 5:
            case 6:
            case 7:
                methodName = "assertSubtype";
                break;
            case 8:
            case 9:
                methodName = "capture";
                break;
            case 10:
            case 11:
                methodName = "noCorrespondingSupertype";
                break;
            default:
                methodName = "assertEqualTypes";
                break;
        }
        String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", argumentName, "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl", methodName);
        throw new IllegalArgumentException(format);
    }

    @Override // Predicate
    public boolean test(Object o) {
        return false;
    }

    /** Rethrows any throwable unchanged without declaring checked exceptions. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure leaves the cast to T unchecked at runtime, so the throwable leaves with its own
        // type, checked or not.
        throw (T) thrown;
    }
}
