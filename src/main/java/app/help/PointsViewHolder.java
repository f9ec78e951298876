/*
 * Holds the points, store name, amount and date labels and the list layout of one points row. Each
 * is looked up by id once, when the holder is built, so binding code can reach it directly.
 */
package app.help;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class PointsViewHolder extends RecyclerView.ViewHolder {

    public final TextView points;

    public final TextView storeName;

    public final TextView amount;

    public final TextView date;

    public final ConstraintLayout listLayout;

    /**
     * Each cast assumes the inflated layout uses these view types for the ids; a different type
     * fails here with a ClassCastException.
     */
    public PointsViewHolder(View view) {
        super(view);
        View pointsView = view.findViewById(ViewIds.points);
        this.points = (TextView) pointsView;
        View storeNameView = view.findViewById(ViewIds.store_name);
        this.storeName = (TextView) storeNameView;
        View amountView = view.findViewById(ViewIds.amount);
        this.amount = (TextView) amountView;
        View dateView = view.findViewById(ViewIds.date);
        this.date = (TextView) dateView;
        View listLayoutView = view.findViewById(ViewIds.list_layout);
        this.listLayout = (ConstraintLayout) listLayoutView;
    }
}
