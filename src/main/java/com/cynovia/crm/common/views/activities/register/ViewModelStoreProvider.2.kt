package com.cynovia.crm.common.views.activities.register

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Hands out the activity's own store, which survives configuration changes.
 */
class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
