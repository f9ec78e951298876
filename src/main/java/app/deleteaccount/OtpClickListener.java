/*
 * Handles the two buttons of the OTP step: kind 0 resends the code, and any non-zero kind submits
 * the entered code for validation. Both paths show the loading indicator before calling the view
 * model's repository, and neither path hides it here.
 */
package app.deleteaccount;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.custom.CustomOtpView;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.helper.ViewUtils;
import com.cynovia.crm.common.view_models.DeleteAccountViewModel;
import com.cynovia.crm.common.views.activities.deleteaccount.DeleteAccountOTPActivity;

import app.resources.DrawableIds;

import java.util.Objects;

public final class OtpClickListener implements View.OnClickListener {
    public final int kind;
    public final DeleteAccountOTPActivity activity;

    public OtpClickListener(DeleteAccountOTPActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Request a new OTP and re-enable the view after the resend delay
                BaseActivity.setViewEnabled(view, false);
                ViewUtils.resetOtpView(activity, (CustomOtpView) activity.binding.fromLayout);
                activity.showLoading();
                activity.viewModel.getRepository2().requestOtp();
                // The delay is in milliseconds, so a timeout of 30 seconds posts the callback
                // after 30000 ms. The no-argument Handler binds to the looper of the calling
                // thread, which here is the UI thread that delivered the click.
                new Handler().postDelayed(new androidx.camera.camera2.interop.c_2(activity, 24),
                        activity.getTimeoutSeconds() * 1000);
                break;
            default:
                // While offline the click does nothing, and no message is shown.
                if (!activity.isOffline()) {
                    Editable text = ((CustomOtpView) activity.binding.fromLayout).getText();
                    // Throws a NullPointerException if the field reports no text, instead of
                    // treating it as empty.
                    Objects.requireNonNull(text);
                    // Only exactly six characters are sent for validation. Any other length sets
                    // the error background on the OTP items and shows the invalid-OTP text,
                    // without making a request.
                    if (text.toString().length() == 6) {
                        activity.showLoading();
                        String otp = ((CustomOtpView) activity.binding.fromLayout).getText().toString();
                        DeleteAccountViewModel viewModel = activity.viewModel;
                        viewModel.getRepository2().validateOtp(otp);
                    } else {
                        CustomOtpView otpView = (CustomOtpView) activity.binding.fromLayout;
                        Drawable drawable = ContextCompat.getDrawable(activity, DrawableIds.bg_otp_item_error);
                        Objects.requireNonNull(drawable);
                        otpView.setItemBackground(drawable);
                        ((TextView) activity.binding.toLayout).setText(ResourceIds.getString("sh_invalid_otp"));
                    }
                }
                break;
        }
    }
}
