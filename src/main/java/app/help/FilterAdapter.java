package app.help;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import callbacks.FilterResultCallback;
import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.OffersFilter;
import com.cynovia.crm.common.views.activities.FilterActionListener;

import java.util.ArrayList;

/**
 * Adapter for rendering offer filters, including section headers and selectable rows.
 * Handles interactions such as “Select all”, individual filter toggles, and view type resolution.
 */
public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<OffersFilter> filters;
    public final FilterActionListener selectAllListener;
    public final FilterActionListener filterSelectListener;
    public final FilterResultCallback filterListener;
    /**
     * View type ids: 1 marks a section header and 2 a selectable filter row. Both are compile-time
     * constants, so they can serve as switch labels.
     */
    public final int headerViewType = 1;
    public final int filterViewType = 2;

    /**
     * Creates an adapter bound to a list of filters and their callbacks.
     *
     * @param filter backing list of [OffersFilter]
     * @param selectAllListener listener for “Select all” action
     * @param filterSelectListener listener for individual filter selections
     * @param filterListener listener for the UI events (used for per-item callbacks)
     */
    public FilterAdapter(@NonNull ArrayList<OffersFilter> filter, @NonNull FilterActionListener selectAllListener,
                         @NonNull FilterActionListener filterSelectListener, @NonNull FilterResultCallback filterListener) {
        f.s(filter, "filter");
        filters = filter;
        this.selectAllListener = selectAllListener;
        this.filterSelectListener = filterSelectListener;
        this.filterListener = filterListener;
    }

    /**
     * Returns the total number of items including header rows.
     *
     * @return size of the underlying filter list
     */
    public int getItemCount() {
        return filters.size();
    }

    /**
     * Returns the view type for the given position, resolving header versus filter rows.
     *
     * @param position adapter position
     * @return header or filter view type identifier
     */
    public int getItemViewType(int position) {
        // Headers and filters share one list, so every position maps directly to an index in
        // filters. Only an item whose type matches "filter_header" becomes a header. Every other
        // item renders as a filter row.
        String type = ((OffersFilter) filters.get(position)).getType();
        return f.c(type, "filter_header") ? headerViewType : filterViewType;
    }

    /**
     * Binds either header or filter row data to the provided holder.
     *
     * @param holder target [RecyclerView.ViewHolder]
     * @param position adapter position
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        f.s(holder, "holder");
        // Switches on the type the holder was created with, so the cast in each branch matches the
        // holder class built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case filterViewType: {
                FilterRowViewHolder rowHolder = (FilterRowViewHolder) holder;
                ArrayList<OffersFilter> holderList = filters;
                if (holderList != null) {
                    OffersFilter item = (OffersFilter) holderList.get(position);
                    if (item != null) {
                        FilterActionListener selectListener = filterSelectListener;

                        f.s(selectListener, "selectListner");
                        FilterResultCallback fliterClickedlistener = filterListener;
                        f.s(fliterClickedlistener, "listener");
                        rowHolder.checkBox.setText(item.getTitle());
                        ((CheckBox) rowHolder.checkBox).setTag(item.getType());
                        // The check state is applied before this item's listeners are attached at
                        // the end of the bind. The new FilterCheckListener therefore does not fire
                        // for it.
                        rowHolder.checkBox.setChecked(item.isChecked());
                        Context context = rowHolder.checkBox.getContext();
                        f.r(context, "getContext(...)");
                        Configuration configuration = context.getResources().getConfiguration();
                        f.r(configuration, "getConfiguration(...)");
                        // Flip the checkbox direction relative to the current layout direction
                        if (configuration.getLayoutDirection() == 1) {
                            // Configuration reports 1 for right-to-left and 0 for left-to-right.
                            // Forcing the opposite direction places the check box at the end edge
                            // of the locale's reading direction in both cases.
                            rowHolder.checkBox.setLayoutDirection(0);
                        } else {
                            rowHolder.checkBox.setLayoutDirection(1);
                        }

                        CommonUtils.loadImage(rowHolder.itemView.getContext(), rowHolder.icon, item.getImage(), 0);
                        // A new touch listener and a new check listener are set on every bind.
                        // They replace those a recycled holder still carries, so callbacks refer
                        // to this position's item.
                        rowHolder.checkBox.setOnTouchListener(new TouchFlagListener(rowHolder, 2));
                        rowHolder.checkBox.setOnCheckedChangeListener(new FilterCheckListener(fliterClickedlistener, rowHolder, item, selectListener, 1));
                    }
                }
            }
            break;
            case headerViewType: {
                SectionHeaderViewHolder headerViewHolder = (SectionHeaderViewHolder) holder;
                FilterActionListener selectAllClickListener = selectAllListener;
                f.s(selectAllClickListener, "slectallClickListner");

                String title = S4_2.p("sh_by_category", null, 6);
                headerViewHolder.headerText.setText(title);
                TextView actionView = headerViewHolder.actionText;
                // 0 is View.VISIBLE. The action text is shown on every header bind.
                actionView.setVisibility(0);
                String selectAllHtml = S4_2.p("sh_select_all_hyperlink", null, 6);
                Spanned spanned;
                try {
                    // From API 24 the AppUtils.fromHtmlCompat path is used. Older versions use the
                    // single-argument Html.fromHtml.
                    spanned = Build.VERSION.SDK_INT >= 24 ? AppUtils.fromHtmlCompat(selectAllHtml) : Html.fromHtml(selectAllHtml);
                } catch (Exception e) {
                    // A conversion failure leaves the action view visible with empty text instead
                    // of failing the bind.
                    spanned = (Spanned) (new SpannableStringBuilder(""));
                }

                actionView.setText(spanned);
                OffersFilter header = filters.get(position);
                actionView.setOnClickListener(view -> selectAllClickListener.onFilterAction(view, header));
            }
            break;

            // Holders of any other type are left as inflated.
            default:
        }
    }

    /**
     * Inflates the correct layout for the requested view type and wraps it in a view holder.
     *
     * @param parent parent [ViewGroup]
     * @param itemViewType view type from [getItemViewType]
     * @return new [RecyclerView.ViewHolder] instance
     */
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int itemViewType) {
        f.s(parent, "parent");
        RecyclerView.ViewHolder holder;
        View view;
        // Any type other than header, including unknown values, gets a filter row.
        // onBindViewHolder then leaves an unknown type unbound.
        if (itemViewType == headerViewType) {
            view = LayoutInflater.from(parent.getContext()).inflate( LayoutIds.my_card_header, parent, false);
            f.r(view, "inflate(...)");
            holder = (SectionHeaderViewHolder) (new SectionHeaderViewHolder(view));
        } else if (itemViewType == filterViewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.row_filter, parent, false);
            f.r(view, "inflate(...)");
            holder = (FilterRowViewHolder) (new FilterRowViewHolder(view));
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate( LayoutIds.row_filter, parent, false);
            f.r(view, "inflate(...)");
            holder = (FilterRowViewHolder) (new FilterRowViewHolder(view));
        }

        return holder;
    }
}
