/*
 * Same shape as VocSurveyPostResponse, except that status is a plain Int.
 */
package com.cynovia.crm.common.model.response.voc

data class VocSurveyResponse(
    val data: List<Data>,
    val status: Int
)
