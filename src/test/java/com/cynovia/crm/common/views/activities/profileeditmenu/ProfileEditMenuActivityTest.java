package com.cynovia.crm.common.views.activities.profileeditmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.ota.ValidatePaymentPinActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * My account (PROFILE-EDIT-MENU) of Budi, whose payment PIN is registered (seed mfaRegistered):
 * the digital id and its copy (PROFILE-COPY-DIGITAL-ID), and the biometric switch
 * (PROFILE-BIOMETRIC-TOGGLE, PROFILE-BIOMETRIC) where the device has one.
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

    /** On: the fingerprint, then the payment PIN of the biometric flow is asked for. */
    @Test
    public void theSwitchAsksTheFingerprintThenThePin() throws Exception {
        fingerprintEnrolled(true);
        ProfileEditMenuActivity menu = openMyAccount();
        assertEquals("Pay with your fingerprint", text("lblBiometricTitle"));
        assertEquals("Use your fingerprint instead of your payment PIN", text("lblBiometricSubtitle"));
        CompoundButton toggle = (CompoundButton) view("switchBiometric");
        assertFalse(toggle.isChecked());
        toggle.performClick();
        idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        ShadowActivity.IntentForResult pin = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(ValidatePaymentPinActivity.class.getName(), pin.intent.getComponent().getClassName());
        assertTrue(pin.intent.getBooleanExtra("isBiometricFlow", false));
        assertTrue(toggle.isChecked());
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
