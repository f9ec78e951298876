/*
 * Runs the phone-number login screen. init builds the view model, reads country data to size the
 * input and show the flag, asks Play services for a phone number hint, and wires the field and OTP
 * button to listener classes. Only getLayoutId assigns binding, so the binding must be built
 * before init, which reaches every view through it. onResume empties the field each time the
 * screen returns, and a force-update event from the event bus opens the info screen. The binding's
 * fields are used under names unlike their content: rootView is cast to the phone edit text, icon
 * to its TextInputLayout and titleLabel to the OTP button.
 */
package com.cynovia.crm.common.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.text.InputFilter;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.payload.ApiResultHolder;
import app.shell.MultiplexHandler;
import app.ui.binding.FaqBinding;
import app.ui.binding.ToolbarBinding;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.view_models.LoginViewModel;
import com.cynovia.crm.india.views.activities.InfoActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login screen where the user enters a phone number and requests an OTP.
 * The input length is limited by the selected country's code and maximum number length.
 */
public class LoginActivity extends BaseActivity {

    public static final int REQUEST_CODE_LOGIN;

    public FaqBinding binding;
    public LoginViewModel viewModel;
    /**
     * Set from the "isLogin" extra in init, defaulting to false; onResume uses it to decide
     * whether the title may be set again.
     */
    public boolean isLoginMode = false;
    /**
     * Country code plus one trailing space, for example "+91 " (four characters); stays null when
     * the country has no code.
     */
    public String countryCode2;
    /**
     * Added to the country's maximum number length in the input filter; stays 0 when there is no
     * country code, so the limit is then the bare number length.
     */
    public int countryCodeLength = 0;
    /**
     * Set in init; its results, like the hint request's success, go to a LoginResultCallback for
     * this activity.
     */
    public ActivityResultLauncher intentSenderLauncher;
    public SignInClient hintClient;

    public final HashMap cachedValues = new HashMap();

    static {
        REQUEST_CODE_LOGIN = 0;
    }

    /**
     * Clears the phone number error and restores the default input colors
     */
    public static void resetInputLayout(LoginActivity loginActivity) {
        ((TextInputLayout) loginActivity.binding.icon).setHelperText(null);
        ((TextInputLayout) loginActivity.binding.icon).setBoxStrokeColor(loginActivity.getColor(ColorIds.edit_bottom_color));
        ((TextInputLayout) loginActivity.binding.icon).setHintTextColor(ColorStateList.valueOf(loginActivity.getColor(ColorIds.hint_color)));
    }

