/*
 * Builds a lookup table from STYLE ordinals once, when the class is loaded.
 */
package com.telverix.hydra.pushbase.notification;

import com.telverix.hydra.pushbase.notification.model.STYLE;

public abstract class NotificationStyleMapping {
    // Maps STYLE ordinals to switch case labels.
    public static final int[] $SwitchMap$com$capillary$hydra$pushbase$notification$model$STYLE;

    static {
        // Ordinal 0 maps to 1 and ordinal 1 to 2, while any later ordinals stay 0. STYLE needs at
        // least two constants or class loading fails.
        int[] mapping = new int[STYLE.values().length];
        mapping[0] = 1;
        mapping[1] = 2;
        $SwitchMap$com$capillary$hydra$pushbase$notification$model$STYLE = mapping;
    }
}
