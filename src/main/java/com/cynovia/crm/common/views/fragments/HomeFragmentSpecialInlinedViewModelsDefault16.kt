/*
 * Gives back the same fragment on every call; Default17 consumes it.
 */
package com.cynovia.crm.common.views.fragments

import androidx.fragment.app.Fragment

class HomeFragmentSpecialInlinedViewModelsDefault16(private val fragment: Fragment) : Function0<Any?> {
    override fun invoke(): Any? {
        return fragment
    }
}
