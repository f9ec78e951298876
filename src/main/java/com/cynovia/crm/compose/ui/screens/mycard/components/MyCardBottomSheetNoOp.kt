/*
 * Shared, argument-free function object whose invoke returns without any effect.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

internal object MyCardBottomSheetNoOp : () -> Unit {
    override fun invoke() {
        Unit
    }
}