    /**
     * Opens the login screen.
     *
     * @param activity is the received activity
     * @param isLogin  whether the screen should be in login mode
     */
    public static void start(Activity activity, boolean isLogin) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("isLogin", isLogin);
        activity.startActivity(intent);
    }

    /**
     * Shows the error used when phone number is wrong
     */
    public final void showPhoneNumberError() {
        ((TextInputLayout) binding.icon).setHelperText(S4_2.p("sh_mobile_number_error"));
        ((TextInputLayout) binding.icon).setBoxStrokeColor(getColor(ColorIds.colorAccent));
        ((TextInputLayout) binding.icon).setHintTextColor(ColorStateList.valueOf(getColor(ColorIds.colorAccent)));
    }

    /**
     * Initializes the activity: binds the view model, requests a phone number hint,
     * sets the page title, limits the input length, shows the country flag
     * and sets the listeners on the views.
     */
    @Override
    public final void init() {
        setBackButtonVisible(false);
        setupToolbar();
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        // Measured from the country information already held before it is replaced from
        // AppPreferences further down; with code "+91" countryCode2 becomes "+91 " and the length
        // 4.
        if (getCountryInformation().getCountrycode() != null) {
            countryCode2 = getCountryInformation().getCountrycode() + " ";
            countryCodeLength = countryCode2.length();
        }

        hintClient = Identity.getSignInClient(this);
        // registerForActivityResult has to be called before the activity reaches STARTED, so the
        // launcher is created during setup rather than when a hint arrives.
        intentSenderLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                new LoginResultCallback(this)
        );
        // The hint request is built with no options; its success goes to a second
        // LoginResultCallback, separate from the one given to the launcher.
        GetPhoneNumberHintIntentRequest request = GetPhoneNumberHintIntentRequest.builder().build();
        LoginResultCallback listener = new LoginResultCallback(this);
        hintClient.getPhoneNumberHintIntent(request).addOnSuccessListener(listener);

        // A missing extra counts as false, which lets onResume reset the title for India.
        isLoginMode = getIntent().getBooleanExtra("isLogin", false);
        if (isLoginMode) {
            setToolbarTitle(S4_2.p("sh_enter_phone_number"));
            ((MaterialButton) binding.titleLabel).setText(S4_2.p("sh_generate_otp"));
        } else {
            setToolbarTitle(S4_2.p("sh_enter_phone_number"));
        }
        ((TextInputLayout) binding.icon).setHint(S4_2.p("sh_phone_number"));
        ((MaterialButton) binding.titleLabel).setText(S4_2.p("sh_generate_otp"));
        ((TextInputEditText) binding.rootView).setOnFocusChangeListener(new FocusChangeListener(this, 1));
        // The instance is only touched through getClass(), which throws if it is null, before the
        // selected country is read statically.
        AppPreferences.getInstance().getClass();
        setCountryInformation(AppPreferences.getSelectedCountry());
        // Example: a maximum length of 10 with countryCodeLength 4 gives a 14-character limit. No
        // filter is set when the country has no code.
        if (getCountryInformation().getCountrycode() != null) {
            ((TextInputEditText) binding.rootView).setFilters(new InputFilter[]{new InputFilter.LengthFilter(getCountryInformation().getRegexmaxlength() + countryCodeLength)});
        }
        // Only the first entry of the flag list is used; a null or empty list shows no icon.
        if (getCountryInformation().getCountryflag() != null && getCountryInformation().getCountryflag().size() > 0) {
            Configuration configuration = getResources().getConfiguration();
            com.bumptech.glide.f.r(configuration, "getConfiguration(...)");
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL; right-to-left layouts pass 50 to
            // loadStartIcon and left-to-right ones pass 42.
            if (configuration.getLayoutDirection() == 1) {
                CommonUtils.loadStartIcon(this, (TextInputLayout) binding.icon, (String) getCountryInformation().getCountryflag().get(0), 50);
            } else {
                CommonUtils.loadStartIcon(this, (TextInputLayout) binding.icon, (String) getCountryInformation().getCountryflag().get(0), 42);
            }
        }
        // Any exception from this call is caught and dropped, so init goes on to wire the
        // listeners either way.
        try {
            com.cynovia.crm.common.helper.RedeemAndProfileNavigation.hydraInitializer();
        } catch (Exception e) {
        }
        runAction(new MultiplexHandler(25));
        ((MaterialButton) binding.titleLabel).setOnClickListener(new ActionClickListener(this, 5));
        ((TextInputEditText) binding.rootView).addTextChangedListener(new SwitchTextWatcher(this, 2));
        ((TextInputEditText) binding.rootView).setAccessibilityDelegate(new MultiScreenAccessibilityDelegate(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The field is emptied on every resume, so a number typed before leaving the screen is not
        // kept.
        TextInputEditText textInputEditText = (TextInputEditText) binding.rootView;
        if (textInputEditText != null) {
            textInputEditText.setText("");
        }

        // The name check ignores case, so "INDIA" also matches. Only for India outside login mode
        // is the title set again; other countries keep the title from init.
        if (getCountryInformation().getCountryname().equalsIgnoreCase("india")) {
            if (isLoginMode) {
                return;
            }
            setToolbarTitle(S4_2.p("sh_enter_phone_number"));
        }
    }

    /**
     * Opens the force update screen when a force update event arrives
     */
    @Override
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiResultHolder apiResultHolder) {
        // The constant is compared first, so a null code fails the check without throwing; every
        // other code is ignored.
        if ("force_update".equals(apiResultHolder.code)) {
            InfoScreens infoScreen = InfoScreens.FORCE_UPDATE;
            InfoActivity.Companion.start(this, infoScreen);
        }
    }

    /**
     * Inflates the layout and creates the view binding; returns 0 because the binding supplies the view
     */
    @Override
    public final int getLayoutId() {
        // Inflated with no parent and not attached; the root is later cast to ConstraintLayout for
        // the binding.
        View inflate = getLayoutInflater().inflate(LayoutIds.activity_log_in, null, false);
        // id is updated before each lookup, so the exception below names the first missing view;
        // for example, edPhoneNumberLayout when the edit text exists but its layout does not.
        int id = ViewIds.edPhoneNumber;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, id);
        if (textInputEditText != null) {
            id = ViewIds.edPhoneNumberLayout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, id);
            if (textInputLayout != null) {
                id = ViewIds.generate_otp_btn;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, id);
                if (materialButton != null) {
                    id = ViewIds.login_toolbar;
                    View findChildViewById = ViewBindings.findChildViewById(inflate, id);
                    if (findChildViewById != null) {
                        ToolbarBinding bind = ToolbarBinding.bind(findChildViewById);
                        // Built only once all four required views are found; it is passed to
                        // setViewBinding and 0 is returned in place of a layout resource.
                        this.binding = new FaqBinding((ConstraintLayout) inflate, textInputEditText, textInputLayout, materialButton, bind, 1);
                        setViewBinding(this.binding);
                        return 0;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
