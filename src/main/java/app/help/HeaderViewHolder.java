package app.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

/**
 * Header [RecyclerView.ViewHolder] holding the header title and a refresh icon.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_POSITION = 0;
    public final TextView headerText;
    public final ImageView refreshIcon;
    /**
     * Set once from the constructor argument and never replaced, so a holder stays tied to the
     * adapter that created it.
     */
    public final PromotionAdapter owner;

    /**
     * Binds the header views and keeps a reference to the owning adapter.
     *
     * @param adapter parent [PromotionAdapter]
     * @param itemView inflated header view
     */
    public HeaderViewHolder(@NonNull PromotionAdapter adapter, @NonNull View itemView) {
        super(itemView);
        owner = adapter;
        // Neither lookup is checked, so a layout without either id leaves that field null.
        headerText = itemView.findViewById(ViewIds.header_text);
        refreshIcon = itemView.findViewById(ViewIds.refresh_icn);
    }
}
