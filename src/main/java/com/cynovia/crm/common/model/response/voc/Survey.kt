package com.cynovia.crm.common.model.response.voc

import com.google.gson.annotations.SerializedName

/**
 * The survey: the home pop-up, the two question pages (surveyData[0] and [1]), the texts shown when
 * it is done and the ids the answers are posted with.
 */
data class Survey(
    @SerializedName("PopUp_Data")
    val popUpData: PopUpData,
    @SerializedName("Survey_Completed")
    val surveyCompleted: String? = null,
    @SerializedName("Survey_Completed_Description")
    val surveyCompletedDescription: String? = null,
    @SerializedName("Survey_Data")
    val surveyData: List<SurveyData>,
    @SerializedName("Survey_Response")
    val surveyResponse: SurveyResponse? = null
)
