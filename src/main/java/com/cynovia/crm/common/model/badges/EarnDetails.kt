/*
 * Wraps earn entries; benefits returns only the first entry's earnedBenefits, otherwise null.
 */
package com.cynovia.crm.common.model.badges

data class EarnDetails(
    val earns: List<Earn>?
) {
    val benefits: List<Benefit>?
        get() = if (!earns.isNullOrEmpty()) earns[0]?.earnedBenefits else null
}
