/*
 * Gson maps the reply's data array to OtaErrorCodesItem entries and each otacodes array to Otacode
 * objects; absent keys stay null.
 */
package com.cynovia.crm.common.model.response.otaerrorcodes

import com.google.gson.annotations.SerializedName

/**
 * CMS "otaerrorcodes" content: data[0].otacodes lists the pay-at-pump errors.
 */
data class OTAErrorCodesResponse(
    @SerializedName("data")
    val data: List<OtaErrorCodesItem?>? = null
)

/**
 * One content entry, holding its id and its error list.
 */
data class OtaErrorCodesItem(
    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("otacodes")
    val otacodes: List<Otacode>? = null
)
