/*
 * One click handler class serves two actions of the badge details screen, chosen by the mode given
 * at construction. Mode 0 shows or hides the terms-and-conditions web view and swaps the arrow
 * icon to match. Every other mode opens DashboardActivity at position 2. The activity's binding is
 * read at click time, so a click before the activity sets it ends in a thrown
 * NullPointerException.
 */
package com.cynovia.crm.common.views.activities.badges.badgedetails;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.f;
import com.cynovia.crm.india.views.activities.DashboardActivity;

import app.resources.DrawableIds;
import app.ui.binding.PageContentBinding;

public final class BadgeDetailsClickListener implements View.OnClickListener {
    /**
     * Only 0 has its own behaviour; any other value, not just 1, takes the dashboard branch.
     */
    public final int mode;
    public final BadgeDetailsActivity activity;

    public BadgeDetailsClickListener(BadgeDetailsActivity badgeDetailsActivity, int mode) {
        this.mode = mode;
        this.activity = badgeDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int currentMode = this.mode;
        BadgeDetailsActivity badgeDetailsActivity = this.activity;
        switch (currentMode) {
            case 0:
                // Toggles the terms and conditions content
                f.s(badgeDetailsActivity, "this$0");
                PageContentBinding pageContentBinding = badgeDetailsActivity.binding;
                if (pageContentBinding == null) {
                    f.J("binding");
                    throw null;
                }
                WebView webView = (WebView) pageContentBinding.webContent;
                f.r(webView, "tvContent");
                // Visibility 0 is VISIBLE. A visible view is set to GONE (8) with the down arrow.
                // A view that is GONE or INVISIBLE is made visible with the up arrow, so repeated
                // clicks alternate between the two states.
                if (webView.getVisibility() == 0) {
                    PageContentBinding pageContentBinding2 = badgeDetailsActivity.binding;
                    if (pageContentBinding2 == null) {
                        f.J("binding");
                        throw null;
                    }
                    WebView webView2 = (WebView) pageContentBinding2.webContent;
                    f.r(webView2, "tvContent");
                    webView2.setVisibility(8);
                    PageContentBinding pageContentBinding3 = badgeDetailsActivity.binding;
                    if (pageContentBinding3 != null) {
                        ((ImageView) pageContentBinding3.firstImage).setImageResource(DrawableIds.ic_down_arrow);
                        return;
                    } else {
                        f.J("binding");
                        throw null;
                    }
                }
                PageContentBinding pageContentBinding4 = badgeDetailsActivity.binding;
                if (pageContentBinding4 == null) {
                    f.J("binding");
                    throw null;
                }
                WebView webView3 = (WebView) pageContentBinding4.webContent;
                f.r(webView3, "tvContent");
                webView3.setVisibility(0);
                PageContentBinding pageContentBinding5 = badgeDetailsActivity.binding;
                if (pageContentBinding5 != null) {
                    ((ImageView) pageContentBinding5.firstImage).setImageResource(DrawableIds.ic_arrow_up);
                    return;
                } else {
                    f.J("binding");
                    throw null;
                }
            default:
                f.s(badgeDetailsActivity, "this$0");
                DashboardActivity.startWithPosition(badgeDetailsActivity, 2);
                return;

        }
    }
}
