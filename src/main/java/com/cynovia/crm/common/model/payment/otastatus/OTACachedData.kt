package com.cynovia.crm.common.model.payment.otastatus

import com.cynovia.crm.common.model.response.ota.FuelAmountData
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveResponse
import com.cynovia.crm.common.model.response.PaymentDataItem
import com.google.gson.annotations.SerializedName

/**
 * The pay-at-pump session saved under prefs "otaCachedData" once a pump is reserved, so that the
 * confirm screen can restore it: the reservation, the station, when it was saved, the payment and
 * pump, the fuel choice, the pending web payment and the chosen payment method.
 */
data class OTACachedData(
    @SerializedName("pumpReserveResponse")
    val pumpReserveResponse: PumpReserveResponse,

    @SerializedName("stationInfo")
    val stationInfo: StoreWIthDistance,

    @SerializedName("savedTime")
    val savedTime: Long,

    @SerializedName("paymentId")
    val paymentId: String,

    @SerializedName("storeName")
    val storeName: String,

    @SerializedName("storeId")
    val storeId: String,

    @SerializedName("pumpNumber")
    val pumpNumber: String,

    @SerializedName("customAmount")
    val customAmount: String?,

    @SerializedName("fuelTypeCode")
    val fuelTypeCode: String?,

    @SerializedName("pumpNameNumber")
    val pumpNameNumber: String,

    @SerializedName("fuelAmountData")
    val fuelAmountData: ArrayList<FuelAmountData>,

    @SerializedName("maxFuelAmount")
    val maxFuelAmount: String?,

    @SerializedName("pendingWebUrl")
    val pendingWebUrl: String?,

    @SerializedName("pendingPaymentToken")
    val pendingPaymentToken: String?,

    @SerializedName("webPaymentUrl")
    val webPaymentUrl: String?,

    @SerializedName("paymentToken")
    val paymentToken: String?,

    @SerializedName("paymentProviderType")
    val paymentProviderType: String?,

    @SerializedName("odometer")
    val odometer: String?,

    @SerializedName("fleetId")
    val fleetId: String?,

    @SerializedName("paymentMethod")
    val paymentMethod: PaymentDataItem
)
