package com.cynovia.crm.common.views.activities.profileeditmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.views.ota.UseBioMetricsConfirmationActivity;
import com.cynovia.crm.common.views.ota.ValidatePaymentPinActivity;
import com.cynovia.crm.indonesia.views.activities.DashboardActivity;
import com.cynovia.crm.singapore.views.activities.InfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import stubs.PinRoutes;

/**
 * My account (PROFILE-EDIT-MENU) of Budi, whose payment PIN is registered (seed mfaRegistered):
 * the digital id and its copy (PROFILE-COPY-DIGITAL-ID), and the biometric switch
 * (PROFILE-BIOMETRIC-TOGGLE, PROFILE-BIOMETRIC) where the device has one, which asks for the payment
 * PIN (OTA-PIN-VALIDATE): wrong PINs count against the stand-in's limit, then the PIN locks.
 */
public class ProfileEditMenuActivityTest extends FlowTest {

    private ProfileEditMenuActivity openMyAccount() throws Exception {
        signIn("6281234567890");
        step("viewProfile");
        step("cardEditProfile");
        assertEquals(ProfileEditMenuActivity.class, at.getClass());
        return (ProfileEditMenuActivity) at;
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Whether the host's device has an enrolled strong biometric. */
    private static void fingerprintEnrolled(boolean enrolled) {
        org.robolectric.shadows.ShadowBiometricManager device = org.robolectric.shadow.api.Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        device.setCanAuthenticate(enrolled);
        if (enrolled) device.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    @Test
    public void theDigitalIdIsShownAndCopiedAndNoSwitchWithoutABiometricOnTheDevice() throws Exception {
        fingerprintEnrolled(false);
        openMyAccount();
        assertEquals("Digital ID: D8101234567890", text("lblDigitalCardNoPEM"));
        step("btnCopyDigitalId");
        ClipboardManager clipboard = at.getSystemService(ClipboardManager.class);
        assertEquals("D8101234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(view("viewBiometric").isShown());
    }

    /** On My account, the switch on and the fingerprint accepted: the payment PIN screen of the biometric flow. */
    private CompoundButton switchOnToThePin() throws Exception {
        CompoundButton toggle = (CompoundButton) view("switchBiometric");
        toggle.performClick();
        idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        settle();
        assertEquals(ValidatePaymentPinActivity.class, at.getClass());
        assertTrue(at.getIntent().getBooleanExtra("isBiometricFlow", false));
        assertEquals("Enter your payment PIN to turn on fingerprint payments", text("title"));
        return toggle;
    }

    /** The PIN typed into its six boxes and confirmed. */
    private void enterPin(String pin) throws Exception {
        ((TextView) view("create_pin_view")).setText(pin);
        step("create_pin_btn");
    }

    /** On: the fingerprint, then Budi's payment PIN (seed paymentPins): fingerprint payments are on. */
    @Test
    public void theSwitchAsksTheFingerprintThenThePin() throws Exception {
        fingerprintEnrolled(true);
        openMyAccount();
        assertEquals("Pay with your fingerprint", text("lblBiometricTitle"));
        assertEquals("Use your fingerprint instead of your payment PIN", text("lblBiometricSubtitle"));
        assertFalse(((CompoundButton) view("switchBiometric")).isChecked());
        CompoundButton toggle = switchOnToThePin();
        enterPin("246810");
        assertTrue(visited.toString(), visited.contains(UseBioMetricsConfirmationActivity.class.getName()));
        assertEquals("Fingerprint payments are on", ShadowToast.getTextOfLatestToast());
        assertTrue(toggle.isChecked());
        assertEquals(0, PinRoutes.wrongTries("6281234567890"));
    }

    /**
     * A wrong PIN is refused with the tries left; the last allowed one locks the PIN and the switch goes off.
     * The locked screen says so with the stand-in's message; "Back to home" opens the dashboard.
     */
    @Test
    public void wrongPinsCountUntilThePinLocks() throws Exception {
        fingerprintEnrolled(true);
        openMyAccount();
        CompoundButton toggle = switchOnToThePin();
        enterPin("135792");
        assertEquals("Incorrect PIN. 2 tries left.", text("tvError"));
        enterPin("135793");
        assertEquals("Incorrect PIN. 1 try left.", text("tvError"));
        assertEquals(2, PinRoutes.wrongTries("6281234567890"));
        enterPin("135794");
        assertEquals(InfoActivity.class, at.getClass());
        assertEquals(InfoScreens.PAYMENT_PIN_ACCOUNT_LOCKED, at.getIntent().getSerializableExtra("screenType"));
        assertEquals("Payment blocked", text("lblTitleInfo"));
        assertEquals("Your payment PIN is locked after 3 wrong tries. Reset it to pay again.", text("lblDescriptionInfo"));
        assertFalse(toggle.isChecked());
        assertEquals(3, PinRoutes.wrongTries("6281234567890"));
        assertEquals("Back to home", text("btnInfo"));
        step("btnInfo");
        assertEquals(visited.toString(), DashboardActivity.class, at.getClass());
    }

    /** A fingerprint the prompt gives up on turns the switch back off with the app's message. */
    @Test
    public void aFailedFingerprintTurnsTheSwitchBackOff() throws Exception {
        fingerprintEnrolled(true);
        ProfileEditMenuActivity menu = openMyAccount();
        CompoundButton toggle = (CompoundButton) view("switchBiometric");
        toggle.performClick();
        idle();
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts");
        idle();
        assertFalse(toggle.isChecked());
        assertEquals("Your fingerprint could not be checked",
                ((TextView) menu.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }
}
