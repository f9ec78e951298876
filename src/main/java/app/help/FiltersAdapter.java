/*
 * Shows a filter list that mixes header entries and selectable filters in one RecyclerView. Each
 * TransactionsFilter whose type passes f.c against "filter_header" becomes a header row, and every
 * other entry becomes a check box row. The view types 1 and 2 decide both which layout
 * onCreateViewHolder inflates and which branch onBindViewHolder takes. Check box rows show the
 * filter's title and checked state, and their listeners are built from the ActivityHolder and
 * callback given to the constructor.
 */
package app.help;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorIds;
import app.resources.LayoutIds;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.model.response.TransactionsFilter;
import com.cynovia.crm.common.views.activities.ActivityHolder;

import app.shell.MultiplexHandler;

import java.util.ArrayList;

public final class FiltersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as given and read by position; its size is the item count, header entries included.
     */
    public final ArrayList filters;
    public final ActivityHolder selectListener;
    public final int headerViewType;
    public final int itemViewType;
    public final OnResultCallback listener;

    public FiltersAdapter(ArrayList currentChecked, ActivityHolder activityHolder, MultiplexHandler multiplexHandler) {
        f.s(currentChecked, "filter");
        this.filters = currentChecked;
        this.selectListener = activityHolder;
        this.listener = multiplexHandler;
        // getItemViewType returns one of these two codes, and both onCreateViewHolder and
        // onBindViewHolder dispatch on the same values, so they must stay distinct.
        this.headerViewType = 1;
        this.itemViewType = 2;
    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    @Override
    public int getItemViewType(int position) {
        return f.c(((TransactionsFilter) this.filters.get(position)).getType(), "filter_header") ? this.headerViewType : this.itemViewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        f.s(holder, "holder");
        int type = holder.getItemViewType();
        if (type == this.headerViewType) {
            FilterHeaderViewHolder filterHeaderViewHolder = (FilterHeaderViewHolder) holder;
            // Header text comes from one fixed key, so every header entry shows the same title
            // whatever its own fields hold.
            String title = S4_2.p("sh_by_category", null, 6);
            filterHeaderViewHolder.headerText.setText(title);
        } else if (type == this.itemViewType) {
            FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
            ArrayList arrayList = this.filters;
            TransactionsFilter filterItem = arrayList != null ? (TransactionsFilter) arrayList.get(position) : null;
            if (filterItem != null) {
                ActivityHolder getActivitiesHandleListener = this.selectListener;
                f.s(getActivitiesHandleListener, "selectListner");
                OnResultCallback callback = this.listener;
                f.s(callback, "listener");
                Context appContext = ShellApplication.appContext;
                CheckBox checkBox = filterViewHolder.checkBox;
                checkBox.setButtonTintList(ContextCompat.getColorStateList(S4_2.k(), ColorIds.blue_checkbox));
                String title2 = S4_2.p(filterItem.getTitle(), null, 6);
                checkBox.setText(title2);
                String type2 = filterItem.getType();
                // The filter type is stored as the box's tag so it can be read back from the view
                // alone.
                checkBox.setTag(type2);
                // The checked state is set from the data before this bind's check listener is
                // attached, so restoring the state does not report a change to that listener.
                checkBox.setChecked(filterItem.isChecked());
                Context context = checkBox.getContext();
                f.r(context, "getContext(...)");
                // Example: a layout direction of 1, which is View.LAYOUT_DIRECTION_RTL, gives a
                // left-to-right box, and 0 gives right-to-left.
                Configuration configuration = context.getResources().getConfiguration();
                f.r(configuration, "getConfiguration(...)");
                // The check box is laid out against the reading direction.
                checkBox.setLayoutDirection(configuration.getLayoutDirection() == 1 ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
                // Every bound filter row hides the category icon.
                filterViewHolder.categoryIcon.setVisibility(View.GONE);
                // Both listeners are replaced on each bind and share this holder; the check
                // listener also receives the bound filter, the ActivityHolder and the callback.
                checkBox.setOnTouchListener(new TouchFlagListener(filterViewHolder, 3));
                checkBox.setOnCheckedChangeListener(new FilterCheckListener(callback, filterViewHolder, filterItem, getActivitiesHandleListener, 2));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        f.s(parent, "parent");
        // The parameter named position carries the view type. The header type inflates the header
        // layout; the item type and any unknown type both get a filter row.
        if (position == this.headerViewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.my_card_header, parent, false);
            f.r(inflate, "inflate(...)");
            return new FilterHeaderViewHolder(inflate);
        }
        if (position == this.itemViewType) {
            View inflate2 = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.row_filter, parent, false);
            f.r(inflate2, "inflate(...)");
            return new FilterViewHolder(inflate2);
        }
        View inflate3 = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.row_filter, parent, false);
        f.r(inflate3, "inflate(...)");
        return new FilterViewHolder(inflate3);
    }
}
