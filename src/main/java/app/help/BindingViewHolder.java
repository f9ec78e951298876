/*
 * Holds a SimpleTextItemBinding for a RecyclerView row, using the binding's root view as the item
 * view.
 */
package app.help;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SimpleTextItemBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final SimpleTextItemBinding binding;

    public BindingViewHolder(SimpleTextItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
