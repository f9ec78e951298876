/*
 * Click callback that opens the badge cabinet screen from the stored Context when invoked.
 */
package com.cynovia.crm.compose.ui.screens.reward.badge

import android.app.Activity
import android.content.Context
import com.cynovia.crm.common.views.activities.badges.badgecabinet.BadgeCabinetActivity

class BadgeCabinetTextOnClick(private val context: Context) : () -> Unit {
    override fun invoke() {
        // The stored context must be an Activity, because it is cast before start is called.
        BadgeCabinetActivity.start(context as Activity)
    }

}
