/*
 * Turns API responses from the OTP step into screen changes: kind 0 handles OTP validation
 * results, and any other kind handles the results of sending an OTP. Each call first hides the
 * loading indicator and then checks the body type. A body of an unexpected type is passed to the
 * activity's generic API error handling. A successful validation ends the session and opens the
 * account-deleted screen, a 401 status marks the entered code as invalid, and a sent OTP shows a
 * message with the masked mobile number.
 */
package app.deleteaccount;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.custom.CustomOtpView;
import com.cynovia.crm.common.helper.AnalyticsHelper;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.ApiResponse;
import com.cynovia.crm.common.model.response.EmailOtpResponse;
import com.cynovia.crm.common.model.response.EmailOtpValidateResponse;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.views.activities.deleteaccount.AccountDeletedInfoActivity;
import com.cynovia.crm.common.views.activities.deleteaccount.DeleteAccountOTPActivity;

import app.resources.DrawableIds;

import java.util.Objects;

public final class OtpResponseObserver implements Observer {
    public final int kind;
    public final DeleteAccountOTPActivity activity;

    public OtpResponseObserver(DeleteAccountOTPActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The cast assumes every observed value is an ApiResponse; any other value throws a
        // ClassCastException.
        ApiResponse response = (ApiResponse) value;
        switch (kind) {
            case 0:
                activity.hideLoading();
                // The instanceof check also rejects a null body, which then goes to the error
                // handler.
                if (response.getResponseBody() instanceof EmailOtpValidateResponse) {
                    EmailOtpValidateResponse responseBody = (EmailOtpValidateResponse) response.getResponseBody();
                    if (responseBody != null && responseBody.getEntity()) {
                        // The session and the analytics state are reset before the account-deleted
                        // screen is started.
                        BaseActivity.clearUserSession();
                        AnalyticsHelper.reset();
                        AccountDeletedInfoActivity.Companion.start(activity);
                    } else if (responseBody != null && responseBody.getStatus() != null
                            && responseBody.getStatus().getCode() != null
                            && responseBody.getStatus().getCode().intValue() == 401) {
                        // A 401 status is treated as a wrong code and shown inline on the OTP
                        // field, not through the generic error handling.
                        CustomOtpView otpView = (CustomOtpView) activity.binding.fromLayout;
                        Drawable drawable = ContextCompat.getDrawable(activity, DrawableIds.bg_otp_item_error);
                        Objects.requireNonNull(drawable);
                        otpView.setItemBackground(drawable);
                        ((TextView) activity.binding.toLayout).setText(ResourceIds.getString("sh_invalid_otp"));
                    } else {
                        // A body that reports neither success nor a 401 status, including one with
                        // a null status or code, goes to the generic error handler.
                        activity.handleApiError(response, false);
                    }
                } else {
                    activity.handleApiError(response, false);
                }
                break;
            default:
                activity.hideLoading();
                if (response.getResponseBody() instanceof EmailOtpResponse) {
                    EmailOtpResponse responseBody = (EmailOtpResponse) response.getResponseBody();
                    // The message is shown only when the warnings list is present and empty and
                    // the activity has a country code. Otherwise nothing is shown for a successful
                    // send.
                    if (responseBody.getWarnings() != null && responseBody.getWarnings().isEmpty()
                            && activity.getCountryInformation().getCountrycode() != null) {
                        String mobile = BaseActivity.getUserProfile().getMobile();
                        AppPreferences.getInstance();
                        // The length of the prefix comes from the country stored in preferences,
                        // not from the activity's country information checked above.
                        CountryInformation information = AppPreferences.getSelectedCountryInformation();
                        String countrycode = information.getCountrycode();
                        // Length of the country code without its leading sign
                        Integer codeLength;
                        if (countrycode != null) {
                            // substring(1) skips one leading character, so "+44" gives "44" and a
                            // length of 2.
                            String code = countrycode.substring(1);
                            codeLength = code.length();
                        } else {
                            codeLength = null;
                        }
                        String localNumber;
                        // The length check stops substring from throwing on a number shorter than
                        // the code.
                        if (codeLength != null && mobile != null && mobile.length() >= codeLength.intValue()) {
                            // Drops the country code prefix. E.g.
                            // code "+44" and mobile "441234567890" give "1234567890", which masks
                            // to "xxxxxx7890".
                            localNumber = mobile.substring(codeLength.intValue());
                        } else {
                            // Without a stored country code, or without a mobile number at least
                            // as long as the code, the masked number is empty, but the
                            // message is still shown.
                            localNumber = "";
                        }
                        // Mask all but the last four characters
                        String masked = new kotlin.text.Regex("\\w(?=\\w{4})").replace(localNumber, "x");
                        activity.showMessage(S4_2.p("sh_otp_sent_to", masked, 4), false);
                    }
                } else {
                    activity.handleApiError(response, false);
                }
                break;
        }
    }
}
