/*
 * Gson-mapped badge record; JSON keys "_id" and "badgesmeta" feed id and badgesMeta, and every
 * field is nullable.
 */
package com.cynovia.crm.common.model.badges

import com.google.gson.annotations.SerializedName

data class Data(

    @SerializedName("createdAt")
    val createdAt: String?,

    @SerializedName("_id")
    val id: String?,

    @SerializedName("badgesmeta")
    val badgesMeta: List<BadgeMeta>?,

    @SerializedName("updatedAt")
    val updatedAt: String?,
)
