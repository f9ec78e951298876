package com.cynovia.crm.common.views.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.views.activities.PaymentProfileSuccessActivity;
import com.cynovia.crm.common.views.activities.hwebview.HFiveWebViewActivity;
import com.cynovia.crm.common.views.activities.hwebview.JavaScriptBridge;
import com.cynovia.crm.common.views.ota.OTABaseActivity;
import com.cynovia.crm.common.views.ota.OTAErrorInfoActivity;
import com.cynovia.crm.singapore.views.activities.InfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.PaymentRoutes;
import stubs.StandInServer;

/**
 * The account tab's "Payment methods" row: PAY-MANAGE (the member's saved cards, seed
 * paymentMethods), PAY-CARD-DETAILS and PAY-CARD-DIALOG (a card's details, made the default,
 * removed; a fleet card's balances), PAY-ADD and PAY-ADD-CARD (a card added through the card
 * gateway's page, which declines until a test sets it to paid; its result comes as a PubNub event)
 * with the pre-authorisation notice (SWITCH-CLICKS-OTHER), and the payment profile steps shown
 * after the first card (PAYMENT-PROFILE-SUCCESS, PAYMENT-PROFILE-STEPS).
 */
public class ManagePaymentActivityTest extends FlowTest {

    private static final String BUDI = "6281234567890";
    /** A member with a verified email and a payment PIN, without saved cards. */
    private static final String EKO = "6281310101010";

