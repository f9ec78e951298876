/*
 * Holds a web-link row in which web_value is a single TextView rather than a container, so the
 * inflated layout must put a TextView under that ID for the cast to succeed.
 */
package app.help;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class WebLinkTextHolder extends RecyclerView.ViewHolder {
    public final HelpAdapter helpAdapter;
    public final TextView title;
    public final TextView value;

    public WebLinkTextHolder(HelpAdapter helpAdapter, View view) {
        super(view);
        this.helpAdapter = helpAdapter;
        title = (TextView) view.findViewById(ViewIds.web_title);
        // A missing ID leaves the field null instead of failing here.
        value = (TextView) view.findViewById(ViewIds.web_value);
    }
}
