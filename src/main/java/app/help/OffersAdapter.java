/*
 * Fills featured-offer cards from a list of ActionV2 entries. Each bind loads the background image
 * and shows or hides the title, offer-type and icon views depending on whether each value is
 * empty. The row is wired for clicks only when the entry has a deeplink. Because holders are
 * recycled, every optional view is explicitly set or reset on each bind, so nothing carries over
 * from the previous entry.
 */
package app.help;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.holder.DashboardClickListener;
import app.resources.LayoutIds;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.config.ActionV2;

import java.util.List;

public final class OffersAdapter extends RecyclerView.Adapter {
    public final List items;
    public final View.OnClickListener clickListener;

    public OffersAdapter(final List items, final DashboardClickListener clickListener) {
        super();
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        // The list is dereferenced directly, so it must not be null.
        return this.items.size();
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ActionV2 actionV2;
        OfferViewHolder offerViewHolder = (OfferViewHolder)viewHolder;
        ActionV2 item = (ActionV2) this.items.get(position);
        // The background image is requested even when the entry is null, with a null source passed
        // to loadImage.
        CommonUtils.loadImage(offerViewHolder.image.getContext(), offerViewHolder.image, (item != null ? item.getBgImage() : null), 0);
        // Title and offer type are hidden when empty, whereas the subtitle stays visible but is
        // blanked.
        if (TextUtils.isEmpty((item != null ? item.getTitle() : null))) {
            offerViewHolder.title.setVisibility(View.GONE);
        } else {
            offerViewHolder.title.setVisibility(View.VISIBLE);
            offerViewHolder.title.setText((item != null ? item.getTitle() : null));
        }
        if (TextUtils.isEmpty((item != null ? item.getOfferType() : null))) {
            offerViewHolder.altText.setVisibility(View.GONE);
        } else {
            offerViewHolder.altText.setVisibility(View.VISIBLE);
            offerViewHolder.altText.setText((item != null ? item.getOfferType() : null));
        }
        if (!TextUtils.isEmpty((item != null ? item.getSubTitle() : null))) {
            offerViewHolder.subTitle.setText((item != null ? item.getSubTitle() : null));
        } else {
            offerViewHolder.subTitle.setText("");
        }
        // A non-empty icon URL shows the container and loads the icon into the icon view. It also
        // gives the background image a content description built from the title and the
        // "sh_talkback_image" string.
        if (!TextUtils.isEmpty((item != null ? item.getIconUrl() : null))) {
            offerViewHolder.iconContainer.setVisibility(View.VISIBLE);
            ImageView imageView = offerViewHolder.image;
            actionV2 = item;
            imageView.setContentDescription(item.getTitle() + S4_2.p("sh_talkback_image", null, 6));
            CommonUtils.loadImage(offerViewHolder.image.getContext(), offerViewHolder.icon, item.getIconUrl(), 0);
        } else {
            actionV2 = item;
            offerViewHolder.iconContainer.setVisibility(View.GONE);
        }
        // With a deeplink, the row carries it as its tag and gets the shared click listener;
        // without one, both are cleared so a recycled row stops responding to taps.
        if (!TextUtils.isEmpty((actionV2 != null ? actionV2.getDeeplink() : null))) {
            View view = offerViewHolder.itemView;
            view.setTag((actionV2 != null ? actionV2.getDeeplink() : null));
            offerViewHolder.itemView.setOnClickListener(this.clickListener);
        } else {
            offerViewHolder.itemView.setTag(null);
            offerViewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        // attachToRoot is false because RecyclerView adds the card to the list itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.layout_featured_offers, viewGroup, false);
        return new OfferViewHolder(view);
    }
}
