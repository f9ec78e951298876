package modules;

import com.telverix.hydra.android.sdk.push.FcmHandler;

/**
 * The optional push modules present in the app: the push base and its FCM handler. Each stays null
 * until its module is set here; the SDK skips the push steps of a missing module.
 */
public final class PushModules {
    public static Object pushBase;
    public static FcmHandler fcmHandler;

    private PushModules() {
    }
}
