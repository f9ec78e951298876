/*
 * Returns the activity's ViewModelStore, so view models obtained through it share the activity's
 * lifetime.
 */
package com.cynovia.crm.common.views.activities.register

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
