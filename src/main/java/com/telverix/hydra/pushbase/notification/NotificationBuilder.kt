/*
 * Turns a parsed payload into a NotificationCompat.Builder that is not yet posted. It makes sure
 * the channel exists, wraps the tap intent in a PendingIntent, and fills in the text, the icon,
 * the colour and an optional style. The caller still builds and posts the result.
 */
package com.telverix.hydra.pushbase.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.telverix.hydra.android.sdk.HydraAPI
import com.telverix.hydra.pushbase.notification.model.NotificationPayload
import com.telverix.hydra.pushbase.notification.model.STYLE

/**
 * Builds the notification of a payload: icon and colour from the push config, title and message
 * from the body, the expanded message for the big-text style, and [actionIntent] as the tap action.
 */
class NotificationBuilder(
    private val context: Context,
    private val payload: NotificationPayload,
    private val notificationId: Int,
    private val actionIntent: Intent
) {
    fun build(): NotificationCompat.Builder {
        // Channels exist only from Android 8. Re-creating a channel with the same id does not
        // change its importance, so running this on every build keeps the first settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // The notification id is used as the request code, so each notification keeps its own
        // PendingIntent. FLAG_UPDATE_CURRENT lets a later build for the same id replace the extras
        // of the earlier intent.
        val contentIntent = PendingIntent.getActivity(
            context, notificationId, actionIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(payload.content.title)
            .setContentText(payload.content.message)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
        // If config or pushConfig is null, neither icon nor colour is set. notificationColor is a
        // colour resource id that the context resolves.
        HydraAPI.config?.pushConfig?.let {
            builder.setSmallIcon(it.smallIcon)
            builder.setColor(context.getColor(it.notificationColor))
        }
        val details = payload.expandableDetails
        // A BIG_PICTURE payload, or a payload with no expanded details, gets no style and shows
        // only the collapsed text.
        if (details != null && details.style == STYLE.BIG_TEXT) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(details.message))
        }
        return builder
    }

    companion object {
        const val CHANNEL_ID = "hydra_push"
    }
}
