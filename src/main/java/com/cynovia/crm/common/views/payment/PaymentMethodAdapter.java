/*
 * Lists payment methods as a RecyclerView with three row kinds, chosen by each item's mop type: CC
 * card rows, business card rows, and heading rows for the personal and business sections.
 * getItemViewType maps the mop type to 1, 0 or 2, and onCreateViewHolder inflates the matching
 * layout and checks its child views. onBindViewHolder fills in text, icons, status and the check
 * mark for the selected method. Taps go through PaymentItemClickListener, which reads the
 * selection listener and selected id from this class's static fields. onCreateViewHolder copies
 * both from the instance on every call, so the adapter that most recently created a holder decides
 * what every row reports.
 */
package com.cynovia.crm.common.views.payment;

import app.ui.binding.BalanceBinding;
import app.ui.binding.PopupLayoutBinding;
import app.ui.binding.RowHeadingItemBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.model.response.PaymentDataItem;
import com.cynovia.crm.common.model.response.PaymentMethodInfo;

import java.util.ArrayList;
import java.util.List;

public final class PaymentMethodAdapter extends RecyclerView.Adapter {

    /**
     * Shared with PaymentItemClickListener; null until the first onCreateViewHolder, and compared
     * case-sensitively with each row's method id to decide where the check mark shows.
     */
    public static String selectedPaymentId;
    /**
     * Shared with PaymentItemClickListener and set together with selectedPaymentId in
     * onCreateViewHolder.
     */
    public static PaymentSelectListener listener;

    /**
     * Kept as passed, not copied; position indexes straight into it, and entries may be null.
     */
    public final List<PaymentDataItem> items;

    /**
     * Instance values that onCreateViewHolder copies into the static fields above.
     */
    public final PaymentSelectListener itemListener;

    public final String initialSelectedId;

