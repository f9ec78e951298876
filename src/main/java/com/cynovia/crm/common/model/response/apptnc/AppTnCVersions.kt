/*
 * Gson model of a versions response: an integer status plus a list of DataTnC entries.
 */
package com.cynovia.crm.common.model.response.apptnc

import com.google.gson.annotations.SerializedName

data class AppTnCVersions(
    @SerializedName("status")
    var status: Int? = null,

    @SerializedName("data")
    val data: List<DataTnC>? = null
)
