package com.cynovia.crm.common.crmModel.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Scope of a subscription reply.
 */
data class Scope(
    @SerializedName("entityType")
    val entityType: String? = null,
    @SerializedName("entityId")
    val entityId: String? = null,
    @SerializedName("orgId")
    val orgId: Int? = null
)
