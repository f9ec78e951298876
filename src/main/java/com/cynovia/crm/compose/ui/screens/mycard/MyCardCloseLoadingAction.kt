/*
 * A no-argument action that ends loading by setting isLoadingFlow to false.
 */
package com.cynovia.crm.compose.ui.screens.mycard

internal class MyCardCloseLoadingAction(
    private val myCardViewModel: MyCardViewModel
) : Function0<Unit> {

    override fun invoke() {
        myCardViewModel.isLoadingFlow.value = false
    }
}
