/*
 * Gson request body for a physical card action, sent with the JSON keys CardNumber, Action,
 * CardType and OrgName; setData fills all four fields at once.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class PhysicalCardRequest(
    @SerializedName("CardNumber")
    var cardNumber: String? = null,
    @SerializedName("Action")
    var action: String? = null,
    @SerializedName("CardType")
    var cardType: String? = null,
    @SerializedName("OrgName")
    var orgName: String? = null
) {
    fun setData(cardNumber: String?, action: String?, brandName: String?) {
        this.cardNumber = cardNumber
        this.action = action
        // CardType is always set to Physical here, and the brandName argument is stored under
        // OrgName.
        this.cardType = "Physical"
        this.orgName = brandName
    }
}
