/*
 * Holds a web-link row with a title TextView and a LinearLayout under web_value, found by ID once
 * at construction, plus the shared HelpAdapter.
 */
package app.help;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class WebLinkViewHolder extends RecyclerView.ViewHolder {
    public final HelpAdapter helpAdapter;
    public final TextView title;
    public final LinearLayout valueLayout;

    public WebLinkViewHolder(HelpAdapter helpAdapter, View view) {
        super(view);
        this.helpAdapter = helpAdapter;
        title = (TextView) view.findViewById(ViewIds.web_title);
        // The cast fails if the inflated layout puts another view type under web_value, and a
        // missing ID leaves the field null.
        valueLayout = (LinearLayout) view.findViewById(ViewIds.web_value);
    }
}
