/*
 * Hosts the rewards Compose screen in a fragment and refreshes its view-model state every time the
 * fragment resumes. On resume, benefits and offers are rebuilt from cached promotions, partner
 * offers may load, and any tab requested through pendingTab is selected. Each refresh goes through
 * awaitCall, which starts the loader, runs the work in a coroutine bound to the view lifecycle,
 * then stops the loader and updates the refresh state. The refresh methods do nothing unless the
 * lifecycle is at least STARTED.
 */
package com.cynovia.crm.compose.ui.screens.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.cynovia.crm.common.helper.CachedPromotions
import com.cynovia.crm.common.enums.PromotionsEnum
import com.cynovia.crm.compose.ui.screens.reward.offers.applyFilters
import kotlinx.coroutines.launch

class MyRewardsFragment : Fragment() {

    companion object {
        // Tab to select on the next resume: 1 offers, 2 catalogue, 3 badges, 0 none
        var pendingTab: Int = 0
    }

    val viewModel: MyRewardsViewModel by viewModels()

    /**
     * Partner offers load only when the first A/B config entry reports support; a null anywhere in
     * that chain skips loading, but the loader still starts and stops.
     */
    fun fetchPartnerOffers() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            awaitCall {
                viewModel.abConfigResponse?.data?.get(0)?.abconfig?.data?.let {
                    if (it.fetchkPartnerOfferSupported()) {
                        viewModel.loadPartnerOffers()
                        applyFilters(viewModel)
                    }
                }
            }
        }
    }

    /**
     * The block is a plain lambda, so stopLoader and updateRefreshState run straight after it
     * returns, in the same coroutine; it needs a fragment view to exist, since it uses
     * viewLifecycleOwner.
     */
    fun awaitCall(function: () -> Unit) {
        viewModel.startLoader()
        viewLifecycleOwner.lifecycleScope.launch {
            function()
            viewModel.stopLoader()
            viewModel.updateRefreshState()
        }

    }

    fun removeFilter() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            awaitCall {
                val newBanners = CachedPromotions.forScreen(PromotionsEnum.MEMBERBENEFITS)
                viewModel.memberBenefitList.clear()
                viewModel.memberBenefitList.addAll(newBanners)
                val newOffers = CachedPromotions.forScreen(PromotionsEnum.OFFERS)
                // An empty offers cache leaves the previous offer lists in place, while the member
                // benefits are always replaced.
                if (newOffers.isNotEmpty()) {
                    viewModel.partnerOffersList.clear()
                    viewModel.memberOffersList.clear()
                    newOffers.forEach { offer ->
                        if (offer.earnedStatus.equals("LOCKED", ignoreCase = true)) {
                            viewModel.partnerOffersList.add(offer)
                        } else {
                            viewModel.memberOffersList.add(offer)
                        }
                    }
                    viewModel.updateLockedOffers(viewModel.partnerOffersList)
                    viewModel.updateUnlockedOffers(viewModel.memberOffersList)
                    viewModel.updateMemberBenefits()
                }
                // Filters are reapplied even when the offer lists were left unchanged.
                applyFilters(viewModel)
            }

        }
    }

    fun profileLoaded() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            awaitCall {
                viewModel.updateCustomerInfo()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                RewardsScreenPreview(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The offers lists come from the promotions cached by the background work, the partner
        // offers from the coupons it stored.
        removeFilter()
        fetchPartnerOffers()
        // Each handled tab resets pendingTab to 0 so it applies once; any other value is left as
        // is, and only the offers tab also asks to scroll to the top.
        when (pendingTab) {
            1 -> {
                viewModel.selectedTabFlow.value =
                    viewModel.parseTab("offers")
                viewModel.updateMoveToTop(true)
                pendingTab = 0
            }

            2 -> {
                viewModel.selectedTabFlow.value =
                    viewModel.parseTab("catalogue")
                pendingTab = 0
            }

            3 -> {
                viewModel.selectedTabFlow.value =
                    viewModel.parseTab("badges")
                pendingTab = 0
            }

        }

    }


}
