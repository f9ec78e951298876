/*
 * Checks the splash screen's country and language pickers, the labels that follow a pick, the
 * terms link and the notification permission prompt. Most tests start with pickCountry, then read
 * adapters and bindings through splash(), which casts the current activity. Texts that change
 * after a pick are polled with await, and idle() is called inside the condition so queued
 * main-thread work runs between checks.
 */
package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** SPLASH and its parts: countries and languages from the stand-in, the links, the notification permission. */
public class SplashActivityTest extends FlowTest {

    private SplashActivity splash() {
        // Throws ClassCastException if another activity is current, so call it only while the
        // splash is on screen.
        return (SplashActivity) at;
    }

    @Test
    public void countriesComeFromTheStandInAndAPickShowsItsLanguagesWalkthroughAndFlag() throws Exception {
        pickCountry("Indonesia");
        // Three countries are offered; after picking Indonesia, two languages and two walkthrough
        // pages load, with English preselected.
        assertEquals(3, splash().countryAdapter.getCount());
        assertEquals("Indonesia", ((TextView) view("edCountry")).getText().toString());
        assertEquals(2, splash().languageAdapter.getCount());
        assertEquals("English", ((TextView) view("edLanguage")).getText().toString());
        assertEquals("Points on every fill-up", splash().binding.btnSeeAllUnlocked.getText().toString());
        assertEquals(2, splash().walkthroughAdapter.getItemCount());
        assertTrue(view("btnContinue").isEnabled());
        // The flag, loaded from the country's image address, goes into the country field.
        await(() -> ((TextInputLayout) view("tilCountry")).getStartIconDrawable() != null);
        // The flag arrives as a BitmapDrawable 64 pixels wide.
        assertEquals(64, ((BitmapDrawable) ((TextInputLayout) view("tilCountry")).getStartIconDrawable()).getBitmap().getWidth());
    }

    @Test
    public void beforeACountryIsPickedTheScreenShowsTheDefaultTexts() throws Exception {
        // Starts from the package's launch intent with no country picked, as on a fresh start.
        open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // The default text is polled because it is set after launch rather than at once.
        await(() -> { idle(); return "Select your country".equals(splash().binding.btnSeeAllLocked.getText().toString()); });
        assertEquals("Let's get started", splash().binding.lblPartnerOffers.getText().toString());
    }

    @Test
    public void pickingALanguageRelabelsTheScreenInIt() throws Exception {
        pickCountry("Indonesia");
        // Index 1 is the second language, and its label replaces the English "Select your
        // country".
        pick("edLanguage", 1);
        settle();
        await(() -> { idle(); return "Pilih negara".equals(splash().binding.btnSeeAllLocked.getText().toString()); });
    }

    @Test
    public void termsLinkOpensTheTermsPage() throws Exception {
        pickCountry("Indonesia");
        Spanned links = (Spanned) ((TextView) view("tncText")).getText();
        // The first ClickableSpan in the text is the terms link.
        ClickableSpan terms = links.getSpans(0, links.length(), ClickableSpan.class)[0];
        terms.onClick(view("tncText"));
        Intent page = shadowOf(at).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web view receives the key "tnc", not a full address.
        assertEquals("tnc", page.getStringExtra("selected_url"));
    }

    @Test
    public void deniedNotificationPermissionShowsAToast() throws Exception {
        pickCountry("Indonesia");
        // Picking a country triggers the POST_NOTIFICATIONS request; the denial is then fed back
        // by hand with the same request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(at).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        at.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        // The toast is read after idle() because the denial is handled on the main looper.
        assertEquals("Notifications are off. You can turn them on in Settings.", ShadowToast.getTextOfLatestToast());
    }
}
