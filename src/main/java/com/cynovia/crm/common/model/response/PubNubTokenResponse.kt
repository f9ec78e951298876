package com.cynovia.crm.common.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PubNubTokenResponse(
    @SerializedName("warnings")
    val warnings: List<Any?>? = null,
    @SerializedName("PNArtifact")
    val pNArtifact: String? = null,
    @SerializedName("PNSubscriberKey")
    val PNSubscriberKey: String? = null,
    @SerializedName("entity")
    val entity: Int? = null
)
