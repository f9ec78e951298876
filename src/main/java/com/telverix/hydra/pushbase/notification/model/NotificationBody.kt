package com.telverix.hydra.pushbase.notification.model

/** The collapsed notification: title, message, optional image and optional CTA. */
data class NotificationBody(
    @JvmField val title: String?,
    @JvmField val message: String,
    @JvmField val image: String?,
    @JvmField val cta: CTA?
)
