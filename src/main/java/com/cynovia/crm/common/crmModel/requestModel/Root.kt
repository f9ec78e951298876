/*
 * Gson-mapped wrapper that holds a nullable list of EmailRequest objects under the JSON key
 * "email".
 */
package com.cynovia.crm.common.crmModel.requestModel

import com.google.gson.annotations.SerializedName

data class Root(
    @SerializedName("email")
    var emailRequest: List<EmailRequest>? = null
)
