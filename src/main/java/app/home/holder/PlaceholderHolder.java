/*
 * An empty RecyclerView holder that only wraps the given item view, with no binding or state.
 */
package app.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderHolder extends RecyclerView.ViewHolder {
    public PlaceholderHolder(View itemView) {
        super(itemView);
    }
}