    /** The texts of the shown views of that id, in order (one per list row). */
    private List<String> texts(String id) {
        List<String> all = new ArrayList<>();
        for (int i = 0; ; i++) {
            try {
                all.add(((TextView) view(id + "#" + i)).getText().toString());
            } catch (IndexOutOfBoundsException end) {
                return all;
            }
        }
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** From the dashboard: the account tab's "Payment methods" row. */
    private void openPaymentMethods() throws Exception {
        step("viewProfile");
        List<String> rows = texts("lblProfileItem");
        step("lblProfileItem#" + rows.indexOf("Payment methods"));
        assertEquals(ManagePaymentActivity.class, at.getClass());
    }

    /** The masked numbers of the listed cards once the list has that many. */
    private List<String> cards(int count) {
        await(() -> { idle(); return texts("card_number").size() == count; });
        return texts("card_number");
    }

    @Test
    public void theSavedCardsAreListedAndOneBecomesTheDefault() throws Exception {
        signIn(BUDI);
        openPaymentMethods();
        assertEquals(List.of("XXXX XXXX XXXX 1111", "XXXX XXXX XXXX 4444", "XXXXXXXXXXXXX778899"), cards(3));
        assertEquals("Your saved payment methods", text("tvManagePaymentMethod"));
        assertEquals(List.of("Personal", "Business"), texts("header"));
        assertEquals(List.of("Default"), texts("default_card"));
        assertEquals(List.of("Fleet card"), texts("card_name"));
        // The second card's details: not the default yet.
        step("card_number#1");
        assertEquals(PaymentCardDetailsActivity.class, at.getClass());
        assertEquals("Card details", text("title"));
        assertEquals("XXXX XXXX XXXX 4444", text("card_number"));
        CompoundButton box = (CompoundButton) view("check_box");
        assertEquals("Use as my default card", box.getText().toString());
        assertFalse(box.isChecked());
        step("check_box");
        await(() -> { idle(); return at instanceof ManagePaymentActivity; });
        List<JsonObject> kept = PaymentRoutes.paymentMethods(BUDI);
        assertFalse(kept.get(0).get("default").getAsBoolean());
        assertTrue(kept.get(1).get("default").getAsBoolean());
        await(() -> { idle(); return texts("default_card").size() == 1 && view("default_card#0").getParent() == view("card_number#1").getParent(); });
    }

    @Test
    public void aFleetCardShowsItsBalancesAndACardIsRemoved() throws Exception {
        signIn(BUDI);
        openPaymentMethods();
        cards(3);
        step("card_number#2");
        assertEquals("Fleet card details", text("title"));
        assertEquals("XXXXXXXXXXXXX778899".replace("X", "*"), text("b2b_card_number"));
        await(() -> { idle(); return !"-".equals(text("balance_amount_value#0")); });
        assertEquals(List.of("Daily", "Weekly", "Monthly"), texts("balance_cycle_txt"));
        assertEquals(List.of("IDR 500000", "IDR 2500000", "IDR 9000000"), texts("balance_amount_value"));
        assertEquals("Super\n", text("allowed_product"));
        back();
        cards(3);
        // The Mastercard goes, after its confirmation.
        step("card_number#1");
        step("delete_btn");
        assertEquals("Remove this card from your payment methods?", text("delete_desc"));
        step("delete");
        await(() -> { idle(); return at instanceof ManagePaymentActivity; });
        assertEquals(List.of("MOP-7001", "MOP-7003"), ids(PaymentRoutes.paymentMethods(BUDI)));
        assertEquals(List.of("XXXX XXXX XXXX 1111", "XXXXXXXXXXXXX778899"), cards(2));
    }

    @Test
    public void whenTheGatewayPaysACardIsAddedAndThePaymentProfileStepsFollow() throws Exception {
        signIn(EKO);
        openPaymentMethods();
        await(() -> { idle(); return "No card added".equals(text("tvManagePaymentMethod")); });
        addCardOnGateway("4111 1111 1111 1111");
        // Declined (the gateway's default): the app's error, nothing kept.
        assertEquals(OTAErrorInfoActivity.class, at.getClass());
        assertEquals("Card not added", text("lblTitleInfo"));
        assertEquals("Your bank declined this card. Try another card.", text("lblDescriptionInfo"));
        assertTrue(PaymentRoutes.paymentMethods(EKO).isEmpty());
        step("btnInfoPayment");

        PaymentRoutes.gatewayPays(true);
        openPaymentMethods();
        addCardOnGateway("4111 1111 1111 1111");
        // The first card: the payment profile's steps, the PIN done and the card linked.
        assertEquals(PaymentProfileSuccessActivity.class, at.getClass());
        assertEquals("Payment card linked", text("title"));
        assertEquals(List.of("Step 1", "Step 2"), texts("txtSteps"));
        assertEquals(List.of("Set your payment PIN", "Link a payment card"), texts("txtNames"));
        assertEquals("Done", text("btnContinue"));
        assertEquals("MOP-9002", PaymentRoutes.paymentMethods(EKO).get(0).get("methodOfPaymentID").getAsString());
        step("btnContinue");
        openPaymentMethods();
        assertEquals(List.of("XXXX XXXX XXXX 1111"), cards(1));
        assertEquals(List.of("Default"), texts("default_card"));
        // The list's second fetch (GlobalScope, 3 s later) ends here, not at the next test's stand-in.
        long first = StandInServer.lastRequestMillis();
        await(() -> StandInServer.lastRequestMillis() - first > 2000);
        settle();
    }

    /**
     * Indonesia's payments (kPaymentEnableVersion): a new member's onboarding ends on "Profile created", whose "Create
     * payment profile" adds a card the gateway takes; registration then goes on to the pump's station choice.
     */
    @Test
    public void aNewMembersPaymentProfileGoesOnToTheStationChoice() throws Exception {
        PaymentRoutes.gatewayPays(true);
        register("Indonesia", "+62 856666666", "62856666666");
        step("btnToPartnership");
        step("tvSkip");
        pick("ddVehicle", 0);
        step("btnNextVehicle");
        linkBonusLinkCard("62856666666", "6018000000009002");
        assertEquals("Profile created", text("lblTitleInfo"));
        assertEquals("Set up digital payments to pay at the pump.", text("lblDescriptionInfo"));
        step("btnInfo");
        cardOnGateway("4111 1111 1111 1111");
        assertEquals(visited.toString(), OTABaseActivity.class, at.getClass());
        await(() -> "Select station".equals(text("title")));
        assertEquals(1, PaymentRoutes.paymentMethods("62856666666").size());
    }

    /** PAY-ADD (business, CFGW): "Add a payment method" lists the fleet card (CMS paymentmethodinfo), which opens the fleet card gateway's add page. */
    @Test
    public void theFleetCardOpensTheFleetGatewaysAddPage() throws Exception {
        WebView web = fleetPage();
        assertEquals(StandInServer.baseUrl() + "/gateway/cfgw/add-card", shadowOf(web).getLastLoadedUrl());
        // The page's Cancel: its script hands "cancelled" to the app, which closes the page.
        ((JavaScriptBridge) shadowOf(web).getJavascriptInterface("addCardAckCallbackHandler")).CompleteAction("cancelled");
        settle();
        assertEquals(AddPaymentActivity.class, at.getClass());
    }

    /**
     * PAY-ADD (business, CFGW): on the fleet card gateway's add page, given the member's token by the app, a fleet card is
     * declined until the gateway pays; then it waits for approval, and the app says so.
     */
    @Test
    public void aFleetCardAddedOnItsGatewayWaitsForApproval() throws Exception {
        fleetPage();
        assertEquals("Card declined", fleetCardOnGateway("CV Saputra Niaga", "7083 5500 1234 5901 234", "10/29"));
        assertEquals(HFiveWebViewActivity.class, at.getClass());
        assertTrue(PaymentRoutes.paymentMethods(EKO).isEmpty());
        PaymentRoutes.gatewayPays(true);
        assertEquals("Fleet card added", fleetCardOnGateway("CV Saputra Niaga", "7083 5500 1234 5901 234", "10/29"));
        assertEquals(InfoActivity.class, at.getClass());
        assertEquals(InfoScreens.B2B_PAYMENT_APPROVAL_PENDING, at.getIntent().getSerializableExtra("screenType"));
        assertEquals("Fleet card waiting for approval", text("lblTitleInfo"));
        assertEquals("We will let you know once your fleet card is approved.", text("lblDescriptionInfo"));
        long back = System.currentTimeMillis();
        step("btnInfo");
        assertEquals(ManagePaymentActivity.class, at.getClass());
        // Payment methods fetches its list again 3 s after it shows again (GlobalScope), after the added card's fetch: it ends here.
        await(() -> StandInServer.lastRequestMillis() - back >= 3000);
        assertEquals(List.of("XXXXXXXXXXXXX901234"), cards(1));
        assertEquals(List.of("Pending approval"), texts("default_card"));
    }

    /** Eko signed in: "Add a payment method" lists the fleet card under "Business", which opens the fleet card gateway's add page. */
    private WebView fleetPage() throws Exception {
        signIn(EKO);
        openPaymentMethods();
        step("btnAddPayment");
        await(() -> { idle(); return texts("card_title").size() == 2; });
        assertEquals(List.of("Personal", "Business"), texts("header_text"));
        step("card_title#1");
        assertEquals(HFiveWebViewActivity.class, at.getClass());
        return (WebView) view("web_view");
    }

    private static List<String> ids(List<JsonObject> methods) {
        List<String> ids = new ArrayList<>();
        for (JsonObject m : methods) ids.add(m.get("methodOfPaymentID").getAsString());
        return ids;
    }

    private void back() throws Exception {
        at.onBackPressed();
        settle();
    }

    /**
     * On the payment methods: add, the card method, its pre-authorisation notice confirmed, and on
     * the gateway's card page the card posted as its form does; the page then hands its result to
     * the app's script bridge.
     */
    private void addCardOnGateway(String cardNumber) throws Exception {
        step("btnAddPayment");
        cardOnGateway(cardNumber);
    }

    /** On "Add a payment method": the card method, its notice confirmed, the card posted on the gateway's page. */
    private void cardOnGateway(String cardNumber) throws Exception {
        assertEquals(AddPaymentActivity.class, at.getClass());
        assertEquals("Add a payment method", text("title"));
        await(() -> { idle(); return !texts("card_title").isEmpty(); });
        assertEquals(List.of("Credit or debit card", "Fleet card"), texts("card_title"));
        step("card_title#0");
        assertEquals("We hold IDR 1.00 on your card to check it, then release it.", text("title"));
        step("confirm_btn");
        assertEquals(HFiveWebViewActivity.class, at.getClass());
        HFiveWebViewActivity page = (HFiveWebViewActivity) at;
        // The buyer takes half a minute on the card page: the notice's countdown ends meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        WebView web = (WebView) view("web_view");
        String url = shadowOf(web).getLastLoadedUrl();
        String result = postForm(url, "holder=Eko+Saputra&cardNumber=" + cardNumber.replace(" ", "+") + "&expiry=12%2F29&cvv=123");
        // The gateway's answer reaches the app as a PubNub event, before the page reports back.
        await(() -> { idle(); return page.getPumpFuellingResponse() != null || page.isFinishing(); });
        if (!page.isFinishing()) {
            ((JavaScriptBridge) shadowOf(web).getJavascriptInterface("paymentAckCallbackHandler"))
                    .CompleteAction(result.contains("Card added") ? "Card added" : "Card declined");
        }
        settle();
    }
}
