/*
 * An abstract RecyclerView holder that only forwards the item view to the superclass.
 * FormattedTextHolder extends it.
 */
package app.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }
}
