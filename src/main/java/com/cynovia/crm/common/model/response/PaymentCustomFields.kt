/*
 * Gson wrapper for the payment custom field array; null when absent.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class PaymentCustomFields(
    @SerializedName("field")
    val field: List<PaymentFieldItem>? = null
)
