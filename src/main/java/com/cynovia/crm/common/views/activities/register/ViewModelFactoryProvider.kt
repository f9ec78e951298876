/*
 * Returns the activity's default ViewModelProvider.Factory on each call, wherever a factory
 * supplier function is expected.
 */
package com.cynovia.crm.common.views.activities.register

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
