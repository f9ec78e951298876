package lightbox;

import android.os.Bundle;

import com.obsaria.sdk.masterpass.MasterPassActivity;

/** One MasterPass checkout: its page loader and the screen it reports to. */
public final class LightBoxController {

    public final LightBoxLoader loader;
    public final LightBoxCallback listener;

    public LightBoxController(MasterPassActivity activity, LightBoxCallback callback, Bundle extras) {
        this.loader = new LightBoxLoader(activity, extras);
        this.listener = callback;
    }
}
