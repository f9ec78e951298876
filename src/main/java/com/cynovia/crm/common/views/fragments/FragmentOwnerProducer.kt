/*
 * Returns the wrapped fragment, typed as Any, on every call.
 */
package com.cynovia.crm.common.views.fragments

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Any {

    override fun invoke(): Any {
        return fragment
    }

}
