/*
 * Holds the outcome of a fuelling request: process and transaction identifiers, status, type,
 * product data and errors. Parcelize makes the whole object, nested values included, passable
 * between Android components.
 */
package com.cynovia.crm.common.model.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.payment.pumpreserve.Error
import kotlinx.parcelize.Parcelize

/**
 * Parcelize will only compile if AllowedProducts and Error are parcelable too, since both are
 * written into the same parcel.
 */
@Keep
@Parcelize
data class PumpFuellingResponse(
    @SerializedName("processInstanceId")
    val processInstanceId: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("data")
    val `data`: AllowedProducts? = null,
    @SerializedName("transactionNumber")
    val transactionNumber: String? = null,
    @SerializedName("errors")
    val errors: List<Error?>? = null
) : Parcelable
