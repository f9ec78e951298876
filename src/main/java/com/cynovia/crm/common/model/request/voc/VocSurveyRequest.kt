/*
 * A survey submission with timing, language, location, a subscription key and the list of answers.
 */
package com.cynovia.crm.common.model.request.voc

/**
 * Only the three Int fields are non-null; if a caller omits them, they default to 0, 1 and 480.
 */
data class VocSurveyRequest(
    var dateCompleted: String? = null,
    var dateStarted: String? = null,
    var languageIsoCode: String? = null,
    var locationId: String? = null,
    var subscriptionKey: String? = null,
    var surveyId: Int = 0,
    var surveyRevisionId: Int = 1,
    var userTimezoneOffsetMinutes: Int = 480,
    var values: List<SurveyValue>? = null
)
