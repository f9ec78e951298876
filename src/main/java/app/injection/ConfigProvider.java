/*
 * Returns a config manager obtained from a static getInstance call, chosen by the kind fixed at
 * construction. Unlike the other providers, get never reads the AppComponents it holds.
 */
package app.injection;

import com.bumptech.glide.e;
import com.google.firebase.perf.config.RemoteConfigManager;

import app.perfconfig.ConfigManagerHolder;
import app.inject.Provider2;

/**
 * Provides the config manager holder for kind 0 and the remote config manager otherwise.
 */
public final class ConfigProvider implements Provider2 {
    public final int kind;
    public final AppComponents container;

    public ConfigProvider(AppComponents container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                ConfigManagerHolder holder = ConfigManagerHolder.getInstance();
                e.g(holder);
                return holder;
            }
            default: {
                // Any non-zero kind yields the Firebase Performance RemoteConfigManager from its
                // static accessor.
                RemoteConfigManager instance = RemoteConfigManager.getInstance();
                e.g(instance);
                return instance;
            }
        }
    }
}
