/*
 * Bundles several unrelated jobs in one class. Each constructor sets kind and fills the untyped
 * slots first, second and third, and each method casts those slots to the types it expects, so a
 * method only works on an instance built by the matching constructor. The logging callbacks add a
 * SubstituteLoggingEvent to the queue held in third. accept(Map, Object) groups mapped elements
 * into per-key collections through three functions. Other methods build a TokenResult,
 * protobuf-encode an object or parse an HTTP JSON response, and static helpers turn a shape-0
 * Header2 into Crashlytics request headers or report parameters.
 */
package app.telemetry;

import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.f;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.InstallIdProvider;
import com.google.firebase.crashlytics.internal.network.HttpGetRequest;
import com.google.firebase.crashlytics.internal.network.HttpRequestFactory;
import com.google.firebase.crashlytics.internal.network.HttpResponse;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.installations.remote.TokenResult;

import functional.PairConsumer;
import functional.ValueConsumer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ranges.IntRange;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinder;
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver;

import logging.LogSink;

import org.json.JSONObject;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

public final class Dispatcher implements PairConsumer, ValueConsumer, io.reactivex.functions.Consumer, LogSink {
    /**
     * Holds the logger name for kind 11, the URL for kind 0, the key-to-collection factory for
     * grouping, the class-to-ObjectEncoder map for encodeObject, or the token String for
     * buildTokenResult.
     */
    public Object first;
    /**
     * Holds the SubstituteLogger for kind 11, the HttpRequestFactory for kind 0, the AtomicBoolean
     * for kind 5, the element-to-value function for grouping, the class-to-ValueEncoder map for
     * encodeObject, or the expiration Long for buildTokenResult.
     */
    public Object second;
    /**
     * Holds the event queue for kind 11, the Logger for kind 0, a map for kind 10, the parent for
     * kind 9, the Method for kind 8, the key function for grouping, the fallback ObjectEncoder, or
     * the TokenResult.ResponseCode.
     */
    public Object third;
    // Selects which of the merged behaviours this instance performs.
    public int kind;

