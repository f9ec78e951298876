/*
 * Gson-mapped email payload where every field is nullable and defaults to null, so a partially
 * filled object is allowed.
 */
package com.cynovia.crm.common.crmModel.requestModel

import com.google.gson.annotations.SerializedName

data class EmailRequest(
    @SerializedName("body")
    var body: String? = null,
    @SerializedName("from")
    var from: String? = null,
    @SerializedName("subject")
    var subject: String? = null,
    @SerializedName("to")
    var to: String? = null
)
