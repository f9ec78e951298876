/*
 * Keeps references to the views of one tracker row, found by id once at construction, which
 * TrackerAdapter fills for a single promotion.
 */
package app.help;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class TrackerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Carries the row's ActionClickListener.
     */
    public final LinearLayout trackerLayout;

    public final TextView offerTitle;

    public final TextView trackerTitle;

    public final TextView trackerSubtitle;

    /**
     * Its children are replaced on each bind with a new step ProgressBar; it and progressTracker
     * are shown one at a time.
     */
    public final LinearLayout stepTracker;

    public final ProgressBar progressTracker;

    public TrackerViewHolder(View itemView) {
        super(itemView);
        trackerLayout = itemView.findViewById(ViewIds.llTrackerView);
        offerTitle = itemView.findViewById(ViewIds.lblOfferTitle);
        trackerTitle = itemView.findViewById(ViewIds.lblTrackerTitle);
        trackerSubtitle = itemView.findViewById(ViewIds.lblTrackerSubtitle);
        stepTracker = itemView.findViewById(ViewIds.stepTracker);
        progressTracker = itemView.findViewById(ViewIds.progressTracker);
    }
}
