/*
 * Handles four kinds of click on the email screen, and the action number given at construction
 * picks which one. Action 0 returns a "back" result, but only when the screen type asks for a back
 * button. Action 1 opens an info bottom sheet, and action 2 returns a "skip" result. Any other
 * value submits the typed email. Submitting hides the keyboard and shows a progress view. If the
 * email matches the stored one it goes straight to openEmailOtp; otherwise it asks the profile
 * view model about the email and hands the answer to CheckEmailCallback.
 */
package com.cynovia.crm.common.views.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;
import com.cynovia.crm.common.enums.EmailScreen;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.ViewUtils;
import com.cynovia.crm.common.view_models.BaseViewModel;

import app.ui.binding.BalanceBinding;
import app.ui.binding.PopupLayoutBinding;
import app.ui.binding.TrophyProgressBinding;

public final class EmailOptionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; every value other than 0, 1 and 2, negatives included, runs the
     * submit branch.
     */
    public final int action;
    public final EmailActivity activity;

    public EmailOptionClickListener(EmailActivity emailActivity, int action) {
        this.action = action;
        this.activity = emailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        EmailActivity emailActivity = this.activity;
        switch (action) {
            case 0: {
                com.bumptech.glide.f.s(emailActivity, "this$0");
                EmailScreen screenType = EmailActivity.screenType;
                // screenType is a static field of EmailActivity read at click time; while it is
                // null the branch ends with throw null before any result is set.
                if (screenType == null) {
                    com.bumptech.glide.f.J("screenType");
                    throw null;
                }
                // When the screen type needs no back button the click does nothing and the
                // activity stays open.
                if (screenType.isBackButtonRequired()) {
                    Intent intent = new Intent();
                    intent.putExtra("email_result", "back");
                    // -1 is Activity.RESULT_OK, so the caller tells back from skip only by the
                    // email_result extra.
                    emailActivity.setResult(-1, intent);
                    emailActivity.finish();
                }
                return;
            }
            case 1: {
                com.bumptech.glide.f.s(emailActivity, "this$0");
                BottomSheetDialog dialog = new BottomSheetDialog(emailActivity);
                // The sheet's two text views get the sh_email_info_title and sh_email_info_text
                // keys through S4_2.p, and its address image gets a listener that holds this
                // dialog.
                PopupLayoutBinding popupLayoutBinding = PopupLayoutBinding.inflateBottomSheet(emailActivity.getLayoutInflater());
                ((TextView) popupLayoutBinding.stationName).setText(S4_2.p("sh_email_info_title", null, 6));
                ((TextView) popupLayoutBinding.navigationView).setText(S4_2.p("sh_email_info_text", null, 6));
                ((ImageView) popupLayoutBinding.address).setOnClickListener(new ActionClickListener(dialog, 1));
                dialog.setCancelable(true);
                dialog.setContentView(popupLayoutBinding.getRoot());
                dialog.show();
                return;
            }
            case 2: {
                com.bumptech.glide.f.s(emailActivity, "this$0");
                Intent intent = new Intent();
                intent.putExtra("email_result", "skip");
                emailActivity.setResult(-1, intent);
                emailActivity.finish();
                return;
            }
            default: {
                com.bumptech.glide.f.s(emailActivity, "this$0");
                BalanceBinding balanceBinding = emailActivity.binding;
                if (balanceBinding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                // The binding is checked again before each of its three reads, and the keyboard is
                // hidden from the email field before the progress view shows.
                ViewUtils.hideKeyboard(emailActivity, (TextInputEditText) balanceBinding.balanceVolumeLabel);
                BalanceBinding balanceBinding2 = emailActivity.binding;
                if (balanceBinding2 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                View progressRoot = ((TrophyProgressBinding) balanceBinding2.cardBalanceBottomView).getRoot();
                com.bumptech.glide.f.r(progressRoot, "getRoot(...)");
                // 0 is View.VISIBLE, so the progress shows while the email is checked or the OTP
                // step opens.
                progressRoot.setVisibility(0);
                BalanceBinding balanceBinding3 = emailActivity.binding;
                if (balanceBinding3 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                // String.valueOf turns a null Editable into the text "null" rather than throwing.
                String email = String.valueOf(((TextInputEditText) balanceBinding3.balanceVolumeLabel).getText());
                String storedEmail = AppPreferences.prefs.getString("userEmail", "");
                // An unchanged email skips the server check
                if (kotlin.text.StringsKt.equals(email, storedEmail, true)) {
                    emailActivity.openEmailOtp(email);
                } else {
                    BaseViewModel profileViewModel = emailActivity.getProfileViewModel();
                    if (profileViewModel == null) {
                        com.bumptech.glide.f.J("profileViewModel");
                        throw null;
                    }
                    // The answer arrives later through LiveData, observed with the activity as
                    // lifecycle owner so delivery stops once it is destroyed; CheckEmailCallback
                    // keeps the email that was sent.
                    LiveData data = profileViewModel.getCustomerByEmail(email);
                    CheckEmailCallback checkEmailCallback = new CheckEmailCallback(emailActivity, email);
                    data.observe(emailActivity, new FunctionObserver(checkEmailCallback, 4));
                }
                return;
            }
        }
    }
}
