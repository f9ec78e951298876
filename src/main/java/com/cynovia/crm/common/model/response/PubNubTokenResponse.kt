/*
 * Parses a PubNub token reply, whose artifact and subscriber key are read from the JSON keys
 * "PNArtifact" and "PNSubscriberKey".
 */
package com.cynovia.crm.common.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PubNubTokenResponse(
    @SerializedName("warnings")
    val warnings: List<Any?>? = null,
    @SerializedName("PNArtifact")
    val pnArtifact: String? = null,
    @SerializedName("PNSubscriberKey")
    val pnSubscriberKey: String? = null,
    @SerializedName("entity")
    val entity: Int? = null
) {
    /**
     * Kotlin already emits getPnArtifact for this property, so this upper-case name does not clash
     * with it on the JVM.
     */
    fun getPNArtifact(): String? = pnArtifact

    fun getPNSubscriberKey(): String? = pnSubscriberKey
}
