/*
 * Exercises the registration form reached after OTP. It covers an Indonesian number created
 * through sign-up, the same kind of number arriving through sign-in, first-name and email
 * validation, India's consent box, Singapore's referral code and digit filtering in the name. The
 * openForm helpers pass through OTP, and fill sets the first three rows and taps next. The tests
 * then check the subscription panel's visibility, helper texts and what StandInServer stored.
 * Snackbars are gathered through the noted hook so that messages can be asserted after the fact.
 */
package com.cynovia.crm.common.views.activities.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.helper.AppPreferences;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubs.StandInServer;

/** REG-FORM: an unknown Indonesian number takes "create account", fills the form and is created. */
public class RegistrationActivityTest extends FlowTest {

    private static final String MOBILE = "62899999999";

    /** Launcher -> Indonesia -> create account -> number -> OTP from the stand-in -> the form. */
    private RegistrationActivity openForm() throws Exception {
        return openForm("btnSignUp");
    }

    /**
     * With btnSignIn, an unknown number first lands on an info screen offering registration, so
     * its btnInfo is tapped before the form is expected; the other action reaches the form
     * directly.
     */
    private RegistrationActivity openForm(String welcomeAction) throws Exception {
        throughOtp(welcomeAction, "+62 899999999", MOBILE);
        if (welcomeAction.equals("btnSignIn")) step("btnInfo");
        assertTrue(at.getClass().getName(), at instanceof RegistrationActivity);
        return (RegistrationActivity) at;
    }

    /**
     * Walks up the parents until it reaches the enclosing TextInputLayout, which carries the row's
     * hint and helper text.
     */
    private static TextInputLayout layoutOf(EditText e) {
        View p = (View) e.getParent();
        while (!(p instanceof TextInputLayout)) p = (View) p.getParent();
        return (TextInputLayout) p;
    }

    /**
     * Rows 0, 1 and 2 are first name, last name and email; the rows are read again after next so
     * callers see the views as they stand after validation.
     */
    private List<EditText> fill(RegistrationActivity form, String first, String email) throws Exception {
        List<EditText> rows = rows(form.binding.regRsvView, new ArrayList<>());
        rows.get(0).setText(first);
        rows.get(1).setText("Santoso");
        rows.get(2).setText(email);
        form.binding.nextBtn.performClick();
        settle();
        return rows(form.binding.regRsvView, new ArrayList<>());
    }

    @Test
    public void createAccountStoresTheCustomerAndTheAppSignsItIn() throws Exception {
        RegistrationActivity form = openForm();
        fill(form, "Budi", "budi.baru@example.com");
        // Passing validation shows the subscription panel; choosing no there lets creation go on,
        // so the test waits for StandInServer to hold the customer.
        assertEquals(View.VISIBLE, form.binding.subFrameLayout.getVisibility());
        form.binding.subscriptionLayout.noBtn.performClick();
        await(() -> StandInServer.customer(MOBILE) != null);
        JsonObject stored = StandInServer.customer(MOBILE);
        assertEquals("Budi", stored.get("firstname").getAsString());
        assertEquals("budi.baru@example.com", stored.get("email").getAsString());
        // The saved customer and the signed-in flag are awaited rather than read at once, because
        // they follow the server's reply.
        await(() -> AppPreferences.getCustomer() != null && "Budi".equals(AppPreferences.getCustomer().getFirstname()));
        assertTrue(AppPreferences.getBoolean("userLoggedIn", false));
        // Indonesia's AB config asks for onboarding: its first step follows (OBVehicleActivityTest goes on).
        settle();
        assertEquals(visited.toString(), com.cynovia.crm.common.views.activities.onboarding.UnifiedOnBoardingActivity.class, at.getClass());
    }

    @Test
    public void anUnknownNumberAtSignInIsOfferedRegistration() throws Exception {
        RegistrationActivity form = openForm("btnSignIn");
        assertTrue(visited.toString(), visited.contains(com.cynovia.crm.indonesia.views.activities.InfoActivity.class.getName()));
        // The form opened through sign-in holds a single row.
        assertEquals(1, form.fieldsAdapter.getItemCount());
    }

