/*
 * Binds StoreWIthDistance entries to store cards showing name, distance, an optional description
 * and an optional colored status line. Each card gets two StoreClickListener instances that share
 * this adapter: mode 0 on the navigation control and mode 1 on the card. Those listeners reach the
 * activities through navigationListener and selectionListener. A null store list is treated as
 * empty.
 */
package app.help;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;
import com.cynovia.crm.common.enums.StationStatus;
import com.cynovia.crm.common.views.activities.MultiScreenAccessibilityDelegate;
import com.cynovia.crm.common.views.activities.OtpInputWatcher;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Recycler view adapter to show store details
 */
public final class StoreListAdapter extends RecyclerView.Adapter {
    public final List stores;
    /**
     * Read by StoreClickListener when the navigation control is tapped (mode 0).
     */
    public final OtpInputWatcher navigationListener;
    /**
     * Read by StoreClickListener when the card itself is tapped (mode 1).
     */
    public final OtpInputWatcher selectionListener;

    /**
     * @param stores             List of stores
     * @param navigationListener To perform map navigation
     * @param selectionListener  To handle the click on a store
     */
    public StoreListAdapter(ArrayList stores, OtpInputWatcher navigationListener, OtpInputWatcher selectionListener) {
        this.stores = stores;
        this.navigationListener = navigationListener;
        this.selectionListener = selectionListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.row_store_card, parent, false);
        return new StoreCardViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StoreCardViewHolder holder = (StoreCardViewHolder) viewHolder;
        // With a null list getItemCount returns 0, so binding is not reached then; a null element
        // still yields a null store, and every use below is guarded.
        StoreWIthDistance store = stores != null ? (StoreWIthDistance) stores.get(position) : null;
        holder.navigateText.setText(S4_2.p("sh_navigate", null, 6));
        holder.name.setText(store != null ? store.getStoreName() : null);
        TextView distance = holder.distance;
        distance.setText(store != null ? store.getDistanceValue() : null);
        // The address is hidden first and shown only for a non-null description, because holders
        // are reused and a previous store's address would otherwise stay visible.
        holder.address.setVisibility(View.GONE);
        if (store != null) {
            String storeDescription = store.getStoreDescription();
            if (storeDescription != null) {
                holder.address.setText(storeDescription);
                holder.address.setVisibility(View.VISIBLE);
            }
        }
        TextView timing = holder.timing;
        // Same reset for the status line, which is shown only when the store reports a status
        // pair.
        timing.setVisibility(View.GONE);
        if (store != null) {
            Pair stationStatus = store.getStationStatus();
            if (stationStatus != null) {
                // The pair's first value is a StationStatus whose label key gives the leading
                // text; its second value is appended as is after the detail text.
                String text = S4_2.p(((StationStatus) stationStatus.getFirst()).getLabelKey(), null, 6);
                // Only OPEN puts a space between the detail text and the second value; other
                // statuses join them directly.
                String separator = stationStatus.getFirst() == StationStatus.OPEN ? " " : "";
                // With label L, detail D and second value S, the text becomes "L • D S" for OPEN
                // and "L • DS" otherwise; without a detail key it is just L.
                if (((StationStatus) stationStatus.getFirst()).getDetailKey() != null) {
                    text = text + " • " +
                            S4_2.p(((StationStatus) stationStatus.getFirst()).getDetailKey(), null, 6) +
                            separator +
                            stationStatus.getSecond();
                }
                SpannableString spannable = new SpannableString(text);

                // Apply color to the part before the bullet only
                int splittedText = text.indexOf("•") > 0 ? text.indexOf("•") : text.length();
                // splittedText is the bullet's index, or the full length when no bullet is found
                // past index 0; for a four-character label the bullet sits at index 5, so the
                // label and its trailing space are colored, and an empty text gives 0, so no span
                // is set.
                if (splittedText > 0) {
                    // The status color is resolved from its color resource through the Resources
                    // returned via S4_2.k(), with no theme.
                    int textColor = S4_2.k().getResources().getColor(
                            ((StationStatus) stationStatus.getFirst()).getColorRes(),
                            null
                    );
                    spannable.setSpan(
                            new ForegroundColorSpan(textColor),
                            0,
                            splittedText,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
                timing.setText(spannable);
                timing.setVisibility(View.VISIBLE);
            }
        }

        // New listeners are made on every bind so each card's taps carry the store bound at this
        // position, including a null one.
        holder.navigationView.setOnClickListener(
                new StoreClickListener(
                        this,
                        store,
                        0
                )
        );
        holder.storeItemView.setOnClickListener(
                new StoreClickListener(
                        this,
                        store,
                        1
                )
        );
        distance.setAccessibilityDelegate(new MultiScreenAccessibilityDelegate(holder, 12));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        return stores != null ? stores.size() : 0;
    }
}
