/*
 * Wraps the QR click callback as a function object that forwards each call.
 */
package com.cynovia.crm.compose.ui.screens.mycard

internal class MyCardQrClickWrapper(
    private val onQRClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onQRClick.invoke()
    }
}
