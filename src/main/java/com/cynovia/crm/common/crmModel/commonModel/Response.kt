/*
 * Wraps the customers object of a Gson-parsed response; null when absent.
 */
package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("customers")
    val customers: CustomerItems? = null
)
