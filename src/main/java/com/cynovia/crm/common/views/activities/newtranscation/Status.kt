/*
 * Gson model for a response status. code parses as a nullable Int, while success and message stay
 * nullable strings.
 */
package com.cynovia.crm.common.views.activities.newtranscation

import com.google.gson.annotations.SerializedName

data class Status(
        @field:SerializedName("code")
        val code: Int? = null,

        @field:SerializedName("success")
        val success: String? = null,

        @field:SerializedName("message")
        val message: String? = null
)
