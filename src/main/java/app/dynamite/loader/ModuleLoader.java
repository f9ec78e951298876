/*
 * Picks a module for an id, using a version source for its versions.
 */
package app.dynamite.loader;

import android.content.Context;

import selection.ModuleSelection;

public interface ModuleLoader {
    ModuleSelection loadModule(Context context, String moduleId, ModuleVersionSource moduleVersionSource);
}
