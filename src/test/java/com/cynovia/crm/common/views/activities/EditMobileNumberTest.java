package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import stubs.PinRoutes;
import stubs.StandInServer;

/**
 * EDIT-NUMBER, EDIT-NUMBER-CHECK, EDIT-NUMBER-OTP, EDIT-NUMBER-RESULT, EDIT-NUMBER-OTP-CLICKS: from the
 * profile details' mobile row, a new number, its check, the OTP sent to it and the change.
 */
public class EditMobileNumberTest extends FlowTest {

    private static final String OLD = "6281234567890";
    private static final String NEW = "6281211112222";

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

    /** Budi signed in -> account tab -> Personal information -> the mobile row -> a number typed and sent on. */
    private void newNumber(String typed) throws Exception {
        signIn(OLD);
        step("viewProfile");
        step("lblProfileItem#0");
        assertEquals(ProfileDetailActivity.class, at.getClass());
        assertEquals("+62 81234567890", row("Mobile number").getEditText().getText().toString());
        row("Mobile number").getEditText().performClick();
        settle();
        assertEquals(EditNumberActivity.class, at.getClass());
        ((TextView) view("edNewPhoneNumber")).setText(typed);
        step("btnGenerateOTPEditPhone");
    }

    @Test
    public void theNewNumberChangesThroughItsOtpAndTheMemberSignsInWithIt() throws Exception {
        newNumber("+62 81211112222");
        assertEquals(EditNumberOTPActivity.class, at.getClass());
        assertEquals("Enter the 6-digit code sent to xxxxxxx2222", text("lblSubtitleENO"));
        ((TextView) view("customOtpView")).setText(StandInServer.lastOtp(NEW));
        step("btnSaveENO");
        assertEquals("Budi", StandInServer.customer(NEW).get("firstname").getAsString());
        assertNull(StandInServer.customer(OLD));
        // The member is signed out to the start and signs in with the new number.
        assertEquals(visited.toString(), SplashActivity.class, at.getClass());
        throughOtp("Indonesia", "btnSignIn", "+62 81211112222", NEW);
        step("viewProfile");
        assertEquals("Budi", text("txtViewEditAcc"));
        // His records came with the number: his transactions and his payment PIN.
        step("lblProfileItem#1");
        await(() -> { idle(); return "Station Kuningan".equals(showing("store_name")); });
        assertTrue(PinRoutes.holdsPin(NEW, "246810"));
        at.onBackPressed();
        settle();
        step("lblProfileItem#0");
        assertEquals("+62 81211112222", row("Mobile number").getEditText().getText().toString());
    }

    @Test
    public void aNumberAnotherMemberHoldsGetsNoCodeAndAWrongCodeKeepsTheOldNumber() throws Exception {
        newNumber("+62 81299999999");
        assertEquals(EditNumberActivity.class, at.getClass());
        assertEquals("This number is already in use", String.valueOf(((TextInputLayout) view("edNewPhoneNumberLayout")).getHelperText()));
        assertEquals(0, StandInServer.otpInbox("6281299999999").size());
        ((TextView) view("edNewPhoneNumber")).setText("+62 81211112222");
        step("btnGenerateOTPEditPhone");
        String wrong = "000000".equals(StandInServer.lastOtp(NEW)) ? "111111" : "000000";
        ((TextView) view("customOtpView")).setText(wrong);
        step("btnSaveENO");
        assertEquals("That code is not right. Please try again.", text("tvError"));
        assertEquals(EditNumberOTPActivity.class, at.getClass());
        assertNotNull(StandInServer.customer(OLD));
        assertNull(StandInServer.customer(NEW));
    }
}
