package com.cynovia.crm.common.views.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.views.activities.EmailOTPActivity;
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity;
import com.cynovia.crm.singapore.views.activities.InfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;

import stubs.PinRoutes;
import stubs.StandInServer;

/**
 * My account's "Manage payment PIN" row: a member without a PIN and with a verified e-mail creates
 * one (OTA-PIN-CREATE); a member with a PIN resets it after the code sent to their e-mail
 * (OTA-PIN-FORGOT).
 */
public class PaymentPinTest extends FlowTest {

    private void manageThePin(String mobile) throws Exception {
        signIn(mobile);
        step("viewProfile");
        step("cardEditProfile");
        assertEquals(visited.toString(), ProfileEditMenuActivity.class, at.getClass());
        for (int i = 0; ; i++) {
            View row = view("title#" + i);
            if ("Manage payment PIN".contentEquals(((TextView) row).getText())) {
                step("title#" + i);
                return;
            }
        }
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The PIN typed into its six boxes and confirmed. */
    private void enterPin(String pin) throws Exception {
        ((TextView) view("create_pin_view")).setText(pin);
        step("create_pin_btn");
    }

    /**
     * Agus: six digits not all one, then the same six again; a different second entry is refused.
     * His device has no fingerprint, so the PIN-created screen follows.
     */
    @Test
    public void aFirstPinIsEnteredTwiceAndStored() throws Exception {
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        manageThePin("6281366666666");
        assertEquals(CreatePaymentPinActivity.class, at.getClass());
        assertEquals("Create your payment PIN", text("title"));
        enterPin("111111");
        assertEquals("Use 6 digits that are not all the same", text("tvError"));
        enterPin("135792");
        assertEquals("Confirm your payment PIN", text("title"));
        enterPin("135790");
        assertEquals("The PINs do not match", text("tvError"));
        assertFalse(PinRoutes.holdsPin("6281366666666", "135792"));
        enterPin("135792");
        assertEquals(com.cynovia.crm.singapore.views.activities.InfoActivity.class, at.getClass());
        assertEquals(InfoScreens.B2B_PIN_CREATED, at.getIntent().getSerializableExtra("screenType"));
        assertEquals("Payment PIN created", text("lblTitleInfo"));
        assertEquals("You can now pay at the pump with your PIN.", text("lblDescriptionInfo"));
        assertTrue(PinRoutes.holdsPin("6281366666666", "135792"));
        step("btnInfo");
        assertEquals(visited.toString(), ProfileEditMenuActivity.class, at.getClass());
    }

    /**
     * Budi: the code sent to his e-mail, then a new PIN twice replaces the old one. The reset screen
     * offers fingerprint payments (his device has a fingerprint): the prompt, the new PIN, and My account again.
     */
    @Test
    public void aForgottenPinIsResetAfterTheEmailCode() throws Exception {
        manageThePin("6281234567890");
        assertEquals(EmailOTPActivity.class, at.getClass());
        assertEquals("Enter the code we sent to bud*********@ex*****.com", text("lblSubtitleEmailOTP"));
        ((TextView) view("customOtpView")).setText(StandInServer.lastEmailOtp("budi.santoso@example.com"));
        step("btnSaveEmailOTP");
        assertEquals(visited.toString(), ForgotPaymentPinActivity.class, at.getClass());
        assertEquals("Set a new payment PIN", text("title"));
        enterPin("975310");
        assertEquals("Confirm your new PIN", text("title"));
        enterPin("975310");
        assertEquals(InfoActivity.class, at.getClass());
        assertEquals("Payment PIN reset", text("lblTitleInfo"));
        assertEquals("Use your new PIN for your next payment.", text("lblDescriptionInfo"));
        assertEquals("Pay with your fingerprint", text("btnInfo"));
        assertTrue(PinRoutes.holdsPin("6281234567890", "975310"));
        assertFalse(PinRoutes.holdsPin("6281234567890", "246810"));
        step("btnInfo");
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        settle();
        assertEquals("Enter your payment PIN to turn on fingerprint payments", text("title"));
        enterPin("975310");
        assertEquals(visited.toString(), ProfileEditMenuActivity.class, at.getClass());
    }
}
