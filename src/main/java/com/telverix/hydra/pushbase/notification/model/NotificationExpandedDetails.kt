package com.telverix.hydra.pushbase.notification.model

/** The expanded notification: message, image, up to three CTAs and the style. */
data class NotificationExpandedDetails(
    @JvmField val message: String,
    @JvmField val image: String?,
    @JvmField val ctas: List<CTA>,
    @JvmField val style: STYLE
)
