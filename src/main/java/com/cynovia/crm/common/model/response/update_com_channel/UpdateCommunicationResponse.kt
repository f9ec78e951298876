package com.cynovia.crm.common.model.response.update_com_channel

import com.cynovia.crm.common.model.response.email.Status
import com.google.gson.annotations.SerializedName

/**
 * Reply of updateCommunication and updateIdentifier: the status of the update.
 */
data class UpdateCommunicationResponse(
    @SerializedName("status")
    val status: Status? = null
)
