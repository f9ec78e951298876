/*
 * Gson model of survey identifiers and locale and time zone context; the JSON keys mix casing, so
 * each @SerializedName must match the server key exactly, for example KLanguage versus kCountry.
 */
package com.cynovia.crm.common.model.response.voc

import com.google.gson.annotations.SerializedName

data class SurveyResponse(
    @SerializedName("KLanguage")
    val KLanguage: String,
    @SerializedName("kCountry")
    val kCountry: String,
    @SerializedName("kQuestionid")
    val kQuestionid: List<Int>,
    @SerializedName("ksubscriptionKey")
    val kSubscriptionKey: String,
    @SerializedName("ksurveyId")
    val kSurveyId: Int,
    @SerializedName("ksurveyRevisionId")
    val kSurveyRevisionId: Int,
    @SerializedName("kuserTimezoneOffsetMinute")
    val kUserTimezoneOffsetMinute: Int
)
