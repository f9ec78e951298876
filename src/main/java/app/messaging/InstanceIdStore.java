/*
 * Synchronized access to one stored entry held in preferences. initialize must run before getToken
 * or deleteToken, since store stays null until then; InstanceIdLoader does this when it creates
 * the store.
 */
package app.messaging;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;

import app.messaging.w_2;

public final class InstanceIdStore {
    public static WeakReference<InstanceIdStore> instance;
    public final Executor executor;
    public final SharedPreferences preferences;
    public X0.w_2 store;

    public InstanceIdStore(SharedPreferences preferences, ScheduledExecutorService executor) {
        this.executor = executor;
        this.preferences = preferences;
    }

    /**
     * Splits on "!" with limit -1, keeping empty parts. For example, "a!b" gives w_2("a","b"),
     * "a!" gives w_2("a",""), and "a!b!c" gives null.
     */
    public final synchronized w_2 getToken() {
        String head = this.store.c();
        Pattern pattern = w_2.d;
        w_2 operation = null;
        if (!TextUtils.isEmpty(head)) {
            // Entries are stored as two parts joined by "!"
            String[] parts = head.split("!", -1);
            if (parts.length == 2) {
                operation = new w_2(parts[0], parts[1]);
            }
        }
        return operation;
    }

    /**
     * Passes the given entry's c field to the backing store's e method.
     */
    public final synchronized void deleteToken(w_2 tokenWithTimestamp) {
        this.store.e(tokenWithTimestamp.c);
    }

    public final synchronized void initialize() {
        this.store = X0.w_2.b(this.preferences, this.executor);
    }
}
