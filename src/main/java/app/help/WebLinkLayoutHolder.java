/*
 * Holds a web-link row with a title TextView and a LinearLayout container under web_value, both
 * found by ID once when the holder is built, along with the shared HelpAdapter.
 */
package app.help;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class WebLinkLayoutHolder extends RecyclerView.ViewHolder {
    public final HelpAdapter helpAdapter;
    public final TextView title;
    public final LinearLayout valueLayout;

    public WebLinkLayoutHolder(HelpAdapter helpAdapter, View view) {
        super(view);
        this.helpAdapter = helpAdapter;
        title = (TextView) view.findViewById(ViewIds.web_title);
        // The cast needs the inflated layout to put a LinearLayout under web_value; another view
        // type there throws ClassCastException.
        valueLayout = (LinearLayout) view.findViewById(ViewIds.web_value);
    }
}
