/*
 * Carries the payment id, fleet id and odometer reading for pump activation; var properties let
 * callers fill it step by step.
 */
package com.cynovia.crm.common.model.payment.pumpactivate

import com.google.gson.annotations.SerializedName

data class PumpActivateRequest(

    @SerializedName("paymentId")
    var paymentId: String? = null,
    @SerializedName("fleetId")
    var fleetId: String? = null,
    @SerializedName("odometerNumber")
    var odometerNumber: Int? = null

){
    /**
     * Prints nulls as the text null, matching the generated data-class format.
     */
    override fun toString(): String {
        return "PumpActivateRequest(" +
                "paymentId=$paymentId, " +
                "fleetId=$fleetId, " +
                "odometerNumber=$odometerNumber" +
                ")"
    }
}
