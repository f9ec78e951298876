/*
 * Describes one survey answer with its key, question id, type, start and completion times and a
 * nested value.
 */
package com.cynovia.crm.common.model.request.voc

data class SurveyValue(
    val dateCompleted: String? = null,
    val dateStarted: String? = null,
    val key: String? = null,
    val questionId: Int? = null,
    val type: Int? = null,
    val valueObject: SurveyValueObject? = null
)
