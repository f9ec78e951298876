package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.crm.AppTest;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.model.response.country.info.LanguagesItem;
import com.cynovia.crm.common.views.activities.country_selection.CountrySelectionActivity;

import countrylist.CountryViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** COUNTRY-SELECT and LANGUAGE-SELECT, on the countries the splash loaded from the stand-in. */
public class CountryAndLanguageSelectionTest extends AppTest {

    @Before
    public void loadCountries() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> splash.countries.size() == 2);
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
        CountryInformation second = (CountryInformation) screen.countries.get(1);
        ((CountryViewHolder) row(screen.recyclerView, 1)).itemLayout.performClick();
        assertEquals(second.getCountryname(), AppPreferences.getSelectedCountry().getCountryname());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(2, shadow.getResultIntent().getIntExtra("country_position", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void countryPickedElsewhereRestartsTheSplashWithIt() {
        CountrySelectionActivity screen = Robolectric.buildActivity(CountrySelectionActivity.class).setup().get();
        ((CountryViewHolder) row(screen.recyclerView, 0)).itemLayout.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("country_position", 0));
    }

    @Test
    public void languagePickedFromTheSplashIsSavedAndReturned() {
        CountryInformation country = AppPreferences.getAllCountryInfo().get(0);
        AppPreferences.saveSelectedCountry(country);
        Intent intent = new Intent().putExtra("isFromSplashScreen", true);
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) screen.binding.extraView;
        row(list, 1).itemView.performClick();
        LanguagesItem picked = shadowOf(screen).getResultIntent().getParcelableExtra("language");
        assertEquals(country.getLanguages().get(1).getLanguage(), picked.getLanguage());
        assertEquals(picked.getLanguageCodeCMS(), AppPreferences.getSelectedCountry().getSelectedLanguage());
    }
}
