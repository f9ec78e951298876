package com.cynovia.crm.common.helper

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics session of the signed-in user. reset() runs when the user signs out or the account is
 * deleted: the user id is cleared and Firebase Analytics drops the data collected on the device,
 * so later events are not tied to the previous user. Without an initialised FirebaseApp there is
 * nothing to reset.
 */
object AnalyticsHelper {

    @JvmStatic
    fun reset() {
        val analytics = try {
            FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
        } catch (e: IllegalStateException) {
            return
        }
        analytics.setUserId(null)
        analytics.resetAnalyticsData()
    }
}
