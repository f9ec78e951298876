/*
 * Pairs a points amount with its expiry date and program id, read from JSON by Gson, and orders
 * schedules by expiry date. compareTo parses both dates with CommonUtils.isoMillisFormat. Any
 * parse failure or missing date is recorded to Crashlytics and rethrown as
 * IllegalArgumentException, so sorting a list that holds such a schedule aborts.
 */
package com.cynovia.crm.common.crmModel.commonModel

import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.helper.CommonUtils

import java.text.ParseException

data class Schedule(
    @SerializedName("points")
    var points: Double = 0.0,

    @SerializedName("expiry_date")
    val expiryDate: String? = null,

    @SerializedName("program_id")
    val programId: String? = null
) : Comparable<Schedule> {
    override fun compareTo(other: Schedule): Int {
        try {
            val isoMillisFormat = CommonUtils.isoMillisFormat
            // A null other.expiryDate reaches Date.compareTo as null, which ends in the
            // NullPointerException branch.
            return isoMillisFormat.parse(expiryDate).compareTo(other.expiryDate?.let { isoMillisFormat.parse(it) })
        } catch (e: ParseException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw IllegalArgumentException(e)
        } catch (e: NullPointerException) {
            // A missing expiry date is reported and rethrown like an unparsable one
            FirebaseCrashlytics.getInstance().recordException(e)
            throw IllegalArgumentException(e)
        }
    }
}
