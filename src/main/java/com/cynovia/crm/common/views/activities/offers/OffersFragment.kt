package com.cynovia.crm.common.views.activities.offers

import androidx.fragment.app.Fragment
import com.cynovia.crm.common.model.response.OffersFilter

/**
 * The offers tab: keeps the filters picked on the offers filter screen, which ModeDispatcher kind 28
 * hands back from that screen's result.
 */
class OffersFragment : Fragment() {
    @JvmField
    var selectedFilters: MutableList<OffersFilter>? = null

    companion object {
        @JvmField
        val FLAGS: Int = 0
    }
}
