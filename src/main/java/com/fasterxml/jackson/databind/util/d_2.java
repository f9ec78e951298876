/*
 * Serves as a general holder whose seven Object fields change meaning with the methods used. As a
 * dependency container it checks each request against declared key sets (c direct, d provider, e
 * deferred, s set) and forwards allowed requests to the container in B. As a builder it fills an
 * InstallationEntry, and as a provider it resolves seven providers into a PerformanceMonitor. The
 * three-argument constructor sets it up as a metadata holder whose k updates a value and schedules
 * a persist task. Static helpers wrap an array as a comparable b and move an element to the front
 * of an array.
 */
package com.fasterxml.jackson.databind.util;

import appcore.AppContext;

import bounded.BoundedList;

import com.google.firebase.components.DependencyException;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import components.DependencyContainer;
import components.DependencyKey;
import components.RestrictedEventPublisher;

import configsource.ConfigSource;

import events.EventPublisher;

import inject.Deferred;
import inject.LogSource;

import installations.InstallationEntry;

import metadata.KeyValueStore;
import metadata.MetadataStore;
import metadata.PersistTask;

import perfconfig.ConfigManagerHolder;

import perfmonitor.PerformanceMonitor;

import providers.Provider2;

import crash.report.SessionFileStore;

import unnamed.BadgeUtils;

