/*
 * Lists point redemptions, one row_redemption row per Point, showing the redeemed time and the
 * redeemed amount as a negative-points label. Tapping a row hands that Point to an
 * ActionClickListener in mode 1, together with this adapter. getItemCount may cap the list at ten
 * rows depending on dataFrom, so the same data can back a short preview or a full list.
 */
package app.help;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.crmModel.commonModel.Point;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.views.activities.ProfileListActivityHolder;

import java.util.List;

/**
 * Adapter for binding points values
 */
public final class PointRedemptionAdapter extends RecyclerView.Adapter {
    /**
     * Compared with "default_value" in getItemCount to decide whether the ten-row cap applies.
     */
    public final String dataFrom;
    public final List points;
    public final ProfileListActivityHolder listener;

    /**
     * @param dataFrom "default_value" limits the list to 10 rows
     * @param points   List of points
     * @param listener For click action listener
     */
    public PointRedemptionAdapter(String dataFrom, List points, ProfileListActivityHolder listener) {
        this.dataFrom = dataFrom;
        this.points = points;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.row_redemption, parent, false);
        return new PointsViewHolder3(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PointsViewHolder3 holder = (PointsViewHolder3) viewHolder;
        Point point = (Point) points.get(position);
        // Formats the redeemed time with the shared date-time-minute pattern from CommonUtils.
        String formattedDate = CommonUtils.formatDate(point.getRedeemedTime(), CommonUtils.dateTimeMinuteFormat);
        holder.date.setText(formattedDate);
        // The "sh_negative_point" key is used when f.a returns true for the redeemed amount and
        // 1.0, otherwise "sh_negative_points"; both calls receive the amount as an integer.
        if (com.bumptech.glide.f.a(point.getPointsRedeemed(), 1.0)) {
            holder.points.setText(
                    S4_2.p("sh_negative_point", Integer.valueOf(point.getPointsRedeemedInInteger()), 4)
            );
        } else {
            holder.points.setText(
                    S4_2.p("sh_negative_points", Integer.valueOf(point.getPointsRedeemedInInteger()), 4)
            );
        }

        // A new listener per bind ties each row's tap to the Point bound at that position.
        holder.layoutContainer.setOnClickListener(
                new ActionClickListener(
                        1,
                        this,
                        point
                )
        );
    }

    @Override
    public final int getItemCount() {
        // Returns the full size when there are ten points or fewer, or when f.c on dataFrom and
        // "default_value" returns false; otherwise returns 10. With 15 points and f.c true the
        // list shows 10 rows, and with 7 points it shows 7.
        return points.size() <= 10 || !com.bumptech.glide.f.c(dataFrom, "default_value")
                ? points.size() : 10;
    }
}
