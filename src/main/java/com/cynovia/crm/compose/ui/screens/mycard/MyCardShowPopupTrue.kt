/*
 * A no-argument action that opens the popup by writing true into the shared showPopup state.
 */
package com.cynovia.crm.compose.ui.screens.mycard

import androidx.compose.runtime.MutableState

internal class MyCardShowPopupTrue(
    private val showPopup: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        showPopup.value = true
    }
}
