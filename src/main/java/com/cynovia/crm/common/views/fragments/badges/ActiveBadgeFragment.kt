/*
 * Shows the user's active badges in a two-column grid. onCreateView inflates and binds the layout
 * by hand, and it must set binding before onViewCreated reads it. onViewCreated sets the
 * empty-cabinet text and the grid adapter, whose item clicks open badge details. It then asks the
 * activity-scoped BadgesViewModel to load active badges, collects activeStateFlow while the view
 * is started, and attaches a scroll listener.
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
import app.resources.LayoutIds
import app.resources.ViewIds
import app.navigation.NavigationHelper
import databinding.ActiveBadgeBinding
import app.ui.binding.TrophyProgressBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.views.activities.badges.BadgesViewModel
import com.google.firebase.sessions.s_2
import kotlinx.coroutines.launch

class ActiveBadgeFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so every fragment of that activity using activityViewModels
     * gets this same instance and its state.
     */
    val viewModel by activityViewModels<BadgesViewModel>()

    /**
     * Assigned only in onCreateView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActiveBadgeBinding

    /**
     * Assigned in onViewCreated, after the binding exists.
     */
    lateinit var adapter: BadgesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout params are not resolved against container.
        val view = layoutInflater.inflate(LayoutIds.fragment_active_badge, null, false)
        // Binds the child views by hand; a missing one ends in a NullPointerException naming its id
        var id = ViewIds.emptyCabinetView
        val emptyCabinetView = ViewBindings.findChildViewById<View>(view, id)
        if (emptyCabinetView != null) {
            val emptyCabinet = TrophyProgressBinding.bind(emptyCabinetView)
            id = ViewIds.list_progress_bar
            val listProgressBarView = ViewBindings.findChildViewById<View>(view, id)
            if (listProgressBarView != null) {
                val listProgressBar = TrophyProgressBinding.bindProgress(listProgressBarView)
                id = ViewIds.main_progress_bar
                val mainProgressBarView = ViewBindings.findChildViewById<View>(view, id)
                if (mainProgressBarView != null) {
                    val mainProgressBar = TrophyProgressBinding.bindProgress(mainProgressBarView)
                    id = ViewIds.rvBadgeCabinet
                    val rvBadgeCabinet = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (rvBadgeCabinet != null) {
                        // The cast means a root that is not a ConstraintLayout fails with
                        // ClassCastException.
                        binding = ActiveBadgeBinding(
                            view as ConstraintLayout,
                            emptyCabinet,
                            listProgressBar,
                            mainProgressBar,
                            rvBadgeCabinet,
                            0
                        )
                        return binding.root
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if main_progress_bar is absent,
        // id still holds that id and the message names its resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.emptyCabinet.secondView as TextView).text =
            S4_2.p("sh_looking_forward_to_winning_badge", null, 6)
        // The second argument is the span count, so badges lay out two per row.
        val layoutManager: RecyclerView.LayoutManager =
            GridLayoutManager(requireContext(), 2)
        binding.rvBadgeCabinet.layoutManager = layoutManager
        adapter = BadgesAdapter(
            {
                // A badge with no badgeMetaId ignores the click. A null earnExpiresOn is passed as
                // 0f.
                it.badgeMetaId?.let { id ->
                    NavigationHelper.openBadgeDetailsWithDefaults(
                        requireActivity(),
                        id,
                        true,
                        it.earnExpiresOn ?: 0f,
                        8
                    )
                }
            }
        )
        binding.rvBadgeCabinet.adapter = adapter
        // The load is requested on every view creation, before the collector below starts.
        viewModel.getActiveBadges()
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs while the view lifecycle is at least STARTED; it is cancelled when
            // the view stops and restarted when it starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.activeStateFlow.collect(s_2(this@ActiveBadgeFragment, 5))
            }
        }
        binding.rvBadgeCabinet.addOnScrollListener(ActiveBadgeScrollListener(this))
    }
}
