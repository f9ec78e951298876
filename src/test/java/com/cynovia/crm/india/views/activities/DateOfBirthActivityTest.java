package com.cynovia.crm.india.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.crm.SignedInTest;
import com.cynovia.crm.common.enums.DOBScreen;
import com.cynovia.crm.common.helper.AppPreferences;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** IN-DOB: the date of birth asked from the home screen's add_dob card. */
public class DateOfBirthActivityTest extends SignedInTest {

    private static final String MOBILE = "6281234567890";
    private DateOfBirthActivity dob;

    @Before
    public void open() {
        signIn("Indonesia", MOBILE);
        Intent intent = new Intent(splash, DateOfBirthActivity.class).putExtra("screenType", DOBScreen.HOME_SCREEN);
        dob = Robolectric.buildActivity(DateOfBirthActivity.class, intent).setup().get();
    }

    @Test
    public void aValidDateIsSavedAtTheStandInAndReturnsOk() {
        dob.dobInput.setText("12/04/1990");
        dob.saveButton.performClick();
        await(() -> dob.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dob).getResultCode());
        assertEquals("1990-04-12 00:00:00", field(MOBILE, "extended_fields", "dob"));
        assertEquals("12/04/1990", AppPreferences.getString("userDoB", null));
    }

    @Test
    public void aDateUnderTheMinimumAgeIsRefusedWithTheAppsMessage() {
        Calendar tenYearsAgo = Calendar.getInstance();
        tenYearsAgo.add(Calendar.YEAR, -10);
        dob.dobInput.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(tenYearsAgo.getTime()));
        dob.saveButton.performClick();
        assertEquals(S4_2.p("sh_minimum_age", 17, 4), String.valueOf(dob.dobInputLayout.getHelperText()));
        assertTrue(String.valueOf(dob.dobInputLayout.getHelperText()).contains("17"));
        assertFalse(dob.isFinishing());
        assertNull(field(MOBILE, "extended_fields", "dob"));
    }

    @Test
    public void aDateThatDoesNotExistIsRefused() {
        dob.dobInput.setText("31/02/1990");
        dob.saveButton.performClick();
        assertEquals(S4_2.p("sh_dob_error"), String.valueOf(dob.dobInputLayout.getHelperText()));
        assertFalse(dob.isFinishing());
    }
}
