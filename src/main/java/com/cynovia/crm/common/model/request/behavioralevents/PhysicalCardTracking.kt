/*
 * Physical card link event for a user; event_name defaults to Physicalcard_linked.
 */
package com.cynovia.crm.common.model.request.behavioralevents

data class PhysicalCardTracking(
    val date_of_event: String, val event_name: String = "Physicalcard_linked",
    val Physicalcard_linked: String, val user_id: String
)
