/*
 * A singleton no-argument function whose invoke does nothing when called.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

@Suppress("unused")
internal object EmptyRewardsSectionNoOp : () -> Unit {
    override fun invoke() {
    }
}
