package com.telverix.hydra.inbox.core.model

/** Push gateway that delivered a message; the names are the payload's "gateway" values. */
enum class GATEWAY {
    fcm,
    xiaomi
}
