/*
 * Pairs an event type with its time, both kept as mutable strings.
 */
package com.cynovia.crm.common.model.response.debug

data class PNEvents(
    var time: String,
    var eventType: String
)
