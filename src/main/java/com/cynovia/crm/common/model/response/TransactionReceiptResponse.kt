/*
 * Holds a receipt payload and its code; Parcelize generates the Parcelable code so it can travel
 * in an Intent or Bundle.
 */
package com.cynovia.crm.common.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionReceiptResponse(
    @SerializedName("ReceiptPayload")
    val receiptPayload: String? = null,
    @SerializedName("code")
    val code: Int? = null
) : Parcelable
