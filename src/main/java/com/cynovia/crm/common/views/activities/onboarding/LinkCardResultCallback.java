/*
 * Receives Activity Result API results for the physical-card linking screen. Type 0 takes the
 * camera-permission result and opens the scanner when it is granted. Any other type takes the
 * scanner's result and copies the scanned card number into the card-number field, completing the
 * loop that LinkCardClickListener type 2 starts.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.textfield.TextInputEditText;

public final class LinkCardResultCallback implements ActivityResultCallback {
    public final int type;
    public final LinkPhysicalCardActivity activity;

    public LinkCardResultCallback(LinkPhysicalCardActivity linkPhysicalCardActivity, int n) {
        this.type = n;
        this.activity = linkPhysicalCardActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Intent data;
        switch (this.type) {
            default: {
                LinkPhysicalCardActivity cardActivity = this.activity;
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK. A cancelled scan or a result with no data leaves the
                // field untouched.
                if (result.getResultCode() == -1 && (data = result.getData()) != null) {
                    String scanResult = data.getStringExtra("scan_qr_result");
                    if (scanResult != null) {
                        // Only the exact value "Success" fills the field, and any other result
                        // string is ignored.
                        switch (scanResult) {
                            default:
                                break;
                            case "Success":
                                ((TextInputEditText) cardActivity.binding.detailItem).setText(data.getStringExtra("Physical_card_number"));
                        }
                    }
                }
                break;
            }
            case 0: {
                LinkPhysicalCardActivity cardActivity = this.activity;
                // The unboxing assumes the launcher delivers a Boolean. A denial does nothing
                // here.
                boolean granted = (Boolean) obj;
                if (granted) {
                    ActivityResultLauncher launcher = cardActivity.getActivityLauncher();
                    launcher.launch(new Intent(cardActivity, ScanPhysicalCardActivity.class));
                }
            }
        }
    }
}
