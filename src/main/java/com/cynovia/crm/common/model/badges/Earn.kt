/*
 * One earn entry: nullable benefits list, Float expiry and status string.
 */
package com.cynovia.crm.common.model.badges

data class Earn(
    val earnedBenefits: List<Benefit>?,
    val earnExpiresOn: Float,
    val earnStatus: String
)
