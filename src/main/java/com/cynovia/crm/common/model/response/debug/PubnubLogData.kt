/*
 * Gathers events for a payment and pump, starting from an empty list.
 */
package com.cynovia.crm.common.model.response.debug

data class PubnubLogData(
    var paymentId: String,
    var pumpNameNumber: String,
    var pnEvents: ArrayList<PNEvents> = ArrayList()
)
