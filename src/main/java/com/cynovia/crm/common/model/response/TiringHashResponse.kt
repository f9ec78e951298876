/*
 * Carries a hashed payload read from the capitalised HashedPayload key.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class TiringHashResponse(
    @SerializedName("HashedPayload")
    val hashedPayload: String? = null
)
