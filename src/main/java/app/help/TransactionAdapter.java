/*
 * Lays out a transaction breakdown as a mixed RecyclerView list of PurchasedAndPaidList entries.
 * getItemViewType turns each entry's type string into one of three view types, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder fills it. Purchased lines show quantity,
 * description or item code with a price or points value and an optional discount. Tender lines
 * show name and amount, and heading entries show a title. Purchased-line formatting depends on the
 * constructor's profile, which reaches the bind step through each PurchasedViewHolder.
 */
package app.help;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.RowLineBinding;
import app.ui.binding.SimpleTextItemBinding;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.crmModel.commonModel.ExtendedFields;
import com.cynovia.crm.common.crmModel.commonModel.Field;
import com.cynovia.crm.common.crmModel.commonModel.PurchasedAndPaidList;
import com.cynovia.crm.common.enums.ProfileEnum;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.views.activities.MultiScreenAccessibilityDelegate;
import com.cynovia.crm.common.views.activities.newtranscation.TransactionAccessibilityDelegate;

import java.util.ArrayList;


public final class TransactionAdapter extends RecyclerView.Adapter {
    public final String currencyLabel;
    public final ArrayList lineItems;
    public final ProfileEnum profile;
    /**
     * These view-type codes are returned by getItemViewType and branched on in onCreateViewHolder
     * and onBindViewHolder. As used here, headerType rows are tender lines and paidType rows are
     * section headings.
     */
    public final int purchasedListType = 2;
    public final int headerType = 3;
    public final int paidType = 1;

    public TransactionAdapter(String currencyCode, ArrayList lineItems, ProfileEnum profile) {
        super();
        this.currencyLabel = currencyCode;
        this.lineItems = lineItems;
        this.profile = profile;
    }

