/*
 * Singleton function object that takes no arguments and does nothing when invoked.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

private object EmptyViewNoOp : () -> Unit {
    override fun invoke() {
        Unit
    }
}
