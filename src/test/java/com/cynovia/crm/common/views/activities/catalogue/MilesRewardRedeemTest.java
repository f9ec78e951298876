package com.cynovia.crm.common.views.activities.catalogue;

import static com.cynovia.crm.common.views.activities.catalogue.NewCatalogueDetailActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.enums.ProfileEnum;
import com.cynovia.crm.common.views.activities.ProfileListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import stubs.RedeemRoutes;

/**
 * CAT-MILES: India's catalogue (no code asked before a redemption) has airline miles: Arjun, whose
 * KrisFlyer number the CRM holds, redeems KrisFlyer miles, and Mabuhay Miles to the account he types;
 * each ends on his redemptions, which list it.
 */
@Config(qualifiers = "w360dp-h640dp")
public class MilesRewardRedeemTest extends FlowTest {

    private static final String ARJUN = "919822334455";

    /** The reward's info text (HTML, a paragraph) shows. */
    private void showsInfo(String info) {
        // Comparing trimmed texts lets the rendered HTML paragraph match even with whitespace or
        // line breaks around it.
        await(() -> NewCatalogueDetailActivityTest.texts(top(), new ArrayList<>()).stream().anyMatch(t -> t.trim().equals(info)));
    }

    /** The success screen's "View redemptions" (the rating sheet closed first) opens the redemptions, which list this one. */
    private void viewRedemptions(String points) throws Exception {
        step("tvTitle");
        // On the success panel this id is the "View redemptions" button.
        step("btn_redeem");
        assertEquals(ProfileListActivity.class, at.getClass());
        // The ListType extra is what makes the profile list show redemptions.
        assertEquals(ProfileEnum.REDEMPTIONS, at.getIntent().getSerializableExtra("ListType"));
        shows(this::top, points);
    }

    @Test
    public void krisFlyerMilesGoWithTheMembersLastNameAndTheConfigsTime() throws Exception {
        openReward(ARJUN, "KrisFlyer miles");
        showsInfo("Your points are turned into miles and sent to your linked account within 7 working days.");
        step("btnRedeemButton");
        swipe(view("btn_redeem"), "right");
        settle();
        assertEquals(CatalogueRedeemActivity.class, at.getClass());
        Activity redeem = at;
        shows(() -> redeem.getWindow().getDecorView(), "Your points are on their way to your airline miles account.", "1 x KrisFlyer miles", "View redemptions");
        JsonObject done = RedeemRoutes.redemptions(ARJUN).get(0);
        // The KrisFlyer request carries the member's last name as held by the CRM.
        assertEquals("Mehta", done.getAsJsonObject("params").get("familyName").getAsString());
        // India's kKrishFlyrDateFormat: dd-MM-yyyy HH:mm.
        assertTrue(done.get("redemptionTime").getAsString(), done.get("redemptionTime").getAsString().matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d"));
        viewRedemptions("-1000 points");
    }

    @Test
    public void mabuhayMilesStartAtTenAndGoToTheTypedAccount() throws Exception {
        openReward(ARJUN, "Mabuhay Miles");
        showsInfo("Your points are turned into miles and sent to your account within 7 working days.");
        // The quantity starts at 10, so 500 points for 10 miles means 50 points a mile.
        shows(this::top, "10", "Total: 500 points");
        step("btnRedeemCD");
        assertEquals(CatalogueRedeemActivity.class, at.getClass());
        shows(this::top, "Miles account", "Enter your miles membership number");
        ((TextView) view("edMabuhayMilesNumber")).setText("PR123456789");
        step("btnConfirm");
        Activity redeem = at;
        shows(() -> redeem.getWindow().getDecorView(), "Your points are on their way to your miles account.", "10 x Mabuhay Miles", "View redemptions");
        JsonObject line = RedeemRoutes.redemptions(ARJUN).get(0).getAsJsonArray("rewards").get(0).getAsJsonObject();
        // The typed number travels on the reward line, not in the member's record.
        assertEquals("PR123456789", line.getAsJsonObject("customFields").get("mabuhay_accountno").getAsString());
        assertEquals(10, line.get("quantity").getAsInt());
        // 10 x 50 points gives the -500 listed.
        viewRedemptions("-500 points");
    }
}
