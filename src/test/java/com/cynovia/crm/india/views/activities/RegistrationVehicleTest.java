/*
 * Tests the vehicle-type screen reached from the profile's third field, whose dropdown items come
 * from configuration. A listed label is stored under extended_fields.vehicle_type as its
 * lower-case value, while a label outside the list keeps the screen open and leaves that field
 * unset.
 */
package com.cynovia.crm.india.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.AutoCompleteTextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;

import org.junit.Before;
import org.junit.Test;

/** IN-REG-VEHICLE: the vehicle type picked from the AB config's list, saved on the customer. */
public class RegistrationVehicleTest extends FlowTest {

    private static final String MOBILE = "6281234567890";
    private RegistrationVehicle vehicle;

    @Before
    public void open() throws Exception {
        signIn(MOBILE);
        step("viewProfile");
        step("lblProfileItem#0");
        step("edit_text#2");
        vehicle = (RegistrationVehicle) at;
    }

    @Test
    public void aListedVehicleTypeIsSavedAsItsApiValue() throws Exception {
        // The items are exactly Car and Motorbike, in that order, so any other text, such as
        // Tractor, is outside the list.
        assertEquals(java.util.Arrays.asList("Car", "Motorbike"), vehicle.getVehicleTypeItems());
        ((AutoCompleteTextView) view("ddVehicle")).setText("Motorbike", false);
        step("btnNextVehicle");
        // Motorbike is shown in the dropdown but stored as motorbike.
        assertEquals("motorbike", field(MOBILE, "extended_fields", "vehicle_type"));
        assertEquals(visited.toString(), ProfileDetailActivity.class, at.getClass());
    }

    @Test
    public void aTypeOutsideTheListIsNotSent() throws Exception {
        ((AutoCompleteTextView) view("ddVehicle")).setText("Tractor", false);
        step("btnNextVehicle");
        assertFalse(vehicle.isFinishing());
        assertNull(field(MOBILE, "extended_fields", "vehicle_type"));
    }
}
