/*
 * Bundles many small adapters into one type: the tag picks a behavior and value holds the object
 * that behavior works on. That object may be a CountDownLatch for task listeners, a
 * CodedOutputStream for protobuf field writes, a Keyset, SharedPreferences, a BreadcrumbHandler, a
 * ContentResolver or Resources. Each constructor fixes the pair, and each method casts value to
 * the type it needs. Calling a method meant for another kind of instance therefore throws
 * ClassCastException, or NullPointerException where value is null. Static helpers build analytics
 * parameter maps, decrypt a keyset into a tag 16 instance, and turn a Bundle into a JSON event
 * string.
 */
package app.image.core;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.util.pool.StateVerifier;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.dynamic.SupportFragmentWrapper;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetReader;
import com.google.crypto.tink.proto.EncryptedKeyset;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import com.telverix.hydra.android.sdk.analytics.AnalyticsManager;

import functional.PairConsumer;
import functional.ValuePredicate;

import app.keyset.KeysetInfoFactory;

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
import com.google.android.gms.common.ConnectionResult;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;

import java.io.ByteArrayInputStream;
import java.io.File;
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
 * Implements many unrelated callback and loader interfaces. Only the methods that match how an
 * instance was built run without a cast failure.
 */
public final class TaggedWrapper implements ByteArrayLoader.Converter, ModelLoaderFactory,
        UriLoader.LocalUriFetcherFactory, DataRewinder,
        BaseGmsClient.BaseOnConnectionFailedListener,
        BreadcrumbSource, AnalyticsEventReceiver, OnSuccessListener,
        OnFailureListener, SuccessContinuation, OnCanceledListener,
        java.util.function.Function, ValuePredicate, PairConsumer {
    /**
     * Set by the constructor and, for breadcrumbs, by registerBreadcrumbHandler; each method reads
     * it as its own expected type.
     */
    public Object value;
    /**
     * Chooses the branch in apply, build(MultiModelLoaderFactory), toString and handleArgs; the
     * other methods ignore it.
     */
    public int tag;

    public TaggedWrapper(int tag) {
        this.tag = tag;
        // Tag 20 leaves value null. Tag 22 gets a latch of count 1, released by the first of
        // onSuccess, onFailure or onCanceled. Any other tag gets an empty ArrayList.
        if (tag != 20) {
            if (tag != 22) {
                this.value = new ArrayList<>();
                return;
            }
            this.value = new CountDownLatch(1);
            return;
        }
    }

    public static String joinPair(
            String a,
            String b) {
        // joinPair("a", "b") gives "a|T|b|*"; a null part is written as the text null.
        return a + "|T|" + b + "|*";
    }

    public static LinkedHashMap buildAnalyticsParams(
            TaggedWrapper wrapper,
            NotificationPayload payload,
            String result,
            CTA cta,
            int flags) {
        // Bit 2 forces result to SUCCESS and bit 4 drops the CTA. logNotificationRejected passes
        // 4, so its result stays as given and ctaUrl is empty.
        if ((flags & 2) != 0) result = "SUCCESS";
        if ((flags & 4) != 0) cta = null;
        LinkedHashMap map = new LinkedHashMap<>();
        // Insertion order fixes the key order: scope, senderId, messageId, gateway, ctaUrl,
        // result.
        map.put("scope", payload.scope);
        String ctaUrl = "";
        String senderId = payload.senderId;
        // A missing senderId is stored as an empty string, and gateway must be non-null because
        // name() is called on it.
        map.put("senderId", senderId == null ? "" : senderId);
        map.put("messageId", payload.messageId);
        map.put("gateway", payload.gateway.name());
        // ctaUrl stays empty when there is no CTA or its action is null.
        if (cta != null) {
            String url = cta.action;
            if (url != null) {
                ctaUrl = url;
            }
        }
        map.put("ctaUrl", ctaUrl);
        map.put("result", result);
        return map;
    }

    public static final TaggedWrapper readKeyset(
            KeysetReader reader,
            Aead decrypter)
            throws IOException,
            GeneralSecurityException {
        EncryptedKeyset encrypted = reader.readEncrypted();
        // An empty ciphertext is rejected before any decryption is attempted.
        if (encrypted.getEncryptedKeyset().size() == 0) {
            throw new GeneralSecurityException(
                    "empty keyset");
        }
        Keyset keysetResult;
        try {
            keysetResult = Keyset.parseFrom(
                    decrypter.decrypt(encrypted.getEncryptedKeyset()
                            .toByteArray(), new byte[0]),
                    ExtensionRegistryLite.getEmptyRegistry());
            // A keyset that decrypts and parses but holds no keys is rejected with the same
            // message as an empty ciphertext.
            if (keysetResult.getKeyCount() <= 0) {
                throw new GeneralSecurityException(
                        "empty keyset");
            }
        } catch (InvalidProtocolBufferException e) {
            // Parse failures surface as GeneralSecurityException rather than as a protobuf
            // exception.
            throw new GeneralSecurityException(
                    "invalid keyset, corrupted key material");
        }
        // Tag 16 makes toString and buildPrimitiveSet read value as this Keyset.
        return new TaggedWrapper(
                keysetResult, 16);
    }

    public static String bundleToJsonEvent(
            Bundle b,
            String name)
            throws JSONException {
        // A Bundle {id=5} named click becomes {"name":"click","parameters":{"id":5}}. A non-finite
        // number makes put throw JSONException.
        JSONObject evtJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        // Each Bundle entry becomes one parameter, and an empty Bundle gives an empty parameters
        // object.
        for (String k : b.keySet()) {
            paramsJson.put(k, b.get(k));
        }
        evtJson.put("name", name);
        evtJson.put("parameters", paramsJson);
        return evtJson.toString();
    }

    public final void writeBytes(int fieldNumber, ByteString bytes) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.value;
        // Wire type 2 is length-delimited: writeBytesNoTag writes the byte count, then the bytes.
        output.writeTag(fieldNumber, 2);
        output.writeBytesNoTag(bytes);
    }

    public final void writeDouble(int fieldNumber, double number) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.value;
        // The double's raw bit pattern goes out as a fixed64 field, so NaN payloads survive
        // unchanged.
        output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(number));
    }

    public final void writeEnum(int fieldNumber, int number) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.value;
        // Wire type 0 is a varint, and writeInt32NoTag sign-extends negatives, so -1 takes ten
        // bytes.
        output.writeTag(fieldNumber, 0);
        output.writeInt32NoTag(number);
    }

    /**
     * Fixed32 and SFixed32 write the same four bytes; signedness only matters when the field is
     * read.
     */
    public final void writeFixed32(int fieldNumber, int number) throws IOException {
        ((CodedOutputStream) this.value).writeFixed32(fieldNumber, number);
    }

    public final void writeFixed64(int fieldNumber, long number) throws IOException {
        ((CodedOutputStream) this.value).writeFixed64(fieldNumber, number);
    }

    public final void writeFloat(int fieldNumber, float number) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.value;
        output.writeFixed32(fieldNumber, Float.floatToRawIntBits(number));
    }

    /**
     * Wire types 3 and 4 open and close the group, and the message writes the group's fields
     * between them.
     */
    public final void writeGroup(int fieldNumber, Object message) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.value;
        output.writeGroup(fieldNumber, (MessageLite) message);
    }

    /**
     * Same encoding as writeEnum: the tag, then a sign-extended varint.
     */
    public final void writeInt32(int fieldNumber, int number) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.value;
        output.writeTag(fieldNumber, 0);
        output.writeInt32NoTag(number);
    }

    /**
     * int64 and uint64 share one varint encoding of the 64 bits, so the unsigned writer serves
     * both.
     */
    public final void writeInt64(int fieldNumber, long number) throws IOException {
        ((CodedOutputStream) this.value).writeUInt64(fieldNumber, number);
    }

    public final void writeMessage(int fieldNumber, Object message) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.value;
        // writeMessage length-prefixes the nested message, unlike writeGroup's start and end tags.
        output.writeMessage(fieldNumber, (MessageLite) message);
    }

    public final void writeSFixed32(int fieldNumber, int number) throws IOException {
        ((CodedOutputStream) this.value).writeFixed32(fieldNumber, number);
    }

    /**
     * SFixed64 shares Fixed64's eight-byte layout.
     */
    public final void writeSFixed64(int fieldNumber, long number) throws IOException {
        ((CodedOutputStream) this.value).writeFixed64(fieldNumber, number);
    }

    /**
     * ZigZag keeps small magnitudes short: -1 maps to (-1 >> 31) ^ (-1 << 1) = -1 ^ -2 = 1.
     * Likewise 1 maps to 2 and -2 maps to 3.
     */
    public final void writeSInt32(int fieldNumber, int number) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.value;
        output.writeTag(fieldNumber, 0);
        // ZigZag-encodes the signed value.
        output.writeUInt32NoTag(number >> 31 ^ number << 1);
    }

    /**
     * Same mapping over 64 bits; the arithmetic shift by 63 gives all ones for negatives and zero
     * otherwise.
     */
    public final void writeSInt64(int fieldNumber, long number) throws IOException {
        // ZigZag-encodes the signed value.
        ((CodedOutputStream) this.value).writeUInt64(fieldNumber, number >> 63 ^ number << 1);
    }

    public final void writeUInt32(int fieldNumber, int number) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.value;
        output.writeTag(fieldNumber, 0);
        output.writeUInt32NoTag(number);
    }

    public final void writeUInt64(int fieldNumber, long number) throws IOException {
        ((CodedOutputStream) this.value).writeUInt64(fieldNumber, number);
    }

    @Override
    public final void accept(Object object1,
                       Object object2) {
        // Keys the map by value's function applied to object2, so a later object with the same
        // derived key replaces the earlier one.
        java.util.function.Function transformation = (java.util.function.Function) this.value;
        Map map = (Map) object1;
        map.put(transformation.apply(object2), object2);
    }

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
                // Any tag other than 25 and 26 sorts the list in place with value as the
                // Comparator and returns that same list.
                List list = (List) object1;

                Collections.sort(list,
                        (Comparator) this.value);

                return list;
        }
    }

    @Override
    public final Class getDataClass() {
        // Tells the byte-array loader that convert yields InputStream data.
        return InputStream.class;
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void registerBreadcrumbHandler(
            BreadcrumbHandler handler) {
        // onEvent reads this handler and drops events while value is null.
        this.value = handler;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    @Override
    public final Object rewindAndGet() {
        ((Buffer) (ByteBuffer) this.value).position(0);
        return (ByteBuffer) this.value;
    }

    /**
     * Passes the failure straight to the listener held in value.
     */
    @Override
    public final void onConnectionFailed(
            ConnectionResult connectionResult) {
        ((GoogleApiClient.OnConnectionFailedListener) this.value).onConnectionFailed(connectionResult);
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {
        switch (this.tag) {
            // Tag 4 serves Android resources by delegating to the registry's Uri-to-InputStream
            // loader; any other tag returns UnitModelLoader's shared instance.
            case 4:
                return new ResourceLoader((Resources) this.value,
                        registry.build(Uri.class, InputStream.class));
            default:
                return UnitModelLoader.getInstance();
        }
    }

    @Override
    public final Task then(Object object) {
        // Ignores its input and continues with an already completed task holding TRUE.
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public final DataFetcher build(
            Uri uri) {
        // Opens each Uri as a stream through the ContentResolver held in value.
        ContentResolver resolver = (ContentResolver) this.value;
        return new StreamLocalUriFetcher(resolver, uri);
    }

    /**
     * onCanceled, onFailure and onSuccess each count down once, so a caller waiting on the count-1
     * latch wakes on whichever outcome comes first. Later countdowns have no effect.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public final void onEvent(
            String s,
            Bundle b) {
        BreadcrumbHandler handler = (BreadcrumbHandler) this.value;
        // With no registered handler the event is dropped.
        if (handler != null) {
            try {
                // The breadcrumb is the JSON event prefixed with $A$:, e.g.
                // $A$:{"name":"click","parameters":{}}.
                String breadcrumb = "$A$:" + bundleToJsonEvent(b, s);
                handler.handleBreadcrumb(breadcrumb);
            } catch (JSONException e) {
                // Events that cannot be serialized are dropped.
            }
        }
    }

    @Override
    public final Object convert(
            byte[] b) {
        // Wraps the array without copying it, so later writes to the array show through the
        // stream.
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

    public final void migrateLegacyPrefs(
            Context context) {
        // A marker file in the no-backup directory records that the check already ran. Android
        // backups leave that directory out, so preferences restored without the marker are cleared
        // on the first construction after the restore.
        File noBackupDir = ContextCompat.getNoBackupFilesDir(
                context);
        File file = new File(
                noBackupDir, "com.google.android.gms.appid-no-backup");
        if (file.exists()) {
            // If the marker is already present, the preferences are kept.
            return;
        }
        try {
            // createNewFile returns false when the file appeared meanwhile, and then nothing is
            // cleared.
            if (file.createNewFile()) {
                boolean empty;
                // Locks on this, as clearPrefs does, so the emptiness read and the clear of value
                // do not interleave.
                synchronized (this) {
                    empty = ((SharedPreferences) this.value).getAll().isEmpty();
                }
                if (!empty) {
                    this.clearPrefs();
                }
            }
        } catch (IOException e2) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                e2.getMessage();
            }
        }
    }

    /**
     * commit writes the cleared state synchronously before returning.
     */
    public final synchronized void clearPrefs() {
        ((SharedPreferences) this.value).edit().clear().commit();
    }

    @Override
    public final boolean test(
            Object object1) {
        throw null;
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.tag) {
            // Tag 7 appends the wrapped fragment; tag 16 prints a KeysetInfo built from the Keyset
            // rather than the Keyset itself.
            case 7:
                return super.toString() + "{fragment=" + ((SupportFragmentWrapper) this.value) + "}";
            case 16:
                return KeysetInfoFactory.toKeysetInfo((Keyset) this.value).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Builds a wrapped primitive from the Keyset in value (tag 16). A first pass checks every
     * ENABLED key, then Tink builds the primitive set from the ENABLED keys.
     */
    public final Object buildPrimitiveSet(
            Class primitiveType)
            throws GeneralSecurityException {
        Keyset keysetValue = (Keyset) this.value;
        int keysetInfoDefault = KeysetInfoFactory.DEFAULT_VALUE;
        int primaryKeyId = keysetValue.getPrimaryKeyId();
        Iterator iterator = keysetValue.getKeyList().iterator();
        // enabledCount, hasPrimary and allPublic are judged over ENABLED keys only.
        int enabledCount = 0;
        boolean hasPrimary = false;
        boolean allPublic = true;
        KeyStatusType enabled = KeyStatusType.ENABLED;
        while (iterator.hasNext()) {
            Keyset.Key keyEntry = (Keyset.Key) iterator.next();
            // Keys that are not ENABLED are skipped without any checks, so a malformed DISABLED
            // key does not fail the build.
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
            // The primary id may match at most one ENABLED key; a second match is an error.
            if (keyEntry.getKeyId() == primaryKeyId) {
                if (hasPrimary) {
                    throw new GeneralSecurityException(
                            "keyset contains multiple primary keys");
                }
                hasPrimary = true;
            }
            // One key that is not ASYMMETRIC_PUBLIC is enough to make a primary key mandatory.
            if (keyEntry.getKeyData().getKeyMaterialType() != KeyData.KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublic = false;
            }
            enabledCount++;
        }
        // A keyset in which no key is ENABLED fails here.
        if (enabledCount == 0) {
            throw new GeneralSecurityException(
                    "keyset must contain at least one ENABLED key");
        }
        // Without an ENABLED primary, the keyset passes only if every ENABLED key is
        // ASYMMETRIC_PUBLIC, e.g. a set of public keys used only for verifying.
        if (!hasPrimary && !allPublic) {
            throw new GeneralSecurityException(
                    "keyset doesn't contain a valid primary key");
        }
        // The primitive set is built and wrapped by the registered wrapper for primitiveType.
        return CleartextKeysetHandle.fromKeyset(keysetValue).getPrimitive(primitiveType);
    }

    public final void logNotificationRejected(NotificationPayload payload, String result) {
        AnalyticsManager analytics = (AnalyticsManager) this.value;
        if (analytics != null) {
            // Skipped when value holds no AnalyticsManager. Flag 4 sends an empty ctaUrl while
            // keeping the given result.
            analytics.pushDlrEvent("push_notification_rejected", buildAnalyticsParams(this, payload, result, null, 4));
        }
    }

    public final void writeBool(int fieldNumber, boolean flag) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.value;
        output.writeTag(fieldNumber, 0);
        // Writes the tag with wire type 0, then 1 or 0 as a single byte, which is already a valid
        // one-byte varint.
        output.writeRawByte((byte) (flag ? 1 : 0));
    }

    public TaggedWrapper(
            int n,
            int n2) {
        super();
        // Sets only the tag; value stays null and n2 is not stored.
        this.tag = n;
    }

    public TaggedWrapper(Object ignored) {
        // Takes the tag 22 path, so the instance gets a count-1 latch and the argument is not
        // kept.
        this(22);
    }

    public TaggedWrapper(Object value, int tag) {
        this.tag = tag;
        this.value = value;
    }

    public TaggedWrapper() {
        this.tag = 3;
        // Tag 3 holds a fresh StateVerifier.
        this.value = StateVerifier.newInstance();
    }

    public TaggedWrapper(Context context) {
        this.tag = 21;
        // value is set before migrateLegacyPrefs runs, because the migration reads and may clear
        // these preferences.
        this.value = context.getSharedPreferences("com.google.android.gms.appid", 0);
        migrateLegacyPrefs(context);
    }

    /**
     * writeGroup and writeMessage write nested messages through this output.
     */
    public TaggedWrapper(CodedOutputStream output) {
        this.tag = 24;
        // Rejecting null here makes a missing output fail at construction rather than at the first
        // write.
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.value = output;
    }
}
