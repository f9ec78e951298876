/*
 * Builds, at class load, an int table with one slot per AddPaymentEnum constant; slot 0 is set to
 * 1 and every other slot stays 0.
 */
package com.cynovia.crm.common.views.ota;

import com.cynovia.crm.common.views.payment.AddPaymentEnum;

public abstract class AddPaymentSwitchMap {
    public static final int[] $SwitchMap$com$shell$crm$common$views$payment$AddPaymentEnum;

    static {
        int[] mapping = new int[AddPaymentEnum.values().length];
        // Reading REGISTRATION throws NoSuchFieldError if that constant is absent at run time, and
        // the catch then leaves slot 0 at 0.
        try {
            AddPaymentEnum registration = AddPaymentEnum.REGISTRATION;
            mapping[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$shell$crm$common$views$payment$AddPaymentEnum = mapping;
    }
}
