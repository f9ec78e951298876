/*
 * Shows a RecyclerView list of PaymentDataInfo rows of two kinds: header rows with a title and an
 * optional link, and item rows with an image, a title and a trailing icon. getItemViewType picks
 * the kind from each item's category, and onCreateViewHolder builds the matching holder.
 * onBindViewHolder then fills the holder and sends clicks to the AddPaymentHost passed in. The
 * screen type given at construction, together with V2_2.u for "b2b_card_added", decides whether
 * business item rows can be tapped. The list is kept as passed rather than copied, so a caller
 * that changes it must notify the adapter.
 */
package com.cynovia.crm.common.views.payment;

import app.help.ActionClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.FieldItemBinding;

import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.PaymentDataInfo;

import java.util.ArrayList;
import java.util.List;

public final class AddPaymentAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, indexed directly by position; entries may be null, and each bind step checks
     * for that before reading the title, image, category or type.
     */
    public final List<PaymentDataInfo> items;

    /**
     * Only read for item rows whose category is "business", where it can disable the row.
     */
    public final AddPaymentEnum screenType;

    /**
     * Receives header link taps and item row taps through the ActionClickListener instances built
     * during binding.
     */
    public final AddPaymentHost clickListener;

    /**
     * getItemViewType returns one of these two values, and onCreateViewHolder treats anything
     * other than headerViewType as an item row.
     */
    public final int headerViewType = 1;
    public final int itemViewType = 2;

    public AddPaymentAdapter(ArrayList<PaymentDataInfo> list, AddPaymentEnum addPaymentEnum, AddPaymentHost addPaymentHost) {
        this.items = list;
        this.screenType = addPaymentEnum;
        this.clickListener = addPaymentHost;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a header when f.c holds for its category and "header_item"; a null item passes
        // null, so a null entry falls to itemViewType and is bound as an item row with a null
        // title and image.
        if (com.bumptech.glide.f.c((PaymentDataInfo) items.get(position) != null ? ((PaymentDataInfo) items.get(position)).getCategory() : null, "header_item")) {
            return headerViewType;
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Stays null for a null item, so CommonUtils.loadImage is then called with a null URL.
        String imageUrl = null;
        // Holders are cast by the view type they were created for, so this method and
        // onCreateViewHolder must agree on which holder class goes with each type.
        if (viewHolder.getItemViewType() == headerViewType) {
            PaymentMethodViewHolder paymentMethodViewHolder = (PaymentMethodViewHolder) viewHolder;
            PaymentDataInfo paymentDataInfo = (PaymentDataInfo) items.get(position);
            AddPaymentHost addPaymentHost = clickListener;
            TextView textView = (TextView) paymentMethodViewHolder.binding.firstItem;
            String title = paymentDataInfo != null ? paymentDataInfo.getTitle() : null;
            // The title goes through S4_2.p with null and 6, as does every text set in this
            // adapter; a null item passes a null title.
            textView.setText(S4_2.p(title, null, 6));
            // Only a header whose type is "business" gets the visible, underlined, blue label.
            // Other headers hide the label.
            boolean areEqual = com.bumptech.glide.f.c(paymentDataInfo != null ? paymentDataInfo.getType() : null, "business");
            Object labelView = paymentMethodViewHolder.binding.thirdItem;
            if (areEqual) {
                ((TextView) labelView).setVisibility(0);
                ((TextView) labelView).setText(S4_2.p("sh_whats_shell_card", null, 6));
                ((TextView) labelView).setPaintFlags(8);
                Context context = ShellApplication.appContext;
                ((TextView) labelView).setTextColor(ContextCompat.getColor(S4_2.k(), ColorIds.blue_checkbox));
            } else {
                ((TextView) labelView).setVisibility(8);
            }
            ((TextView) labelView).setOnClickListener(new com.telverix.hydra.inbox.ui.view.ActionClickListener(addPaymentHost, 22));
            return;
        }
        // getItemViewType returns only two values, so every row takes either this branch or the
        // header branch.
        if (viewHolder.getItemViewType() == itemViewType) {
            PaymentMethodContextViewHolder paymentMethodContextViewHolder = (PaymentMethodContextViewHolder) viewHolder;
            PaymentDataInfo paymentDataInfo2 = (PaymentDataInfo) items.get(position);
            AddPaymentHost addPaymentHost2 = clickListener;
            AddPaymentEnum addPaymentEnum = screenType;
            TextView textView2 = (TextView) paymentMethodContextViewHolder.binding.secondItem;
            String title2 = paymentDataInfo2 != null ? paymentDataInfo2.getTitle() : null;
            textView2.setText(S4_2.p(title2, null, 6));
            ImageView imageView = (ImageView) paymentMethodContextViewHolder.binding.firstItem;
            if (paymentDataInfo2 != null) {
                imageUrl = paymentDataInfo2.getImage();
            }
            // Uses the Context the holder kept from its parent at creation, with 0 as the last
            // argument.
            CommonUtils.loadImage(paymentMethodContextViewHolder.context, imageView, imageUrl, 0);
            // A tap anywhere on the row passes code 13, the host and this row's item, which may be
            // null, to app.help's ActionClickListener, a different class from the one the header
            // link uses.
            paymentMethodContextViewHolder.binding.getConstraintLayout().setOnClickListener(new ActionClickListener(13, addPaymentHost2, paymentDataInfo2));
            // Only "business" rows change the trailing icon and may be disabled. Other rows are
            // re-enabled at full alpha with the layout's arrow icon.
            if (com.bumptech.glide.f.c(paymentDataInfo2 != null ? paymentDataInfo2.getCategory() : null, "business")) {
                ((AppCompatImageView) paymentMethodContextViewHolder.binding.thirdItem).setImageResource(DrawableIds.ic_add_black);
                // Business rows are disabled and set to half alpha on OTA_CONFIRM_MANAGE,
                // OTA_CONFIRM or OTA_OB screens, and on any screen when V2_2.u returns true for
                // "b2b_card_added". A disabled view does not deliver taps to the listener set
                // above, so, for example, an OTA_OB list blocks the row whatever the flag says.
                if (addPaymentEnum == AddPaymentEnum.OTA_CONFIRM_MANAGE || addPaymentEnum == AddPaymentEnum.OTA_CONFIRM || addPaymentEnum == AddPaymentEnum.OTA_OB || V2_2.u("b2b_card_added", false)) {
                    View constraintLayout = paymentMethodContextViewHolder.binding.getConstraintLayout();
                    if (constraintLayout != null) {
                        constraintLayout.setEnabled(false);
                    }
                    if (constraintLayout != null) {
                        constraintLayout.setAlpha(0.5f);
                        return;
                    }
                    return;
                }
                // Business rows that are not blocked are re-enabled at full alpha, which undoes a
                // disabled state left on a recycled holder by an earlier bind.
                View constraintLayout2 = paymentMethodContextViewHolder.binding.getConstraintLayout();
                if (constraintLayout2 != null) {
                    constraintLayout2.setEnabled(true);
                }
                if (constraintLayout2 != null) {
                    constraintLayout2.setAlpha(1.0f);
                }
            } else {
                ((AppCompatImageView) paymentMethodContextViewHolder.binding.thirdItem).setImageResource(DrawableIds.ic_arrow_right);
                View constraintLayout3 = paymentMethodContextViewHolder.binding.getConstraintLayout();
                if (constraintLayout3 != null) {
                    constraintLayout3.setEnabled(true);
                    constraintLayout3.setAlpha(1.0f);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than headerViewType builds an item row from add_payment_info.
        if (viewType != headerViewType) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.add_payment_info, viewGroup, false);
            // id moves to the next required child only after the previous one is found, so when a
            // child is missing id still names it and the exception reports that resource name. For
            // example, a layout without info_icn fails with info_icn's name.
            int id = ViewIds.card_img;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, id);
            if (imageView != null) {
                id = ViewIds.card_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
                if (textView != null) {
                    id = ViewIds.info_icn;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
                    if (appCompatImageView != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        // onBindViewHolder reads firstItem as the image, secondItem as the title
                        // and thirdItem as the trailing icon, matching the order passed here.
                        FieldItemBinding fieldItemBinding = new FieldItemBinding(constraintLayout, imageView, textView, appCompatImageView, 8);
                        Context context = viewGroup.getContext();
                        // The holder keeps the parent's Context, which is later used for image
                        // loading during bind.
                        return new PaymentMethodContextViewHolder(fieldItemBinding, context);
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        }
        // Header rows inflate the card header layout (title in firstItem, link in thirdItem) instead of looking up child views
        // by hand.
        FieldItemBinding fieldItemBinding = FieldItemBinding.inflateCardHeader(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new PaymentMethodViewHolder(fieldItemBinding);
    }
}
