/*
 * Handles two buttons on ManagePaymentActivity, chosen by an action code: 0 starts adding a
 * payment method, and any other code saves the selected method and closes the screen. It reads and
 * changes the activity's isFromOTA flag and selectedPaymentItem field directly.
 */
package com.cynovia.crm.common.views.payment;

import android.view.View;

import com.cynovia.crm.common.helper.CommonNavigation;
import com.cynovia.crm.common.helper.AppPreferences;

public final class ManagePaymentClickListener implements View.OnClickListener {
    public final int action;
    public final ManagePaymentActivity activity;

    public ManagePaymentClickListener(ManagePaymentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        ManagePaymentActivity activity = this.activity;
        switch (action) {
            case 0:
                // In the OTA flow, the add-payment screen opens with OTA_CONFIRM_MANAGE and the
                // activity as host; otherwise checkEmail(false) is called instead.
                if (activity.isFromOTA) {
                    CommonNavigation.openAddPayment(activity, AddPaymentEnum.OTA_CONFIRM_MANAGE, activity);
                    return;
                } else {
                    activity.checkEmail(false);
                    return;
                }
            default:
                // The selection is saved only when one exists and is then cleared; finish runs
                // either way, and a null selection leaves preferences untouched.
                if (activity.selectedPaymentItem != null) {
                    AppPreferences.getInstance();
                    AppPreferences.saveOtaPaymentMethod(activity.selectedPaymentItem);
                    activity.selectedPaymentItem = null;
                }
                activity.finish();
                return;
        }
    }
}
