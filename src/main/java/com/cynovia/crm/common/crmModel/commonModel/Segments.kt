package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName

/**
 * The customer's segments: each segment has a name and the list of value names the customer
 * holds in it. The home banner slider keeps actions whose userSegments name one of these values.
 */
data class Segments(
    @SerializedName("segment")
    val segmentList: List<Segment?>? = null
)

data class Segment(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("values")
    val values: SegmentValues? = null
)

data class SegmentValues(
    @SerializedName("value")
    val value: List<SegmentValue> = emptyList()
)

data class SegmentValue(
    @SerializedName("name")
    val name: String = ""
)
