/*
 * Handles results from screens launched by ManagePaymentActivity, chosen by an action code: 0
 * reads "create_pin_result", and any other code reads "email_result" and then "email_otp_result"
 * from the returned Intent. Only result code -1, Activity.RESULT_OK, is handled; any other code, a
 * missing Intent or a missing extra does nothing. Depending on the string, the callback finishes
 * the activity, calls RedeemAndProfileNavigation or CreatePaymentPinActivity.h, or calls
 * checkEmail(true) on the activity.
 */
package com.cynovia.crm.common.views.payment;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.cynovia.crm.common.views.ota.CreatePaymentPinActivity;

public final class ManagePaymentResultCallback implements ActivityResultCallback {
    public final int action;
    public final ManagePaymentActivity activity;

    public ManagePaymentResultCallback(ManagePaymentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        String stringExtra;
        String stringExtra2;
        int action = this.action;
        ManagePaymentActivity managePaymentActivity = this.activity;
        switch (action) {
            case 0:
                ActivityResult activityResult = (ActivityResult) result;
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    String stringExtra3 = data != null ? data.getStringExtra("create_pin_result") : null;
                    if (stringExtra3 != null) {
                        // Each string is matched first by hash code and then by equals, so only an
                        // exact, case-sensitive value acts: "skip" falls through to finish the
                        // activity, and "back" or any other value ends without action.
                        int hashCode = stringExtra3.hashCode();
                        if (hashCode != -202516509) {
                            if (hashCode != 3015911) {
                                if (hashCode != 3532159 || !stringExtra3.equals("skip")) {
                                    return;
                                }
                            } else {
                                stringExtra3.equals("back");
                                return;
                            }
                        } else if (stringExtra3.equals("Success")) {
                            // On "Success", RedeemAndProfileNavigation.openPaymentProfileResult is
                            // called with 1, the activity and false, and the screen stays open.
                            com.cynovia.crm.common.helper.RedeemAndProfileNavigation.openPaymentProfileResult(1, managePaymentActivity, false);
                            return;
                        } else {
                            return;
                        }
                        // Reached only by an exact "skip".
                        managePaymentActivity.finish();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Both extras are read from the same Intent, and handling continues after the
                // "email_result" check, so a single result can trigger a step for each extra.
                ActivityResult activityResult2 = (ActivityResult) result;
                if (activityResult2.getResultCode() == -1) {
                    Intent data2 = activityResult2.getData();
                    if (data2 != null) {
                        stringExtra = data2.getStringExtra("email_result");
                    } else {
                        stringExtra = null;
                    }
                    if (stringExtra != null) {
                        // For "email_result", "skip" finishes the activity and "Success" passes
                        // the activity, its addPinResultLauncher and the flags false, true and
                        // false to CreatePaymentPinActivity.h; any other value does nothing here.
                        int hashCode2 = stringExtra.hashCode();
                        if (hashCode2 != -202516509) {
                            if (hashCode2 != 3015911) {
                                if (hashCode2 == 3532159 && stringExtra.equals("skip")) {
                                    managePaymentActivity.finish();
                                }
                            } else {
                                stringExtra.equals("back");
                            }
                        } else if (stringExtra.equals("Success")) {
                            CreatePaymentPinActivity.h(managePaymentActivity, managePaymentActivity.addPinResultLauncher, false, true, false);
                        }
                    }
                    if (data2 != null) {
                        stringExtra2 = data2.getStringExtra("email_otp_result");
                    } else {
                        stringExtra2 = null;
                    }
                    if (stringExtra2 != null) {
                        // For "email_otp_result", "error" finishes the activity and "Success"
                        // calls checkEmail(true); other values do nothing. For example, an Intent
                        // carrying "Success" in both extras calls CreatePaymentPinActivity.h and
                        // then checkEmail(true).
                        int hashCode3 = stringExtra2.hashCode();
                        if (hashCode3 != -202516509) {
                            if (hashCode3 != 3015911) {
                                if (hashCode3 == 96784904 && stringExtra2.equals("error")) {
                                    managePaymentActivity.finish();
                                    return;
                                }
                                return;
                            }
                            stringExtra2.equals("back");
                            return;
                        } else if (stringExtra2.equals("Success")) {
                            managePaymentActivity.checkEmail(true);
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
