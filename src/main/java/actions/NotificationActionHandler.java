package actions;

import android.content.Context;

import com.telverix.hydra.pushbase.notification.model.CTA;
import com.telverix.hydra.pushbase.notification.model.NotificationPayload;

/** Handles a tap on a push notification's CTA; true when the tap was handled. */
public interface NotificationActionHandler {
    boolean onActionClicked(Context context, NotificationPayload payload, CTA cta);
}
