/*
 * Gson model of the card inside Data, holding the expiry and masked PAN as strings.
 */
package com.cynovia.crm.common.model.response.balanceenquiry

import com.google.gson.annotations.SerializedName

data class Card(
    @SerializedName("expiry")val expiry: String?,
    @SerializedName("maskedPan")val maskedPan: String?
)
