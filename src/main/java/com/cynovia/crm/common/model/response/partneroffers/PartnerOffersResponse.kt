/*
 * Gson-mapped envelope pairing a success flag with an entity payload, both nullable.
 */
package com.cynovia.crm.common.model.response.partneroffers

import com.google.gson.annotations.SerializedName

data class PartnerOffersResponse(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("entity") val entity: Entity? = null
)
