/*
 * Onboarding status event for one user, with event_name defaulting to onboarding_status.
 */
package com.cynovia.crm.common.model.request.behavioralevents

data class OnboardingStatusTracking(
    val date_of_event: String, val event_name: String = "onboarding_status",
    val onboarding_status: String, val user_id: String
)
