package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.country.info.LanguagesItem;
import com.cynovia.crm.common.views.activities.country_selection.CountrySelectionActivity;

import countrylist.CountryViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** COUNTRY-SELECT and LANGUAGE-SELECT, on the countries the splash loaded from the stand-in. */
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
    public void countryPickedFromTheSplashIsSavedAndReturned() {
        Intent intent = new Intent().putExtra("isFromSplashScreen", true);
        CountrySelectionActivity screen = Robolectric.buildActivity(CountrySelectionActivity.class, intent).setup().get();
        ((CountryViewHolder) row(screen.recyclerView, 2)).itemLayout.performClick();
        assertEquals("Singapore", AppPreferences.getSelectedCountry().getCountryname());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(3, shadow.getResultIntent().getIntExtra("country_position", 0));
        assertTrue(screen.isFinishing());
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

    @Test
    public void languagePickedFromTheSplashIsSavedAndReturned() {
        Intent intent = new Intent().putExtra("isFromSplashScreen", true);
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) screen.binding.extraView;
        row(list, 1).itemView.performClick();
        LanguagesItem picked = shadowOf(screen).getResultIntent().getParcelableExtra("language");
        assertEquals("Bahasa Indonesia", picked.getLanguage());
        assertEquals(picked.getLanguageCodeCMS(), AppPreferences.getSelectedCountry().getSelectedLanguage());
    }
}
