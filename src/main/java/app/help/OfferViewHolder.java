/*
 * Holds the views of one featured-offer card: the background image, an optional icon inside its
 * container, the title, the offer-type text and the subtitle, all looked up once when
 * OffersAdapter creates the holder.
 */
package app.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class OfferViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final ImageView icon;
    public final TextView altText;
    public final TextView title;
    public final TextView subTitle;
    public final ConstraintLayout iconContainer;

    public OfferViewHolder(final View itemView) {
        super(itemView);

        // Fields are assigned by id without casts, so each id must resolve to a view of the
        // declared type in the inflated layout.
        image = itemView.findViewById(ViewIds.imgOffers);
        title = itemView.findViewById(ViewIds.tvTitle);
        altText = itemView.findViewById(ViewIds.tvAltText);
        subTitle = itemView.findViewById(ViewIds.tvSubTitle);
        icon = itemView.findViewById(ViewIds.ivIcon);
        iconContainer = itemView.findViewById(ViewIds.clIconContainer);
    }
}
