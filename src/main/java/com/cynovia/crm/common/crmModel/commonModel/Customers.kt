package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName

/**
 * The customers block of a customer reply or update request.
 */
data class Customers(
    @SerializedName("customer")
    var customer: ArrayList<Customer> = ArrayList()
)
