package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.country_selection.CountrySelectionActivity;

import countrylist.CountryViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** COUNTRY-SELECT, on the countries the splash loaded from the stand-in (LANGUAGE-SELECT: SettingsMenuActivityTest). */
public class CountryAndLanguageSelectionTest extends FlowTest {

    @Before
    public void loadCountries() throws Exception {
        pickCountry("Indonesia");
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void countryPickedElsewhereRestartsTheSplashWithIt() throws Exception {
        CountrySelectionActivity screen = Robolectric.buildActivity(CountrySelectionActivity.class).setup().get();
        at = screen;
        ((CountryViewHolder) row(screen.recyclerView, 2)).itemLayout.performClick();
        settle();
        assertEquals(3, at.getIntent().getIntExtra("country_position", 0));
        SplashActivity splash = (SplashActivity) at;
        // The splash applies the country picked in the list, with that country's strings.
        await(() -> { idle(); return "Singapore members: choose your country and language to begin.".equals(splash.binding.btnSeeAllPartner.getText().toString()); });
        assertEquals("Singapore", ((TextView) view("edCountry")).getText().toString());
    }

}
