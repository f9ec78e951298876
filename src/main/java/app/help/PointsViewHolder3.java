/*
 * Holds the points and date text views and the list_layout container of one row, cast from the
 * inflated item view once at construction.
 */
package app.help;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class PointsViewHolder3 extends RecyclerView.ViewHolder {
    public final TextView points;
    public final TextView date;
    public final ConstraintLayout layoutContainer;

    public PointsViewHolder3(final View itemView) {
        super(itemView);

        // The casts assume these ids are a TextView, a TextView and a ConstraintLayout in the row
        // layout.
        final View pointsView = itemView.findViewById(ViewIds.points);
        points = (TextView)pointsView;
        final View dateView = itemView.findViewById(ViewIds.date);
        date = (TextView)dateView;
        final View listLayoutView = itemView.findViewById(ViewIds.list_layout);
        layoutContainer = (ConstraintLayout)listLayoutView;
    }
}
