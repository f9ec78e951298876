package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import java.time.Duration;

import com.cynovia.crm.AppTest;
import com.cynovia.crm.common.custom.CustomOtpView;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.views.activities.register.RegistrationActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.StandInServer;

/** Sign-in with a mobile number and the SMS code, from the login screen to the country's dashboard. */
public class SignInTest extends AppTest {

    private static final String DASHBOARD = com.cynovia.crm.indonesia.views.activities.DashboardActivity.class.getName();

    /** The country picked on the splash screen as a user does, then the login screen opened. */
    private LoginActivity loginScreen(String country, boolean isLogin) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> splash.countryAdapter != null && splash.countryAdapter.getCount() == 2);
        AutoCompleteTextView field = (AutoCompleteTextView) splash.binding.listPartnerOffers;
        for (int i = 0; i < splash.countryAdapter.getCount(); i++) {
            if (country.equals(splash.countryAdapter.getItem(i).getCountryname())) {
                field.getOnItemClickListener().onItemClick(null, null, i, i);
            }
        }
        await(() -> !"sh_generate_otp".equals(S4_2.p("sh_generate_otp")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isLogin", isLogin);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Drops the phone-number hint request the screen sends on start.
        while (shadowOf(login).getNextStartedActivity() != null) ;
        return login;
    }

    private static TextView phoneField(LoginActivity login) {
        return (TextView) login.binding.rootView;
    }

    /** Types the number, taps "send code" and opens the OTP screen the app starts. */
    private OTPActivity sendCode(LoginActivity login, String typed) {
        phoneField(login).setText(typed);
        login.binding.titleLabel.performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(OTPActivity.class.getName(), next.getComponent().getClassName());
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, next).setup().get();
        // The screen asks the server to send the code as it starts.
        await(() -> otp.getLoginViewModel().getActivatePaymentPromoLiveData().getValue() != null);
        return otp;
    }

    /** Types the code and taps confirm; returns once the app has answered. */
    private static void confirm(OTPActivity otp, String code) {
        ((CustomOtpView) otp.binding.fromLayout).setText(code);
        assertTrue(otp.binding.edDDMMYYYYTo.isEnabled());
        // Taps closer than 2.5 s to the screen's start count as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        otp.binding.edDDMMYYYYTo.performClick();
        await(() -> shadowOf(otp).peekNextStartedActivity() != null
                || ((TextView) otp.binding.toLayout).getText().length() > 0);
    }

    private static String errorText(OTPActivity otp) {
        return ((TextView) otp.binding.toLayout).getText().toString();
    }

    @Test
    public void knownIndonesianNumberSignsInToTheDashboard() {
        OTPActivity otp = sendCode(loginScreen("Indonesia", true), "+62 81234567890");
        assertEquals("6281234567890", otp.getOtpParameter().getMobile());
        confirm(otp, StandInServer.lastOtp("6281234567890"));
        assertEquals(DASHBOARD, started(otp));
        assertTrue(AppPreferences.getBoolean("userLoggedIn", false));
        assertEquals("6281234567890", AppPreferences.getString("mobileNumber", null));
        assertEquals("2001", AppPreferences.getCustomer().getUserId());
        assertFalse(AppPreferences.getString("authToken", "").isEmpty());
    }

    @Test
    public void knownSingaporeNumberSignsInToTheDashboard() {
        OTPActivity otp = sendCode(loginScreen("Singapore", true), "+65 91234567");
        assertEquals("6591234567", otp.getOtpParameter().getMobile());
        confirm(otp, StandInServer.lastOtp("6591234567"));
        assertEquals(DASHBOARD, started(otp));
        assertEquals("1001", AppPreferences.getCustomer().getUserId());
    }

    @Test
    public void unknownNumberFromCreateAccountGoesToRegistration() {
        OTPActivity otp = sendCode(loginScreen("Indonesia", false), "+62 81200000000");
        confirm(otp, StandInServer.lastOtp("6281200000000"));
        assertEquals(RegistrationActivity.class.getName(), started(otp));
        assertFalse(AppPreferences.getBoolean("userLoggedIn", false));
    }

    @Test
    public void unknownNumberFromSignInShowsTheNotAvailableScreen() {
        OTPActivity otp = sendCode(loginScreen("Indonesia", true), "+62 81200000000");
        confirm(otp, StandInServer.lastOtp("6281200000000"));
        Intent next = shadowOf(otp).getNextStartedActivity();
        assertEquals(com.cynovia.crm.indonesia.views.activities.InfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(com.cynovia.crm.common.enums.InfoScreens.USER_NOT_AVAILABLE, next.getSerializableExtra("screenType"));
    }

    @Test
    public void numberMarkedAsFraudIsStoppedBeforeTheDashboard() {
        OTPActivity otp = sendCode(loginScreen("Indonesia", true), "+62 81299999999");
        confirm(otp, StandInServer.lastOtp("6281299999999"));
        Intent next = shadowOf(otp).getNextStartedActivity();
        assertEquals(com.cynovia.crm.indonesia.views.activities.InfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(com.cynovia.crm.common.enums.InfoScreens.FRAUD_DETECTED, next.getSerializableExtra("screenType"));
        // Every screen still open hears the fraud event; none of them goes on to the dashboard.
        for (Intent more; (more = shadowOf(otp).getNextStartedActivity()) != null; ) {
            assertEquals(com.cynovia.crm.common.enums.InfoScreens.FRAUD_DETECTED, more.getSerializableExtra("screenType"));
        }
        assertFalse(AppPreferences.getBoolean("userLoggedIn", false));
    }

    @Test
    public void tooManyCodesLockTheAccount() {
        OTPActivity otp = sendCode(loginScreen("Indonesia", true), "+62 81234567890");
        for (int sent = 1; shadowOf(otp).peekNextStartedActivity() == null; sent++) {
            assertTrue(sent <= 5);
            otp.generateOTP();
            await(() -> otp.getLoginViewModel().getActivatePaymentPromoLiveData().getValue() != null);
        }
        assertEquals(5, StandInServer.otpInbox("6281234567890").size());
        Intent next = shadowOf(otp).getNextStartedActivity();
        assertEquals(com.cynovia.crm.common.enums.InfoScreens.ACCOUNT_LOCKED, next.getSerializableExtra("screenType"));
    }

    @Test
    public void wrongCodeIsRefusedWithTheAppsMessage() {
        OTPActivity otp = sendCode(loginScreen("Indonesia", true), "+62 81234567890");
        String right = StandInServer.lastOtp("6281234567890");
        confirm(otp, right.equals("000000") ? "111111" : "000000");
        assertEquals(S4_2.p("sh_invalid_otp"), errorText(otp));
        assertNull(started(otp));
        assertFalse(AppPreferences.getBoolean("userLoggedIn", false));
    }

    @Test
    public void expiredCodeShowsTheExpiredText() {
        OTPActivity otp = sendCode(loginScreen("Indonesia", true), "+62 81234567890");
        StandInServer.advanceClock(3600);
        confirm(otp, StandInServer.lastOtp("6281234567890"));
        assertEquals(S4_2.p("sh_expired_otp"), errorText(otp));
        assertNull(started(otp));
    }

    @Test
    public void emptyOrInvalidNumberIsNotSubmitted() {
        LoginActivity login = loginScreen("Indonesia", true);
        for (String typed : new String[]{"", "+62 ", "+62 71234567890", "+62 8123"}) {
            phoneField(login).setText(typed);
            login.binding.titleLabel.performClick();
            await(() -> true);
            assertNull(typed, started(login));
            assertEquals(S4_2.p("sh_mobile_number_error"), String.valueOf(((TextInputLayout) login.binding.icon).getHelperText()));
        }
        assertTrue(StandInServer.otpInbox("62").isEmpty());
        assertTrue(StandInServer.otpInbox("628123").isEmpty());
    }

    @Test
    public void resendSendsANewCode() {
        OTPActivity otp = sendCode(loginScreen("Indonesia", true), "+62 81234567890");
        assertEquals(1, StandInServer.otpInbox("6281234567890").size());
        new OtpClickListener(otp, 0).onClick(otp.binding.edDDMMYYYYFrom);
        await(() -> StandInServer.otpInbox("6281234567890").size() == 2);
        assertFalse(otp.binding.edDDMMYYYYFrom.isEnabled());
    }

    @Test
    public void confirmIsEnabledOnlyWithSixDigits() {
        OTPActivity otp = sendCode(loginScreen("Indonesia", true), "+62 81234567890");
        CustomOtpView field = (CustomOtpView) otp.binding.fromLayout;
        field.setText("12345");
        assertFalse(otp.binding.edDDMMYYYYTo.isEnabled());
        field.setText("123456");
        assertTrue(otp.binding.edDDMMYYYYTo.isEnabled());
    }

    @Test
    public void codeAndNumberAreReadAloudDigitByDigit() {
        OTPActivity otp = sendCode(loginScreen("Indonesia", true), "+62 81234567890");
        ((CustomOtpView) otp.binding.fromLayout).setText("123456");
        AccessibilityNodeInfo code = AccessibilityNodeInfo.obtain();
        new OtpAccessibilityDelegate(otp, 0).onInitializeAccessibilityNodeInfo((CustomOtpView) otp.binding.fromLayout, code);
        assertTrue(code.getText().toString().contains("1 2 3 4 5 6"));
        AccessibilityNodeInfo number = AccessibilityNodeInfo.obtain();
        new OtpAccessibilityDelegate(otp, 1).onInitializeAccessibilityNodeInfo(otp.binding.toLayout, number);
        assertTrue(number.getText().toString().contains("8 1 2 3"));
    }

    @Test
    public void phoneHintFillsTheNumberAfterTheCountryCode() {
        LoginActivity login = loginScreen("Indonesia", true);
        Intent data = new Intent().putExtra("phone_number_hint_result", "+6281234567890");
        SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, data, "status");
        new LoginResultCallback(login).onActivityResult(new ActivityResult(Activity.RESULT_OK, data));
        await(() -> phoneField(login).getText().length() > 4);
        assertEquals("+62 81234567890", phoneField(login).getText().toString());
    }
}
