/*
 * Callable that, on invoke, sets the held view model's isLoadingFlow to true, matching the
 * header's empty-state lambda.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import com.cynovia.crm.compose.ui.screens.mycard.MyCardViewModel

private class MyCardHeaderEmptyAction(private val viewmodel: MyCardViewModel) : () -> Unit {
    override fun invoke() {
        viewmodel.isLoadingFlow.value = true
    }
}
