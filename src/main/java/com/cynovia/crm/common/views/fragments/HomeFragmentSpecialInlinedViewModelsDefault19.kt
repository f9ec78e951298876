/*
 * Produces CreationExtras by trying extrasProducer, then the owner's default extras, then falling
 * back to CreationExtras.Empty.
 */
package com.cynovia.crm.common.views.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class HomeFragmentSpecialInlinedViewModelsDefault19(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<Any?> {
    private val extrasProducer: Function0<Any?>? = null

    override fun invoke(): Any? {
        // A null at each step moves to the next. An owner lacking
        // HasDefaultViewModelProviderFactory therefore gets CreationExtras.Empty.
        return extrasProducer?.invoke() as CreationExtras? ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
