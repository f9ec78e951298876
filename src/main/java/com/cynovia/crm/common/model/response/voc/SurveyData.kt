package com.cynovia.crm.common.model.response.voc

import com.google.gson.annotations.SerializedName

/**
 * One question page of the survey. Texts are keys of the remote strings.
 */
data class SurveyData(
    @SerializedName("Question")
    val question: String? = null,
    @SerializedName("Subtitle")
    val subtitle: String? = null,
    @SerializedName("Sub_Question")
    val subQuestion: String? = null,
    @SerializedName("Sub_Statement")
    val subStatement: String? = null,
    @SerializedName("Comment_Example")
    val commentExample: String? = null,
    @SerializedName("Answers")
    val answers: List<String>,
    @SerializedName("Selected_Emoji_Data")
    val selectedEmojiData: List<SelectedEmojiData>
)
