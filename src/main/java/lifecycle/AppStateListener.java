package lifecycle;

import android.content.Context;

/** A push module's hook on the app's process lifecycle (kept in LifecycleManager.listeners). */
public interface AppStateListener {
    void onAppBackground(Context context);
}
