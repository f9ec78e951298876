/*
 * Holds the views of one member benefit row, looked up once by id when the row is created so that
 * BenefitsAdapter can fill them on each bind without searching the layout again.
 */
package app.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class BenefitViewHolder extends RecyclerView.ViewHolder {

    public final ImageView offerImage;
    public final TextView titleText;
    public final ConstraintLayout iconContainer;
    public final ImageView icon;
    /**
     * BenefitsAdapter puts the row's click listener on this card, so the whole card takes the tap,
     * not only the image or title.
     */
    public final CardView memberCard;

    public BenefitViewHolder(View itemView) {
        super(itemView);
        this.offerImage = itemView.findViewById(ViewIds.imgOffers);
        this.titleText = itemView.findViewById(ViewIds.tvTitle);
        TextView subTitleText = itemView.findViewById(ViewIds.tvSubTitle);
        this.iconContainer = itemView.findViewById(ViewIds.iconContainer);
        this.icon = itemView.findViewById(ViewIds.ivIcon);
        this.memberCard = itemView.findViewById(ViewIds.cardMemberBenifts);
    }
}
