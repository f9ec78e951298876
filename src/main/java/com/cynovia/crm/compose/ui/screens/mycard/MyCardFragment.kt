/*
 * Shows a member card screen in Compose, backed by a view model shared with the host activity.
 * Creating the view starts four view model loads. updateData repeats all four later, and
 * fetchPartnerOffers repeats one of them, but only while the fragment is at least STARTED. The
 * screen gets callbacks that open the QR code activity or a web view at the chosen item's url.
 */
package com.cynovia.crm.compose.ui.screens.mycard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.navigation.NavigationHelper
import com.cynovia.crm.compose.ui.screens.qrcode.QRCodeActivity
import kotlinx.coroutines.launch

class MyCardFragment : Fragment() {
    /**
     * Activity scoped, so other fragments of the same activity see the same state.
     */
    private val viewModel: MyCardViewModel by activityViewModels()

    fun awaitCall(function: () -> Unit) {
        // The launched work is cancelled when the fragment's view is destroyed, and calling this
        // before onCreateView or after onDestroyView throws.
        this.viewLifecycleOwner.lifecycleScope.launch { function() }
    }

    fun fetchPartnerOffers() {
        val state = lifecycle.currentState
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
            awaitCall { viewModel.fetchLockedOffers() }
        }
    }

    fun updateData() {
        val state = lifecycle.currentState
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
            awaitCall {
                viewModel.fetchLockedOffers()
                viewModel.getDigitalCardDetails()
                viewModel.updateFilteredPromotions()
                viewModel.updateMemberBenefits()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel.fetchLockedOffers()
        viewModel.getDigitalCardDetails()
        viewModel.updateFilteredPromotions()
        viewModel.updateMemberBenefits()
        val context = requireContext()
        val composeView = ComposeView(context)
        composeView.setContent {
            MyCardScreen(
                { QRCodeActivity.start(requireActivity()) },
                { type ->
                    NavigationHelper.INSTANCE.openHFiveWebView(
                        requireActivity(),
                        type.url
                    )
                },
                viewModel,
                requireActivity()
            )
        }
        return composeView
    }
}
