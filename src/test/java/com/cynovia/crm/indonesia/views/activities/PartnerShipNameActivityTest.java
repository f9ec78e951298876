/*
 * Signs in the Indonesian member, walks from the profile through the edit menu to the partnership
 * row, and checks what PartnerShipNameActivity shows through its view binding: a disabled scheme
 * field, a visible end-date field with its hint and date, and an enabled upgrade button.
 */
package com.cynovia.crm.indonesia.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity;

import org.junit.Test;

/** ID-PARTNERSHIP: the member's partnership scheme and its end date, as the profile menu caches them. */
public class PartnerShipNameActivityTest extends FlowTest {

    @Test
    public void theCachedSchemeAndItsEndDateAreShownForUpgrade() throws Exception {
        signIn("6281234567890");
        step("viewProfile");
        step("cardEditProfile");
        assertEquals(visited.toString(), ProfileEditMenuActivity.class, at.getClass());
        // The menu's partnership programme row.
        step("title#2");
        // The cast assumes the row tap started PartnerShipNameActivity; if another screen opens,
        // this throws ClassCastException instead of failing an assertion.
        PartnerShipNameActivity partner = (PartnerShipNameActivity) at;
        assertEquals("Partner", partner.binding.edPartnerShipCode.getText().toString());
        assertFalse(partner.binding.edPartnerShipCode.isEnabled());
        assertEquals(View.VISIBLE, partner.binding.endDateLayout.getVisibility());
        assertEquals("Expires on", String.valueOf(partner.binding.endDateLayout.getHint()));
        assertEquals("31-12-2027", partner.binding.endDate.getText().toString());
        assertTrue(partner.binding.upgradeBtn.isEnabled());
    }
}
