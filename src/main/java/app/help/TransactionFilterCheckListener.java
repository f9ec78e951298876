package app.help;

import android.widget.CompoundButton;

import com.cynovia.crm.common.model.response.TransactionsFilter;
import com.cynovia.crm.common.views.activities.ActivityHolder;

/**
 * The check box of a transactions filter row. Only a change the user made (the row's touch flag,
 * set by TouchFlagListener's default mode) is passed on: the filter's checked flag follows the box,
 * which the apply button then sends on, and the result callback is told; a change made while
 * binding is not.
 */
public final class TransactionFilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final OnResultCallback listener;
    public final FilterViewHolder holder;
    public final TransactionsFilter filter;
    public final ActivityHolder selectListener;
    public final int kind;

    public TransactionFilterCheckListener(OnResultCallback listener, FilterViewHolder holder, TransactionsFilter filter,
                                          ActivityHolder selectListener, int kind) {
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
        filter.setChecked(isChecked);
        listener.onResult(null, holder.getBindingAdapterPosition(), null, isChecked);
    }
}
