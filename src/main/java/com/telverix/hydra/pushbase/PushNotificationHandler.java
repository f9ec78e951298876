package com.telverix.hydra.pushbase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import coil.memory.MemoryCache$Key;

import com.bumptech.glide.f;
import com.telverix.hydra.android.sdk.HydraAPI;
import com.telverix.hydra.android.sdk.HydraConfig;
import com.telverix.hydra.pushbase.notification.model.CTA;
import com.telverix.hydra.pushbase.notification.model.NotificationPayload;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.views.activities.SplashActivity;
import com.cynovia.crm.india.views.activities.DashboardActivity;
import com.cynovia.crm.singapore.views.activities.VersionReader;
import com.cynovia.crm.singapore.views.krisFlyer.QuotedStringWriter;

import actions.NotificationActionHandler;
import builtinpackages.BuiltInPackage;
import builtins.BuiltInsExtensions;
import builtins.BuiltInsVersion;
import callbacks.NotificationCallback;
import checks.ObjectCheck;
import crashreporting.CrashReporter;
import filters.ItemFilter;
import formatting.Formats;
import functions.FunctionClassInfo;
import functions.InvokeDescriptor;
import imagecache.BitmapCache;
import imagecache.CachedBitmap;
import app.util.Logger2;
import names.QualifiedName;
import names.SimpleName;
import progressions.ProgressionUtils;
import storage.StorageProvider;
import app.util2.CommonUtils;
import versions.MetadataVersion;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.B_2;
import kotlin.collections.EmptyList;
import kotlin.collections.v_2;
import kotlin.collections.z_2;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor$Kind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.N_2;
import kotlin.reflect.jvm.internal.impl.descriptors.S_2;
import kotlin.reflect.jvm.internal.impl.descriptors.Y_2;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.W_2;
import kotlin.reflect.jvm.internal.impl.descriptors.q_2;
import kotlin.reflect.jvm.internal.impl.descriptors.y_2;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Modality;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$PackageFragment;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.j_2;
import kotlin.reflect.jvm.internal.impl.protobuf.r_2;
import kotlin.reflect.jvm.internal.impl.protobuf.w_2;
import kotlin.reflect.jvm.internal.impl.types.V_2;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.text.n_2;

import okhttp3.C_2;
import okhttp3.I_2;
import okhttp3.i_2;
import okhttp3.t_2;
import okhttp3.u_2;

/**
 * One type carries several unrelated interfaces. The callbacks mostly log or return fixed values,
 * and the static helpers read no instance state.
 */
public final class PushNotificationHandler implements ItemFilter, ObjectCheck, r_2, kotlin.reflect.jvm.internal.impl.types.checker.c_2, BitmapCache, NotificationActionHandler, NotificationCallback {
    public static PushNotificationHandler instance;

    @Override // BitmapCache
    public void trimMemory(int i) {
    }

    /**
     * The cache never holds anything: get always returns null, and set and trimMemory store
     * nothing.
     */
    @Override // BitmapCache
    public CachedBitmap get(MemoryCache$Key key) {
        return null;
    }

    @Override // NotificationCallback
    public void onNotificationReceived(Context context, NotificationPayload notificationPayload) {
        f.s(context, "context");
        Logger2.verbose("Callback for notification is Received");
    }

    @Override // BitmapCache
    public void set(MemoryCache$Key key, Bitmap bitmap, Map map, int i) {
    }

    @Override // NotificationCallback
    public void onNotificationDismissed(Context context, NotificationPayload payload) {
        f.s(context, "context");
        f.s(payload, "payload");
        Logger2.verbose("Callback for notification is dismissed");
    }

    @Override // NotificationActionHandler
    public boolean onActionClicked(Context context, NotificationPayload payload, CTA cta) {
        // A null CTA throws here, so callers must pass one.
        String str = cta.action;
        if (str != null) {
            openDeepLink(context, str);
        }
        // The click counts as handled even when the CTA has no deep link.
        return true;
    }

