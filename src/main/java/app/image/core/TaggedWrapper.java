package app.image.core;

import loader.ByteConverter;
import loader.FeedbackDismissTask;
import loader.LoaderRegistry;
import loader.OfferDetailActivityBase2;
import loader.PassThroughLoader;
import loader.ResourceLoader;
import loader.UriFetcherFactory;

import ui.HostFragment;
import ui.ToolbarBinding;

import keyset.ActivityInjector;
import keyset.Keyset;
import keyset.KeysetKey;

import functional.FilterTouchListener;
import functional.PairConsumer;
import functional.ValuePredicate;

import breadcrumb.BreadcrumbHandler;
import breadcrumb.BreadcrumbTask;
import breadcrumb.CrashRecorder;

import common.BoundState;
import common.DigestHolder;
import common.TaggedHolder;

import crypto.Decrypter;
import app.keyset.KeysetInfoFactory;
import crypto.PrefixKey;
import crypto.Prefixes;
import crypto.PrimitiveEntry;
import crypto.PrimitiveRegistry;
import crypto.PrimitiveWrapper;

import events.EventReceiver;

import gmsapi.FailureForwarder;

import gmsclient.ConnectionFailedListener;
import gmsclient.ServiceBindingCallbacks;
import gmsclient.ServiceClient;

import keysetio.KeysetSource;

import lifecycle.DeferredHelper;
import lifecycle.Delegate;
import lifecycle.HelperBase;
import lifecycle.PendingOperation;

import pool.PoolFactory;

import primitives.PrimitiveSet;

import source.BreadcrumbSource;

import tasks.CanceledListener;
import tasks.FailureListener;
import tasks.SuccessContinuation;
import tasks.SuccessListener;
import tasks.Task;

import vision.ModuleVariant;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.telverix.hydra.pushbase.notification.model.CTA;
import com.telverix.hydra.pushbase.notification.model.NotificationPayload;
import com.fasterxml.jackson.databind.introspect.A_2;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.B_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.mlkit_vision_barcode.E5_2;
import com.google.android.gms.internal.mlkit_vision_barcode.J7;
import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.crypto.tink.proto.KeyData$KeyMaterialType;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.q_2;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream$OutOfSpaceException;
import com.google.protobuf.K;
import com.google.protobuf.W_2;

import java.io.ByteArrayInputStream;
import java.io.CharConversionException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves many unrelated roles, and tag picks the role and the type value must hold. Each
 * method casts value to the type it expects, so a method called on a wrapper built for another tag
 * fails.
 */
