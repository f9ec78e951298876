/*
 * Caches the title, clickable feature area and forward arrow of a feature cell, and binds one help
 * entry to them. HelpAdapter creates it for item types 5 and 0 and calls bind from its default
 * branch.
 */
package app.help;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.crmModel.responseModel.WebViewData;

import app.resources.ViewIds;

public final class FeatureViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;

    public final View featView;

    public final ImageView forwardImage;

    public final HelpAdapter helpAdapter;

    public FeatureViewHolder(HelpAdapter helpAdapter, View view) {
        super(view);
        this.helpAdapter = helpAdapter;
        View titleView = view.findViewById(ViewIds.feat_title);
        this.title = (TextView) titleView;
        View featureView = view.findViewById(ViewIds.feat_view);
        this.featView = featureView;
        view.findViewById(ViewIds.line);
        View forwardView = view.findViewById(ViewIds.forward_img);
        this.forwardImage = (ImageView) forwardView;
    }

    /**
     * An empty or null title leaves the TextView's current text in place. The click listener gets
     * flag 1, where FAQ rows use 0, and the arrow's content description comes from S4_2.p with the
     * key sh_next.
     */
    public final void bind(WebViewData webViewData) {
        if (!TextUtils.isEmpty(webViewData.getTitle())) {
            this.title.setText(webViewData.getTitle());
        }
        this.featView.setOnClickListener(new HelpClickListener(this.helpAdapter, 1));
        this.forwardImage.setContentDescription(S4_2.p("sh_next", null, 6));
    }
}
