/*
 * Orders Promotion objects in one of three modes chosen by mode. Mode 0 passes only the two rank
 * values, possibly null, to baseComparator, and the other modes compare the whole objects first
 * and use rank to break ties.
 */
package com.cynovia.crm.common.services

import com.cynovia.crm.common.model.response.promo.Promotion

class PromotionComparator(
    val baseComparator: Comparator<Any?>,
    val mode: Int,
) :
    Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        when (mode) {
            0 -> return baseComparator.compare(
                (o1 as Promotion).customFieldValues
                    ?.rank,
                (o2 as Promotion).customFieldValues
                    ?.rank
            )

            1 -> {
                // Mode 1 breaks ties numerically. A rank that is missing or not an integer becomes
                // null, which compareValues puts before any number, and "9" sorts before "10".
                var comparison = baseComparator.compare(o1, o2)
                if (comparison == 0) {
                    comparison =
                        compareValues(
                            (o1 as Promotion).customFieldValues
                                ?.rank
                                ?.toIntOrNull(),
                            (o2 as Promotion).customFieldValues
                                ?.rank
                                ?.toIntOrNull()
                        )
                }
                return comparison
            }

            else -> {
                var comparison = baseComparator.compare(o1, o2)
                if (comparison == 0) {
                    // Other modes break ties on the rank text itself, so "10" sorts before "9".
                    // Here the casts to Promotion run only on a tie, and they throw if an argument
                    // is another type.
                    comparison =
                        compareValues(
                            (o1 as Promotion).customFieldValues
                                ?.rank,
                            (o2 as Promotion).customFieldValues
                                ?.rank
                        )
                }
                return comparison
            }
        }
    }
}
