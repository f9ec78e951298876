/*
 * Shows a flat list of FilterListModel entries: entries whose type is "filter_header" render as
 * section headers with a select-all or unselect-all link, and every other entry renders as a check
 * box cell. Positions map one to one onto the list, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder all read the same index. The constructor reports at once whether any entry is
 * checked through the selection consumer, and updateCheckedState can be called again to repeat
 * that report after entries change.
 */
package app.help;

import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.FieldItemBinding;
import app.ui.binding.TrophyProgressBinding;

import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.response.FilterListModel;
import com.cynovia.crm.common.views.activities.FilterConfirmConsumer;
import com.cynovia.crm.common.views.activities.catalogue.CatalogueCheckChangeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

/**
 * Adapter for the filter list, made of section headers and check box cells
 */
public final class FilterListAdapter extends RecyclerView.Adapter {
    /**
     * View type codes: 2 for a check box cell, 1 for a section header; onCreateViewHolder returns
     * null for any other code.
     */
    private static final int ITEM_TYPE_CELL = 2;
    private static final int ITEM_TYPE_SECTION_HEADER = 1;

    /**
     * Holds headers and cells together; it is the caller's list reference, so caller changes
     * appear after a RecyclerView notify call.
     */
    public final List filters;
    public final OnResultCallback host;
    public final FilterHeaderListener headerListener;
    /**
     * Receives true when at least one entry, header or cell, is checked, and false otherwise.
     */
    public final Consumer onSelectionChanged;

    /**
     * @param filters           List of filters data
     * @param host              For click actions
     * @param headerListener    Listener for the filter header
     * @param selectionListener Told whether any filter is checked
     */
    public FilterListAdapter(ArrayList filters, OnResultCallback host, FilterHeaderListener headerListener,
                             FilterConfirmConsumer selectionListener) {
        this.filters = filters;
        this.host = host;
        this.headerListener = headerListener;
        onSelectionChanged = selectionListener;
        // Runs last because it reads both filters and onSelectionChanged, which must already be
        // assigned.
        updateCheckedState();
    }

    /**
     * Scans in list order and stops at the first checked entry; for [header unchecked, cell
     * checked, cell unchecked] it stops at index 1 and reports true, and an empty list reports
     * false.
     */
    public final void updateCheckedState() {
        boolean firstChecked = false;
        Iterator iterator = filters.iterator();
        while (iterator.hasNext()) {
            if (((FilterListModel) iterator.next()).isChecked()) {
                firstChecked = true;
                break;
            }
        }
        // Consumer.accept is called only on API N (24) and above, so on older devices the consumer
        // receives nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            onSelectionChanged.accept(firstChecked);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The match ignores case, so "Filter_Header" also counts as a header; any other type
        // string becomes a cell.
        return ((FilterListModel) filters.get(position)).getType()
                .equalsIgnoreCase("filter_header") ? ITEM_TYPE_SECTION_HEADER : ITEM_TYPE_CELL;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_CELL: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.station_filter_cell, parent, false);
                // missingId holds the ID about to be looked up, so the exception below names the
                // first view the cell layout lacks.
                int missingId = ViewIds.checkbox;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, missingId);
                if (checkBox != null) {
                    missingId = ViewIds.filter_name;
                    TextView filterName = (TextView) ViewBindings.findChildViewById(view, missingId);
                    if (filterName != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        // The binding keeps the check box as firstView and the name label as
                        // secondView, which the casts in onBindViewHolder rely on.
                        return new ExpandableViewHolder(
                                this,
                                new TrophyProgressBinding(root, checkBox, filterName, 10)
                        );
                    }
                }
                // Reached when either lookup returned null; failing here stops a broken cell
                // layout before it can be bound.
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }

            case ITEM_TYPE_SECTION_HEADER:
                return new SectionViewHolder(
                        this,
                        FieldItemBinding.inflateCardHeader(LayoutInflater.from(parent.getContext()), parent)
                );

            default:
                // getItemViewType yields only 1 or 2, so this branch is not reached by this
                // adapter's own rows.
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_CELL: {
                ExpandableViewHolder cellHolder = (ExpandableViewHolder) holder;
                // The filter name is shown in the label and also stored as the check box tag;
                // fresh touch and check-change listeners are attached on every bind because
                // holders are reused across positions.
                FilterListModel filterModel = (FilterListModel) filters.get(position);
                ((TextView) cellHolder.binding.secondView).setText(filterModel.getName());
                ((CheckBox) cellHolder.binding.firstView).setTag(filterModel.getName());
                ((CheckBox) cellHolder.binding.firstView).setChecked(filterModel.isChecked());
                ((CheckBox) cellHolder.binding.firstView).setOnTouchListener(
                        new TouchFlagListener(
                                cellHolder,
                                0
                        )
                );
                ((CheckBox) cellHolder.binding.firstView)
                        .setOnCheckedChangeListener(
                                new CatalogueCheckChangeListener(
                                        2,
                                        cellHolder,
                                        filterModel
                                )
                        );
                break;
            }

            case ITEM_TYPE_SECTION_HEADER: {
                SectionViewHolder headerHolder = (SectionViewHolder) holder;
                FilterListModel filterHeader = (FilterListModel) filters.get(position);
                ((TextView) headerHolder.binding.firstItem).setText(filterHeader.getName());
                // The header link shows the "sh_unselect_all" text when the header entry is
                // checked, and the "sh_select_all" text otherwise.
                String btnColor = filterHeader.isChecked() ? "sh_unselect_all" : "sh_select_all";
                ((TextView) headerHolder.binding.thirdItem).setText(ResourceIds.getString(btnColor));
                // thirdItem acts as the select-all link; its text, underline, visibility and click
                // handler are all set again on every bind.
                TextView labelView = (TextView) headerHolder.binding.thirdItem;
                // OR-ing in the underline flag keeps whatever paint flags the view already had.
                labelView.setPaintFlags(labelView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                ((TextView) headerHolder.binding.thirdItem).setVisibility(View.VISIBLE);

                ((TextView) headerHolder.binding.thirdItem).setOnClickListener(
                        new FilterSelectAllListener(
                                headerHolder
                        )
                );
                break;
            }

            default:
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Headers and cells both occupy positions, so both count toward the total.
        return filters.size();
    }
}
