/*
 * Adapts onClick into a function object that forwards each invocation.
 */
package com.cynovia.crm.compose.ui.common.design

internal class TitleBoxClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
