/*
 * Has the same JSON shape as Response, with Customers plus Status, but is kept as its own type,
 * and missing keys stay null.
 */
package com.cynovia.crm.common.model.response.email

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.crmModel.commonModel.Customers

data class UpdateEmailResponse(
    @SerializedName("customers")
    val customers: Customers? = null,
    @SerializedName("status")
    val status: Status? = null
)
