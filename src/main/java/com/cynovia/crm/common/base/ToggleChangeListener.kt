/*
 * A Boolean callback whose invoke ignores its argument and does nothing.
 */
package com.cynovia.crm.common.base

object ToggleChangeListener : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
    }
}
