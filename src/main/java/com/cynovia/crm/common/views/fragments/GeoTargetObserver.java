/*
 * LiveData observer for the location lookup. A GeoTargetResponse is ignored, while any other
 * value, including null, logs JOURNEY_LOCATION_API_FAILED to FirebaseTracker with two empty-string
 * parameters.
 */
package com.cynovia.crm.common.views.fragments;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.measurement.V2_2;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.model.response.GeoTargetResponse;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class GeoTargetObserver
implements Observer {
    @Override
    public final void onChanged(Object object2) {
        // Anything other than a geo target response counts as a failed location call
        if (!(object2 instanceof GeoTargetResponse)) {
            FirebaseTracker tracker = FirebaseTracker.Companion.getInstance();
            FirebaseEvent event = FirebaseEvent.JOURNEY_LOCATION_API_FAILED;
            String firstKey = V2_2.f(event, 0);
            Pair pair = new Pair<>(firstKey, "");
            // The second key is read straight from the event's params list, so the event must
            // declare at least two params or get(1) throws.
            Object secondKey = event.getParams().get(1);
            FirebaseTracker.logEvent(tracker, event, MapsKt.mapOf(pair, new Pair<>(secondKey, "")), null, 4);
        }
    }
}
