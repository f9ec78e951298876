/*
 * Enqueues background API work from the host activity each time the preferred-amount update
 * observer fires.
 */
package com.cynovia.crm.common.views.ota

import com.cynovia.crm.common.services.ApiWorkScheduler

internal class ConfirmFuelSelectionFragmentUpdatePreferredAmount11(private val fragment: ConfirmFuelSelectionFragment) :
    Function1<Any?, Unit> {

    /**
     * The response value is never read, so the work is enqueued on every emission, including null
     * ones.
     */
    override fun invoke(response: Any?) {
        ApiWorkScheduler.enqueueApiWork(
            fragment.requireActivity(),
            true,
            false,
            false,
            "",
            false
        )
    }
}
