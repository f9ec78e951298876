/*
 * Binds partner coupon rows in a RecyclerView. Each CouponsItem carries its display data as a list
 * of name/value custom properties. onBindViewHolder first collects these into local strings, then
 * applies them to the row's image, icon, label, outlet, redemption count and validity views.
 * onCreateViewHolder records the parent's context, which is used for image loading. Every row gets
 * a visible redeem button and a card listener, both built with the bound coupon.
 */
package com.cynovia.crm.common.views.activities.offers;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.InfoOffersBinding;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem;
import com.cynovia.crm.common.model.response.partneroffers.CustomPropertyItem;

import java.util.ArrayList;
import java.util.List;

public final class PartnerOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<CouponsItem> partnerOffers;

    /**
     * Set by onCreateViewHolder, which RecyclerView runs before any bind, and read while images
     * are loaded.
     */
    public Context context;

    public PartnerOffersAdapter(ArrayList<CouponsItem> partnerOffers) {
        f.s(partnerOffers, "partnerOffers");
        this.partnerOffers = partnerOffers;
    }

    @Override
    public final int getItemCount() {
        return this.partnerOffers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        f.s(viewHolder, "holder");
        CouponsItem couponsItem = this.partnerOffers.get(i);
        f.r(couponsItem, "get(...)");
        List<CustomPropertyItem> customProperty = couponsItem.getCustomProperty();
        String offerName = null;
        String altText = null;
        String label = null;
        String offerOutlet = null;
        String offerImage = null;
        String thumbnail = null;
        // A null property list leaves every local value null. Entries with a null name are skipped
        // and unknown names are ignored. When a name repeats, its last value wins.
        if (customProperty != null) {
            for (CustomPropertyItem property : customProperty) {
                String name = property != null ? property.getName() : null;
                if (name != null) {
                    switch (name) {
                        case "offerName":
                            offerName = property.getValue();
                            // label starts as a copy of offerName and is what the label view shows
                            // when the name contains no "|".
                            label = offerName;
                            break;
                        case "offerOutlet":
                            offerOutlet = property.getValue();
                            break;
                        case "thumbnail":
                            thumbnail = property.getValue();
                            break;
                        case "offerImage":
                            offerImage = property.getValue();
                            break;
                        case "altText":
                            altText = property.getValue();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        Context context = this.context;
        InfoOffersBinding infoOffersBinding = ((PartnerOfferViewHolder) viewHolder).binding;
        // The image load runs even when no offerImage property exists, in which case it passes
        // null.
        CommonUtils.loadImage(context, infoOffersBinding.image, offerImage, 0);
        if (!TextUtils.isEmpty(altText)) {
            infoOffersBinding.image.setContentDescription(altText);
        }
        if (!TextUtils.isEmpty(thumbnail)) {
            CommonUtils.loadImage(this.context, (AppCompatImageView) infoOffersBinding.icon, thumbnail, 0);
        }
        TextView subtitleView = infoOffersBinding.subtitle;
        // The number shown is one more than the number of codes: 2 codes display 3. With no codes
        // the subtitle is hidden.
        if (couponsItem.getCodeList().size() > 0) {
            subtitleView.setText(S4_2.p("sh_redemptions_count_x", Integer.valueOf(couponsItem.getCodeList().size() + 1), 4));
            subtitleView.setVisibility(0);
        } else {
            subtitleView.setVisibility(8);
        }
        TextView titleView = infoOffersBinding.title;
        TextView countView = (TextView) infoOffersBinding.count;
        // Example: "Cafe|20% off" shows "20% off". Because split is called with a limit of -1, a
        // trailing empty segment is kept, so "Cafe|" shows an empty label. label is non-null here
        // because it equals the non-empty offerName.
        if (!TextUtils.isEmpty(offerName)) {
            // a name containing "|" is shown by its second segment
            Object displayName = label != null && offerName.contains("|")
                    ? offerName.split("\\|", -1)[1] : label;
            TextView labelView = (TextView) infoOffersBinding.label;
            labelView.setVisibility(0);
            labelView.setText((CharSequence) displayName);
        } else {
            ((TextView) infoOffersBinding.label).setVisibility(8);
        }
        if (!TextUtils.isEmpty(offerOutlet)) {
            titleView.setVisibility(0);
            titleView.setText(offerOutlet);
        } else {
            titleView.setVisibility(8);
        }
        // The generic sh_valid_sell_all text is used when there is no expiry or when the coupon
        // has any codes. The formatted date appears only for a coupon with no codes and a
        // validTill value. Both branches leave the view visible.
        if (TextUtils.isEmpty(couponsItem.getValidTill()) || couponsItem.getCodeList().size() != 0) {
            countView.setVisibility(0);
            countView.setText(S4_2.p("sh_valid_sell_all", null, 6));
        } else {
            countView.setVisibility(0);
            // Rewrites the expiry from the ISO offset format into dayMonthYearFormat before it goes into
            // the text.
            String validUntil = CommonUtils.convertDateFormat(couponsItem.getValidTill(), CommonUtils.currentDateFormat, CommonUtils.dayMonthYearFormat);
            f.r(validUntil, "getDateFormat(...)");
            countView.setText(S4_2.p("sh_valid_until_s", validUntil, 4));
        }
        MaterialButton materialButton = (MaterialButton) infoOffersBinding.button;
        materialButton.setVisibility(0);
        materialButton.setText(S4_2.p("sh_redeem_now", null, 6));
        // The button and the card share one listener class, told apart by type 0 for the button
        // and type 1 for the card. Each listener captures this row's coupon.
        materialButton.setOnClickListener(new OfferCouponClickListener(this, couponsItem, 0));
        ((CardView) infoOffersBinding.details).setOnClickListener(new OfferCouponClickListener(this, couponsItem, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        f.s(viewGroup, "parent");
        // The context is refreshed each time a holder is created. The view type is ignored, so all
        // rows share one layout.
        this.context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        InfoOffersBinding infoOffersBinding = InfoOffersBinding.inflateOffers(inflater, viewGroup);
        return new PartnerOfferViewHolder(infoOffersBinding);
    }
}
