package com.telverix.hydra.inbox.core.model

/**
 * Kind of a call-to-action, read by name from the payload's "type". Every CTA's action is opened as
 * a deep link (PushNotificationHandler.onActionClicked), so the kind does not change the handling.
 */
enum class CTATYPE {
    DEEPLINK
}
