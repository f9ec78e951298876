/*
 * Holds configuration values that Gson reads from JSON keys into nullable private fields. Each
 * field is reached only through its getter, which substitutes a fixed default when the value is
 * null or the key was absent.
 */
package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

data class KOTAParams(
    @SerializedName("kOTAPumpDistance")
    private val kOTAPumpDistance: String? = null,

    @SerializedName("kOTAStoreApiPageSize")
    private val kOTAStoreApiPageSize: Int? = null,

    @SerializedName("kMaxPumpLimit")
    private val kMaxPumpLimit: Int? = null,

    @SerializedName("kLanguageCode")
    private val kLanguageCode: String? = null,

    @SerializedName("kCustEmailSuffix")
    private val kCustEmailSuffix: String? = null,

    @SerializedName("kOTATestLocation")
    private val kOTATestLocation: Boolean? = null
) {
    /**
     * Distance stays a string, so a missing value yields the text "5" rather than a number.
     */
    fun getkOTAPumpDistance() = kOTAPumpDistance ?: "5"

    fun getkOTAStoreApiPageSize(): Int = kOTAStoreApiPageSize ?: 10

    /**
     * A payload without kMaxPumpLimit, or with it set to null, yields 99.
     */
    fun getkMaxPumpLimit(): Int = kMaxPumpLimit ?: 99

    fun getkLanguageCode(): String = kLanguageCode ?: "EN"

    fun getkCustEmailSuffix(): String = kCustEmailSuffix ?: "@fuelco.example"

    fun getkOTATestLocation(): Boolean = kOTATestLocation ?: false
}
