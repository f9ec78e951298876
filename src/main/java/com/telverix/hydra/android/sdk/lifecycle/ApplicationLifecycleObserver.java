package com.telverix.hydra.android.sdk.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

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
}
