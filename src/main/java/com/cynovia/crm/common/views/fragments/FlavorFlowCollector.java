/*
 * A single shared collector that stores each emitted Boolean under the "isFlavorOneSelected"
 * preference and completes with Unit.
 */
package com.cynovia.crm.common.views.fragments;

import com.cynovia.crm.common.helper.AppPreferences;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class FlavorFlowCollector implements FlowCollector {
    public static final FlavorFlowCollector instance = new FlavorFlowCollector();

    @Override
    public final Object emit(Object object, Continuation continuation) {
        // The cast throws if the flow emits anything other than a Boolean, and unboxing a null
        // throws NullPointerException.
        boolean selected = (Boolean)object;
        AppPreferences.getInstance();
        AppPreferences.putBoolean("isFlavorOneSelected", selected);
        return Unit.INSTANCE;
    }
}
