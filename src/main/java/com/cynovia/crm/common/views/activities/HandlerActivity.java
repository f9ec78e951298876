/*
 * Screen with no logic of its own: it shows the activity_error_handler layout and initialises the
 * toolbar with TRUE.
 */
package com.cynovia.crm.common.views.activities;

import app.resources.LayoutIds;

import com.cynovia.crm.common.base.BaseActivity;

public class HandlerActivity extends BaseActivity {
    @Override
    public final void init() {
        initToolbar(Boolean.TRUE);
    }

    @Override
    public final int getLayoutId() {
        return LayoutIds.activity_error_handler;
    }
}
