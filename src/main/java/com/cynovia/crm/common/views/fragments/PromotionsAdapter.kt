package com.cynovia.crm.common.views.fragments

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynovia.crm.common.model.response.promo.Promotion

/**
 * The rewards list of the view-based My card screen: a section header (rewardType), an empty-section
 * line (emptyType) or a promotion (its name); tapping a promotion reports it to the listener.
 * screen names the screen showing the list ("myCard").
 */
class PromotionsAdapter(
    val listener: PromotionClickListener,
    var promotions: ArrayList<Promotion?>?,
    val screen: String
) : RecyclerView.Adapter<PromotionsAdapter.RowHolder>() {

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun updateList(list: ArrayList<Promotion?>?) {
        promotions = list
        notifyDataSetChanged()
    }

    /** How many promotions of the list the customer has selected (activated). */
    fun getSelectedCount(): Int =
        promotions?.count { it?.promotionId != null && it.isActive } ?: 0

    override fun getItemCount(): Int = promotions?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val promotion = promotions?.get(position)
        holder.text.text = promotion?.rewardType ?: promotion?.emptyType ?: promotion?.promotionName
        holder.text.setOnClickListener(
            if (promotion?.promotionId != null) {
                { listener.onPromotionClick(promotion, holder.bindingAdapterPosition) }
            } else null
        )
    }
}
