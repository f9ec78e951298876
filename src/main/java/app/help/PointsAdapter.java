/*
 * Lists earned-points entries, each row showing the trimmed promotion name, the formatted issue
 * date and a points label. Rows are inflated from row_promotion into PointsViewHolder2. A tap on a
 * row's layout runs ActionClickListener case 0, which uses the host to open the profile detail for
 * that item. A null list shows no rows.
 */
package app.help;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.crmModel.commonModel.transactions.Item;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.views.activities.ProfileListActivityHolder;

import java.util.List;

public final class PointsAdapter extends RecyclerView.Adapter {
    public final List<Item> items;
    public final ProfileListActivityHolder host;

    public PointsAdapter(List<Item> items, ProfileListActivityHolder host) {
        this.items = items;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        List<Item> items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PointsViewHolder2 holder = (PointsViewHolder2) viewHolder;
        f.s(holder, "holder");
        List<Item> list = this.items;
        // A null entry leaves the recycled row showing its previous content and without a new
        // click listener.
        Item item = list != null ? list.get(position) : null;
        if (item != null) {
            String trimmedName = AppUtils.trimBadgePromoKey(item.getPromotionName());
            holder.promotionNameView.setText(trimmedName);
            holder.dateView.setText(CommonUtils.formatDate(item.getIssuedOn(), CommonUtils.dateformat));
            Integer points = item.getPoints();
            // Singular label only when exactly one point was earned.
            if (points != null && points.intValue() == 1) {
                holder.pointsView.setText(S4_2.p("sh_positive_point", String.valueOf(item.getPoints()), 4));
            } else {
                holder.pointsView.setText(S4_2.p("sh_positive_points", String.valueOf(item.getPoints()), 4));
            }
            // The listener captures this adapter and the item, so a tap acts on the entry bound at
            // this position.
            holder.listLayout.setOnClickListener(new ActionClickListener(0, this, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        f.s(viewGroup, "parent");
        viewGroup.getContext();
        LayoutInflater inflate = LayoutInflater.from(viewGroup.getContext());
        View inflate2 = inflate.inflate(LayoutIds.row_promotion, viewGroup, false);
        f.p(inflate2);
        return new PointsViewHolder2(inflate2);
    }
}
