/*
 * Shows badges in a RecyclerView list, using BadgeDiffCallback to work out which rows changed when
 * a new list is submitted. onCreateViewHolder inflates the item layout, finds each child view it
 * needs and wraps them in an OtpFormBinding held by a BadgeViewHolder. onBindViewHolder reads that
 * binding back and fills it from the Badge at the row's position: image, title, optional subtitle,
 * earn-by text, progress count and progress bar. Tapping the card passes that row's Badge to
 * clickListener.
 */
package com.cynovia.crm.common.views.activities.badges

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.OtpFormBinding
import com.bumptech.glide.Glide
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.model.badges.Badge

/**
 * clickListener is attached again on every bind, so a recycled card always reports the badge it
 * currently shows.
 */
class BadgesAdapter(val clickListener: (Badge) -> Unit) :
    ListAdapter<Badge, RecyclerView.ViewHolder>(BadgeDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while
        // parent still supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_badges_item, parent, false)
        // Looks up every child view of the item layout; a missing one fails with its resource name
        var id = ViewIds.barrier
        val barrier = ViewBindings.findChildViewById<Barrier>(view, id)
        if (barrier != null) {
            id = ViewIds.ivBadge
            val ivBadge = ViewBindings.findChildViewById<ImageView>(view, id)
            if (ivBadge != null) {
                id = ViewIds.ivTimer
                val ivTimer = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivTimer != null) {
                    id = ViewIds.progressBar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                    if (progressBar != null) {
                        id = ViewIds.tvBadgeSubtitle
                        val tvBadgeSubtitle = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvBadgeSubtitle != null) {
                            id = ViewIds.tvBadgeTitle
                            val tvBadgeTitle = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvBadgeTitle != null) {
                                id = ViewIds.tvEarnByDate
                                val tvEarnByDate = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvEarnByDate != null) {
                                    id = ViewIds.tvProgressNumber
                                    val tvProgressNumber = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvProgressNumber != null) {
                                        // The views must be passed in the order the binding
                                        // constructor declares them; the trailing 4 is passed
                                        // unchanged.
                                        val binding = OtpFormBinding(
                                            view as CardView,
                                            barrier,
                                            ivBadge,
                                            ivTimer,
                                            progressBar,
                                            tvBadgeSubtitle,
                                            tvBadgeTitle,
                                            tvEarnByDate,
                                            tvProgressNumber,
                                            4
                                        )
                                        return BadgeViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null, and id still holds that view's
        // id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder comes from onCreateViewHolder here, which builds
        // only BadgeViewHolder, since there is a single view type.
        val binding = (holder as BadgeViewHolder).binding
        val item = getItem(position)
        val context = S4_2.k()
        // Glide shows ic_badge_default while the image loads, and again if the load fails.
        Glide.with(context)
            .load(Uri.parse(item.image))
            .placeholder(DrawableIds.ic_badge_default)
            .error(DrawableIds.ic_badge_default)
            .into(binding.rootView as ImageView)
        (binding.layoutToDate as TextView).text = item.name
        val description = item.description
        val subtitle = binding.layoutFromDate as TextView
        // GONE rather than INVISIBLE, so a badge without a description leaves no empty gap in the
        // card.
        if (description == null || description.length == 0) {
            subtitle.visibility = View.GONE
        } else {
            subtitle.visibility = View.VISIBLE
        }
        subtitle.text = item.description
        (binding.toDate as TextView).text = item.earnBy
        val progressBar = binding.fromLayout as ProgressBar
        // A target of zero shows no progress count and keeps the default margin
        val params = progressBar.layoutParams as ViewGroup.MarginLayoutParams
        // On the first bind of a given bar, its margin from the layout is saved as a tag. Later
        // binds read the tag back, so a recycled row that was shifted to dp_8 can return to its
        // original margin.
        val defaultMarginStart = (progressBar.getTag(ViewIds.progressBar) as? Int)
            ?: params.marginStart.also { progressBar.setTag(ViewIds.progressBar, it) }
        // The target is compared as text, so only "0.00" and "0" count as zero. For example,
        // achieved "3" and target "5" show "3/5" with an 8dp margin, while "0.0" would show
        // "3/0.0".
        if (item.targetValue != "0.00" && item.targetValue != "0") {
            (binding.toLayout as TextView).text = item.targetAchievedValue + "/" + item.targetValue
            params.marginStart = progressBar.resources.getDimensionPixelSize(DimenIds.dp_8)
        } else {
            (binding.toLayout as TextView).text = ""
            params.marginStart = defaultMarginStart
        }
        // Assigning the params again requests a new layout, so the margin change takes effect.
        progressBar.layoutParams = params
        // ProgressBar clamps the value to the range 0 to its max.
        progressBar.progress = item.progress
        (binding.root as CardView).setOnClickListener { clickListener(item) }
    }
}
