/*
 * Tests linking and changing a KrisFlyer number from My account in the Singapore app, and the
 * prompt the catalogue shows when no number is linked. openKrisFlyer walks the profile menu to the
 * row by its label and checks the KrisFlyer screen opened; submit types a number and taps submit.
 * The first test proves a refused number sends no request by comparing StandInServer's last
 * request time before and after, then reads external_id on the customer record to confirm each
 * save.
 */
package com.cynovia.crm.singapore.views.krisFlyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.catalogue.NewCatalogueDetailActivity;
import com.cynovia.crm.singapore.views.activities.InfoActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import stubs.StandInServer;

/** SG-KRISFLYER: Mei links, then changes, her KrisFlyer number from My account's KrisFlyer row. */
public class KrisFlyerActivityTest extends FlowTest {

    private static final String MOBILE = "6591234567";

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Account tab -> My account -> its "KrisFlyer membership" row. */
    private void openKrisFlyer() throws Exception {
        step("viewProfile");
        step("cardEditProfile");
        int row = 1;
        while (!"KrisFlyer membership".equals(text("title#" + row))) row++;
        step("title#" + row);
        assertEquals(KrisFlyerActivity.class, at.getClass());
    }

    private void submit(String number) throws Exception {
        ((TextView) view("kris_flyer_code")).setText(number);
        step("submit_btn");
    }

    @Test
    public void aWrongCheckDigitIsRefusedWithoutACallAndAValidNumberIsLinkedThenChanged() throws Exception {
        signIn(MOBILE);
        openKrisFlyer();
        // Capturing the last request time before submitting lets the test show the refusal
        // happened on the device: an unchanged timestamp means no call reached StandInServer.
        long lastCall = StandInServer.lastRequestMillis();
        submit("8123456781");
        assertEquals("Please check your KrisFlyer membership number",
                ((TextInputLayout) view("kris_flyer_layout")).getHelperText().toString());
        assertEquals(lastCall, StandInServer.lastRequestMillis());
        // external_id staying JSON null confirms the refused number was not stored.
        assertTrue(StandInServer.customer(MOBILE).get("external_id").isJsonNull());

        submit("8123456787");
        assertEquals(InfoActivity.class, at.getClass());
        assertEquals("Thanks, all done!", text("lblTitleInfo"));
        assertEquals("Your KrisFlyer membership is linked", text("lblDescriptionInfo"));
        assertEquals("8123456787", StandInServer.customer(MOBILE).get("external_id").getAsString());

        // OK, done -> the dashboard; the row again shows the linked number, and a new one replaces it.
        step("btnInfo");
        openKrisFlyer();
        assertEquals("8123456787", text("kris_flyer_code"));
        // A second valid number replaces the first in external_id instead of being refused as
        // already linked.
        submit("8765432107");
        assertEquals("Your KrisFlyer membership is linked", text("lblDescriptionInfo"));
        assertEquals("8765432107", StandInServer.customer(MOBILE).get("external_id").getAsString());
    }

    /** CAT-KRISFLYER: the catalogue's KrisFlyer miles ask Mei, who has no KrisFlyer number, to link one; "later" closes the ask, add opens the KrisFlyer screen. */
    @Test
    public void theCataloguesKrisFlyerMilesAskForTheNumberAndAddOpensTheKrisFlyerScreen() throws Exception {
        signIn(MOBILE);
        // The redeem-points entry is awaited until it has a click listener, since tapping it
        // earlier would do nothing.
        await(() -> view("llReedemPoints") != null && view("llReedemPoints").hasOnClickListeners());
        step("llReedemPoints");
        ((TextView) view("searchCatalogue")).setText("KrisFlyer");
        await(() -> "KrisFlyer miles".equals(showing("lblTitleCatalogueRow")));
        step("lblTitleCatalogueRow");
        assertEquals(NewCatalogueDetailActivity.class, at.getClass());
        step("btnRedeemButton");
        assertEquals("Airline miles account not linked", text("title"));
        assertEquals("Link your airline miles account to redeem this reward.", text("sub_title"));
        step("later_btn");
        // No dialog remains after later, so the prompt is closed and tapping redeem again shows it
        // anew.
        assertNull(dialog());
        step("btnRedeemButton");
        step("add_btn");
        assertEquals(KrisFlyerActivity.class, at.getClass());
    }
}
