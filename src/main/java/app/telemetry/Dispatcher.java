package app.telemetry;

import reactive.FilterHeaderViewHolder;

import installation.FeedbackDismissTask;
import installation.TaskSource;

import android.text.TextUtils;

import app.inbox.ButtonBarBinding;

import com.bumptech.glide.f;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.installations.remote.TokenResult$ResponseCode;

import core.util.CollectionFactory;

import functional.FilterTouchListener;
import functional.PairConsumer;
import functional.ValueConsumer;

import io.reactivex.internal.operators.observable.V0_2;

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

import kotlin.reflect.jvm.internal.impl.descriptors.i_2;
import kotlin.reflect.jvm.internal.impl.load.kotlin.m_2;

import logging.LogSink;

import org.json.JSONObject;

import ranges.MyCardFooterKt;

import resolution.LookupContext;

/**
 * One class carries several unrelated behaviours chosen by kind; first, second and third change
 * type per kind, so calling a method built for another kind ends in a ClassCastException.
 */
public final class Dispatcher implements PairConsumer, ValueConsumer, functions.ButtonClickListener, LogSink {
    public Object first;
    public Object second;
    public Object third;
    // Selects which of the merged behaviours this instance performs.
    public int kind;

    public Dispatcher(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Every LogSink method ignores its arguments and only queues an event, so it needs the kind 11
     * constructor.
     */
    @Override
    public final void logInterrupted(InterruptedException e1) {
        this.enqueueLog();
    }

    @Override
    public final void accept(Object a, Object b) {
        // Both branches do the same thing; addGrouped checks kind again to choose the slot types.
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
    public final void logError(String s, Throwable e1) {
        this.enqueueLog();
    }

    @Override
    public final void logInfo(String s) {
        this.enqueueLog();
    }

    @Override
    public final void logDebug(String s) {
        this.enqueueLog();
    }

    public Dispatcher(i_2 descriptor, List arguments, Dispatcher parent) {
        this.kind = 9;
        f.s(descriptor, "classifierDescriptor");
        f.s(arguments, "arguments");
        this.first = descriptor;
        this.second = arguments;
        this.third = parent;
    }

    /**
     * Each instance gets its own ConcurrentHashMap, which rejects null keys and values.
     */
    public Dispatcher(m_2 bytecode, LookupContext disassembler) {
        this.kind = 10;
        this.first = bytecode;
        this.second = disassembler;
        this.third = new ConcurrentHashMap();
    }

    public Dispatcher(MyCardFooterKt argumentRange, Method[] arguments, Method method) {
        this.kind = 8;
        f.s(argumentRange, "argumentRange");
        this.first = argumentRange;
        this.second = arguments;
        this.third = method;
    }

    /**
     * first is read from logger.c once, here, and later changes to logger.c are not picked up by
     * getName.
     */
    public Dispatcher(org.slf4j.helpers.a_2 logger, Queue eventQueue) {
        this.kind = 11;
        this.second = logger;
        this.first = logger.c;
        this.third = eventQueue;
    }

    @Override
    public final void log() {
        this.enqueueLog();
    }

    // Adds the element's mapped value to the collection stored under its key, creating the collection when absent.
    public final void addGrouped(Map aggregation, Object element) {
        Object key;
    
        // third maps an element to its key, first builds an empty collection for a new key, and
        // second maps the element to what is stored. With words keyed by first letter, "ant" then
        // "axe" create one collection under 'a' and add to it twice. A key stored with a null
        // value counts as absent and is replaced.
        switch(this.kind) {
            case 4: {
                key = ((FilterTouchListener)this.third).apply(element);
                Collection collection = (Collection)aggregation.get(key);
                if(collection == null) {
                    collection = (Collection)((FilterTouchListener)this.first).apply(key);
                    aggregation.put(key, collection);
                }
    
                collection.add(((FilterTouchListener)this.second).apply(element));
            
                return;
            }
            default: {
                Object groupKey = ((functions.Mapper)this.third).apply(element);
                Collection group = (Collection)aggregation.get(groupKey);
                if(group == null) {
                    group = (Collection)((functions.Mapper)this.first).apply(groupKey);
                    aggregation.put(groupKey, group);
                }
    
                group.add(((functions.Mapper)this.second).apply(element));
            }
        }
    }

    /**
     * Returns url for kind 0 and logger.c for kind 11; other kinds fail the cast or return null.
     */
    @Override
    public final String getName() {
        return (String)this.first;
    }

    /**
     * The finally block always releases x and clears the flag, even when e.a or c throws, so the
     * caller must already hold x. The unlock happens before the flag is cleared.
     */
    @Override
    public final void accept(Object requirements) {
        disposables.Disposable disposable = (disposables.Disposable)requirements;
        Object pk;
        try {
            ((V0_2)this.third).e.a(disposable);
            pk = this.third;
            ((V0_2)pk).c(((FilterHeaderViewHolder)this.first), ((V0_2)pk).e);
        }
        finally {
            ((V0_2)this.third).x.unlock();
            ((AtomicBoolean)this.second).set(false);
        }
    }

    /**
     * putHeader skips null values, so an unset field leaves its header out instead of sending the
     * text "null". The installation id is read again through getIds on every call.
     */
    public static void addRequestHeaders(ButtonBarBinding httpRequest, Header2 header) {
        Dispatcher.putHeader(httpRequest, "X-CRASHLYTICS-GOOGLE-APP-ID", header.label);
        Dispatcher.putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        Dispatcher.putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.6.2");
        Dispatcher.putHeader(httpRequest, "Accept", "application/json");
        Dispatcher.putHeader(httpRequest, "X-CRASHLYTICS-DEVICE-MODEL", header.title);
        Dispatcher.putHeader(httpRequest, "X-CRASHLYTICS-OS-BUILD-VERSION", ((String)header.kind));
        Dispatcher.putHeader(httpRequest, "X-CRASHLYTICS-OS-DISPLAY-VERSION", ((String)header.extra));
        Dispatcher.putHeader(httpRequest, "X-CRASHLYTICS-INSTALLATION-ID", ((FeedbackDismissTask)(TaskSource)header.data).getIds().installationId);
    }

    /**
     * Only the expiration timestamp is required; the token and response code may be null. A
     * missing one gives "Missing required properties: tokenExpirationTimestamp".
     */
    public final token.InstallationToken buildTokenResult() {
        String missing = (Long)this.second == null ? " tokenExpirationTimestamp" : "";
        if(!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }

        return new token.InstallationToken(((String)this.first), ((Long)this.second), ((TokenResult$ResponseCode)this.third));
    }

    /**
     * The lookup uses the exact runtime class, so a subclass of a registered type has no encoder.
     * A null object writes nothing.
     */
    public final void encodeObject(Object object, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        encoding.StreamEncoder encoder = new encoding.StreamEncoder(byteArrayOutputStream, ((Map)this.first), ((Map)this.second), ((encoders.ObjectEncoder)this.third));
        if(object == null) {
            return;
        }

        encoders.FieldTextWatcher objectEncoder = (encoders.ObjectEncoder)((Map)this.first).get(object.getClass());
        if(objectEncoder == null) {
            throw new EncodingException("No encoder for " + object.getClass());
        }

        objectEncoder.encode(object, encoder);
    }

    /**
     * Only 200 to 203 count as success. A null result means either another status or a body that
     * is not valid JSON.
     */
    public final JSONObject parseResponse(http.HttpResponse response) {
        int code = response.code;
        ((diagnostics.BadgesAdapter)this.third).canLog(2);
        if(code == 200 || code == 201 || code == 202 || code == 203) {
            String body = (String)(response.body);
            try {
                return new JSONObject(body);
            }
            catch(Exception exception) {
                ((diagnostics.BadgesAdapter)this.third).canLog(5);
                ((diagnostics.BadgesAdapter)this.third).canLog(5);
                return null;
            }
        }
        else {
            ((diagnostics.BadgesAdapter)this.third).canLog(6);
            return null;
        }
    }

    /**
     * The event records only the logger from second, and the message and throwable are not stored.
     */
    public final void enqueueLog() {
        logevents.LoggingEvent entry = new logevents.LoggingEvent();
        System.currentTimeMillis();
        entry.logger = (org.slf4j.helpers.a_2)(this.second);
        Thread.currentThread().getName();
        ((Queue)this.third).add(entry);
    }

    public Dispatcher(String url, CollectionFactory tokenResultFactory) {
        this(url, tokenResultFactory, 0);
    }

    /**
     * The factory is not checked for null. third is set to the adapter that parseResponse uses.
     */
    public Dispatcher(String url, CollectionFactory tokenResultFactory, int immutable) {
        this.kind = 0;
        diagnostics.BadgesAdapter bd = diagnostics.BadgesAdapter.DEFAULT;
        if(url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }

        this.third = bd;
        this.second = tokenResultFactory;
        this.first = url;
    }

    /**
     * All three slots stay null, so any method that reads them fails until they are assigned.
     */
    public Dispatcher(int version) {
        this.kind = version;
    }

    /**
     * This is the form that accept(Object) expects.
     */
    public Dispatcher(V0_2 observable, FilterHeaderViewHolder id, AtomicBoolean atomicReference) {
        this.kind = 5;
        this.third = observable;
        this.first = id;
        this.second = atomicReference;
    }

    public static void putHeader(ButtonBarBinding builder, String headerName, String headerValue) {
        if(headerValue != null) {
            ((Map)builder.headers).put(headerName, headerValue);
        }
    }

    /**
     * The "instance" key is present only when tags is non-empty. source is code in decimal, for
     * example 3 gives "3".
     */
    public static HashMap createReportParams(Header2 header) {
        HashMap params = new HashMap();
        params.put("build_version", ((String)header.details));
        params.put("display_version", ((String)header.items));
        params.put("source", Integer.toString(header.code));
        String subDeliveryMechanism = (String)header.tags;
        if(!TextUtils.isEmpty(subDeliveryMechanism)) {
            params.put("instance", subDeliveryMechanism);
        }

        return params;
    }
}
