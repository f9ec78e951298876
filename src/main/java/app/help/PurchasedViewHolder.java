/*
 * Holder for TransactionAdapter's purchased_list rows, pairing the row_line binding with the
 * adapter's profile, which selects the bind branch, and with the currency label given at creation.
 */
package app.help;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RowLineBinding;

import com.cynovia.crm.common.enums.ProfileEnum;

public final class PurchasedViewHolder extends RecyclerView.ViewHolder {
    public final RowLineBinding binding;
    public final String label;
    public final ProfileEnum profile;

    public PurchasedViewHolder(final RowLineBinding binding, final ProfileEnum profileEnum, final String label) {
        super(binding.rootView);
        this.binding = binding;
        this.profile = profileEnum;
        this.label = label;
    }
}
