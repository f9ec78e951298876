/*
 * Gson request body for a club card action. It can be built through the constructor or by filling
 * a default instance with setData.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class ClubCardRequest(
    @SerializedName("DateOfBirth")
    var dateOfBirth: String? = null,

    @SerializedName("CardNumber")
    var cardNumber: String? = null,

    @SerializedName("Action")
    var action: String? = null,

    @SerializedName("CardType")
    var cardType: String? = null,

    @SerializedName("OrgName")
    var orgName: String? = null
) {

    /**
     * Overwrites all five fields in one call, including with nulls. The brandName argument is
     * stored in orgName and serialized as OrgName.
     */
    fun setData(
        dob: String?,
        cardNumber: String?,
        action: String?,
        cardType: String?,
        brandName: String?
    ) {
        this.dateOfBirth = dob
        this.cardNumber = cardNumber
        this.action = action
        this.cardType = cardType
        this.orgName = brandName
    }
}
