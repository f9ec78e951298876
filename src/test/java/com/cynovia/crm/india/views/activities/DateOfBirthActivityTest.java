package com.cynovia.crm.india.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.enums.DOBScreen;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** IN-DOB: the date of birth asked from the home screen's add_dob card. */
public class DateOfBirthActivityTest extends FlowTest {

    private static final String MOBILE = "6281234567890";
    private DateOfBirthActivity dob;

    @Before
    public void open() throws Exception {
        signIn(MOBILE);
        // The intent the India dashboard's add_dob link builds (India is not in the seed).
        at.startActivity(new Intent(at, DateOfBirthActivity.class).putExtra("screenType", DOBScreen.HOME_SCREEN));
        settle();
        dob = (DateOfBirthActivity) at;
    }

    @Test
    public void aValidDateIsSavedAtTheStandInAndReturnsOk() {
        dob.dobInput.setText("12/04/1990");
        dob.saveButton.performClick();
        await(() -> dob.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dob).getResultCode());
        assertEquals("1990-04-12 00:00:00", field(MOBILE, "extended_fields", "dob"));
    }

    @Test
    public void aDateUnderTheMinimumAgeIsRefusedWithTheAppsMessage() {
        Calendar tenYearsAgo = Calendar.getInstance();
        tenYearsAgo.add(Calendar.YEAR, -10);
        dob.dobInput.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(tenYearsAgo.getTime()));
        dob.saveButton.performClick();
        assertEquals("You must be at least 17 years old", String.valueOf(dob.dobInputLayout.getHelperText()));
        assertFalse(dob.isFinishing());
        assertNull(field(MOBILE, "extended_fields", "dob"));
    }

    @Test
    public void aDateThatDoesNotExistIsRefused() {
        dob.dobInput.setText("31/02/1990");
        dob.saveButton.performClick();
        assertEquals("Please enter a valid date of birth", String.valueOf(dob.dobInputLayout.getHelperText()));
        assertFalse(dob.isFinishing());
    }
}
