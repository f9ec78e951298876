package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.cynovia.crm.SignedInTest;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.views.fragments.OnBoardChildFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** ONBOARD-WALKTHROUGH, ONBOARD-PAGE, ONBOARD-CLICKS, ONBOARD-TUTORIAL-SAVE. */
public class OnBoardScreenActivityTest extends SignedInTest {

    private OnBoardScreenActivity open(boolean fromTour, boolean payment, String otaVersion) {
        Intent intent = new Intent(splash, OnBoardScreenActivity.class)
                .putExtra("isFromTourView", fromTour).putExtra("isPaymentWalkthroughData", false);
        if (payment) intent.putExtra("payment_walkthrough", true).putExtra("ota_version", otaVersion);
        OnBoardScreenActivity onBoard = Robolectric.buildActivity(OnBoardScreenActivity.class, intent).setup().get();
        await(() -> onBoard.getPagerAdapter() != null);
        return onBoard;
    }

    @Test
    public void theTourLoadsThePagesFromTheStandInAndShowsEachPage() {
        pickCountry("Singapore");
        OnBoardScreenActivity onBoard = open(true, false, null);
        assertEquals(2, AppPreferences.getWalkThrough().size());
        // The tour leaves out the registration page.
        assertEquals(1, onBoard.getPagerAdapter().fragments.size());
        assertEquals("Finish", ((Button) onBoard.binding.edDDMMYYYYTo).getText().toString());
        OnBoardChildFragment page = (OnBoardChildFragment) onBoard.getPagerAdapter().fragments.get(0);
        await(() -> page.getView() != null);
        assertEquals("Your card in your pocket", page.binding.label.getText().toString());
        assertEquals("Scan your digital card at the counter.", ((TextView) page.binding.description).getText().toString());
    }

    @Test
    public void theFirstRunWalkthroughKeepsTheRegistrationPageAndSkipGoesToSignIn() {
        pickCountry("Singapore");
        OnBoardScreenActivity onBoard = open(false, false, null);
        assertEquals(2, onBoard.getPagerAdapter().fragments.size());
        new OnBoardClickListener(onBoard, 1).onClick(null);
        assertEquals(LoginActivity.class.getName(), awaitScreen(onBoard));
    }

    @Test
    public void skippingTheTourClosesIt() {
        pickCountry("Singapore");
        OnBoardScreenActivity onBoard = open(true, false, null);
        new OnBoardClickListener(onBoard, 1).onClick(null);
        assertTrue(onBoard.isFinishing());
    }

    @Test
    public void finishingThePaymentTutorialSavesItsVersionOnTheCustomerAndMovesOn() {
        signIn("Singapore", "6591234567");
        OnBoardScreenActivity onBoard = open(false, true, "4");
        new OnBoardClickListener(onBoard, 2).onClick(null);
        await(() -> "4".equals(AppPreferences.getString("userotaTutorialVersion", null)));
        assertEquals("4", field("6591234567", "custom_fields", "ota_tutorial_version"));
        assertEquals(field("6591234567", "custom_fields", "ota_tutorial_time"), AppPreferences.getString("userotaTutorialTime", null));
        assertTrue(awaitScreen(onBoard) != null);
    }
}
