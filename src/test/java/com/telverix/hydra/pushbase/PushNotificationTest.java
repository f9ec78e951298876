/*
 * Exercises push handling on top of PushFlow: a delivered push becomes a system notification, an
 * InboxMessage row, and received and view events at the SDK's host; tapping it opens its link and
 * removes it. A member who denies POST_NOTIFICATIONS at the permission screen gets no
 * notification, and a rejected event names the reason and scope. tokens narrows user_update events
 * to those carrying a push token, so the last test can count how often a token was sent.
 */
package com.telverix.hydra.pushbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.pm.PackageManager;

import com.cynovia.crm.common.MemberBenifitsActivity;
import com.cynovia.crm.indonesia.views.activities.DashboardActivity;
import com.telverix.hydra.pushbase.permissions.PermissionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** PUSH-RECEIVE, PUSH-CTA-DEEPLINK, PUSH-PERMISSION(-RESULT), PUSH-REJECTED-ANALYTICS, PUSH-TOKEN-REGISTER/-STORE. */
public class PushNotificationTest extends PushFlow {

    @Test
    public void aPushShowsItsNotificationAndATapOpensItsLink() throws Exception {
        signIn(BUDI);
        push("birthday-1", "Member benefits", "Double points on your birthday month", "app://member_benefit");

        // shown lists the notifications currently posted, so exactly one means this push was not
        // posted twice.
        assertEquals(1, shown().size());
        Notification notification = shown().get(0);
        assertEquals("Member benefits", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Double points on your birthday month", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The SDK keeps it for the inbox and counts it shown.
        assertEquals(List.of("birthday-1"), stored("SELECT scope FROM InboxMessage WHERE cuid = ?", BUDI));
        // ... and reports it received and shown to the SDK's host.
        sent(1, "push_notification_received");
        // The count form of sent blocks until the host holds each event, because the SDK reports
        // them asynchronously.
        sent(1, "push_notification_view");

        // The member taps it: the link's screen opens through the dashboard and the notification goes.
        notification.contentIntent.send();
        settle();
        assertEquals(visited.toString(), MemberBenifitsActivity.class, at.getClass());
        // Zero posted notifications after the tap shows the notification is removed once opened.
        assertEquals(0, shown().size());
    }

    @Test
    public void aMemberWhoDeniesNotificationsIsShownNoneAndThePushIsReportedRejected() throws Exception {
        // Signed in without having allowed notifications: the dashboard asks for them.
        throughOtp("btnSignIn", "+62 81234567890", BUDI);
        assertEquals(PermissionActivity.class, at.getClass());
        // The last permission request is read from Robolectric's shadow, and its request code is
        // replayed below with a denied result, as the system would deliver it.
        ShadowActivity.PermissionsRequest asked = shadowOf(at).getLastRequestedPermission();
        assertEquals(List.of(android.Manifest.permission.POST_NOTIFICATIONS), List.of(asked.requestedPermissions));
        at.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals(DashboardActivity.class, at.getClass());

        push("birthday-1", "Member benefits", "Double points on your birthday month", "app://member_benefit");
        assertEquals(0, shown().size());
        List<String> rejected = sent(1, "push_notification_rejected");
        assertTrue(rejected.get(0), rejected.get(0).contains("\"result\":\"PERMISSION_NOT_GRANTED\""));
        assertTrue(rejected.get(0), rejected.get(0).contains("\"scope\":\"birthday-1\""));
    }

    @Test
    public void aNewFirebaseTokenIsSentWithTheMemberOnceUntilItChanges() throws Exception {
        signIn(BUDI);
        fcm(service -> service.onNewToken("fcm-token-1"));
        // fcm hands the token to the messaging service; the update reaches the host
        // asynchronously, hence the await.
        await(() -> tokens().size() == 1);
        assertTrue(tokens().get(0), tokens().get(0).contains("\"tokens\":[{\"interface_id\":\"fcm-token-1\",\"gateway\":\"fcm\"}]"));

        // The same token again is not sent again; a changed one is.
        fcm(service -> service.onNewToken("fcm-token-1"));
        fcm(service -> service.onNewToken("fcm-token-2"));
        await(() -> tokens().stream().anyMatch(t -> t.contains("\"interface_id\":\"fcm-token-2\"")));
        // Two updates after three calls means the repeated fcm-token-1 was skipped and fcm-token-2
        // was sent.
        assertEquals(2, tokens().size());
    }

    /** The member updates that carried a push token. */
    private static List<String> tokens() {
        List<String> updates = sent("user_update");
        // removeIf runs on the new list that sent builds, keeping only updates whose attributes
        // mention interface_id.
        updates.removeIf(u -> !u.contains("interface_id"));
        return updates;
    }
}
