package app.help;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.pointshistory.ExpirySchedule;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for expiring points and points-history lists.
 * Shows the expiry date when the filter is "expiring_points" and the expired-on date otherwise.
 */
public final class ExpiringPointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries must be non-null, because bind calls getPoints on each entry without a check.
     */
    public final List<ExpirySchedule> schedules;
    public final String filterType;

    /**
     * Creates an adapter for points history with a specific filter type.
     *
     * @param schedules list of expiry schedule entries
     * @param filter filter type string
     */
    public ExpiringPointsAdapter(@NonNull ArrayList<ExpirySchedule> schedules,  @NonNull String filter) {
        this.schedules = schedules;
        this.filterType = filter;
    }

    /**
     * Returns the total number of schedule entries.
     *
     * @return size of the schedules list
     */
    public int getItemCount() {
        return this.schedules.size();
    }

    /**
     * Binds points information to the row, choosing the date shown
     * for expiring points versus generic history.
     *
     * @param holder target [PointsRowViewHolder]
     * @param position adapter position
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        f.s(holder, "holder");
        PointsRowViewHolder rowHolder = (PointsRowViewHolder) holder;
        Double points = ((ExpirySchedule) this.schedules.get(position)).getPoints();
        String dateText;
        String pointsStr;
        if (points != null) {
            double value = points.doubleValue();
            // The cast truncates toward zero: 12.9 shows as 12 and -3.7 as -3. Values beyond int
            // range clamp to Integer.MAX_VALUE or MIN_VALUE.
            pointsStr = S4_2.p("sh_s_points", (int) value, 4);
        } else {
            pointsStr = null;
        }

        // Null points clear the text, because TextView shows null as empty.
        rowHolder.points.setText(pointsStr);
        // The color is set on every bind, so a recycled row always shows black points.
        rowHolder.points.setTextColor(ContextCompat.getColor(rowHolder.itemView.getContext(), ColorIds.black));
        // Only an exact "expiring_points" shows the expiry date. Any other value, including a
        // different case, shows the expired-on date.
        if (f.c(this.filterType, "expiring_points")) {
            TextView expiryDate = rowHolder.date;
            dateText = CommonUtils.convertDateFormat(((ExpirySchedule) this.schedules.get(position)).getExpiryDate(), CommonUtils.isoDateFormat, CommonUtils.dayMonthYearFormat);
            expiryDate.setText(dateText);
        } else {
            TextView date = rowHolder.date;
            dateText = CommonUtils.convertDateFormat(((ExpirySchedule) this.schedules.get(position)).getExpired_on(),  CommonUtils.isoDateFormat, CommonUtils.dayMonthYearFormat);
            date.setText(dateText);
        }
    }

    /**
     * Inflates the points history row layout and wraps it in a [PointsRowViewHolder].
     *
     * @param parent parent [ViewGroup]
     * @param viewType view type for the new holder
     * @return new [PointsRowViewHolder]
     */
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        f.s(parent, "parent");
        // Uses row_redemption, which must contain the date and points ids that PointsRowViewHolder
        // looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.row_redemption, parent, false);
        f.p(view);
        return (RecyclerView.ViewHolder) (new PointsRowViewHolder(view));
    }
}
