package com.cynovia.crm.common.views.activities.catalogue;

import static com.cynovia.crm.common.views.activities.catalogue.NewCatalogueDetailActivityTest.BUDI;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.crm.FlowTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stubs.RedeemRoutes;
import stubs.StandInServer;

/**
 * CAT-CART: what the reward's detail put into the cart (two coffees) is listed with the grand total
 * and the points left; "Redeem now" redeems the cart at the stand-in. Nothing in the app opens the
 * cart, so the test starts it as a screen of its own.
 */
@Config(qualifiers = "w360dp-h640dp")
public class CatalogueCartActivityTest extends FlowTest {

    private void shows(String... want) {
        NewCatalogueDetailActivityTest.shows(this::top, want);
    }

    @Test
    public void theCartListsTheRewardAndRedeemsIt() throws Exception {
        signIn(BUDI);
        step("viewRewards");
        tapText("Catalogue");
        shows("Free coffee");
        tapText("Free coffee");
        step("btnPlus");
        step("btnRedeemCD");
        shows("You are redeeming 600 points");
        step("btn_close");

        open(new Intent(at, CatalogueCartActivity.class));
        shows("Your cart", "Free coffee", "600 points", "Grand total", "Points left after redeeming: 200", "Redeem now");
        step("btnRedeemCCI");
        assertEquals(CatalogueRedeemActivity.class, at.getClass());
        Activity redeem = at;
        NewCatalogueDetailActivityTest.shows(() -> redeem.getWindow().getDecorView(), "2 x Free coffee", "-600 points", "Remaining points: 200");
        assertEquals(200, StandInServer.customer(BUDI).get("loyalty_points").getAsInt());
        assertEquals("2x coffee-600", RedeemRoutes.redemptions(BUDI).get(0).get("notes").getAsString());
    }
}
