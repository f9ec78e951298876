/*
 * Binds a list of LineItemItem entries into row_line rows, formatting each by the ProfileEnum
 * given at construction. The transaction profile shows quantity and description with a
 * currency-prefixed value, the other-activities profile shows the item code only, and every other
 * profile shows the item code with a points figure. A discount above zero reveals the promo and
 * discount views; otherwise both are hidden.
 */
package app.help;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.crmModel.commonModel.Field;
import com.cynovia.crm.common.views.activities.newtranscation.LineItemItem;
import com.cynovia.crm.common.enums.ProfileEnum;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.views.activities.MultiScreenAccessibilityDelegate;
import com.cynovia.crm.common.views.activities.newtranscation.TransactionAccessibilityDelegate;

import java.util.ArrayList;
import java.util.List;

public final class LineItemsAdapter extends RecyclerView.Adapter {
    public final String currencyLabel;
    public final ProfileEnum profile;
    public final List items;

    public LineItemsAdapter(String currencyCode, ArrayList items, ProfileEnum profile) {
        this.currencyLabel = currencyCode;
        this.items = items;
        this.profile = profile;
    }

    @Override
    public final int getItemCount() {
        // A null list gives a count of zero, so the adapter tolerates being built without items.
        List list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder container, int position) {
        LineItemViewHolder holder = (LineItemViewHolder) container;
        LineItemItem item = (LineItemItem) this.items.get(position);
        AppPreferences.getInstance().getClass();
        // The currency code comes from the selected country at every bind.
        String currencyCode = AppPreferences.getSelectedCountry().getCurrencycode();
        ProfileEnum profileEnum = this.profile;
        // TRANSACTIONS rows pass quantity and description to S4_2.n with the
        // "sh_quantity_and_name" key, and show the value after the currency code and a space.
        if (profileEnum == ProfileEnum.TRANSACTIONS) {
            String qty = item.getQty();
            String description = item.getDescription();
            holder.quantityAndName.setText(S4_2.n(qty, "sh_quantity_and_name", description));
            holder.rate.setText(currencyCode + " " + item.getValue());
            holder.rate.setAccessibilityDelegate(new TransactionAccessibilityDelegate(2, this, item));
        } else if (profileEnum == ProfileEnum.OTHER_ACTIVITIES) {
            holder.quantityAndName.setText(item.getItemCode());
        } else {
            holder.quantityAndName.setText(item.getItemCode());
            holder.rate.setText("");
            // Rate is cleared first so a recycled row shows nothing when this item has no rate;
            // otherwise the integer rate goes to S4_2.p with the "sh_s_points" key.
            if (!TextUtils.isEmpty(item.getRate())) {
                holder.rate.setText(S4_2.p("sh_s_points", Integer.valueOf(item.getRateAsInt()), 4));
            }
            holder.rate.setAccessibilityDelegate(new MultiScreenAccessibilityDelegate(item, 11));
        }
        // An empty discount hides both promo and discount and ends the bind.
        if (TextUtils.isEmpty(item.getDiscount())) {
            holder.promo.setVisibility(View.GONE);
            holder.discount.setVisibility(View.GONE);
            return;
        }
        String discount = item.getDiscount();
        // The discount must parse as a number: "0" or "-1" hides both views, while "2.5" shows
        // them.
        if (!(Double.parseDouble(discount) > 0.0d)) {
            holder.promo.setVisibility(View.GONE);
            holder.discount.setVisibility(View.GONE);
            return;
        }
        holder.promo.setVisibility(View.VISIBLE);
        holder.discount.setVisibility(View.VISIBLE);
        // Promo is reset, then filled from any extended field named discount_description in any
        // letter case; if several match, the last one wins.
        holder.promo.setText("");
        if (item.getExtendedFields() != null && item.getExtendedFields().getField() != null) {
            for (Field field : item.getExtendedFields().getField()) {
                if (!TextUtils.isEmpty(field.getName()) && kotlin.text.StringsKt.equals(field.getName(), "discount_description", true)) {
                    holder.promo.setText(field.getValue());
                }
            }
        }
        // The discount text is the wrapped currency code followed by the raw discount string.
        holder.discount.setText(CommonUtils.wrapWithDashes(currencyCode) + item.getDiscount());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Inflated with attachToRoot false because RecyclerView attaches row views itself.
        View inflated = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.row_line, parent, false);
        return new LineItemViewHolder(inflated);
    }
}
