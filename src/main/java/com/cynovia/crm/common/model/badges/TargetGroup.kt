/*
 * Derives display values from a group's first Target: capped percent progress, achieved and target
 * amounts as strings, and the period end date. Every getter reads only targets[0], and if that
 * read throws, as on an empty list, it returns 0, "0" or "" instead.
 */
package com.cynovia.crm.common.model.badges

import java.util.Locale
import kotlin.math.min

data class TargetGroup(
    val id: Int,
    private val targets: List<Target>?
) {
    /**
     * Gives the percent achieved, truncated and capped at 100, so achieved 45 of 60 gives 75 and
     * 90 of 60 gives 100.
     */
    fun getProgress(): Int {
        return try {
            val achieved = targets?.get(0)?.targetAchievedValue ?: 0.0
            val target1 = targets?.get(0)?.targetValue ?: 1.0
            min(((achieved.times(100)).div(target1)).toInt(), 100)
        } catch (e: Exception) {
            0
        }
    }

    fun getTargetAchievedValue(): String {
        return try {
            var targetInt = targets?.get(0)?.targetAchievedValue ?: 0.0
            val targetIntMax = targets?.get(0)?.targetValue ?: 0.0
            // The clamp keeps the shown achieved value from ever exceeding the target.
            if (targetInt > targetIntMax) {
                targetInt = targetIntMax
            }
            // Non-QUANTITY types truncate to a whole number, while QUANTITY keeps two decimals, so
            // 2.5 becomes "2.500" and then "2.50", with a locale-dependent separator.
            if (targets?.get(0)?.targetType != "QUANTITY") {
                targetInt.toInt().toString()
            } else {
                // Format with three decimals, then drop the last digit
                String.format(Locale.getDefault(), "%.3f", targetInt).run { substring(0, this.length - 1) }
            }
        } catch (e: Exception) {
            "0"
        }
    }

    fun getTargetValue(): String {
        return try {
            val targetMax = targets?.get(0)?.targetValue ?: 0.0
            if (targets?.get(0)?.targetType != "QUANTITY") {
                targetMax.toInt().toString()
            } else {
                // Format with three decimals, then drop the last digit
                String.format(Locale.getDefault(), "%.3f", targetMax).run { substring(0, this.length - 1) }
            }
        } catch (e: Exception) {
            "0"
        }
    }

    fun getExpiry(): String {
        return try {
            targets?.get(0)?.periodEndDate ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
