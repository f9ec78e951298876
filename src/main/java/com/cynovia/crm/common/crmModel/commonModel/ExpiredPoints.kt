/*
 * Gson model whose "item" array holds ExpirySchedule entries; the list stays null when the key is
 * absent.
 */
package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.response.pointshistory.ExpirySchedule

data class ExpiredPoints(
    @SerializedName("item") val item: List<ExpirySchedule>? = null
)
