/*
 * Runs a pull-to-refresh as a plain () -> Unit, so it can be handed to anything expecting a
 * no-argument callback. Each call launches a coroutine, raises isRefreshing and starts reloads
 * chosen by the tab selected at that moment. In each handled tab, the flag drops after a fixed
 * 1200 ms delay, not when the loads report back.
 */
package com.cynovia.crm.compose.ui.screens.reward

import android.app.Activity
import android.content.Context
import app.push.BitmapPoolImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cynovia.crm.common.services.ApiWorkScheduler
import com.cynovia.crm.compose.ui.enums.Tabs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RewardsPullRefreshAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val isRefreshing: MutableState<Boolean>,
    private val viewModel: MyRewardsViewModel,
    private val selectedTab: State<Tabs>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            isRefreshing.value = true
            // Precondition: context must be an Activity, or this cast throws ClassCastException.
            val activity = context as Activity
            when (selectedTab.value) {
                Tabs.OFFERS -> {
                    // Enqueues API work with fixed argument patterns. The uninitialised CATALOGUE
                    // path below uses a different pattern.
                    ApiWorkScheduler.enqueueApiWork(
                        activity,
                        false,
                        true,
                        true,
                        "",
                        false
                    )
                    // delay suspends without blocking, so the refreshing state stays on for 1200
                    // ms however long the queued work takes.
                    delay(1200L)
                    isRefreshing.value = false
                }
                Tabs.CATALOGUE -> {
                    // An initialised view model reloads points through the pool with a
                    // RewardsFetchCallback; otherwise API work is enqueued. Either way, the gift
                    // catalogue load below always runs next.
                    if (viewModel.isInitialized) {
                        viewModel.startLoader()
                        BitmapPoolImpl.loadBlPoints(RewardsFetchCallback(viewModel, 0))
                    } else {
                        ApiWorkScheduler.enqueueApiWork(
                            activity,
                            true,
                            false,
                            false,
                            "",
                            false
                        )
                    }
                    // This runs on every catalogue refresh, so the initialised path calls
                    // startLoader twice, once per load.
                    viewModel.startLoader()
                    BitmapPoolImpl.loadGiftCatalogue(
                        GiftCatalogueCallback(
                            viewModel,
                            false
                        ),
                        ""
                    )
                    delay(1200L)
                    isRefreshing.value = false
                }
                Tabs.BADGES -> {
                    // Badges reload only through the view model, and the flag still drops on the
                    // fixed timer.
                    viewModel.loadBadgesAndTargets()
                    delay(1200L)
                    isRefreshing.value = false
                }

                else -> {}
            }
        }
    }
}
