package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import stubs.StandInServer;

/**
 * EMAIL-ENTRY, EMAIL-CHECK, EMAIL-OPTIONS, EMAIL-OTP, EMAIL-OTP-RESULTS, EMAIL-OTP-CLICKS: from the profile
 * details' email row, a new address, its check, the code sent to it and the change.
 */
public class EmailVerificationTest extends FlowTest {

    private static final String BUDI = "6281234567890";
    private static final String NEW = "budi.new@example.com";

    private ProfileDetailActivity details;

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The shown profile details row whose label is that text. */
    private TextInputLayout row(String label) {
        for (int i = 0; ; i++) {
            TextInputLayout row = (TextInputLayout) view("text_layout#" + i);
            if (label.equals(String.valueOf(row.getHint()))) return row;
        }
    }

    /** Budi signed in -> account tab -> Personal information -> the email row (his address verified by its code, then his payment PIN): the email screen. */
    private EmailActivity emailScreen() throws Exception {
        signIn(BUDI);
        step("viewProfile");
        step("lblProfileItem#0");
        details = (ProfileDetailActivity) at;
        row("Email").getEditText().performClick();
        settle();
        // Indonesia's payments are on: his address is first verified by its code, then changed only through his payment PIN.
        assertEquals(EmailOTPActivity.class, at.getClass());
        ((TextView) view("customOtpView")).setText(StandInServer.lastEmailOtp("budi.santoso@example.com"));
        settle();
        row("Email").getEditText().performClick();
        settle();
        assertEquals(visited.toString(), com.cynovia.crm.common.views.ota.ValidatePaymentPinActivity.class, at.getClass());
        ((TextView) view("create_pin_view")).setText("246810");
        step("create_pin_btn");
        assertEquals(visited.toString(), EmailActivity.class, at.getClass());
        assertEquals("", text("edEmail"));
        return (EmailActivity) at;
    }

    /** On the email screen: the address typed and verified, then on the code screen. */
    private EmailOTPActivity codeTo(String email) throws Exception {
        ((TextView) view("edEmail")).setText(email);
        step("btnConfirm");
        assertEquals(EmailOTPActivity.class, at.getClass());
        return (EmailOTPActivity) at;
    }

    @Test
    public void theNewAddressIsVerifiedThroughItsCode() throws Exception {
        EmailActivity email = emailScreen();
        EmailOTPActivity otp = codeTo(NEW);
        assertEquals("Enter the 6-digit code sent to bud*****@ex*****.com", text("lblSubtitleEmailOTP"));
        ((TextView) view("customOtpView")).setText(StandInServer.lastEmailOtp(NEW));
        settle();
        assertEquals(NEW, StandInServer.customer(BUDI).get("email").getAsString());
        // The change made through the PIN is confirmed, then the details again.
        assertEquals("Your e-mail is updated", text("lblTitleInfo"));
        step("btnInfo");
        assertEquals(ProfileDetailActivity.class, at.getClass());
        assertEquals("bud*****@ex*****.com", row("Email").getEditText().getText().toString());
    }

    @Test
    public void anInvalidOrTakenAddressIsNotSentAndAWrongCodeKeepsTheOldAddress() throws Exception {
        EmailActivity email = emailScreen();
        ((TextView) view("edEmail")).setText("budi@example");
        assertFalse(view("btnConfirm").isEnabled());
        ((TextView) view("edEmail")).setText("sari.wijaya@example.com");
        assertTrue(view("btnConfirm").isEnabled());
        step("btnConfirm");
        assertEquals(EmailActivity.class, at.getClass());
        assertEquals("This email is already in use", String.valueOf(((TextInputLayout) view("layoutEmail")).getHelperText()));
        assertNull(StandInServer.lastEmailOtp("sari.wijaya@example.com"));
        EmailOTPActivity otp = codeTo(NEW);
        String wrong = "000000".equals(StandInServer.lastEmailOtp(NEW)) ? "111111" : "000000";
        ((TextView) view("customOtpView")).setText(wrong);
        settle();
        assertEquals("That code is not right. Please try again.", text("tvError"));
        // Submit sends the typed code again: still refused.
        step("btnSaveEmailOTP");
        assertEquals("That code is not right. Please try again.", text("tvError"));
        assertEquals("budi.santoso@example.com", StandInServer.customer(BUDI).get("email").getAsString());
        // Back from the code, then from the address: the details again.
        otp.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertEquals(EmailActivity.class, at.getClass());
        email.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertEquals(ProfileDetailActivity.class, at.getClass());
    }
}
