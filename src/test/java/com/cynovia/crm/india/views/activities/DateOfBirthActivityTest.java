/*
 * Drives the India date-of-birth screen from a signed-in home and checks what one save does with a
 * valid date, an underage date and a date that does not exist. open waits for the home card to
 * show its birthday prompt, taps the card's action and keeps the activity, so each test can type
 * into its fields and click save directly. A valid date must finish the screen with RESULT_OK and
 * reach the customer's extended fields; a refused one must show a helper message and keep the
 * screen open.
 */
package com.cynovia.crm.india.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** IN-DOB: the date of birth asked from the India home screen's add_dob card. */
public class DateOfBirthActivityTest extends FlowTest {

    /** Priya, seeded without a date of birth. */
    private static final String MOBILE = DashboardActivityTest.PRIYA;
    /**
     * Set by open before every test; the tests read the result code, helper text and finishing
     * state from this instance.
     */
    private DateOfBirthActivity dob;

    @Before
    public void open() throws Exception {
        signIn(MOBILE);
        await(() -> {
            // The card is looked up again on each poll because it may be missing or hidden until
            // the home has loaded, which the null and isShown checks allow for.
            View card = view("tvPaymentType");
            return card != null && card.isShown() && "Add your birthday for a birthday treat".equals(((TextView) card).getText().toString());
        });
        step("cdCompleteAction");
        assertEquals(visited.toString(), DateOfBirthActivity.class, at.getClass());
        dob = (DateOfBirthActivity) at;
    }

    @Test
    public void aValidDateIsSavedAtTheStandInAndReturnsOk() {
        dob.dobInput.setText("12/04/1990");
        dob.saveButton.performClick();
        await(() -> dob.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dob).getResultCode());
        // The date is typed as day/month/year and comes back from the customer record as
        // year-month-day at midnight, so 12/04/1990 becomes 1990-04-12 00:00:00.
        assertEquals("1990-04-12 00:00:00", field(MOBILE, "extended_fields", "dob"));
    }

    @Test
    public void aDateUnderIndiasMinimumAgeIsRefusedWithTheAppsMessage() {
        // Built from today's date so the entry is always ten years old on any run day, under the
        // minimum of 18, and formatted in the same dd/MM/yyyy pattern the valid case types.
        Calendar tenYearsAgo = Calendar.getInstance();
        tenYearsAgo.add(Calendar.YEAR, -10);
        dob.dobInput.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(tenYearsAgo.getTime()));
        dob.saveButton.performClick();
        // Asserted right after the click without await, so the refusal is expected on the same
        // pass.
        assertEquals("You must be at least 18 years old", String.valueOf(dob.dobInputLayout.getHelperText()));
        assertFalse(dob.isFinishing());
        assertNull(field(MOBILE, "extended_fields", "dob"));
    }

    @Test
    public void aDateThatDoesNotExistIsRefused() {
        // 31/02 has the right shape but names no real day, so the check must reject impossible
        // calendar dates and not only malformed text.
        dob.dobInput.setText("31/02/1990");
        dob.saveButton.performClick();
        assertEquals("Please enter a valid date of birth", String.valueOf(dob.dobInputLayout.getHelperText()));
        assertFalse(dob.isFinishing());
    }
}
