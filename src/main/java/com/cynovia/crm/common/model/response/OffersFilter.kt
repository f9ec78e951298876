package com.cynovia.crm.common.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One offer category of the offers filter (CMS content): its title, type, icon and order. isChecked
 * is the user's selection; type "filter_header" marks the header row the screens add.
 */
@Parcelize
data class OffersFilter(
    @SerializedName("_id")
    var id: String? = null,

    @SerializedName("order")
    var order: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("isChecked")
    var isChecked: Boolean = false
) : Parcelable
