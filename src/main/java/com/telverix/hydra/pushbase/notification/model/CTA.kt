package com.telverix.hydra.pushbase.notification.model

import com.telverix.hydra.inbox.core.model.CTATYPE

/** A call-to-action button: its label, kind and the deep link it opens. */
data class CTA(
    @JvmField val actionText: String?,
    @JvmField val type: CTATYPE,
    @JvmField val action: String?
)
