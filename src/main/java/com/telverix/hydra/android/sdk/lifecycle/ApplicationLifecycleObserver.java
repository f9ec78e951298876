package com.telverix.hydra.android.sdk.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import lifecycle.AppStateListener;

/**
 * Observes the process lifecycle: each time the app comes to the foreground it runs
 * LifecycleManager.onAppOpen.
 */
public final class ApplicationLifecycleObserver implements DefaultLifecycleObserver {
    public final Context context;
    public final LifecycleManager manager;

    public ApplicationLifecycleObserver(Context context, LifecycleManager manager) {
        this.context = context;
        this.manager = manager;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        manager.onAppOpen(context);
    }

    /** Each time the app goes to the background, the push modules' listeners hear of it. */
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        for (Object listener : LifecycleManager.listeners.toArray()) {
            ((AppStateListener) listener).onAppBackground(context);
        }
    }
}
