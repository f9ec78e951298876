package app.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;

import app.resources.ViewIds;

/**
 * Section header [RecyclerView.ViewHolder] with a title and an action text.
 */
public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_POSITION = 0;
    public final TextView headerText;
    public final TextView actionText;

    /**
     * Binds views for header title and action text.
     *
     * @param itemView inflated section header view
     */
    public SectionHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        // Uses the same header_text id as HeaderViewHolder. Here the view must be a TextView,
        // because it is cast directly.
        View headerView = itemView.findViewById(ViewIds.header_text);
        f.r(headerView, "findViewById(...)");
        headerText = (TextView) headerView;

        // The layout must also provide tvAction as a TextView. FilterAdapter makes it visible and
        // sets its text on every header bind.
        View actionView = itemView.findViewById(ViewIds.tvAction);
        f.r(actionView, "findViewById(...)");
        actionText = (TextView) actionView;
    }
}
