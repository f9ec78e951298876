package app.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

/**
 * Reward points row [RecyclerView.ViewHolder] for points history entries.
 * Holds the date and the number of points.
 */
public final class PointsRowViewHolder extends RecyclerView.ViewHolder {
    public final TextView date;
    public final TextView points;

    /**
     * Resolves date and points views for the history row.
     *
     * @param itemView inflated row view
     */
    public PointsRowViewHolder(@NonNull View itemView) {
        super(itemView);
        // Neither lookup is checked. A layout without date or points leaves that field null, and
        // ExpiringPointsAdapter dereferences both on every bind.
        date = (TextView) itemView.findViewById(ViewIds.date);
        points = (TextView) itemView.findViewById(ViewIds.points);
    }
}
