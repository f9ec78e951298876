/*
 * One target: numeric goal and achieved value, plus nullable end date and type.
 */
package com.cynovia.crm.common.model.badges

data class Target(
    val targetValue: Double,
    val targetAchievedValue: Double,
    val periodEndDate: String?,
    val targetType: String?,
)
