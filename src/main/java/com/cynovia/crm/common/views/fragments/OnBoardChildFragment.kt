/*
 * Shows one onboarding page: the view is inflated and bound by hand, then filled from walkData.
 * walkData has to be assigned before the view is created, because onViewCreated reads it once and
 * leaves the widgets blank when it is null.
 */
package com.cynovia.crm.common.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.walk_through.WalkData
import app.ui.binding.IconLabelItemBinding
import resources.R

class OnBoardChildFragment : Fragment() {

    lateinit var binding: IconLabelItemBinding
    var walkData: WalkData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = layoutInflater.inflate(R.layout.onboard_item, null, false)
        // Holds the id of the view being looked up, for the error message
        var id = R.id.iv_onboard
        // Children are looked up in the order icon, description, header; the first missing one
        // leaves id pointing at it, so the exception names that view.
        val icon = ViewBindings.findChildViewById<ImageView>(view, id)
        if (icon != null) {
            id = R.id.tv_desc
            val descriptionText = ViewBindings.findChildViewById<TextView>(view, id)
            if (descriptionText != null) {
                id = R.id.tv_header
                val labelText = ViewBindings.findChildViewById<TextView>(view, id)
                if (labelText != null) {
                    binding = IconLabelItemBinding(view as LinearLayout, icon, descriptionText, labelText)
                    return binding.rootView
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        walkData?.let { data ->
            data.image?.let {
                CommonUtils.loadImage(
                    activity,
                    binding.icon,
                    walkData?.image?.firstOrNull(),
                    0
                )
            }
            // The text fields are set from walkData even when it has no image.
            binding.icon.contentDescription = walkData?.imagealtext
            binding.label.text = walkData?.title
            binding.description.text = walkData?.description
        }

    }
}
