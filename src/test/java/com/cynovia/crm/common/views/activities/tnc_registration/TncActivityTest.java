package com.cynovia.crm.common.views.activities.tnc_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.cynovia.crm.SignedInTest;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.views.activities.LoginActivity;
import com.cynovia.crm.common.views.activities.WelcomeClickListener;
import com.cynovia.crm.common.views.activities.register.RegistrationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.navigation.NavigationHelper;

/** TNC-ACCEPT: the terms screen as the welcome dialog and the onboarding check open it. */
public class TncActivityTest extends SignedInTest {

    private TncActivity open(Activity caller) {
        Intent intent = awaitScreenIntent(caller);
        assertEquals(TncActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TncActivity.class, intent).setup().get();
    }

    private static void tick(TncActivity tnc, boolean first, boolean second, boolean third) {
        ((CheckBox) tnc.binding.firstView).setChecked(first);
        ((CheckBox) tnc.binding.pinContainer).setChecked(second);
        ((CheckBox) tnc.binding.otpView).setChecked(third);
    }

    @Test
    public void aMemberAcceptsTheCurrentTermsAtTheStandInAndGoesOnToRegistration() {
        signIn("Singapore", "6598765432");
        NavigationHelper.openTncActivity(splash, false, true, 2);
        TncActivity tnc = open(splash);
        tick(tnc, true, true, true);
        tnc.binding.primaryButton.performClick();
        assertEquals(RegistrationActivity.class.getName(), awaitScreen(tnc));
        assertEquals("1", field("6598765432", "custom_fields", "goplus_tnc"));
        assertEquals("1", field("6598765432", "custom_fields", "age_consent"));
        assertEquals("3", field("6598765432", "custom_fields", "tnc_version"));
        assertEquals("2", field("6598765432", "custom_fields", "privacy_version"));
        assertTrue(tnc.isFinishing());
    }

    @Test
    public void createAccountOnTheWelcomeDialogAcceptsTheTermsThenSignsIn() {
        pickCountry("Singapore");
        new WelcomeClickListener(1, splash).onClick(null);
        TncActivity tnc = open(splash);
        tick(tnc, true, true, true);
        tnc.binding.primaryButton.performClick();
        assertEquals(LoginActivity.class.getName(), awaitScreen(tnc));
        assertTrue(BaseActivity.tncAccepted);
    }

    @Test
    public void withABoxLeftUncheckedTheTermsCannotBeAccepted() {
        pickCountry("Singapore");
        BaseActivity.tncAccepted = false;
        new WelcomeClickListener(1, splash).onClick(null);
        TncActivity tnc = open(splash);
        tick(tnc, true, false, true);
        assertFalse(tnc.binding.primaryButton.isEnabled());
        ((CheckBox) tnc.binding.pinContainer).setChecked(true);
        assertTrue(tnc.binding.primaryButton.isEnabled());
        ((CheckBox) tnc.binding.firstView).setChecked(false);
        assertFalse(tnc.binding.primaryButton.isEnabled());
    }
}
