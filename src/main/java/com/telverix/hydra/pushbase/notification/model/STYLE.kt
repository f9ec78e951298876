package com.telverix.hydra.pushbase.notification.model

/**
 * Expanded style of a notification, read by name from expandableDetails "style". The expanded
 * details carry a message and an image, one per style (NotificationStyleMapping maps these two).
 */
enum class STYLE {
    BIG_TEXT,
    BIG_PICTURE
}
