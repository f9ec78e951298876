package com.cynovia.crm.common.views.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import com.cynovia.crm.common.enums.PartnerEnum;
import com.cynovia.crm.common.views.activities.register.RegistrationActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.StandInServer;

/** OB-INTRO + OB-PARTNER-CODE: a newly registered Indonesian member is led to the partner-code step. */
public class OBPartnerCodeActivityTest extends AppTest {

    private static final String MOBILE = "62877777777";
    private Activity at;
    private final List<String> visited = new ArrayList<>();

    /** Registers a new member, then starts OB-INTRO as the registration routing does when asked for. */
    private OBPartnerCodeActivity openPartnerCode() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        AutoCompleteTextView country = (AutoCompleteTextView) view("edCountry");
        country.setText(country.getAdapter().getItem(0).toString(), false);
        country.getOnItemClickListener().onItemClick(null, country, 0, 0);
        step("btnContinue");
        step("btnSignUp");
        ((TextView) view("edPhoneNumber")).setText("+62 877777777");
        step("generate_otp_btn");
        ((TextView) view("customOtpView")).setText(StandInServer.lastOtp(MOBILE));
        step("btnNextOTP");
        RegistrationActivity form = (RegistrationActivity) at;
        List<EditText> rows = rows(form.binding.regRsvView, new ArrayList<>());
        rows.get(0).setText("Sari");
        rows.get(1).setText("Wijaya");
        rows.get(2).setText("sari.w@example.com");
        form.binding.nextBtn.performClick();
        settle();
        form.binding.subscriptionLayout.noBtn.performClick();
        await(() -> StandInServer.customer(MOBILE) != null);
        settle();
        UnifiedOnBoardingActivity.Companion.start(at, PartnerEnum.ON_BOARD_PARTNER);
        settle();
        assertTrue(visited.toString(), visited.contains(UnifiedOnBoardingActivity.class.getName()));
        assertEquals(OBPartnerCodeActivity.class, at.getClass());
        OBPartnerCodeActivity code = (OBPartnerCodeActivity) at;
        await(() -> { idle(); return "Confirm".contentEquals(((TextView) code.binding.address).getText()); });
        return code;
    }

    @Test
    public void skipGoesOnToTheNextStep() throws Exception {
        OBPartnerCodeActivity code = openPartnerCode();
        assertEquals(View.VISIBLE, ((View) code.binding.timing).getVisibility());
        step("tvSkip");
        assertNotEquals(visited.toString(), OBPartnerCodeActivity.class, at.getClass());
        assertTrue(visited.toString(), !visited.contains("com.cynovia.crm.common.views.activities.HandlerActivity"));
    }

    @Test
    public void aSeededPartnerCodeIsRedeemedAndGoesOn() throws Exception {
        openPartnerCode();
        ((TextView) view("edPartnerShipCode")).setText("MP1234");
        step("btnConfirm");
        assertEquals(MOBILE, StandInServer.coupon("MP1234").get("redeemed_by").getAsString());
        assertNotEquals(visited.toString(), OBPartnerCodeActivity.class, at.getClass());
    }

    @Test
    public void anUnknownCodeIsRefusedWithTheAppsMessage() throws Exception {
        OBPartnerCodeActivity code = openPartnerCode();
        ((TextView) view("edPartnerShipCode")).setText("ZZ0000");
        step("btnConfirm");
        assertEquals(OBPartnerCodeActivity.class, at.getClass());
        assertEquals("This partnership code is not valid", String.valueOf(((TextInputLayout) code.binding.navigationView).getHelperText()));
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the looper while the stand-in answers; follows the activity the app starts. */
    private void settle() throws Exception {
        long end = System.currentTimeMillis() + 2500;
        while (System.currentTimeMillis() < end) {
            idle();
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

    private static List<EditText> rows(View v, List<EditText> into) {
        if (v instanceof EditText) into.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rows(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }
}
