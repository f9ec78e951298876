package com.cynovia.crm.common.enums

import app.resources.ColorIds

/**
 * Open or closed state of a station in the store list. labelKey is the status text, coloured with
 * colorRes; detailKey, when set, is shown after a bullet together with a time.
 */
enum class StationStatus(val labelKey: String, val detailKey: String?, val colorRes: Int) {
    OPEN("sh_open_now", "sh_closing_hours", ColorIds.shell_green),
    CLOSED("sh_closed_now", null, ColorIds.status_red)
}
