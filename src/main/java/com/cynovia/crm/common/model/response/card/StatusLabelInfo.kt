package com.cynovia.crm.common.model.response.card

import com.google.gson.annotations.SerializedName

/**
 * All properties but status are private, so outside code cannot read them, yet equals, hashCode and toString
 * still compare and print them. The JSON key "default" fills _default. Each value stays null when
 * its key is absent.
 */
data class StatusLabelInfo(

    @SerializedName("createdOn") private var createdOn: String? = null,
    @SerializedName("entityStatusId") private val entityStatusId: Long? = null,
    @SerializedName("id") private val id: Long? = null,
    @SerializedName("isActive") private val isActive: Boolean? = null,
    @SerializedName("label") private val label: String? = null,
    @SerializedName("orgId") private val orgId: Long? = null,
    @SerializedName("updatedOn") private val updatedOn: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("type") private val type: String? = null,
    @SerializedName("default") private val _default: Boolean? = null
)
