/*
 * Binds promotion rows in a RecyclerView. onCreateViewHolder inflates one MultiLayoutBinding per
 * row and records the parent's context. onBindViewHolder then fills the images, name, outlet,
 * redemption count, validity and redeem button from the Promotion at that position. The
 * remaining-redemptions line depends on country configuration read through CountryUtils. The
 * readOnly flag set at construction suppresses the redeem button on every row.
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

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.model.response.promo.CustomFieldValues;
import com.cynovia.crm.common.model.response.promo.Promotion;

import config.CountryUtils;

import java.util.ArrayList;
import java.util.List;

public final class OffersProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, held by reference. Changes made to it elsewhere appear in the list view only
     * after the adapter is notified.
     */
    public final ArrayList<Promotion> offersProgress;
    /**
     * When true, no row shows the redeem button, even for an unlocked promotion.
     */
    public final boolean readOnly;

    /**
     * Set in onCreateViewHolder and used for image loading while binding. Binding relies on a
     * holder having been created first, which RecyclerView ensures before any bind.
     */
    public Context context;

    public OffersProgressAdapter(ArrayList<Promotion> offersProgress, boolean readOnly) {
        f.s(offersProgress, "offersProgress");
        this.offersProgress = offersProgress;
        this.readOnly = readOnly;
    }

    @Override
    public final int getItemCount() {
        return this.offersProgress.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        f.s(viewHolder, "holder");
        Promotion promotion = this.offersProgress.get(i);
        f.r(promotion, "get(...)");
        // The cast holds because onCreateViewHolder creates only OffersProgressViewHolder
        // instances.
        OffersProgressViewHolder offersProgressViewHolder = (OffersProgressViewHolder) viewHolder;
        Context context = this.context;
        MultiLayoutBinding multiLayoutBinding = offersProgressViewHolder.binding;
        ImageView imageView = (ImageView) multiLayoutBinding.imageItem;
        CustomFieldValues customFieldValues = promotion.getCustomFieldValues();
        CommonUtils.loadImage(context, imageView, customFieldValues != null ? customFieldValues.getStandardImage1() : null, 0);
        CustomFieldValues altTextFields = promotion.getCustomFieldValues();
        // The alt text becomes the main image's content description only when it is non-empty.
        if (!TextUtils.isEmpty(altTextFields != null ? altTextFields.getAltText() : null)) {
            ImageView iconView = (ImageView) multiLayoutBinding.imageItem;
            CustomFieldValues altTextSource = promotion.getCustomFieldValues();
            iconView.setContentDescription(altTextSource != null ? altTextSource.getAltText() : null);
        }
        CustomFieldValues thumbnailFields = promotion.getCustomFieldValues();
        // The thumbnail is loaded into the trailing image view only when the promotion has a
        // non-empty one.
        if (!TextUtils.isEmpty(thumbnailFields != null ? thumbnailFields.getThumbnail() : null)) {
            AppCompatImageView thumbnailView = (AppCompatImageView) multiLayoutBinding.trailingItem;
            CustomFieldValues thumbnailSource = promotion.getCustomFieldValues();
            CommonUtils.loadImage(context, thumbnailView, thumbnailSource != null ? thumbnailSource.getThumbnail() : null, 0);
        }
        ((TextView) multiLayoutBinding.subtitleView).setVisibility(8);
        if ("UNLOCKED".equalsIgnoreCase(promotion.getEarnedStatus())) {
            List configItems = CountryUtils.getCountryDataList();
            DataItem dataItem;
            Abconfig abconfig;
            ConfigData data;
            // Only the first entry of the country data list is consulted. A null list, item or
            // abconfig leaves data null, which keeps the redemption count hidden.
            if (configItems != null && (dataItem = (DataItem) configItems.get(0)) != null && (abconfig = dataItem.getAbconfig()) != null) {
                data = abconfig.getData();
            } else {
                data = null;
            }
            int maxLimit = promotion.getMaxLimit();
            Integer infiniteLimit = data != null ? data.getKPromoInfiniteLimit_2() : null;
            // remaining redemptions are only shown for offers below the unlimited threshold
            if (infiniteLimit != null && maxLimit < infiniteLimit.intValue()) {
                Integer remainingRedemptions = promotion.getRemainingRedemptions();
                f.p(remainingRedemptions);
                // Example: with an infinite limit of 999, a maxLimit of 5 and 3 redemptions
                // remaining, the count is shown. With 1 remaining, or with a maxLimit of 999, the
                // subtitle stays hidden.
                if (remainingRedemptions.intValue() > 1) {
                    Integer remainingCount = promotion.getRemainingRedemptions();
                    f.p(remainingCount);
                    ((TextView) multiLayoutBinding.subtitleView).setText(S4_2.p("sh_redemptions_count_x", remainingCount, 4));
                    ((TextView) multiLayoutBinding.subtitleView).setVisibility(0);
                }
            }
        }
        // The name, outlet and validity views are only made visible when they have content.
        // They are hidden first so a reused holder keeps no earlier row's text.
        ((TextView) multiLayoutBinding.extraItem).setVisibility(8);
        ((TextView) multiLayoutBinding.titleText).setVisibility(8);
        ((TextView) multiLayoutBinding.detailItem).setVisibility(8);
        if (!TextUtils.isEmpty(promotion.getPromotionName())) {
            ((TextView) multiLayoutBinding.extraItem).setVisibility(0);
            ((TextView) multiLayoutBinding.extraItem).setText(promotion.getPromotionName());
        }
        CustomFieldValues outletFields = promotion.getCustomFieldValues();
        if (!TextUtils.isEmpty(outletFields != null ? outletFields.getOfferOutlet() : null)) {
            ((TextView) multiLayoutBinding.titleText).setVisibility(0);
            TextView titleView = multiLayoutBinding.titleText;
            CustomFieldValues outletSource = promotion.getCustomFieldValues();
            titleView.setText(outletSource != null ? outletSource.getOfferOutlet() : null);
        }
        if (!TextUtils.isEmpty(String.valueOf(promotion.getValidTill()))) {
            TextView validityView = (TextView) multiLayoutBinding.detailItem;
            validityView.setVisibility(0);
            String validUntil = CommonUtils.formatTimestampIst(String.valueOf(promotion.getValidTill()));
            f.r(validUntil, "getDateFormat(...)");
            validityView.setText(S4_2.p("sh_valid_until_s", validUntil, 4));
        }
        // The redeem button needs both an unlocked status and a non-read-only adapter. In any
        // other case it is hidden, including on a recycled row that showed it before.
        if ("UNLOCKED".equalsIgnoreCase(promotion.getEarnedStatus()) && !this.readOnly) {
            CountryInformation countryInformation = CountryUtils.getCountryInformation();
            MaterialButton redeemButton = (MaterialButton) multiLayoutBinding.rootView;
            redeemButton.setVisibility(0);
            redeemButton.setText(S4_2.p("sh_redeem_now", null, 6));
            // The country information is read once at bind time and captured by the listener
            // together with the adapter.
            redeemButton.setOnClickListener(new com.google.android.material.snackbar.a_2(15, this, countryInformation));
        } else {
            ((MaterialButton) multiLayoutBinding.rootView).setVisibility(8);
        }
        ((CardView) multiLayoutBinding.secondaryView).setOnClickListener(new com.google.android.material.snackbar.a_2(16, this, promotion));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        f.s(viewGroup, "parent");
        // The context is refreshed each time a holder is created. The view type is not used, so
        // every row gets the same layout.
        this.context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        MultiLayoutBinding multiLayoutBinding = MultiLayoutBinding.inflate(inflater, viewGroup);
        return new OffersProgressViewHolder(multiLayoutBinding);
    }
}
