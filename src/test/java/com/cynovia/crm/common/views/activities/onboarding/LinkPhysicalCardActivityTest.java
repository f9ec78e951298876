/*
 * Exercises the physical-card link screen, reached three ways: at the end of an India registration
 * with a partnership code, from the Personal information menu of a member already on the Pro
 * scheme, and by signing in as a member whose onboarding is unfinished. Each path types a number
 * into the screen's number field and confirms. The tests then read the card's owner and events
 * through StandInServer, and the saved card through preferences. Two tests cover the camera: one
 * registers a device through backCamera before the screen opens, and the other feeds a denied
 * permission result by hand.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.widget.EditText;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.helper.AppPreferences;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.mlkit.common.internal.MlKitInitProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;


import stubs.StandInServer;

/** OB-LINK-PHYSICAL + OB-SCAN-CARD: a member links a physical card, at the end of India's registration or from My account; the camera opens the scanner. */
public class LinkPhysicalCardActivityTest extends FlowTest {

    /**
     * The mobile the new member registers with; the link tests expect the card to be linked to it.
     */
    private static final String MOBILE = "919866666666";
    /** Rahul, India's member seeded on the Pro scheme with no physical card. */
    private static final String PRO_MEMBER = "919812345678";
    /**
     * A card number that links successfully in every test that confirms it.
     */
    private static final String FREE_CARD = "7007001234567890";

    /** Registers a new India member on the Pro membership; past its code, India's config (kLinkPhysicalCardFlowEnabled) ends registration on card linking. */
    private LinkPhysicalCardActivity openLinkCard() throws Exception {
        register("India", "+91 9866666666", MOBILE);
        // The second title entry picks the Pro membership, which leads to the partnership code
        // screen.
        step("tvTitle#1");
        OBPartnerCodeActivity code = (OBPartnerCodeActivity) at;
        // The label of the view held in binding.address loads asynchronously, so the loop idles
        // the main looper until it reads Confirm.
        await(() -> { idle(); return "Confirm".contentEquals(((TextView) code.binding.address).getText()); });
        ((TextView) view("edPartnerShipCode")).setText("MB4321");
        // India's schemes give the vehicle (kSchemeUpdatesVehicleType): no vehicle step follows the code.
        step("btnConfirm");
        // visited is the assertion message, so a failure shows which screens were passed through.
        assertEquals(visited.toString(), LinkPhysicalCardActivity.class, at.getClass());
        return (LinkPhysicalCardActivity) at;
    }

    private static EditText number(LinkPhysicalCardActivity link) {
        // The number field is the binding's detailItem, and the cast fails if that view is not an
        // EditText.
        return (EditText) link.binding.detailItem;
    }

    private static JsonObject physicalCardEvent() {
        // Returns the first recorded event whose kind is physicalcard, or null while none has
        // arrived, which lets the await below poll it.
        for (JsonObject e : StandInServer.events()) if (e.get("kind").getAsString().equals("physicalcard")) return e;
        return null;
    }

    @Test
    public void aSeededCardIsLinkedTrackedAndOnboardingEnds() throws Exception {
        LinkPhysicalCardActivity link = openLinkCard();
        number(link).setText(FREE_CARD);
        step("btnConfirm");
        // A link is checked three ways: the server's record of the card right after the step, the
        // cardNumber preference, and an analytics event.
        assertEquals(MOBILE, StandInServer.physicalCard(FREE_CARD).get("linked_to").getAsString());
        assertEquals(FREE_CARD, AppPreferences.getString("cardNumber", ""));
        // The event arrives asynchronously, so it is awaited, unlike the link itself.
        await(() -> physicalCardEvent() != null);
        JsonObject event = physicalCardEvent();
        assertEquals("Physicalcard_linked", event.get("event_name").getAsString());
        // The event's user_id must equal the id the server gave the newly registered customer.
        assertEquals(StandInServer.customer(MOBILE).get("user_id").getAsString(), event.get("user_id").getAsString());
        assertEquals(com.cynovia.crm.india.views.activities.InfoActivity.class, at.getClass());
    }

    /** A Pro member's Personal information row links a card; back on that menu the row shows the card. */
    @Test
    public void fromMyAccountTheLinkedCardShowsOnItsRow() throws Exception {
        signIn(PRO_MEMBER);
        step("viewProfile");
        step("cardEditProfile");
        tapText("Link loyalty card");
        assertEquals(visited.toString(), LinkPhysicalCardActivity.class, at.getClass());
        LinkPhysicalCardActivity link = (LinkPhysicalCardActivity) at;
        number(link).setText(FREE_CARD);
        step("btnConfirm");
        // The link screen finishes itself after success, and settle lets the menu resume before
        // the row is searched.
        await(link::isFinishing);
        settle();
        assertEquals(PRO_MEMBER, StandInServer.physicalCard(FREE_CARD).get("linked_to").getAsString());
        assertEquals(com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity.class, at.getClass());
        // scrollTo returns whether a text matching the card row's label was found.
        assertTrue(scrollTo("Card number - " + FREE_CARD));
    }

