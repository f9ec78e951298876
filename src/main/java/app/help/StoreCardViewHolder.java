/*
 * Holds the views of one store card, each looked up by ID once when the holder is built: name,
 * distance, address, opening-time text, the navigation control with its label, and the card
 * container that takes store taps.
 */
package app.help;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class StoreCardViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;

    public final TextView distance;

    public final TextView address;

    public final TextView timing;

    public final View navigationView;

    public final View storeItemView;

    public final TextView navigateText;

    /**
     * Each cast fails if the view under its ID in the inflated layout is not a TextView, and a
     * missing ID leaves that field null.
     */
    public StoreCardViewHolder(View view) {
        super(view);
        name = (TextView) view.findViewById(ViewIds.station_name);
        distance = (TextView) view.findViewById(ViewIds.distance);
        address = (TextView) view.findViewById(ViewIds.address);
        timing = (TextView) view.findViewById(ViewIds.timing);
        navigationView = view.findViewById(ViewIds.navigation_view);
        storeItemView = view.findViewById(ViewIds.storeItemView);
        navigateText = (TextView) view.findViewById(ViewIds.navigate_txt);
    }
}
