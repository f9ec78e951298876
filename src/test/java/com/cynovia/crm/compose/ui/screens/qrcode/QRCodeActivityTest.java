package com.cynovia.crm.compose.ui.screens.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.indonesia.views.activities.DashboardActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubs.StandInServer;

/** MYCARD-QR, QR-SHOW: My card's footer opens the member's dynamic QR with its countdown; at expiry, Go back. */
// A phone's screen, as the start command's: on the host's smaller default, the My card header (with Indonesia's BonusLink rows)
// leaves its list no room, and the header and list take turns without end.
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class QRCodeActivityTest extends FlowTest {

    private static final String MOBILE = "6281234567890";

    private List<String> texts() {
        return composeTexts(top(), new ArrayList<>());
    }

    private void openQr() throws Exception {
        tapText("GENERATE QR CODE");
        assertEquals(visited.toString(), QRCodeActivity.class, at.getClass());
        await(() -> texts().stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d:\\d\\d")));
    }

    @Test
    public void theFooterShowsTheCodeIssuedForTheDigitalCardWithItsCountdown() throws Exception {
        signIn(MOBILE);
        step("viewMyCard");
        openQr();
        assertEquals("D8101234567890", StandInServer.customer(MOBILE).getAsJsonObject("dynamicQr").get("card").getAsString());
        List<String> shown = texts();
        assertTrue(shown.toString(), shown.contains("Your QR code") && shown.contains("Show this code at the counter. It expires in"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("00:0[45]:\\d\\d")));
        // Closed, the screen's countdown stops: its ticks, posted from a timer thread, would otherwise reach the looper
        // as the next test resets it, and Compose's main dispatcher would wait on a dropped task from then on.
        at.onBackPressed();
        settle();
    }

    @Test
    public void theSameCodeAskedNearItsEndExpiresAndGoBackClosesTheScreen() throws Exception {
        signIn(MOBILE);
        step("viewMyCard");
        openQr();
        String token = StandInServer.customer(MOBILE).getAsJsonObject("dynamicQr").get("token").getAsString();
        at.onBackPressed();
        settle();
        StandInServer.advanceClock(292);
        openQr();
        assertEquals(token, StandInServer.customer(MOBILE).getAsJsonObject("dynamicQr").get("token").getAsString());
        await(() -> texts().contains("Go back"));
        assertTrue(texts().toString(), texts().contains("This QR code has expired") && texts().contains("00:00:00"));
        tapText("Go back");
        assertEquals(DashboardActivity.class, at.getClass());
    }

    /** A member without a digital card: the stand-in refuses, and the error leaves for the app's error screen. */
    @Test
    public void aMemberWithoutADigitalCardGetsTheErrorScreen() throws Exception {
        signIn("6591234567");
        step("viewMyCard");
        tapText("GENERATE QR CODE");
        // The error screen may start after the tap's settle: settle again to follow it.
        for (long end = System.currentTimeMillis() + 60000; at instanceof QRCodeActivity && System.currentTimeMillis() < end; ) settle();
        assertTrue(visited.toString(), visited.contains(QRCodeActivity.class.getName()));
        assertEquals(com.cynovia.crm.common.views.activities.HandlerActivity.class, at.getClass());
        assertEquals("Whoops!", ((android.widget.TextView) view("tv_header")).getText().toString());
        assertFalse(StandInServer.customer("6591234567").has("dynamicQr"));
    }
}
