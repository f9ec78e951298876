/*
 * Holds a field's title, key, type, API key type, display order and editability, all read by Gson,
 * and lets items sort by order.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class FieldsItem(
    @SerializedName("isEditable")
    val isEditable: Boolean? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("apikeytype")
    val apikeytype: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("order")
    val order: Int? = null
) : Comparable<FieldsItem> {

    override fun compareTo(other: FieldsItem): Int {
        // A null order counts as 0, so orders null, 2 and -1 sort as -1, null, 2.
        return compareValues(this.order?: 0, other.order?: 0)

    }

}
