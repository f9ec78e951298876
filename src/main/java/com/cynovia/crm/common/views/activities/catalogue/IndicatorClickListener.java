/*
 * Click handler whose behaviour depends on the type code. Codes 0, 1 and 3 only make the clicked
 * view fully opaque, while every other code, including 2, logs a profile-header tracking event.
 * For that event, two values read through V2_2.u choose the flavour value and whether a
 * first_click StringPair is posted to the default EventBus first.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.view.View;

import com.google.android.gms.internal.measurement.V2_2;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;

import app.payload.StringPair;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public final class IndicatorClickListener implements View.OnClickListener {
    public final int type;

    public IndicatorClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    // 1.0 means fully opaque; this listener never lowers alpha itself.
                    view.setAlpha(1.0F);
                    return;
                }
            case 1:
                {
                    view.setAlpha(1.0F);
                    return;
                }
            case 3:
                {
                    view.setAlpha(1.0F);
                    return;
                }
            default:
                {
                    HashMap map = new HashMap<>();
                    boolean flavorOneSelected = V2_2.u("isFlavorOneSelected", true);
                    FirebaseEvent event = FirebaseEvent.HOME_V2_PROFILE_HEADER_TRACKING;
                    if (V2_2.u("is_registration_flow", false)) {
                        // Posted before the event is tracked, and only when the
                        // is_registration_flow check passes.
                        EventBus.getDefault().post(new StringPair("first_click", event.getEventName()));
                    }
                    // The first two param keys of the event name the action entry and the flavour
                    // entry; a null key list gives null keys.
                    List paramKeys = event.getParamKeys();
                    String actionKey;
                    if (paramKeys != null) {
                        actionKey = (String) paramKeys.get(0);
                    } else {
                        actionKey = null;
                    }
                    com.bumptech.glide.f.p(actionKey);
                    map.put(actionKey, "profile_clicked");
                    List flavourParamKeys = event.getParamKeys();
                    String flavourKey;
                    if (flavourParamKeys != null) {
                        flavourKey = (String) flavourParamKeys.get(1);
                    } else {
                        flavourKey = null;
                    }
                    com.bumptech.glide.f.p(flavourKey);
                    map.put(flavourKey, flavorOneSelected ? "flavourA" : "flavourB");
                    FirebaseTracker.trackEvent(FirebaseTracker.Companion.getInstance(), event, map, null, 4);
                    return;
                }
        }
    }
}