    /**
     * Performs no checks, so the caller must choose a kind and slot types that match the methods
     * it will call, for example three java.util.function.Function values for grouping.
     */
    public Dispatcher(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onInterrupted(InterruptedException e1) {
        // Only records an event; the exception is not stored in it.
        this.enqueueLog();
    }

    @Override
    public final void accept(Object a, Object b) {
        // Both branches call addGrouped, so kind does not change the result, and a must be a Map
        // or the cast throws.
        switch(this.kind) {
            case 4: {
                this.addGrouped((Map)a, b);
            
                return;
            }
            default: {
                this.addGrouped((Map)a, b);
            }
        }
    }

    @Override
    public final void write(String s, Throwable e1) {
        // The message and throwable are dropped, because the queued event carries only the logger.
        this.enqueueLog();
    }

    @Override
    public final void info(String s) {
        this.enqueueLog();
    }

    @Override
    public final void debug(String s) {
        this.enqueueLog();
    }

    /**
     * Kind 9 stores the descriptor, its argument list and an enclosing instance that may be null.
     */
    public Dispatcher(ClassifierDescriptorWithTypeParameters descriptor, List arguments, Dispatcher parent) {
        this.kind = 9;
        f.s(descriptor, "classifierDescriptor");
        f.s(arguments, "arguments");
        this.first = descriptor;
        this.second = arguments;
        this.third = parent;
    }

    /**
     * Kind 10 keeps the two collaborators and gives each instance its own map.
     */
    public Dispatcher(DeserializedDescriptorResolver bytecode, ReflectKotlinClassFinder disassembler) {
        this.kind = 10;
        this.first = bytecode;
        this.second = disassembler;
        // A fresh map per instance means entries are never shared between instances, and
        // ConcurrentHashMap allows access from several threads.
        this.third = new ConcurrentHashMap();
    }

    /**
     * Kind 8 keeps the range, the method array and a single Method as given.
     */
    public Dispatcher(IntRange argumentRange, Method[] arguments, Method method) {
        this.kind = 8;
        f.s(argumentRange, "argumentRange");
        this.first = argumentRange;
        this.second = arguments;
        this.third = method;
    }

    /**
     * first is read from the logger's name once, here, and a later rename is not picked up by
     * getName.
     */
    public Dispatcher(SubstituteLogger logger, Queue eventQueue) {
        this.kind = 11;
        this.second = logger;
        this.first = logger.getName();
        // Keeps the caller's queue reference, so events added by enqueueLog are visible to whoever
        // owns the queue.
        this.third = eventQueue;
    }

    @Override
    public final void flush() {
        this.enqueueLog();
    }

    // Adds the element's mapped value to the collection stored under its key, creating the collection when absent.
    public final void addGrouped(Map aggregation, Object element) {
        Object key;
    
        switch(this.kind) {
            case 4: {
                // Example: with third = String::length, first = k -> new ArrayList(), second =
                // String::toUpperCase and an empty map, adding "ab" and then "cd" gives {2=[AB,
                // CD]}; the first call creates the list under key 2 and the second finds it.
                key = ((java.util.function.Function)this.third).apply(element);
                Collection collection = (Collection)aggregation.get(key);
                // A key that maps to null is treated like a missing key and gets a new collection.
                if(collection == null) {
                    collection = (Collection)((java.util.function.Function)this.first).apply(key);
                    aggregation.put(key, collection);
                }
    
                // Whether a duplicate value is kept depends on the collection the factory
                // returned, for example a List keeps it and a Set drops it.
                collection.add(((java.util.function.Function)this.second).apply(element));
            
                return;
            }
            default: {
                Object groupKey = ((java.util.function.Function)this.third).apply(element);
                Collection group = (Collection)aggregation.get(groupKey);
                if(group == null) {
                    group = (Collection)((java.util.function.Function)this.first).apply(groupKey);
                    aggregation.put(groupKey, group);
                }
    
                group.add(((java.util.function.Function)this.second).apply(element));
            }
        }
    }

    @Override
    public final String getName() {
        // Returns whatever String first holds, which is the logger name for kind 11 but the URL
        // for kind 0; other kinds fail the cast or return null.
        return (String)this.first;
    }

    /**
     * The argument is ignored, and second must hold an AtomicBoolean, as only the kind 5
     * constructor guarantees.
     */
    @Override
    public final void accept(Object requirements) {
        // Reduced: the RxJava 2 ObservableRefCount this connected (add to its CompositeDisposable,
        // subscribe, unlock) is not on the class path and nothing in the app builds a kind 5
        // instance; only the flag is cleared.
        ((AtomicBoolean)this.second).set(false);
    }

    /**
     * Expects a shape-0 Header2: label, title, kind and extra are sent as header values and data
     * must be an InstallIdProvider, so a shape-1 header fails at the kind cast.
     */
    public static void addRequestHeaders(HttpGetRequest httpRequest, Header2 header) {
        Dispatcher.putHeader(httpRequest, "X-CRASHLYTICS-GOOGLE-APP-ID", header.label);
        Dispatcher.putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        Dispatcher.putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.6.2");
        Dispatcher.putHeader(httpRequest, "Accept", "application/json");
        Dispatcher.putHeader(httpRequest, "X-CRASHLYTICS-DEVICE-MODEL", header.title);
        Dispatcher.putHeader(httpRequest, "X-CRASHLYTICS-OS-BUILD-VERSION", ((String)header.kind));
        Dispatcher.putHeader(httpRequest, "X-CRASHLYTICS-OS-DISPLAY-VERSION", ((String)header.extra));
        Dispatcher.putHeader(httpRequest, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallIdProvider)header.data).getInstallIds().getCrashlyticsInstallId());
    }

    public final TokenResult buildTokenResult() {
        // Only the expiration timestamp is required; a null token or response code is passed
        // through. Example: a null second throws "Missing required properties:
        // tokenExpirationTimestamp".
        String missing = (Long)this.second == null ? " tokenExpirationTimestamp" : "";
        if(!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }

        return TokenResult.builder().setToken((String)this.first).setTokenExpirationTimestamp((Long)this.second).setResponseCode((TokenResult.ResponseCode)this.third).build();
    }

    public final void encodeObject(Object object, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        // A null object writes nothing to the stream and throws nothing.
        if(object == null) {
            return;
        }

        // The lookup uses the exact runtime class, so an instance of a subclass of a registered
        // type throws here even though a fallback encoder is set in third.
        ObjectEncoder objectEncoder = (ObjectEncoder)((Map)this.first).get(object.getClass());
        if(objectEncoder == null) {
            throw new EncodingException("No encoder for " + object.getClass());
        }

        // The public ProtobufEncoder builds the same encoder context from the three slots.
        ProtobufEncoder.Builder builder = ProtobufEncoder.builder();
        // The encoder is rebuilt from both maps on every call, so the cost grows with the number
        // of registered encoders.
        for(Object entry : ((Map)this.first).entrySet()) {
            builder.registerEncoder((Class)((Map.Entry)entry).getKey(), (ObjectEncoder)((Map.Entry)entry).getValue());
        }
        for(Object entry : ((Map)this.second).entrySet()) {
            builder.registerEncoder((Class)((Map.Entry)entry).getKey(), (ValueEncoder)((Map.Entry)entry).getValue());
        }
        builder.registerFallbackEncoder((ObjectEncoder)this.third).build().encode(object, byteArrayOutputStream);
    }

    public final JSONObject parseResponse(HttpResponse response) {
        int code = response.code();
        Log.isLoggable(Logger.TAG, 2);
        // Only 200 to 203 are parsed. Any other code, including 204, returns null, and so does a
        // body that is not a JSON object.
        if(code == 200 || code == 201 || code == 202 || code == 203) {
            String body = response.body();
            try {
                return new JSONObject(body);
            }
            catch(Exception exception) {
                Log.isLoggable(Logger.TAG, 5);
                Log.isLoggable(Logger.TAG, 5);
                return null;
            }
        }
        else {
            Log.isLoggable(Logger.TAG, 6);
            return null;
        }
    }

    public final void enqueueLog() {
        // The event carries only the logger from second, with no level, message or time.
        SubstituteLoggingEvent entry = new SubstituteLoggingEvent();
        System.currentTimeMillis();
        entry.setLogger((SubstituteLogger)(this.second));
        Thread.currentThread().getName();
        ((Queue)this.third).add(entry);
    }

    public Dispatcher(String url, HttpRequestFactory tokenResultFactory) {
        // Delegates with 0 as the third argument.
        this(url, tokenResultFactory, 0);
    }

    public Dispatcher(String url, HttpRequestFactory tokenResultFactory, int immutable) {
        this.kind = 0;
        Logger bd = Logger.getLogger();
        // A null URL is rejected before any slot is written, but only after the Logger has been
        // fetched.
        if(url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }

        this.third = bd;
        this.second = tokenResultFactory;
        this.first = url;
    }

    public Dispatcher(int version) {
        // All three slots stay null, so any method that reads a slot fails or acts on null.
        this.kind = version;
    }

    /**
     * Kind 5 stores the AtomicBoolean that accept(Object) clears.
     */
    public Dispatcher(Object observable, io.reactivex.Observer id, AtomicBoolean atomicReference) {
        this.kind = 5;
        this.third = observable;
        this.first = id;
        this.second = atomicReference;
    }

    public static void putHeader(HttpGetRequest builder, String headerName, String headerValue) {
        // A null value omits the header completely, while an empty string is still sent.
        if(headerValue != null) {
            builder.header(headerName, headerValue);
        }
    }

    public static HashMap createReportParams(Header2 header) {
        HashMap params = new HashMap();
        params.put("build_version", ((String)header.details));
        params.put("display_version", ((String)header.items));
        // Example: code 4 gives source "4". A null build or display version is still stored,
        // because HashMap accepts null values.
        params.put("source", Integer.toString(header.code));
        String subDeliveryMechanism = (String)header.tags;
        // A null or empty tags value leaves out the instance parameter.
        if(!TextUtils.isEmpty(subDeliveryMechanism)) {
            params.put("instance", subDeliveryMechanism);
        }

        return params;
    }
}
