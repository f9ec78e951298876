/*
 * Shows a transaction's purchased items, payments and totals as a RecyclerView list, where each
 * element is cast to PurchasedAndPaidList and its type string picks one of six layouts.
 * getItemViewType turns that string into a number from 1 to 6. onCreateViewHolder inflates the
 * matching layout, checks that every required child view exists, and wraps them in a binding and a
 * holder. onBindViewHolder casts the holder back by the same number and copies the item's fields
 * into the views. The three methods must agree on the numbering, because each number is tied to
 * one holder class. The list and the currency code sit in public fields; the currency code is
 * handed to each line-item holder when that holder is created.
 */
package com.cynovia.crm.common.views.activities.newtranscation;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.BalanceBinding;
import app.ui.binding.FieldItemBinding;
import app.ui.binding.PopupLayoutBinding;
import app.ui.binding.RowLineBinding;
import app.ui.binding.TransactionDetailHeaderBinding;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.crmModel.commonModel.ExtendedFields;
import com.cynovia.crm.common.crmModel.commonModel.Field;
import com.cynovia.crm.common.crmModel.commonModel.PurchasedAndPaidList;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder receives the base ViewHolder and must
 * cast it to the class that onCreateViewHolder built for the same view type.
 */
public final class PurchasedAndPaidAdapter extends RecyclerView.Adapter {
    /**
     * Read on every count and bind, so it must be non-null and hold only PurchasedAndPaidList
     * elements before the RecyclerView first asks for data; any other element type fails with
     * ClassCastException at its position.
     */
    public List items;
    /**
     * Copied into each TransactionLabelViewHolder when it is created. Reassigning this field later
     * reaches only holders created afterwards, because existing holders keep the String they were
     * given.
     */
    public String currencyCode;

    public PurchasedAndPaidAdapter(List items, String currencyCode) {
        this.items = items;
        this.currencyCode = currencyCode;
    }

    @Override
    public final int getItemCount() {
        // A null list throws NullPointerException here, since the size is read directly.
        return items.size();
    }

