package com.cynovia.crm.common.model.response.promo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Custom fields the loyalty engine carries on a promotion: ranking, filter and tracker types,
 * texts and images of the offer screens, and the coupon series. All values are text.
 */
@Parcelize
data class CustomFieldValues(
    @SerializedName("rank")
    var rank: String? = null,
    @SerializedName("purpose")
    var purpose: String? = null,
    @SerializedName("filterType")
    var filterType: String? = null,
    @SerializedName("trackerType")
    var trackerType: String? = null,
    @SerializedName("termsAndConditions")
    var termsAndConditions: String? = null,
    @SerializedName("standardDescription")
    var standardDescription: String? = null,
    @SerializedName("standardImage1")
    var standardImage1: String? = null,
    @SerializedName("thumbnail")
    var thumbnail: String? = null,
    @SerializedName("thumbnailUrl1")
    var thumbnailUrl1: String? = null,
    @SerializedName("altText")
    var altText: String? = null,
    @SerializedName("offerOutlet")
    var offerOutlet: String? = null,
    @SerializedName("seriesId")
    var seriesId: String? = null,
    @SerializedName("tag")
    var tag: String? = null,
    @SerializedName("giftValue")
    var giftValue: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("applicableScreens")
    var applicableScreens: String? = null,
    @SerializedName("pointsPromotion")
    var pointsPromotion: String? = null,
    @SerializedName("details_image")
    var details_image: String? = null,
    @SerializedName("details_image1")
    var details_image1: String? = null,
    @SerializedName("details_image2")
    var details_image2: String? = null
) : Parcelable