    @Override // r_2
    public kotlin.reflect.jvm.internal.impl.protobuf.q_2 findValueByNumber(int i) {
        // Wire numbers map as 0 FINAL, 1 OPEN, 2 ABSTRACT and 3 SEALED. Any other number gives
        // null.
        return i != 0 ? i != 1 ? i != 2 ? i != 3 ? null : ProtoBuf$Modality.SEALED : ProtoBuf$Modality.ABSTRACT : ProtoBuf$Modality.OPEN : ProtoBuf$Modality.FINAL;
    }

    @Override // NotificationCallback
    public void onNotificationShown(Context context, NotificationPayload notification) {
        Logger2.verbose("Callback for notification is Shown");
    }

    @Override // kotlin.reflect.jvm.internal.impl.types.checker.c_2
    public boolean h(V_2 first, V_2 second) {
        // A null argument fails with its index (0 or 1) before the equals check runs.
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

    /**
     * This registers unconditionally, replacing any suite already stored under the same name.
     */
    public static final i_2 createAndRegister(PushNotificationHandler handler, String str) {
        i_2 cipherSuite = new i_2(str);
        i_2.d.put(str, cipherSuite);
        return cipherSuite;
    }

    /**
     * This holds this object's lock while it reads and writes the shared map i_2.d.
     */
    public synchronized i_2 forJavaName(String javaName) {
        f.s(javaName, "javaName");
        LinkedHashMap linkedHashMap = i_2.d;
        i_2 cipherSuite = (i_2) linkedHashMap.get(javaName);
        if (cipherSuite == null) {
            // Look the suite up under its TLS_/SSL_ twin before creating a new one
            String secondaryName = n_2.B(javaName, "TLS_", false) ? f.H(javaName.substring(4), "SSL_") : n_2.B(javaName, "SSL_", false) ? f.H(javaName.substring(4), "TLS_") : javaName;
            i_2 found = (i_2) linkedHashMap.get(secondaryName);
            if (found == null) {
                found = new i_2(javaName);
            }
            // The requested name is always stored, even when the twin's object was found. Both
            // names then resolve to the same suite, and the next call hits the first lookup.
            linkedHashMap.put(javaName, found);
            return found;
        }
        return cipherSuite;
    }

    /**
     * Names must be non-empty and use only '!' (0x21) through 0x7E. Space, tab, control and
     * non-ASCII characters fail with their code and index.
     */
    public static void checkHeaderName(String name) {
        if (name.length() <= 0) {
            throw new IllegalArgumentException("name is empty".toString());
        }
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char charAt = name.charAt(i);
            if ('!' <= charAt && charAt < 127) {
            } else {
                throw new IllegalArgumentException(Formats.format("Unexpected char %#04x at %d in header name: %s", Integer.valueOf(charAt), Integer.valueOf(i), name).toString());
            }
        }
    }

