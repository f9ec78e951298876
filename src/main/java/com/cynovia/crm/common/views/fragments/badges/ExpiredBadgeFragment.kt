/*
 * Shows expired badges in a two-column grid. onCreateView inflates the layout and builds the
 * binding by hand, throwing if any required child is absent. onViewCreated then sets up the grid
 * and an adapter whose clicks open badge details. It also starts the first fetch, collects the
 * view model's expired state while STARTED and adds a scroll listener that pages in more. The view
 * model is activity-scoped, and the scroll listener reaches it and the binding through this
 * fragment's public properties.
 */
package com.cynovia.crm.common.views.fragments.badges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.ActiveBadgeBinding
import app.ui.binding.TrophyProgressBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.firebase.sessions.s_2
import com.cynovia.crm.common.views.activities.badges.BadgesViewModel
import kotlinx.coroutines.launch
import app.navigation.NavigationHelper
import app.resources.LayoutIds
import app.resources.ViewIds

class ExpiredBadgeFragment : Fragment() {
    /**
     * Set only in onCreateView; the scroll listener reads it, so nothing may touch it before
     * onCreateView succeeds.
     */
    lateinit var binding: ActiveBadgeBinding
    lateinit var adapter: BadgesAdapter
    val viewModel: BadgesViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(LayoutIds.fragment_expired_badge, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = ViewIds.emptyCabinetView
        // Lookups are nested in a fixed order and the first null falls through to the throw below.
        // For example, a missing main_progress_bar leaves missingId at ViewIds.main_progress_bar,
        // so that name is reported.
        val emptyCabinetView = ViewBindings.findChildViewById<View>(view, missingId)
        if (emptyCabinetView != null) {
            val emptyCabinet = TrophyProgressBinding.bind(emptyCabinetView)
            missingId = ViewIds.list_progress_bar
            val listProgressView = ViewBindings.findChildViewById<View>(view, missingId)
            if (listProgressView != null) {
                val listProgressBar = TrophyProgressBinding.bindProgress(listProgressView)
                missingId = ViewIds.main_progress_bar
                val mainProgressView = ViewBindings.findChildViewById<View>(view, missingId)
                if (mainProgressView != null) {
                    val mainProgressBar = TrophyProgressBinding.bindProgress(mainProgressView)
                    missingId = ViewIds.rvBadgeCabinet
                    val badgeCabinet = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                    if (badgeCabinet != null) {
                        // The root is cast to ConstraintLayout, so a layout with another root type
                        // throws ClassCastException here instead of the missing-view error.
                        binding = ActiveBadgeBinding(
                            view as ConstraintLayout, emptyCabinet, listProgressBar, mainProgressBar, badgeCabinet, 1)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.emptyCabinet.secondView as TextView).text = S4_2.p("sh_looking_forward_to_winning_badge", null, 6)
        // ExpiredBadgeScrollListener casts the layout manager to GridLayoutManager, so changing
        // its type breaks paging.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvBadgeCabinet.layoutManager = gridLayoutManager


        // A click on a badge without a badgeMetaId does nothing, and a null earnExpiresOn is
        // passed on as 0f.
        adapter = BadgesAdapter{
            it.badgeMetaId?.let {id ->
                NavigationHelper.openBadgeDetails(
                    requireActivity(), id,
                    true,
                    false,
                    it.earnExpiresOn ?: 0f)
            }

        }
        binding.rvBadgeCabinet.adapter = adapter

        viewModel.getExpiredBadges()

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels the collection when the view drops below STARTED and
                // restarts it on return, so a stopped view gets no updates.
                viewModel.expiredStateFlow.collect(s_2(this@ExpiredBadgeFragment, 6))
            }
        }

        val listener = ExpiredBadgeScrollListener(this)
        binding.rvBadgeCabinet.addOnScrollListener(listener)
    }
}
