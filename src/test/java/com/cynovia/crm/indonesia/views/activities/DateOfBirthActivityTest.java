/*
 * Walks Singapore's member from Profile to the personal information and on to the birth-month
 * field, then picks a month from the dropdown and saves it. The test checks the month on the
 * customer record and in the profile field shown after the screen closes.
 */
package com.cynovia.crm.indonesia.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;

import org.junit.Test;

/** ID-EDIT-DETAILS: the birth month of Singapore's profile config, picked and saved. */
public class DateOfBirthActivityTest extends FlowTest {

    private static final String MOBILE = "6591234567";

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void aBirthMonthIsPickedSavedAtTheStandInAndShown() throws Exception {
        signIn(MOBILE);
        step("viewProfile");
        step("cardEditProfile");
        step("title#1"); // Singapore's config opens My account, whose first row (under its title) is the personal information
        assertEquals(ProfileDetailActivity.class, at.getClass());
        step("edit_text#4");
        assertEquals(DateOfBirthActivity.class, at.getClass());
        assertEquals("Birth month", text("title"));
        // Save stays disabled until a month has been picked.
        assertFalse(view("btnSaveDoB").isEnabled());
        AutoCompleteTextView months = (AutoCompleteTextView) view("ddBirthMonth");
        months.showDropDown();
        idle();
        // showDropDown and idle run first so the list has its items; index 2 then selects March,
        // as the next assertion confirms.
        months.setListSelection(2);
        months.performCompletion();
        idle();
        assertEquals("March", text("ddBirthMonth"));
        step("btnSaveDoB");
        assertEquals("March", field(MOBILE, "extended_fields", "month_of_birth"));
        assertEquals(ProfileDetailActivity.class, at.getClass());
        // The profile details show the saved month once the birth-month screen has closed.
        assertEquals("March", text("edit_text#4"));
    }
}
