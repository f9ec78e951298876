/*
 * Routes taps on settings menu entries by the action code fixed at construction. Code 0 opens
 * LanguageActivity for a result under request code 12, with isFromSplashScreen set to false. Code
 * 1 starts NotificationActivity through its companion. Every other code opens WebViewActivity with
 * the key "deleteaccountinfo" and its button enabled.
 */
package com.cynovia.crm.common.views.activities;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.f;
import com.cynovia.crm.indonesia.views.activities.NotificationActivity;

public final class SettingsMenuClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; 0 and 1 have their own cases and every other value falls to
     * the default.
     */
    public final int action;
    public final SettingsMenuActivity settingsMenuActivity;

    public SettingsMenuClickListener(SettingsMenuActivity settingsMenuActivity, int action) {

        this.action = action;
        this.settingsMenuActivity = settingsMenuActivity;
    }

    @Override
    public final void onClick(View v) {

        int action = this.action;
        SettingsMenuActivity settingsMenuActivity = this.settingsMenuActivity;
        switch (action) {
            case 0:
                boolean fromCountrySelection = SettingsMenuActivity.fromCountrySelection;
                f.s(settingsMenuActivity, "this$0");
                Boolean isFromSplashScreen = Boolean.FALSE;
                // The launched activity's result returns to settingsMenuActivity tagged with
                // request code 12, so its result handling must check for that code.
                Intent intent = new Intent(settingsMenuActivity, LanguageActivity.class);
                intent.putExtra("isFromSplashScreen", isFromSplashScreen);
                settingsMenuActivity.startActivityForResult(intent, 12);
                return;
            case 1:
                fromCountrySelection = SettingsMenuActivity.fromCountrySelection;
                f.s(settingsMenuActivity, "this$0");
                NotificationActivity.Companion.start(settingsMenuActivity);
                return;
            default:
                fromCountrySelection = SettingsMenuActivity.fromCountrySelection;
                f.s(settingsMenuActivity, "this$0");
                Intent webViewIntent = new Intent(settingsMenuActivity, WebViewActivity.class);
                // selected_url carries the key "deleteaccountinfo" rather than a full address.
                // button_enabled is set to true.
                webViewIntent.putExtra("selected_url", "deleteaccountinfo");
                webViewIntent.putExtra("button_enabled", true);
                settingsMenuActivity.startActivity(webViewIntent);
                return;
        }
    }
}
