/*
 * Shows a list of Promotion items as offer cards in a RecyclerView. onCreateViewHolder inflates
 * the card and stores the parent's context, which onBindViewHolder then uses to load images, so a
 * holder must be created before any bind. Binding fills each card from the promotion's custom
 * fields. Promotions whose earned status is UNLOCKED, in any letter case, also get a
 * remaining-redemptions line and a redeem button. The card and button click handlers are built
 * from this adapter together with the promotion or the current country information.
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

import app.ui.binding.InfoOffersBinding;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.model.response.promo.CustomFieldValues;
import com.cynovia.crm.common.model.response.promo.Promotion;

import config.CountryUtils;


import java.util.ArrayList;
import java.util.List;

public final class PromotionAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The constructor keeps the caller's list reference, so changes to that list show up only
     * after a matching notify call.
     */
    public final ArrayList promotions;

    public PromotionAdapter(ArrayList arrayList) {
        this.promotions = arrayList;
    }

    public final int getItemCount() {
        return this.promotions.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        boolean unlocked;
        PromotionViewHolder promotionViewHolder = (PromotionViewHolder) viewHolder;
        f.s(promotionViewHolder, "holder");
        Object obj = this.promotions.get(position);
        f.r(obj, "get(...)");
        Promotion promotion = (Promotion) obj;
        boolean nameEmpty = false;
        Context imageContext = this.context;
        InfoOffersBinding infoOffersBinding = promotionViewHolder.binding;
        ImageView imageView = (ImageView) infoOffersBinding.image;
        CustomFieldValues customFieldValues = promotion.getCustomFieldValues();
        // The standard image is requested even when custom fields are absent; in that case
        // loadImage receives a null URL.
        CommonUtils.loadImage(imageContext, imageView, customFieldValues != null ? customFieldValues.getStandardImage1() : null, 0);
        ImageView imageView2 = (ImageView) infoOffersBinding.image;
        CustomFieldValues customFieldValues2 = promotion.getCustomFieldValues();
        // Alt text becomes the image's content description only when it is non-empty.
        if (!TextUtils.isEmpty(customFieldValues2 != null ? customFieldValues2.getAltText() : null)) {
            CustomFieldValues customFieldValues3 = promotion.getCustomFieldValues();
            imageView2.setContentDescription(customFieldValues3 != null ? customFieldValues3.getAltText() : null);
        }
        CustomFieldValues customFieldValues4 = promotion.getCustomFieldValues();
        // The thumbnail goes into the icon view only when its URL is non-empty.
        if (!TextUtils.isEmpty(customFieldValues4 != null ? customFieldValues4.getThumbnail() : null)) {
            Context thumbnailContext = this.context;
            AppCompatImageView appCompatImageView = (AppCompatImageView) infoOffersBinding.icon;
            CustomFieldValues customFieldValues5 = promotion.getCustomFieldValues();
            CommonUtils.loadImage(thumbnailContext, appCompatImageView, customFieldValues5 != null ? customFieldValues5.getThumbnail() : null, 0);
        }
        boolean hideButton = true;
        if ("UNLOCKED".equalsIgnoreCase(promotion.getEarnedStatus())) {
            List countryDataList = CountryUtils.getCountryDataList();
            DataItem dataItem;
            Abconfig abconfig;
            ConfigData configData;
            // The infinite-limit value comes from the first entry of the country data list. A null
            // list, entry, abconfig or data leaves configData null.
            if (countryDataList != null && (dataItem = (DataItem) countryDataList.get(0)) != null && (abconfig = dataItem.getAbconfig()) != null) {
                configData = abconfig.getData();
            } else {
                configData = null;
            }
            int maxLimit = promotion.getMaxLimit();
            Integer kPromoInfiniteLimit = configData != null ? configData.getKPromoInfiniteLimit_2() : null;
            // A missing config or limit shows no count.
            int intValue = kPromoInfiniteLimit != null ? kPromoInfiniteLimit.intValue() : Integer.MIN_VALUE;
            TextView textView = (TextView) infoOffersBinding.subtitle;
            // The count shows only when maxLimit is strictly below the configured limit and more
            // than one redemption remains. With a limit of 100 and a maxLimit of 10, 3 remaining
            // shows the count and 1 remaining hides it; a maxLimit of 100 hides it.
            if (maxLimit < intValue) {
                Integer remainingRedemptions = promotion.getRemainingRedemptions();
                f.p(remainingRedemptions);
                if (remainingRedemptions.intValue() > 1) {
                    int value = ResourceIds.value;
                    Integer remainingRedemptions2 = promotion.getRemainingRedemptions();
                    f.p(remainingRedemptions2);
                    textView.setText(S4_2.p("sh_redemptions_count_x", remainingRedemptions2, 4));
                    textView.setVisibility(0);
                } else {
                    textView.setVisibility(8);
                }
            } else {
                textView.setVisibility(8);
            }
        } else {
            ((TextView) infoOffersBinding.subtitle).setVisibility(8);
        }
        TextView textView2 = (TextView) infoOffersBinding.label;
        // The promotion name label shows only when the name is non-empty and is hidden otherwise.
        if (TextUtils.isEmpty(promotion.getPromotionName())) {
            nameEmpty = true;
        }
        if (!nameEmpty) {
            textView2.setVisibility(0);
            textView2.setText(promotion.getPromotionName());
        } else {
            textView2.setVisibility(8);
        }
        TextView textView3 = (TextView) infoOffersBinding.title;
        CustomFieldValues customFieldValues6 = promotion.getCustomFieldValues();
        // The outlet text fills the title view and is hidden when it is empty or when custom
        // fields are absent.
        if (!TextUtils.isEmpty(customFieldValues6 != null ? customFieldValues6.getOfferOutlet() : null)) {
            textView3.setVisibility(0);
            CustomFieldValues customFieldValues7 = promotion.getCustomFieldValues();
            if (customFieldValues7 != null) {
                textView3.setText(customFieldValues7.getOfferOutlet());
            } else {
                textView3.setText((String) null);
            }
        } else {
            textView3.setVisibility(8);
        }
        TextView textView4 = (TextView) infoOffersBinding.count;
        // The date line is built from the "sh_valid_until_s" key, with validTill passed as text
        // through formatTimestampIst.
        if (!TextUtils.isEmpty(String.valueOf(promotion.getValidTill()))) {
            textView4.setVisibility(0);
            int value = ResourceIds.value;
            String validUntil = CommonUtils.formatTimestampIst(String.valueOf(promotion.getValidTill()));
            f.r(validUntil, "getDateFormat(...)");
            textView4.setText(S4_2.p("sh_valid_until_s", validUntil, 4));
        } else {
            textView4.setVisibility(8);
        }
        MaterialButton materialButton = (MaterialButton) infoOffersBinding.button;
        // The button uses the same UNLOCKED test as the subtitle: only such promotions get the
        // "sh_redeem_now" button, and all others have it hidden.
        unlocked = "UNLOCKED".equalsIgnoreCase(promotion.getEarnedStatus());
        if (unlocked) {
            hideButton = false;
        }
        if (hideButton) {
            materialButton.setVisibility(8);
        } else {
            // Country information is read at bind time and captured in the click handler, so this
            // card sees a later change only when it is bound again.
            CountryInformation countryInformation = CountryUtils.getCountryInformation();
            materialButton.setVisibility(0);
            int value = ResourceIds.value;
            materialButton.setText(S4_2.p("sh_redeem_now", (Object[]) null, 6));
            materialButton.setOnClickListener(new com.google.android.material.snackbar.a_2(13, this, countryInformation));
        }
        ((CardView) infoOffersBinding.details).setOnClickListener(new com.google.android.material.snackbar.a_2(14, this, promotion));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        f.s(viewGroup, "parent");
        // Saving the parent's context here gives onBindViewHolder a context for image loading,
        // since every holder passes through this method before its first bind.
        this.context = viewGroup.getContext();
        return new PromotionViewHolder(InfoOffersBinding.inflateOffers(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
