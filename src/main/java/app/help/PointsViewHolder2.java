/*
 * Holds the four views of one points row, each found by id when the holder is built: the points
 * and date labels, the clickable list layout and the promotion name label.
 */
package app.help;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.bumptech.glide.f;

public final class PointsViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * Shows the singular or plural points label set by PointsAdapter.
     */
    public final TextView pointsView;
    public final TextView dateView;
    /**
     * Row container that PointsAdapter gives the click listener, instead of using itemView.
     */
    public final ConstraintLayout listLayout;
    // May be null: the promotion name view is looked up without a check.
    public final TextView promotionNameView;

    public PointsViewHolder2(View view) {
        super(view);
        View v = view.findViewById(ViewIds.points);
        f.r(v, "findViewById(...)");
        this.pointsView = (TextView) v;
        View v2 = view.findViewById(ViewIds.date);
        f.r(v2, "findViewById(...)");
        this.dateView = (TextView) v2;
        View v3 = view.findViewById(ViewIds.list_layout);
        f.r(v3, "findViewById(...)");
        this.listLayout = (ConstraintLayout) v3;
        this.promotionNameView = (TextView) view.findViewById(ViewIds.tvPromotionName);
    }
}
