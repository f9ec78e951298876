package com.cynovia.crm.india.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;

import com.cynovia.crm.SignedInTest;
import com.cynovia.crm.common.helper.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** IN-REG-VEHICLE: the vehicle type picked from the AB config's list, saved on the customer. */
public class RegistrationVehicleTest extends SignedInTest {

    private static final String MOBILE = "6281234567890";
    private RegistrationVehicle vehicle;

    @Before
    public void open() {
        signIn("Indonesia", MOBILE);
        RegistrationVehicle.launch(splash);
        vehicle = Robolectric.buildActivity(RegistrationVehicle.class, awaitScreenIntent(splash)).setup().get();
    }

    @Test
    public void aListedVehicleTypeIsSavedAsItsApiValue() {
        assertEquals(java.util.Arrays.asList("Car", "Motorbike"), vehicle.getVehicleTypeItems());
        ((AutoCompleteTextView) vehicle.binding.otpView).setText("Motorbike", false);
        vehicle.binding.pinContainer.performClick();
        await(() -> vehicle.isFinishing());
        assertEquals("motorbike", field(MOBILE, "extended_fields", "vehicle_type"));
        assertEquals("Motorbike", AppPreferences.getString("userVehicle", null));
    }

    @Test
    public void aTypeOutsideTheListIsNotSent() {
        ((AutoCompleteTextView) vehicle.binding.otpView).setText("Tractor", false);
        vehicle.binding.pinContainer.performClick();
        assertFalse(vehicle.isFinishing());
        assertNull(field(MOBILE, "extended_fields", "vehicle_type"));
    }
}
