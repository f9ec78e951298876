package com.cynovia.crm.common.views.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.indonesia.views.activities.DashboardActivity;
import com.google.gson.JsonObject;
import com.telverix.hydra.pushbase.PushFlow;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import stubs.PaymentRoutes;
import stubs.PumpRoutes;
import stubs.StandInServer;

/**
 * Pay at the pump, from a push's fuelpayment link: Rina (who has seen the tutorial and saved a Visa card)
 * stands near Station Setiabudi, picks a station, a pump and an amount, and pays with her payment PIN
 * (Indonesia's config validates it before reserving: seed kPINValidationVersion); the pump side is
 * the stand-in's, the card gateway declines unless the test lets it pay.
 */
public class PayAtThePumpTest extends PushFlow {

    private static final String RINA = "6281355555555";
    /** Her payment PIN (seed paymentPins). */
    private static final String RINA_PIN = "258036";

    /** OTA-ENTRY, OTA-HOST, OTA-STATION: signed in, the fuelpayment link, past the safety message: the smart-pay stations near her. */
    private void toStations() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn(RINA);
        openByPush(RINA, "app://fuelpayment");
        step("btnToProceed");
        assertEquals(visited.toString(), OTABaseActivity.class, at.getClass());
        // She stands by Station Setiabudi; the phone finds her there.
        locateAt(-6.2160, 106.8292);
        await(() -> shown("tvStationName").size() == 2);
        assertEquals("Select station", text("title"));
        assertEquals(List.of("Station Setiabudi", "Station Kuningan"), shown("tvStationName"));
    }

    /** OTA-CONFIRM-FORM, OTA-FUEL-AMOUNTS: on the confirm step her card and the preset amounts show; pump 3 and the second amount enable confirm. */
    private void pumpAndAmount() throws Exception {
        await(() -> view("tvB2cCardNumber") != null && "411111XXXXXX1111".equals(text("tvB2cCardNumber")) && shown("btnFuelAmount").size() == 4);
        assertEquals("Enter details", text("title"));
        ((TextView) view("edPumpNumber")).setText("3");
        step("btnFuelAmount#1");
        assertEquals("IDR 100,000", text("btnFuelAmount#1"));
        assertTrue(view("btnConfirm").isEnabled());
    }

    /** OTA-PIN-VALIDATE: confirm asks for her payment PIN; she types it into its six boxes and confirms. */
    private void confirmWithPin(String pin) throws Exception {
        step("btnConfirm");
        assertEquals(visited.toString(), ValidatePaymentPinActivity.class, at.getClass());
        assertEquals("Enter your payment PIN", text("title"));
        ((TextView) view("create_pin_view")).setText(pin);
        step("create_pin_btn");
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The texts of the shown views of that id, in order (a list's rows). */
    private List<String> shown(String id) {
        List<String> texts = new java.util.ArrayList<>();
        try {
            for (int i = 0; ; i++) texts.add(text(id + "#" + i));
        } catch (IndexOutOfBoundsException end) {
            return texts;
        }
    }

    /** Paid: pump 3 of Station Setiabudi is reserved for IDR 100,000 and the fuelling screen says it is ready. */
    private JsonObject pumpReady() throws Exception {
        PaymentRoutes.gatewayPays(true);
        toStations();
        step("tvStationName#0");
        pumpAndAmount();
        confirmWithPin(RINA_PIN);
        JsonObject reserved = PumpRoutes.reservations().get(0);
        assertEquals("ID-JKT-04 3 100000 RESERVED", reserved.get("storeCode").getAsString() + " " + reserved.get("pumpNumber")
                + " " + reserved.get("amount") + " " + reserved.get("state").getAsString());
        assertEquals(visited.toString(), OTAFuellingActivity.class, at.getClass());
        await(() -> view("cancel_btn").isShown());
        assertEquals("Pump 3 is ready", text("title#0"));
        assertEquals("Super, V-Power", text("fuelTypes"));
        return reserved;
    }

    /** OTA-STATION, OTA-CONFIRM-FORM, OTA-RESERVE, OTA-ERROR-INFO: a declined card reserves nothing and the error screen shows. */
    @Test
    public void aDeclinedPaymentShowsTheErrorScreenAndReservesNoPump() throws Exception {
        toStations();
        step("tvStationName#0");
        pumpAndAmount();
        confirmWithPin(RINA_PIN);
        assertEquals(visited.toString(), OTAErrorInfoActivity.class, at.getClass());
        assertEquals("Payment not completed", text("lblTitleInfo"));
        assertEquals("Your payment could not be completed. Please try again.", text("lblDescriptionInfo"));
        assertTrue(PumpRoutes.reservations().isEmpty());
        step("btnInfoPayment");
        assertEquals(visited.toString(), DashboardActivity.class, at.getClass());
    }

    /** OTA-PIN-VALIDATE: a wrong PIN at confirm is refused on the PIN screen and reserves nothing; the right one reserves the pump. */
    @Test
    public void aWrongPinAtConfirmIsRefusedAndReservesNothing() throws Exception {
        PaymentRoutes.gatewayPays(true);
        toStations();
        step("tvStationName#0");
        pumpAndAmount();
        confirmWithPin("135792");
        assertEquals(ValidatePaymentPinActivity.class, at.getClass());
        assertEquals("Incorrect PIN. 2 tries left.", text("tvError"));
        assertTrue(PumpRoutes.reservations().isEmpty());
        ((TextView) view("create_pin_view")).setText(RINA_PIN);
        step("create_pin_btn");
        assertEquals(visited.toString(), OTAFuellingActivity.class, at.getClass());
        assertEquals("RESERVED", PumpRoutes.reservations().get(0).get("state").getAsString());
    }

    /** OTA-FUEL-AMOUNTS: an own amount typed over a selected earlier one (all selected, then the new digits) replaces it. */
    @Test
    public void anOwnAmountTypedOverAnEarlierOneReplacesIt() throws Exception {
        toStations();
        step("tvStationName#0");
        await(() -> shown("btnFuelAmount").size() == 4);
        TextView own = ((RecyclerView) view("rvFuelSelection")).findViewById(view("edPumpNumber").getId());
        Editable amount = own.getEditableText();
        amount.append("300000");
        amount.replace(0, amount.length(), "2");
        amount.append("50000");
        assertEquals("250000", own.getText().toString());
    }

    /** OTA-RESERVE, OTA-PUBNUB, OTA-FUELLING, OTA-COMPLETED: paid, the pump is reserved, authorised, fuels and the transaction is recorded. */
    @Test
    public void aPaidPaymentReservesThePumpWhichFuelsToCompletion() throws Exception {
        JsonObject reserved = pumpReady();
        String number = PumpRoutes.fuel(reserved.get("paymentId").getAsString(), 87500);
        // The fill's 8 points go onto her 200.
        assertEquals(208, StandInServer.customer(RINA).get("loyalty_points").getAsInt());
        await(() -> shadowOf(at).peekNextStartedActivity() != null);
        settle();
        assertEquals(visited.toString(), OTAFuelingCompletedActivity.class, at.getClass());
        assertEquals("Thank you for visiting", text("tvThankstxt"));
        assertEquals("COMPLETED " + number, PumpRoutes.reservations().get(0).get("state").getAsString() + " " + number);
        step("tvTransactionDetail");
        assertEquals(visited.toString(), com.cynovia.crm.common.views.activities.newtranscation.TransactionDetailActivity.class, at.getClass());
        await(() -> screenTexts(top(), new java.util.ArrayList<>()).contains("VISA 411111XXXXXX1111"));
        assertTrue(screenTexts(top(), new java.util.ArrayList<>()).containsAll(
                List.of("Station Setiabudi", "Super", "7.00 L x IDR 12.500,00 /L", "IDR 87.500,00")));
    }

    /** OTA-FUELLING: the member cancels the reserved pump before fuelling; the stand-in releases it. */
    @Test
    public void aReservedPumpCancelledOnTheFuellingScreenIsReleased() throws Exception {
        pumpReady();
        assertEquals("Cancel fuelling", text("cancel_btn"));
        step("cancel_btn");
        assertEquals("CANCELLED", PumpRoutes.reservations().get(0).get("state").getAsString());
        assertEquals(visited.toString(), com.cynovia.crm.indonesia.views.activities.InfoActivity.class, at.getClass());
    }

    /** OTA-FUELLING: the site cancels the reserved pump: she is told, the pump's countdown stops and its saved data is cleared. */
    @Test
    public void aPumpCancelledByTheSiteTellsTheMember() throws Exception {
        String paymentId = pumpReady().get("paymentId").getAsString();
        assertEquals(paymentId, AppPreferences.getOtaCachedData().getPaymentId());
        PumpRoutes.cancelBySite(paymentId);
        await(() -> shadowOf(at).peekNextStartedActivity() != null);
        settle();
        assertEquals(visited.toString(), OTAErrorInfoActivity.class, at.getClass());
        assertEquals("Cancelled by the station", text("lblTitleInfo"));
        assertEquals("The station cancelled your fuelling. You have not been charged.", text("lblDescriptionInfo"));
        assertEquals(List.of(WorkInfo.State.CANCELLED), WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosByTag("fuel_countdown_timer").get().stream().map(WorkInfo::getState).distinct().collect(java.util.stream.Collectors.toList()));
        assertNull(AppPreferences.getOtaCachedData());
    }

    /** OTA-SESSION-TIMER: the session dialog shows before the session ends, then the app starts over. */
    @Test
    public void theSessionTimerWarnsThenEndsTheSession() throws Exception {
        toStations();
        step("tvStationName#1");
        await(() -> view("tvB2cCardNumber") != null && "411111XXXXXX1111".equals(text("tvB2cCardNumber")) && sessionCounting());
        // She waits without paying: 100 of the session's 120 seconds go by.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
        await(() -> dialog() != null);
        assertEquals("Your session is about to expire", text("tvHeader"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        await(() -> { idle(); return at.isFinishing(); });
        assertEquals(com.cynovia.crm.common.views.activities.SplashActivity.class.getName(), started(at));
    }

    /** OTA-STATION-MAP, OTA-PUBLIC-API (stationInfo, refreshFuelRewards), OTA-REWARDS-POPUP, OTA-CANCEL-REQUEST, FUEL-SHEET-CANCEL: a station picked on its map, then the request cancelled. */
    @Test
    public void aRequestCancelledFromTheConfirmStepReservesNothing() throws Exception {
        toStations();
        step("tvMapInfo#1");
        assertEquals("Station Kuningan", text("station_name"));
        step("navigation_view");
        await(() -> view("tvB2cCardNumber") != null && "411111XXXXXX1111".equals(text("tvB2cCardNumber")));
        assertEquals("Station Kuningan", text("storeName"));
        // Her pay-at-the-pump voucher is among the fuel rewards, listed again in the rewards popup.
        assertEquals("Rp 10.000 off when you pay at the pump", text("tvFuelRewardValue"));
        step("rewardsBoxField");
        assertEquals("Select fuel rewards", text("tvHeader"));
        assertEquals(List.of("Rp 10.000 off when you pay at the pump"), shown("tvTitleAllOffers"));
        step("btnDone");
        step("backButton");
        assertEquals("Cancel this request?", text("title"));
        step("cancel_btn");
        assertEquals(visited.toString(), DashboardActivity.class, at.getClass());
        assertTrue(PumpRoutes.reservations().isEmpty());
    }

    /**
     * OTA-CONFIRM-FORM (B2B), PAY-MANAGE, PAY-CARD-DETAILS: Dimas's only card is a fleet card waiting for approval (seed
     * paymentMethods): Payment methods and its details show its status; at the pump it is dimmed and Confirm is refused.
     */
    @Test
    public void aFleetCardWaitingForApprovalShowsItsStatusAndCannotPay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn("6281333333333");
        step("viewProfile");
        step("lblProfileItem#" + shown("lblProfileItem").indexOf("Payment methods"));
        await(() -> { idle(); return shown("card_number").size() == 1; });
        assertEquals("Pending approval", text("default_card"));
        step("card_number#0");
        assertEquals("Fleet card details", text("title"));
        assertTrue(screenTexts(top(), new java.util.ArrayList<>()).containsAll(List.of("Card status", "Waiting for approval")));
        long back = System.currentTimeMillis();
        at.onBackPressed();
        settle();
        // Payment methods fetches its list again 3 s after it shows again (GlobalScope): that fetch ends here.
        await(() -> StandInServer.lastRequestMillis() - back > 2500);
        at.onBackPressed();
        settle();
        openByPush("6281333333333", "app://fuelpayment");
        step("btnToProceed");
        locateAt(-6.2160, 106.8292);
        await(() -> shown("tvStationName").size() == 2);
        step("tvStationName#0");
        await(() -> view("tvB2bCardNumber") != null && "XXXXXXXXXXXXX556677".equals(text("tvB2bCardNumber")));
        assertEquals("Fleet card", text("tvB2bCardName"));
        assertEquals("Pending approval", text("tvB2bDefault"));
        assertEquals(0.5f, view("tvB2bCardName").getAlpha(), 0f);
        ((TextView) view("edPumpNumber")).setText("3");
        step("btnConfirm");
        assertEquals("Confirm", text("btnConfirm"));
        assertTrue(!view("btnConfirm").isEnabled());
        assertEquals(visited.toString(), OTABaseActivity.class, at.getClass());
        assertTrue(PumpRoutes.reservations().isEmpty());
    }

    /**
     * OTA-CONFIRM-FORM (B2B), OTA-RESERVE (CFGW), OTA-PIN-VALIDATE, OTA-ACTIVATE-B2B, OTA-FUELLING: paid, Budi picks his approved
     * fleet card (Edit, the card, Apply), which asks for his odometer and fleet id (seed paymentMethods); the pump is reserved,
     * his payment PIN passes (Indonesia's kPINValidationVersion B2B_PAYMENT), the activation carries both, and the pump fuels.
     */
    @Test
    public void aFleetCardPaysWithTheOdometerAndFleetIdAfterThePin() throws Exception {
        PaymentRoutes.gatewayPays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn("6281234567890");
        openByPush("6281234567890", "app://fuelpayment");
        step("btnToProceed");
        // He has not seen the payment tutorial: past it, he skips the fingerprint offer.
        await(() -> { idle(); return view("btnConfirm") != null && view("btnConfirm").isShown(); });
        step("btnConfirm");
        step("tvSkip");
        locateAt(-6.2160, 106.8292);
        await(() -> shown("tvStationName").size() == 2);
        step("tvStationName#0");
        await(() -> view("tvB2cCardNumber") != null && "XXXX XXXX XXXX 1111".equals(text("tvB2cCardNumber")));
        step("tvPaymentEdit");
        await(() -> { idle(); return !shown("card_number").isEmpty(); });
        // His fleet card is the list's last row, under "Business".
        assertTrue(scrollTo("card_name"));
        step("card_name");
        step("btnApplyMP");
        assertEquals("XXXXXXXXXXXXX778899", text("tvB2bCardNumber"));
        assertTrue(screenTexts(top(), new java.util.ArrayList<>()).containsAll(List.of("Odometer", "km", "Fleet ID")));
        ((TextView) view("edPumpNumber")).setText("3");
        ((TextView) view("edOdometer")).setText("48210");
        assertTrue(!view("btnConfirm").isEnabled());
        ((TextView) view("edFleetId")).setText("FLT-0042");
        confirmWithPin("246810");
        assertEquals(visited.toString(), OTAFuellingActivity.class, at.getClass());
        await(() -> view("cancel_btn").isShown());
        assertEquals("Pump 3 is ready", text("title#0"));
        JsonObject reserved = PumpRoutes.reservations().get(0);
        assertEquals("ID-JKT-04 3 500000 48210 FLT-0042", reserved.get("storeCode").getAsString() + " " + reserved.get("pumpNumber") + " "
                + reserved.get("amount") + " " + reserved.get("odometerNumber") + " " + reserved.get("fleetId").getAsString());
        String number = PumpRoutes.fuel(reserved.get("paymentId").getAsString(), 87500);
        await(() -> shadowOf(at).peekNextStartedActivity() != null);
        settle();
        assertEquals(visited.toString(), OTAFuelingCompletedActivity.class, at.getClass());
        assertEquals("COMPLETED " + number, PumpRoutes.reservations().get(0).get("state").getAsString() + " " + number);
    }

    /** OTA-ENTRY: Eko has not seen the payment tutorial: after it, he skips the fingerprint offer; no card saved (Home's payment status), he is asked for one. */
    @Test
    public void skippingTheFingerprintOfferAfterTheTutorialOpensThePaymentSetUp() throws Exception {
        answerTheFingerprintOfferAfterTheTutorial("tvSkip");
    }

    /** OTA-ENTRY: Eko cancels the fingerprint offer after the payment tutorial; no card saved, he is asked for one. */
    @Test
    public void cancellingTheFingerprintOfferAfterTheTutorialOpensThePaymentSetUp() throws Exception {
        answerTheFingerprintOfferAfterTheTutorial("btnCancel");
    }

    private void answerTheFingerprintOfferAfterTheTutorial(String answer) throws Exception {
        signIn("6281310101010");
        openByPush("6281310101010", "app://fuelpayment");
        step("btnToProceed");
        assertEquals(visited.toString(), com.cynovia.crm.common.views.activities.OnBoardScreenActivity.class, at.getClass());
        await(() -> { idle(); return view("btnConfirm") != null && view("btnConfirm").isShown(); });
        step("btnConfirm");
        assertEquals(visited.toString(), com.cynovia.crm.singapore.views.activities.InfoActivity.class, at.getClass());
        step(answer);
        assertEquals(visited.toString(), com.cynovia.crm.common.views.payment.AddPaymentActivity.class, at.getClass());
        assertEquals("Add a payment method", text("title"));
    }

    /** Whether the confirm step's session countdown has started. */
    private static boolean sessionCounting() {
        try {
            return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag("countdown_timer").get()
                    .stream().anyMatch(w -> w.getState() == WorkInfo.State.RUNNING);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The app's process ends with each test: the countdowns it left running stop with it. */
    @After
    public void endProcess() {
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork();
    }

    /** The texts of the shown text views under a view, in order. */
    private static List<String> screenTexts(android.view.View v, List<String> into) {
        if (!v.isShown()) return into;
        if (v instanceof TextView) into.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) screenTexts(((android.view.ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    /** OTA-CONFIRM-FORM: a fingerprint confirm at a station without a store id sends nothing and leaves confirm usable. */
    @Test
    public void aFingerprintConfirmWithoutAStoreIdLeavesConfirmUsable() throws Exception {
        toStations();
        step("tvStationName#0");
        pumpAndAmount();
        ConfirmFuelSelectionFragment form = (ConfirmFuelSelectionFragment) ((OTABaseActivity) at).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ConfirmFuelSelectionFragment).findFirst().get();
        ConfirmFuelSelectionFragment.stationInfo.setStoreId(null);
        new ConfirmPaymentValidateAction(form).invoke();
        assertEquals(android.view.View.GONE, view("progress_bar_confirm").getVisibility());
        assertTrue(view("btnConfirm").isEnabled());
    }

    /** OTA-ENTRY: an add-payment-preference INFO event on Eko's info screen marks the payment set-up as awaited. */
    @Test
    public void anAddPaymentPreferenceInfoOnTheInfoScreenAwaitsTheResult() throws Exception {
        signIn("6281310101010");
        openByPush("6281310101010", "app://fuelpayment");
        step("btnToProceed");
        await(() -> { idle(); return view("btnConfirm") != null && view("btnConfirm").isShown(); });
        step("btnConfirm");
        assertEquals(visited.toString(), com.cynovia.crm.singapore.views.activities.InfoActivity.class, at.getClass());
        com.cynovia.crm.common.views.payment.AddPaymentActivity.isResultPending = false;
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.payload.PumpFuellingHolder(
                new com.cynovia.crm.common.model.response.PumpFuellingResponse(null, "INFO", "addpaymentpreference", null, null, null)));
        idle();
        assertTrue(com.cynovia.crm.common.views.payment.AddPaymentActivity.isResultPending);
        // The flag outlives the screen; the next test starts without a result pending.
        com.cynovia.crm.common.views.payment.AddPaymentActivity.isResultPending = false;
    }
}
