/*
 * Gson model pairing a list of emoji ids with a question string.
 */
package com.cynovia.crm.common.model.response.voc

import com.google.gson.annotations.SerializedName

data class SelectedEmojiData(
    @SerializedName("Emoji_Id")
    val emojiId: List<Int>,
    @SerializedName("Question")
    val question: String
)
