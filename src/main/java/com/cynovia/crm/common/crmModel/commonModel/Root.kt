package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName

/**
 * The root of a customer update: the customers to update.
 */
data class Root(
    @SerializedName("customer")
    var customer: ArrayList<Customer>? = null
)
