package com.cynovia.crm.common.model.response.update_identity

import com.cynovia.crm.common.model.response.email.Status
import com.google.gson.annotations.SerializedName

/**
 * Reply of updateIdentity: the status of the change.
 */
data class UpdateIdentityResponse(
    @SerializedName("status")
    val status: Status? = null
)
