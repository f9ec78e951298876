package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.singapore.views.activities.InfoActivity;

import org.junit.Test;

/** ONBOARD-WALKTHROUGH, ONBOARD-PAGE, ONBOARD-CLICKS: the tour the app tours screen opens. */
public class OnBoardScreenActivityTest extends FlowTest {

    @Test
    public void theTourShowsTheStandInsPagesAndFinishGoesOn() throws Exception {
        signIn("6591234567");
        step("viewProfile");
        step("lblProfileItem#0");
        step("cardWalkthrough");
        assertEquals(OnBoardScreenActivity.class, at.getClass());
        // The tour leaves out the registration page: one page, one dot.
        assertEquals(1, ((ViewGroup) view("pagerIndicator")).getChildCount());
        assertEquals("Your card in your pocket", ((TextView) view("tv_header")).getText().toString());
        assertEquals("Scan your digital card at the counter.", ((TextView) view("tv_desc")).getText().toString());
        assertEquals("Finish", ((TextView) view("btnConfirm")).getText().toString());
        step("btnConfirm");
        // No session is stored and the device can enable biometrics: Finish offers them first.
        assertEquals(visited.toString(), InfoActivity.class, at.getClass());
        assertEquals(InfoScreens.ENABLE_BIOMETRIC, at.getIntent().getSerializableExtra("screenType"));
    }
}
