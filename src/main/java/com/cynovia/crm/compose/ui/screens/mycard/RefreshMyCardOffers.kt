/*
 * Runs a pull-to-refresh: it raises isRefreshing, logs an analytics event, queues background API
 * work, then lowers the flag after a fixed wait.
 */
package com.cynovia.crm.compose.ui.screens.mycard

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.measurement.V2_2
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.services.ApiWorkScheduler
import kotlinx.coroutines.delay

suspend fun refreshMyCardOffers(
    activity: FragmentActivity,
    isRefreshing: MutableState<Boolean>
) {
    isRefreshing.value = true

    // The event carries the current time in milliseconds as its only parameter value.
    FirebaseTracker.Companion.getInstance().logEvent(
        FirebaseEvent.MyCardRefreshOffers,
        hashMapOf(V2_2.f(FirebaseEvent.MyCardRefreshOffers, 0) to System.currentTimeMillis().toString())
    )

    // activity, loadProfile, loadPromosAndTarget, needToSaveCoupon, storeId, inAppNotification
    ApiWorkScheduler.enqueueApiWork(
        activity,
        false,
        true,
        true,
        "",
        false
    )

    // After 3000 ms the indicator clears whether or not the queued work has finished.
    delay(3000L)
    isRefreshing.value = false
}