    /**
     * Values allow tab plus 0x20 through 0x7E. For headers that Formats.isSensitiveHeader flags,
     * the value text is kept out of the error message.
     */
    public static void checkHeaderValue(String value, String name) {
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char charAt = value.charAt(i);
            if (charAt != '\t' && (' ' > charAt || charAt >= 127)) {
                String message = Formats.format("Unexpected char %#04x at %d in %s value", Integer.valueOf(charAt), Integer.valueOf(i), name);
                String fullMessage = f.H(Formats.isSensitiveHeader(name) ? "" : f.H(value, ": "), message);
                throw new IllegalArgumentException(fullMessage.toString());
            }
        }
    }

    /**
     * Arguments alternate name, value, name, value. An odd count is rejected before any entry is
     * checked, and a null entry fails.
     */
    public static u_2 headersOf(String... namesAndValues) {
        if (namesAndValues.length % 2 == 0) {
            // Entries are rewritten in a copy, so the caller's array stays unchanged.
            String[] trimmed = (String[]) namesAndValues.clone();
            int length = trimmed.length;
            for (int i = 0; i < length; i++) {
                String str = trimmed[i];
                if (str != null) {
                    trimmed[i] = kotlin.text.o_2.i0(str).toString();
                } else {
                    throw new IllegalArgumentException("Headers cannot be null".toString());
                }
            }
            // lastIndex is the last even index: for six entries it is 4. The loop runs only when
            // lastIndex is not negative.
            int lastIndex = ProgressionUtils.lastElement(0, trimmed.length - 1, 2);
            if (lastIndex >= 0) {
                int index = 0;
                while (true) {
                    int next = index + 2;
                    String name = trimmed[index];
                    String value = trimmed[index + 1];
                    checkHeaderName(name);
                    checkHeaderValue(value, name);
                    if (index == lastIndex) {
                        break;
                    }
                    index = next;
                }
            }
            return new u_2(trimmed);
        }
        throw new IllegalArgumentException("Expected alternating header names and values".toString());
    }

    /**
     * This builds Content-Disposition as form-data; name=…, adding ; filename=… only when a
     * filename is given. Both values go through appendQuoted.
     */
    public static okhttp3.B_2 createFormDataPart(String name, String filename, I_2 body) {
        f.s(name, "name");
        StringBuilder sb = new StringBuilder();
        sb.append("form-data; name=");
        okhttp3.z_2 companion = C_2.e;
        QuotedStringWriter.appendQuoted(sb, name);
        if (filename != null) {
            sb.append("; filename=");
            QuotedStringWriter.appendQuoted(sb, filename);
        }
        String disposition = sb.toString();
        f.r(disposition, "StringBuilder().apply(builderAction).toString()");
        t_2 headersBuilder = new t_2();
        headersBuilder.c("Content-Disposition", disposition);
        u_2 headers = headersBuilder.d();
        // A part may not carry its own Content-Type or Content-Length header. Either one fails
        // with IllegalArgumentException.
        if (headers.d("Content-Type") == null) {
            if (headers.d("Content-Length") == null) {
                return new okhttp3.B_2(headers, body);
            }
            throw new IllegalArgumentException("Unexpected header: Content-Length".toString());
        }
        throw new IllegalArgumentException("Unexpected header: Content-Type".toString());
    }

    /**
     * Without country info, country name or deep link, this opens SplashActivity and passes no
     * link. Singapore, Malaysia, Indonesia and Oman share the indonesia DashboardActivity, and
     * every other country gets the imported DashboardActivity.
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
            intent.addFlags(268435456);
            intent.addFlags(67108864);
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent2 = new Intent(context, (Class<?>) SplashActivity.class);
            intent2.addFlags(268435456);
            intent2.addFlags(67108864);
            context.startActivity(intent2);
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * This does nothing while there is no config or account id. Each account gets one
     * PushMessageHandler, and later calls swap the displayer on that handler instead of replacing
     * it.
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
                PushMessageHandler findHandler = HandlerRegistry.findHandler();
                if (findHandler != null) {
                    findHandler.notificationDisplayer = notificationDisplayer;
                }
            }
        }
    }

    /**
     * Only the leading run of IN_VARIANCE type parameters becomes value parameters, and the scan
     * stops at the first other variance. T is named instance, E is named receiver, and other names
     * are lowercased with Locale.ROOT so the device locale has no effect (P1 becomes p1).
     */
    public static InvokeDescriptor createFunctionDescriptor(FunctionClassInfo functionClass, boolean flag) {
        String lowerCase;
        f.s(functionClass, "functionClass");
        InvokeDescriptor descriptor = new InvokeDescriptor(functionClass, null, CallableMemberDescriptor$Kind.DECLARATION, flag);
        N_2 thisReceiver = functionClass.getThisReceiver();
        EmptyList emptyList = EmptyList.c;
        List typeParameters = functionClass.typeParameters;
        ArrayList arrayList = new ArrayList();
        Iterator it = ((Iterable) typeParameters).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((Y_2) next).C() == Variance.IN_VARIANCE) {
                arrayList.add(next);
            } else {
                break;
            }
        }
        kotlin.collections.r_2 indexedParameters = z_2.A0(arrayList);
        ArrayList arrayList2 = new ArrayList(v_2.v(indexedParameters));
        for (B_2 indexed : (Iterable<B_2>) indexedParameters) {
            int i = indexed.a;
            Y_2 typeParameter = (Y_2) indexed.b;
            String parameterName = typeParameter.getName().b();
            f.r(parameterName, "typeParameter.name.asString()");
            if (f.c(parameterName, "T")) {
                lowerCase = "instance";
            } else if (f.c(parameterName, "E")) {
                lowerCase = "receiver";
            } else {
                lowerCase = parameterName.toLowerCase(Locale.ROOT);
                f.r(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            }
            arrayList2.add(new W_2(descriptor, null, i, g.a, SimpleName.identifier(lowerCase), typeParameter.l(), false, false, false, null, S_2.a));
        }
        descriptor.initialize(null, thisReceiver, emptyList, emptyList, arrayList2, ((Y_2) z_2.b0(typeParameters)).l(), Modality.ABSTRACT, q_2.e);
        descriptor.parameterNamesSynthesized = true;
        return descriptor;
    }

    /**
     * The version is read first. The fragment is parsed only when that version is compatible;
     * otherwise the null fragment leads to UnsupportedOperationException naming both versions.
     */
    public static BuiltInPackage loadBuiltInPackage(QualifiedName fqName, StorageProvider storageManager, y_2 module, InputStream inputStream) {
        try {
            Pair pair;
            f.s(fqName, "fqName");
            f.s(storageManager, "storageManager");
            f.s(module, "module");
            try {
                BuiltInsVersion kotlinVersion = BuiltInsVersion.CURRENT;
                MetadataVersion version = VersionReader.readVersion(inputStream);
                BuiltInsVersion kotlinVersion2 = BuiltInsVersion.CURRENT;
                ProtoBuf$PackageFragment protoBuf$PackageFragment = null;
                if (version.isCompatible(kotlinVersion2)) {
                    j_2 registry = new j_2();
                    BuiltInsExtensions.registerAllExtensions(registry);
                    kotlin.reflect.jvm.internal.impl.protobuf.y_2 PARSER = ProtoBuf$PackageFragment.d;
                    PARSER.getClass();
                    kotlin.reflect.jvm.internal.impl.protobuf.g codedInput = new kotlin.reflect.jvm.internal.impl.protobuf.g(inputStream);
                    w_2 parsedResult = (w_2) PARSER.a(codedInput, registry);
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        codedInput.a(0);
                    } catch (InvalidProtocolBufferException e) {
                        e.b(parsedResult);
                        throw e;
                    }
                    kotlin.reflect.jvm.internal.impl.protobuf.c_2.b(parsedResult);
                    protoBuf$PackageFragment = (ProtoBuf$PackageFragment) parsedResult;
                }
                pair = new Pair(protoBuf$PackageFragment, version);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CommonUtils.closeFinally(inputStream, th);
                }
            }
            CommonUtils.closeFinally(inputStream, null);
            ProtoBuf$PackageFragment fragment = (ProtoBuf$PackageFragment) pair.a();
            BuiltInsVersion actualVersion = (BuiltInsVersion) pair.b();
            if (fragment != null) {
                return new BuiltInPackage(fqName, storageManager, module, fragment, actualVersion);
            }
            throw new UnsupportedOperationException("Kotlin built-in definition format version is not supported: expected " + BuiltInsVersion.CURRENT + ", actual " + actualVersion + ". Please update Kotlin");
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Index 1 names parameter b, and any other index names a.
     */
    public static void throwNullArgument(int i) {
        String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", i != 1 ? "a" : "b", "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1", "equals");
        throw new IllegalArgumentException(format);
    }

    /**
     * The index picks both the argument and the method name: 8 gives type in capture, and 4 gives
     * b in assertEqualTypeConstructors. Unlisted indexes fall back to a and assertEqualTypes.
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

    @Override // ObjectCheck
    public boolean test(Object o) {
        // This always returns false, so no object ever matches.
        return false;
    }

    /** Rethrows any throwable unchanged without declaring checked exceptions. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
