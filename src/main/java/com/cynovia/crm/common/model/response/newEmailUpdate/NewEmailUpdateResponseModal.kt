package com.cynovia.crm.common.model.response.newEmailUpdate

import com.cynovia.crm.common.model.response.Status
import com.google.gson.annotations.SerializedName

/**
 * Reply to the new-email update: responseCode 200 with verificationStatus "true" means the email
 * was verified; status.code 401 means the OTP was wrong.
 */
data class NewEmailUpdateResponseModal(
    @SerializedName("responseCode") val responseCode: Int? = null,
    @SerializedName("verificationStatus") val verificationStatus: String? = null,
    @SerializedName("status") val status: Status? = null
)
