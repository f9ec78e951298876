package com.cynovia.crm.common.model.response.voc

import com.google.gson.annotations.SerializedName

/**
 * One rating emoji of the pop-up, with the image URLs for its selected and unselected look.
 */
data class SurveyEmoji(
    @SerializedName("Emoji_Id")
    val emojiId: Int? = null,
    @SerializedName("Emoji_Active_Source")
    val emojiActiveSource: String? = null,
    @SerializedName("Emoji_Inactive_Source")
    val emojiInactiveSource: String? = null,
    @SerializedName("Emoji_Description")
    val emojiDescription: String? = null
)
