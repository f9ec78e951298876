package com.cynovia.crm.common.views.activities.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.OTPActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stubs.RedeemRoutes;
import stubs.StandInServer;

/**
 * CATALOGUE-OTP-REDEEM: Singapore asks for a code before a reward is issued (catalogueredeemauth):
 * the sheet sends a verification code, the OTP screen takes the code the stand-in sent, and the
 * reward is issued with it; a wrong code is refused and the points stay.
 */
@Config(qualifiers = "w360dp-h640dp")
public class CatalogueOtpRedeemTest extends FlowTest {

    private static final String MEI = "6591234567";

    @Test
    public void theRewardIsIssuedWithTheCodeTheMemberWasSent() throws Exception {
        signIn(MEI);
        step("viewRewards");
        tapText("Catalogue");
        NewCatalogueDetailActivityTest.shows(this::top, "Free coffee");
        tapText("Free coffee");
        step("btnRedeemCD");
        NewCatalogueDetailActivityTest.shows(this::top, "Send verification code");
        int sent = StandInServer.otpInbox(MEI).size();
        step("btnRedeemOD");
        assertEquals(OTPActivity.class, at.getClass());
        await(() -> StandInServer.otpInbox(MEI).size() == sent + 1);
        // The code is out: the loader leaves the screen to the member.
        await(() -> !view("progressBarView").isShown());

        enterCode("000000".equals(StandInServer.lastOtp(MEI)) ? "111111" : "000000");
        Activity otp = at;
        NewCatalogueDetailActivityTest.shows(() -> otp.getWindow().getDecorView(), "That code is not right. Please try again.");
        assertEquals(1250, StandInServer.customer(MEI).get("loyalty_points").getAsInt());

        enterCode(StandInServer.lastOtp(MEI));
        assertTrue(otp.isFinishing());
        assertEquals(CatalogueRedeemActivity.class, at.getClass());
        Activity redeem = at;
        NewCatalogueDetailActivityTest.shows(() -> redeem.getWindow().getDecorView(), "1 x Free coffee", "-300 points", "Remaining points: 950");
        assertEquals(950, StandInServer.customer(MEI).get("loyalty_points").getAsInt());
        assertEquals(1, RedeemRoutes.redemptions(MEI).size());
    }
}
