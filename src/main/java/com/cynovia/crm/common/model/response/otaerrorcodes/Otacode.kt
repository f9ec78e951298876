package com.cynovia.crm.common.model.response.otaerrorcodes

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One pay-at-pump error as the CMS "otaerrorcodes" content describes it: the image, the button,
 * title and description texts (string keys), the code it answers, whether a cancel button shows
 * and whether the user may retry. Serializable, since it travels as an intent extra.
 */
data class Otacode(
    @SerializedName("imgUrl")
    val imgUrl: String? = null,

    @SerializedName("btnInfo")
    val btnInfo: String? = null,

    @SerializedName("btnCancel")
    val btnCancel: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("isCancelRequired")
    val isCancelRequired: Boolean? = false,

    @SerializedName("shouldRetry")
    val shouldRetry: Boolean? = false,

    @SerializedName("title")
    val title: String? = null
) : Serializable
