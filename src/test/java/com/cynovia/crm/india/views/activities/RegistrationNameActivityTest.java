package com.cynovia.crm.india.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynovia.crm.SignedInTest;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.StandInServer;

/** IN-REG-NAME: the name edited from the profile details, checked and saved on the customer. */
public class RegistrationNameActivityTest extends SignedInTest {

    private static final String MOBILE = "6281234567890";
    private RegistrationNameActivity name;

    @Before
    public void open() {
        signIn("Indonesia", MOBILE);
        Intent intent = new Intent(splash, RegistrationNameActivity.class)
                .putExtra("existingFirstName", "Budi").putExtra("existingLastName", "Santoso");
        name = Robolectric.buildActivity(RegistrationNameActivity.class, intent).setup().get();
    }

    @Test
    public void anEditedNameIsSavedOnTheCustomer() {
        assertEquals("Budi", name.binding.edPartnerShipCode.getText().toString());
        name.binding.endDate.setText("Setiawan");
        assertTrue(name.binding.upgradeBtn.isEnabled());
        name.binding.upgradeBtn.performClick();
        await(() -> name.isFinishing());
        assertEquals("Setiawan", StandInServer.customer(MOBILE).get("lastname").getAsString());
        assertTrue(ProfileDetailActivity.Companion.getNameChanged());
    }

    @Test
    public void aCharacterOutsideTheNamePatternIsDroppedAsTyped() {
        name.binding.edPartnerShipCode.setText("Budi7");
        assertEquals("Budi", name.binding.edPartnerShipCode.getText().toString());
    }

    @Test
    public void anEmptyLastNameIsRefused() {
        name.binding.endDate.setText("");
        name.binding.upgradeBtn.performClick();
        assertEquals(S4_2.p("sh_last_name_error"), String.valueOf(name.binding.endDateLayout.getHelperText()));
        assertFalse(name.isFinishing());
        assertEquals("Santoso", StandInServer.customer(MOBILE).get("lastname").getAsString());
    }
}
