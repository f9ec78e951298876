/*
 * Gson reads the result of a geo target event push: a message, whether it was pushed, a request id
 * and a nested status.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class GeoTargetResponse(
    @SerializedName("eventMessage")
    val eventMessage: String? = null,
    @SerializedName("eventPushed")
    val eventPushed: Boolean? = null,
    @SerializedName("requestId")
    val requestId: String? = null,
    @SerializedName("status")
    val status: GeoTargetStatus? = null
) {
    /**
     * Gives the same text as a generated data class toString would, and prints status with its own
     * toString.
     */
    override fun toString(): String {
        return "GeoTargetResponse(eventMessage=$eventMessage, eventPushed=$eventPushed, requestId=$requestId, status=$status)"
    }
}
