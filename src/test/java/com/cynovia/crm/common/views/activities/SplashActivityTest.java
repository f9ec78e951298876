package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.AutoCompleteTextView;

import com.cynovia.crm.AppTest;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** SPLASH and its parts: countries and languages from the stand-in, the welcome actions. */
public class SplashActivityTest extends AppTest {

    private SplashActivity splash;

    @Before
    public void launch() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> splash.countryAdapter != null && splash.countryAdapter.getCount() == 2);
    }

    private void pickCountry(String name) {
        AutoCompleteTextView field = (AutoCompleteTextView) splash.binding.listPartnerOffers;
        for (int i = 0; i < splash.countryAdapter.getCount(); i++) {
            if (name.equals(splash.countryAdapter.getItem(i).getCountryname())) {
                field.getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        throw new AssertionError("no country " + name);
    }

    @Test
    public void countriesComeFromTheStandInAndAPickShowsItsLanguagesAndWalkthrough() {
        assertEquals(2, splash.countryAdapter.getCount());
        pickCountry("Indonesia");
        CountryInformation saved = AppPreferences.getSelectedCountry();
        assertEquals("Indonesia", saved.getCountryname());
        assertEquals(2, splash.languageAdapter.getCount());
        assertEquals("English", splash.languageAdapter.getItem(0).getLanguage());
        assertEquals(2, splash.walkthroughAdapter.getItemCount());
        assertTrue(splash.binding.lblPartnerOffers.isEnabled());
    }

    @Test
    public void pickingALanguageSavesItWithTheCountry() {
        pickCountry("Indonesia");
        ((AutoCompleteTextView) splash.binding.listUnlockedOffers).getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals("id", splash.selectedLangCode);
        assertEquals(splash.languageAdapter.getItem(1).getLanguageCodeCMS(), AppPreferences.getSelectedCountry().getSelectedLanguage());
    }

    @Test
    public void applyingACountryFromTheListClearsTheServiceStartTimes() {
        AppPreferences.saveString("service_start_time", "1");
        AppPreferences.saveString("localize_service_start_time", "1");
        splash.countryPosition = 1;
        splash.countrySelected = true;
        new ActivityUpdateRunnable(splash, 0).run();
        assertEquals("", AppPreferences.getString("service_start_time", null));
        assertEquals("", AppPreferences.getString("localize_service_start_time", null));
        assertFalse(splash.countrySelected);
    }

    @Test
    public void welcomeActionsOpenSignInCreateAccountAndGuest() {
        pickCountry("Indonesia");
        new WelcomeClickListener(0, splash).onClick(null);
        assertEquals(LoginActivity.class.getName(), started(splash));
        // Indonesia needs no terms screen: create account goes to the login screen too.
        new WelcomeClickListener(1, splash).onClick(null);
        assertEquals(LoginActivity.class.getName(), started(splash));
        new WelcomeClickListener(2, splash).onClick(null);
        assertEquals(com.cynovia.crm.common.views.activities.splash.GuestViewActivity.class.getName(), started(splash));
    }

    @Test
    public void createAccountShowsTheTermsFirstWhereTheCountryAsks() {
        pickCountry("Singapore");
        new WelcomeClickListener(1, splash).onClick(null);
        String next = started(splash);
        assertNotNull(next);
        assertFalse(LoginActivity.class.getName().equals(next));
    }

    @Test
    public void termsLinkOpensTheWebPage() {
        pickCountry("Singapore");
        new LinkClickableSpan(splash, 0).onClick(splash.binding.lblOffersLocked);
        assertEquals(WebViewActivity.class.getName(), started(splash));
    }

    @Test
    public void deniedNotificationPermissionShowsAToast() {
        new SplashCallbacks(splash).onActivityResult(false);
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void flagGoesIntoTheCountryField() {
        ColorDrawable flag = new ColorDrawable(0xff0000ff);
        new SplashIconTarget(splash).onResourceReady(flag);
        assertSame(flag, ((TextInputLayout) splash.binding.rlPartnerOffers).getStartIconDrawable());
    }
}
