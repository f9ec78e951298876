/*
 * Holds a feature row's title, its clickable container and its forward arrow, each found by ID
 * once when the holder is built.
 */
package app.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

/**
 * View holder to display a feature row
 */
public final class FeatureViewHolder2 extends RecyclerView.ViewHolder {
    public final HelpAdapter helpAdapter;

    public final TextView title;

    public final View featureView;

    public final ImageView forwardImage;

    public FeatureViewHolder2(HelpAdapter helpAdapter, View view) {
        super(view);
        this.helpAdapter = helpAdapter;
        // findViewById returns null when the layout lacks an ID, and each cast fails if the view
        // under that ID has another type.
        title = (TextView) view.findViewById(ViewIds.feat_title);
        featureView = view.findViewById(ViewIds.feat_view);
        forwardImage = (ImageView) view.findViewById(ViewIds.forward_img);
    }
}
