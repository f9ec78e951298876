package com.cynovia.crm.common.views.ota

/** Toggle-change listener; ignores the new state. */
internal object ToggleChangeObserver : Function1<Boolean, Unit> {
    /**
     * Returns Unit whatever p1 is, and keeps no state.
     */
    override fun invoke(p1: Boolean) = Unit
}
