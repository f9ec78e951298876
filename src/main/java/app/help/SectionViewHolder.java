/*
 * Holder for a filter section row; FilterSelectAllListener uses parent to reach the filter screen
 * and to refresh the adapter's checked state afterwards.
 */
package app.help;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FieldItemBinding;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final FieldItemBinding binding;
    public final FilterListAdapter parent;

    public SectionViewHolder(FilterListAdapter filterListAdapter, FieldItemBinding fieldItemBinding) {
        super(fieldItemBinding.getConstraintLayout());
        this.parent = filterListAdapter;
        this.binding = fieldItemBinding;
    }
}
