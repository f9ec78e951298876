/*
 * Gson-mapped reply carrying a status code and the list of catalogue types under "data".
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class CatalogueTypes(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("data")
    val data: List<CatalogueType>? = null
)
