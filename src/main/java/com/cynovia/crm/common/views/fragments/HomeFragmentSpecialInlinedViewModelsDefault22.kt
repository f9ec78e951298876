package com.cynovia.crm.common.views.fragments

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Casts the producer's result to ViewModelStoreOwner; a failed cast throws.
 */
class HomeFragmentSpecialInlinedViewModelsDefault22(private val ownerProducer: HomeFragmentSpecialInlinedViewModelsDefault21) : Function0<Any?> {
    override fun invoke(): Any? {
        return ownerProducer() as ViewModelStoreOwner
    }
}
