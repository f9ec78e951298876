/*
 * Casts whatever the FragmentOwnerProducer returns to ViewModelStoreOwner; a Fragment satisfies
 * that cast.
 */
package com.cynovia.crm.common.views.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: FragmentOwnerProducer) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }

}
