package lightbox;

import android.content.Context;
import android.os.Bundle;

/** What the lightbox page is filled from: the screen's context and the checkout's extras. */
public final class LightBoxLoader {

    public final Context context;
    public final Bundle params;

    public LightBoxLoader(Context context, Bundle params) {
        this.context = context;
        this.params = params;
    }
}
