/*
 * Returns either the application context held in AppComponents or the Firebase Performance
 * SessionManager, chosen by the kind fixed at construction.
 */
package app.injection;

import app.core.AppContext;

import com.bumptech.glide.e;
import com.google.firebase.perf.session.SessionManager;

import app.inject.Provider2;

/**
 * Provides the application for kind 0 and the session manager otherwise.
 */
public final class SessionProvider implements Provider2 {
    public final int kind;
    public final AppComponents container;

    public SessionProvider(AppComponents container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                // The field is read again on each call, and since it is final, every call returns
                // the same application object.
                AppContext application = container.application;
                e.g(application);
                return application;
            }
            default: {
                SessionManager instance = SessionManager.getInstance();
                e.g(instance);
                return instance;
            }
        }
    }
}
