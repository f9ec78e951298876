/*
 * Maps a response status whose success value may arrive as either a boolean or a string.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName("success")
    val success: Any?,
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @Expose
    @SerializedName("total")
    var total: String? = null,
    @Expose
    @SerializedName("success_count")
    var successCount: String? = null
) {
    fun isUserEmailExists(): Boolean {
        // A string gives true only if it equals "true" ignoring case, so "TRUE" is true and "yes"
        // is false.
        return when (success) {
            is Boolean -> {
                success as Boolean
            }

            is String -> {
                (success as String).toBoolean()
            }

            else -> {
                // Null and any other type, such as a number, give false.
                false
            }
        }
    }
}
