package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of the promotion activate / deactivate calls: success, and the errors (code 737 means the
 * reward is locked).
 */
data class RewardToggleResponse(
    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("errors")
    val errors: List<RewardToggleError>? = null
)

class RewardToggleError(
    @SerializedName("code")
    private val code: Int? = null,

    @SerializedName("message")
    val message: String? = null
) {
    fun getCode(): Int {
        return code ?: 0
    }
}
