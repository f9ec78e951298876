/*
 * A no-argument pull-to-refresh action that starts refreshMyCardOffers in the given coroutine
 * scope.
 */
package com.cynovia.crm.compose.ui.screens.mycard

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MyCardPullRefreshAction(
    private val scope: CoroutineScope,
    private val activity: FragmentActivity,
    private val isRefreshing: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        // launch returns at once, so the caller does not wait for the refresh, which raises and
        // later clears isRefreshing.
        scope.launch { refreshMyCardOffers(activity = activity, isRefreshing = isRefreshing) }
    }
}
