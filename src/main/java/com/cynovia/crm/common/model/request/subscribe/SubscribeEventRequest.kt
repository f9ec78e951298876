package com.cynovia.crm.common.model.request.subscribe

/**
 * Behavioral event sent once the customer subscribes to any channel; without annotations, the
 * property names act as field keys, like the other behavioral events.
 */
data class SubscribeEventRequest(
    val event_name: String,
    val source: String
)
