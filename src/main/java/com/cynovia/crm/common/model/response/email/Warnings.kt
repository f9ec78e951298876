/*
 * Holds the untyped "warning" list that ItemStatus.warnings nests.
 */
package com.cynovia.crm.common.model.response.email

import com.google.gson.annotations.SerializedName

data class Warnings (
    @SerializedName("warning")
    val warning: List<Any>? = null
)
