package com.cynovia.crm.common.views.activities.profile

/**
 * UI state shared across the profile screens: whether the footer is collapsed. The profile
 * details screen resets it on open.
 */
object ProfileFlags {
    @JvmField
    var footerCollapsed: Boolean = false
}