public final class TaggedWrapper implements PoolFactory, ByteConverter, FeedbackDismissTask,
        UriFetcherFactory, com.bumptech.glide.load.data.g, ToolbarBinding,
        A_2, ServiceBindingCallbacks, ConnectionFailedListener,
        BreadcrumbSource, EventReceiver, SuccessListener,
        FailureListener, SuccessContinuation, CanceledListener, J7,
        FilterTouchListener, ValuePredicate, PairConsumer {
    public Object value;
    public int tag;

    /**
     * Tag 20 leaves value null and tag 22 gets a one-count latch for the task callbacks. Every
     * other tag gets an empty ArrayList.
     */
    public TaggedWrapper(int tag) {
        this.tag = tag;
        if (tag != 20) {
            if (tag != 22) {
                this.value = new ArrayList<>();
                return;
            }
            // With one count, the first of onSuccess, onFailure or onCanceled releases waiters,
            // and later countDown calls do nothing.
            this.value = new CountDownLatch(1);
            return;
        }
    }

    /**
     * Example: ("a", "b") gives "a|T|b|*".
     */
    public static String joinPair(
            String a,
            String b) {
        return a + "|T|" + b + "|*";
    }

    /**
     * Bit 2 of flags forces result to "SUCCESS" and bit 4 drops cta, while other bits are ignored.
     * Keys keep insertion order.
     */
    public static LinkedHashMap buildAnalyticsParams(
            TaggedWrapper wrapper,
            NotificationPayload payload,
            String result,
            CTA cta,
            int flags) {
        if ((flags & 2) != 0) result = "SUCCESS";
        if ((flags & 4) != 0) cta = null;
        LinkedHashMap map = new LinkedHashMap<>();
        map.put("scope", payload.y);
        // ctaUrl stays empty when cta or its URL is null, so the key is always present.
        String ctaUrl = "";
        String senderId = payload.C;
        // A null senderId is written as an empty string, while scope and messageId are copied as
        // they are, null included.
        map.put("senderId", senderId == null ? "" : senderId);
        map.put("messageId", payload.d);
        map.put("gateway", payload.e.name());
        if (cta != null) {
            String url = cta.e;
            if (url != null) {
                ctaUrl = url;
            }
        }
        map.put("ctaUrl", ctaUrl);
        map.put("result", result);
        return map;
    }

    /**
     * Fails with GeneralSecurityException when the encrypted bytes are empty, when they do not
     * parse after decryption, or when the decrypted keyset holds no keys. The result carries tag
     * 16, which buildPrimitiveSet and toString expect.
     */
    public static final TaggedWrapper readKeyset(
            KeysetSource reader,
            Decrypter decrypter)
            throws CharConversionException,
            FileNotFoundException,
            GeneralSecurityException {
        ActivityInjector encrypted = ActivityInjector.parseFrom(reader.read(), q_2.a());
        // Checked before decrypting, so an empty payload never reaches the decrypter.
        if (encrypted.getEncryptedKeyset().size() == 0) {
            throw new GeneralSecurityException(
                    "empty keyset");
        }
        Keyset keysetResult;
        try {
            keysetResult = Keyset.parseFrom(
                    decrypter.decrypt(encrypted.getEncryptedKeyset()
                            .k(), new byte[0]),
                    q_2.a());
            if (keysetResult.getKeyCount() <= 0) {
                throw new GeneralSecurityException(
                        "empty keyset");
            }
        } catch (InvalidProtocolBufferException e) {
            // Parse errors are reported as a security failure, so callers handle one exception
            // type.
            throw new GeneralSecurityException(
                    "invalid keyset, corrupted key material");
        }
        return new TaggedWrapper(
                keysetResult, 16);
    }

    /**
     * Produces {"name": name, "parameters": {...}} with one entry per Bundle key. JSONObject.put
     * throws JSONException for NaN or infinite doubles.
     */
    public static String bundleToJsonEvent(
            Bundle b,
            String name)
            throws JSONException {
        JSONObject evtJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        for (String k : b.keySet()) {
            paramsJson.put(k, b.get(k));
        }
        evtJson.put("name", name);
        evtJson.put("parameters", paramsJson);
        return evtJson.toString();
    }

    /**
     * Wire type 2, length-delimited, comes before the bytes.
     */
    public final void writeBytes(int fieldNumber, ByteString bytes) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.g output = (com.google.protobuf.g) this.value;
        output.H(fieldNumber, 2);
        output.A(bytes);
    }

    /**
     * Raw bits keep NaN payloads unchanged, and the value goes through the same call as
     * writeFixed64.
     */
    public final void writeDouble(int fieldNumber, double number) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.g output = (com.google.protobuf.g) this.value;
        output.D(fieldNumber, Double.doubleToRawLongBits(number));
    }

    /**
     * Uses the same encoding as writeInt32.
     */
    public final void writeEnum(int fieldNumber, int number) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.g output = (com.google.protobuf.g) this.value;
        output.H(fieldNumber, 0);
        output.F(number);
    }

    public final void writeFixed32(int fieldNumber, int number) throws CodedOutputStream$OutOfSpaceException {
        ((com.google.protobuf.g) this.value).B(fieldNumber, number);
    }

    public final void writeFixed64(int fieldNumber, long number) throws CodedOutputStream$OutOfSpaceException {
        ((com.google.protobuf.g) this.value).D(fieldNumber, number);
    }

    /**
     * Raw bits keep NaN payloads unchanged, and the value goes through the same call as
     * writeFixed32.
     */
    public final void writeFloat(int fieldNumber, float number) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.g output = (com.google.protobuf.g) this.value;
        output.B(fieldNumber, Float.floatToRawIntBits(number));
    }

    /**
     * Wire types 3 and 4 open and close the group, and the schema writes the group's fields
     * between them.
     */
    public final void writeGroup(int fieldNumber, W_2 schema, Object message) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.g output = (com.google.protobuf.g) this.value;
        K group = (K) message;
        output.H(fieldNumber, 3);
        schema.a(group, output.c);
        output.H(fieldNumber, 4);
    }

    public final void writeInt32(int fieldNumber, int number) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.g output = (com.google.protobuf.g) this.value;
        output.H(fieldNumber, 0);
        output.F(number);
    }

    public final void writeInt64(int fieldNumber, long number) throws CodedOutputStream$OutOfSpaceException {
        ((com.google.protobuf.g) this.value).J(fieldNumber, number);
    }

    /**
     * Wire type 2 needs a length prefix, so a value derived from the message is written ahead of
     * its body.
     */
    public final void writeMessage(int fieldNumber, W_2 schema, Object message) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.g output = (com.google.protobuf.g) this.value;
        K nested = (K) message;
        output.H(fieldNumber, 2);
        output.I(((com.google.protobuf.b) nested).h(schema));
        schema.a(nested, output.c);
    }

    /**
     * Uses the same call as writeFixed32, because signedness does not change the fixed bytes.
     */
    public final void writeSFixed32(int fieldNumber, int number) throws CodedOutputStream$OutOfSpaceException {
        ((com.google.protobuf.g) this.value).B(fieldNumber, number);
    }

    public final void writeSFixed64(int fieldNumber, long number) throws CodedOutputStream$OutOfSpaceException {
        ((com.google.protobuf.g) this.value).D(fieldNumber, number);
    }

    /**
     * Example: -1 becomes 1, 1 becomes 2 and -2 becomes 3.
     */
    public final void writeSInt32(int fieldNumber, int number) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.g output = (com.google.protobuf.g) this.value;
        output.H(fieldNumber, 0);
        // ZigZag-encodes the signed value.
        output.I(number >> 31 ^ number << 1);
    }

    /**
     * Example: -3 becomes 5 and 3 becomes 6.
     */
    public final void writeSInt64(int fieldNumber, long number) throws CodedOutputStream$OutOfSpaceException {
        // ZigZag-encodes the signed value.
        ((com.google.protobuf.g) this.value).J(fieldNumber, number >> 63 ^ number << 1);
    }

    public final void writeUInt32(int fieldNumber, int number) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.g output = (com.google.protobuf.g) this.value;
        output.H(fieldNumber, 0);
        output.I(number);
    }

    public final void writeUInt64(int fieldNumber, long number) throws CodedOutputStream$OutOfSpaceException {
        ((com.google.protobuf.g) this.value).J(fieldNumber, number);
    }

    /**
     * Chooses the thick or thin type by ModuleVariant.isThick(), and value must hold a zzrb.
     */
    @Override
    public final com.fasterxml.jackson.databind.util.b a() {
        com.fasterxml.jackson.databind.util.d_2 builder = new com.fasterxml.jackson.databind.util.d_2();
        zzra type = ModuleVariant.isThick() ?
                zzra.TYPE_THICK : zzra.TYPE_THIN;
        zzrb config = (zzrb) this.value;
        builder.e = type;
        TaggedHolder barcodeSpec = new TaggedHolder(9);
        barcodeSpec.value = config;
        builder.x = new E5_2(
                barcodeSpec);
        return new com.fasterxml.jackson.databind.util.b(
                builder, 0);
    }

    /**
     * Each object2 is keyed by the function in value, and a later object with an equal key
     * replaces the earlier one.
     */
    @Override
    public final void accept(Object object1,
                       Object object2) {
        FilterTouchListener transformation = (FilterTouchListener) this.value;
        Map map = (Map) object1;
        map.put(transformation.apply(object2), object2);
    }

    /**
     * By default the list is sorted in place with the comparator in value and the same list is
     * returned. A null comparator means natural ordering.
     */
    @Override
    public final Object apply(Object object1) {
        switch (this.tag) {
            case 25:
                handleArgs((Object[]) object1);
                throw null;
            case 26:
                handleArgs((Object[]) object1);
                throw null;
            default:
                List list = (List) object1;

                Collections.sort(list,
                        (Comparator) this.value);

                return list;
        }
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void c() {
    }

    /**
     * SHA-256 is required on every Java platform, so the checked exception is rethrown unchecked.
     */
    @Override
    public final Object create() {
        try {
            return new DigestHolder(
                    MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A zero d requests the service with the client's own request args. Any other result goes to
     * the client's failed listener and is dropped when none is set.
     */
    @Override
    public final void onConnectionResult(
            ConnectionResult connectionResult) {
        if (connectionResult.d == 0) {
            ServiceClient client = (ServiceClient) this.value;
            client.requestService(null, client.getRequestArgs());
            return;
        }
        ConnectionFailedListener listener = ((ServiceClient) this.value).failedListener;
        if (listener != null) {
            listener.onConnectionFailed(connectionResult);
        }
    }

    /**
     * onEvent reads the handler stored here.
     */
    @Override
    public final void registerHandler(
            BreadcrumbHandler handler) {
        this.value = handler;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * Rewinds to position 0 on every call so each consumer reads from the start. The same buffer
     * is returned, so consumers share its position.
     */
    @Override
    public final Object f() {
        ((Buffer) (ByteBuffer) this.value).position(0);
        return (ByteBuffer) this.value;
    }

    @Override
    public final void onConnectionFailed(
            ConnectionResult connectionResult) {
        ((FailureForwarder) this.value).onConnectionFailed(connectionResult);
    }

    /**
     * Tag 4 chains to the registry's Uri to InputStream loader, and every other tag passes through
     * with this wrapper.
     */
    @Override
    public final OfferDetailActivityBase2 buildLoader(LoaderRegistry registry) {
        switch (this.tag) {
            case 4:
                return new ResourceLoader((Resources) this.value,
                        registry.build(Uri.class, InputStream.class));
            default:
                return new PassThroughLoader(this);
        }
    }

    @Override
    public final Task then(Object object) {
        return com.google.android.gms.internal.mlkit_common.k.i(Boolean.TRUE);
    }

    @Override
    public final com.bumptech.glide.load.data.e buildFetcher(
            Uri uri) {
        ContentResolver resolver = (ContentResolver) this.value;
        return new com.bumptech.glide.load.data.a_2(uri, resolver, 1);
    }

    @Override
    public final Object k(
            AnnotatedMember annotatedMember) {
        return ((B_2) this.value).s.N(
                annotatedMember);
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * With no handler registered, the event is dropped.
     */
    @Override
    public final void onEvent(
            Bundle b,
            String s) {
        BreadcrumbHandler handler = (BreadcrumbHandler) this.value;
        if (handler != null) {
            try {
                String breadcrumb = "$A$:" + bundleToJsonEvent(b, s);
                CrashRecorder recorder = handler.recorder;
                // The timestamp is in milliseconds since recorder.startTime.
                long elapsed = System.currentTimeMillis() - recorder.startTime;
                com.google.firebase.crashlytics.internal.common.a_2 worker = recorder.worker;
                BreadcrumbTask task = new BreadcrumbTask(worker, elapsed, breadcrumb);
                worker.e_2.s(task);
            } catch (JSONException e) {
                // Events that cannot be serialized are dropped.
            }
        }
    }

    /**
     * ByteArrayInputStream reads the array directly, so later changes to b show through the
     * stream.
     */
    @Override
    public final Object convert(
            byte[] b) {
        return new ByteArrayInputStream(
                b);
    }

    @Override
    public final void onFailure(
            Exception e) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public final void onSuccess(
            Object object) {
        ((CountDownLatch) this.value).countDown();
    }

    public final Object handleArgs(
            Object[] objArr) {
        switch (this.tag) {
            case 25: {
                if (objArr.length != 3) {
                    throw new IllegalArgumentException(
                            "Array of size 3 expected but got " + objArr.length);
                }
                androidx.compose.foundation.text.b.v(this.value);
                Object arg0 = objArr[0];
                Object arg1 = objArr[1];
                Object arg2 = objArr[2];
                throw null;
            }
            default: {
                if (objArr.length != 7) {
                    throw new IllegalArgumentException(
                            "Array of size 7 expected but got " + objArr.length);
                }
                androidx.compose.foundation.text.b.v(this.value);
                Object arg0 = objArr[0];
                Object arg1 = objArr[1];
                Object arg2 = objArr[2];
                Object arg3 = objArr[3];
                Object arg4 = objArr[4];
                Object arg5 = objArr[5];
                Object arg6 = objArr[6];
                throw null;
            }
        }
    }

    /**
     * The marker file lives in the no-backup directory, which backups skip, so restored
     * preferences arrive without it and get cleared once. Its presence means the check already
     * ran.
     */
    public final void migrateLegacyPrefs(
            Context context) {
        File noBackupDir = ContextCompat.getNoBackupFilesDir(
                context);
        File file = new File(
                noBackupDir, "com.google.android.gms.appid-no-backup");
        if (file.exists()) {
            return;
        }
        try {
            // createNewFile returns false when the file already exists, so only one caller clears.
            if (file.createNewFile()) {
                boolean empty;
                // This read holds the same lock as clearPrefs.
                synchronized (this) {
                    empty = ((SharedPreferences) this.value).getAll().isEmpty();
                }
                if (!empty) {
                    this.clearPrefs();
                }
            }
        } catch (IOException e2) {
            // On IOException the preferences are kept, and the check repeats on a later
            // construction while the marker is missing.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                e2.getMessage();
            }
        }
    }

    /**
     * commit writes synchronously, so the clear is finished before migrateLegacyPrefs returns.
     */
    public final synchronized void clearPrefs() {
        ((SharedPreferences) this.value).edit().clear().commit();
    }

    @Override
    public final boolean test(
            Object object1) {
        androidx.compose.foundation.text.b.v(this.value);
        throw null;
    }

    /**
     * Tag 7 holds a HostFragment and tag 16 a Keyset, which is printed through KeysetInfoFactory.
     * Other tags use the default form.
     */
    @Override // java.lang.Object
    public final String toString() {
        switch (this.tag) {
            case 7:
                return super.toString() + "{fragment=" + ((HostFragment) this.value) + "}";
            case 16:
                return KeysetInfoFactory.toKeysetInfo((Keyset) this.value).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Builds a wrapped primitive from the Keyset in value (tag 16). A first pass checks every
     * ENABLED key and a second pass builds the PrimitiveSet. Keys with any other status are
     * skipped in both passes.
     */
    public final Object buildPrimitiveSet(
            Class primitiveType)
            throws GeneralSecurityException {
        PrimitiveWrapper wrapper = (PrimitiveWrapper) PrimitiveRegistry.wrappers.get(primitiveType);
        Class primClass;
        if (wrapper == null) {
            primClass = null;
        } else {
            primClass = wrapper.getPrimitiveClass();
        }
        if (primClass == null) {
            throw new GeneralSecurityException(
                    "No wrapper found for ".concat(primitiveType.getName()));
        }
        Keyset keysetValue = (Keyset) this.value;
        int keysetInfoDefault = KeysetInfoFactory.DEFAULT_VALUE;
        int primaryKeyId = keysetValue.getPrimaryKeyId();
        Iterator iterator = keysetValue.getKeyList().iterator();
        int enabledCount = 0;
        boolean hasPrimary = false;
        boolean allPublic = true;
        KeyStatusType enabled = KeyStatusType.ENABLED;
        while (iterator.hasNext()) {
            KeysetKey keyEntry = (KeysetKey) iterator.next();
            // Keys that are not ENABLED are not checked, so they may lack key data without
            // failing.
            if (keyEntry.getStatus() != enabled) {
                continue;
            }
            if (!keyEntry.hasKeyData()) {
                throw new GeneralSecurityException(
                        String.format("key %d has no key data", Integer.valueOf(keyEntry.getKeyId())));
            }
            if (keyEntry.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException(
                        String.format("key %d has unknown prefix", Integer.valueOf(keyEntry.getKeyId())));
            }
            if (keyEntry.getStatus() == KeyStatusType.UNKNOWN_STATUS) {
                throw new GeneralSecurityException(
                        String.format("key %d has unknown status", Integer.valueOf(keyEntry.getKeyId())));
            }
            // A second enabled key with the primary id is rejected, so the primary slot below is
            // set at most once.
            if (keyEntry.getKeyId() == primaryKeyId) {
                if (hasPrimary) {
                    throw new GeneralSecurityException(
                            "keyset contains multiple primary keys");
                }
                hasPrimary = true;
            }
            if (keyEntry.getKeyData().getKeyMaterialType() != KeyData$KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublic = false;
            }
            enabledCount++;
        }
        if (enabledCount == 0) {
            throw new GeneralSecurityException(
                    "keyset must contain at least one ENABLED key");
        }
        // Without an enabled primary the keyset is still accepted when every enabled key is
        // ASYMMETRIC_PUBLIC.
        if (!hasPrimary && !allPublic) {
            throw new GeneralSecurityException(
                    "keyset doesn't contain a valid primary key");
        }
        PrimitiveSet inputWrapper = new PrimitiveSet(primClass, 20);
        for (KeysetKey keyEntry2 : (List<KeysetKey>) ((Keyset) this.value).getKeyList()) {
            if (keyEntry2.getStatus() == enabled) {
                Object primitive = PrimitiveRegistry.getPrimitive(keyEntry2.getKeyData().getTypeUrl(),
                        keyEntry2.getKeyData().getValue(), primClass);
                if (keyEntry2.getStatus() != enabled) {
                    throw new GeneralSecurityException("only ENABLED key is allowed");
                }
                // The prefix bytes depend on the key's output prefix type.
                int ordinal = keyEntry2.getOutputPrefixType().ordinal();
                byte[] prefix;
                // Ordinal 1 gets marker byte 1, and ordinals 2 and 4 get marker byte 0, each
                // followed by the key id as 4 big-endian bytes. For example, id 258 with ordinal 1
                // gives 01 00 00 01 02. Ordinal 3 uses Prefixes.RAW, and ordinal 0 was already
                // rejected in the first pass.
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            prefix = Prefixes.RAW;
                        } else {
                            if (ordinal != 4) {
                                throw new GeneralSecurityException("unknown output prefix type");
                            }
                            prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(keyEntry2.getKeyId()).array();
                        }
                    } else {
                        prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(keyEntry2.getKeyId()).array();
                    }
                } else {
                    prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(keyEntry2.getKeyId()).array();
                }
                PrimitiveEntry entry = new PrimitiveEntry(
                        primitive,
                        prefix,
                        keyEntry2.getStatus(),
                        keyEntry2.getOutputPrefixType());

                ArrayList list = new ArrayList<>();

                list.add(entry);
                PrefixKey prefixKey = new PrefixKey(entry.getIdentifier());
                // put replaces any list already stored for this prefix, and the replaced list is
                // merged back below.
                List previous = (List) ((ConcurrentMap) inputWrapper.entries).put(prefixKey,
                        Collections.unmodifiableList(list));
                // Keys sharing a prefix, such as several RAW keys, end up in one list in keyset
                // order. Stored lists stay unmodifiable because each change stores a new copy.
                if (previous != null) {
                    ArrayList list2 = new ArrayList<>();

                    list2.addAll(previous);
                    list2.add(entry);
                    ((ConcurrentMap) inputWrapper.entries).put(prefixKey,
                            Collections.unmodifiableList(list2));
                }

                // The primary is set only after its entry is in the map, so the getEntries check
                // finds it.
                if (keyEntry2.getKeyId() == ((Keyset) this.value).getPrimaryKeyId()) {
                    if (entry.status != enabled) {
                        throw new IllegalArgumentException(
                                "the primary entry has to be ENABLED");
                    }
                    if (inputWrapper.getEntries(entry.getIdentifier()).isEmpty()) {
                        throw new IllegalArgumentException(
                                "the primary entry cannot be set to an entry which is not held by this primitive set");
                    }
                    inputWrapper.primary = entry;
                }
            }
        }

        // The wrapper is looked up again, and its primitive class must equal the class the set was
        // built for.
        PrimitiveWrapper wrapper2 = (PrimitiveWrapper) PrimitiveRegistry.wrappers.get(primitiveType);
        if (wrapper2 == null) {
            throw new GeneralSecurityException(
                    "No wrapper found for ".concat(((Class) inputWrapper.primitiveClass).getName()));
        }
        if (!wrapper2.getPrimitiveClass().equals((Class) inputWrapper.primitiveClass)) {
            throw new GeneralSecurityException(
                    "Wrong input primitive class, expected " +
                            wrapper2.getPrimitiveClass() + ", got " + (Class) inputWrapper.primitiveClass);
        }
        return wrapper2.wrap(inputWrapper);
    }

    /**
     * Flag 4 drops the CTA and keeps result as given. Nothing is logged when value is null.
     */
    public final void logNotificationRejected(NotificationPayload payload, String result) {
        com.telverix.hydra.android.sdk.analytics.a_2 analytics = (com.telverix.hydra.android.sdk.analytics.a_2) this.value;
        if (analytics != null) {
            analytics.d("push_notification_rejected", buildAnalyticsParams(this, payload, result, null, 4));
        }
    }

    /**
     * The delegate is stored before the queued operations run so they can reach it. They run in
     * queue order, and then the queue and pendingState are cleared. If an operation throws, the
     * queue is left as it was.
     */
    public final void onDelegateCreated(Delegate delegate) {
        DeferredHelper helper = (DeferredHelper) this.value;
        helper.delegate = delegate;
        for (PendingOperation operation : (LinkedList<PendingOperation>) helper.pendingOperations) {
            Delegate current = ((DeferredHelper) this.value).delegate;
            operation.run();
        }
        ((DeferredHelper) this.value).pendingOperations.clear();
        ((DeferredHelper) this.value).pendingState = null;
    }

    /**
     * The bool goes out as a single byte, 0 or 1.
     */
    public final void writeBool(int fieldNumber, boolean flag) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.g output = (com.google.protobuf.g) this.value;
        output.H(fieldNumber, 0);
        output.y((byte) (flag ? 1 : 0));
    }

    /**
     * value stays null.
     */
    public TaggedWrapper(
            int n,
            int n2) {
        super();
        this.tag = n;
    }

    /**
     * The argument is ignored, so this always yields the tag 22 latch form.
     */
    public TaggedWrapper(Object ignored) {
        this(22);
    }

    /**
     * Nothing is checked here, so value must match what the methods for this tag cast to.
     */
    public TaggedWrapper(Object value, int tag) {
        this.tag = tag;
        this.value = value;
    }

    public TaggedWrapper(
            HelperBase b) {
        this.tag = 15;
        com.bumptech.glide.f.n(b);
        this.value = b;
    }

    public TaggedWrapper() {
        this.tag = 3;
        this.value = new BoundState(this);
    }

    /**
     * value is set before migrateLegacyPrefs runs, because the migration reads these preferences.
     */
    public TaggedWrapper(Context context) {
        this.tag = 21;
        this.value = context.getSharedPreferences("com.google.android.gms.appid", 0);
        migrateLegacyPrefs(context);
    }

    /**
     * output.c is set to this wrapper, and writeGroup and writeMessage hand output.c to the
     * schema.
     */
    public TaggedWrapper(com.google.protobuf.g output) {
        this.tag = 24;
        Charset charset = com.google.protobuf.v_2.a;
        // A null output fails here rather than on the first write.
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.value = output;
        output.c = this;
    }
}
