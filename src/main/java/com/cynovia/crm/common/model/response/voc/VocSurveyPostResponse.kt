/*
 * Response of Data items plus a Status; JSON keys equal the property names.
 */
package com.cynovia.crm.common.model.response.voc

import com.cynovia.crm.common.model.response.Status

data class VocSurveyPostResponse(
    val data: List<Data>,
    val status: Status
)
