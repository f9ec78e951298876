/*
 * Holds an initially empty raw HashMap and keeps the given log source; the context argument is not
 * stored.
 */
package app.shell;

import android.content.Context;

import java.util.HashMap;

import logging.LogSource;

public final class ComponentCache {

    public final HashMap cache = new HashMap<>();
    public final LogSource source;

    public ComponentCache(Context context, LogSource source) {

        this.source = source;
    }


}
