/*
 * Binds filter entries to Chip views in a RecyclerView and reports taps through the two
 * constructor callbacks. An entry whose type is "More" calls moreListener. Every other entry first
 * stores the chip's checked state on the model, then calls chipListener with its position. Views
 * are recycled, so each bind resets all chip state.
 */
package app.help

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.LayoutIds
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.chip.Chip
import com.cynovia.crm.common.model.response.FilterListModel
import com.cynovia.crm.common.views.activities.onboarding.OnboardingTaskRunnable

class FilterChipAdapter(
    items: ArrayList<FilterListModel>,
    val chipListener: (Int, FilterListModel) -> Unit,
    val moreListener: () -> Unit) : RecyclerView.Adapter<ChipViewHolder>() {

    /**
     * The constructor's ArrayList is stored by reference, so changes the caller makes to it appear
     * here, but rows are redrawn only after a notify call.
     */
    val items: List<FilterListModel> = items

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val item = items[position]
        val chip = holder.chip
        // Drops the listener left from the view's previous binding before its state is reset
        // below; a new one is attached at the end of the bind.
        chip.setOnClickListener(null)
        chip.text = item.name
        chip.isChecked = item.isChecked
        // A "More" chip is not checkable, so tapping it never toggles a checked mark; it only
        // reaches moreListener.
        chip.isCheckable = item.type != "More"
        chip.isClickable = true
        chip.tag = item
        // Posted to the chip's message queue, so it runs on the UI thread after this bind has
        // returned.
        chip.post(OnboardingTaskRunnable(1, holder, item))
        // The last chip is highlighted with the active indicator color
        if (position == items.size - 1) {
            // With five items, only position 4 gets this color. Both branches set a color so that
            // a recycled view never keeps the one from its previous position.
            chip.setTextColor(AppCompatResources.getColorStateList(S4_2.k(), ColorIds.indicator_active))
        } else {
            chip.setTextColor(AppCompatResources.getColorStateList(S4_2.k(), ColorIds.chip_text_color))
        }
        chip.setOnClickListener {
            // "More" opens the full filter screen; any other chip takes the chip's new checked
            // state and reports it with its position.
            if (item.type == "More") {
                moreListener()
            } else {
                item.isChecked = holder.chip.isChecked
                // The position passed on is the one captured when this row was bound.
                chipListener(position, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        // The layout's root must itself be a Chip for this cast to succeed; attachToRoot is false
        // because RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_filter_chip_item, parent, false) as Chip
        return ChipViewHolder(view)
    }
}
