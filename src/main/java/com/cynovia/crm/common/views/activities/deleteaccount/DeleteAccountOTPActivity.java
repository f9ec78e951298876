/*
 * Confirms account deletion with a one-time code. getLayoutId inflates and stores the binding, so
 * it must run before init and before any event arrives. init sets the texts and shows the masked
 * phone number, and it keeps the resend link and verify button disabled. It also wires the click,
 * completion and accessibility handlers, observes the view model's deletion result and status, and
 * schedules a delayed task. onMessageEvent is called on the main thread by the event bus, and it
 * copies a code from an incoming message into the OTP view.
 */
package com.cynovia.crm.common.views.activities.deleteaccount;

import actions.ActivityAction;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;


import app.ui.binding.OtpFormBinding;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.custom.CustomOtpView;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.view_models.DeleteAccountViewModel;

import org.greenrobot.eventbus.Subscribe;

import app.payload.StringPair;

import app.deleteaccount.OtpAccessibilityDelegate;
import app.deleteaccount.OtpClickListener;
import app.deleteaccount.OtpInputListener;
import app.deleteaccount.OtpResponseObserver;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;



import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.Regex;

import org.greenrobot.eventbus.ThreadMode;

public class DeleteAccountOTPActivity extends BaseActivity {
    public OtpFormBinding binding;
    public DeleteAccountViewModel viewModel;

    @Override // com.cynovia.crm.common.base.BaseActivity
    public final int getLayoutId() {
        // The layout comes from the view binding, so no layout id is returned.
        OtpFormBinding otpFormBindingInflate = OtpFormBinding.inflate(getLayoutInflater());
        // Kept for init and onMessageEvent, and also handed to the base class as the screen's
        // view.
        this.binding = otpFormBindingInflate;
        setViewBinding(otpFormBindingInflate);
        return 0;
    }

    @Override // com.cynovia.crm.common.base.BaseActivity
    public final void init() {
        // Scoped to this activity, so the same view model survives configuration changes.
        this.viewModel = new ViewModelProvider(this).get(DeleteAccountViewModel.class);
        setBackVisible(Boolean.FALSE);
        showProgressBar();
        // The resend link starts disabled; the verify button is disabled further down.
        setViewEnabled((TextView) this.binding.edDDMMYYYYFrom, false);
        setTitleText(ResourceIds.getString("sh_confirm_otp"));
        ((MaterialButton) this.binding.edDDMMYYYYTo).setText(ResourceIds.getString("sh_verify"));
        // The masked number is shown only when the selected country has a code; otherwise the
        // subtitle is left unset.
        if (getSelectedCountry().getCountrycode() != null) {
            String customerMobile = getCustomer().getMobile();
            f.s(customerMobile, "phoneNum");
            CountryInformation selectedCountryInformation = AppPreferences.getInstance().getSelectedCountryInformation();
            f.r(selectedCountryInformation, "getSelectedCountryInformation(...)");
            String countrycode = selectedCountryInformation.getCountrycode();
            // Length of the country code without its first character, so "+62" gives 2; a null
            // code gives null, which leaves the shown number empty.
            Integer length = countrycode != null ? countrycode.substring(1).length() : null;
            String str = "";
            if (length != null) {
                // Drops that many leading characters, so "62812345678" becomes "812345678", which
                // the mask turns into "xxxxx5678"; the call throws if the number is shorter than
                // the code.
                String strSubstring = customerMobile.substring(length);
                f.r(strSubstring, "substring(...)");
                str = strSubstring;
            }
            // Mask every character of the number except the last four.
            ((TextView) this.binding.toDate).setText(S4_2.p("sh_delete_acc_otp_subtitle_android", new Regex("\\w(?=\\w{4})").replace(str, "x"), 4));
        }
        ((TextView) this.binding.layoutFromDate).setText(ResourceIds.getString("sh_didnt_recieve"));
        ((TextView) this.binding.edDDMMYYYYFrom).setText(ResourceIds.getString("sh_otp_resend"));
        // Underline the resend link.
        ((TextView) this.binding.edDDMMYYYYFrom).setPaintFlags(8 | ((TextView) this.binding.edDDMMYYYYFrom).getPaintFlags());
        ((CustomOtpView) this.binding.fromLayout).setInputType(1);
        ((CustomOtpView) this.binding.fromLayout).requestFocus();
        ((MaterialButton) this.binding.edDDMMYYYYTo).setClickable(false);
        ((MaterialButton) this.binding.edDDMMYYYYTo).setEnabled(false);
        setupNetworkLiveData(new ActivityAction(this, 27));
        ((TextView) this.binding.edDDMMYYYYFrom).setOnClickListener(new OtpClickListener(this, 0));
        ((MaterialButton) this.binding.edDDMMYYYYTo).setOnClickListener(new OtpClickListener(this, 1));
        ((CustomOtpView) this.binding.fromLayout).setOtpCompletionListener(new OtpInputListener(this));
        // Observers of kind 0 and 1 watch the deletion result and the deletion status, and both
        // stop with this activity's lifecycle.
        this.viewModel.getDeleteAccountResult().observe(this, new OtpResponseObserver(this, 0));
        this.viewModel.getDeleteStatus().observe(this, new OtpResponseObserver(this, 1));
        ((CustomOtpView) this.binding.fromLayout).setAccessibilityDelegate(new OtpAccessibilityDelegate(this, 0));
        ((TextView) this.binding.toDate).setAccessibilityDelegate(new OtpAccessibilityDelegate(this, 1));
        // The task runs once after getTimeoutSeconds() seconds, so 30 gives a delay of 30000 ms.
        new Handler().postDelayed(new androidx.camera.camera2.interop.c_2(this, 24), getTimeoutSeconds() * 1000);
    }

    @Override // com.cynovia.crm.common.base.BaseActivity
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringPair event) {
        // Acts only on an "otp" event with non-empty text while the OTP view and button exist.
        // event.first must not be null.
        String otpSms = null;
        if (event.first.equals("otp")) {
            String otpMessage = event.second;
            if (!TextUtils.isEmpty(otpMessage)) {
                if (this.binding.fromLayout != null) {
                    if (this.binding.edDDMMYYYYTo != null) {
                        // Only the first match of the digits pattern is used; with no match,
                        // otpSms stays null and the OTP view is left unchanged.
                        Matcher matcher = Pattern.compile(getDigitsPattern()).matcher(otpMessage);
                        if (matcher.find()) {
                            otpSms = matcher.group();
                        }
                        if (!TextUtils.isEmpty(otpSms)) {
                            ((CustomOtpView) this.binding.fromLayout).setText(otpSms);
                        }
                        // Start listening for the next OTP message.
                        // The retriever is restarted on every handled message, even when no code
                        // was found. Its success and failure are not acted on.
                        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
                        task.addOnSuccessListener(unused -> { });
                        task.addOnFailureListener(e -> { });
                        return;
                    }
                }
            }
        }
    }
}
