/*
 * Gson-mapped response holding an optional status code and an optional list of DataItem entries.
 */
package com.cynovia.crm.common.model.response.strings

import com.google.gson.annotations.SerializedName

data class StringResponse(
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("data")
    var data: List<DataItem>? = null,
)
