/*
 * Supplies ViewModel creation extras on demand, using the optional producer when one is given and
 * the activity's defaults otherwise.
 */
package com.cynovia.crm.common.views.activities.register

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val activity: ComponentActivity,
    private val extrasProducer: (() -> CreationExtras)? = null,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
