/*
 * Holds the title and value labels of a web cell plus the owning HelpAdapter, which fills them for
 * website rows and passes itself on to the value's click listener.
 */
package app.help;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class WebViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;

    public final TextView value;

    public final HelpAdapter helpAdapter;

    public WebViewHolder(HelpAdapter helpAdapter, View view) {
        super(view);
        this.helpAdapter = helpAdapter;
        View titleView = view.findViewById(ViewIds.web_title);
        this.title = (TextView) titleView;
        View valueView = view.findViewById(ViewIds.web_value);
        this.value = (TextView) valueView;
    }
}
