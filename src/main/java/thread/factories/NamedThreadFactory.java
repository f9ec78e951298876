/*
 * Creates threads in one of two ways, fixed by the constructor used. The one-argument form wraps
 * each task in DelegatingRunnable, builds the thread with the platform's default factory and gives
 * every thread the same name. The two-argument form wraps each task in WorkerRunnable and names
 * each thread from the prefix plus a value from a shared counter.
 */
package thread.factories;

import threading.DelegatingRunnable;

import crash.common.WorkerRunnable;

import androidx.camera.core.impl.w_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final int switching_field;
    public final Object delegate;
    public final String namePrefix;

    public NamedThreadFactory(String object) {
        this.switching_field = 0;
        this.delegate = Executors.defaultThreadFactory();
        this.namePrefix = object;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        int n10 = this.switching_field;
        Object object2 = this.delegate;
        String object = this.namePrefix;
        switch (n10) {
            default: {
                Thread thread = Executors.defaultThreadFactory().newThread(new WorkerRunnable(runnable));
                // getAndIncrement appends the current counter value and then advances it. With the
                // counter at 3, this thread's name ends in 3 and the next one ends in 4.
                thread.setName(w_2.s(object).append(((AtomicLong) object2).getAndIncrement()).toString());
                return thread;
            }
            case 0: 
        }
        DelegatingRunnable wrapped = new DelegatingRunnable(runnable);
        Thread thread = ((ThreadFactory) object2).newThread(wrapped);
        thread.setName(object);
        return thread;
    }

    /**
     * The counter is the caller's object, so every factory given the same AtomicLong draws names
     * from one sequence.
     */
    public NamedThreadFactory(String object, AtomicLong counter) {
        this.switching_field = 1;
        this.namePrefix = object;
        this.delegate = counter;
    }
}
