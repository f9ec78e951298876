/*
 * Fragment that shows a generic error screen from the fragment_error layout. setupViews finds the
 * header, the description and the error image in rootView and fills them with the values S4_2.p
 * returns for the given keys.
 */
package com.cynovia.crm.common.views.fragments;

import android.widget.ImageView;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.cynovia.crm.common.base.BaseFragment;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;

public class ErrorFragment
extends BaseFragment {
    public TextView headerView;
    public TextView descriptionView;

    @Override
    public final int getLayoutResId() {
        return LayoutIds.fragment_error;
    }

    @Override
    public final void setupViews() {
        // The views are held in fields, so they stay null until setupViews has run.
        this.headerView = (TextView)this.rootView.findViewById(ViewIds.tv_header);
        this.descriptionView = (TextView)this.rootView.findViewById(ViewIds.tv_desc);
        ((ImageView)this.rootView.findViewById(ViewIds.ivError)).setContentDescription(S4_2.p("sh_talkback_error"));
        this.headerView.setText((CharSequence)S4_2.p("sh_whoops"));
        this.descriptionView.setText((CharSequence)S4_2.p("sh_whoops_msg"));
    }
}
