package com.cynovia.crm.common.views.activities.catalogue;

import static com.cynovia.crm.common.views.activities.catalogue.NewCatalogueDetailActivityTest.BUDI;
import static com.cynovia.crm.common.views.activities.catalogue.NewCatalogueDetailActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.address.ProfileAddressActivity;
import com.cynovia.crm.india.views.activities.InfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.RedeemRoutes;
import stubs.StandInServer;

/**
 * CAT-HOME-DELIVERY, HOME-DELIVERY-ADDRESS-RESULT, CAT-TNC, CAT-REDEMPTION-DETAILS: a home-delivery
 * reward shows its terms; redeeming it opens the order overview with the member's stored address;
 * "Edit" opens the address form and the saved address comes back into the overview; "Place order"
 * records the order with that address at the stand-in; the order-placed screen opens the
 * redemption details.
 */
@Config(qualifiers = "w360dp-h640dp")
public class HomeDeliveryOrderOverViewScreenTest extends FlowTest {

    private void shows(Activity screen, String... want) {
        NewCatalogueDetailActivityTest.shows(() -> screen.getWindow().getDecorView(), want);
    }

    @Test
    public void theOrderIsPlacedWithTheEditedAddress() throws Exception {
        List<Activity> screens = NewCatalogueDetailActivityTest.created();
        signIn(BUDI);
        step("viewRewards");
        tapText("Catalogue");
        NewCatalogueDetailActivityTest.shows(this::top, "Travel mug");
        tapText("Travel mug");
        Activity detail = at;
        assertEquals(NewCatalogueDetailActivity.class, detail.getClass());
        shows(detail, "Travel mug", "500 points", "Order now", "Terms and conditions apply");
        // The terms are downloaded from the reward's page; the header opens them.
        step("headerLayout");
        assertEquals(View.VISIBLE, view("collapsibleLayout").getVisibility());
        await(() -> texts(detail.getWindow().getDecorView(), new ArrayList<>()).toString()
                .contains("One mug per member. Delivered within Indonesia only."));

        step("btnRedeemCD");
        swipe(view("btn_redeem"), "right");
        settle();
        Activity overview = at;
        assertEquals(HomeDeliveryOrderOverViewScreen.class, overview.getClass());
        Activity redeem = screens.get(screens.indexOf(overview) - 1);
        assertEquals(CatalogueRedeemActivity.class, redeem.getClass());
        shows(overview, "Order overview", "Travel mug", "500 points", "Quantity: 1", "Free home delivery",
                "Delivery address", "Jl. Sudirman 1, Jakarta, 10220", "Mobile number : +62 81234567890",
                "Email: budi.santoso@example.com", "Edit", "Place order");

        // Edit: the form holds the stored address; the saved one is the customer's and the overview's.
        step("btnAddressEdit");
        assertEquals(ProfileAddressActivity.class, at.getClass());
        Activity form = at;
        shows(form, "Your address", "Jl. Sudirman 1", "Jakarta", "10220");
        List<EditText> fields = rows(form.getWindow().getDecorView(), new ArrayList<>());
        fields.get(0).setText("Jl. Thamrin 5");
        step("btnContinue");
        assertTrue(form.isFinishing());
        assertEquals("Jl. Thamrin 5||Jakarta||10220||Indonesia", field(BUDI, "custom_fields", "address"));
        assertTrue(at == overview);
        shows(overview, "Jl. Thamrin 5, Jakarta, 10220, Indonesia");

        step("btnPlaceOrder");
        assertEquals(InfoActivity.class, at.getClass());
        assertTrue(overview.isFinishing());
        assertEquals(300, StandInServer.customer(BUDI).get("loyalty_points").getAsInt());
        JsonObject order = RedeemRoutes.redemptions(BUDI).get(0);
        JsonObject line = order.getAsJsonArray("rewards").get(0).getAsJsonObject();
        assertEquals(7005, line.get("rewardId").getAsInt());
        assertEquals("Jl. Thamrin 5, Jakarta, 10220, Indonesia", line.getAsJsonObject("customFields").get("Address").getAsString());
        assertEquals("home-delivery|Jl. Thamrin 5, Jakarta, 10220, Indonesia|A steel travel mug, sent to your home|1|Travel mug|500",
                order.get("notes").getAsString());
        Activity placed = at;
        step("tvTitle"); // the rating sheet is closed
        shows(placed, "Order placed", "Your reward is on its way to you", "View redemption details", "Done");

        // The order's result closes the redeem screen, and its result the reward's detail.
        assertTrue(redeem.isFinishing());
        assertTrue(detail.isFinishing());

        // The order-placed screen opens the order's redemption details, read-only.
        step("tvSkip");
        assertEquals(HomeDeliveryOrderOverViewScreen.class, at.getClass());
        shows(at, "Redemption details", "Travel mug", "500 points", "Quantity: 1", "Jl. Thamrin 5, Jakarta, 10220, Indonesia");
        assertFalse(view("btnPlaceOrder").isShown());
        assertFalse(view("btnAddressEdit").isShown());
    }

    /** Singapore's member has no address yet: ordering opens Singapore's address form, and the overview shows it. */
    @Test
    public void singaporeOrdersToTheAddressOfItsOwnForm() throws Exception {
        String mei = "6591234567";
        List<Activity> screens = NewCatalogueDetailActivityTest.created();
        signIn(mei);
        step("viewRewards");
        tapText("Catalogue");
        NewCatalogueDetailActivityTest.shows(this::top, "Travel mug");
        tapText("Travel mug");
        step("btnRedeemCD");
        step("btnRedeemOD");
        assertEquals(ProfileAddressActivity.class, at.getClass());
        Activity form = at;
        List<EditText> fields = rows(form.getWindow().getDecorView(), new ArrayList<>());
        List<String> hints = new ArrayList<>();
        for (EditText f : fields) hints.add(String.valueOf(f.getHint()));
        assertEquals(List.of("Street*", "Postal code*", "Country*"), hints);
        assertEquals("Singapore", fields.get(2).getText().toString());
        assertFalse(fields.get(2).isEnabled());
        fields.get(0).setText("1 Orchard Road");
        fields.get(1).setText("238801");
        step("btnContinue");
        assertEquals("1 Orchard Road||238801||Singapore", field(mei, "custom_fields", "address"));
        assertEquals(HomeDeliveryOrderOverViewScreen.class, at.getClass());
        // Singapore's config puts the member's name above the address (kShowNameOrderOverview).
        shows(at, "Mei Tan\n1 Orchard Road, 238801, Singapore", "Mobile number : +65 91234567");
        assertEquals(1, screens.stream().filter(s -> s instanceof HomeDeliveryOrderOverViewScreen).count());
    }

    /** The redemption details show the order's reward, points and quantity. */
    @Test
    public void theRedemptionDetailsShowTheOrder() throws Exception {
        signIn(BUDI);
        HomeDeliveryOrderOverViewScreen.Companion.setRedeemPoints(500);
        HomeDeliveryOrderOverViewScreen.Companion.setProductTitle("Travel mug");
        HomeDeliveryOrderOverViewScreen.Companion.setQuantity(2);
        open(new android.content.Intent(at, RedeemtionDetailsActivity.class));
        assertEquals("500 points", ((android.widget.TextView) view("points")).getText().toString());
        assertEquals("Travel mug", ((android.widget.TextView) view("tvTitle")).getText().toString());
        assertEquals("Quantity 2", ((android.widget.TextView) view("Tvquantity")).getText().toString());
    }
}
