package com.cynovia.crm.common.views.activities.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.cynovia.crm.AppTest;
import com.cynovia.crm.common.helper.AppPreferences;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.StandInServer;

/** REG-FORM: an unknown Indonesian number takes "create account", fills the form and is created. */
public class RegistrationActivityTest extends AppTest {

    private static final String MOBILE = "62899999999";
    private Activity at;
    private final List<String> visited = new ArrayList<>();

    /** Launcher -> Indonesia -> create account -> number -> OTP from the stand-in -> the form. */
    private RegistrationActivity openForm() throws Exception {
        return openForm("btnSignUp");
    }

    private RegistrationActivity openForm(String welcomeAction) throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        AutoCompleteTextView country = (AutoCompleteTextView) view("edCountry");
        country.setText(country.getAdapter().getItem(0).toString(), false);
        country.getOnItemClickListener().onItemClick(null, country, 0, 0);
        step("btnContinue");
        step(welcomeAction);
        ((TextView) view("edPhoneNumber")).setText("+62 899999999");
        step("generate_otp_btn");
        ((TextView) view("customOtpView")).setText(StandInServer.lastOtp(MOBILE));
        step("btnNextOTP");
        if (welcomeAction.equals("btnSignIn")) step("btnInfo");
        assertTrue(at.getClass().getName(), at instanceof RegistrationActivity);
        return (RegistrationActivity) at;
    }

    private void open(Intent intent) throws Exception {
        visited.add(intent.getComponent().getClassName());
        at = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
    }

    private void step(String id) throws Exception {
        view(id).performClick();
        settle();
    }

    /** Runs the looper while the stand-in answers; follows the activity the app starts. */
    private void settle() throws Exception {
        long end = System.currentTimeMillis() + 2500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(at).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                return;
            }
            Thread.sleep(50);
        }
    }

    private View view(String name) {
        int id = at.getResources().getIdentifier(name, "id", at.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return v != null ? v : at.findViewById(id);
    }

    /** The form's text rows in order (first name, last name, email, gender). */
    private static List<EditText> rows(View v, List<EditText> into) {
        if (v instanceof EditText) into.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rows(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    private static TextInputLayout layoutOf(EditText e) {
        View p = (View) e.getParent();
        while (!(p instanceof TextInputLayout)) p = (View) p.getParent();
        return (TextInputLayout) p;
    }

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
        assertEquals(View.VISIBLE, form.binding.subFrameLayout.getVisibility());
        form.binding.subscriptionLayout.noBtn.performClick();
        await(() -> StandInServer.customer(MOBILE) != null);
        JsonObject stored = StandInServer.customer(MOBILE);
        assertEquals("Budi", stored.get("firstname").getAsString());
        assertEquals("budi.baru@example.com", stored.get("email").getAsString());
        await(() -> AppPreferences.getCustomer() != null && "Budi".equals(AppPreferences.getCustomer().getFirstname()));
        assertTrue(AppPreferences.getBoolean("userLoggedIn", false));
        // Onboarding not asked for by the AB config: the onboarding-done screen, then the dashboard.
        settle();
        assertEquals(com.cynovia.crm.indonesia.views.activities.InfoActivity.class, at.getClass());
        step("btnInfo");
        assertTrue(visited.toString(), visited.contains(com.cynovia.crm.indonesia.views.activities.DashboardActivity.class.getName()));
    }

    @Test
    public void anUnknownNumberAtSignInIsOfferedRegistration() throws Exception {
        RegistrationActivity form = openForm("btnSignIn");
        assertTrue(visited.toString(), visited.contains(com.cynovia.crm.indonesia.views.activities.InfoActivity.class.getName()));
        assertEquals(1, form.fieldsAdapter.getItemCount());
    }

    @Test
    public void aMissingFirstNameIsRefusedWithTheAppsMessage() throws Exception {
        RegistrationActivity form = openForm();
        List<EditText> rows = fill(form, "", "budi.baru@example.com");
        assertEquals("Please enter your first name", String.valueOf(layoutOf(rows.get(0)).getHelperText()));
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
}
