/*
 * Pairs a required type code with an optional single value and an optional list of ValueX.
 */
package com.cynovia.crm.common.model.request.voc

data class SurveyValueObject(
    val type: Int,
    val value: String? = null,
    val values: List<ValueX>? = null
)
