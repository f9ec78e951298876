/*
 * Builds an in-app rating bottom sheet: a themed BottomSheetDialog when a context exists, and a
 * view whose required children are looked up one by one, wrapped in InAppRatingBinding and given
 * their texts and listeners. The submit button starts disabled. The rating bar's listener enables
 * and recolours it once the rating reaches 1, and disables it again below that. The sheet's
 * minimum height is tied to the display height. If any required child is absent, onCreateView
 * throws instead of returning a partial view.
 */
package com.cynovia.crm.common.views.activities.apprating

import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.StyleIds
import app.resources.ViewIds
import app.ui.binding.InAppRatingBinding
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.telverix.hydra.inbox.ui.view.ActionClickListener
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.a_2
import com.cynovia.crm.common.custom.ratingbar.StarRatingBar

class InAppRatingDialog :
    BottomSheetDialogFragment() {

    /**
     * With no attached context the themed dialog cannot be built, so the superclass's default
     * dialog is returned instead.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        context?.let {
            return BottomSheetDialog(it, StyleIds.BottomSheetDialogTheme)
        }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the container argument is not used.
        val view = layoutInflater.inflate(LayoutIds.layout_in_app_rating, null, false)

        // Bind the required child views; a missing one is reported by its resource name
        var id = ViewIds.btnClose
        // id always holds the last ID looked up, so when a lookup fails and control falls out of
        // the nesting, the exception at the end names that view; for example, a missing rating bar
        // leaves id at rating_bar.
        val btnClose = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (btnClose != null) {
            // The root is cast to CoordinatorLayout only after btnClose is found; a root of any
            // other type throws ClassCastException here.
            val rootLayout = view as CoordinatorLayout
            id = ViewIds.ivImage
            // The image is only checked for presence; it is neither kept nor passed to the
            // binding.
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                id = ViewIds.rating_bar
                val ratingBar = ViewBindings.findChildViewById<StarRatingBar>(view, id)
                if (ratingBar != null) {
                    id = ViewIds.tvHeader
                    val tvHeader = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvHeader != null) {
                        id = ViewIds.tvLoveIt
                        val tvLoveIt = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (tvLoveIt != null) {
                            id = ViewIds.tvNotOkay
                            val tvNotOkay = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (tvNotOkay != null) {
                                id = ViewIds.tvOkay
                                val tvOkay = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (tvOkay != null) {
                                    id = ViewIds.tvSubHeader
                                    val tvSubHeader =
                                        ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                    if (tvSubHeader != null) {
                                        id = ViewIds.tvTitle
                                        val tvTitle =
                                            ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                        if (tvTitle != null) {
                                            // rootLayout fills two constructor slots, the root and
                                            // a second layout slot.
                                            val binding = InAppRatingBinding(
                                                rootLayout, btnClose, rootLayout, ratingBar, tvHeader,
                                                tvLoveIt, tvNotOkay, tvOkay, tvSubHeader, tvTitle
                                            )

                                            binding.apply {

                                                tvHeader.text = S4_2.p("sh_rating_header", null, 6)
                                                tvSubHeader.text = S4_2.p("sh_rating_subheader", null, 6)

                                                tvNotOkay.text = S4_2.p("sh_not_good", null, 6)
                                                tvOkay.text = S4_2.p("sh_just_ok", null, 6)
                                                tvLoveIt.text = S4_2.p("sh_love_it", null, 6)
                                                btnClose.text = S4_2.p("sh_submit", null, 6)
                                                // Stays disabled until the rating listener below
                                                // sees a rating of at least 1, so the button cannot
                                                // be clicked before a rating is chosen.
                                                btnClose.isEnabled = false

                                                btnClose.setOnClickListener(a_2(5, this@InAppRatingDialog, binding))

                                                tvTitle.setOnClickListener(ActionClickListener(this@InAppRatingDialog, 2))

                                                // Runs on each rating change; if the fragment has
                                                // lost its context, the button keeps whatever state
                                                // it had. For example, 0.5 disables the button and
                                                // paints it white, while 1.0 or 3.5 enables it and
                                                // paints it yellowShell.
                                                ratingBar.setOnRatingChangeListener { rating ->

                                                    context?.let {

                                                        // A rating below 1 turns the button white and
                                                        // disables it again.
                                                        if (rating < 1) {
                                                            btnClose.isEnabled = false
                                                            btnClose.setBackgroundColor(
                                                                ContextCompat.getColor(
                                                                    it,
                                                                    ColorIds.white
                                                                )
                                                            )
                                                            return@let
                                                        }

                                                        btnClose.isEnabled = true

                                                        btnClose.setBackgroundColor(
                                                            ContextCompat.getColor(
                                                                it,
                                                                ColorIds.yellowShell
                                                            )
                                                        )
                                                    }
                                                }

                                                // height stays null when there is no context or no
                                                // display metrics, and in that case the minimum
                                                // height below is left unchanged.
                                                var height: Int? = null
                                                context?.let { it ->
                                                    val displayMetrics = it.resources?.displayMetrics

                                                    displayMetrics?.let {
                                                        height = it.heightPixels
                                                    }

                                                }

                                                if (height != null) {
                                                    // Eighty percent of the display height, truncated by
                                                    // toInt: a 2001-pixel screen gives 1600.8, stored as
                                                    // 1600.
                                                    val maxHeight = height?.times(0.8)?.toInt()
                                                    root.minimumHeight = maxHeight ?: 0
                                                }


                                                // Returns from onCreateView itself, not just from
                                                // apply, so the throw below is reached only when a
                                                // lookup failed.
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child was missing; getResourceName turns the ID held in id
        // into its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }



}
