/*
 * Tests the route from a push's fuelpayment link through the safety message. openSafety signs in
 * and checks the dashboard was visited. fuelPayment then opens the link by push and asserts the
 * safety screen is current. The close test calls fuelPayment again, without a new sign-in, to
 * reach proceed.
 */
package com.cynovia.crm.common.views.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cynovia.crm.common.views.activities.OnBoardScreenActivity;
import com.cynovia.crm.indonesia.views.activities.DashboardActivity;
import com.telverix.hydra.pushbase.PushFlow;

import org.junit.Test;

/** OTA-ENTRY: the dashboard's fuelpayment link opens the safety message, which leads to the payment tutorial or the OTA screen. */
public class OTAPaymentSafetyActivityTest extends PushFlow {

    /** Signs in, then taps a push's fuelpayment link: the dashboard routes it. */
    private void openSafety(String mobile) throws Exception {
        signIn(mobile);
        // The visited list is the failure message, so a wrong route shows which screens were
        // passed.
        assertTrue(visited.toString(), visited.contains(DashboardActivity.class.getName()));
        fuelPayment(mobile);
    }

    private void fuelPayment(String mobile) throws Exception {
        openByPush(mobile, "app://fuelpayment");
        assertEquals(visited.toString(), OTAPaymentSafetyActivity.class, at.getClass());
    }

    @Test
    public void closeLeavesAndProceedOpensThePaymentTutorialFromTheCms() throws Exception {
        openSafety("6281234567890");
        assertEquals("For your safety, switch off your engine and stay by your vehicle while fuelling.",
                ((TextView) view("tvDescription")).getText().toString());
        // Close finishes the safety screen without opening anything.
        view("ivClose").performClick();
        assertTrue(at.isFinishing());
        fuelPayment("6281234567890");
        step("btnToProceed");
        assertEquals(visited.toString(), OnBoardScreenActivity.class, at.getClass());
        // Idling inside the wait lets the tutorial's CMS content arrive before its header is
        // compared.
        await(() -> { idle(); return view("tv_header") != null && "Pay from your car".contentEquals(((TextView) view("tv_header")).getText()); });
        assertEquals("Pick your pump and pay in the app before you fill up.", ((TextView) view("tv_desc")).getText().toString());
    }

    @Test
    public void aMemberWhoSawTheCurrentTutorialGoesStraightToTheOtaScreen() throws Exception {
        // This member has seen the current tutorial, so proceed skips it, starts the OTA screen
        // directly and finishes the safety screen.
        openSafety("6281355555555");
        view("btnToProceed").performClick();
        assertEquals(OTABaseActivity.class.getName(), started(at));
        assertTrue(at.isFinishing());
    }
}
