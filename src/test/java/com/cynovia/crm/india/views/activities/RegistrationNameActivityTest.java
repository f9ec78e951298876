/*
 * Covers the name screen opened from Profile, its first row and its first field, for a member
 * seeded as Budi Santoso. In the binding, edPartnerShipCode holds the first name and endDate the
 * last name, and the update_btn step saves. The tests check a changed last name on the customer
 * record, filtering of the first name as it is set, and the refusal of an empty last name without
 * any change to the stored value.
 */
package com.cynovia.crm.india.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;

import org.junit.Before;
import org.junit.Test;

import stubs.StandInServer;

/** IN-REG-NAME: the name edited from the profile details, checked and saved on the customer. */
public class RegistrationNameActivityTest extends FlowTest {

    private static final String MOBILE = "6281234567890";
    private RegistrationNameActivity name;

    @Before
    public void open() throws Exception {
        signIn(MOBILE);
        step("viewProfile");
        step("lblProfileItem#0");
        step("edit_text#0");
        name = (RegistrationNameActivity) at;
    }

    @Test
    public void anEditedNameIsSavedOnTheCustomer() throws Exception {
        assertEquals("Budi", name.binding.edPartnerShipCode.getText().toString());
        assertEquals("Santoso", name.binding.endDate.getText().toString());
        name.binding.endDate.setText("Setiawan");
        assertTrue(name.binding.upgradeBtn.isEnabled());
        step("update_btn");
        assertEquals("Setiawan", StandInServer.customer(MOBILE).get("lastname").getAsString());
        assertEquals(visited.toString(), ProfileDetailActivity.class, at.getClass());
    }

    @Test
    public void aCharacterOutsideTheNamePatternIsDroppedAsTyped() {
        name.binding.edPartnerShipCode.setText("Budi7");
        // Setting the text applies the field's filter at once: the digit 7 is dropped, leaving
        // Budi.
        assertEquals("Budi", name.binding.edPartnerShipCode.getText().toString());
    }

    @Test
    public void anEmptyLastNameIsRefused() throws Exception {
        name.binding.endDate.setText("");
        step("update_btn");
        assertEquals("Please enter your last name", String.valueOf(name.binding.endDateLayout.getHelperText()));
        assertFalse(name.isFinishing());
        // The stored last name is still Santoso, so the refusal leaves the customer record
        // untouched.
        assertEquals("Santoso", StandInServer.customer(MOBILE).get("lastname").getAsString());
    }
}
