package app.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;

import app.resources.ViewIds;

/**
 * Catalogue row [RecyclerView.ViewHolder] for the reward catalogue list.
 * Holds card layout, image, title, and subtitle elements.
 */
public final class CatalogueRowViewHolder extends RecyclerView.ViewHolder {
    public final CardView card;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;

    /**
     * Resolves all child views used by the catalogue row.
     *
     * @param itemView inflated row view
     */
    public CatalogueRowViewHolder(@NonNull View itemView) {
        super(itemView);
        // All four children are cast directly. The layout must supply a CardView, an ImageView and
        // two TextViews under these ids, or building the holder fails.
        View cardView = itemView.findViewById(ViewIds.cardCatalogue);
        f.r(cardView, "findViewById(...)");
        card = (CardView) cardView;

        // RewardCatalogueAdapter loads the thumbnail into this image and attaches the row click to
        // card.
        View imageView = itemView.findViewById(ViewIds.imgCatalogueRow);
        f.r(imageView, "findViewById(...)");
        image = (ImageView) imageView;

        View titleView = itemView.findViewById(ViewIds.lblTitleCatalogueRow);
        f.r(titleView, "findViewById(...)");
        title = (TextView) titleView;

        View subtitleView = itemView.findViewById(ViewIds.lblSubTitleCatalogueRow);
        f.r(subtitleView, "findViewById(...)");
        subtitle = (TextView) subtitleView;
    }
}