import workers.BackgroundWorker;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class d_2 implements DependencyContainer, Provider2 {
    public Object c;
    public Object d;
    public Object e;
    public Object s;
    public Object x;
    public Object y;
    public Object B;

    /**
     * Every path leaves all seven fields null: the values 1, 2, 7, 8 and 9 return before
     * assigning, and the fields start null anyway.
     */
    public d_2(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 7) {
                    if (i != 8) {
                        if (i != 9) {
                            c = null;
                            d = null;
                            e = null;
                            s = null;
                            x = null;
                            y = null;
                            B = null;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }

    /**
     * Wraps the array in a mode-0 b holding its runtime class and length, so equals compares
     * arrays element by element.
     */
    public static b h(Object array) {
        int length = Array.getLength(array);
        Class arrayClass = array.getClass();
        return new b(arrayClass, length, array);
    }

    /**
     * Matching is by identity. Example: [A, B, C, D] with o = C gives [C, A, B, D]; o = A returns
     * the same array; an absent o gives a new array one longer with o in front.
     */
    public static Object[] j(Object o, Object[] array) {
        int length = array.length;
        for (int i = 0; i < length; i++) {
            if (array[i] == o) {
                if (i == 0) {
                    return array;
                }
                // A new array of the same component type is built, so the input array is never
                // written.
                Object[] result = (Object[]) Array.newInstance(array.getClass().getComponentType(), length);
                System.arraycopy(array, 0, result, 1, i);
                result[0] = o;
                int next = i + 1;
                int remaining = length - next;
                if (remaining > 0) {
                    // Elements after the match keep their positions, while the ones before it
                    // shift right by one into the slot o left.
                    System.arraycopy(array, next, result, next, remaining);
                }
                return result;
            }
        }
        Object[] result = (Object[]) Array.newInstance(array.getClass().getComponentType(), length + 1);
        if (length > 0) {
            System.arraycopy(array, 0, result, 1, length);
        }
        result[0] = o;
        return result;
    }

    @Override
    public final Object a(Class type) {
        // A request for an undeclared type fails with DependencyException before the delegate in B
        // is asked.
        if (!((Set) this.c).contains(DependencyKey.of(type))) {
            String message = "Attempting to request an undeclared dependency " + type + ".";
            throw new DependencyException(message);
        }
        Object instance = ((DependencyContainer) B).a(type);
        // An EventPublisher is wrapped so that it is limited to the event types in y.
        if (!type.equals(EventPublisher.class)) {
            return instance;
        }
        Set allowedEvents = (Set) this.y;
        EventPublisher publisher = (EventPublisher) instance;
        return new RestrictedEventPublisher(allowedEvents, publisher);
    }

    @Override
    public final Deferred b(DependencyKey key) {
        // Deferred requests are checked against e, a set separate from the direct requests in c.
        if (!((Set) e).contains(key)) {
            throw new DependencyException("Attempting to request an undeclared dependency Deferred<" + key + ">.");
        }
        return ((DependencyContainer) B).b(key);
    }

    @Override
    public final LogSource c(Class type) {
        return f(DependencyKey.of(type));
    }

    @Override
    public final Set d(DependencyKey key) {
        if (!((Set) s).contains(key)) {
            throw new DependencyException("Attempting to request an undeclared dependency Set<" + key + ">.");
        }
        return ((DependencyContainer) B).d(key);
    }

    @Override
    public final Object e(DependencyKey key) {
        // This is the same check as a(Class), but it takes a key and never wraps the result.
        if (!((Set) c).contains(key)) {
            throw new DependencyException("Attempting to request an undeclared dependency " + key + ".");
        }
        return ((DependencyContainer) B).e(key);
    }

    @Override
    public final LogSource f(DependencyKey key) {
        // Provider requests, including those made through c(Class), are checked against d.
        if (!((Set) d).contains(key)) {
            throw new DependencyException("Attempting to request an undeclared dependency Provider<" + key + ">.");
        }
        return ((DependencyContainer) B).f(key);
    }

    public final InstallationEntry g() {
        String missing;
        // Collects the names of all missing required fields so that one exception lists them all.
        // For example, d and x both null give "Missing required properties: registrationStatus
        // expiresInSecs".
        if ((PersistedInstallation.RegistrationStatus) d == null) {
            missing = " registrationStatus";
        } else {
            missing = "";
        }
        if ((Long) x == null) {
            missing = missing.concat(" expiresInSecs");
        }
        if ((Long) y == null) {
            missing = BadgeUtils.concatStrings(missing, " tokenCreationEpochInSecs");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // c, e, s and B may be null; only d, x and y are required.
        return new InstallationEntry((String) c, (PersistedInstallation.RegistrationStatus) d, (String) e, (String) this.s,
                (Long) x, (Long) y, (String) B);
    }

    @Override
    public final Object get() {
        // Each of the seven fields must hold a Provider2. They are resolved in field order and
        // passed to the PerformanceMonitor constructor.
        AppContext app = (AppContext) ((Provider2) c).get();
        LogSource firstProvider = (LogSource) ((Provider2) d).get();
        ConfigSource configSource = (ConfigSource) ((Provider2) e).get();
        LogSource secondProvider = (LogSource) ((Provider2) s).get();
        RemoteConfigManager remoteConfigManager = (RemoteConfigManager) ((Provider2) x).get();
        ConfigManagerHolder configHolder = (ConfigManagerHolder) ((Provider2) y).get();
        SessionManager sessionManager = (SessionManager) ((Provider2) B).get();
        return new PerformanceMonitor(app, firstProvider, configSource, secondProvider, remoteConfigManager, configHolder, sessionManager);
    }

    public final Deferred i(Class type) {
        return b(DependencyKey.of(type));
    }

    public final void k(String value) {
        // This works only on an instance built with the three-argument constructor, which stores a
        // coil.disk.d_2 holder in x.
        coil.disk.d_2 holder = (coil.disk.d_2) this.x;
        synchronized (holder) {
            // If update returns false, the method returns without marking or scheduling anything.
            if (!((KeyValueStore) ((AtomicMarkableReference) holder.d).getReference()).update(value)) {
                return;
            }
            // The same store is kept but its mark is set to true while the lock is still held, so
            // the update and the mark change together.
            Object markedReference = holder.d;
            ((AtomicMarkableReference) markedReference).set((KeyValueStore) ((AtomicMarkableReference) markedReference).getReference(), true);
        }
        PersistTask task = new PersistTask(holder, 0);
        AtomicReference pendingTask = (AtomicReference) holder.b;
        do {
            // Only the caller that swaps null for its task submits it to the worker. If a task is
            // already pending, the loop ends without submitting; it repeats only when the swap
            // failed yet the slot reads null again.
            if (pendingTask.compareAndSet(null, task)) {
                ((BackgroundWorker) ((d_2) holder.e_2).d).submit(task);
                break;
            }
        } while (pendingTask.get() == null);
    }

    public final Set l(Class type) {
        return d(DependencyKey.of(type));
    }

    public final void m(PersistedInstallation.RegistrationStatus status) {
        // Rejects null so that g() finds d set once m has been called.
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        d = status;
    }

    public d_2(String id, SessionFileStore fileStore, BackgroundWorker worker) {
        s = new coil.disk.d_2(this, false);
        x = new coil.disk.d_2(this, true);
        BoundedList list = new BoundedList();
        list.entries = new ArrayList<>();
        list.maxEntries = 128;
        y = list;
        // B starts with no reference and an unset mark.
        B = new AtomicMarkableReference<>(null, false);
        this.e = id;
        c = new MetadataStore(fileStore);
        d = worker;
    }

    public d_2() {}
}
