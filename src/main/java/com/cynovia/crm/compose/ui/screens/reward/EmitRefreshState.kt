/*
 * Emits the IntRef's value at call time to pageNumberFlow.
 */
package com.cynovia.crm.compose.ui.screens.reward

import kotlin.jvm.internal.Ref

internal suspend fun MyRewardsViewModel.emitRefreshState(value: Ref.IntRef) {
    pageNumberFlow.emit(value.element)
}
