/*
 * A function object that forwards each invocation to the wrapped button callback.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

@Suppress("unused")
internal class EmptyButtonClick(
    private val onBtnClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBtnClick()
    }
}
