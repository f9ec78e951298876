/*
 * A single shared listener for push notification events that logs each callback and turns receipt
 * and display into LiveData signals. Received and shown events post Unit to receivedLiveData and
 * shownLiveData, so observers learn only that an event happened, not which payload. Dismissal and
 * click only log.
 */
package push.inbox;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.util.Logger2;

import com.bumptech.glide.f;
import com.telverix.hydra.pushbase.notification.model.CTA;
import com.telverix.hydra.pushbase.notification.model.NotificationPayload;

import notifications.NotificationEventListener;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class NotificationListener implements NotificationEventListener
{
    public static final NotificationListener INSTANCE;
    /**
     * Both LiveData fields are static, so every observer shares them regardless of which instance
     * posts.
     */
    public static final MutableLiveData receivedLiveData;
    public static final MutableLiveData shownLiveData;

    static 
    {
        INSTANCE = new NotificationListener();
        receivedLiveData = new MutableLiveData();
        shownLiveData = new MutableLiveData();
    }

    @Override
    public final void onNotificationReceived(Context context, NotificationPayload notificationPayload)
    {
        f.s(context, "context");
        Logger2.verbose("Callback for notification is Received");
        Logger2 logger = Logger2.INSTANCE;
        Logger2.verbose("In sdk listener, notification is received");

        // postValue works from any thread; several posts before the main thread runs may reach
        // observers as one update.
        receivedLiveData.postValue(Unit.INSTANCE);
    }

    @Override
    public final void onNotificationDismissed(Context context, NotificationPayload notificationPayload)
    {
        f.s(context, "context");
        f.s(notificationPayload, "payload");
        Logger2.verbose("Callback for notification is dismissed");
    }

    @Override
    public final boolean onNotificationClicked(Context context, NotificationPayload notificationPayload, CTA cta)
    {
        Logger2 logger = Logger2.INSTANCE;
        Logger2.verbose("Callback for notification is Clicked");
        // Returns false in every case, whatever the payload or CTA.
        return false;
    }

    @Override
    public final void onNotificationShown(Context context, NotificationPayload notificationPayload)
    {
        Logger2.verbose("Callback for notification is Shown");
        Logger2 logger = Logger2.INSTANCE;

        Logger2.verbose("In sdk listener, notification is shown");
        shownLiveData.postValue(Unit.INSTANCE);
    }

}
