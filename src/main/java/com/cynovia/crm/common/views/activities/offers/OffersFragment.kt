package com.cynovia.crm.common.views.activities.offers

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.dispatch.ModeDispatcher
import app.ui.binding.OffersBinding
import com.cynovia.crm.common.model.response.OffersFilter
import com.cynovia.crm.common.model.response.promo.Promotion

/**
 * The offers tab: keeps the filters picked on the offers filter screen, which ModeDispatcher kind 28
 * hands back from that screen's result.
 */
class OffersFragment : Fragment() {
    @JvmField
    var selectedFilters: MutableList<OffersFilter>? = null

    @JvmField
    var binding: OffersBinding? = null

    // Opens the offers filter screen (OffersClickListener kind 0); its result goes to kind 28.
    @JvmField
    val filterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ModeDispatcher(this, 28).onActivityResult(it) }

    @JvmField
    var pendingItem: Any? = null

    // The lists the see-all links open: in progress, my offers and partner offers.
    @JvmField
    var offersInProgress: List<Promotion>? = null

    @JvmField
    var myShellOffers: List<Promotion>? = null

    @JvmField
    var partnerOffers = ArrayList<Promotion>()

    companion object {
        @JvmField
        val FLAGS: Int = 0
    }
}