    /** Kavya, a Pro member seeded before her onboarding: signing in, the app finishes it (RegistrationActivity), which for Pro ends on card linking. */
    @Test
    public void theCardAddedFlowHidesSkipAndEndsOnTheCardAddedScreen() throws Exception {
        signIn("919833445566");
        // Tapping no_btn on the prompt shown after sign-in continues the unfinished onboarding to
        // the link screen.
        step("no_btn");
        assertEquals(visited.toString(), LinkPhysicalCardActivity.class, at.getClass());
        LinkPhysicalCardActivity link = (LinkPhysicalCardActivity) at;
        // In this flow the skip link is gone, so the only way forward is confirming a card.
        assertEquals(android.view.View.GONE, view("tvSkip").getVisibility());
        number(link).setText(FREE_CARD);
        step("btnConfirm");
        // Success here lands on the singapore package's info screen, whose title quotes the linked
        // number.
        assertEquals(com.cynovia.crm.singapore.views.activities.InfoActivity.class, at.getClass());
        assertEquals("Card " + FREE_CARD + " now collects points for you.", ((com.cynovia.crm.singapore.views.activities.InfoActivity) at).binding.title.getText().toString());
    }

    @Test
    public void backIsRefused() throws Exception {
        LinkPhysicalCardActivity link = openLinkCard();
        // The back press goes through the dispatcher, so a registered callback can consume it; the
        // screen staying unfinished and current shows that it did.
        link.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertTrue(!link.isFinishing());
        assertEquals(link, at);
    }

    @Test
    public void aCardLinkedElsewhereIsRefusedWithTheServersMessage() throws Exception {
        LinkPhysicalCardActivity link = openLinkCard();
        // This number is already linked on the server; the server's message appears in the helper
        // text, and the card's owner is unchanged afterwards.
        number(link).setText("7007009876543210");
        step("btnConfirm");
        assertEquals(LinkPhysicalCardActivity.class, at.getClass());
        assertEquals("This card is already linked to an account",
                String.valueOf(((TextInputLayout) link.binding.extraItem).getHelperText()));
        assertEquals("6591234567", StandInServer.physicalCard("7007009876543210").get("linked_to").getAsString());
    }

    /** The host device gets one back camera (Robolectric has none), so CameraX can bind the scanner's preview and analysis. */
    private static void backCamera() {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(camera);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[]{CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        // Output formats as the camera HAL names them: YUV_420_888, IMPLEMENTATION_DEFINED (PRIVATE), BLOB (JPEG).
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        // Each of the two sizes is offered in all three output formats, so the preview and
        // analysis streams can each find a match.
        for (Size size : new Size[]{new Size(640, 480), new Size(320, 240)}) {
            sizes.addOutputSize(ImageFormat.YUV_420_888, size).addOutputSize(0x22, size).addOutputSize(0x21, size);
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        // The camera is added under id "0" to the shadow of the application's CameraManager.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("0", camera);
        // Android starts the manifest's ML Kit provider with the process; Robolectric does not.
        Robolectric.setupContentProvider(MlKitInitProvider.class, "com.cynovia.crm.mlkitinitprovider");
    }

    @Test
    public void leavingTheScannerByBackKeepsTheTypedNumber() throws Exception {
        // The camera is registered before the link screen opens and before the scanner starts.
        backCamera();
        LinkPhysicalCardActivity link = openLinkCard();
        number(link).setText(FREE_CARD);
        // Camera permission is granted beforehand, so the tap starts the scanner for a result
        // instead of asking for access.
        shadowOf(link.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        view("ivCamera").performClick();
        idle();
        // The captured launch intent is kept so the scanner's result can later be routed back to
        // this launch.
        ShadowActivity.IntentForResult scan = shadowOf(link).getNextStartedActivityForResult();
        open(scan.intent);
        Activity scanner = at;
        assertEquals(ScanPhysicalCardActivity.class, scanner.getClass());
        ((ScanPhysicalCardActivity) scanner).getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(scanner.isFinishing());
        // Leaving by back still returns RESULT_OK, with "back" as the scan result, rather than a
        // canceled result.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("back", shadowOf(scanner).getResultIntent().getStringExtra("scan_qr_result"));
        // The scanner's code and data are handed to the link screen through receiveResult with the
        // original intent, so they match the launch.
        shadowOf(link).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
        // A "back" result must leave the typed number untouched.
        assertEquals(FREE_CARD, number(link).getText().toString());
    }

    @Test
    public void aDeniedCameraOpensNoScanner() throws Exception {
        LinkPhysicalCardActivity link = openLinkCard();
        view("ivCamera").performClick();
        idle();
        // No permission was granted here, so the tap asks for CAMERA; the request code is reused
        // when answering.
        ShadowActivity.PermissionsRequest asked = shadowOf(link).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The denial is delivered by calling the activity's permission callback directly.
        link.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // Drains every activity started for a result and checks that none of them is the scanner;
        // an intent without a component is compared as the text "null".
        for (ShadowActivity.IntentForResult i; (i = shadowOf(link).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(ScanPhysicalCardActivity.class.getName(), String.valueOf(i.intent.getComponent() == null ? null : i.intent.getComponent().getClassName()));
        }
        // The snackbar's text view is found through the Material library's snackbar_text id.
        assertEquals("Please allow camera access in the app settings to scan your card.", String.valueOf(
                ((TextView) link.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText()));
        assertEquals(LinkPhysicalCardActivity.class, at.getClass());
    }
}
