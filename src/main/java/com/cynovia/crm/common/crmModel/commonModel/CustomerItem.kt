/*
 * Gson model for one customer entry, holding its optional expired-points block.
 */
package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName

data class CustomerItem(
    @SerializedName("expired_points") val expiredPoints: ExpiredPoints? = null
)
