/*
 * A function object that forwards each invocation to the wrapped subtitle click callback.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

@Suppress("unused")
internal class EmptySubtitleClick(
    private val onSubtitleClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSubtitleClick()
    }
}
