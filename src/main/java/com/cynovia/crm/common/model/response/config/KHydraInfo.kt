package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

/**
 * The Hydra messaging account of a country; absent keys stay null.
 */
data class KHydraInfo(
    @SerializedName("kHydraAccountId")
    val kHydraAccountId: String? = null,
    @SerializedName("kHydraURL")
    private val kHydraURL: String? = null,
    @SerializedName("kHydraPublicKey")
    private val kHydraPublicKey: String? = null
) {
    fun getkHydraAccountId(): String? = kHydraAccountId

    fun getkHydraURL(): String? = kHydraURL

    fun getkHydraPublicKey(): String? = kHydraPublicKey
}
