package com.cynovia.crm.common.views.activities.membership_type

import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.OffersFilterBinding
import app.ui.binding.ToolbarBinding
import com.telverix.hydra.inbox.ui.view.ActionClickListener
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.firebase.sessions.s_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.model.response.membershiptype.MembershipTypeItem
import kotlinx.coroutines.launch

class SelectMembershipActivity : BaseActivity(), MembershipSelectionListener {
    private lateinit var binding: OffersFilterBinding
    private lateinit var adapter: MembershipTypeAdapter
    /**
     * This list is always empty and immutable, so the adapter starts with no items.
     */
    private val membershipTypes: List<MembershipTypeItem> = emptyList()
    private val viewModel: MembershipTypeViewModel by viewModels()

    companion object

    override fun init() {

        binding.tbTbinding.titleView.text = S4_2.p("sh_select_membership_type", null, 6)

        binding.rvFilters.layoutManager = LinearLayoutManager(this)
        adapter = MembershipTypeAdapter(membershipTypes, this)
        binding.rvFilters.adapter = adapter

        // Starting the fetch before collecting loses nothing, because a StateFlow keeps its latest
        // value for a late collector.
        viewModel.fetchMembershipList()
        lifecycleScope.launch {
            // Collection stops when the activity falls below STARTED. On restart it resumes from
            // the current state without fetching again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.membershipFlow.collect(s_2(this@SelectMembershipActivity, 3))
            }
        }
        binding.tbTbinding.backButton.setOnClickListener(ActionClickListener(this, 8))
    }


    override fun getLayoutId(): Int {
        // The layout is inflated and bound here, and the binding is stored. The method then
        // returns 0.
        val view = layoutInflater.inflate(LayoutIds.activity_select_membership, null, false)
        // Bind the layout by hand; the id of the first missing child is reported
        var missingId = ViewIds.rvMembershipType
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
        if (recyclerView != null) {
            missingId = ViewIds.tbr
            val toolbarView = ViewBindings.findChildViewById<View>(view, missingId)
            if (toolbarView != null) {
                // The root view must be a NestedScrollView, or this cast throws.
                binding = OffersFilterBinding(view as NestedScrollView, recyclerView, ToolbarBinding.bind(toolbarView), 2)
                viewBinding = binding
                return 0
            }
        }
        // Reached only when one of the required children is absent. missingId then holds the id of
        // the first one not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
