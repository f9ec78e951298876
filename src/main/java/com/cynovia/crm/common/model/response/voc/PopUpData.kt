/*
 * Gson-mapped pop-up survey prompt: a question, a subtitle and a list of SurveyEmoji entries.
 */
package com.cynovia.crm.common.model.response.voc

import com.google.gson.annotations.SerializedName

data class PopUpData(
    @SerializedName("Question")
    val question: String,
    @SerializedName("Subtitle")
    val subtitle: String,
    @SerializedName("Survey_Emoji")
    val surveyEmoji: List<SurveyEmoji>
)
