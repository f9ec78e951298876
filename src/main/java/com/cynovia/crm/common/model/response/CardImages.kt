package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * One CMS card image. The order matters: BaseViewModel.saveCardPrefixes destructures the 4th
 * component as the type ("clubCard", "onBoarding", "physicalCard") and the 9th as the card prefix.
 */
data class CardImages(
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("alttext")
    val alttext: String? = null,
    @SerializedName("carddesc")
    val carddesc: String? = null,
    @SerializedName("prefix")
    val prefix: String? = null,
    @SerializedName("hintdesc")
    val hintdesc: String? = null,
    @SerializedName("hintbutton")
    val hintbutton: String? = null,
    @SerializedName("yesbutton")
    val yesbutton: String? = null,
    @SerializedName("nobutton")
    val nobutton: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null
)
