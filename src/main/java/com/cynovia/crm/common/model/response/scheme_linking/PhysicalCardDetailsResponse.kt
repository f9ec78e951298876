package com.cynovia.crm.common.model.response.scheme_linking

import com.cynovia.crm.common.model.response.PhysicalCardResponse
import com.cynovia.crm.common.model.response.Response
import com.google.gson.annotations.SerializedName

/**
 * Reply to attaching a physical card. A 200 in response.status can still carry a rejection as the
 * first error entry (status false, with a message).
 */
data class PhysicalCardDetailsResponse(
    @SerializedName("response") val response: Response? = null,
    @SerializedName("errors") val errors: List<PhysicalCardResponse>? = null
)
