/*
 * Binds each coupon in a list to one card row. onCreateViewHolder inflates the row binding and
 * stores the parent's context in the shared context field, which onBindViewHolder later uses for
 * image loading, so rows can only be bound after a holder has been created. Binding first collects
 * named custom properties into local strings. It then fills the image, alt text, thumbnail, offer
 * name, outlet, redemption count and validity line, and attaches two click listeners that carry
 * the coupon, with modes 0 and 1.
 */
package com.cynovia.crm.common.views.activities.offers;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MultiLayoutBinding;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem;
import com.cynovia.crm.common.model.response.partneroffers.CustomPropertyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call to getItemCount reads the size of the list passed to the constructor, so the adapter
 * reflects that list's contents as they are when the RecyclerView asks.
 */
public final class CouponAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until the first onCreateViewHolder call, and is replaced on every later one;
     * onBindViewHolder passes it to CommonUtils.loadImage.
     */
    public Context context;
    public final ArrayList<CouponsItem> coupons;

    /**
     * The raw list reference is stored as-is; passing null makes getItemCount throw.
     */
    public CouponAdapter(ArrayList coupons) {
        this.coupons = coupons;
    }

    @Override
    public final int getItemCount() {
        return this.coupons.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        // The cast assumes every element of the list is a CouponsItem.
        Object object = this.coupons.get(position);
        CouponsItem coupon = (CouponsItem) object;
        String iconURL = null;
        String imageURL = null;
        String altText = null;
        String offerName = null;
        String offerOutlet = null;
        // Properties are matched by exact name, and null entries, null names and unknown names are
        // skipped. A later entry with the same name overwrites an earlier one: two "offerName"
        // entries leave the second value.
        List<CustomPropertyItem> list = coupon.getCustomProperty();
        if (list != null) {
            for (CustomPropertyItem custom : list) {
                if (custom != null) {
                    String name = custom.getName();
                    if (name != null) {
                        switch (name) {
                            case "offerImage":
                                imageURL = custom.getValue();
                                continue;
                            case "offerOutlet":
                                offerOutlet = custom.getValue();
                                continue;
                            case "offerName":
                                offerName = custom.getValue();
                                continue;
                            case "thumbnail":
                                iconURL = custom.getValue();
                                continue;
                            case "altText":
                                altText = custom.getValue();
                                continue;
                            default:
                                continue;
                        }
                    }
                }
            }
        }

        // The main image is loaded on every bind, even when no "offerImage" property was found,
        // unlike the thumbnail below, which loads only when its URL is non-empty.
        CommonUtils.loadImage(this.context, (ImageView) couponViewHolder.binding.imageItem, imageURL, 0);
        if (!TextUtils.isEmpty(altText)) {
            ((ImageView) couponViewHolder.binding.imageItem).setContentDescription(altText);
        }

        if (!TextUtils.isEmpty(iconURL)) {
            CommonUtils.loadImage(this.context, (AppCompatImageView) couponViewHolder.binding.trailingItem, iconURL, 0);
        }

        // The subtitle is shown only when the code list has entries, and getCodeList is assumed
        // non-null. The number passed is the list size plus one, so 2 codes give 3.
        if (coupon.getCodeList().size() > 0) {
            TextView subtitleView = (TextView) couponViewHolder.binding.subtitleView;
            subtitleView.setText(S4_2.p("sh_redemptions_count_x", Integer.valueOf(coupon.getCodeList().size() + 1), 4));
            // 0 is View.VISIBLE.
            subtitleView.setVisibility(0);
        }

        if (!TextUtils.isEmpty(offerName)) {
            TextView listView = (TextView) couponViewHolder.binding.extraItem;
            listView.setVisibility(0);
            listView.setText(offerName);
        }

        if (!TextUtils.isEmpty(offerOutlet)) {
            TextView titleView = couponViewHolder.binding.titleText;
            titleView.setVisibility(0);
            titleView.setText(offerOutlet);
        }

        // The formatted valid-until date appears only when a date is present and there are no
        // codes. Otherwise, for example with 3 codes or an empty date, the fixed text from the
        // else branch is shown. The date is converted from currentDateFormat to
        // dayMonthYearFormat.
        if (!TextUtils.isEmpty(coupon.getValidTill()) && coupon.getCodeList().size() == 0) {
            TextView progressView = (TextView) couponViewHolder.binding.detailItem;
            progressView.setVisibility(0);
            String validTill = CommonUtils.convertDateFormat(coupon.getValidTill(), CommonUtils.currentDateFormat, CommonUtils.dayMonthYearFormat);
            progressView.setText(S4_2.p("sh_valid_until_s", validTill, 4));
        } else {
            TextView progressView = (TextView) couponViewHolder.binding.detailItem;
            progressView.setVisibility(0);
            progressView.setText(S4_2.p("sh_valid_sell_all", null, 6));
        }

        // The redeem button and the whole card get separate listeners for the same coupon, told
        // apart by mode 0 and mode 1.
        MaterialButton rootView = (MaterialButton) couponViewHolder.binding.rootView;
        rootView.setVisibility(0);
        rootView.setText(S4_2.p("sh_redeem_now", null, 6));
        rootView.setOnClickListener(new SecondaryOfferCouponClickListener(this, coupon, 0));
        CardView container = (CardView) couponViewHolder.binding.secondaryView;
        container.setOnClickListener(new SecondaryOfferCouponClickListener(this, coupon, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the only place the context field is set, so onBindViewHolder depends on it.
        this.context = parent.getContext();
        MultiLayoutBinding rootView = MultiLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        CouponViewHolder couponViewHolder = new CouponViewHolder(rootView);
        return couponViewHolder;
    }
}
