/*
 * Wraps a config response: a list of DataX entries, an optional Warning and a numeric status.
 */
package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Properties(
    @SerializedName("data")
    var data: ArrayList<DataX>? = arrayListOf(),
    @SerializedName("warning")
    val warning: Warning? = null,
    @SerializedName("status")
    val status: Int? = null
)
