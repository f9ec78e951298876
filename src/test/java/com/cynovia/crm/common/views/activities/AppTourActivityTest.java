package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cynovia.crm.SignedInTest;
import com.cynovia.crm.common.helper.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** APP-TOUR: the tours screen the dashboard's app_tour link opens. */
public class AppTourActivityTest extends SignedInTest {

    private AppTourActivity tour;

    @Before
    public void open() {
        pickCountry("Singapore");
        tour = Robolectric.buildActivity(AppTourActivity.class).setup().get();
    }

    @Test
    public void theWalkthroughCardComesFromTheStandInAndOpensTheTour() {
        await(() -> AppPreferences.getWalkThrough() != null && AppPreferences.getWalkThrough().size() == 2);
        assertEquals("The walkthrough", ((TextView) tour.getBinding().detailItem).getText().toString());
        ((View) tour.getBinding().leadingItem).performClick();
        Intent next = awaitScreenIntent(tour);
        assertEquals(OnBoardScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromTourView", false));
        assertFalse(next.getBooleanExtra("isPaymentWalkthroughData", true));
    }

    @Test
    public void thePaymentTourStaysHiddenBelowThePaymentEnableVersion() {
        await(() -> AppPreferences.getWalkThrough() != null);
        assertEquals(View.GONE, tour.getBinding().secondaryView.getVisibility());
    }
}
