package com.telverix.hydra.pushbase;

import android.database.Cursor;

import com.cynovia.crm.FlowTest;
import com.google.gson.JsonObject;
import com.telverix.hydra.android.sdk.database.db.HydraRoomDB;

import java.util.ArrayList;
import java.util.List;

import stubs.HydraRoutes;

/** Pushes delivered as Firebase Cloud Messaging delivers them, and what the device and the SDK's database then hold. */
public abstract class PushFlow extends FlowTest {

    /** Budi, the seeded Indonesian member; the Hydra SDK knows him by his mobile (his cuid). */
    protected static final String BUDI = "6281234567890";

    /** The same push for Budi (FlowTest.push). */
    protected void push(String scope, String title, String message, String link) throws Exception {
        push(BUDI, scope, title, message, link);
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
