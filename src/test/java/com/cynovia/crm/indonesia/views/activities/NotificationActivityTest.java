/*
 * Drives the Indonesian app from sign-in to the notifications screen and checks its three channel
 * switches against the customer record StandInServer holds for the mobile. stored scans that
 * record's subscriptions for a BULK entry of one channel and source, and on reads a switch's
 * checked state by view id. The test taps the email switch, waits until the server record shows
 * the email opt-in, then reopens the screen to see the saved state.
 */
package com.cynovia.crm.indonesia.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubs.StandInServer;

/** ID-NOTIFICATIONS: the settings' notifications screen shows the member's news-and-offers channels and saves a change. */
public class NotificationActivityTest extends FlowTest {

    private static final String MOBILE = "6281234567890";

    /** The type (OPTIN / OPTOUT) the stand-in holds for that channel and source of the member's news and offers, or null. */
    private static String stored(String channel, String source) {
        // Channel, sourceName and priority must all match; the loop returns on the first match, so
        // a later duplicate entry in the array is never read.
        for (JsonElement e : StandInServer.customer(MOBILE).getAsJsonArray("subscriptions")) {
            JsonObject sub = e.getAsJsonObject();
            if (sub.get("channel").getAsString().equals(channel) && sub.get("sourceName").getAsString().equals(source)
                    && sub.get("priority").getAsString().equals("BULK")) return sub.get("type").getAsString();
        }
        // Null means no BULK subscription exists for that channel and source, which lets the test
        // tell a choice that was never sent apart from an OPTOUT.
        return null;
    }

    private boolean on(String id) {
        // The cast lets any of the screen's switches be read by id; a view of another type would
        // throw ClassCastException.
        return ((CompoundButton) view(id)).isChecked();
    }

    @Test
    public void theSwitchesShowTheMembersChannelsAndATapSavesIt() throws Exception {
        signIn(MOBILE);
        step("CdGenericView");
        step("btnNotifications");
        assertEquals(NotificationActivity.class, at.getClass());
        assertEquals("Notifications", ((TextView) view("title")).getText().toString());
        assertEquals("Choose how we may send you news and offers", ((TextView) view("subTitle")).getText().toString());
        assertEquals("SMS", ((TextView) view("smsShellGoSwitch")).getText().toString());
        assertTrue(on("smsShellGoSwitch"));
        assertFalse(on("emailShellGoSwitch"));
        assertTrue(on("pushShellGoSwitch"));
        // Showing the stored choices sends nothing back.
        assertNull(stored("EMAIL", "MAPP_SDK"));

        step("emailShellGoSwitch");
        // The save is asynchronous, so the test polls the server record instead of asserting
        // straight after the tap; the email opt-in is looked up under the INSTORE source.
        await(() -> "OPTIN".equals(stored("EMAIL", "INSTORE")));
        settle();
        assertEquals(visited.toString(), NotificationActivity.class, at.getClass());
        // After the save, the SMS and Android push channels are checked on the server to confirm
        // they still read OPTIN.
        assertEquals("OPTIN", stored("MOBILE", "INSTORE"));
        assertEquals("OPTIN", stored("ANDROID", "MAPP_SDK"));

        // Opened again, the screen shows the saved choice.
        at.onBackPressed();
        // Lets the previous screen come back to the front before the notifications button is
        // tapped again.
        settle();
        step("btnNotifications");
        assertTrue(on("emailShellGoSwitch"));
        assertTrue(on("smsShellGoSwitch"));
    }
}
