/*
 * Row holder used by FilterListAdapter that keeps the row's TrophyProgressBinding, a reference
 * back to the owning adapter and a mutable expanded flag that other code toggles per row.
 */
package app.help;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TrophyProgressBinding;

public final class ExpandableViewHolder extends RecyclerView.ViewHolder {
    public final TrophyProgressBinding binding;
    public boolean expanded;
    public final FilterListAdapter owner;

    public ExpandableViewHolder(FilterListAdapter filterListAdapter, TrophyProgressBinding trophyProgressBinding) {
        super(trophyProgressBinding.constraintRoot());
        this.owner = filterListAdapter;
        this.binding = trophyProgressBinding;
    }
}
