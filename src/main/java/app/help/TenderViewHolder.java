/*
 * Holder for TransactionAdapter's tender rows, which show the tender name and a currency-prefixed
 * amount in row_line views.
 */
package app.help;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RowLineBinding;

public final class TenderViewHolder extends RecyclerView.ViewHolder {
    public final RowLineBinding binding;

    public TenderViewHolder(final RowLineBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
