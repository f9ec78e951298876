/*
 * Exercises the state and city screen reached from the profile details, choosing a pair and saving
 * it. open signs in, walks Profile, the first profile row and the second field to reach the
 * activity, and then waits until its state list holds three entries, so choose never types into a
 * screen whose list has not arrived. choose writes both names straight into the autocomplete
 * fields and presses next. The tests then read the customer's fields and the helper text on the
 * input layouts to see whether the pair was accepted.
 */
package com.cynovia.crm.india.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.AutoCompleteTextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;

/** IN-REG-CITY: state and city from the CMS list, saved on the customer. */
public class RegistrationCityActivityTest extends FlowTest {

    private static final String MOBILE = "6281234567890";
    private RegistrationCityActivity city;

    @Before
    public void open() throws Exception {
        signIn(MOBILE);
        step("viewProfile");
        step("lblProfileItem#0");
        step("edit_text#1");
        city = (RegistrationCityActivity) at;
        // Three is the size of the loaded state list; waiting for it keeps the checks from running
        // before the list is there.
        await(() -> city.getStateList().size() == 3);
    }

    /**
     * The names are set as text instead of picked from a dropdown, so acceptance rests on the
     * typed text matching the loaded lists.
     */
    private void choose(String state, String town) throws Exception {
        ((AutoCompleteTextView) city.binding.primaryView).setText(state);
        ((AutoCompleteTextView) city.binding.contentView).setText(town);
        step("btnNextCity");
    }

    @Test
    public void aStateAndOneOfItsCitiesAreSavedOnTheCustomer() throws Exception {
        choose("Bali", "Denpasar");
        assertEquals("Bali", field(MOBILE, "extended_fields", "state"));
        assertEquals("Denpasar", field(MOBILE, "extended_fields", "city"));
        // One save writes the town in two places: the extended city field and the city_name_cf
        // custom field.
        assertEquals("Denpasar", field(MOBILE, "custom_fields", "city_name_cf"));
        assertEquals(visited.toString(), ProfileDetailActivity.class, at.getClass());
    }

    @Test
    public void aCityOutsideTheChosenStatesListIsRefused() throws Exception {
        // Bandung is not in the list for Bali, so the city layout shows the error and nothing is
        // written to the city field.
        choose("Bali", "Bandung");
        assertEquals("Please choose a city from the list", String.valueOf(((TextInputLayout) city.binding.secondaryView).getHelperText()));
        assertFalse(city.isFinishing());
        assertNull(field(MOBILE, "extended_fields", "city"));
    }

    @Test
    public void aStateOutsideTheListIsRefused() throws Exception {
        // An unknown state is reported on the footer layout, not on the city's layout.
        choose("Atlantis", "Denpasar");
        assertEquals("Please choose a state from the list", String.valueOf(((TextInputLayout) city.binding.footerView).getHelperText()));
        assertFalse(city.isFinishing());
    }

    /** Reopened with the state and city saved before, left as they are: Save keeps them and closes the screen. */
    @Test
    public void theSavedStateAndCityAreSavedAgainWhenReopened() throws Exception {
        choose("Bali", "Denpasar");
        assertEquals(visited.toString(), ProfileDetailActivity.class, at.getClass());
        // Reopening from the profile details loads the lists again, hence the second wait before
        // the prefilled fields are read.
        step("edit_text#1");
        city = (RegistrationCityActivity) at;
        await(() -> city.getStateList().size() == 3);
        assertEquals("Bali", ((AutoCompleteTextView) city.binding.primaryView).getText().toString());
        assertEquals("Denpasar", ((AutoCompleteTextView) city.binding.contentView).getText().toString());
        step("btnNextCity");
        // A null helper text shows that the prefilled pair passes the same checks as one typed
        // anew.
        assertNull(((TextInputLayout) city.binding.secondaryView).getHelperText());
        assertEquals(visited.toString(), ProfileDetailActivity.class, at.getClass());
    }
}
