/*
 * Bundles the application context, a performance config source and two log sources of the same
 * type into fields that are set once, at construction.
 */
package app.injection;

import app.core.AppContext;
import app.config.ConfigSource;
import app.logging.LogSource;

/**
 * Holds the objects handed out by the providers of this package.
 */
public final class AppComponents {
    public final AppContext application;
    public final ConfigSource perfConfig;
    public final LogSource analytics;
    public final LogSource transport;

    /**
     * analytics and transport share a type, so passing them in swapped order still compiles and
     * silently swaps them.
     */
    public AppComponents(AppContext application, ConfigSource perfConfig, LogSource analytics, LogSource transport) {
        this.application = application;
        this.perfConfig = perfConfig;
        this.analytics = analytics;
        this.transport = transport;
    }
}
