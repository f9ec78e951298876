/*
 * Scheme link event for a user, with event_name defaulting to scheme_linked.
 */
package com.cynovia.crm.common.model.request.behavioralevents

data class SchemeLinkedTracking(
    val date_of_event: String, val event_name: String = "scheme_linked",
    val scheme_linked: String, val user_id: String
)
