/*
 * Shows a titled list of expandable questions in a bottom sheet, built from the fragment's
 * "title", "description" and "data" arguments. onCreateView inflates the layout, checks its
 * required children, builds the binding and reads the arguments. onViewCreated then fills the
 * views and attaches a FaqListAdapter over the data items. The fragment listens for group
 * expansion and keeps only one group open, tracked in selectedGroup.
 */
package com.cynovia.crm.common.views.activities.questionnaire

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.FaqBinding
import com.telverix.hydra.inbox.ui.view.ActionClickListener
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import faq.FaqListAdapter
import app.resources.LayoutIds
import app.resources.StyleIds
import app.resources.ViewIds

class QuestionnaireDialogFragment : BottomSheetDialogFragment(), ExpandableListView.OnGroupExpandListener {

    /**
     * Assigned only in onCreateView; onViewCreated and onGroupExpand read it afterwards.
     */
    lateinit var binding: FaqBinding



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The themed dialog is returned; without a context the default dialog is returned.
        return context?.let { BottomSheetDialog(it, StyleIds.BottomSheetDialogTheme) }
            ?: super.onCreateDialog(savedInstanceState)
    }

    private var title: String? = null
    private var description: String? = null
    private var dataItems: ArrayList<Parcelable>? = null
    /**
     * Starts at 0, so expanding any other group first collapses group 0, which does nothing if it
     * was already closed.
     */
    var selectedGroup = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the container argument is not used.
        val view = layoutInflater.inflate(LayoutIds.layout_questionnaire_fragment, null, false)
        val layout = view as CoordinatorLayout
        var missingId = ViewIds.expandableListView
        val listView = ViewBindings.findChildViewById<ExpandableListView>(view, missingId)
        if (listView != null) {
            missingId = ViewIds.tvDescription
            val descriptionView = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
            if (descriptionView != null) {
                missingId = ViewIds.tvTitle
                val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                if (titleView != null) {
                    // onViewCreated reads the list view as titleLabel, the description view as
                    // container, the title view as subtitleLabel and the root layout as icon.
                    binding = FaqBinding(layout, layout, listView, descriptionView as Any, titleView, 12)
                    title = arguments?.getString("title")
                    description = arguments?.getString("description")
                    // Missing arguments leave these null; a null dataItems reaches the adapter as
                    // null items.
                    dataItems = arguments?.getParcelableArrayList<Parcelable>("data")
                    return binding.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * If group 2 is open and group 4 is expanded, group 2 is collapsed and selectedGroup becomes
     * 4; expanding the stored group again collapses nothing.
     */
    override fun onGroupExpand(groupPosition: Int) {
        val previousItem: Int = selectedGroup
        if (previousItem != groupPosition) {
            (binding.titleLabel as ExpandableListView).collapseGroup(previousItem)
        }
        selectedGroup = groupPosition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val params = (binding.titleLabel as ExpandableListView).layoutParams as ConstraintLayout.LayoutParams
        (binding.titleLabel as ExpandableListView).layoutParams = params
        // The description view is made visible only for a non-empty description; otherwise it
        // keeps the visibility set in the layout.
        if(!TextUtils.isEmpty(description)){
            (binding.container as AppCompatTextView).visibility = View.VISIBLE
            (binding.container as AppCompatTextView).text = description
        }
        (binding.subtitleLabel as AppCompatTextView).contentDescription = S4_2.p("sh_talkback_back", null, 6)

        // The title view also gets a click listener built from this fragment and code 13.
        val adapter = FaqListAdapter()
        adapter.items = dataItems
        (binding.titleLabel as ExpandableListView).setAdapter(adapter)
        (binding.titleLabel as ExpandableListView).setOnGroupExpandListener(this)
        (binding.subtitleLabel as AppCompatTextView).text = title
        (binding.subtitleLabel as AppCompatTextView).setOnClickListener(ActionClickListener(this, 13))
        val displayMetrics = context?.resources?.displayMetrics
        // The sheet's minimum height is 75% of screen height, e.g. 2000 px gives 1500; without a
        // context nothing is set.
        displayMetrics?.heightPixels?.let { (binding.icon as CoordinatorLayout).minimumHeight = (it * 0.75).toInt() }
    }
}
