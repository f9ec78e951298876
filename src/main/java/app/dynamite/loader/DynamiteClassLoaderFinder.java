/*
 * Finds one class loader for the process and caches it. It takes the context class loader of a
 * helper thread named "GmsDynamite", which lives in a thread group named "dynamiteLoader" under
 * the main thread's group. If the group is missing it creates it, and if the thread is missing it
 * starts a WatchdogThread. getClassLoader keeps the thread in loaderThread and the loader in
 * classLoader, and it reads and writes both under its class-wide lock.
 */
package app.dynamite.loader;

import android.os.Looper;

public abstract class DynamiteClassLoaderFinder {
    /**
     * Set after each search, even to null. While it is non-null, later calls skip the thread-group
     * search and only read its context class loader.
     */
    public static Thread loaderThread;
    /**
     * Null means no loader has been found yet, so the next call tries again.
     */
    public static ClassLoader classLoader;

    public synchronized static ClassLoader getClassLoader() {
        if (classLoader == null) {
            Thread thread = loaderThread;
            ClassLoader loader = null;
            if (thread == null) {
                // Reuse the "GmsDynamite" thread of the "dynamiteLoader" group, or start one.
                ThreadGroup mainGroup = Looper.getMainLooper().getThread().getThreadGroup();
                if (mainGroup != null) {
                    // Void.class serves as a lock object shared with any other code that
                    // synchronizes on it, so the group search and thread start do not interleave
                    // with that code.
                    synchronized (Void.class) {
                        try {
                            // The array is sized from the active-group estimate that enumerate
                            // then fills.
                            int groupCount = mainGroup.activeGroupCount();
                            ThreadGroup[] groups = new ThreadGroup[groupCount];
                            mainGroup.enumerate(groups);
                            ThreadGroup loaderGroup = null;
                            for (int i = 0; i < groupCount; i++) {
                                if ("dynamiteLoader".equals(groups[i].getName())) {
                                    loaderGroup = groups[i];
                                    break;
                                }
                            }
                            if (loaderGroup == null) {
                                // Created as a child of the main group, so a later search finds it
                                // by name.
                                loaderGroup = new ThreadGroup(mainGroup, "dynamiteLoader");
                            }
                            int threadCount = loaderGroup.activeCount();
                            Thread[] threads = new Thread[threadCount];
                            loaderGroup.enumerate(threads);
                            for (int i = 0; i < threadCount; i++) {
                                if ("GmsDynamite".equals(threads[i].getName())) {
                                    thread = threads[i];
                                    break;
                                }
                            }
                            if (thread == null) {
                                thread = new WatchdogThread(loaderGroup);
                                // A thread started here has a null context class loader, so this
                                // call yields null unless something sets that thread's loader
                                // later.
                                thread.setContextClassLoader(null);
                                thread.start();
                            }
                        } catch (SecurityException securityException) {
                            // A SecurityException ends the search, and whatever thread was found
                            // so far, possibly null, is cached below.
                            securityException.getMessage();
                        }
                    }
                }
                loaderThread = thread;
            }
            if (thread != null) {
                // Locking the thread works because a mode-0 WatchdogThread spends its life in
                // wait(), which releases this monitor.
                synchronized (thread) {
                    try {
                        loader = loaderThread.getContextClassLoader();
                    } catch (SecurityException securityException) {
                        securityException.getMessage();
                    }
                }
            }
            classLoader = loader;
        }
        return classLoader;
    }
    
}