    public PaymentMethodAdapter(ArrayList<PaymentDataItem> arrayList, PaymentSelectListener paymentSelectListener, String str) {
        this.items = arrayList;
        this.itemListener = paymentSelectListener;
        this.initialSelectedId = str;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order, each passing the item's mop type (null for a null item) and one
        // literal to f.c: "CC" gives 1, "B2B_CARD" gives 0, and "label_personal" or
        // "label_business" gives 2. The item is read from the list again for every check.
        if (com.bumptech.glide.f.c((PaymentDataItem) this.items.get(position) != null ? ((PaymentDataItem) this.items.get(position)).getMopType() : null, "CC")) {
            return 1;
        }
        if (com.bumptech.glide.f.c((PaymentDataItem) this.items.get(position) != null ? ((PaymentDataItem) this.items.get(position)).getMopType() : null, "B2B_CARD")) {
            return 0;
        }
        if (com.bumptech.glide.f.c((PaymentDataItem) this.items.get(position) != null ? ((PaymentDataItem) this.items.get(position)).getMopType() : null, "label_personal")) {
            return 2;
        }
        // Any other mop type, null included, gives -1, which onCreateViewHolder turns into a
        // heading row. For example, a mop type of "OTHER" becomes -1, then a LabelViewHolder,
        // which binds the "sh_business" heading because the type is not "label_personal".
        return com.bumptech.glide.f.c((PaymentDataItem) this.items.get(position) != null ? ((PaymentDataItem) this.items.get(position)).getMopType() : null, "label_business") ? 2 : -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Drawable drawable;
        // Holders are matched by class rather than by view type, so the branch follows whichever
        // holder onCreateViewHolder made for the row.
        if (viewHolder instanceof CardViewHolder) {
            CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
            List<PaymentDataItem> list = this.items;
            // The cycle text depends on the third item (the list is personal header, CC cards, ...,
            // so it shows when there are two or more CC cards), and is hidden otherwise so a
            // recycled holder does not keep it. Lists of two or fewer items never show it.
            if (list.size() > 2) {
                PaymentDataItem paymentDataItem = (PaymentDataItem) list.get(2);
                if (com.bumptech.glide.f.c(paymentDataItem != null ? paymentDataItem.getMopType() : null, "CC")) {
                    ((View) cardViewHolder.binding.balanceCycleText).setVisibility(0);
                } else {
                    ((View) cardViewHolder.binding.balanceCycleText).setVisibility(8);
                }
            } else {
                ((View) cardViewHolder.binding.balanceCycleText).setVisibility(8);
            }
            // May be null, and every read below guards against that; a tap on the card root sends
            // it to PaymentItemClickListener with action 1.
            PaymentDataItem paymentDataItem2 = (PaymentDataItem) list.get(position);
            AppCompatImageView appCompatImageView = (AppCompatImageView) cardViewHolder.binding.cardBalanceBottomView;
            PaymentMethodInfo paymentMethodInfo;
            // With no item or no PaymentMethodInfo the drawable is null, which clears any icon a
            // recycled row still shows.
            if (paymentDataItem2 != null && (paymentMethodInfo = paymentDataItem2.getPaymentMethodInfo()) != null) {
                Context context = cardViewHolder.itemView.getContext();
                drawable = paymentMethodInfo.getIcon(context);
            } else {
                drawable = null;
            }
            appCompatImageView.setImageDrawable(drawable);
            // StringsKt.equals with ignoreCase false compares case-sensitively and treats two
            // nulls as equal, so when no id is selected, a row with a null method id also shows
            // the check mark.
            if (kotlin.text.StringsKt.equals(paymentDataItem2 != null ? paymentDataItem2.getMethodOfPaymentID() : null, selectedPaymentId, false)) {
                ((AppCompatImageView) cardViewHolder.binding.balanceVolumeLabel).setVisibility(0);
            } else {
                ((AppCompatImageView) cardViewHolder.binding.balanceVolumeLabel).setVisibility(8);
            }
            ((TextView) cardViewHolder.binding.balanceAmountLabel).setText(S4_2.p(paymentDataItem2 != null ? paymentDataItem2.getCardNoMask() : null, null, 6));
            // The default tag shows only when f.c holds for getDefault() and Boolean.TRUE;
            // otherwise it is hidden, so a recycled holder never keeps it.
            if (paymentDataItem2 != null && com.bumptech.glide.f.c(paymentDataItem2.getDefault(), Boolean.TRUE)) {
                ((TextView) cardViewHolder.binding.balanceAmountValue).setVisibility(0);
                ((TextView) cardViewHolder.binding.balanceAmountValue).setText(S4_2.p("sh_default", null, 6));
            } else {
                ((TextView) cardViewHolder.binding.balanceAmountValue).setVisibility(8);
            }
            ((ConstraintLayout) cardViewHolder.binding.balanceValueView).setOnClickListener(new PaymentItemClickListener(paymentDataItem2, 1));
            return;
        }

        if (viewHolder instanceof B2bCardViewHolder) {
            B2bCardViewHolder b2bCardViewHolder = (B2bCardViewHolder) viewHolder;
            // Also may be null; taps on this row reach PaymentItemClickListener with action 0.
            PaymentDataItem paymentDataItem3 = (PaymentDataItem) this.items.get(position);
            ((AppCompatImageView) b2bCardViewHolder.binding.timing).setImageResource(DrawableIds.shell_btob);

            ((TextView) b2bCardViewHolder.binding.address).setText(S4_2.p("sh_b2b_shell_card", null, 6));

            // Uses the same check-mark rule as CC rows: a case-sensitive match with
            // selectedPaymentId, where two nulls count as equal.
            if (kotlin.text.StringsKt.equals(paymentDataItem3 != null ? paymentDataItem3.getMethodOfPaymentID() : null, selectedPaymentId, false)) {
                ((AppCompatImageView) b2bCardViewHolder.binding.navigationView).setVisibility(0);
            } else {
                ((AppCompatImageView) b2bCardViewHolder.binding.navigationView).setVisibility(8);
            }
            ((TextView) b2bCardViewHolder.binding.distance).setText(S4_2.p(paymentDataItem3 != null ? paymentDataItem3.getCardNoMask() : null, null, 6));
            ((TextView) b2bCardViewHolder.binding.navigateTxt).setVisibility(0);
            // The status line was made visible just before this because the APPROVED, non-default
            // case hides it, and a recycled holder would otherwise stay hidden. A null item gives
            // a null status and an empty line.
            String status = paymentDataItem3 != null ? paymentDataItem3.getStatus() : null;
            if (status != null) {
                // PENDING_APPROVAL, DEACTIVATED_BY_SOURCE and DECLINED each get their own text,
                // and DECLINED also sets textTitleColor. APPROVED shows the default text only for
                // the default card, and an unknown status gets an empty line.
                switch (status) {
                    case "PENDING_APPROVAL":
                        ((TextView) b2bCardViewHolder.binding.navigateTxt).setText(S4_2.p("sh_pending_b2b", null, 6));
                        break;
                    case "DEACTIVATED_BY_SOURCE":
                        ((TextView) b2bCardViewHolder.binding.navigateTxt).setText(S4_2.p("sh_deactivated_b2b", null, 6));
                        break;
                    case "DECLINED":
                        ((TextView) b2bCardViewHolder.binding.navigateTxt).setText(S4_2.p("sh_declined_b2b", null, 6));
                        ((TextView) b2bCardViewHolder.binding.navigateTxt).setTextColor(ContextCompat.getColor(b2bCardViewHolder.binding.getConstraintRoot().getContext(), ColorIds.textTitleColor));
                        break;
                    case "APPROVED":
                        // The item is non-null here because its status was non-null, so reading
                        // getDefault() cannot throw.
                        if (com.bumptech.glide.f.c(paymentDataItem3.getDefault(), Boolean.TRUE)) {
                            ((TextView) b2bCardViewHolder.binding.navigateTxt).setText(S4_2.p("sh_default", null, 6));
                            break;
                        } else {
                            ((TextView) b2bCardViewHolder.binding.navigateTxt).setVisibility(8);
                            break;
                        }
                    default:
                        ((TextView) b2bCardViewHolder.binding.navigateTxt).setText("");
                        break;
                }
            } else {
                ((TextView) b2bCardViewHolder.binding.navigateTxt).setText("");
            }
            ((ConstraintLayout) b2bCardViewHolder.binding.stationName).setOnClickListener(new PaymentItemClickListener(paymentDataItem3, 0));
        } else if (viewHolder instanceof LabelViewHolder) {
            // Reached for both 2 and -1 rows; only "label_personal" gets the personal heading, and
            // every other mop type, null included, gets the business heading.
            boolean areEqual = com.bumptech.glide.f.c((PaymentDataItem) this.items.get(position) != null ? ((PaymentDataItem) this.items.get(position)).getMopType() : null, "label_personal");
            if (areEqual) {
                TextView textView = ((LabelViewHolder) viewHolder).binding.header;
                String personalLabel = S4_2.p("sh_personal", null, 6);
                textView.setText(personalLabel);
            } else {
                TextView textView2 = ((LabelViewHolder) viewHolder).binding.header;
                String businessLabel = S4_2.p("sh_business", null, 6);
                textView2.setText(businessLabel);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Runs on every holder creation, before any row this adapter binds can be tapped, so
        // PaymentItemClickListener finds both fields set once rows are on screen; a later adapter
        // overwrites them.
        listener = this.itemListener;

        selectedPaymentId = this.initialSelectedId;
        // Type 0 is a business card built from layout_payment_business.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.layout_payment_business, viewGroup, false);
            // id moves to the next required child only after the previous one is found, so the
            // NullPointerException names the first missing view; for example, it names
            // default_card when card_name and card_number exist but default_card does not.
            int id = ViewIds.card_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
            if (textView != null) {
                id = ViewIds.card_number;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, id);
                if (textView2 != null) {
                    id = ViewIds.default_card;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, id);
                    if (textView3 != null) {
                        id = ViewIds.iconCheck;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
                        if (appCompatImageView != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            id = ViewIds.tvIcon;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
                            if (appCompatImageView2 != null) {
                                // The root ConstraintLayout is passed both as the binding's root
                                // and as one of its child slots.
                                PopupLayoutBinding popupLayoutBinding = new PopupLayoutBinding(constraintLayout, textView, textView2, textView3, appCompatImageView, constraintLayout, appCompatImageView2, 14);
                                ConstraintLayout constraintRoot = popupLayoutBinding.getConstraintRoot();
                                // The binding is assigned after construction, so the holder's
                                // binding field is null until the next line.
                                B2bCardViewHolder b2bCardViewHolder = new B2bCardViewHolder(constraintRoot);
                                b2bCardViewHolder.binding = popupLayoutBinding;
                                return b2bCardViewHolder;
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        } else if (viewType == 1) {
            // Type 1 is a CC card from layout_payment, built only after the same check passes for
            // six children: b2cDivider, card_number, default_card, iconCheck, ivProceed and
            // tvIcon.
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.layout_payment, viewGroup, false);
            int id = ViewIds.b2cDivider;
            View findChildViewById = ViewBindings.findChildViewById(inflate2, id);
            if (findChildViewById != null) {
                id = ViewIds.card_number;
                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate2, id);
                if (textView4 != null) {
                    id = ViewIds.default_card;
                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate2, id);
                    if (textView5 != null) {
                        id = ViewIds.iconCheck;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, id);
                        if (appCompatImageView3 != null) {
                            id = ViewIds.ivProceed;
                            AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, id);
                            if (appCompatImageView4 != null) {
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate2;
                                id = ViewIds.tvIcon;
                                AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, id);
                                if (appCompatImageView5 != null) {
                                    BalanceBinding balanceBinding = new BalanceBinding(constraintLayout2, findChildViewById, textView4, textView5, appCompatImageView3, appCompatImageView4, constraintLayout2, appCompatImageView5);
                                    ConstraintLayout constraintRoot2 = balanceBinding.getConstraintRoot();
                                    CardViewHolder cardViewHolder = new CardViewHolder(constraintRoot2);
                                    cardViewHolder.binding = balanceBinding;
                                    return cardViewHolder;
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(id)));
        } else if (viewType != 2) {
            RowHeadingItemBinding rowHeadingItemBinding = RowHeadingItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            final LabelViewHolder labelViewHolder = new LabelViewHolder(rowHeadingItemBinding.rootView);
            labelViewHolder.binding = rowHeadingItemBinding;
            return labelViewHolder;
        } else {
            RowHeadingItemBinding rowHeadingItemBinding2 = RowHeadingItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            final LabelViewHolder labelViewHolder2 = new LabelViewHolder(rowHeadingItemBinding2.rootView);
            labelViewHolder2.binding = rowHeadingItemBinding2;
            return labelViewHolder2;
        }
    }
}
