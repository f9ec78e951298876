package com.cynovia.crm.indonesia.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cynovia.crm.SignedInTest;
import com.cynovia.crm.common.helper.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

/** ID-PARTNERSHIP: the cached partnership scheme and its end date. */
public class PartnerShipNameActivityTest extends SignedInTest {

    @Test
    public void theCachedSchemeAndItsEndDateAreShownForUpgrade() {
        pickCountry("Indonesia");
        AppPreferences.saveString("cachedSchemeName", "Partner");
        AppPreferences.saveString("cachedSchemeNameEndDate", "31/12/2026");
        PartnerShipNameActivity partner = Robolectric.buildActivity(PartnerShipNameActivity.class).setup().get();
        assertEquals("Partner", partner.binding.edPartnerShipCode.getText().toString());
        assertFalse(partner.binding.edPartnerShipCode.isEnabled());
        assertEquals(View.VISIBLE, partner.binding.endDateLayout.getVisibility());
        assertEquals("Expires on", String.valueOf(partner.binding.endDateLayout.getHint()));
        assertEquals("31/12/2026", partner.binding.endDate.getText().toString());
        assertTrue(partner.binding.upgradeBtn.isEnabled());
    }
}
