/*
 * Returns one object from the shared AppComponents on each call, chosen by the kind fixed at
 * construction.
 */
package app.injection;

import com.bumptech.glide.e;

import app.inject.Provider2;

import app.logging.LogSource;
import app.config.ConfigSource;

/**
 * Provides the performance config source for kind 0 and the transport source otherwise.
 */
public final class ComponentProvider implements Provider2 {
    public final int kind;
    public final AppComponents container;

    public ComponentProvider(AppComponents container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public Object get() {
        // Any kind other than 0, not only 1, falls through to the transport source, and the
        // analytics source is never returned here.
        switch (kind) {
            case 0: {
                ConfigSource perfConfig = container.perfConfig;
                e.g(perfConfig);
                return perfConfig;
            }
            default: {
                LogSource transport = container.transport;
                e.g(transport);
                return transport;
            }
        }
    }
}
