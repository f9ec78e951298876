package com.telverix.hydra.pushbase;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The launcher badge counts the app's shown notifications, so clearing it removes them.
 */
public final class BadgesAdapter {
    private BadgesAdapter() {
    }

    public static void clearBadgeCount(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }
}
