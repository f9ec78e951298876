/*
 * A plain RecyclerView holder that keeps an ItemBinding and uses its root as the item view.
 */
package app.loyalty;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public ItemViewHolder(ItemBinding itemBinding) {
        super(itemBinding.root);
        this.binding = itemBinding;
    }
}
