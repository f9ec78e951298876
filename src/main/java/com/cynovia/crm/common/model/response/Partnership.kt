/*
 * Holds text that Gson reads from a JSON response; each field is a nullable string that stays null
 * when its key is absent.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * The property onBoardingSubtitle reads the JSON key onboardingSubtitle, whose casing differs.
 */
data class Partnership(
    @SerializedName("actionButtonEP")
    val actionButtonEP: String? = null,
    @SerializedName("actionButtonOB")
    val actionButtonOB: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("titleEP")
    val titleEP: String? = null,
    @SerializedName("titleOB")
    val titleOB: String? = null,
    @SerializedName("onboardingSubtitle")
    val onBoardingSubtitle: String? = null,
    @SerializedName("profileSubtitle")
    val profileSubtitle: String? = null
)
