/*
 * Shows the badges list screen: getLayoutId inflates the layout, checks each required child and
 * stores one MultiItemBinding in both binding and viewBinding. init then styles the toolbar, wires
 * a RecyclerView to BadgesAdapter, requests badges from BadgesViewModel and collects its
 * badgesState. Because binding is lateinit and assigned only in getLayoutId, that method has to
 * run before init, or init throws on first access.
 */
package com.cynovia.crm.common.views.activities.badges

import app.navigation.NavigationHelper
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.MultiItemBinding
import app.ui.binding.TrophyProgressBinding
import app.ui.binding.ToolbarBinding
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.telverix.hydra.inbox.ui.view.ActionClickListener
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.firebase.sessions.s_2
import com.cynovia.crm.common.base.BaseActivity
import kotlinx.coroutines.launch

class BadgesActivity : BaseActivity() {

    lateinit var binding: MultiItemBinding
    val viewModel: BadgesViewModel by viewModels()
    var adapter: BadgesAdapter? = null

    override fun init() {
        setBackButtonVisible(false)
        setTitleText(S4_2.p("sh_badges_explore", null, 6))
        binding.apply {
            // The casts below assume each binding slot holds exactly that type; any other type
            // throws ClassCastException.
            addBottomCorners((footerView as ToolbarBinding).appBarContainer)
            (footerView as ToolbarBinding).tvBadgeCabinet.apply {
                text = S4_2.p("sh_badge_cabinet", null, 6)
                // OR-ing the flag underlines the text while keeping any paint flags already set.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                visibility = View.VISIBLE
            }
            ((titleView as TrophyProgressBinding).secondView as TextView).text = S4_2.p("sh_looking_forward_to_winning_badge", null, 6)
            (secondaryView as RecyclerView).layoutManager = LinearLayoutManager(this@BadgesActivity)
            adapter = BadgesAdapter {
                // Rows whose badgeMetaId is null are ignored, so tapping them does nothing.
                it.badgeMetaId?.let { id ->
                    NavigationHelper.openBadgeDetailsWithDefaults(this@BadgesActivity, id, false, 0.0F, 24)
                }
            }
            (secondaryView as RecyclerView).adapter = adapter
        }
        // The load is requested once per init, before collection starts.
        viewModel.getBadgesAndTargets()
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED: it is cancelled when
            // the activity stops, and a fresh collection begins each time it returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.badgesState.collect(s_2(this@BadgesActivity, 2))
            }
        }
        binding.apply {
            (footerView as ToolbarBinding).tvBadgeCabinet.setOnClickListener(ActionClickListener(this@BadgesActivity, 3))
            (secondaryView as RecyclerView).addOnScrollListener(BadgesScrollListener(this@BadgesActivity))
        }
    }

    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_badges, null, false)

        // Bind the required child views; a missing one is reported by its resource name
        var id = ViewIds.emptyBadgesView
        // id tracks the last ID tried, so the final exception names the first child that was not
        // found, for example toolbar_layout when only the toolbar is absent.
        val emptyView = ViewBindings.findChildViewById<View>(view, id)
        if (emptyView != null) {
            // Each included layout is found as a plain View and then bound by its own binding
            // helper; the list and main progress bars use bindProgress rather than bind.
            val emptyBadgesView = TrophyProgressBinding.bind(emptyView)
            id = ViewIds.list_progress_bar
            val listProgressView = ViewBindings.findChildViewById<View>(view, id)
            if (listProgressView != null) {
                val listProgressBar = TrophyProgressBinding.bindProgress(listProgressView)
                id = ViewIds.main_progress_bar
                val mainProgressView = ViewBindings.findChildViewById<View>(view, id)
                if (mainProgressView != null) {
                    val mainProgressBar = TrophyProgressBinding.bindProgress(mainProgressView)
                    id = ViewIds.rvBadges
                    val rvBadges = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (rvBadges != null) {
                        id = ViewIds.toolbar_layout
                        val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                        if (toolbarView != null) {
                            val toolbarLayout = ToolbarBinding.bind(toolbarView)
                            // The root must be a NestedScrollView, or this cast throws
                            // ClassCastException.
                            val binding = MultiItemBinding(
                                view as NestedScrollView, emptyBadgesView, listProgressBar,
                                mainProgressBar, rvBadges, toolbarLayout
                            )
                            this.binding = binding
                            // Both fields get the same binding object: binding for this class and
                            // viewBinding for the base class.
                            viewBinding = binding
                            return 0
                        }
                    }
                }
            }
        }
        // Reached only if a lookup failed; the message carries the full resource name of the
        // missing ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
