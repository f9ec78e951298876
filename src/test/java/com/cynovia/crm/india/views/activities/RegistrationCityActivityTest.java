package com.cynovia.crm.india.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.cynovia.crm.SignedInTest;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** IN-REG-CITY: state and city from the CMS list, saved on the customer. */
public class RegistrationCityActivityTest extends SignedInTest {

    private static final String MOBILE = "6281234567890";
    private RegistrationCityActivity city;

    @Before
    public void open() {
        signIn("Indonesia", MOBILE);
        RegistrationCityActivity.launch(splash);
        city = Robolectric.buildActivity(RegistrationCityActivity.class, awaitScreenIntent(splash)).setup().get();
        await(() -> city.getStateList().size() == 3);
    }

    private void choose(String state, String town) {
        ((AutoCompleteTextView) city.binding.primaryView).setText(state);
        ((AutoCompleteTextView) city.binding.contentView).setText(town);
        ((Button) city.binding.titleView).performClick();
    }

    @Test
    public void aStateAndOneOfItsCitiesAreSavedOnTheCustomer() {
        choose("Bali", "Denpasar");
        await(() -> city.isFinishing());
        assertEquals("Bali", field(MOBILE, "extended_fields", "state"));
        assertEquals("Denpasar", field(MOBILE, "extended_fields", "city"));
        assertEquals("Denpasar", field(MOBILE, "custom_fields", "city_name_cf"));
        assertEquals("Bali", AppPreferences.getString("userState", null));
        assertEquals("Denpasar", AppPreferences.getString("userCity", null));
        assertEquals(true, ProfileDetailActivity.Companion.getDobChanged());
    }

    @Test
    public void aCityOutsideTheChosenStatesListIsRefused() {
        assertEquals(4, city.getCityMap().get("Jawa Barat").size());
        choose("Bali", "Bandung");
        assertEquals(S4_2.p("sh_city_error"), String.valueOf(((TextInputLayout) city.binding.secondaryView).getHelperText()));
        assertFalse(city.isFinishing());
        assertNull(field(MOBILE, "extended_fields", "city"));
    }

    @Test
    public void aStateOutsideTheListIsRefused() {
        choose("Atlantis", "Denpasar");
        assertEquals(S4_2.p("sh_state_error"), String.valueOf(((TextInputLayout) city.binding.footerView).getHelperText()));
        assertFalse(city.isFinishing());
    }
}
