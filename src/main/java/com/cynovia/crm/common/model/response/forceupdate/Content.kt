package com.cynovia.crm.common.model.response.forceupdate

import com.google.gson.annotations.SerializedName

/**
 * Texts and icon of the force / soft update screen; the texts are string keys that the screens
 * localize.
 */
data class Content(
    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("subtitle")
    var subtitle: String? = null,

    @SerializedName("desc")
    var desc: String? = null,

    @SerializedName("actionTitle")
    var actionTitle: String? = null,

    @SerializedName("cancelTitle")
    var cancelTitle: String? = null
)
