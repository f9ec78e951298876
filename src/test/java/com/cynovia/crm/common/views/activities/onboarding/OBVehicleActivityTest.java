package com.cynovia.crm.common.views.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;

import com.cynovia.crm.FlowTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;


import stubs.StandInServer;

/** OB-VEHICLE: skipping the partner code, a new Indonesian member picks a vehicle type, saved on the customer, links a BonusLink card and, skipping the payment profile, lands on the dashboard. */
public class OBVehicleActivityTest extends FlowTest {

    private static final String MOBILE = "62878888888";

    /** Registers a new member; Indonesia's config asks for onboarding; skips the card link and the partner code. */
    private OBVehicleActivity openVehicle() throws Exception {
        register("Indonesia", "+62 878888888", MOBILE);
        step("btnToPartnership");
        assertEquals(OBPartnerCodeActivity.class, at.getClass());
        step("tvSkip");
        assertEquals(visited.toString(), OBVehicleActivity.class, at.getClass());
        return (OBVehicleActivity) at;
    }

    private static String field(String list, String name) {
        for (JsonElement f : StandInServer.customer(MOBILE).getAsJsonObject(list).getAsJsonArray("field")) {
            if (name.equals(f.getAsJsonObject().get("name").getAsString())) return f.getAsJsonObject().get("value").getAsString();
        }
        return null;
    }

    @Test
    public void aPickedVehicleIsSavedAndOnboardingCompletes() throws Exception {
        OBVehicleActivity vehicle = openVehicle();
        assertEquals(java.util.Arrays.asList("Car", "Motorbike"), vehicle.vehicleTypeOptions);
        assertFalse(view("btnNextVehicle").isEnabled());
        ((AutoCompleteTextView) view("ddVehicle")).setText("Car", false);
        assertTrue(view("btnNextVehicle").isEnabled());
        step("btnNextVehicle");
        await(() -> "completed".equals(field("custom_fields", "onboarding")));
        JsonObject stored = StandInServer.customer(MOBILE);
        assertEquals(stored.toString(), "car", field("extended_fields", "vehicle_type"));
        settle();
        // Indonesia's config then asks for a BonusLink card, which a new member has not.
        assertEquals(visited.toString(), com.cynovia.crm.common.views.activities.hwebview.BLinkCardActivity.class, at.getClass());
        linkBonusLinkCard(MOBILE, "6018000000009001");
        // Indonesia's payments are on: with the card linked the payment profile is offered, and Skip goes home.
        assertEquals(visited.toString(), com.cynovia.crm.singapore.views.activities.InfoActivity.class, at.getClass());
        assertEquals("Create payment profile", showing("btnInfo"));
        step("tvSkip");
        assertTrue(visited.toString(), visited.contains(com.cynovia.crm.indonesia.views.activities.DashboardActivity.class.getName()));
    }

    @Test
    public void typedTextThatIsNoOptionKeepsTheButtonOff() throws Exception {
        openVehicle();
        ((AutoCompleteTextView) view("ddVehicle")).setText("Ca", false);
        assertFalse(view("btnNextVehicle").isEnabled());
    }
}
