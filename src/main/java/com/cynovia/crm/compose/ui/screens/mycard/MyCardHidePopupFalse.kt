/*
 * A no-argument action that hides the popup by writing false into the shared showPopup state.
 */
package com.cynovia.crm.compose.ui.screens.mycard

import androidx.compose.runtime.MutableState

internal class MyCardHidePopupFalse(
    private val showPopup: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        showPopup.value = false
    }
}
