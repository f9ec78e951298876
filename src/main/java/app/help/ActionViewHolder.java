/*
 * Caches the title text, action icon and card views of one action row, looked up once when the
 * holder is created so that binding does not search the view tree again.
 */
package app.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public final TextView paymentType;
    public final ImageView actionIcon;
    public final CardView completeCard;

    public ActionViewHolder(View view) {
        super(view);
        // Each lookup result goes through f.r before the cast. The casts assume the inflated
        // layout defines these ids with these view types.
        View findViewById = view.findViewById(ViewIds.tvPaymentType);
        com.bumptech.glide.f.r(findViewById,"findViewById(...)");
        this.paymentType = (TextView) findViewById;
        View findViewById2 = view.findViewById(ViewIds.ivAction);
       com.bumptech.glide.f.r(findViewById2,"findViewById(...)");
        this.actionIcon = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(ViewIds.cdCompleteAction);
        com.bumptech.glide.f.r(findViewById3,"findViewById(...)");
        this.completeCard = (CardView) findViewById3;
    }

}
