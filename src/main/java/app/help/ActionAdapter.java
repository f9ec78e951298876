/*
 * Shows a list of ActionV2 entries as cards, each with a title, a background color and an icon.
 * The list and a listener are fixed at construction, and getItemCount reports zero for a null
 * list. onCreateViewHolder inflates one row layout into an ActionViewHolder. onBindViewHolder
 * fills that holder's title, card color and icon, then attaches a click handler built from the
 * entry and this adapter.
 */
package app.help;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.home.holder.ItemWrapper;
import app.resources.ColorIds;
import app.resources.LayoutIds;

import com.google.android.material.snackbar.a_2;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.config.ActionV2;

import java.util.List;

public final class ActionAdapter extends RecyclerView.Adapter<ActionViewHolder> {
    public final List<ActionV2> items;
    public final ItemWrapper actionListener;

    public ActionAdapter(List<ActionV2> list, ItemWrapper actionListener) {
        this.items = list;
        this.actionListener = actionListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
           // A null list counts as zero rows, so onBindViewHolder is not called for positions that
           // do not exist.
           List<ActionV2> list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ActionViewHolder completeActionViewHolder, int i) {
        com.bumptech.glide.f.s(completeActionViewHolder, "holder");
        ActionV2 actionV2 = null;
        if (items != null) {
            actionV2 = items.get(i);
        }
        ActionV2 actionV22 = actionV2;
        completeActionViewHolder.paymentType.setText(actionV2 != null ? actionV2.getTitle() : null);
        CardView cardView = completeActionViewHolder.completeCard;
        String bgColor = null;
        if (actionV22 != null) {
            bgColor = actionV22.getBgColor();
        }
        int defaultColor = ColorIds.textStandardColor;
        // parseColorOrDefault gets the standard text color as its fallback together with the
        // entry's bgColor, which is null when the entry is null.
        cardView.setCardBackgroundColor(AppUtils.parseColorOrDefault(defaultColor,bgColor));
        // An entry's image takes precedence. The icon URL is loaded only when getImage() is null,
        // and a null entry passes null. Both branches pass 0 as the last argument.
        if ((actionV22 == null ? null : actionV22.getImage()) == null) {
            CommonUtils.loadImage(completeActionViewHolder.itemView.getContext(), completeActionViewHolder.actionIcon,
                    actionV2 == null ? null : actionV22.getIconUrl(),
                    0);
        } else {
            CommonUtils.loadImage(completeActionViewHolder.itemView.getContext(), completeActionViewHolder.actionIcon,
                    actionV22 == null ? null : actionV22.getImage(),
                    0);
        }
        // The listener is replaced on every bind because rows are recycled; otherwise a reused row
        // would keep the handler of the entry it showed before.
        completeActionViewHolder.itemView.setOnClickListener(new a_2(25, actionV22, this));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ActionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        com.bumptech.glide.f.s(viewGroup, "parent");
        viewGroup.getContext();
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params for inflation.
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.layout_complete_profile_items, viewGroup, false);
        com.bumptech.glide.f.p(inflate2);
        return new ActionViewHolder(inflate2);
    }
}
