/*
 * Orders reward items with the base comparator first and uses a numeric rank only to break its
 * ties. Modes 2 and 3 treat items as coupons, and every other mode treats them as promotions.
 */
package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.model.response.partneroffers.CouponsItem
import com.cynovia.crm.common.model.response.promo.Promotion

class RankComparator(
    private val baseComparator: Comparator<Any>,
    private val mode: Int
) : Comparator<Any> {

    override fun compare(p1: Any?, p2: Any?) = when (mode) {
        2, 3 -> compareCouponsByRank(p1, p2)
        else -> comparePromotionsByRank(p1, p2)
    }

    private fun comparePromotionsByRank(p1: Any?, p2: Any?): Int {
        val baseResult = baseComparator.compare(p1, p2)
        return if (baseResult != 0) baseResult else {
            val promo1 = p1 as Promotion
            val promo2 = p2 as Promotion
            val rank1 = promo1.customFieldValues?.rank?.toIntOrNull()
            val rank2 = promo2.customFieldValues?.rank?.toIntOrNull()
            // compareValues puts a null rank before any number, so items with a missing or
            // non-integer rank come first. Parsing to Int puts "2" before "10".
            compareValues(rank1, rank2)
        }
    }

    private fun compareCouponsByRank(p1: Any?, p2: Any?): Int {
        val baseResult = baseComparator.compare(p1, p2)
        if (baseResult != 0) return baseResult

        val coupon1 = p1 as CouponsItem
        val coupon2 = p2 as CouponsItem
        // The rank is the value of the first custom property named "rank". No list, no match or a
        // non-numeric value each give null.
        val rank1 = coupon1.customProperty?.firstOrNull { it?.name == "rank" }?.value?.toIntOrNull()
        val rank2 = coupon2.customProperty?.firstOrNull { it?.name == "rank" }?.value?.toIntOrNull()
        return compareValues(rank1, rank2)
    }

}
