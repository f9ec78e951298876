/*
 * Resolves a provider factory: the owner's default if it exposes one, otherwise the fragment's
 * default factory.
 */
package com.cynovia.crm.common.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentSpecialInlinedViewModelsDefault20(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<Any?> {
    override fun invoke(): Any? {
        // Touching ownerDelegate.value resolves the lazy owner; the safe cast routes owners
        // without defaults to the fragment.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
