package com.cynovia.crm.common.views.activities.deleteaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.views.activities.SettingsMenuActivity;
import com.cynovia.crm.common.views.activities.SplashActivity;
import com.cynovia.crm.common.views.activities.WebViewActivity;
import com.cynovia.crm.indonesia.views.activities.InfoActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubs.PinRoutes;
import stubs.StandInServer;

/** DELETE-ACCOUNT, DELETE-OTP, ACCOUNT-DELETED: from settings' delete row through the CMS page and the OTP. */
public class DeleteAccountTest extends FlowTest {

    private static final String MOBILE = "6281234567890";

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The texts the screen shows, in order. */
    private static List<String> texts(View v, List<String> into) {
        if (!v.isShown()) return into;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    /** Budi signed in -> home promo card -> settings -> delete row -> the CMS page's button -> proceed: the OTP screen. */
    private void toTheCode(String... tabsFirst) throws Exception {
        signIn(MOBILE);
        for (String tab : tabsFirst) step(tab);
        step("CdGenericView");
        assertEquals(SettingsMenuActivity.class, at.getClass());
        step("btnNDeleteAccount");
        assertEquals(WebViewActivity.class, at.getClass());
        assertEquals("Delete your account", text("title"));
        assertEquals("Delete my account", text("btnTitle"));
        step("btnTitle");
        assertEquals(DeleteAccountActivity.class, at.getClass());
        assertEquals("Delete your account?", text("lblTitleInfo"));
        step("btnToDeleteAccount");
        assertEquals(DeleteAccountOTPActivity.class, at.getClass());
        assertEquals("Enter the code we sent to xxxxxxx7890 to delete your account", text("topDesc"));
    }

    /** My account opened first (its tab marks nothing offline for the deletion): the finger on Verify still deletes. */
    @Test
    public void afterMyAccountTheCodeStillDeletes() throws Exception {
        toTheCode("viewProfile", "viewHome");
        ((TextView) view("customOtpView")).setText(StandInServer.lastOtp(MOBILE));
        touch(view("btnNextOTP"));
        assertEquals(AccountDeletedInfoActivity.class, at.getClass());
    }

    @Test
    public void theCodeDeletesTheAccountAndTheNumberNoLongerSignsIn() throws Exception {
        toTheCode();
        ((TextView) view("customOtpView")).setText(StandInServer.lastOtp(MOBILE));
        step("btnNextOTP");
        assertEquals(AccountDeletedInfoActivity.class, at.getClass());
        assertEquals("We'll miss you", text("tvTitle"));
        assertEquals("Your account has been deleted.", text("tvDescription"));
        assertNull(StandInServer.customer(MOBILE));
        step("btnOkGotIt");
        assertEquals(visited.toString(), SplashActivity.class, at.getClass());
        // The same number signs in again: the code is sent, but the app finds no member.
        throughOtp("Indonesia", "btnSignIn", "+62 81234567890", MOBILE);
        assertEquals(visited.toString(), InfoActivity.class, at.getClass());
        List<String> shown = texts(top(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("This mobile number is not registered yet"));
        assertTrue(shown.toString(), shown.contains("Register now"));
        assertFalse(AppPreferences.getBoolean("userLoggedIn", false));
        // Registered again, the number is a new member without the deleted account's records.
        register("Indonesia", "+62 81234567890", MOBILE);
        step("btnToPartnership");
        step("tvSkip");
        pick("ddVehicle", 0);
        step("btnNextVehicle");
        step("tvSkip");
        // Home offers a payment method (the old saved cards are gone), and no payment PIN is kept.
        await(() -> texts(top(), new ArrayList<>()).contains("Add a payment method"));
        assertFalse(PinRoutes.holdsPin(MOBILE, "246810"));
    }

    /** DELETE-ACCOUNT-CONFIRM's cancel too: nothing is deleted on the way back. */
    @Test
    public void aWrongCodeDeletesNothing() throws Exception {
        toTheCode();
        String wrong = "000000".equals(StandInServer.lastOtp(MOBILE)) ? "111111" : "000000";
        ((TextView) view("customOtpView")).setText(wrong);
        step("btnNextOTP");
        assertEquals("That code is not right. Please try again.", text("tvError"));
        assertEquals(DeleteAccountOTPActivity.class, at.getClass());
        assertNotNull(StandInServer.customer(MOBILE));
        // Back to the confirmation, whose cancel returns to the page.
        at.onBackPressed();
        settle();
        step("btnDeleteAccountToCancel");
        assertEquals(WebViewActivity.class, at.getClass());
    }
}
