/*
 * Zero-argument action that sets the MyCardViewModel loading flow to true, and this class never
 * sets it back to false.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import com.cynovia.crm.compose.ui.screens.mycard.MyCardViewModel

internal class LoadingToggleAction(
    private val viewModel: MyCardViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.isLoadingFlow.value = true
    }
}
