package com.telverix.hydra.pushbase.action

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.telverix.hydra.pushbase.PushNotificationHandler
import com.telverix.hydra.pushbase.notification.model.NotificationPayload

/**
 * Opened by a tap on a push notification: removes the notification and opens the deep link of the
 * body's CTA (the app's start screen when there is none).
 */
class PushActionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payload = intent.getParcelableExtra<NotificationPayload>("HYDRA_NOTIFICATION_PAYLOAD")
        val notificationId = intent.getIntExtra("HYDRA_NOTIFICATION_ID", -1)
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
        PushNotificationHandler.openDeepLink(this, payload?.content?.cta?.action)
        finish()
    }
}
