/*
 * Supplies the activity's default ViewModel factory, read from the activity anew on every call
 * rather than stored.
 */
package com.cynovia.crm.common.views.activities.register

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SecondViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
