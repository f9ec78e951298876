package com.telverix.hydra.pushbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.database.Cursor;

import com.cynovia.crm.FlowTest;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.telverix.hydra.android.sdk.database.db.HydraRoomDB;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.push.FcmMessagingService;
import stubs.HydraRoutes;

/** Pushes delivered as Firebase Cloud Messaging delivers them, and what the device and the SDK's database then hold. */
public abstract class PushFlow extends FlowTest {

    /** Budi, the seeded Indonesian member; the Hydra SDK knows him by his mobile (his cuid). */
    protected static final String BUDI = "6281234567890";

    /**
     * A data message of Indonesia's Hydra account for Budi, with a call to action opening that
     * link, handed to the app's messaging service on a worker thread, as FCM does.
     */
    protected void push(String scope, String title, String message, String link) throws Exception {
        push(BUDI, scope, title, message, link);
    }

    /** The same for the member of that mobile (his cuid). */
    protected void push(String cuid, String scope, String title, String message, String link) throws Exception {
        RemoteMessage remote = new RemoteMessage.Builder("standin@fcm.googleapis.com")
                .addData("accountId", "standin-id")
                .addData("messageId", "message-" + scope)
                .addData("gateway", "fcm")
                .addData("cuid", cuid)
                .addData("scope", scope)
                .addData("body", "{\"title\":\"" + title + "\",\"message\":\"" + message
                        + "\",\"cta\":{\"actionText\":\"Open\",\"type\":\"DEEPLINK\",\"action\":\"" + link + "\"}}")
                .build();
        fcm(service -> service.onMessageReceived(remote));
    }

    private int links;

    /** A push to the signed-in member of that mobile with that link, and a tap on its notification. */
    protected void openByPush(String mobile, String link) throws Exception {
        push(mobile, "link-" + ++links, "Open", "Open the app", link);
        shown().get(shown().size() - 1).contentIntent.send();
        settle();
    }

    /** What FCM hands the app's messaging service, on a worker thread. */
    protected static void fcm(Consumer<FcmMessagingService> delivery) throws Exception {
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        Thread worker = new Thread(() -> delivery.accept(service));
        worker.start();
        worker.join();
        idle();
    }

    /** The notifications the device shows. */
    protected static List<Notification> shown() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** The attributes of the events of that name the SDK's host holds for Budi, once it holds that many. */
    protected static List<String> sent(int events, String name) {
        await(() -> sent(name).size() >= events);
        return sent(name);
    }

    protected static List<String> sent(String name) {
        List<String> found = new ArrayList<>();
        for (JsonObject e : HydraRoutes.events()) {
            if (BUDI.equals(e.get("cuid").getAsString()) && name.equals(e.get("name").getAsString())) found.add(e.get("attributes").toString());
        }
        return found;
    }

    /** The rows of the query once it finds that many (the SDK stores its analytics events on worker threads). */
    protected static List<String> stored(int rows, String sql, Object... args) {
        await(() -> {
            try {
                return stored(sql, args).size() >= rows;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        try {
            return stored(sql, args);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The first column of each row a query of the SDK's database (hydra_db) finds. */
    protected static List<String> stored(String sql, Object... args) throws Exception {
        List<String> rows = new ArrayList<>();
        Thread reader = new Thread(() -> {
            try (Cursor c = HydraRoomDB.Companion.getInstance().query(sql, args)) {
                while (c.moveToNext()) rows.add(c.getString(0));
            }
        });
        reader.start();
        reader.join();
        return rows;
    }
}
