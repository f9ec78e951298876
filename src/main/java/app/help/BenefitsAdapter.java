/*
 * Shows a list of Promotion objects as benefit rows. Each row gets an offer image, a title and an
 * optional thumbnail icon, and its card gets a click listener built from that promotion.
 * onCreateViewHolder stores the parent's context in a field, and onBindViewHolder hands that
 * context to CommonUtils.loadImage, so a holder must be created before any bind. The list is held
 * as given and its size is the item count.
 */
package app.help;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.promo.CustomFieldValues;
import com.cynovia.crm.common.model.response.promo.Promotion;

import java.util.ArrayList;

public final class BenefitsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList benefits;
    public Context context;

    public BenefitsAdapter(ArrayList arrayList) {
        this.benefits = arrayList;
    }


    @Override
    public int getItemCount() {
        return this.benefits.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        f.s(parent, "parent");
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_member_benifts, parent, false);
        f.p(view);
        return new BenefitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BenefitViewHolder benefitsViewHolder = (BenefitViewHolder) holder;
        Object obj = this.benefits.get(position);
        f.r(obj, "get(...)");
        // Entries are cast to Promotion here, so an element of any other type throws
        // ClassCastException when its row is bound.
        Promotion promotion = (Promotion) obj;

        // The talkback text joins the S4_2.p strings for the benefit key and the image key with no
        // separator between them.
        String contentDescription = S4_2.p("sh_talkback_member_benifit", null, 6).concat(S4_2.p("sh_talkback_image", null, 6));
        benefitsViewHolder.offerImage.setContentDescription(contentDescription);
        Context context = this.context;
        CustomFieldValues customFieldValues = promotion.getCustomFieldValues();

        // A promotion without custom field values passes a null image source to
        // CommonUtils.loadImage.
        CommonUtils.loadImage(context, benefitsViewHolder.offerImage,
                customFieldValues != null ? customFieldValues.getStandardImage1() : null, 0);

        // Visibility is set in both branches because rows are recycled. Without the GONE branch, a
        // row that once showed a title would keep it visible for a promotion whose name is null or
        // empty.
        if (!TextUtils.isEmpty(promotion.getPromotionName())) {
            benefitsViewHolder.titleText.setVisibility(View.VISIBLE);
            benefitsViewHolder.titleText.setText(promotion.getPromotionName());
        } else {
            benefitsViewHolder.titleText.setVisibility(View.GONE);
        }

        CustomFieldValues customFieldValues1 = promotion.getCustomFieldValues();
        // The container and the icon are shown or hidden together, depending on whether the
        // thumbnail is non-empty. When it is, the thumbnail is read again and loaded into the
        // icon.
        if (!TextUtils.isEmpty(customFieldValues1 != null ? customFieldValues1.getThumbnail() : null)) {
            benefitsViewHolder.iconContainer.setVisibility(View.VISIBLE);
            benefitsViewHolder.icon.setVisibility(View.VISIBLE);

            Context iconContext = this.context;
            CustomFieldValues customFieldValues2 = promotion.getCustomFieldValues();

            CommonUtils.loadImage(iconContext, benefitsViewHolder.icon,
                    customFieldValues2 != null ? customFieldValues2.getThumbnail() : null, 0);
        } else {
            benefitsViewHolder.iconContainer.setVisibility(View.GONE);
            benefitsViewHolder.icon.setVisibility(View.GONE);
        }
        // A new listener is created on each bind from this adapter and the current promotion,
        // replacing the one a recycled card held.
        benefitsViewHolder.memberCard.setOnClickListener(new com.google.android.material.snackbar.a_2(27, this, promotion));
    }

}
