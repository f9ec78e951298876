package com.cynovia.crm.common.model.request.update_com_channel

import com.cynovia.crm.common.model.request.Channel
import com.google.gson.annotations.SerializedName

/**
 * Body of updateCommunication: the communication channels (type and value) to set.
 */
data class UpdateCommunicationRequest(
    @SerializedName("channels")
    var channels: List<Channel>? = null
)