    @Test
    public void aMissingFirstNameIsRefusedWithTheAppsMessage() throws Exception {
        RegistrationActivity form = openForm();
        List<EditText> rows = fill(form, "", "budi.baru@example.com");
        assertEquals("Please enter your first name", String.valueOf(layoutOf(rows.get(0)).getHelperText()));
        // A hidden panel shows that validation stopped before the subscription step, and
        // StandInServer holds no customer.
        assertEquals(View.GONE, form.binding.subFrameLayout.getVisibility());
        assertNull(StandInServer.customer(MOBILE));
    }

    @Test
    public void anInvalidEmailIsRefusedWithTheAppsMessage() throws Exception {
        RegistrationActivity form = openForm();
        List<EditText> rows = fill(form, "Budi", "budi@");
        assertEquals("Please enter a valid email", String.valueOf(layoutOf(rows.get(2)).getHelperText()));
        assertEquals(View.GONE, form.binding.subFrameLayout.getVisibility());
    }

    /** The snackbars shown as the screen runs. */
    private final List<String> snackbars = new ArrayList<>();

    @Override
    protected void noted() {
        // Each call records the text of a visible snackbar, so one message may be recorded several
        // times; tests therefore check with contains.
        View bar = view("snackbar_text");
        if (bar != null && bar.isShown()) snackbars.add(((android.widget.TextView) bar).getText().toString());
    }

    /** India's config asks for consent: "create account" is refused while its box is unticked; ticked, the form goes on. */
    @Test
    public void indiaRefusesTheFormUntilTheTermsAreAccepted() throws Exception {
        throughOtp("India", "btnSignUp", "+91 9855555555", "919855555555");
        RegistrationActivity form = (RegistrationActivity) at;
        assertEquals("I agree to the terms and conditions and the privacy notice", form.binding.tvCheckBox.getText().toString());
        fill(form, "Asha", "asha.k@example.com");
        assertTrue(snackbars.toString(), snackbars.contains("Please accept the terms to continue"));
        assertEquals(View.GONE, form.binding.subFrameLayout.getVisibility());
        // Ticking the consent box alone brings up the subscription panel; fill is not repeated.
        step("ageCheckBox");
        assertEquals(View.VISIBLE, form.binding.subFrameLayout.getVisibility());
    }

    /** Singapore's form, a new number, names and e-mail and a referral code typed, "create account" tapped. */
    private RegistrationActivity withReferral(String code) throws Exception {
        throughOtp("Singapore", "btnSignUp", "+65 82223333", "6582223333");
        RegistrationActivity form = (RegistrationActivity) at;
        // The referral row is found by its hint, not its position, and is set before fill, which
        // touches only the first three rows.
        for (EditText e : rows(form.binding.regRsvView, new ArrayList<>())) {
            if ("Referral code".equals(String.valueOf(layoutOf(e).getHint()))) e.setText(code);
        }
        fill(form, "Wen", "wen.lee@example.com");
        return form;
    }

    @Test
    public void anotherMembersReferralCodeIsAccepted() throws Exception {
        RegistrationActivity form = withReferral("KEN1002");
        assertEquals(View.VISIBLE, form.binding.subFrameLayout.getVisibility());
    }

    @Test
    public void anUnknownReferralCodeIsRefusedOnItsRow() throws Exception {
        // An unknown code keeps the panel hidden and the button on "Create account", and no
        // customer is created.
        RegistrationActivity form = withReferral("KEN9999");
        assertEquals(View.GONE, form.binding.subFrameLayout.getVisibility());
        assertEquals("Create account", form.binding.nextBtn.getText().toString());
        for (EditText e : rows(form.binding.regRsvView, new ArrayList<>())) {
            if ("Referral code".equals(String.valueOf(layoutOf(e).getHint()))) {
                // The app's invalid-referral message, in the seed's language.
                assertEquals(com.google.android.gms.internal.mlkit_vision_common.S4_2.p("sh_invalid_referral"), String.valueOf(layoutOf(e).getHelperText()));
            }
        }
        assertNull(StandInServer.customer("6582223333"));
    }

    /** A digit typed inside the first name is taken out again; the rest of the name stays. */
    @Test
    public void aDigitTypedInsideTheNameIsTakenOutAndTheNameStays() throws Exception {
        RegistrationActivity form = openForm();
        EditText first = rows(form.binding.regRsvView, new ArrayList<>()).get(0);
        first.setText("Budi");
        first.setSelection(2);
        // Inserting a digit at the caret acts like typing mid-word; the field's filter removes it,
        // so "Bu" + "7" + "di" comes back as "Budi".
        first.getText().insert(2, "7");
        assertEquals("Budi", first.getText().toString());
    }
}