    // Maps the row type to its layout; unknown and missing types use the line-item layout.
    @Override
    public final int getItemViewType(int position) {
        // A null type skips the switch and falls to the default layout below.
        String type = ((PurchasedAndPaidList) items.get(position)).getType();
        if (type != null) {
            // The hash code only narrows the candidates; the equals call confirms the match,
            // because different strings can share a hash. For example, "paid_via_card" lands in
            // case 112031924, equals succeeds, and the row gets type 6, which uses
            // layout_paid_via_ntd and a LineItemViewHolder.
            switch (type.hashCode()) {
                case -1900945596:
                    if (type.equals("total_earnings")) return 4;
                    break;
                case -1791517821:
                    // "purchased" and "paid_via" both map to 1, so both section headings use the
                    // same header holder and show only getTypeHeader.
                    if (type.equals("purchased")) return 1;
                    break;
                case -705516825:
                    if (type.equals("total_paid")) return 3;
                    break;
                case 112031924:
                    if (type.equals("paid_via_card")) return 6;
                    break;
                case 112307778:
                    if (type.equals("paid_via_list")) return 5;
                    break;
                case 916132891:
                    if (type.equals("paid_via")) return 1;
                    break;
                case 2034862042:
                    if (type.equals("purchased_list")) return 2;
                    break;
            }
        }
        // Reached for a null type, for any unlisted string, and for a hash match whose equals
        // check fails, as well as by "purchased_list" above.
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        com.bumptech.glide.f.s(holder, "holder");
        // Each case casts to the holder class that onCreateViewHolder creates for the same number.
        // Changing a holder class on one side without the other causes a ClassCastException here.
        switch (holder.getItemViewType()) {
            case 1: {
                TransactionViewHolder transactionHolder = (TransactionViewHolder) holder;
                PurchasedAndPaidList transactionItem = (PurchasedAndPaidList) items.get(position);
                com.bumptech.glide.f.s(transactionItem, "list");
                transactionHolder.binding.tvPurchasedItemsNTD.setText(transactionItem.getTypeHeader());
                return;
            }
            case 2: {
                TransactionLabelViewHolder labelHolder = (TransactionLabelViewHolder) holder;
                PurchasedAndPaidList labelItem = (PurchasedAndPaidList) items.get(position);
                com.bumptech.glide.f.s(labelItem, "lineItem");
                // Each optional view is hidden with GONE when its field is empty, instead of being
                // left alone. Holders are recycled, so without the else branch a row could keep
                // showing the previous item's text.
                if (!TextUtils.isEmpty(labelItem.getDescription())) {
                    PopupLayoutBinding binding = labelHolder.binding;
                    ((AppCompatTextView) binding.navigationView).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) binding.navigationView).setText(labelItem.getDescription());
                } else {
                    ((AppCompatTextView) labelHolder.binding.navigationView).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(labelItem.getValue())) {
                    PopupLayoutBinding binding = labelHolder.binding;
                    ((AppCompatTextView) binding.navigateTxt).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) binding.navigateTxt).setText(labelItem.getValue());
                } else {
                    ((AppCompatTextView) labelHolder.binding.navigateTxt).setVisibility(View.GONE);
                }
                // Unlike the two blocks above, this sets the text before making the view visible.
                // Both calls run before the row is drawn, so the order has no visible effect.
                if (!TextUtils.isEmpty(labelItem.getQty())) {
                    PopupLayoutBinding binding = labelHolder.binding;
                    ((AppCompatTextView) binding.stationName).setText(labelItem.getQty());
                    ((AppCompatTextView) binding.stationName).setVisibility(View.VISIBLE);
                } else {
                    ((AppCompatTextView) labelHolder.binding.stationName).setVisibility(View.GONE);
                }
                AppPreferences.getInstance().getClass();
                AppPreferences.getSelectedCountry().getCurrencycode();

                // The discount views appear only when the discount string is non-empty and parses
                // to a number above zero. For example, "2.50" shows them, while "0", "-1" and ""
                // hide them. Double.parseDouble throws NumberFormatException for text that is not
                // a number, and nothing here catches it.
                if (!TextUtils.isEmpty(labelItem.getDiscount())) {
                    String discountAmnt = labelItem.getDiscount();
                    double discountAmntDouble = discountAmnt != null ? Double.parseDouble(discountAmnt) : 0.0;
                    if (discountAmntDouble > 0) {
                        PopupLayoutBinding binding = labelHolder.binding;
                        ((TextView) binding.timing).setVisibility(View.VISIBLE);
                        ((TextView) binding.address).setVisibility(View.VISIBLE);
                        // The description comes from the item's extended fields. If the extended
                        // fields or their field list are null, or no field matches, the text of
                        // timing is not set in this bind and keeps whatever it held before.
                        ExtendedFields extendedFields = labelItem.getExtendedFields();
                        if (extendedFields != null) {
                            ArrayList<Field> fields = extendedFields.getField();
                            if (fields != null) {
                                // Every field whose name equals, ignoring case,
                                // "discount_description" overwrites the text, so the last such
                                // field wins.
                                for (Field field : fields) {
                                    if (!TextUtils.isEmpty(field.getName()) && StringsKt.equals(field.getName(), "discount_description", true)) {
                                        ((TextView) binding.timing).setText(field.getValue());
                                    }
                                }
                            }
                        }

                        ((TextView) binding.address).setText("- " + labelItem.getDiscountAmount());
                    } else {
                        // The discount parsed to zero or below, so both views are hidden just as
                        // for an empty discount.
                        PopupLayoutBinding binding = labelHolder.binding;
                        ((TextView) binding.timing).setVisibility(View.GONE);
                        ((TextView) binding.address).setVisibility(View.GONE);
                    }
                } else {
                    PopupLayoutBinding binding = labelHolder.binding;
                    ((TextView) binding.timing).setVisibility(View.GONE);
                    ((TextView) binding.address).setVisibility(View.GONE);
                }
                // A new delegate is attached on every bind so that it refers to this holder and
                // the item now at this position, not to an item the holder showed earlier.
                PopupLayoutBinding binding = labelHolder.binding;
                ((AppCompatTextView) binding.navigateTxt).setAccessibilityDelegate(new TransactionAccessibilityDelegate(0, labelHolder, labelItem));
                return;
            }
            case 3: {
                // Total-paid rows copy the description and value as they are, with no emptiness
                // check or visibility change.
                DetailViewHolder detailHolder = (DetailViewHolder) holder;
                PurchasedAndPaidList detailItem = (PurchasedAndPaidList) items.get(position);
                com.bumptech.glide.f.s(detailItem, "list");
                FieldItemBinding detailBinding = detailHolder.binding;
                ((AppCompatTextView) detailBinding.thirdItem).setText(detailItem.getDescription());
                ((AppCompatTextView) detailBinding.secondItem).setText(detailItem.getValue());
                return;
            }
            case 4: {
                // The earnings row fills up to three label-and-amount pairs. Each pair is made
                // visible only when its source field is non-empty, and nothing in this case hides
                // a pair.
                TransactionRowViewHolder rowHolder = (TransactionRowViewHolder) holder;
                PurchasedAndPaidList rowItem = (PurchasedAndPaidList) items.get(position);
                com.bumptech.glide.f.s(rowItem, "list");
                String description = rowItem.getDescription();
                PopupLayoutBinding rowBinding = rowHolder.binding;
                // When the description is null or does not match, the title's text color is left
                // as it is, not set here.
                if (description != null) {
                    // The title gets colorAccent only when the description equals, ignoring case,
                    // the "sh_points_returned" string.
                    if (StringsKt.equals(description, S4_2.p("sh_points_returned", null, 6), true)) {
                        ((AppCompatTextView) rowBinding.navigationView).setTextColor(ContextCompat.getColor(rowBinding.getConstraintRoot().getContext(), ColorIds.colorAccent));
                    }
                }
                // The discount string becomes the amount beside the fixed "sh_total_saved" label.
                if (!TextUtils.isEmpty(rowItem.getDiscount())) {
                    ((AppCompatTextView) rowBinding.distance).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) rowBinding.timing).setVisibility(View.VISIBLE);
                    TextView contentText = (AppCompatTextView) rowBinding.distance;
                    contentText.setText(S4_2.p("sh_total_saved", null, 6));
                    ((AppCompatTextView) rowBinding.timing).setText(rowItem.getDiscount());
                }
                // The points-bonus string becomes the amount beside the fixed
                // "sh_points_earned_bonus" label.
                if (!TextUtils.isEmpty(rowItem.getPointsbonus())) {
                    ((AppCompatTextView) rowBinding.stationName).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) rowBinding.address).setVisibility(View.VISIBLE);
                    TextView subtitleText = (AppCompatTextView) rowBinding.stationName;
                    subtitleText.setText(S4_2.p("sh_points_earned_bonus", null, 6));
                    ((AppCompatTextView) rowBinding.address).setText(rowItem.getPointsbonus());
                }
                // Here navigationView receives the item's value as the amount, while navigateTxt
                // gets the fixed label text. The fields play different roles than in the line-item
                // layout, because this binding was built from a different set of views.
                if (!TextUtils.isEmpty(rowItem.getValue())) {
                    ((AppCompatTextView) rowBinding.navigateTxt).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) rowBinding.navigationView).setVisibility(View.VISIBLE);
                    TextView actionText = (AppCompatTextView) rowBinding.navigateTxt;
                    actionText.setText(S4_2.p("sh_points_earned", null, 6));
                    ((AppCompatTextView) rowBinding.navigationView).setText(rowItem.getValue());
                }
                return;
            }
            case 5: {
                // Payment summary rows write the tender name and tender value on every bind, with
                // no visibility handling. Each value therefore always replaces what a recycled
                // holder showed before.
                SummaryViewHolder summaryHolder = (SummaryViewHolder) holder;
                PurchasedAndPaidList summaryItem = (PurchasedAndPaidList) items.get(position);
                com.bumptech.glide.f.s(summaryItem, "list");
                RowLineBinding rowBinding = summaryHolder.binding;
                TextView text1 = rowBinding.quantityAndName;
                text1.setText(summaryItem.getTenderName());
                String tenderValue = summaryItem.getTenderValue();
                TextView text2 = rowBinding.rate;
                text2.setText(tenderValue);
                return;
            }
            case 6: {
                LineItemViewHolder lineItemHolder = (LineItemViewHolder) holder;
                PurchasedAndPaidList lineItem = (PurchasedAndPaidList) items.get(position);
                com.bumptech.glide.f.s(lineItem, "items");
                BalanceBinding lineBinding = lineItemHolder.binding;
                // Each of the five text views below is shown and filled when its field is
                // non-empty and hidden otherwise. This keeps a recycled card row from showing
                // another payment's data.
                if (!TextUtils.isEmpty(lineItem.getTenderValue())) {
                    ((AppCompatTextView) lineBinding.balanceVolumeValue).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) lineBinding.balanceVolumeValue).setText(lineItem.getTenderValue());
                } else {
                    ((AppCompatTextView) lineBinding.balanceVolumeValue).setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(lineItem.getTenderCardNumber())) {
                    ((AppCompatTextView) lineBinding.cardBalanceBottomView).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) lineBinding.cardBalanceBottomView).setText(lineItem.getTenderCardNumber());
                } else {
                    ((AppCompatTextView) lineBinding.cardBalanceBottomView).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(lineItem.getTenderName())) {
                    ((AppCompatTextView) lineBinding.balanceValueView).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) lineBinding.balanceValueView).setText(lineItem.getTenderName());
                } else {
                    ((AppCompatTextView) lineBinding.balanceValueView).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(lineItem.getDescription())) {
                    ((TextView) lineBinding.balanceAmountLabel).setVisibility(View.VISIBLE);
                    TextView text3 = (TextView) lineBinding.balanceAmountLabel;
                    // Only the description and the value get alpha 0.75, which dims them against
                    // the other text in the row. The alpha is set again each time they are shown.
                    text3.setAlpha(0.75f);
                    ((TextView) lineBinding.balanceAmountLabel).setText(lineItem.getDescription());
                } else {
                    ((TextView) lineBinding.balanceAmountLabel).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(lineItem.getValue())) {
                    ((TextView) lineBinding.balanceAmountValue).setVisibility(View.VISIBLE);
                    TextView text4 = (TextView) lineBinding.balanceAmountValue;
                    text4.setAlpha(0.75f);
                    ((TextView) lineBinding.balanceAmountValue).setText(lineItem.getValue());
                } else {
                    ((TextView) lineBinding.balanceAmountValue).setVisibility(View.GONE);
                }
                // The card icon is set as the image view's background on every bind, including
                // when the card type is null or empty. What it shows then depends on
                // AppUtils.getCardIcon.
                AppCompatImageView imageView = (AppCompatImageView) lineBinding.balanceVolumeLabel;
                String tenderCardType = lineItem.getTenderCardType();
                Context context = lineBinding.getConstraintRoot().getContext();
                imageView.setBackground(AppUtils.getCardIcon(context, tenderCardType));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        com.bumptech.glide.f.s(parent, "parent");
        // The view type comes from getItemViewType, which returns only 1 to 6. Each of cases 2 to
        // 6 throws a NullPointerException naming the first required child view that the inflated
        // layout lacks.
        switch (viewType) {
            case 1: {
                TransactionDetailHeaderBinding transactionBinding = TransactionDetailHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                return new TransactionViewHolder(transactionBinding);
            }
            case 2: {
                // Inflating with the parent but attachToRoot set to false gives the row layout
                // params from the parent without adding it. RecyclerView adds and removes item
                // views itself.
                View labelView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_ntd_purchased_items, parent, false);
                // labelId always holds the ID of the view being looked up, so when a lookup
                // returns null the loop stops at that ID. For example, if discount is found but
                // promo is missing, labelId is ViewIds.promo when the exception below is built.
                int labelId = ViewIds.discount;
                TextView discountText = (TextView) ViewBindings.findChildViewById(labelView, labelId);
                if (discountText != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws
                    // ClassCastException before the remaining views are checked.
                    ConstraintLayout labelRoot = (ConstraintLayout) labelView;
                    labelId = ViewIds.promo;
                    TextView promoText = (TextView) ViewBindings.findChildViewById(labelView, labelId);
                    if (promoText != null) {
                        labelId = ViewIds.tvPriceNTD;
                        AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(labelView, labelId);
                        if (priceText != null) {
                            labelId = ViewIds.tvProductDescription;
                            AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(labelView, labelId);
                            if (descriptionText != null) {
                                labelId = ViewIds.tvProductNameNTD;
                                AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(labelView, labelId);
                                if (nameText != null) {
                                    PopupLayoutBinding labelBinding = new PopupLayoutBinding(labelRoot, discountText, labelRoot, (Object) promoText, (View) priceText, descriptionText, nameText, 12);
                                    // The current currencyCode is stored in the new holder once,
                                    // here, and is not reread when the holder is bound.
                                    String countryCode = currencyCode;
                                    return new TransactionLabelViewHolder(labelBinding, countryCode);
                                }
                            }
                        }
                    }
                }
                // getResourceName gives the full "package:type/name" form of the ID that was last
                // tried, which makes the message point at the exact view missing from the layout.
                String missingId = labelView.getResources().getResourceName(labelId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 3: {
                View detailView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_ntd_total_paid, parent, false);
                // Three views are looked up in order; detailId follows the lookup in the same way,
                // so the exception names the first one that is absent.
                int detailId = ViewIds.tvGSTInfoNTD;
                AppCompatTextView gstText = (AppCompatTextView) ViewBindings.findChildViewById(detailView, detailId);
                if (gstText != null) {
                    detailId = ViewIds.tvTotalPaidAmountNTD;
                    AppCompatTextView amountLabel = (AppCompatTextView) ViewBindings.findChildViewById(detailView, detailId);
                    if (amountLabel != null) {
                        detailId = ViewIds.tvTotalPaidNTD;
                        AppCompatTextView amountValue = (AppCompatTextView) ViewBindings.findChildViewById(detailView, detailId);
                        if (amountValue != null) {
                            ConstraintLayout detailRoot = (ConstraintLayout) detailView;
                            FieldItemBinding detailBinding = new FieldItemBinding(detailRoot, gstText, amountLabel, amountValue, 15);
                            return new DetailViewHolder(detailBinding);
                        }
                    }
                }
                String missingId = detailView.getResources().getResourceName(detailId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 4: {
                View rowView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_ntd_total_earnings, parent, false);
                // All six earnings views must exist, checked in label and amount order. rowId
                // names the first missing one in the exception below.
                int rowId = ViewIds.tvPointsEarned;
                AppCompatTextView earnedLabel = (AppCompatTextView) ViewBindings.findChildViewById(rowView, rowId);
                if (earnedLabel != null) {
                    rowId = ViewIds.tvPointsEarnedAmt;
                    AppCompatTextView earnedValue = (AppCompatTextView) ViewBindings.findChildViewById(rowView, rowId);
                    if (earnedValue != null) {
                        rowId = ViewIds.tvPointsEarnedBonus;
                        AppCompatTextView bonusLabel = (AppCompatTextView) ViewBindings.findChildViewById(rowView, rowId);
                        if (bonusLabel != null) {
                            rowId = ViewIds.tvPointsEarnedBonusAmt;
                            AppCompatTextView bonusValue = (AppCompatTextView) ViewBindings.findChildViewById(rowView, rowId);
                            if (bonusValue != null) {
                                rowId = ViewIds.tvTotalSaved;
                                AppCompatTextView savedLabel = (AppCompatTextView) ViewBindings.findChildViewById(rowView, rowId);
                                if (savedLabel != null) {
                                    rowId = ViewIds.tvTotalSavedAmt;
                                    AppCompatTextView savedValue = (AppCompatTextView) ViewBindings.findChildViewById(rowView, rowId);
                                    if (savedValue != null) {
                                        ConstraintLayout rowRoot = (ConstraintLayout) rowView;
                                        PopupLayoutBinding rowBinding = new PopupLayoutBinding(rowRoot, earnedLabel, earnedValue, bonusLabel, bonusValue, savedLabel, savedValue);
                                        return new TransactionRowViewHolder(rowBinding);
                                    }
                                }
                            }
                        }
                    }
                }
                String missingId = rowView.getResources().getResourceName(rowId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 5: {
                View summaryView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.paid_via_cell, parent, false);
                // The payment-summary cell needs four child views; summaryId tracks the current
                // lookup for the error message below.
                int summaryId = ViewIds.discount;
                TextView discountText = (TextView) ViewBindings.findChildViewById(summaryView, summaryId);
                if (discountText != null) {
                    ConstraintLayout summaryRoot = (ConstraintLayout) summaryView;
                    summaryId = ViewIds.promo;
                    TextView promoText = (TextView) ViewBindings.findChildViewById(summaryView, summaryId);
                    if (promoText != null) {
                        summaryId = ViewIds.quantity_and_name;
                        TextView quantityText = (TextView) ViewBindings.findChildViewById(summaryView, summaryId);
                        if (quantityText != null) {
                            summaryId = ViewIds.rate;
                            TextView rateText = (TextView) ViewBindings.findChildViewById(summaryView, summaryId);
                            if (rateText != null) {
                                RowLineBinding rowBinding = new RowLineBinding(summaryRoot, discountText, promoText, quantityText, rateText, 0);
                                return new SummaryViewHolder(rowBinding);
                            }
                        }
                    }
                }
                String missingId = summaryView.getResources().getResourceName(summaryId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 6: {
                View balanceView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_paid_via_ntd, parent, false);
                // In this case the root is cast before any lookup, so a layout whose root is not a
                // ConstraintLayout fails with ClassCastException even when every child view is
                // present.
                ConstraintLayout balanceRoot = (ConstraintLayout) balanceView;
                int balanceId = ViewIds.ivCardIcon;
                AppCompatImageView cardIcon = (AppCompatImageView) ViewBindings.findChildViewById(balanceView, balanceId);
                if (cardIcon != null) {
                    balanceId = ViewIds.odometer;
                    TextView odometerText = (TextView) ViewBindings.findChildViewById(balanceView, balanceId);
                    if (odometerText != null) {
                        balanceId = ViewIds.odometerValue;
                        TextView odometerValue = (TextView) ViewBindings.findChildViewById(balanceView, balanceId);
                        if (odometerValue != null) {
                            balanceId = ViewIds.tenderValue;
                            AppCompatTextView tenderValue = (AppCompatTextView) ViewBindings.findChildViewById(balanceView, balanceId);
                            if (tenderValue != null) {
                                balanceId = ViewIds.tvCardName;
                                AppCompatTextView cardName = (AppCompatTextView) ViewBindings.findChildViewById(balanceView, balanceId);
                                if (cardName != null) {
                                    balanceId = ViewIds.tvCardNumber;
                                    AppCompatTextView cardNumber = (AppCompatTextView) ViewBindings.findChildViewById(balanceView, balanceId);
                                    if (cardNumber != null) {
                                        // The root layout is passed twice, once as the root and
                                        // once in the second slot, and the six looked-up views
                                        // fill the remaining slots.
                                        BalanceBinding balanceBinding = new BalanceBinding(balanceRoot, balanceRoot, cardIcon, odometerText, odometerValue, tenderValue, cardName, cardNumber);
                                        return new LineItemViewHolder(balanceBinding);
                                    }
                                }
                            }
                        }
                    }
                }
                String missingId = balanceView.getResources().getResourceName(balanceId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            default: {
                // Builds the same header holder as case 1 for any view type outside 1 to 6.
                TransactionDetailHeaderBinding defaultTransactionBinding = TransactionDetailHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                return new TransactionViewHolder(defaultTransactionBinding);
            }
        }
    }
}
