/*
 * Receives results from screens launched by OTAPaymentSafetyActivity and moves the setup flow
 * forward; the action id fixed at construction picks which results it reads. Action 0 reads the
 * email verification extras and, on Success, calls CreatePaymentPinActivity.h with the activity's
 * pinResultLauncher. Other ids read the PIN creation and info screen extras: a created PIN opens
 * the PIN-created info screen, an info Success shows the safety fragment, and NotAvailable calls
 * verifyEmailStatus. A back answer, and an OTP error, finish the activity. Any result code other
 * than RESULT_OK is ignored.
 */
package com.cynovia.crm.common.views.ota;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.views.payment.AddPaymentActivity;
import com.cynovia.crm.common.views.payment.AddPaymentEnum;
import com.cynovia.crm.singapore.views.activities.InfoActivity;

/**
 * Handles the results of the email verification (0) and the PIN creation / info screens (other values).
 */
public final class OTAPaymentSafetyResultCallback implements ActivityResultCallback {
    public final int actionId;
    public final OTAPaymentSafetyActivity activity;

    public OTAPaymentSafetyResultCallback(OTAPaymentSafetyActivity oTAPaymentSafetyActivity, int i) {
        this.actionId = i;
        this.activity = oTAPaymentSafetyActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.actionId;
        String str = null;
        OTAPaymentSafetyActivity oTAPaymentSafetyActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        switch (i) {
            case 0:
                com.bumptech.glide.f.s(oTAPaymentSafetyActivity, "this$0");
                // -1 is Activity.RESULT_OK; a cancelled or any other result leaves the activity
                // unchanged.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    String stringExtra = data != null ? data.getStringExtra("email_result") : null;
                    if (stringExtra != null) {
                        // The hash test only narrows the choice among the known strings, and
                        // equals then confirms the match. A different string that happens to share
                        // a hash therefore does nothing.
                        int hashCode = stringExtra.hashCode();
                        if (hashCode != -202516509) {
                            if (hashCode == 3015911 && stringExtra.equals("back")) {
                                oTAPaymentSafetyActivity.finish();
                            }
                        } else if (stringExtra.equals("Success")) {
                            CreatePaymentPinActivity.h(oTAPaymentSafetyActivity, oTAPaymentSafetyActivity.pinResultLauncher, false, true, false);
                        }
                    }
                    // The OTP extra is checked separately from email_result, so either one alone
                    // can drive the flow.
                    Intent data2 = activityResult.getData();
                    String stringExtra2 = data2 != null ? data2.getStringExtra("email_otp_result") : null;
                    if (stringExtra2 != null) {
                        int hashCode2 = stringExtra2.hashCode();
                        if (hashCode2 != -202516509) {
                            if (hashCode2 != 3015911) {
                                // Unlike email_result, an error answer here also finishes the
                                // activity.
                                if (hashCode2 == 96784904 && stringExtra2.equals("error")) {
                                    oTAPaymentSafetyActivity.finish();
                                }
                            } else if (stringExtra2.equals("back")) {
                                oTAPaymentSafetyActivity.finish();
                            }
                        } else if (stringExtra2.equals("Success")) {
                            // Same step as for email_result; the launcher passed in receives the
                            // next result.
                            CreatePaymentPinActivity.h(oTAPaymentSafetyActivity, oTAPaymentSafetyActivity.pinResultLauncher, false, true, false);
                        }
                    }
                }
                return;
            default:
                com.bumptech.glide.f.s(oTAPaymentSafetyActivity, "this$0");
                // Both create_pin_result and info_result are checked on every call, because the
                // PIN-created info screen is launched with the same pinResultLauncher as PIN
                // creation.
                if (activityResult.getResultCode() == -1) {
                    Intent data3 = activityResult.getData();
                    String stringExtra3 = data3 != null ? data3.getStringExtra("create_pin_result") : null;
                    if (stringExtra3 != null) {
                        int hashCode3 = stringExtra3.hashCode();
                        if (hashCode3 != -202516509) {
                            if (hashCode3 == 3015911 && stringExtra3.equals("back")) {
                                oTAPaymentSafetyActivity.finish();
                            }
                        } else if (stringExtra3.equals("Success")) {
                            // OTA_OB is stored in a static field of AddPaymentActivity, where it
                            // stays for any later reader until it is changed.
                            AddPaymentActivity.screenTypeOverride = AddPaymentEnum.OTA_OB;
                            InfoActivity.launch(oTAPaymentSafetyActivity, InfoScreens.B2B_PIN_CREATED, oTAPaymentSafetyActivity.pinResultLauncher);
                        }
                    }
                    Intent data4 = activityResult.getData();
                    if (data4 != null) {
                        str = data4.getStringExtra("info_result");
                    }
                    if (str != null) {
                        int hashCode4 = str.hashCode();
                        // Three answers are known: back finishes, Success replaces the content
                        // with a new OTAPaymentSafetyFragment, and NotAvailable goes back to
                        // verifyEmailStatus. Any other value is ignored.
                        if (hashCode4 != -465252010) {
                            if (hashCode4 != -202516509) {
                                if (hashCode4 == 3015911 && str.equals("back")) {
                                    oTAPaymentSafetyActivity.finish();
                                }
                            } else if (str.equals("Success")) {
                                oTAPaymentSafetyActivity.showFragment(new OTAPaymentSafetyFragment());
                            }
                        } else if (str.equals("NotAvailable")) {
                            oTAPaymentSafetyActivity.verifyEmailStatus();
                        }
                    }
                }
                return;
        }
    }
}
