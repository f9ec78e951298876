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

        assertEquals(1, shown().size());
        Notification notification = shown().get(0);
        assertEquals("Member benefits", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Double points on your birthday month", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The SDK keeps it for the inbox and counts it shown.
        assertEquals(List.of("birthday-1"), stored("SELECT scope FROM InboxMessage WHERE cuid = ?", BUDI));
        assertEquals(List.of("push_notification_received", "push_notification_view"),
                stored(2, "SELECT event_name FROM UserEvent WHERE event_category = 'DLR' ORDER BY event_name"));

        // The member taps it: the link's screen opens through the dashboard and the notification goes.
        notification.contentIntent.send();
        settle();
        assertEquals(visited.toString(), MemberBenifitsActivity.class, at.getClass());
        assertEquals(0, shown().size());
    }

    @Test
    public void aMemberWhoDeniesNotificationsIsShownNoneAndThePushIsReportedRejected() throws Exception {
        // Signed in without having allowed notifications: the dashboard asks for them.
        throughOtp("btnSignIn", "+62 81234567890", BUDI);
        assertEquals(PermissionActivity.class, at.getClass());
        ShadowActivity.PermissionsRequest asked = shadowOf(at).getLastRequestedPermission();
        assertEquals(List.of(android.Manifest.permission.POST_NOTIFICATIONS), List.of(asked.requestedPermissions));
        at.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals(DashboardActivity.class, at.getClass());

        push("birthday-1", "Member benefits", "Double points on your birthday month", "app://member_benefit");
        assertEquals(0, shown().size());
        List<String> rejected = stored(1, "SELECT event_data FROM UserEvent WHERE event_name = 'push_notification_rejected'");
        assertTrue(rejected.get(0), rejected.get(0).contains("\"result\":\"PERMISSION_NOT_GRANTED\""));
        assertTrue(rejected.get(0), rejected.get(0).contains("\"scope\":\"birthday-1\""));
    }

    @Test
    public void aNewFirebaseTokenIsSentWithTheMemberOnceUntilItChanges() throws Exception {
        signIn(BUDI);
        String updates = "SELECT event_data FROM UserEvent WHERE event_name = 'user_update'";
        fcm(service -> service.onNewToken("fcm-token-1"));
        List<String> first = stored(1, updates);
        assertTrue(first.get(0), first.get(0).contains("\"tokens\":[{\"interface_id\":\"fcm-token-1\",\"gateway\":\"fcm\"}]"));

        // The same token again is not sent again; a changed one is.
        fcm(service -> service.onNewToken("fcm-token-1"));
        fcm(service -> service.onNewToken("fcm-token-2"));
        stored(1, updates + " AND event_data LIKE ?", "%\"interface_id\":\"fcm-token-2\"%");
        assertEquals(2, stored(updates).size());
    }
}
