/*
 * Holds the single text view of a filter-list header row, looked up once at creation;
 * FiltersAdapter sets its text on bind.
 */
package app.help;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.bumptech.glide.f;

public final class FilterHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView headerText;

    public FilterHeaderViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(ViewIds.header_text);
        f.r(findViewById, "findViewById(...)");
        this.headerText = (TextView) findViewById;
    }
}
