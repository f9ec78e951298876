package notifications;

import android.content.Context;

import callbacks.NotificationCallback;

import com.telverix.hydra.pushbase.notification.model.CTA;
import com.telverix.hydra.pushbase.notification.model.NotificationPayload;

/**
 * The notification callbacks plus the click on a CTA; returns true when the click was handled.
 */
public interface NotificationEventListener extends NotificationCallback {
    boolean onNotificationClicked(Context context, NotificationPayload payload, CTA cta);
}
