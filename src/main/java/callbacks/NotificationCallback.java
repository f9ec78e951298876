package callbacks;

import android.content.Context;

import com.telverix.hydra.pushbase.notification.model.NotificationPayload;

/**
 * Push notification life-cycle callbacks: received (stored, before it is shown), dismissed and
 * shown.
 */
public interface NotificationCallback {
    void onNotificationReceived(Context context, NotificationPayload payload);

    void onNotificationDismissed(Context context, NotificationPayload payload);

    void onNotificationShown(Context context, NotificationPayload payload);
}
