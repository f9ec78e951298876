/*
 * Gson wrapper whose warning array keeps untyped, possibly null elements.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import com.google.gson.annotations.SerializedName

data class Warnings(
    @SerializedName("warning")
    val warning: List<Any?>? = null
)
