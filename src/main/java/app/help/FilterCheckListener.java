package app.help;

import android.widget.CompoundButton;

import callbacks.FilterResultCallback;

import com.cynovia.crm.common.model.response.OffersFilter;
import com.cynovia.crm.common.model.response.TransactionsFilter;
import com.cynovia.crm.common.views.activities.FilterActionListener;

/**
 * The check box of a filter row; kind 1 is an offers filter row (FilterAdapter), kind 2 a
 * transactions filter row (FiltersAdapter). Only a change the user made (the row's touch flag, set
 * by TouchFlagListener) is passed on; a change made while binding is not.
 */
public final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Object listener;
    public final Object holder;
    public final Object filter;
    public final Object selectListener;
    public final int kind;

    public FilterCheckListener(Object listener, Object holder, Object filter, Object selectListener, int kind) {
        this.listener = listener;
        this.holder = holder;
        this.filter = filter;
        this.selectListener = selectListener;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 1) {
            FilterRowViewHolder row = (FilterRowViewHolder) holder;
            if (!row.checked) {
                return;
            }
            row.checked = false;
            ((FilterActionListener) selectListener).onFilterAction(button, (OffersFilter) filter);
            ((FilterResultCallback) listener).onFilterResult((OffersFilter) filter, row.getBindingAdapterPosition());
            return;
        }
        // The transactions filter's checked flag follows the box; the apply button sends it on.
        FilterViewHolder row = (FilterViewHolder) holder;
        if (!row.checked) {
            return;
        }
        row.checked = false;
        ((TransactionsFilter) filter).setChecked(isChecked);
        ((OnResultCallback) listener).onResult(null, row.getBindingAdapterPosition(), null, isChecked);
    }
}
