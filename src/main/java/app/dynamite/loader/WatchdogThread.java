/*
 * Thread with two roles, fixed by its constructor. In mode 0 it runs at low priority and waits
 * forever, and exists so its context class loader can be read. In any other mode it is a daemon
 * loop. Under TimeoutNode.lock it takes the result of H4_2.a(). If that result is
 * TimeoutNode.head, it clears head and ends. Otherwise, after unlocking, it calls onTimedOut on
 * any non-null result.
 */
package app.dynamite.loader;

import android.os.Process;

import com.google.android.gms.internal.mlkit_vision_barcode.H4_2;

import java.util.concurrent.locks.ReentrantLock;

import timeout.TimeoutNode;

public final class WatchdogThread extends Thread {
    /**
     * 0 marks the class-loader holder; 1, set by the no-argument constructor, runs the timeout
     * loop.
     */
    public final int mode;

    public WatchdogThread() {
        super("Okio Watchdog");
        this.mode = 1;
        // As a daemon, this thread does not keep the process alive by itself.
        setDaemon(true);
    }

    @Override
    public final void run() {
        int i = this.mode;
        switch (i) {
            case 0:
                // Idle thread kept alive only as a holder of its context class loader.
                Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        while (true) {
                            // wait() releases the monitor so DynamiteClassLoaderFinder can lock
                            // this thread. The loop absorbs spurious wakeups, so only an interrupt
                            // ends it.
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
            default:
                for (; ; ) {
                    try {
                        for (; ; ) {
                            ReentrantLock lock = TimeoutNode.lock;
                            lock.lock();
                            TimeoutNode expired;
                            try {
                                expired = H4_2.a();
                                if (expired == TimeoutNode.head) {
                                    // head is cleared while the lock is still held, so no other
                                    // thread sees the old head between the check and the exit.
                                    TimeoutNode.head = null;
                                    return;
                                }
                            } finally {
                                // Unlocking in finally keeps the lock from staying held if the
                                // call above throws.
                                lock.unlock();
                            }
                            if (expired != null) {
                                // Runs after unlocking, so a slow callback does not block threads
                                // waiting on TimeoutNode.lock.
                                expired.onTimedOut();
                            }
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
        }
    }

    public WatchdogThread(ThreadGroup threadGroup) {
        super(threadGroup, "GmsDynamite");
        // Not marked daemon; DynamiteClassLoaderFinder clears its context loader and starts it.
        this.mode = 0;
    }
}
