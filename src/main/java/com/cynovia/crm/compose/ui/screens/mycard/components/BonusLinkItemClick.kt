/*
 * A function object whose invoke passes straight through to the wrapped no-argument callback and
 * adds no behavior.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

@Suppress("unused")
internal class BonusLinkItemClick(
    private val onBonusItemClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBonusItemClick()
    }
}
