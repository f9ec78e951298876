/*
 * Gson model holding the card and the transaction response of a balance enquiry.
 */
package com.cynovia.crm.common.model.response.balanceenquiry

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("card")val card: Card?,
    @SerializedName("transactionResponse")val transactionResponse: TransactionResponse?
)