    @Override
    public final int getItemCount() {
        return this.lineItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type strings map as follows: "purchased_list" to 2, "paid_via" and "purchased" to 1, and
        // null or anything else to 3. For example, "tender" yields a TenderViewHolder row.
        PurchasedAndPaidList item = (PurchasedAndPaidList) this.lineItems.get(position);
        String type = item.getType();
        if (type != null) {
            // Each hash check only narrows the candidates; equals then confirms the exact string
            // before a type is returned.
            int hashCode = type.hashCode();
            if (hashCode != -1791517821) {
                if (hashCode != 916132891) {
                    if (hashCode == 2034862042 && type.equals("purchased_list")) {
                        return this.purchasedListType;
                    }
                } else if (type.equals("paid_via")) {
                    return this.paidType;
                }
            } else if (type.equals("purchased")) {
                return this.paidType;
            }
        }
        return this.headerType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Double discountValue;
        // The holder's own view type is used, which matches the one it was created for in
        // onCreateViewHolder.
        int itemViewType = holder.getItemViewType();
        ArrayList arrayList = this.lineItems;
        if (itemViewType == this.purchasedListType) {
            PurchasedViewHolder purchasedViewHolder = (PurchasedViewHolder) holder;
            PurchasedAndPaidList transactionLine = (PurchasedAndPaidList) arrayList.get(position);
            AppPreferences.getInstance().getClass();
            // The currency code comes from the selected country at bind time.
            String currencyCode = AppPreferences.getSelectedCountry().getCurrencycode();
            ProfileEnum profileEnum = purchasedViewHolder.profile;
            // A null profile gives -1 and an ordinal without a mapping gives 0, so both land in
            // the points branch; ordinal 0 gives 1 and ordinal 4 gives 2.
            int switchIndex = profileEnum == null ? -1 : ProfileSwitchMap.$SwitchMap$com$shell$crm$common$enums$ProfileEnum[profileEnum.ordinal()];
            RowLineBinding binding = purchasedViewHolder.binding;
            if (switchIndex != 1) {
                if (switchIndex != 2) {
                    // The default branch shows the item code plus, when a rate exists, the integer
                    // rate through the "sh_s_points" string. Otherwise the rate text is cleared so
                    // a recycled row drops old points.
                    binding.quantityAndName.setText(transactionLine.getItemCode());
                    if (!TextUtils.isEmpty(transactionLine.getRate())) {
                        binding.rate.setText(S4_2.p("sh_s_points", Integer.valueOf(transactionLine.getRateInteger()), 4));
                    } else {
                        binding.rate.setText(null);
                    }
                    binding.rate.setAccessibilityDelegate(new MultiScreenAccessibilityDelegate(transactionLine, 10));
                } else {
                    // Case 2 only sets the item code.
                    binding.quantityAndName.setText(transactionLine.getItemCode());
                }
            } else {
                String description = transactionLine.getDescription();
                // In case 1, a description that equals the "sh_total" string, with case respected,
                // is shown alone without a quantity.
                if (kotlin.text.StringsKt.equals(description, S4_2.p("sh_total", null, 6), false)) {
                    binding.quantityAndName.setText(transactionLine.getDescription());
                } else {
                    String qty = transactionLine.getQty();
                    String itemDescription;
                    // Quantity and description are combined only when both exist; if either is
                    // null, the text is set to null.
                    binding.quantityAndName.setText(qty != null && (itemDescription = transactionLine.getDescription()) != null ? S4_2.n(qty, "sh_quantity_and_name", itemDescription) : null);
                }
                binding.rate.setText(currencyCode + " " + transactionLine.getValue());
                binding.rate.setAccessibilityDelegate(new TransactionAccessibilityDelegate(1, purchasedViewHolder, transactionLine));
            }
            // With no discount, promo and discount stay hidden and binding ends here.
            if (TextUtils.isEmpty(transactionLine.getDiscount())) {
                binding.promo.setVisibility(View.GONE);
                binding.discount.setVisibility(View.GONE);
                return;
            }
            String discount = transactionLine.getDiscount();
            // The isEmpty check above already returned for null, so discount is non-null and is
            // parsed as a number here.
            if (discount != null) {
                discountValue = Double.parseDouble(discount);
            } else {
                discountValue = null;
            }
            // Zero or negative amounts such as "0" or "-1.00" hide both views, while "1.50" shows
            // them.
            if (!(discountValue.doubleValue() > 0.0d)) {
                binding.promo.setVisibility(View.GONE);
                binding.discount.setVisibility(View.GONE);
                return;
            }
            binding.promo.setVisibility(View.VISIBLE);
            binding.discount.setVisibility(View.VISIBLE);
            // Promo is cleared before the scan so the row never keeps an old label. The last
            // extended field named discount_description, matched ignoring case, sets it.
            binding.promo.setText(null);
            if (transactionLine.getExtendedFields() != null) {
                ExtendedFields extendedFields = transactionLine.getExtendedFields();
                if (extendedFields.getField() != null) {
                    for (Field field : transactionLine.getExtendedFields().getField()) {
                        if (!TextUtils.isEmpty(field.getName()) && kotlin.text.StringsKt.equals(field.getName(), "discount_description", true)) {
                            binding.promo.setText(field.getValue());
                        }
                    }
                }
            }
            // The discount text is the wrapped currency code followed by the raw discount string.
            binding.discount.setText(CommonUtils.wrapWithDashes(currencyCode) + transactionLine.getDiscount());
            return;
        }
        if (itemViewType == this.headerType) {
            TenderViewHolder tenderViewHolder = (TenderViewHolder) holder;
            PurchasedAndPaidList purchasedAndPaidList = (PurchasedAndPaidList) arrayList.get(position);
            RowLineBinding tenderBinding = tenderViewHolder.binding;
            // Tender rows show the tender name, then the selected country's currency code, a space
            // and the tender value.
            tenderBinding.quantityAndName.setText(purchasedAndPaidList.getTenderName());
            AppPreferences.getInstance().getClass();
            tenderBinding.rate.setText(AppPreferences.getSelectedCountry().getCurrencycode() + " " + purchasedAndPaidList.getTenderValue());
            return;
        }
        if (itemViewType == this.paidType) {
            BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
            PurchasedAndPaidList headerItem = (PurchasedAndPaidList) arrayList.get(position);
            // Heading rows only set the text from the entry's type header.
            bindingViewHolder.binding.text.setText(headerItem.getTypeHeader());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConstraintLayout constraintLayout;
        if (viewType == this.purchasedListType) {
            // Purchased rows get the adapter's profile and currency label, so the bind step can
            // read the profile from the holder.
            RowLineBinding rowBinding = RowLineBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new PurchasedViewHolder(rowBinding, this.profile, this.currencyLabel);
        }
        if (viewType == this.headerType) {
            RowLineBinding rowBinding = RowLineBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new TenderViewHolder(rowBinding);
        }
        // The remaining view type, paidType, gets the single-text heading layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.transaction_list_header_text, parent, false);
        int headerTextId = ViewIds.header_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, headerTextId);
        // The heading layout must contain header_text; otherwise creation fails with a
        // NullPointerException naming the missing id's resource.
        if (textView != null) {
            constraintLayout = (ConstraintLayout) view;
            BindingViewHolder bindingViewHolder = new BindingViewHolder(new SimpleTextItemBinding(constraintLayout, textView, 1));
            return bindingViewHolder;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(headerTextId)));
    }
}
