/*
 * Holds one error entry from pump activation: an optional code, warning flag and message.
 */
package com.cynovia.crm.common.model.payment.pumpactivate

import com.google.gson.annotations.SerializedName

data class ErrorsItem(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("isWarning")
    val isWarning: Boolean? = null,
    @SerializedName("message")
    val message: String? = null
){
    /**
     * Mirrors the generated data-class format, so nulls print as null.
     */
    override fun toString(): String {
        return "ErrorsItem(code=$code, isWarning=$isWarning, message=$message)"
    }
}
