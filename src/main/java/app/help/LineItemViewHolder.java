/*
 * Holds the four text views of a line-item row, so LineItemsAdapter can fill quantity and name,
 * rate, promo label and discount without searching the row on each bind.
 */
package app.help;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class LineItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView quantityAndName;
    public final TextView rate;
    public final TextView promo;
    public final TextView discount;

    public LineItemViewHolder(final View itemView) {
        super(itemView);
        // Each lookup is cast to TextView, so the inflated layout must have TextViews under these
        // ids.
        View quantityView = itemView.findViewById(ViewIds.quantity_and_name);
        quantityAndName = (TextView) quantityView;
        View rateView = itemView.findViewById(ViewIds.rate);
        rate = (TextView) rateView;
        View promoView = itemView.findViewById(ViewIds.promo);
        promo = (TextView) promoView;
        View discountView = itemView.findViewById(ViewIds.discount);
        discount = (TextView) discountView;
    }
}
