/*
 * Every test starts signed in on the tours screen, which is reached through the account tab's
 * first row. The tests then check the walkthrough card's title and the intent it starts, and that
 * the payment tour card stays hidden.
 */
package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;

import org.junit.Before;
import org.junit.Test;

/** APP-TOUR: the tours screen the account tab's app tours row opens. */
public class AppTourActivityTest extends FlowTest {

    @Before
    public void open() throws Exception {
        signIn("6591234567");
        step("viewProfile");
        // The row's label is checked before the tap, so a reordered menu fails here instead of
        // opening another screen.
        assertEquals("App tours", ((TextView) view("lblProfileItem#0")).getText().toString());
        step("lblProfileItem#0");
        assertEquals(visited.toString(), AppTourActivity.class, at.getClass());
    }

    @Test
    public void theWalkthroughCardComesFromTheStandInAndOpensTheTour() throws Exception {
        assertEquals("The walkthrough", ((TextView) view("tour_title")).getText().toString());
        step("cardWalkthrough");
        assertEquals(OnBoardScreenActivity.class, at.getClass());
        // The extras' defaults are the opposite of the expected values, so a missing extra also
        // fails.
        assertTrue(at.getIntent().getBooleanExtra("isFromTourView", false));
        assertFalse(at.getIntent().getBooleanExtra("isPaymentWalkthroughData", true));
    }

    @Test
    public void thePaymentTourStaysHiddenBelowThePaymentEnableVersion() {
        // GONE, not just INVISIBLE: the card takes no space in the layout.
        assertEquals(View.GONE, view("cardPaymentWalkthrough").getVisibility());
    }
}
