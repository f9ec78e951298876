package com.cynovia.crm.common.views.activities.tnc_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.LoginActivity;
import com.cynovia.crm.common.views.activities.register.RegistrationActivity;

import org.junit.Test;

/** TNC-ACCEPT: the terms screen as the welcome dialog and the dashboard's onboarding check open it. */
public class TncActivityTest extends FlowTest {

    /** Singapore asks for the terms before creating an account: the welcome dialog's create account opens them. */
    private void openFromWelcome() throws Exception {
        pickCountry("Singapore");
        step("btnContinue");
        step("btnSignUp");
        assertEquals(visited.toString(), TncActivity.class, at.getClass());
    }

    @Test
    public void aMemberAcceptsTheCurrentTermsAtTheStandInAndGoesOnToRegistration() throws Exception {
        // Ken has not given the consents: the dashboard's onboarding check routes him to the terms.
        signIn("6598765432");
        assertEquals(visited.toString(), TncActivity.class, at.getClass());
        for (String box : new String[] {"cb1", "cb2", "cb3"}) view(box).performClick();
        step("btnContinue");
        assertEquals(visited.toString(), RegistrationActivity.class, at.getClass());
        assertEquals("1", field("6598765432", "custom_fields", "goplus_tnc"));
        assertEquals("1", field("6598765432", "custom_fields", "age_consent"));
        assertEquals("3", field("6598765432", "custom_fields", "tnc_version"));
        assertEquals("2", field("6598765432", "custom_fields", "privacy_version"));
    }

    @Test
    public void createAccountOnTheWelcomeDialogAcceptsTheTermsThenSignsIn() throws Exception {
        openFromWelcome();
        for (String box : new String[] {"cb1", "cb2", "cb3"}) view(box).performClick();
        step("btnContinue");
        assertEquals(visited.toString(), LoginActivity.class, at.getClass());
    }

    @Test
    public void withABoxLeftUncheckedTheTermsCannotBeAccepted() throws Exception {
        openFromWelcome();
        view("cb1").performClick();
        view("cb3").performClick();
        assertFalse(view("btnContinue").isEnabled());
        view("cb2").performClick();
        assertTrue(view("btnContinue").isEnabled());
        view("cb1").performClick();
        assertFalse(view("btnContinue").isEnabled());
    }
}
