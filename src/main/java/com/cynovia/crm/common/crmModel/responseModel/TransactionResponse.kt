package com.cynovia.crm.common.crmModel.responseModel

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.crmModel.commonModel.Transactions
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Parcelize writes only the constructor's transactions, so fields inherited from BaseResponse are
 * not carried through a Parcel. Transactions is not Parcelable, so it is written with writeValue.
 */
@Parcelize
data class TransactionResponse(
    @SerializedName("transactions") val transactions: @RawValue Transactions? = null) :
    BaseResponse(), Parcelable
