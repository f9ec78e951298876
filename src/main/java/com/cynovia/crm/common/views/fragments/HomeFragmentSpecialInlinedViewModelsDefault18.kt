/*
 * Yields the viewModelStore of the owner resolved through ownerDelegate.
 */
package com.cynovia.crm.common.views.fragments

import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentSpecialInlinedViewModelsDefault18(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<Any?> {
    override fun invoke(): Any? {
        // Accessing value resolves the lazy owner the first time.
        return ownerDelegate.value.viewModelStore
    }
}
