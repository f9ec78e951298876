package app.help;

import android.widget.CompoundButton;

import callbacks.FilterResultCallback;

import com.cynovia.crm.common.model.response.OffersFilter;
import com.cynovia.crm.common.views.activities.FilterActionListener;

/**
 * The check box of a filter row. Only a change the user made (the row's touch flag, set by
 * TouchFlagListener kind 2) is passed on, to the row listener and then the result callback; a
 * change made while binding is not.
 */
public final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterResultCallback listener;
    public final FilterRowViewHolder holder;
    public final OffersFilter filter;
    public final FilterActionListener selectListener;
    public final int kind;

    public FilterCheckListener(FilterResultCallback listener, FilterRowViewHolder holder, OffersFilter filter,
                               FilterActionListener selectListener, int kind) {
        this.listener = listener;
        this.holder = holder;
        this.filter = filter;
        this.selectListener = selectListener;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!holder.checked) {
            return;
        }
        holder.checked = false;
        selectListener.onFilterAction(button, filter);
        listener.onFilterResult(filter, holder.getBindingAdapterPosition());
    }
}
