package com.cynovia.crm.common.model.response.onboardcardinfo

import com.google.gson.annotations.SerializedName

/**
 * FAQ content from the CMS. status is 200 on success; each data entry is one FAQ block, picked by
 * its type ("cardhelpinfo", "partnercodeinfo").
 */
data class OBFAQInfoResponse(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("data") val data: List<OBFAQInfoData?>? = null
)

data class OBFAQInfoData(
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("contentjson") val contentjson: OBFAQContent? = null
)

/**
 * Gson fills a List field with an ArrayList, which the screens rely on when they cast it.
 */
data class OBFAQContent(
    @SerializedName("obFAQList") val obFAQList: List<OBFAQListItem>? = null
)
